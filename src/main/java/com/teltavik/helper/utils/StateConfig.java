/*
 * Holds a minimum, maximum, step and result callback exactly as passed; nothing checks that the
 * minimum is at most the maximum or that the step is positive.
 */
package com.teltavik.helper.utils;

import kotlin.jvm.functions.Function1;

public final class StateConfig {
    public final int minValue;
    public final int maxValue;
    public final int step;
    public final Function1 onResult;

    public StateConfig(int minValue, int maxValue, int step, Function1 onResult) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.step = step;
        this.onResult = onResult;
    }
}
