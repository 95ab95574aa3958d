package app.ui

import com.bumptech.glide.Glide
import com.blankj.utilcode.util.CleanUtils
import com.teltavik.helper.component.MeAppActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CacheClearTask(private val activity: MeAppActivity) {

    /**
     * Call this off the main thread: the cache clears run on the caller's dispatcher, and only the
     * last step switches to Main.
     */
    suspend fun execute() {
        // clear normal cache
        CleanUtils.cleanInternalCache()
        // clear external cache
        CleanUtils.cleanExternalCache()
        // clear Glide disk cache (throws when called on the main thread)
        Glide.get(activity).clearDiskCache()
        
        // continue on the main thread
        withContext(Dispatchers.Main) {
            clearCacheCoroutine(activity)
        }
    }
}
