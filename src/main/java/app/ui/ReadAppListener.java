/*
 * Holds the reading activity for a page event listener, together with a timestamp and a loading
 * flag that start at 0 and false.
 */
package app.ui;

import com.teltavik.helper.component.ReadAppActivity;

import reader.PageEventListener;

// Page listener bound to the reading activity.
public final class ReadAppListener implements PageEventListener {
    public final ReadAppActivity activity;
    public long lastUpdate;
    public boolean isLoading;

    public ReadAppListener(ReadAppActivity activity) {
        this.activity = activity;
    }
}
