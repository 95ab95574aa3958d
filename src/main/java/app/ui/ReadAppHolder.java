package app.ui;

import com.teltavik.helper.component.ReadAppActivity;

// Holds a reference to the reading activity.
public final class ReadAppHolder {
    /**
     * Set once at construction. The holder adds no behavior of its own.
     */
    public final ReadAppActivity activity;

    public ReadAppHolder(ReadAppActivity activity) {
        this.activity = activity;
    }
}
