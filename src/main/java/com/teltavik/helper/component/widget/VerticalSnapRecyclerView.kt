/*
 * A vertical RecyclerView for reading pages that snaps one item into place per scroll. It also
 * publishes the screen-derived page size to PageLoader. Touches go through OnItemGestureListener
 * to TouchGestureListener, which sets scrollingForward on flings and calls onCenterTap on taps;
 * onCenterTap toggles the activity's menu dialog. onScrolled tracks the newly shown page, while
 * onScrollStateChanged acts when scrolling stops: it loads the neighboring chapter at an edge, or
 * prefetches one when the visible page needs it. Both reach the activity by casting
 * onPageEventListener to ReadAppListener. They share its isLoading flag: an edge load sets it, and
 * a page change in onScrolled clears it.
 */
package com.teltavik.helper.component.widget

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.teltavik.helper.R
import com.teltavik.helper.component.RecommendComposeDialogUI
import config.PageLoader
import reader.PageEventListener
import ui.ContentLoadAction
import android.content.Intent
import com.teltavik.helper.component.BookDescActivity
import app.ui.ReadAppDismissAction
import app.ui.ReadAppListener
import app.ui.ReadActivityAction
import app.utils.AppUtils2

class VerticalSnapRecyclerView @JvmOverloads constructor(
    mContext: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(mContext, attrs, defStyle), LifecycleObserver {
    /**
     * The adapter position last treated as the current page. onScrolled, scrollToPosition and
     * restoreScrollPosition write it, and the edge check in onScrollStateChanged compares against
     * it.
     */
    var lastSelectedPosition = 0
    var onPageEventListener: PageEventListener? = null
    /**
     * Set to 0 when the first child's top is at 0, otherwise to that child's bottom.
     * restoreScrollPosition uses it as the offset.
     */
    var scrollOffset = 0
    /**
     * Written by TouchGestureListener.onFling; true when the last vertical fling moved up the
     * screen.
     */
    var scrollingForward = false

    val linearLayoutManager: LinearLayoutManager

    init {
        val heightAll = ScreenUtils.getScreenHeight()
        val headerBarHeight = ConvertUtils.dp2px(44F)
        val bottomNavHeight = BarUtils.getNavBarHeight()


        this.overScrollMode = View.OVER_SCROLL_NEVER
        // Snaps so that a single item settles in view after each scroll or fling.
        PagerSnapHelper().attachToRecyclerView(this)
        PageLoader.viewWidth = ScreenUtils.getScreenWidth()
        // Example: a 2400 px screen with a 120 px nav bar and a 44 dp header of 132 px at 3x
        // density gives pages 2148 px tall.
        PageLoader.pageHeight = heightAll - bottomNavHeight - headerBarHeight
        linearLayoutManager = LinearLayoutManager(mContext)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        setLayoutManager(linearLayoutManager)
        addOnItemTouchListener(object : OnItemGestureListener(mContext) {
            private val recyclerView = this@VerticalSnapRecyclerView

            // onPageEventListener must be a ReadAppListener; the cast throws otherwise.
            override fun onCenterTap() {
                recyclerView.onPageEventListener?.let {
                    val readListener = it as ReadAppListener
                    // Ignore taps that follow the previous one too closely
                    if (System.currentTimeMillis() - readListener.lastUpdate >= 800L) {
                        readListener.lastUpdate = System.currentTimeMillis()
                        val activity = readListener.activity
                        try {
                            // Toggles the menu. dismissAllowingStateLoss avoids the exception a
                            // normal dismiss throws after the activity state is saved, and any
                            // failure is only printed.
                            if (activity.menuDialog.isVisible) {
                                activity.menuDialog.dismissAllowingStateLoss()
                            } else {
                                val dialog = activity.menuDialog
                                dialog.show(activity.supportFragmentManager, "MenuDialog")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        })
    }

    /**
     * Scrolls so that the item sits scrollOffset pixels from the top. It records the position so
     * that onScrolled, which only reacts when the last visible position differs from
     * lastSelectedPosition, does not handle it again as a new page.
     */
    fun restoreScrollPosition(position: Int) {
        val offset = scrollOffset
        lastSelectedPosition = position
        if (linearLayoutManager != null) {
            scrollOffset = offset
            linearLayoutManager.scrollToPositionWithOffset(position, offset)
        } else {
            super.scrollToPosition(position)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops any fling still running once the view leaves the window.
        stopScroll()
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        // The work below runs only once scrolling has settled.
        if (state != SCROLL_STATE_IDLE) {
            return
        }
        val lastCompletelyVisiblePosition = linearLayoutManager.findLastCompletelyVisibleItemPosition()
        // The edge branch runs only when the list cannot scroll further in the fling direction and
        // the last completely visible item is still lastSelectedPosition. Example:
        // scrollingForward true, canScrollVertically(1) false, both positions 7.
        if (((!scrollingForward || canScrollVertically(1))
                        && (scrollingForward || canScrollVertically(-1)))
                || (lastSelectedPosition != lastCompletelyVisiblePosition)
        ) {
        } else {
            onPageEventListener?.let {
                val readListener = it as ReadAppListener
                // Set before loading so the prefetch step later in this same call is skipped.
                readListener.isLoading = true
                val activity = readListener.activity
                LogUtils.d("onPageCannotScroll position = " + lastCompletelyVisiblePosition + ", isNext = " + scrollingForward
                        + ", textPage = " + activity.contentAdapter.data.getOrNull(lastCompletelyVisiblePosition))
                // At the end, the last chapter shows the recommendation dialog and any other
                // chapter loads the next one. At the start, the previous chapter loads unless this
                // is the first.
                if (scrollingForward) {
                    if (activity.bookReadRequest.isLastBookChapter()) {
                        val bookId = activity.bookId
                        val bundle = Bundle()
                        bundle.putInt("ARG_KEY_BOOK_ID", bookId)
                        // On dismiss the dialog runs ReadAppDismissAction. Its content listener
                        // finishes the activity, and picking a book opens BookDescActivity for
                        // that book's id.
                        val ui = RecommendComposeDialogUI()
                        ui.arguments = bundle
                        ui.dismissListener = { ReadAppDismissAction(true, activity, 0)() }
                        ui.contentListener = { activity.finish() }
                        ui.itemClickListener = { book ->
                            activity.startActivity(Intent(activity, BookDescActivity::class.java).putExtra("KEY_BOOK_ID", book.bookId))
                        }
                        ui.show(activity.supportFragmentManager, "RecommendComposeDialogUI")
                    } else {
                        activity.bookReadRequest.loadNextContent(ContentLoadAction(true, activity, 1), { ReadActivityAction(activity, 11)() })
                    }
                } else if (!activity.bookReadRequest.isFirstBookChapter()) {
                    activity.bookReadRequest.loadPrevContent(ContentLoadAction(true, activity, 0), { ReadActivityAction(activity, 10)() })
                }
            }
        }
        // Prefetch step, skipped while isLoading is true.
        val lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition()
        if (lastVisiblePosition != -1) {
            onPageEventListener?.let {
                val readListener = it as ReadAppListener
                if (!readListener.isLoading) {
                    val activity = readListener.activity
                    val page = activity.contentAdapter.data.getOrNull(lastVisiblePosition)
                    if (page != null) {
                        val mTxtChapterCache = activity.bookReadRequest.mTxtChapterCache
                        LogUtils.d("onPageIdleSelect position = " + lastVisiblePosition + ", curChapter = "
                                + mTxtChapterCache?.curChapter + ", page = " + page)
                        activity.bookReadRequest.currentChapter = page.chapter
                        val request = activity.bookReadRequest
                        val title = page.title
                        request.currentTitle = title ?: ""
                        // -1: chapter before the loaded ones, 1: chapter after them
                        val chapterIndex = activity.bookReadRequest.chapterIndex(page.chapter)
                        // Example: 1 loads the next chapter and -1 loads the previous one; any
                        // other value loads nothing.
                        if (chapterIndex != -1) {
                            if (chapterIndex == 1) {
                                activity.bookReadRequest.loadNextContent(ContentLoadAction(false, activity, 1), { ReadActivityAction(activity, 11)() })
                            }
                        } else {
                            activity.bookReadRequest.loadPrevContent(ContentLoadAction(false, activity, 0), { ReadActivityAction(activity, 10)() })
                        }
                    }
                }
            }
        }
    }


    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        // Calls with no vertical movement change nothing.
        if (dy == 0) {
            return
        }
        val firstChild = getChildAt(0)
        if (firstChild != null) {
            scrollOffset = if (firstChild.top == 0) 0 else firstChild.bottom
        }
        val lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition()
        // Only a change of the last visible position counts as a page change.
        if (lastVisiblePosition == -1 || lastSelectedPosition == lastVisiblePosition) {
            return
        }
        lastSelectedPosition = lastVisiblePosition
        onPageEventListener?.let {
            val readListener = it as ReadAppListener
            // Clears the flag an edge load set, so the idle prefetch works again.
            readListener.isLoading = false
            val activity = readListener.activity
            activity.currentPosition = lastVisiblePosition
            // Direct indexing; the position must exist in the adapter data.
            val page = activity.contentAdapter.data[lastVisiblePosition]
            activity.bookReadRequest.currentChapter = page.chapter
            val request = activity.bookReadRequest
            val title = page.title
            request.currentTitle = title ?: ""
            activity.showPageInfo(lastVisiblePosition)
            activity.chapter = page.chapter
            activity.bookReadRequest.setContents(activity.bookReadRequest.currentChapter)
            // Only these chapter numbers send a tracking event through AppUtils2; the rest send
            // none.
            when (activity.bookReadRequest.currentChapter) {
                1 -> AppUtils2.trackAdjustEvent(R.string.reading_chapter_num1)
                2 -> AppUtils2.trackAdjustEvent(R.string.reading_chapter_num2)
                3 -> AppUtils2.trackAdjustEvent(R.string.reading_chapter_num3)
                4 -> AppUtils2.trackAdjustEvent(R.string.reading_chapter_num4)
                5 -> AppUtils2.trackAdjustEvent(R.string.reading_chapter_num5)
                6 -> AppUtils2.trackAdjustEvent(R.string.reading_chapter_num6)
                10 -> AppUtils2.trackAdjustEvent(R.string.reading_chapter_num10)
                15 -> AppUtils2.trackAdjustEvent(R.string.reading_chapter_num15)
                20 -> AppUtils2.trackAdjustEvent(R.string.reading_chapter_num20)
                50 -> AppUtils2.trackAdjustEvent(R.string.reading_chapter_num50)
                100 -> AppUtils2.trackAdjustEvent(R.string.reading_chapter_num100)
            }
        }
    }

    /**
     * Keeps lastSelectedPosition in step so the jump is not handled again as a page change in
     * onScrolled.
     */
    override fun scrollToPosition(position: Int) {
        lastSelectedPosition = position
        super.scrollToPosition(position)
    }

    /**
     * Passes each intercepted event to the gesture detector and returns false, so the RecyclerView
     * keeps scrolling normally and children still receive touches. Subclasses supply onCenterTap,
     * which TouchGestureListener calls.
     */
    abstract inner class OnItemGestureListener(context: Context) : SimpleOnItemTouchListener() {
        val gestureDetector: GestureDetector = GestureDetector(
            context, TouchGestureListener(this@VerticalSnapRecyclerView, this)
        )

        abstract fun onCenterTap()
        final override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            gestureDetector.onTouchEvent(e)
            return false
        }
    }
}
