/*
 * Shrinks ViewPager2 pages by 0.2 per page of offset, never below 0.8, and pivots each page on the
 * edge facing the centre page.
 */
package com.teltavik.helper.component.widget;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class RecPageTransformer implements ViewPager2.PageTransformer {

    @Override
    public final void transformPage(View page, float position) {
        float scaleFactor = 0.19999999f;
        // Both sides reduce to 1 - 0.2·|position|: at -0.5 or 0.5 the scale is 0.9, and at ±2 it
        // is 0.6, which the clamp raises to 0.8.
        float scale = 1 + (position < 0 ? scaleFactor : -scaleFactor) * position;

        if (position < 0) {
            page.setPivotX(page.getWidth());
            page.setPivotY(page.getHeight() / 2f);
        } else {
            page.setPivotX(0f);
            page.setPivotY(page.getHeight() / 2f);
        }

        page.setScaleX(Math.max(scale, 0.8f));
        page.setScaleY(Math.max(scale, 0.8f));
    }
}
