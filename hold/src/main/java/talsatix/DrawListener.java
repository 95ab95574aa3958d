/*
 * On every draw pass of the view tree, posts a DrawTask carrying this listener to the UI thread
 * handler.
 */
package talsatix;

import android.view.View;
import android.view.ViewTreeObserver;

import draw.DrawTask;

import util.Util;

public final class DrawListener implements ViewTreeObserver.OnDrawListener {

    /**
     * The callback the posted task works with.
     */
    public final InitCallback owner;
    public final View view;

    public DrawListener(InitCallback initCallback, View view) {
        this.owner = initCallback;
        this.view = view;
    }

    @Override
    public final void onDraw() {
        Util.getUiThreadHandler().post(new DrawTask(this, this));
    }
}
