/*
 * A MaterialTextView that reads countdown, max and unit layout attributes and offers setters for
 * them; setUnit rejects any unit outside 1 to 3.
 */
package com.easy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.google.android.material.textview.MaterialTextView;

import util.ToastUtils;

public class TimingTextView extends MaterialTextView {

    public TimingTextView(Context context) {
        // Each shorter constructor passes null attributes and then style 0 onward, so all
        // attribute reading happens in the three-argument constructor.
        this(context, null);
    }

    public TimingTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimingTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The attribute values are read but not applied.
        TypedArray a = context.obtainStyledAttributes(attrs, R$styleable.TimingTextView);
        // When an attribute is absent, these defaults apply: countdown false, max 60 and unit 3.
        a.getBoolean(R$styleable.TimingTextView_countdown, false);
        a.getInteger(R$styleable.TimingTextView_max, 60);
        a.getInt(R$styleable.TimingTextView_unit, 3);
        // Recycling returns the array for reuse, so nothing may be read from it afterward.
        a.recycle();
    }

    public void setCountDown(boolean countDown) {
    }


    public void setMax(int max) {
    }

    public void setUnit(int unit) {
        // Both bounds are inclusive, so 1 and 3 are accepted while 0 or 4 throw.
        if (unit <= 0 || unit > 3) {
            throw new IllegalArgumentException("unit value can only be between 1 and 3");
        }

    }

    public void setListener(ToastUtils toastUtils) {
    }
}
