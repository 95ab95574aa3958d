/*
 * Re-runs one section of the NickPrefSaveActivity screen with the captured value as its changed
 * flags, and returns Unit.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

import com.teltavik.helper.component.NickPrefSaveActivity;

import kotlin.jvm.functions.Function2;

public final class NickPrefSaveLambda2 implements Function2 {
    // Selects which part of the screen is recomposed
    public final int variant;
    public final NickPrefSaveActivity activity;
    public final int index;

    public NickPrefSaveLambda2(NickPrefSaveActivity activity, int index, int variant) {
        this.variant = variant;
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        ((Number) rawChanged).intValue();
        // Variant 0 is the message list, 1 the submit button, 2 the tip area, and any other value
        // the flow layout.
        switch (this.variant) {
            case 0:
                // Each branch ORs in the lowest bit before updateChangedFlags, so a stored 4 is
                // passed as 5 and a stored 0 as 1; the composer's own changed value is not used.
                activity.OnMessageListView(composer, RecomposeScopeImplKt.updateChangedFlags(index | 1));
                return Unit.INSTANCE;
            case 1:
                activity.OnButtonSubmit(composer, RecomposeScopeImplKt.updateChangedFlags(index | 1));
                return Unit.INSTANCE;
            case 2:
                activity.OnSureTipArea(composer, RecomposeScopeImplKt.updateChangedFlags(index | 1));
                return Unit.INSTANCE;
            default:
                activity.OnFlowLayout(composer, RecomposeScopeImplKt.updateChangedFlags(index | 1));
                return Unit.INSTANCE;
        }
    }
}
