/*
 * Holds the five snapshot-backed values that rememberUpdatedSlingshot writes. Each starts at zero,
 * and because they are Compose state, setting one recomposes the code that reads it.
 */
package app.indicator;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.PrimitiveSnapshotStateKt;
import androidx.compose.runtime.SnapshotIntStateKt;

public final class SlingshotState {
    public final MutableIntState offset = SnapshotIntStateKt.mutableIntStateOf(0);
    public final MutableFloatState rotation = PrimitiveSnapshotStateKt.mutableFloatStateOf(0.0f);
    public final MutableFloatState arrowScale = PrimitiveSnapshotStateKt.mutableFloatStateOf(0.0f);
    public final MutableFloatState arcRadius = PrimitiveSnapshotStateKt.mutableFloatStateOf(0.0f);
    public final MutableFloatState progress = PrimitiveSnapshotStateKt.mutableFloatStateOf(0.0f);
}
