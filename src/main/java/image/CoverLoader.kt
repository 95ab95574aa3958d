package image

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads book covers and banners into image views. */
object CoverLoader {
    /** Shows [url] in [imageView], with [placeholderRes] until it loads and when it fails. */
    @JvmStatic
    fun loadCover(context: Context, imageView: ImageView, url: String?, placeholderRes: Int) {
        Glide.with(context).load(url).placeholder(placeholderRes).error(placeholderRes).into(imageView)
    }
}
