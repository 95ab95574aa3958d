package download

import com.hjq.http.listener.OnDownloadListener
import com.teltavik.helper.client.entity.BookItemUrl
import files.FileHelper
import java.io.File
import java.util.zip.CRC32

/**
 * Receives a chapter file downloaded to the download folder: when its CRC32 matches the chapter
 * info it is put where PageLoader reads it ([file]) and [onSuccess] runs, else [onFail] runs.
 */
class ChapterDownloadListener : OnDownloadListener {
    var file: File? = null
    var item: BookItemUrl? = null
    var onSuccess: (() -> Unit)? = null
    var onFail: (() -> Unit)? = null

    override fun onDownloadSuccess(file: File) {
        val target = this.file
        val info = item
        val crc = CRC32().apply { update(file.readBytes()) }.value
        if (target != null && info != null && crc == info.crc && FileHelper.saveChapterFile(file, target, info)) {
            onSuccess?.invoke()
        } else {
            file.delete()
            onFail?.invoke()
        }
    }

    override fun onDownloadFail(file: File, throwable: Throwable) {
        onFail?.invoke()
    }
}
