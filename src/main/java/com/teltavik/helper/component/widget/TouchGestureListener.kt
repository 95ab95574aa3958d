/*
 * Turns raw touches on a VerticalSnapRecyclerView into two signals: the direction of the last
 * vertical fling and center taps. A vertical fling that starts over a child stores its direction
 * in recyclerView.scrollingForward, which the view's onScrollStateChanged reads once scrolling
 * stops. A single tap on a child calls listener.onCenterTap, unless it lands on one of the listed
 * controls inside the child's UILockView. Both overrides defer to the base class for their return
 * value.
 */
package com.teltavik.helper.component.widget

import android.view.GestureDetector
import android.view.MotionEvent
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavik.helper.R
import kotlin.math.abs
import loader.CoverLoader

class TouchGestureListener(
    val recyclerView: VerticalSnapRecyclerView,
    val listener: VerticalSnapRecyclerView.OnItemGestureListener
) : GestureDetector.SimpleOnGestureListener() {

    override fun onFling(
        event: MotionEvent?,
        e2: MotionEvent,
        f: Float,
        f1: Float
    ): Boolean {
        // The start event can be null, so the direction is only updated when it is present.
        event?.let {
            // The fling must start over a child and be more vertical than horizontal; for example,
            // a fling from (100, 800) to (160, 300) moves 500 vertically and 60 horizontally, so
            // it counts.
            if (recyclerView.findChildViewUnder(it.x, it.y) != null
                && (abs((it.y - e2.y).toDouble())
                        > abs((it.x - e2.x).toDouble()))
            ) {
                // Forward means the finger moved up the screen. In the example, 800 > 300 gives
                // true.
                recyclerView.scrollingForward = it.y > e2.y
            }
        }
        return super.onFling(event, e2, f, f1)
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        val touchChild = recyclerView.findChildViewUnder(e.x, e.y)
        if (touchChild != null) {
            // Taps on the lock view's controls are handled by those controls
            try {
                // Only BaseViewHolder children are checked for a lock view; other holders fall
                // through to the center tap.
                val viewHolder = recyclerView.getChildViewHolder(touchChild) as? BaseViewHolder
                if (viewHolder != null) {
                    val rView: UILockView? = viewHolder.getViewOrNull(R.id.r_view)
                    if (rView != null && (CoverLoader.isTouchInView(rView.payButton, e)
                                || CoverLoader.isTouchInView(rView.autoSwitchView, e)
                                || CoverLoader.isTouchInView(rView.switchLayout, e)
                                || CoverLoader.isTouchInView(rView.limitTextView, e)
                                || CoverLoader.isTouchInView(rView.costLayout, e)
                                || CoverLoader.isTouchInView(rView.viaFailComposeView, e))
                    ) {
                        // The tap belongs to the lock view control, so onCenterTap is skipped.
                        return super.onSingleTapUp(e)
                    }
                }
            } catch (e: Exception) {
            }

            // Any exception during the lock view lookup is swallowed, so the tap is then treated
            // as a center tap.
            recyclerView.getChildAdapterPosition(touchChild)
            listener.onCenterTap()
        }
        return super.onSingleTapUp(e)
    }
}
