/*
 * Dispatches one callback into the reading screen, picking the branch by the type fixed at
 * construction. Each branch casts the untyped argument to the type it expects, so a value of the
 * wrong type throws at the cast. Branches work on the activity's dialogs, adapter and
 * bookReadRequest. Type 0 hands an Int state to processBookState, which rebuilds the chapter pages
 * and picks a scroll position, and each of its branches dismisses the rotate dialog first, even
 * when it returns early.
 */
package app.ui

import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.teltavik.helper.client.bean.BookDescBean
import com.teltavik.helper.component.ReadAppActivity
import com.teltavik.helper.component.widget.VerticalSnapRecyclerView
import com.teltavik.helper.utils.AppSessionUtils

/**
 * 阅读状态回调
 *
 * [type] 决定处理哪一种回调
 */
class ReadStateCallback(private val activity: ReadAppActivity, private val type: Int) :
    Function1<Any?, Unit> {
    override fun invoke(obj: Any?) {
        when (type) {
            // A null argument is allowed here and reaches processBookState's else branch.
            0 -> processBookState(obj as Int?)
            1 -> activity.menuDialog.contentState.value =
                (obj as BookDescBean).onBookshelf

            2 -> {activity.contentAdapter.notifyDataSetChanged()}
            3 -> {activity.timeView?.text = obj as String}
            4 -> {
                activity.showRotateDialog()
                activity.bookReadRequest.reloadCatalog(
                    obj as Int,
                    true)}
            5 -> {
                obj as Int
                activity.dismissRotateDialog()}
            6 -> {
                // Unlike type 4, this reloads without showing the rotate dialog first.
                activity.bookReadRequest.reloadCatalog(
                    obj as Int,
                    true)}
            7 -> {
                obj as Int
                activity.dismissRotateDialog()}
            8->{
                val isAutoUnlockSuccess = obj as Boolean
                // A failed auto-unlock under unlock method 1 or 3 closes auto-unlock for this book
                // only when AppSessionUtils has a saved flag for it; every other outcome just
                // redraws the pages.
                if (!isAutoUnlockSuccess && (activity.bookReadRequest.useUnlockMethod == 1 || activity.bookReadRequest.useUnlockMethod == 3)){
                    if (AppSessionUtils.getSavedFlag(activity.bookId)){
                        activity.bookReadRequest.closeAutoUnlock(activity.bookId)
                    }else{
                        activity.contentAdapter.notifyDataSetChanged()
                    }
                }else{
                    activity.contentAdapter.notifyDataSetChanged()
                }
            }
            else -> {
                // Any type outside 0 to 8 runs the multi-unlock request for the current chapter,
                // passing the Int argument and a new ReadTimeCallbacks bound to the same activity.
                activity.showRotateDialog()
                activity.multiUnlockRequest.executeMultiBak(
                    activity.bookId,
                    activity.bookReadRequest.currentChapter,
                    obj as Int,ReadTimeCallbacks(activity))
            }
        }
    }

    /**
     * States 0, 1 and 2 redraw only when the current chapter text and book description are
     * present, 3 needs only the cache, and 4, null or any other value just closes the dialog.
     */
    private fun processBookState(state: Int?) {
        when (state) {
            0 -> {
                activity.dismissRotateDialog()
                // The safe call makes isNullOrEmpty true when the cache itself is null, so the !!
                // reads below run only after this check has passed.
                if (activity.bookReadRequest.mTxtChapterCache?.curTxtChapter.isNullOrEmpty() || activity.bookReadRequest.descResult.value == null
                ) {
                    return
                }
                activity.refreshTxtChapters(activity.bookReadRequest.mTxtChapterCache!!)
                activity.timeView?.alpha = 0.5f
                activity.giftFrame?.visibility = View.VISIBLE
                // State 0 jumps to the position from getDetailPosition, sets the time view to half
                // opacity and shows the gift frame.
                val position = activity.bookReadRequest.getDetailPosition()
                LogUtils.i("prevChapterPageSize = ${activity.bookReadRequest.mTxtChapterCache!!.prevChapterPageSize}")
                LogUtils.i("curChapterPageSize = ${activity.bookReadRequest.mTxtChapterCache!!.curChapterPageSize}, position = $position")
                activity.recyclerView?.scrollToPosition(position)
                activity.showPageInfo(position)
            }
            2 -> {
                activity.dismissRotateDialog()
                if (activity.bookReadRequest.mTxtChapterCache?.curTxtChapter.isNullOrEmpty() || activity.bookReadRequest.descResult.value == null
                ) {
                    return
                }
                activity.refreshTxtChapters(activity.bookReadRequest.mTxtChapterCache!!)
                // The target index equals the previous chapter's page count; for example, 5 pages
                // before it gives index 5.
                val position = activity.bookReadRequest.mTxtChapterCache!!.prevChapterPageSize
                activity.recyclerView?.scrollToPosition(position)
                activity.showPageInfo(position)
            }
            3 -> {
                activity.dismissRotateDialog()
                // Only the cache is checked, so this branch runs even when curTxtChapter is empty.
                if (activity.bookReadRequest.mTxtChapterCache == null || activity.bookReadRequest.descResult.value == null
                ) {
                    return
                }
                // 刷新前记下当前显示的页面，刷新后再定位回去
                val currentAdapterData = activity.contentAdapter.data.getOrNull(activity.currentPosition)
                activity.refreshTxtChapters(activity.bookReadRequest.mTxtChapterCache!!)
                LogUtils.d("滚动之前显示的页面:$currentAdapterData")
                if (currentAdapterData != null) {
                    // indexOf matches by equality, so the same page is found in the rebuilt list;
                    // a page that was at 7 and is now at 3 restores to 3, and -1 falls back to
                    // prevChapterPageSize.
                    val position = activity.contentAdapter.data.indexOf(currentAdapterData)
                    if (position != -1) {
                        activity.recyclerView?.restoreScrollPosition(position)
                    } else {
                        LogUtils.i("prevChapterPageSize = ${activity.bookReadRequest.mTxtChapterCache!!.prevChapterPageSize}")
                        LogUtils.i("curChapterPageSize = ${activity.bookReadRequest.mTxtChapterCache!!.curChapterPageSize}, position = ${activity.bookReadRequest.mTxtChapterCache!!.prevChapterPageSize}")
                        activity.recyclerView?.scrollToPosition(activity.bookReadRequest.mTxtChapterCache!!.prevChapterPageSize)
                    }
                } else {
                    // getOrNull gave null because currentPosition was outside the old data, such
                    // as an empty list.
                    LogUtils.i("prevChapterPageSize = ${activity.bookReadRequest.mTxtChapterCache!!.prevChapterPageSize}")
                    LogUtils.i("curChapterPageSize = ${activity.bookReadRequest.mTxtChapterCache!!.curChapterPageSize}, position = ${activity.bookReadRequest.mTxtChapterCache!!.prevChapterPageSize}")
                    activity.recyclerView?.scrollToPosition(activity.bookReadRequest.mTxtChapterCache!!.prevChapterPageSize)
                }
            }
            1 -> {
                activity.dismissRotateDialog()
                if (activity.bookReadRequest.mTxtChapterCache?.curTxtChapter.isNullOrEmpty() || activity.bookReadRequest.descResult.value == null
                ) {
                    return
                }
                activity.refreshTxtChapters(activity.bookReadRequest.mTxtChapterCache!!)
                // State 1 keeps the current position and only refreshes the page info.
                activity.showPageInfo(activity.currentPosition)
            }
            4 -> {
                activity.dismissRotateDialog()
            }
            else -> {
                activity.dismissRotateDialog()
            }
        }
    }
}
