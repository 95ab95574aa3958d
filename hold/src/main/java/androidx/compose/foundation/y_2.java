/*
 * Chooses between two no-argument helpers, IndicationKt.a for selector 0 and
 * OverscrollConfiguration_androidKt.a for any other, and captures nothing.
 */
package androidx.compose.foundation;

import kotlin.jvm.functions.Function0;

public final class y_2 implements Function0 {
    // Selects which lambda body invoke runs.
    public final int a;

    public y_2(int i) {
        this.a = i;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return IndicationKt.a();
            default:
                return OverscrollConfiguration_androidKt.a();
        }
    }
}
