/*
 * Loads a book's description and catalogue, its unlock settings and missing preview text, then
 * turns chapters into pages for a three-chapter window (previous, current, next) kept in
 * mTxtChapterCache. A chapter's pages come from the in-memory LRU cache, from PageLoader's local
 * copy, or from a download. For a download, the server reply is AES-decrypted into a URL, and the
 * file is either reused from disk after a CRC32 check or fetched. Each load runs as a chain of
 * companion callback builders: each one loads a chapter and passes its pages to the next builder.
 * The chain ends by posting a code to loadStateLiveData. Other calls unlock single chapters with
 * coins or bonus, or switch the server's auto-unlock, which lets locked chapters download.
 * getBookDesc has to run first, because every catalogue lookup reads descResult.
 */
package com.teltavik.helper.client.request

import android.content.Context
import android.util.LruCache
import app.util.TypeResolver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.http.model.HttpMethod
import com.hjq.http.model.ThreadSchedulers
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.teltavik.helper.R
import com.teltavik.helper.client.api.BookAutoUnlockStateChangeApi
import com.teltavik.helper.client.api.BookCatalogueApi
import com.teltavik.helper.client.api.BookDescApi
import com.teltavik.helper.client.api.BookUnlockAttrApi
import com.teltavik.helper.client.api.DownloadApi
import com.teltavik.helper.client.api.SingleUnlockApi
import com.teltavik.helper.client.api.ViaStrictApi
import com.teltavik.helper.client.bean.BookCatalog
import com.teltavik.helper.client.bean.BookDescBean
import com.teltavik.helper.client.bean.BookUnlock
import com.teltavik.helper.client.entity.BookItemUrl
import com.teltavik.helper.client.entity.TextChapterCache
import com.teltavik.helper.client.entity.TextPage
import com.teltavik.helper.client.handler.HttpData
import com.teltavik.helper.utils.AppSessionUtils
import com.teltavik.helper.utils.EventTracker
import config.AppConfig
import constants.PreferenceKeys
import app.measurement.tasks.ShareHelper
import download.ChapterDownloadListener
import files.FileHelper
import java.io.File
import java.util.zip.CRC32
import kotlin.math.max
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import reader.ChapterFiles
import config.PageLoader

/**
 * owner scopes every HTTP request, and unlockChapter casts it to Context to open the buy page, so
 * the owner must be a Context wherever that path can run.
 */
class BookReadRequest(val owner: LifecycleOwner) : BaseRequest() {

    /**
     * Book that downloadChapter and setContents fetch for. It must be set before loading, because
     * those methods read this field and not any bookId argument.
     */
    var tBookId: Int = 0
    /**
     * The window the reader shows. The finish callbacks replace it as a whole, and
     * getReadHistoryPosition and chapterIndex read it.
     */
    var mTxtChapterCache: TextChapterCache? = null

    /**
     * Main-dispatcher scope that the three load entry points launch on; the actual chapter loading
     * then switches to Dispatchers.IO.
     */
    private val scope = MainScope()
    /**
     * Keyed by chapter number. Only local-copy hits and successful downloads are stored, so title
     * pages and failed downloads are rebuilt on the next request.
     */
    private val mPageCache = LruCache<Int, List<TextPage>?>(10) // 最多缓存10章

    /**
     * Set by getBookDesc after each catalogue entry's preChapter/nextChapter links are filled;
     * every chapter lookup below scans its catalogues.
     */
    val descResult = MutableLiveData<BookDescBean>()
    /**
     * Posted codes: 0 first open, 1 reload after relayout, 2 open by index, 3 window rebuilt by a
     * page turn, 4 failure.
     */
    val loadStateLiveData = MutableLiveData<Int>()
    /**
     * Fires only after the server confirms that auto-unlock was switched off.
     */
    val closeAutoUnlockSuccessEvent = MutableLiveData<Unit>()

    /**
     * Created on first use; only used to refresh the account balance after an unlock or a paid
     * download.
     */
    private val acRequest by lazy { MeAccRequest(owner) }
    /**
     * Unlock attributes from getBookUnlockAttr. Only autoUnlock is read, and a null value counts
     * as auto-unlock off.
     */
    private var bookUnlock: BookUnlock? = null
    /**
     * Payment type of the last successful single unlock (0 coins, 1 bonus, 3 both); stays -1 until
     * one succeeds.
     */
    var useUnlockMethod = -1

    /**
     * Chapter numbers with a page-turn load in flight, which prevents duplicate loads. Access is
     * locked on the set because it is added to on the main thread and removed from in load
     * callbacks.
     */
    private val loadingSet = HashSet<Int>()
    /**
     * Chapter number, not list position, last opened by loadContent; the page-turn loads build
     * their windows around it.
     */
    var currentChapter = 1
    var currentTitle = ""
    private val TAG = "BookReadRequest"
    /**
     * Chapter number to entry, filled as findChapterIndex scans. A scan stops at its match, so
     * entries after the match only appear after later scans.
     */
    private val catalogIndexMap = HashMap<Int, BookCatalog>()

    /**
     * Resolves a chapter number to its entry. On a miss it falls back to the nearest lower known
     * chapter, or to the first entry. Example: catalogue chapters 1, 2, 5 and a request for 4: the
     * full scan maps 1, 2 and 5, indexNearChapter(4) probes 3 and then finds 2, so the entry for
     * chapter 2 is returned.
     */
    private fun findChapterCatalogue(index: Int): BookCatalog? {
        val chapterIndex = findChapterIndex(index)
        if (chapterIndex == -1) {
            val allCatalogues = descResult.value?.catalogues
            if (allCatalogues.isNullOrEmpty()) return null
            var startIndex = 0
            val chapter = indexNearChapter(index)
            for (idx in allCatalogues.indices) {
                if (allCatalogues[idx].chapter == chapter) {
                    startIndex = idx
                    break
                }
            }
            return allCatalogues[startIndex]
        }
        // findChapterIndex returns a non-negative index only after finding a non-empty catalogue
        // list in descResult.
        return descResult.value!!.catalogues!![chapterIndex]
    }

    /**
     * Linear scan returning the list position of a chapter number, or -1 when there is no
     * description, no catalogue or no match.
     */
    private fun findChapterIndex(chapter: Int): Int {
        if (descResult.value == null) return -1
        val allCatalogues = descResult.value!!.catalogues
        if (allCatalogues.isNullOrEmpty()) return -1
        // Locked because scans run on both the main and IO threads and would otherwise write the
        // HashMap concurrently.
        synchronized(catalogIndexMap) {
            allCatalogues.forEachIndexed { index, catalogue ->
                catalogIndexMap[catalogue.chapter] = catalogue
                if (catalogue.chapter == chapter) {
                    return index
                }
            }
        }
        return -1
    }

    /**
     * Queries a per-book flag and stores it in AppConfig.autoUnlockEnabled; a successful reply
     * with null data counts as true. Other codes and failures leave the setting unchanged and skip
     * the callback.
     */
    fun getBonusUnlockState(bookId: Int, callback: ((Boolean) -> Unit)? = null) {
        val logEvent = ViaStrictApi().apply { this.bookId = bookId }
        BasePostQueryRequest(owner)
            .api(logEvent)
            .request(object : HttpCallbackProxy<HttpData<Boolean>>(this) {

                override fun onHttpSuccess(result: HttpData<Boolean>) {
                    // Codes 0 and 200 are both treated as success by every request in this class.
                    if (result.code == 0 || result.code == 200) {
                        val isStrict = result.data ?: true
                        AppConfig.autoUnlockEnabled = isStrict
                        callback?.invoke(isStrict)
                    }
                }

                override fun onHttpFail(throwable: Throwable) {
                }
            })
    }

    /**
     * Second step of opening a book, after getBookDesc: it stores bookUnlock when the call
     * succeeds, and always continues to reloadCatalog so the reader still opens when this call
     * fails.
     */
    fun getBookUnlockAttr(bookId: Int, chapter: Int, flag: Boolean) {
        EasyHttp.get(owner)
            .api(BookUnlockAttrApi().apply { this.bookId = bookId })
            .request(object : HttpCallbackProxy<HttpData<BookUnlock>>(this) {

                override fun onHttpSuccess(result: HttpData<BookUnlock>) {
                    // An error code keeps the previous bookUnlock, so auto-unlock keeps its
                    // earlier value.
                    if (result.code != 0 && result.code != 200) {
                        reloadCatalog(chapter, flag)
                        return
                    }
                    bookUnlock = result.data
                    reloadCatalog(chapter, flag)
                }

                override fun onHttpFail(throwable: Throwable) {
                    reloadCatalog(chapter, flag)
                }
            })
    }

    /**
     * Returns 0 before the description arrives; otherwise converts the book's saved read percent
     * into a page position.
     */
    fun getDetailPosition(): Int {
        if (descResult.value == null) return 0
        return getReadHistoryPosition(descResult.value!!.percent)
    }

    /**
     * Page position within the window is the previous chapter's page count plus the rounded share
     * of the current chapter. Example: 12 previous pages, 20 current pages, percent 0.35 gives 12
     * + 7 = 19. A percent of 0 or less gives the first page of the current chapter. A positive
     * percent requires mTxtChapterCache to be set.
     */
    fun getReadHistoryPosition(percent: Float): Int {
        // 获取上一章阅读的总页数
        val prevPageSize = mTxtChapterCache?.prevChapterPageSize ?: 0
        if (percent > 0) {
            // 根据百分比计算当前章阅读到了多少页
            val curPageIndex =
                (mTxtChapterCache!!.curChapterPageSize * percent).roundToInt()

            // Clamps to 0 if the sum comes out negative.
            return (prevPageSize + curPageIndex).takeIf { it >= 0 } ?: 0
        }
        return prevPageSize
    }

    /**
     * True only when currentChapter is at list position 0. A chapter missing from the catalogue
     * gives -1 and so false, and exceptions are logged and reported as false.
     */
    fun isFirstBookChapter(): Boolean {
        return try {
            findChapterIndex(currentChapter) == 0
        } catch (e : Exception) {
            e.printStackTrace()
            false
        }
    }
    
    /**
     * Compares the list position with lastIndex; with a null catalogue list the comparison is
     * against null and is false.
     */
    fun isLastBookChapter(): Boolean {
        return try {
            val allCatalogues = descResult.value?.catalogues
            findChapterIndex(currentChapter) == allCatalogues?.lastIndex

        } catch (e : Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Returns 1, -1 or 0 for a chapter number after, before or equal to the window's current
     * chapter. The comparison uses the entry resolved by findChapterCatalogue, so a missing
     * current chapter is measured against its fallback entry. Returns 0 when there is no window or
     * no entry.
     */
    fun chapterIndex(chapter: Int): Int {
        if (mTxtChapterCache == null) return 0
        val currentCatalogue = findChapterCatalogue(mTxtChapterCache!!.curChapter)
        if (currentCatalogue == null) {
            LogUtils.d(TAG, "没有找到当前章")
            return 0
        }
        return when {
            chapter > currentCatalogue.chapter -> {
                1
            }
            chapter < currentCatalogue.chapter -> {
                -1
            }
            else -> {
                0
            }
        }
    }

    /**
     * Sends switchOn 0. On success it saves the per-book flag, clears the local autoUnlock so
     * locked chapters show only a title page, and posts closeAutoUnlockSuccessEvent. The callback
     * runs on every outcome, which downloadChapter depends on to report its error afterwards.
     */
    fun closeAutoUnlock(bookId: Int, callback: (()-> Unit)? = null) {
        EasyHttp.get(owner)
            .api(BookAutoUnlockStateChangeApi().apply {
                this.bookId = bookId
                this.switchOn = 0
            })
            .request(object : HttpCallbackProxy<HttpData<Any>>(this) {

                override fun onHttpSuccess(result: HttpData<Any>) {
                    if (result.code == 0 || result.code == 200) {
                        AppSessionUtils.saveFlag(bookId, false)
                        bookUnlock?.autoUnlock = false
                        closeAutoUnlockSuccessEvent.postValue(Unit)
                    }
                    callback?.invoke()
                }

                override fun onHttpFail(throwable: Throwable) {
                    callback?.invoke()
                }
            })
    }

    /**
     * Buys one chapter with payment type kType. On success it refreshes the balance, marks the
     * entry free so loadChapter will download it, and calls onSuccessCallback before the toast. On
     * failure it calls onFailedCallback and shows the server message or the exception message.
     */
    fun execSingleUnlock(bookId: Int, index: Int, kType: Int, onSuccessCallback:((Int) -> Unit)? = null, onFailedCallback:((Int)-> Unit)? = null) {
        BasePostQueryRequest(owner)
            .api(SingleUnlockApi().apply {
                this.bookId = bookId
                this.chapter = index
                this.type = kType
            })
            .request(object : HttpCallbackProxy<HttpData<Any>>(this) {

                override fun onHttpSuccess(result: HttpData<Any>) {
                    if (result.code == 0 || result.code == 200 || result.code == 1005012) { //也算解锁成功
                        acRequest.reloadMeAccount { }
                        useUnlockMethod = kType
                        // Records whether this purchase was paid with coins alone.
                        descResult.value?.isCoinUnlocked = kType == 0
                        val currentCatalogue = findChapterCatalogue(index)
                        currentCatalogue?.isFree = true
                        // Types 1 and 3 spend bonus, so the per-book flag from getBonusUnlockState
                        // is read again.
                        if (kType == 1 || kType == 3) {
                            getBonusUnlockState(bookId)
                        }
                        if (kType == 0 || kType == 3) {
                            EventTracker.onBookViewed(bookId.toString())
                        }
                        onSuccessCallback?.invoke(index)
                        val msg = AppSessionUtils.getLocalizedString(R.string.tx_uk_success)
                        UiHelper.showToastOnUi(msg)
                        // Coin-only unlocks also send the first-coin-consumption event; every
                        // successful unlock sends the chapter-unlock event, tagged with the user
                        // id or an empty string when there is no account.
                        if (kType == 0) {
                            val adjustFirstConsumptin = AdjustEvent(Utils.getApp().getString(R.string.first_consumption_coins))
                            adjustFirstConsumptin.addCallbackParameter("userId", (AppSessionUtils.getUserAccount()?.userId ?: "").toString())
                            Adjust.trackEvent(adjustFirstConsumptin)
                        }
                        val adjustChapterUnlock = AdjustEvent(Utils.getApp().getString(R.string.unlock_anything_chapter))
                        adjustChapterUnlock.addCallbackParameter("userId", (AppSessionUtils.getUserAccount()?.userId ?: "").toString())
                        Adjust.trackEvent(adjustChapterUnlock)
                    }  else {
                        onFailedCallback?.invoke(index)
                        UiHelper.showToastOnUi(result.msg)
                    }
                }

                override fun onHttpFail(throwable: Throwable) {
                    onFailedCallback?.invoke(index)
                    UiHelper.showToastOnUi(throwable.message)
                }
            })
    }

    /**
     * Unlocks [index] with what the account holds: coins (0) when they cover the price, else bonus
     * (1) or coins and bonus together (3) where bonus may pay; too little of both opens the buy page.
     */
    fun unlockChapter(bookId: Int, index: Int, onSuccessCallback: ((Int) -> Unit)? = null, onFailedCallback: ((Int) -> Unit)? = null) {
        // An unknown chapter returns without calling either callback. Example: needCoin 30,
        // needBonus 30, coin 10, bonus 25, bonus usable: 10 < 30 rules out type 0, 25 < 30 rules
        // out type 1, and 10 > 0 with 10 + 25 >= 30 selects type 3.
        val catalogue = findChapterCatalogue(index) ?: return
        val account = AppSessionUtils.getUserAccount()
        // Bonus may pay only when the app allows it and the chapter is neither coin-only nor
        // discounted.
        val bonusUsable = AppConfig.bonusAvailable && !catalogue.onlyCoin && !catalogue.discount
        val kType = when {
            // A null account is sent as type 0 with no balance check.
            account == null || account.coin >= catalogue.needCoin -> 0
            bonusUsable && account.bonus >= catalogue.needBonus -> 1
            bonusUsable && account.coin > 0 && account.coin + account.bonus >= catalogue.needCoin -> 3
            else -> {
                onFailedCallback?.invoke(index)
                // In the reader the lock page's buy sheet opens; elsewhere the coin store.
                (owner as? com.teltavik.helper.component.ReadAppActivity)?.contentAdapter?.buyCallback?.invoke() ?: TypeResolver.openBuyPage(owner as Context)
                return
            }
        }
        execSingleUnlock(bookId, index, kType, onSuccessCallback, onFailedCallback)
    }

    /**
     * Picks the minChapter for a preview fetch. It searches entries from 50 positions before the
     * target, up to 100 entries, for the first blank previewContent and returns that entry's
     * preceding chapter number. Example: target at position 120 searches from position 70. It
     * returns -1 when there is no catalogue, no blank entry, or the result is more than 50 chapter
     * numbers past the request; setContents then skips the fetch.
     */
    private fun getStartChapterIndex(index: Int): Int {
        if (descResult.value?.catalogues.isNullOrEmpty()) {
            LogUtils.w(TAG, "allCatalogues is null,query failed...")
            return -1
        }
        val allCatalogues = descResult.value?.catalogues
        // An unknown chapter gives -1 - 50, which max clamps to position 0.
        val startIndex = findChapterIndex(index) - 50
        val listIndex = max(startIndex, 0)
        val endIndex = minOf(listIndex + 100, allCatalogues!!.lastIndex)
        val indexChapter = descResult.value!!.catalogues!!.subList(listIndex, endIndex)
        var result = -1
        for (catalogue in indexChapter) {
            //目录存在并且没有预览内容，说明内容为空，表示没有加载过
            if (catalogue.previewContent.isBlank()) {
                // The first entry's preChapter is -1, so this clamps it to 0.
                result = max(catalogue.preChapter, 0)
                break
            }
        }
        if (result == -1) {
            LogUtils.w(TAG, "not found")
            return result
        }
        if (result > index + 50) {
            return -1
        }
        LogUtils.i(TAG, "result minChapter = $result")
        return result
    }

    /**
     * Probes chapter - 1 down to chapter - 99 and returns the first number present in
     * catalogIndexMap. It returns 0 when the map is empty or nothing is found. Probes below 0 are
     * clamped to 0, so near the start chapter 0 is probed again and again.
     */
    private fun indexNearChapter(chapter: Int): Int {
        val targetMin = 0
        synchronized(catalogIndexMap) {
            if (catalogIndexMap.size <= 0) return max(targetMin, 0)
            for (i in 1 until 100) {
                val nearChapter = max(chapter.minus(i), 0)
                if (catalogIndexMap[nearChapter] != null) return max(nearChapter, 0)
            }
        }
        return max(targetMin, 0)
    }

    /**
     * Delivers one chapter's pages to onResult, sometimes after a network round trip. The order of
     * checks is: memory cache, -1 for a missing neighbour (null), unknown entry (null),
     * PageLoader's local copy, locked chapter without auto-unlock (title page), and finally a
     * download. isPreLoading only stops downloadChapter from posting failure state 4.
     */
    private fun loadChapter(chapter: Int, isPreLoading: Boolean = false, onResult: ((List<TextPage>?) -> Unit)? = null) {
        LogUtils.d("loadChapter:$chapter")
        val cache = mPageCache.get(chapter)
        if (cache != null) {
            onResult?.invoke(cache)
            return
        }
        // -1 is what preChapter and nextChapter hold at the two ends of the book.
        if (chapter == -1) {
            onResult?.invoke(null)
            return
        }
        val catalogue = findChapterCatalogue(chapter)
        if (catalogue == null) {
            LogUtils.e("目录没有找到第${chapter}章")
            onResult?.invoke(null)
            return
        }
        // A local copy counts only when it is marked cached and a reader for it can be opened.
        if (PageLoader.isCached(tBookId, catalogue) && PageLoader.getChapterReader(
                tBookId,
                catalogue
            ) != null) {
            val pages = PageLoader.loadChapterPages(tBookId, catalogue)
            mPageCache.put(chapter, pages)
            onResult?.invoke(pages)
        } else {
            val autoUnlock = bookUnlock?.autoUnlock ?: false
            if (!catalogue.isFree && !autoUnlock) {
                // The title page is not cached, so once the chapter is unlocked the next call goes
                // past the memory cache and loads it.
                val pages = PageLoader.createTitlePage(catalogue.bookId, catalogue)
                onResult?.invoke(pages)
                return
            }
            // Both outcomes rebuild pages with PageLoader.loadPages, but only a success caches
            // them, so a failed chapter is retried on its next load.
            downloadChapter(
                catalogue,
                isPreLoading,
                ActionCallbackReadChapter(this, chapter, catalogue, onResult, 0),
                ActionCallbackReadChapter(this, chapter, catalogue, onResult, 1)
            )
        }
    }

    /**
     * Gets encrypted download info for a chapter, decrypts it with the key stored in preferences,
     * and parses it into a BookItemUrl. It then reuses a non-empty parsed file, or a downloaded
     * file whose CRC32 matches, or starts a resumable download on the IO scheduler. The parsed
     * file and the downloaded file live in two cache subdirectories under the same name.
     */
    private fun downloadChapter(
        catalogue: BookCatalog,
        isPreLoading: Boolean = false,
        onLoadCallback: (() -> Unit)? = null,
        onErrorCallback: (() -> Unit)? = null
    ) {
        EasyHttp.get(owner)
            .api(DownloadApi().apply {
                this.bookId = tBookId
                this.chapter = catalogue.chapter
            })
            .request(object : HttpCallbackProxy<HttpData<String>>(this) {
                override fun onHttpSuccess(result: HttpData<String>) {
                    if (result.code != 0 && result.code != 200) {
                        // These two codes first switch auto-unlock off and report the error only
                        // after that request finishes, so later loads of locked chapters show the
                        // title page.
                        when (result.code) {
                            5003024 -> {
                                closeAutoUnlock(tBookId) { onErrorCallback?.invoke() }
                            }
                            5003022 -> {
                                closeAutoUnlock(tBookId) { onErrorCallback?.invoke() }
                            }
                            else -> {
                                onErrorCallback?.invoke()
                            }
                        }
                        return
                    }
                    // A successful reply for a locked entry refreshes the balance and the per-book
                    // flag, and marks the entry free so later loads skip the lock check.
                    if (!catalogue.isFree) {
                        acRequest.reloadMeAccount { }
                        getBonusUnlockState(tBookId)
                        catalogue.isFree = true
                    }
                    val encryptChapter = result.data
                    // A blank key fails the load before any decryption is tried.
                    val password = SPUtils.getInstance().getString(PreferenceKeys.secretKey, "")
                    if (password.isBlank()) {
                        LogUtils.d("密钥错误，下载失败，请检查配置")
                        onErrorCallback?.invoke()
                        return
                    }
                    val chapterInfoJson =
                        if (encryptChapter.isNullOrEmpty()) "" else ShareHelper.decryptAesEcb(
                            encryptChapter,
                            password
                        )
                    // Empty data and failed decryption are both failures; state 4 is posted only
                    // for foreground loads, not for preloads.
                    if (chapterInfoJson.isBlank()) {
                        if (!isPreLoading) {
                            loadStateLiveData.postValue(4)
                        }
                        LogUtils.d("第${catalogue.chapter}章解密下载信息失败")
                        onErrorCallback?.invoke()
                        return
                    }
                    val item = GsonUtils.fromJson(chapterInfoJson, BookItemUrl::class.java)
                    LogUtils.d("$TAG 下载信息$item")
                    // A null item or a missing URL is a failure.
                    if (item?.url.isNullOrBlank()) {
                        LogUtils.d("第${catalogue.chapter}章没有url信息，下载失败")
                        if (!isPreLoading) {
                            loadStateLiveData.postValue(4)
                        }
                        onErrorCallback?.invoke()
                    } else {
                        val onLoad: () -> Unit = { onLoadCallback?.invoke() }
                        val onError: () -> Unit = { onErrorCallback?.invoke() }
                        val bookId = tBookId.toString()
                        // Example: book 7, chapter 12 gives "7-12-" followed by
                        // ChapterFiles.nameOf(item.name).
                        val fileName = "$bookId-${item.chapter}-${ChapterFiles.nameOf(item.name)}"
                        val chapterFile = FileHelper.fileOf(
                            Utils.getApp().cacheDir.path + File.separator + PreferenceKeys.chapterCacheDir,
                            fileName
                        )
                        var loaded = false
                        // A non-empty parsed file is used as is, without a CRC check.
                        if (chapterFile.exists() && chapterFile.length() > 0L) {
                            onLoad()
                            loaded = true
                        }
                        val downloadFile = FileHelper.fileOf(
                            Utils.getApp().cacheDir.path + File.separator + PreferenceKeys.chapterDownloadDir,
                            fileName
                        )
                        // 已下载的文件校验CRC通过后直接使用
                        if (!loaded && downloadFile.exists() && downloadFile.length() > 0L) {
                            // A mismatch leaves loaded false, so the download below writes into
                            // the same file with resumable transfer on.
                            val crc = item.crc
                            val bytes = FileIOUtils.readFile2BytesByStream(downloadFile)
                            val crc32 = CRC32()
                            crc32.reset()
                            crc32.update(bytes)
                            if (crc == crc32.value) {
                                FileHelper.saveChapterFile(downloadFile, chapterFile, item)
                                onLoad()
                                loaded = true
                            }
                        }
                        val request = EasyHttp.download(owner).method(HttpMethod.GET).file(downloadFile)
                            .url(item.url).schedulers(ThreadSchedulers.IO).resumableTransfer(true)
                        val listener = ChapterDownloadListener()
                        listener.file = chapterFile
                        listener.item = item
                        listener.onSuccess = onLoad
                        listener.onFail = onError
                        // The request is always built but started only when neither local file
                        // could be used; the listener gets the parsed file and the item, and
                        // reports through onLoad or onError.
                        if (!loaded) request.listener(listener).start()
                    }
                    // Unlock types 0 and 3 report a book view even when the chapter came from
                    // disk.
                    if (item.unlockType == 0 || item.unlockType == 3) {
                        EventTracker.onBookViewed(tBookId.toString())
                    }
                }

                override fun onHttpFail(throwable: Throwable) {
                    onErrorCallback?.invoke()
                }
            })
    }

    /**
     * True when the chapter will need a download: it is free or auto-unlock is on, and PageLoader
     * has no usable local copy. -1 and unknown chapters give false.
     */
    private fun needShowLoading(index: Int): Boolean {
        if (index == -1) return false
        val currentCatalogue = findChapterCatalogue(index) ?: return false
        val bookId = currentCatalogue.bookId
        var needShowLoading: Boolean
        val autoUnlock = bookUnlock?.autoUnlock ?: false
        synchronized(PageLoader) {
            needShowLoading = (currentCatalogue.isFree || autoUnlock) &&
                    (!PageLoader.isCached(bookId, currentCatalogue) || PageLoader.getChapterReader(
                bookId, currentCatalogue) == null)
        }
        LogUtils.d(TAG, "needShowLoading result = $needShowLoading")
        return needShowLoading
    }

    /**
     * Sends switchOn 1. On success it saves the per-book flag, sets the local autoUnlock so locked
     * chapters download, and sends an analytics event. The callback runs on every outcome.
     */
    fun openAutoUnlock(bookId: Int, callback:(()-> Unit)?) {
        EasyHttp.get(owner)
            .api(BookAutoUnlockStateChangeApi().apply {
                this.bookId = bookId
                this.switchOn = 1
            })
            .request(object : HttpCallbackProxy<HttpData<Any>>(this) {

                override fun onHttpSuccess(result: HttpData<Any>) {
                    when (result.code) {
                        0, 200 -> {
                            AppSessionUtils.saveFlag(bookId, true)
                            bookUnlock?.autoUnlock = true
                            val adjustEvent = AdjustEvent(Utils.getApp().getString(R.string.auto_unlock_chapter))
                            adjustEvent.addCallbackParameter("userId", (AppSessionUtils.getUserAccount()?.userId ?: "").toString())
                            Adjust.trackEvent(adjustEvent)
                        }
                    }
                    callback?.invoke()
                }

                override fun onHttpFail(throwable: Throwable) {
                    callback?.invoke()
                }
            })
    }

    /**
     * Makes the resolved entry the current chapter and records its number and title. It then loads
     * the current, previous and next chapters in that order on IO. A missing current chapter posts
     * 4. Otherwise the posted code is chosen by flag priority: isInit, then isReload, then
     * isIndex; with no flag set nothing is posted.
     */
    fun loadContent(
        indexChapter: Int, isInit: Boolean = false,
        isReload: Boolean = false, isIndex: Boolean = false
    ) {
        // Read before launch; its size is stored in the finished window.
        val allCatalogues = descResult.value?.catalogues
        val catalogue = findChapterCatalogue(indexChapter) ?: return
        currentChapter = catalogue.chapter
        currentTitle = catalogue.name
        val chapter = catalogue.chapter
        scope.launch {
            try {
                withContext(Dispatchers.IO) {
                    loadChapter(
                        chapter,
                        false, ActionCallbackLoadChapter(
                        catalogue, chapter, isInit, isReload, isIndex, allCatalogues, this@BookReadRequest))
                }
            } catch (e: Exception) {
                // Catches only exceptions thrown while the IO block runs; failures reported later
                // through HTTP callbacks do not reach this catch.
                loadStateLiveData.postValue(4)
            }
        }
    }

    /**
     * For a forward turn, builds a fresh window around currentChapter's entry. It loads the
     * previous chapter, then the current one, then the next one as a preload, and the nextChapter
     * number is used as the in-flight key.
     */
    fun loadNextContent(showLoadingCallback: (()->Unit)? = null, errorCallback:(()->Unit)? = null) {
        val currentCatalogue = findChapterCatalogue(currentChapter)
        if (currentCatalogue == null) {
            LogUtils.d("没有找到当前章")
            return
        }
        // add returns false if the key is already present, so a repeat call returns while the
        // first load runs. The key is removed by the final callback or on an exception.
        if (synchronized(loadingSet) { !loadingSet.add(currentCatalogue.nextChapter) }) {
            LogUtils.d("第${currentCatalogue.nextChapter}章正在加载中")
            return
        }
        LogUtils.d("$TAG 加载下一章 currentCatalogue = $currentCatalogue")
        scope.launch {
            // Runs on the main thread before switching to IO, so the loading UI appears only when
            // the next chapter needs a download.
            if (needShowLoading(currentCatalogue.nextChapter)) {
                showLoadingCallback?.invoke()
            }
            try {
                withContext(Dispatchers.IO) {
                    val chapterCache = TextChapterCache()
                    loadChapter(currentCatalogue.preChapter, false,
                        ActionCallbackLoadNextChapter(chapterCache, currentCatalogue, this@BookReadRequest))
                }
            } catch (e: Exception) {
                synchronized(loadingSet) { loadingSet.remove(currentCatalogue.nextChapter) }
                errorCallback?.invoke()
            }
        }
    }

    /**
     * For a backward turn, does the mirror of loadNextContent: it loads the next chapter, then the
     * current one, then the previous one as a preload, keyed by preChapter.
     */
    fun loadPrevContent(showLoadingCallback:(()->Unit)? = null, errorCallback:(()->Unit)? = null) {
        val currentCatalogue = findChapterCatalogue(currentChapter)
        if (currentCatalogue == null) {
            LogUtils.d("没有找到当前章")
            return
        }
        if (synchronized(loadingSet) { !loadingSet.add(currentCatalogue.preChapter) }) {
            LogUtils.d("第${currentCatalogue.preChapter}章正在加载中")
            return
        }
        LogUtils.d("加载上一章 currentChapter = $currentChapter")
        scope.launch {
            if (needShowLoading(currentCatalogue.preChapter)) {
                showLoadingCallback?.invoke()
            }
            try {
                withContext(Dispatchers.IO) {
                    val chapterCache = TextChapterCache()
                    loadChapter(currentCatalogue.nextChapter, false,
                        ActionCallbackLoadPrevChapter(chapterCache, currentCatalogue, this@BookReadRequest))
                }
            } catch (e: Exception) {
                synchronized(loadingSet) { loadingSet.remove(currentCatalogue.preChapter) }
                errorCallback?.invoke()
            }
        }
    }

    /**
     * Chapter numbers below 1 become 1 (0 becomes 1). After the preview fetch, flag opens with
     * state 2 (index), otherwise with state 0.
     */
    fun reloadCatalog(curChapter: Int, flag: Boolean = false) {
        val chapter = if (curChapter < 1) {
            1
        } else {
            curChapter
        }
        setContents(chapter) {
            if (flag) {
                loadContent(chapter, isIndex = true)
            } else {
                loadContent(chapter, isInit = true)
            }
        }
    }

    /**
     * Drops every cached page list so PageLoader rebuilds the pages, then reloads the current
     * chapter with state 1.
     */
    fun restartLayout() {
        mPageCache.evictAll()
        loadContent(currentChapter, isReload = true)
    }

    /**
     * Fills blank previewContent from the catalogue API, starting at getStartChapterIndex's
     * minChapter; entries that already have preview text keep it. The callback runs on success, on
     * failure and when no fetch is needed.
     */
    fun setContents(chapter: Int, callback:(()-> Unit)? = null) {
        val startIndex = getStartChapterIndex(chapter)
        if (startIndex == -1) {
            callback?.invoke()
            return
        }
        EasyHttp.get(owner)
            .api(BookCatalogueApi().setBookId(tBookId).setMinChapter(startIndex))
            .request(object : HttpCallbackProxy<HttpData<List<BookCatalog>>>(this) {

                override fun onHttpSuccess(result: HttpData<List<BookCatalog>>) {
                    when (result.code) {
                        0, 200 -> {
                            // Matches on chapter number; returned items with no matching entry are
                            // ignored.
                            if (result.data != null && CollectionUtils.isNotEmpty(result.data)) {
                                val currentAllCatalogues = descResult.value?.catalogues
                                currentAllCatalogues?.forEach { catalogue ->
                                    if (catalogue.previewContent.isBlank()) {
                                        result.data?.forEach { item ->
                                            if (item.chapter == catalogue.chapter) {
                                                catalogue.previewContent = item.previewContent
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    callback?.invoke()
                }

                override fun onHttpFail(throwable: Throwable) {
                    callback?.invoke()
                }
            })
    }

    /**
     * Entry point for opening a book. It links each entry to its neighbours by chapter number (-1
     * at both ends), applies the whole-book free flag and the free-chapter threshold, and stamps
     * bookId on each entry. It then continues to getBookUnlockAttr. Example: freeChapter 3 marks
     * every entry numbered 3 or less as isFreeChapter. Error codes and failures post 4 and stop
     * the chain.
     */
    fun getBookDesc(bookId: Int, chapter: Int, flag: Boolean) {
        EasyHttp.get(owner)
            .api(BookDescApi().setBookId(bookId))
            .request(object : HttpCallbackProxy<HttpData<BookDescBean>>(this) {

                override fun onHttpSuccess(result: HttpData<BookDescBean>) {
                    if (result.code != 0 && result.code != 200) {
                        loadStateLiveData.postValue(4)
                        return
                    }
                    result.data?.catalogues?.forEachIndexed { index, catalogue ->
                        catalogue.preChapter = result.data?.catalogues?.getOrNull(index-1)?.chapter ?: -1
                        catalogue.nextChapter = result.data?.catalogues?.getOrNull(index+1)?.chapter ?: -1
                        if (result.data?.isFree == true) {
                            catalogue.isFree = true
                        }
                        if ((result.data?.freeChapter ?: 0) >= catalogue.chapter) {
                            catalogue.isFreeChapter = true
                        }
                        catalogue.bookId = bookId
                    }
                    // setValue, which LiveData allows only on the main thread, makes the catalogue
                    // visible at once to the lookups in the rest of the chain.
                    descResult.value = result.data
                    getBookUnlockAttr(bookId, chapter, flag)
                }

                override fun onHttpFail(throwable: Throwable) {
                    loadStateLiveData.postValue(4)
                }
            })
    }

    /**
     * Builders for the chained load callbacks. Each one captures its state and passes the pages it
     * receives to the next loadChapter call.
     */
    companion object {
        /**
         * First step of the backward chain: stores the later chapter's pages as nextTxtChapter,
         * then loads the current chapter.
         */
        private fun ActionCallbackLoadPrevChapter(
            chapterCache: TextChapterCache,
            currentCatalogue: BookCatalog,
            readRequest: BookReadRequest
        ): (List<TextPage>?)->Unit = { list ->
            chapterCache.nextTxtChapter = list
            readRequest.loadChapter(currentCatalogue.chapter, false,
                ActionCallbackLoadPrevCurChapter(chapterCache, currentCatalogue, readRequest)
            )
        }

        /**
         * Second backward step: stores the current pages, then preloads the previous chapter.
         */
        private fun ActionCallbackLoadPrevCurChapter(
            chapterCache: TextChapterCache,
            currentCatalogue: BookCatalog,
            readRequest: BookReadRequest
        ): (List<TextPage>?)->Unit = { list ->
            chapterCache.curTxtChapter = list
            readRequest.loadChapter(currentCatalogue.preChapter, true,
                ActionCallbackFinishLoadPrevChapter(chapterCache, currentCatalogue, readRequest)
            )
        }

        /**
         * Final backward step: publishes the window with state 3 only when the current chapter has
         * pages. It always frees the preChapter key so another backward turn can start.
         */
        private fun ActionCallbackFinishLoadPrevChapter(
            chapterCache: TextChapterCache,
            currentCatalogue: BookCatalog,
            readRequest: BookReadRequest
        ): (List<TextPage>?)->Unit = { list ->
            chapterCache.prevTxtChapter = list
            chapterCache.curChapter = currentCatalogue.chapter
            val curTxtChapter = chapterCache.curTxtChapter
            if (!curTxtChapter.isNullOrEmpty()) {
                // Replaces and announces the window only when it differs from the one already
                // held.
                if (readRequest.mTxtChapterCache != chapterCache) {
                    readRequest.mTxtChapterCache = chapterCache
                    readRequest.loadStateLiveData.postValue(3)
                }
            }
            synchronized(readRequest.loadingSet) { readRequest.loadingSet.remove(currentCatalogue.preChapter) }
        }

        /**
         * First step of the forward chain: stores the earlier chapter's pages as prevTxtChapter,
         * then loads the current chapter.
         */
        private fun ActionCallbackLoadNextChapter(
            chapterCache: TextChapterCache,
            currentCatalogue: BookCatalog,
            readRequest: BookReadRequest
        ): (List<TextPage>?)->Unit = { list ->
            chapterCache.prevTxtChapter = list
            readRequest.loadChapter(currentCatalogue.chapter, false,
                ActionCallbackFinishLoadNextChapter(chapterCache, currentCatalogue, readRequest)
            )
        }

        /**
         * Second forward step: stores the current pages, then preloads the next chapter.
         */
        private fun ActionCallbackFinishLoadNextChapter(
            chapterCache: TextChapterCache,
            currentCatalogue: BookCatalog,
            readRequest: BookReadRequest
        ): (List<TextPage>?)->Unit = { list ->
            chapterCache.curTxtChapter = list
            readRequest.loadChapter(currentCatalogue.nextChapter, true,
                ActionCallbackLoadChapterAgain(chapterCache, currentCatalogue, readRequest)
            )
        }

        /**
         * Final forward step: publishes the window with state 3 when the current chapter has
         * pages, and always frees the nextChapter key.
         */
        private fun ActionCallbackLoadChapterAgain(
            chapterCache: TextChapterCache,
            currentCatalogue: BookCatalog,
            readRequest: BookReadRequest
        ): (List<TextPage>?)->Unit = { list ->
            chapterCache.nextTxtChapter = list
            chapterCache.curChapter = currentCatalogue.chapter
            val curTxtChapter = chapterCache.curTxtChapter
            if (!curTxtChapter.isNullOrEmpty()) {
                if (readRequest.mTxtChapterCache != chapterCache) {
                    readRequest.mTxtChapterCache = chapterCache
                    readRequest.loadStateLiveData.postValue(3)
                }
            }
            synchronized(readRequest.loadingSet) { readRequest.loadingSet.remove(currentCatalogue.nextChapter) }
        }

        /**
         * Builds downloadChapter's completion: priority 0 for success and 1 for failure. Both read
         * pages with PageLoader.loadPages, but only success stores them under the chapter number
         * index.
         */
        private fun ActionCallbackReadChapter(
            readRequest: BookReadRequest,
            index: Int,
            catalogue: BookCatalog,
            onResult: ((List<TextPage>?) -> Unit)?,
            priority: Int
        ): () -> Unit = {
            when (priority) {
                0 -> {
                    LogUtils.d(readRequest.TAG, "downloadChapter success, chapter = $index")
                    val pages = PageLoader.loadPages(catalogue)
                    readRequest.mPageCache.put(index, pages)
                    onResult?.invoke(pages)
                }
                1 -> {
                    LogUtils.d(readRequest.TAG, "downloadChapter failed, chapter = $index")
                    val pages = PageLoader.loadPages(catalogue)
                    onResult?.invoke(pages)
                }
            }
        }

        /**
         * First step of loadContent's chain: keeps the current pages, then preloads the previous
         * chapter.
         */
        private fun ActionCallbackLoadChapter(currentCatalogue: BookCatalog, index: Int, isInit: Boolean, isReload: Boolean, isIndex: Boolean, allCatalogues: List<BookCatalog>?, readRequest: BookReadRequest): (List<TextPage>?) -> Unit =
        { curPages ->
            readRequest.loadChapter(currentCatalogue.preChapter, true,
                ActionCallbackLoadChapterNext(currentCatalogue, curPages, index, isInit, isReload, isIndex, allCatalogues, readRequest)
            )
        }

        /**
         * Second step: keeps the previous pages, then preloads the next chapter.
         */
        private fun ActionCallbackLoadChapterNext(currentCatalogue: BookCatalog, curPages: List<TextPage>?, index: Int, isInit: Boolean, isReload: Boolean, isIndex: Boolean, allCatalogues: List<BookCatalog>?, readRequest: BookReadRequest): (List<TextPage>?) -> Unit =
        { prevPages ->
            readRequest.loadChapter(currentCatalogue.nextChapter, true,
                ActionCallbackFinishLoadChapter(prevPages, curPages, index, isInit, isReload, isIndex, allCatalogues, readRequest)
            )
        }

        /**
         * Final step: builds and installs the window from the three page lists, the catalogue size
         * and the chapter number, then posts the outcome code.
         */
        private fun ActionCallbackFinishLoadChapter(prevPages: List<TextPage>?, curPages: List<TextPage>?, index: Int, isInit: Boolean, isReload: Boolean, isIndex: Boolean, allCatalogues: List<BookCatalog>?, readRequest: BookReadRequest): (List<TextPage>?) -> Unit =
        { nextPages ->
            val mTxtChapterCache = TextChapterCache(prevPages, curPages, nextPages,
                allCatalogues!!.size, index)
            readRequest.mTxtChapterCache = mTxtChapterCache
            LogUtils.d(readRequest.TAG, "Load Finish mTxtChapterCache = $mTxtChapterCache")
            if (mTxtChapterCache.curTxtChapter.isNullOrEmpty()) {
                // An empty current chapter fails the open even when its neighbours loaded.
                readRequest.loadStateLiveData.postValue(4)
            } else {
                // Flags are checked in order, so isInit wins when more than one is set.
                if (isInit) {
                    readRequest.loadStateLiveData.postValue(0)
                } else if (isReload) {
                    readRequest.loadStateLiveData.postValue(1)
                } else if (isIndex) {
                    readRequest.loadStateLiveData.postValue(2)
                }
            }
        }
    }
}
