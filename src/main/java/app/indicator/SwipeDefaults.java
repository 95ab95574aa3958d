/*
 * Holds a default padding of 4 and, at class load, builds a spring spec with damping ratio 1,
 * stiffness 50 and visibility threshold 0.001.
 */
package app.indicator;

import androidx.compose.animation.core.SpringSpec;
import androidx.compose.ui.unit.Dp;

public abstract class SwipeDefaults {
    public static final float DEFAULT_PADDING = 4.0f;

    static {
        new SpringSpec<>(1.0f, 50.0f, Float.valueOf(0.001f));
    }
}
