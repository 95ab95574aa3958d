package files

import com.blankj.utilcode.util.FileUtils
import com.teltavik.helper.client.entity.BookItemUrl
import java.io.File

/** Files of the chapter cache. */
object FileHelper {
    /** The file [name] in [dir], creating the folder. */
    @JvmStatic
    fun fileOf(dir: String, name: String): File {
        FileUtils.createOrExistsDir(dir)
        return File(dir, name)
    }

    /** Puts a downloaded chapter (its CRC already checked) where PageLoader reads it. */
    @JvmStatic
    fun saveChapterFile(downloadFile: File, chapterFile: File, item: BookItemUrl): Boolean =
        FileUtils.copy(downloadFile, chapterFile) { _, _ -> true }
}
