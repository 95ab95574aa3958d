/*
 * Wraps a Function0 callback in another Function0 whose invoke picks a route by the int type.
 * Types 0 to 3 each pass the callback to a different static helper on
 * BookReadRequest$downloadChapter$1 and return that helper's result. Type 4, type 5 and any other
 * value run the callback directly and return Unit.
 */
package com.teltavik.helper.client.request;

import com.teltavik.helper.component.BookLibraryActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionCallback implements Function0 {

    public final int type;

    public final Function0 callback;

    public ActionCallback(Function0 function0, int i) {
        this.type = i;
        this.callback = function0;
    }

    @Override
    public final Object invoke() {
        Function0 function0 = this.callback;
        switch (this.type) {
            case 0:
                return BookReadRequest$downloadChapter$1.invokeCallbackFour(function0);
            case 1:
                return BookReadRequest$downloadChapter$1.invokeCallbackThree(function0);
            case 2:
                return BookReadRequest$downloadChapter$1.invokeCallbackTwo(function0);
            case 3:
                return BookReadRequest$downloadChapter$1.invokeCallbackOne(function0);
            // Type 4 calls the callback without a null check, so it needs a non-null callback.
            // Type 5 and any other value skip a null callback and still return Unit.
            case 4:
                function0.invoke();
                return Unit.INSTANCE;
            case 5:
                int i = BookLibraryActivity.STABILITY_PARAMETERS;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            default:
                int i2 = BookLibraryActivity.STABILITY_PARAMETERS;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
