// Stand-in for pager2banner (com.to.aboomy.pager2banner), which no registry here serves: only the members the app
// calls. The banner pages its adapter's items sideways on androidx ViewPager2 and keeps its indicator on the page shown.
package com.to.aboomy.pager2banner

import android.content.Context
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class Banner(context: Context) : RelativeLayout(context) {
    private val pager = ViewPager2(context)
    private var indicator: IndicatorView? = null

    /** Gives the indicator one dot a page whenever the adapter's items are replaced (UIBannerAdapter.setNewInstance). */
    private val pageCounter = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = showPages()
    }

    init {
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = showPages()
        })
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>): Banner {
        pager.adapter?.unregisterAdapterDataObserver(pageCounter)
        pager.adapter = adapter
        adapter.registerAdapterDataObserver(pageCounter)
        showPages()
        return this
    }

    /** Shows indicator over the pages, placed by its params. */
    fun setIndicator(indicator: IndicatorView): Banner {
        this.indicator?.let { removeView(it) }
        this.indicator = indicator
        addView(indicator, indicator.params ?: LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        showPages()
        return this
    }

    private fun showPages() {
        indicator?.show(pager.adapter?.itemCount ?: 0, pager.currentItem)
    }
}
