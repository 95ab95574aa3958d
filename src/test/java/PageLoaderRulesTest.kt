/*
 * Checks how the reader splits a chapter into pages. A chapter file is written where PageLoader
 * looks for it, loaded, and its pages are checked for order, fit, unescaped text and font effects.
 * The reading area is fixed before each test through PageLoader's own fields. The font size is
 * taken from SPUtils, so a test sets it before loading.
 */
import com.blankj.utilcode.util.SPUtils
import com.teltavik.backend.ReaderBackend
import com.teltavik.helper.client.bean.BookCatalog
import config.AppConfig
import config.PageLoader
import config.TextPaints
import constants.PreferenceKeys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import reader.ChapterFiles
import java.io.File

/** The reader's pagination: a downloaded chapter file becomes pages that fit the reading area. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PageLoaderRulesTest {
    /**
     * The name holds "&" and ":", so the file name must come from ChapterFiles.nameOf, the same
     * way for the save and the load.
     */
    private val catalog = BookCatalog(bookId = 7, chapter = 2, name = "Chapter 2: Night & Day")
    /**
     * Forty paragraphs are enough to need more than one page. The &amp;, &lt; and &gt; entities
     * must come out as "&", "<" and ">".
     */
    private val text = (1..40).joinToString("\n") { "Paragraph $it: the keeper walked the stairs &amp; counted the lamps &lt;again&gt;." }

    @Before
    fun area() {
        // At 720 by 1200, every line's top must fall in [0, 1200) for the page-fit check below.
        PageLoader.viewWidth = 720
        PageLoader.pageHeight = 1200
    }

    private fun saveChapter(content: String) {
        File(AppConfig.chapterDir()).mkdirs()
        // The "7-2-" prefix pairs bookId 7 with the catalog's chapter 2, matching
        // loadChapterPages(7, catalog).
        File(AppConfig.chapterDir(), "7-2-${ChapterFiles.nameOf(catalog.name)}").writeText(content)
    }

    @Test
    fun encryptedChapterIsDecryptedAndSplitIntoPagesThatFit() {
        // The file is stored encrypted with PreferenceKeys.chapterKey, so the loader must decrypt
        // it. The next test stores plain text for the other case.
        saveChapter(ReaderBackend.ecb(text, PreferenceKeys.chapterKey))
        val pages = PageLoader.loadChapterPages(7, catalog)
        assertTrue(pages.size > 1)
        pages.forEachIndexed { i, page ->
            assertEquals("${i + 1}/${pages.size}", page.progress)
            assertTrue(page.lines!!.all { it.lineTop >= 0 && it.lineTop < PageLoader.pageHeight })
        }
        assertTrue(pages.first().isFirst && pages.last().isLast && pages.first().lines!!.first().isTitle)
        // Joining every page's text lets the checks below see words that crossed a page break.
        val body = pages.joinToString(" ") { it.getContent() }
        assertTrue(body.contains("<again>") && body.contains(" & ") && !body.contains("&amp;"))
        assertTrue(body.contains("Paragraph 40"))
    }

    @Test
    fun biggerFontNeedsMorePagesAndPlainTextIsShownAsItIs() {
        saveChapter(text)
        // 13 and 19 are the two ends the reader's settings allow, so the two loads compare the
        // smallest and the largest font.
        SPUtils.getInstance().put(PreferenceKeys.FONT_SIZE, 13)
        val small = PageLoader.loadChapterPages(7, catalog).size
        SPUtils.getInstance().put(PreferenceKeys.FONT_SIZE, 19)
        val big = PageLoader.loadChapterPages(7, catalog).size
        assertTrue(big > small)
        // A blank cached file is deleted, so the chapter is downloaded again.
        saveChapter("   ")
        assertTrue(PageLoader.loadChapterPages(7, catalog).isEmpty())
        assertFalse(PageLoader.isCached(7, catalog))
    }

    @Test
    fun lockedChapterWithoutFileGetsTheLockPage() {
        val locked = BookCatalog(bookId = 7, chapter = 9, name = "Chapter 9", isFree = false, needCoin = 20, previewContent = "preview")
        // The chapter is not free and has no saved file, so one lock page of type 1 comes back,
        // carrying the 20 coins it costs.
        val pages = PageLoader.loadPages(locked)
        assertEquals(1, pages.size)
        assertEquals(1, pages.single().type)
        assertEquals(20, pages.single().needCoin)
    }
}
