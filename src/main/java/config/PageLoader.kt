/*
 * Turns a stored chapter file into a list of display pages for a reader view. loadPages and
 * loadChapterPages check for a cached file first. For a cached chapter, getChapterReader reads and
 * decrypts the file text, and paginate lays out the title and paragraphs with StaticLayout into
 * TextPage objects. A chapter that is not free and has no cached file gets a single cover page
 * from createTitlePage instead. Pagination depends on the shared viewWidth and pageHeight fields,
 * which must be set to the real view size before any page is built.
 */
package config

import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.teltavik.helper.client.bean.BookCatalog
import com.teltavik.helper.client.entity.TextLine
import com.teltavik.helper.client.entity.TextPage
import app.measurement.tasks.ShareHelper
import constants.PreferenceKeys
import reader.ChapterFiles
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.StringReader
import java.math.BigDecimal

object PageLoader {
    // 阅读区域宽度
    @JvmField
    var viewWidth = 0

    // 阅读区域高度
    @JvmField
    var pageHeight = 0

    /**
     * The file name joins the book id, the chapter number and ChapterFiles.nameOf of the chapter
     * name. Returns null when the file is missing or unusable, and in the unusable cases deletes
     * the copies in both the chapter and temp directories.
     */
    fun getChapterReader(bookId: Int, chapter: BookCatalog): BufferedReader? {
        val name = "$bookId-${chapter.chapter}-${ChapterFiles.nameOf(chapter.name)}"
        val file = File(AppConfig.chapterDir(), name)
        if (!file.exists()) {
            LogUtils.e("" + file.absolutePath)
            return null
        }
        LogUtils.d("PageLoader getChapterReader:文本大小:${file.length()}${file.absolutePath}")
        val rawText = FileIOUtils.readFile2String(file, "UTF-8")
        LogUtils.d("PageLoader 第${chapter.chapter}章解密之前的文本内容:${rawText?.length}---->\n$rawText")
        if (rawText.isNullOrBlank()) {
            FileUtils.delete("${AppConfig.chapterDir()}/${name}")
            FileUtils.delete("${AppConfig.chapterTempDir()}/${name}")
            LogUtils.d("PageLoader 解密之前文本为空,删除本地书籍")
            return null
        }
        // The stored text is AES/ECB ciphertext under PreferenceKeys.chapterKey.
        val text = ShareHelper.decryptAesEcb(rawText, PreferenceKeys.chapterKey)
        LogUtils.d("PageLoader 第${chapter.chapter}章解密之后的文本内容${text.length}---->\n${text}")
        if (text.isBlank()) {
            // When decryption yields blank text, raw text without a run of three NUL characters is
            // shown as plain text. Raw text containing such a run is treated as corrupt.
            if (!rawText.contains("\u0000\u0000\u0000")) {
                LogUtils.d("PageLoader 解密之前的文本正常，显示解密之前的文本")
                return StringReader(rawText).buffered()
            }
            FileUtils.delete("${AppConfig.chapterDir()}/${name}")
            FileUtils.delete("${AppConfig.chapterTempDir()}/${name}")
            LogUtils.e("PageLoader 解密之后数据为空，删除本地书籍")
            return null
        }
        return StringReader(text).buffered()
    }


    /**
     * Synchronized because the method reads the shared view size and rebuilds pages in one pass.
     * The title lines are laid out first, then each paragraph line by line, flushing a page
     * whenever the next line would not fit.
     */
    @Synchronized
    @Throws(IOException::class)
    fun paginate(bookId: Int, catalog: BookCatalog, reader: BufferedReader): ArrayList<TextPage> {
        val lines = ArrayList<TextLine>()
        val backGroundPages = ArrayList<TextPage>()
        var lineHeight = 0f
        //字体总高度
        var textLineHeight = 0f
        // 获取字体大小和行高
        val textPaint: TextPaint = TextPaints.titlePaint()
        val fontSize = textPaint.textSize
        val paintFontMetrics: Paint.FontMetrics = TextPaints.contentPaint().fontMetrics
        // Ascent is negative, so descent minus ascent is the full glyph height of the content
        // font. The content text size is the fallback if the metrics give zero or less.
        textLineHeight = paintFontMetrics.descent - paintFontMetrics.ascent
        if (textLineHeight <= 0) {
            textLineHeight = TextPaints.contentPaint().textSize
        }

        // The first title line starts 50dp down, plus extraTitleTop for every chapter after the
        // first.
        lineHeight = ConvertUtils.dp2px(50f).toFloat()
        if (catalog.chapter > 1) {
            lineHeight += TextPaints.extraTitleTop
        }
        val textWidth = viewWidth - TextPaints.paddingHorizontal * 2
        val chapterContent = catalog.name
        val staticLayout = StaticLayout(
            chapterContent,
            TextPaints.titlePaint(),
            textWidth,
            Layout.Alignment.ALIGN_NORMAL,
            0f,
            0f,
            true
        )
        // Despite its name this holds a count of title lines, stored as page.titleLines. It is
        // reset to 0 after the first flush, so only the first page reports title lines.
        var titleLineHeight = staticLayout.lineCount
        for (i in 0 until staticLayout.lineCount) {
            // 取出改行的重点字符所在整行字符
            val chapterLineContent = chapterContent.substring(
                staticLayout.getLineStart(i),
                staticLayout.getLineEnd(i)
            )
            // 添加每一段字符在页面的位置
            lines.add(TextLine(chapterLineContent, lineHeight, true))
            // Title lines advance by the title font size, not by the content line height.
            lineHeight += fontSize + TextPaints.titleLineSpacing
            if (i == staticLayout.lineCount - 1) {
                // After the last title line, extra space separates the title from the body.
                lineHeight += ConvertUtils.dp2px(30f) + TextPaints.titleBottomSpacing
            }
        }
        var lineContent = ""
        var title = ""
        // Reads one line per paragraph; blank lines are skipped and add no spacing.
        while (reader.readLine()?.also { lineContent = it } != null) {
            var content = lineContent
            if (content.isBlank()) continue
            // "&amp;" is replaced first, so "&amp;lt;" becomes "&lt;" and then "<" in the next
            // step. None of these patterns has a regex metacharacter, so each matches literally.
            val content2 = content.replace("&amp;".toRegex(), "&")
            val content3 = content2.replace("&gt;".toRegex(), ">")
            val content4 = content3.replace("&lt;".toRegex(), "<")
            val content5 = content4.replace("&apos;".toRegex(), "'")
            content = content5.replace("&quot;".toRegex(), "\"")
            if (TextUtils.isEmpty(title)) {
                title = content
            }
            // 段落缩进
            val paragraph = "        $content"
            val content_staticLayout = StaticLayout(
                paragraph,
                TextPaints.contentPaint(),
                textWidth,
                Layout.Alignment.ALIGN_NORMAL,
                0f,
                0f,
                true
            )
            // 将文字中的每一行取出来，进行高度判断，哪些放在一页显示
            for (i in 0 until content_staticLayout.lineCount) {
                // 取出改行的重点字符所在整行字符
                val lc = paragraph.substring(
                    content_staticLayout.getLineStart(i),
                    content_staticLayout.getLineEnd(i)
                )
                // 判断高度是否在内容显示区域，若超出则创建一页
                if (lineHeight + textLineHeight > pageHeight) {
                    val page = TextPage()
                    page.type = 0
                    page.position = backGroundPages.size
                    page.title = catalog.name
                    page.bookId = bookId
                    page.chapter = catalog.chapter
                    // The page gets a copy of the lines, so clearing lines afterwards leaves the
                    // saved page intact.
                    page.lines = java.util.ArrayList(lines)
                    page.titleLines = titleLineHeight
                    backGroundPages.add(page)
                    // 重置高度
                    lines.clear()
                    page.height = pageHeight
                    // Later pages start at the top with no title offset.
                    lineHeight = 0f
                    titleLineHeight = 0
                }
                // 开始添加纯文
                lines.add(TextLine(lc, lineHeight))
                // 开始为布局增加内容提高高度
                lineHeight = lineHeight + textLineHeight + TextPaints.lineSpacing
            }
            // Paragraph spacing is added after each paragraph, including the last.
            lineHeight += TextPaints.paragraphSpacing
        }
        // The remaining lines form the final page. Its height is the current y, which includes the
        // trailing line and paragraph spacing.
        if (lines.size != 0) {
            val page = TextPage()
            page.type = 0
            page.bookId = bookId
            page.position = backGroundPages.size
            page.title = catalog.name
            page.chapter = catalog.chapter
            page.lines = java.util.ArrayList(lines)
            page.titleLines = titleLineHeight
            page.isLast = true
            backGroundPages.add(page)
            lines.clear()
            page.height = lineHeight.toInt()
        }
        if (backGroundPages.isNotEmpty()) {
            backGroundPages.first().isFirst = true
            // With a single page, that page is both first and last.
            backGroundPages.last().isLast = true
        }
        // Rounding mode 4 is half-up to two decimals. For position 2 of 5 pages: progress "3/5",
        // percent 0.40, chapterPercent 0.60. For position 0 of 3: percent 0.00, chapterPercent
        // 0.33.
        for (txtPage in backGroundPages) {
            txtPage.progress = "" + (txtPage.position + 1) + "/" + backGroundPages.size
            txtPage.percent =
                BigDecimal(txtPage.position).divide(BigDecimal(backGroundPages.size), 2, 4).toFloat()
            txtPage.chapterPercent = BigDecimal(txtPage.position + 1).divide(
                BigDecimal(
                    backGroundPages.size
                ), 2, 4
            ).toFloat()
        }
        return backGroundPages
    }


    //创建封面界面
    fun createTitlePage(bookId: Int, chapter: BookCatalog): ArrayList<TextPage> {
        val pages = ArrayList<TextPage>()
        val cover = TextPage()
        cover.title = chapter.name
        cover.bookId = bookId
        cover.chapter = chapter.chapter
        cover.height = pageHeight
        cover.type = 1
        cover.needBonus = chapter.needBonus
        cover.needCoin = chapter.needCoin
        cover.discount = chapter.discount
        cover.onlyCoin = chapter.onlyCoin
        cover.showOriginalPrice = chapter.showOriginalPrice
        cover.previewContent = chapter.previewContent
        cover.isFirst = true
        cover.isLast = true
        pages.add(cover)
        return pages
    }


    /**
     * A cached chapter is read and paginated, and a null reader gives an empty list. An uncached
     * chapter gets a cover page only when it is not free and unlockType is -1. Any exception is
     * logged and yields an empty list.
     */
    fun loadChapterPages(bookId: Int, chapter: BookCatalog): ArrayList<TextPage> {
        try {
            if (isCached(bookId, chapter)) {
                val chapterReader = getChapterReader(bookId,chapter)
                if (chapterReader == null) {
                    LogUtils.d("PageLoader getChapterReader 为null")
                    return ArrayList()
                }
                return paginate(bookId, chapter, chapterReader)
            } else {
                LogUtils.d("PageLoader--->文件不存在  bookId:$bookId chapter:${chapter}")
                if (!chapter.isFree && chapter.unlockType == -1) {
                    return createTitlePage(bookId, chapter)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.d("" + e.message)
        }
        return ArrayList()
    }
    //判断缓存是否存在

    @Synchronized
    fun isCached(bookId: Int, chapter: BookCatalog): Boolean {
        val name = "$bookId-${chapter.chapter}-${ChapterFiles.nameOf(chapter.name)}"
        val file = File(Utils.getApp().cacheDir.path + File.separator + PreferenceKeys.chapterDirName, name)
        val isCached = file.exists() && file.length() > 0
        LogUtils.d("PageLoader 第${chapter.chapter}章是否已缓存:${isCached}${file.absolutePath}")
        return isCached
    }

    /**
     * Unlike loadChapterPages, an uncached chapter that is not free gets a cover page whatever its
     * unlockType. An uncached free chapter gives an empty list.
     */
    fun loadPages(catalogue: BookCatalog): ArrayList<TextPage> {
        if (isCached(catalogue.bookId, catalogue)) {
            return loadChapterPages(catalogue.bookId,catalogue)
        } else {
            //不存在章节
            if (!catalogue.isFree) { //  show pay page
                return createTitlePage(catalogue.bookId, catalogue)
            }
            return ArrayList()
        }
    }
}
