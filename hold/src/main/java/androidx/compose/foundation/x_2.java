/*
 * Gathers stateless one-argument functions over unrelated types, from placement scopes and Android
 * views to semantics receivers. Selector a picks the helper, and the argument must match the type
 * that branch casts to.
 */
package androidx.compose.foundation;

import android.content.Context;
import android.view.SurfaceView;
import android.view.TextureView;

import androidx.compose.runtime.CompositionLocalAccessorScope;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

public final class x_2 implements Function1 {
    // Selects which lambda body invoke runs.
    public final int a;

    public x_2(int i) {
        this.a = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return ImageKt$Image$1$1.a((Placeable.PlacementScope) obj);
            case 1:
                // Case 1 takes a boxed Long and the default branch takes a boxed Integer. Both
                // casts let null through without unboxing it.
                return MagnifierNode$onAttach$1.g((Long) obj);
            case 2:
                return AndroidExternalSurface_androidKt.b((SurfaceView) obj);
            case 3:
                return AndroidExternalSurface_androidKt.c((Context) obj);
            case 4:
                return AndroidExternalSurface_androidKt.f((TextureView) obj);
            case 5:
                return BorderKt.b((ContentDrawScope) obj);
            case 6:
                return OverscrollKt.a((CompositionLocalAccessorScope) obj);
            case 7:
                return ProgressSemanticsKt.b((SemanticsPropertyReceiver) obj);
            // Selector 8 and any value outside 0 to 7 end here.
            default:
                return ScrollState.c((Integer) obj);
        }
    }
}
