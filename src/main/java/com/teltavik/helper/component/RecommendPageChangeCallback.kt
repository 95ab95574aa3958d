/*
 * Copies the adapter item at each newly selected ViewPager2 page into the page's selectedBook
 * state, ignoring out-of-range positions.
 */
package com.teltavik.helper.component

import androidx.viewpager2.widget.ViewPager2

class RecommendPageChangeCallback(private val ui: RecommendPageUI) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        val item =
            ui.adapter.data.getOrNull(position)
        item?.let { ui.selectedBook.value = it }

    }
}
