/*
 * Hosts the book reader: a snapping vertical list of text pages, a status strip with time and page
 * info, a dismissible tip banner in Compose, and a loading dialog. onCreate reads the book id,
 * chapter and index flag from the Intent, wires adapter and event callbacks, applies the saved
 * background, then asks bookReadRequest for the book; loaded chapters come back through
 * refreshTxtChapters, and page changes come back through showPageInfo. Each shown page restarts
 * the per-page timing in updatePageTimer, which shares the timer, timerTask and pageTimerJob
 * fields with cancelTimer and onDestroy. onPause saves progress for the page worked out by
 * currentPage, and onRestart reapplies the background only when needRefreshBackground was set.
 */
package com.teltavik.helper.component

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.ViewCompat
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.gyf.immersionbar.ImmersionBar
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.teltavik.helper.R
import com.teltavik.helper.client.entity.ReadBackground
import com.teltavik.helper.client.entity.TextChapterCache
import com.teltavik.helper.client.entity.TextPage
import com.teltavik.helper.client.request.BookLibraryRequest
import com.teltavik.helper.client.request.BookProgressRequest
import com.teltavik.helper.client.request.BookReadRequest
import com.teltavik.helper.client.request.ReadTimeRequest
import com.teltavik.helper.component.widget.AppHelper
import com.teltavik.helper.component.widget.BookContentAdapter
import com.teltavik.helper.component.widget.EventCode
import com.teltavik.helper.component.widget.VerticalSnapRecyclerView
import com.teltavik.helper.foundation.BaseRotateDialog
import com.teltavik.helper.utils.AppSessionUtils
import com.teltavik.helper.utils.ImageHelper
import com.teltavik.helper.utils.ImageHelper.clickable
import com.teltavik.helper.utils.EventTracker
import com.teltavik.helper.utils.BookReadEventDispatcher
import app.ui.ReadAppHolder
import app.ui.ReadAppListener
import app.ui.ReadStateCallback
import app.ui.DateRefreshLoop
import app.ui.delayedReadAppAction
import app.ui.ReadActivityAction
import com.teltavik.helper.client.request.MultiUnlockRequest
import app.ui.ReadTimeCallbacks
import config.TextPaints
import constants.PreferenceKeys
import config.AppConfig
import timers.PageTimerTask
import java.text.SimpleDateFormat
import java.util.HashSet
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 阅读框架入口页面
 */
class ReadAppActivity : AppCompatActivity() {

    /**
     * Paging list whose lastSelectedPosition drives currentPage; null until onCreate binds views,
     * so every use goes through a null check.
     */
    var recyclerView: VerticalSnapRecyclerView? = null
    private var topView: LinearLayout? = null
    private var backgroundView: FrameLayout? = null
    private var bottomView: FrameLayout? = null
    private var bottomTextInfo: TextView? = null
    var composeViaTip: ComposeView? = null
    var timeView: TextView? = null
    private var rootView: ConstraintLayout? = null

    var giftFrame: FrameLayout? = null

    /**
     * Created on first use; the tag matches the one passed to show, so both refer to the same
     * fragment entry.
     */
    private val rotateDialog by lazy {
        BaseRotateDialog.restoredOrNew(supportFragmentManager, "ReadingRotateDialog")
    }

    /**
     * Book from the KEY_BOOK_ID extra, 0 when the extra is missing.
     */
    var bookId: Int = 0
    private var showIndex: Boolean = false

    // 当前页面位置下标
    var currentPosition: Int = 0
    /**
     * Starts at 1, the KEY_CHAPTER default, and the unlock callback overwrites it with the chapter
     * being unlocked.
     */
    var chapter: Int = 1

    /**
     * Only its changes matter: applyBackground flips it so the tip banner recomposes and reads its
     * colors again from isNightMode.
     */
    private val isDarkMode = mutableStateOf(value = false)

    val readTimeRequest by lazy { ReadTimeRequest(this) }

    // 展示内容适配器
    val contentAdapter by lazy { BookContentAdapter() }

    val bookReadRequest by lazy { BookReadRequest(this) }
    private val bookProgressRequest by lazy { BookProgressRequest(this) }
    private val bookLibraryRequest by lazy { BookLibraryRequest(this) }
    val chapterRequestLazy = lazy(ReadActivityAction(this, 3))
    val bookLibraryRequestLazy = lazy(ReadActivityAction(this, 2))
    val multiUnlockRequest by lazy { ReadActivityAction(this, 4)() as MultiUnlockRequest }

    val payDialog by lazy { BuyComposeDialogUI() }

    val menuDialog by lazy {
        MenuDialogFragmentUI()
    }

    var pendingText = ""

    /**
     * Main-thread scope for pageTimerJob; the SupervisorJob keeps one failed child from cancelling
     * the rest.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * 24-hour hours and minutes in the device locale.
     */
    val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    private var pageLoadJob: Job? = null
    /**
     * Set true just before the refresh loop starts and false in onDestroy before that loop's job
     * is cancelled.
     */
    var isActive = false

    @Composable
    private fun OnComposeViaView() {
        // Reading the state here subscribes this composable, so a flip in applyBackground redraws
        // the banner.
        val isNightMode_ = isDarkMode.value

        val tipBackGroundColor =
            if (isNightMode()) R.color.cr_333333 else R.color.cr_ffe4e0  // 浅红色#FFE4E0|深色#333333
        val viaTextColor =
            if (isNightMode()) R.color.cr_999999 else R.color.black_80  // 半透明深色（浅色模式）/浅灰#999999（夜间模式）
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(75.dp)
        ) {
            // 底部 Column（背景 + left-center 文本）
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(75.dp)
                    .background(
                        color = colorResource(tipBackGroundColor),
                        shape = RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp)
                    )
                    .clickable({}, true),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                // The 45 dp end padding keeps the text clear of the 25 dp close box in the top-end
                // corner.
                Text(
                    text = AppSessionUtils.getLocalizedString(R.string.tx_allow_via_one),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, end = 45.dp),
                    color = colorResource(viaTextColor),
                    fontSize = 12.sp,
                    fontFamily = FontFamily(
                        Font(R.font.manrope_medium)
                    )
                )
            }

            // 右上角关闭
            Box(
                modifier = Modifier
                    .size(25.dp)
                    .align(Alignment.TopEnd)
                    .padding(start = 0.dp, top = 5.dp, end = 5.dp, bottom = 0.dp)
                    .clickable({ composeViaTip?.visibility = View.GONE }, true),
                contentAlignment = Alignment.TopStart
            ) {
                // Close icon picked per theme; tapping its box hides the whole ComposeView, not
                // just this content.
                ImageHelper.LoadLocalImageFitCenter(
                    modifier = Modifier.size(20.dp),
                    drawableId = if (isNightMode()) {
                        R.drawable.ic_via_close_night
                    } else {
                        R.drawable.ic_via_close
                    }
                )
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Night mode means the saved background color is exactly #171717; with no saved value the
         * #f5f5f5 default is used, so the answer is false.
         */
        fun isNightMode(): Boolean {
            val readBgInfo = SPUtils.getInstance().getString(PreferenceKeys.READ_READING_BG)
            val readingBg = if (TextUtils.isEmpty(readBgInfo)) {
                ReadBackground(
                    Color.parseColor("#f5f5f5"),
                    Color.parseColor("#222222")
                )
            } else {
                GsonUtils.fromJson(readBgInfo, ReadBackground::class.java)
            }
            return readingBg.bgColor == Color.parseColor("#171717")
        }

        // 进入建议窗口
        fun sendToSuggest(context: ReadAppActivity) {
            // Joins the previous and current page so the suggestion screen gets context; at
            // position 3 it sends pages 2 and 3, and at position 0 the previous part is empty, so
            // the text starts with a space.
            val topText = if (context.currentPosition > 0) {
                val page = context.contentAdapter.data.getOrNull(context.currentPosition - 1)
                page?.getContent() ?: ""
            } else {
                ""
            }
            val currentText =
                context.contentAdapter.data.getOrNull(context.currentPosition)?.getContent()
                    ?: ""
            val concatThreeStrings = "$topText $currentText"
            val bookId = context.bookId
            // Chapter comes from the request's currentChapter, not from the chapter field of this
            // activity.
            val bookIndex = context.bookReadRequest.currentChapter

            val intent =
                Intent(context, ReadSuggestActivity::class.java)
            intent.putExtra("KEY_PARAM1", bookId)
            intent.putExtra("KEY_PARAM2", bookIndex)
            intent.putExtra("KEY_PARAM3", concatThreeStrings)
            context.startActivity(intent)
        }
    }

    // 释放计时器
    fun cancelTimer() {
        // Cancels the task, then the Timer; the finally block clears both even if cancel throws,
        // so updatePageTimer builds a fresh Timer next time, since a cancelled java.util.Timer
        // accepts no more tasks.
        try {
            timerTask?.cancel()
            timer?.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            timerTask = null
            timer = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the session flag is set it is cleared and the launch screen restarts in a cleared
        // task; the early return skips all setup, so onDestroy later finds null timers and jobs.
        if (AppSessionUtils.ready) {
            AppSessionUtils.ready = false
            val intent = Intent(this, AppLaunchUI::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            return
        }
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR

        ImmersionBar.with(this)
            .statusBarColor(R.color.transparent)
            .init()

        setContentView(R.layout.activity_app_read)

        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        insetsController.hide(WindowInsetsCompat.Type.statusBars())

        rootView = findViewById(R.id.cl_root_view)
        recyclerView = findViewById(R.id.snap_recycler_view)
        topView = findViewById(R.id.top_view)
        bottomView = findViewById(R.id.bottom_view)
        bottomTextInfo = findViewById(R.id.bottom_text_info)
        backgroundView = findViewById(R.id.et_background)
        composeViaTip = findViewById<ComposeView>(R.id.compose_via_tip)
        giftFrame = findViewById(R.id.frame_gift)

        timeView = findViewById(R.id.et_time)
        // Time label starts fully transparent and the gift frame hidden; other code must reveal
        // them.
        timeView?.alpha = 0f
        giftFrame?.visibility = View.GONE
        // Pads only the top of the root with the status-bar inset; with the status bar hidden just
        // above, getInsets normally reports 0 for it, so the padding stays 0 while it is hidden.
        rootView?.let { v ->
            ViewCompat.setOnApplyWindowInsetsListener(v) { view, insets ->
                // 获取系统状态栏（StatusBar）区域的 Insets
                val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                // 获取系统状态栏（StatusBar）区域的高度
                val statusBarHeight = statusBarInsets.top

                view.setPadding(
                    0, // 左
                    statusBarHeight, // 上
                    0, // 右
                    0 // 下
                )

                insets
            }
        }

        // 设置Recycler属性
        recyclerView?.let { recycler ->
            contentAdapter.unlockCallback = { _: Int, chapter: Int, _: Boolean ->
                // 保存获取的章节信息
                this.chapter = chapter
                bookReadRequest.openAutoUnlock(bookId) {
                    // Runs in the openAutoUnlock completion, so the chapter is unlocked only after
                    // auto-unlock is switched on.
                    bookReadRequest.unlockChapter(
                        bookId,
                        chapter, ReadStateCallback(this, 6), ReadStateCallback(this, 7)
                    ) // 释放章节锁
                }
            }
            // A lock page whose balance falls short opens the buy sheet.
            contentAdapter.buyCallback = { ReadActivityAction(this, 12)() }
            // Banner is shown when the adapter asks, and hidden again on request or when a type-0
            // page is shown.
            contentAdapter.showComposeViaCallback={
                // 显示
                val findViewById = findViewById<ComposeView>(R.id.compose_via_tip)
                findViewById.visibility=View.VISIBLE
                findViewById.findViewById<ComposeView>(R.id.compose_via_tip).visibility=View.VISIBLE
            }
            contentAdapter.hiddenComposeViaCallback={
               findViewById<ComposeView>(R.id.compose_via_tip).visibility=View.GONE
            }
            recycler.adapter = contentAdapter

            // Page-change events are handled by ReadAppListener; the adapter must be set first so
            // it has pages to report.
            recycler.onPageEventListener = ReadAppListener(this)
        }

        menuDialog.listener = ReadAppHolder(this)

        // The lock page's pay button unlocks its chapter; its help icon shows the bonus tip.
        AppHelper.instance.observe(this) { code, data, _ ->
            when (code) {
                // Only a TextPage payload unlocks its chapter; any other payload or event code is
                // ignored.
                EventCode.approach -> (data as? TextPage)?.let { page ->
                    bookReadRequest.unlockChapter(bookId, page.chapter, ReadStateCallback(this, 4), ReadStateCallback(this, 5))
                }
                EventCode.viaText -> ReadActivityAction(this, 13)()
            }
        }

        // Taps on the gift frame are debounced to one per 500 ms.
        giftFrame?.let { frame ->
            ClickUtils.applyGlobalDebouncing(frame, 500L) {
                // 跳转激励激励观看
                gotoIncentivePage(
                    this,
                    beginParam = "",
                    endParam = ""
                )
            }
        }

        composeViaTip?.let { compose ->
            compose.setContent {
                OnComposeViaView()
            }
        }

        // 初始化背景颜色
        val readBgInfo = SPUtils.getInstance().getString(PreferenceKeys.READ_READING_BG)
        // Same default and parsing as isNightMode, so the banner and the page colors agree on the
        // saved value.
        val readingBg = if (TextUtils.isEmpty(readBgInfo)) {
            ReadBackground(
                Color.parseColor("#f5f5f5"),
                Color.parseColor("#222222")
            )
        } else {
            GsonUtils.fromJson(readBgInfo, ReadBackground::class.java)
        }
        applyBackground(readingBg)

        // Draws edge to edge under a black navigation bar with light icons turned off; contrast
        // enforcement exists only from Android Q.
        window?.apply {
            // 允许内容绘制到导航栏下方
            WindowCompat.setDecorFitsSystemWindows(this, false)

            // 获取 WindowInsetsController（统一管理图标颜色）
            val insetsController = WindowInsetsControllerCompat(this, decorView)

            // 设置导航栏背景色为黑色（#000000）
            navigationBarColor = Color.BLACK
            // 关闭导航栏的对比度保护
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                isNavigationBarContrastEnforced = false
            }

            // 设置导航栏图标为浅色（显示白色图标，适配黑色背景）
            insetsController.isAppearanceLightNavigationBars = false
        }

        // 初始化参数
        bookId = intent?.getIntExtra("KEY_BOOK_ID", 0) ?: 0
        // Defaults: chapter 1 and showIndex false when the extras are missing.
        chapter = intent?.getIntExtra("KEY_CHAPTER", 1) ?: 1
        showIndex = intent?.getBooleanExtra("KEY_INDEX_FLAG", false) ?: false

        // 初始化观察者
        bookReadRequest.let { request ->
            request.loadStateLiveData.observe(this) { ReadStateCallback(this, 0)(it) }
            // Observers are registered before getBookDesc below, so loading state and book data
            // reach their callbacks.
            request.descResult.observe(this) { ReadStateCallback(this, 1)(it) }
            // Closing auto-unlock also closes the loading dialog.
            request.closeAutoUnlockSuccessEvent.observe(this) {
                dismissRotateDialog()
            }
        }

        // 显示加载弹窗
        showRotateDialog()

        // tBookId is set before loading because onPause later saves progress under it.
        bookReadRequest.tBookId = bookId
        bookReadRequest.getBookDesc(bookId, chapter, showIndex)

        // 获取用户阅读时间配置
        readTimeRequest.queryReadTimeLists(ReadTimeCallbacks(this))

        // 获取奖励解锁状态
        bookReadRequest.getBonusUnlockState(bookId)

        bookLibraryRequest.updateLibraryFlag(bookId)

        // Callback passed each tick to the loop started below.
        val observer = ReadStateCallback(this, 3)

        // 每秒回调一次，直到页面销毁
        isActive = true
        // Loop runs on the IO dispatcher; onDestroy clears isActive and cancels this job to stop
        // it.
        pageLoadJob = CoroutineScope(Dispatchers.IO + SupervisorJob()).launch(Dispatchers.IO + SupervisorJob()) {
            DateRefreshLoop(this@ReadAppActivity, 1000, observer)(this)
        }

        val bookIdStr = bookId.toString()

        // 从缓存中获取bookId值并且匹配,如果能匹配表示此书符合条件,则进行验证
        val pendingBookIds = EventTracker.getPendingBookIds()
        // Dispatches the read event only for a book in the pending list, not yet in the
        // BOOK_AUTHENTICATION set, and with a stored link parameter.
        if (pendingBookIds.isNotEmpty() &&
            pendingBookIds.contains(bookIdStr)
        ) {
            // Empty set by default, so a first read of a pending book always passes the check.
            val bookIdCaches =
                SPUtils.getInstance().getStringSet(PreferenceKeys.BOOK_AUTHENTICATION, HashSet<String>())
            if (!bookIdCaches.contains(bookIdStr)) {
                val linkParam = EventTracker.loadLinkParam()
                linkParam?.let {
                    EventTracker.scope.launch {
                        BookReadEventDispatcher(
                            it,
                            bookIdStr
                        ).dispatch()
                    }
                }
            }
        }

        // Reports a reading-start event to Adjust, using the string resource as the event token;
        // userId is empty when no account is stored.
        val bookInfo = AppSessionUtils.getUserAccount()
        val builder = AdjustEvent(Utils.getApp().getString(R.string.reading_start))
        builder.addCallbackParameter("userId", bookInfo?.userId?.toString() ?: "")
        Adjust.trackEvent(builder)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops the refresh loop first, then the per-page timer and job.
        try {
            isActive = false
            pageLoadJob?.cancel()
            pageLoadJob = null
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 释放定时器
        cancelTimer()
        // 释放计数日志
        pageTimerJob?.cancel()
        pageTimerJob = null
        // Hands brightness back to the system and resets the shared level to 127f, since AppConfig
        // outlives this screen.
        AppConfig.useSystemBrightness = true
        AppConfig.brightnessLevel = 127f
    }

    /**
     * Saves chapter and percent of the current page; nothing is sent when no page is loaded, since
     * currentPage is then null.
     */
    override fun onPause() {
        super.onPause()
        // 更新进度
        this.currentPage?.let { page ->
            bookProgressRequest.updateReadProgress(
                bookReadRequest.tBookId,
                page.chapter,
                page.percent
            )
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Background and layout are rebuilt only when another screen set the flag; the flag is
        // cleared on every restart.
        if (needRefreshBackground) {
            // 初始化背景颜色
            val readBgInfo = SPUtils.getInstance().getString(PreferenceKeys.READ_READING_BG)
            val readingBg = if (TextUtils.isEmpty(readBgInfo)) {
                ReadBackground(
                    Color.parseColor("#f5f5f5"),
                    Color.parseColor("#222222")
                )
            } else {
                GsonUtils.fromJson(readBgInfo, ReadBackground::class.java)
            }
            applyBackground(readingBg)
            // Re-lays out the text after the paint colors change.
            bookReadRequest.restartLayout()
        }
        needRefreshBackground = false

        // 尝试刷新下金币信息
        bookReadRequest.getBonusUnlockState(bookId, ReadStateCallback(this, 8))
    }

    // 是否需要刷新背景色
    var needRefreshBackground = false

    /**
     * Timer and task that updatePageTimer creates lazily and cancelTimer clears.
     */
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    /**
     * Per-page job, replaced on each page change and cancelled in onDestroy.
     */
    private var pageTimerJob: Job? = null

    /**
     * Colors the top, body and bottom views and the labels, and rewrites the shared primary and
     * secondary paints so pages draw in the new text color.
     */
    fun applyBackground(readingBg: ReadBackground) {
        topView?.setBackgroundColor(readingBg.bgColor)
        backgroundView?.setBackgroundColor(readingBg.bgColor)
        bottomView?.setBackgroundColor(readingBg.bgColor)
        timeView?.setTextColor(readingBg.textColor)
        bottomTextInfo?.setTextColor(readingBg.textColor)
        // Page info is always drawn at half opacity, whatever the theme.
        bottomTextInfo?.alpha = 0.5f
        // Flipped rather than set, because the banner reads its real colors from isNightMode; the
        // flip only forces it to recompose.
        isDarkMode.value = !isDarkMode.value

        // 修改画笔颜色
        TextPaints.primaryPaint().apply {
            this.color = readingBg.textColor
        }
        TextPaints.secondaryPaint().apply {
            this.color = readingBg.textColor
        }
        // Full rebind so every visible page is redrawn with the recolored paints.
        contentAdapter.notifyDataSetChanged()
    }

    // 刷新章节数据
    fun refreshTxtChapters(data: TextChapterCache) {
        // Pages are joined in order previous, current, next; null parts are skipped, so an
        // all-null cache gives an empty list.
        val tmpList = CopyOnWriteArrayList<TextPage>()
        LogUtils.d("refreshTxtChapters textChapters = $data")

        data.prevTxtChapter?.let {
            tmpList.addAll(it)
        }
        data.curTxtChapter?.let {
            tmpList.addAll(it)
        }
        data.nextTxtChapter?.let {
            tmpList.addAll(it)
        }

        // The list is built fresh on every call, so the adapter always gets it and rebinds
        // everything.
        if (tmpList !== contentAdapter.data) {
            contentAdapter.data = tmpList
            contentAdapter.notifyDataSetChanged()
        }
    }

    // Closes the reader's menu panel.
    fun dismissPanel() = menuDialog.dismissAllowingStateLoss()

    // Rewarded-ad page behind the gift: ad services are not rebuilt here, so nothing opens.
    @Suppress("UNUSED_PARAMETER")
    private fun gotoIncentivePage(activity: ReadAppActivity, beginParam: String, endParam: String) = Unit

    // 当前显示的页面；位于首项时取上一章的页数作为下标
    private val currentPage: TextPage?
        get() {
            // On the first list item the index comes from prevChapterPageSize, so with 12 such
            // pages the lookup uses index 12; elsewhere it is the last selected position, and an
            // out-of-range index gives null.
            var index = 0
            val recycler = recyclerView
            // A null recycler skips this branch and the else branch then leaves the index at 0.
            if (recycler != null && recycler.lastSelectedPosition == 0) {
                val chapterCache = bookReadRequest.mTxtChapterCache
                if (chapterCache != null) {
                    index = chapterCache.prevChapterPageSize
                }
            } else {
                recyclerView?.let {
                    index = it.lastSelectedPosition
                }
            }
            return contentAdapter.data.getOrNull(index)
        }

    fun showRotateDialog() {
        try {
            // Shows only when not already added, since adding the same fragment twice throws;
            // ARG_KEY_STATUSBAR is passed true in the arguments.
            if (!rotateDialog.isAdded) {
                val bundle = Bundle().apply {
                    putBoolean("ARG_KEY_STATUSBAR", true)
                }
                rotateDialog.arguments = bundle
                rotateDialog.show(supportFragmentManager, "ReadingRotateDialog")
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Dismisses only a visible dialog; dismissAllowingStateLoss also works after the state has
     * been saved.
     */
    fun dismissRotateDialog() {
        try {
            // 关闭加载提示弹窗
            if (rotateDialog.isVisible) {
                rotateDialog.dismissAllowingStateLoss()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    // 计数日志处理逻辑
    private fun updatePageTimer(textPage: TextPage) {
        // Each page change cancels the previous page's job first, so at most one runs.
        pageTimerJob?.cancel()
        pageTimerJob = null

        // 类型为 1 的页面不进行计数统计
        if (textPage.type == 1) {
            cancelTimer()
            return
        }

        // One Timer is shared across pages: PageTimerTask runs at once and then every 1000 ms
        // until cancelTimer.
        if (timer == null) {
            timer = Timer()
            timerTask = PageTimerTask(this).also {
                timer?.schedule(it, 0, 1000)
            }
        }

        // Runs on the main scope; it is cancelled at the next page change or in onDestroy.
        pageTimerJob = scope.launch {
            delayedReadAppAction()
        }
    }

    fun showPageInfo(position: Int) {
        try {
            // A position outside the loaded pages returns silently without touching the timer.
            val pageTxt = contentAdapter.data.getOrNull(position) ?: return

            val progress = pageTxt.progress
            val title = pageTxt.title
            // 仅类型为 0 的页面显示页码及标题
            if (pageTxt.type == 0) {
                bottomTextInfo?.text = "$progress-$title"
                composeViaTip?.visibility = View.GONE
                bottomView?.visibility = View.VISIBLE
            } else {
                bottomTextInfo?.text = ""
                bottomView?.visibility = View.GONE
            }
            // Every shown page, whatever its type, goes through updatePageTimer.
            pageTxt.let { updatePageTimer(it) }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
