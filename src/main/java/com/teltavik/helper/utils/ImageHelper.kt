/*
 * Compose helpers for click handling, self-shrinking text, gradient-painted text and image
 * display. Each image loader keeps a Bitmap in remembered state keyed on its name or URL. A
 * LaunchedEffect with the same key starts a Glide request whose callback writes that state, and
 * recomposition then swaps in an Image. Some loaders show a local drawable while the bitmap is
 * null, and others show nothing. Both text helpers feed measurements back into state: AutoSizeText
 * shrinks its font on overflow, and GradientText resizes its canvas to the bounds it measured
 * while drawing.
 */
package com.teltavik.helper.utils

import android.graphics.Bitmap
import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextPaint
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.blankj.utilcode.util.Utils
import com.teltavik.helper.R
import java.io.InputStreamReader

/**
 * Holds no state of its own; all state lives in values remembered inside each composable or
 * composed modifier, so every call site gets its own copy.
 */
@Suppress("NAME_SHADOWING")
object ImageHelper {
    /** Callers reach the helper as ImageHelper.instance as well. */
    @JvmStatic
    val instance: ImageHelper get() = this

    /** clickableThrottled for callers that pass the modifier in. */
    @JvmStatic
    @JvmName("clickableThrottledOf")
    fun clickableThrottled(modifier: Modifier, delayMs: Long = 500, enabled: Boolean = true, onClick: () -> Unit): Modifier =
        modifier.clickableThrottled(delayMs, enabled, onClick)

    /** clickable with no ripple, for callers that pass the modifier in. */
    @JvmStatic
    @JvmName("clickableOf")
    fun clickable(modifier: Modifier, onClick: () -> Unit, enabled: Boolean): Modifier =
        modifier.clickable(onClick, enabled)

    // Ignores clicks that follow the previous accepted click within delayMs.
    fun Modifier.clickableThrottled(
        delayMs: Long = 500,
        enabled: Boolean = true,
        onClick: () -> Unit
    ): Modifier = composed {
        // Remembered per use of the modifier, so each element throttles on its own. It starts at
        // 0, so the first click always passes. Dropped clicks leave it unchanged, so the window
        // runs from the last accepted click: with delayMs 500 and an accepted click at t, a click
        // at t+300 is dropped and one at t+500 is accepted.
        var lastClickTime by remember { mutableLongStateOf(0L) }
        clickable(enabled = enabled) {
            val now = System.currentTimeMillis()
            if (now - lastClickTime >= delayMs) {
                lastClickTime = now
                onClick()
            }
        }
    }

    /**
     * A member extension, so outside ImageHelper it is reached through the clickableOf wrapper or
     * within the object's scope; composed gives remember a place to keep the interaction source
     * for each use.
     */
    fun Modifier.clickable(
        onClick: () -> Unit,
        enabled: Boolean
    ): Modifier = composed {
        // indication = null turns off the press ripple, and the remembered interaction source
        // stays the same across recompositions.
        clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            enabled = enabled,
            onClick = onClick
        )
    }

    /**
     * Lays the text out, shrinks the font until it stops overflowing or reaches the minimum, and
     * only then lets it draw, so no oversized frame is seen.
     */
    @Composable
    fun AutoSizeText(
        text: String,
        color: Color,
        fontSize: Float,
        minFontSize: Float,
        fontFamily: FontFamily,
        textAlign: TextAlign,
        maxLines: Int,
        modifier: Modifier = Modifier,
        overflow: TextOverflow = TextOverflow.Visible
    ) {
        // remember has no key, so a size already shrunk for earlier text is kept when text or
        // fontSize change.
        val scaledFontSize = remember { mutableFloatStateOf(fontSize) }
        val readyToDraw = remember { mutableStateOf(false) }
        Text(
            text = text,
            // The text stays hidden until the font size has stopped shrinking.
            modifier = modifier.drawWithContent { if (readyToDraw.value) drawContent() },
            color = color,
            fontSize = scaledFontSize.floatValue.sp,
            fontFamily = fontFamily,
            textAlign = textAlign,
            overflow = overflow,
            softWrap = false,
            maxLines = maxLines,
            onTextLayout = { result ->
                if (result.hasVisualOverflow && scaledFontSize.floatValue > minFontSize) {
                    // Each overflowing layout cuts the size by 10% and forces another layout. The
                    // check happens before the cut, so the result can end below minFontSize: with
                    // fontSize 20 and minimum 14 the sizes run 20, 18, 16.2, 14.58, 13.122, and
                    // then drawing starts.
                    scaledFontSize.floatValue *= 0.9f
                } else {
                    // Reached when the text fits or the minimum is passed; in the second case it
                    // still draws, and any overflow is left to the overflow setting.
                    readyToDraw.value = true
                }
            }
        )
    }

    /**
     * Draws text on a native canvas with a shader built from its measured bounds. By default that
     * is a horizontal gradient across the text width with evenly spaced colours, clamped past the
     * ends; LinearGradient needs at least two colours in listColors.
     */
    @Composable
    fun GradientText(
        width: Int,
        height: Int,
        text: String,
        textSize: Int,
        typeface: Typeface?,
        listColors: List<Color>,
        onMeasured: (Rect) -> Shader = { rect ->
            LinearGradient(
                0f, 0f, rect.width().toFloat(), 0f,
                listColors.map { it.toArgb() }.toIntArray(),
                null,
                Shader.TileMode.CLAMP
            )
        },
    ) {
        // textSize is scaled by density, so it acts like a dp value: 16 on a density-3 screen
        // gives 48 px; measured bounds are divided back by density to size the canvas.
        val density = LocalDensity.current.density
        // The canvas starts at the width and height the caller passes in, then takes the measured
        // text bounds after the first draw; writing this state during draw triggers another layout
        // and draw at the new size.
        val textWidth = remember { mutableStateOf(width.dp) }
        val textHeight = remember { mutableStateOf(height.dp) }
        // Text is drawn at minus the bounds' left and top, so the glyphs' top-left corner sits at
        // the canvas origin; a top of -35 puts the baseline at y = 35.
        Canvas(
            modifier = Modifier
                .width(textWidth.value)
                .height(textHeight.value),
            onDraw = {
                val paint = TextPaint().apply {
                    isAntiAlias = true
                    this.textSize = textSize * density
                    this.typeface = typeface
                }
                val bounds = Rect()
                paint.getTextBounds(text, 0, text.length, bounds)
                paint.shader = onMeasured(bounds)
                textWidth.value = (bounds.width() / density).dp
                textHeight.value = (bounds.height() / density).dp
                drawContext.canvas.nativeCanvas.drawText(
                    text,
                    -bounds.left.toFloat(),
                    -bounds.top.toFloat(),
                    paint
                )
            }
        )
    }

    /**
     * Shows an image stored as base64 text in the app assets, fitted inside the modifier bounds,
     * with the default cover shown until it is decoded.
     */
    @Suppress("NAME_SHADOWING")
    @Composable
    fun LoadAssetFitCenter(
        modifier: Modifier,
        name: String
    ) {
        val context = LocalContext.current
        // Keyed on name, so a new name resets the bitmap to null and the fallback shows until the
        // new image arrives.
        val bitmap = remember(name) { mutableStateOf<Bitmap?>(null) }
        LaunchedEffect(name) {
            try {
                // The asset holds the image as base64 text.
                val streamBody = Utils.getApp().assets.open("coder/${name}.txt")
                // Reads the whole asset from assets/coder/<name>.txt into memory; use closes the
                // reader and the stream.
                val imageData = InputStreamReader(streamBody).use { it.readText() }
                // The text is wrapped as a data URI for Glide to decode. Only success is handled,
                // so a failed decode leaves the bitmap null and the fallback stays.
                Glide.with(context)
                    .asBitmap()
                    .load("data:image/jpg;base64,$imageData")
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            bitmap.value = resource
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })
            } catch (e: Exception) {
                // Covers only opening and reading the asset and starting the request; after
                // logging, the default cover remains.
                e.printStackTrace()
            }
        }
        if (bitmap.value != null)
            Image(
                bitmap = bitmap.value!!.asImageBitmap(),
                contentDescription = "",
                modifier = modifier,
                contentScale = ContentScale.Fit
            )
        else LoadLocalImageFitCenter(modifier)
    }

    /**
     * Shows a remote image, cropped to fill, with imageRes loaded as an interim bitmap and the
     * default cover drawn while neither has arrived.
     */
    @Suppress("NAME_SHADOWING")
    @Composable
    fun LoadNetworkImage(
        modifier: Modifier,
        imageUrl: String,
        @DrawableRes imageRes: Int = R.drawable.ic_default_cover
    ) {
        val context = LocalContext.current
        val bitmap = remember(imageUrl) { mutableStateOf<Bitmap?>(null) }
        LaunchedEffect(imageUrl) {
            // The local resource is shown until the remote image replaces it.
            Glide.with(context)
                .asBitmap()
                .load(imageRes)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // If the remote image arrives first, this check drops the placeholder.
                        if (bitmap.value == null) bitmap.value = resource
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
            // The local resource is written only while no bitmap is shown, so it never replaces the
            // remote image. The catch covers only setting up this second request.
            try {
                Glide.with(context)
                    .asBitmap()
                    .load(imageUrl)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            // Always overwrites, so the remote image replaces the placeholder
                            // whenever it arrives.
                            bitmap.value = resource
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // While both requests are pending, the fallback draws LoadLocalImageCrop with its own
        // default drawable.
        if (bitmap.value != null)
            Image(
                bitmap = bitmap.value!!.asImageBitmap(),
                contentDescription = "",
                modifier = modifier,
                contentScale = ContentScale.Crop
            )
        else
            LoadLocalImageCrop(modifier)
    }

    /**
     * Draws a drawable scaled to cover the bounds, cropping the overflow.
     */
    @Composable
    fun LoadLocalImageCrop(
        modifier: Modifier,
        @DrawableRes imageRes: Int = R.drawable.ic_default_cover
    ) {
        Image(
            painter = painterResource(imageRes),
            contentDescription = "",
            modifier = modifier,
            contentScale = ContentScale.Crop
        )
    }

    /**
     * Draws a drawable scaled to fit wholly inside the bounds.
     */
    @Composable
    fun LoadLocalImageFitCenter(
        modifier: Modifier,
        @DrawableRes drawableId: Int = R.drawable.ic_default_cover
    ) {
        Image(
            painter = painterResource(drawableId),
            contentDescription = "",
            modifier = modifier,
            contentScale = ContentScale.Fit
        )
    }

    /**
     * Draws a remote image cropped to fill, and nothing at all until it loads or if loading fails.
     */
    @Suppress("NAME_SHADOWING")
    @Composable
    fun LoadOnlyNetworkImage(
        modifier: Modifier,
        imageUrl: String
    ) {
        val context = LocalContext.current
        val bitmap = remember(imageUrl) { mutableStateOf<Bitmap?>(null) }
        LaunchedEffect(imageUrl) {
            try {
                Glide.with(context)
                    .asBitmap()
                    .load(imageUrl)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            bitmap.value = resource
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (bitmap.value != null)
            Image(
                bitmap = bitmap.value!!.asImageBitmap(),
                contentDescription = "",
                modifier = modifier,
                contentScale = ContentScale.Crop
            )
    }

    /**
     * Draws a drawable stretched to the exact bounds, so the aspect ratio may change.
     */
    @Composable
    fun LoadLocalImageFitBounds(
        modifier: Modifier,
        @DrawableRes imageRes: Int = R.drawable.ic_default_cover
    ) {
        Image(
            painter = painterResource(imageRes),
            contentDescription = "",
            modifier = modifier,
            contentScale = ContentScale.FillBounds
        )
    }

    /**
     * Draws a remote image cropped to fill and cached on disk, and nothing until it arrives.
     */
    @Suppress("NAME_SHADOWING")
    @Composable
    fun LoadBlurNetworkImage(
        modifier: Modifier,
        imageUrl: String
    ) {
        val context = LocalContext.current
        val bitmap = remember(imageUrl) { mutableStateOf<Bitmap?>(null) }
        // The blur transformation is not served, so the cover is only cropped here.
        val transformation = com.bumptech.glide.load.MultiTransformation(com.bumptech.glide.load.resource.bitmap.CenterCrop())
        // DiskCacheStrategy.ALL keeps both the source and the transformed bitmap on disk; these
        // objects are rebuilt on every recomposition.
        val options = com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).transform(transformation)
        // Unlike the other loaders, there is no try here, so an exception while setting up the
        // request is not caught.
        LaunchedEffect(imageUrl) {
            Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .apply(options)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        bitmap.value = resource
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }
        if (bitmap.value != null)
            Image(
                bitmap = bitmap.value!!.asImageBitmap(),
                contentDescription = "",
                modifier = modifier,
                contentScale = ContentScale.Crop
            )
    }
}
