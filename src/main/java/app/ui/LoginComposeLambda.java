/*
 * Composable restart callback for the login screen. A case number picks one of four login
 * sections, and that section is re-invoked with the stored flags.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.teltavik.helper.component.LoginActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoginComposeLambda implements Function2 {
    public final int caseIndex;
    public final LoginActivity activity;
    public final int changedFlags;

    /**
     * The case number is the last constructor argument even though its field comes first.
     */
    public LoginComposeLambda(LoginActivity activity, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        int changedFlags = this.changedFlags;
        LoginActivity activity = this.activity;
        int caseIndex = this.caseIndex;
        Composer composer = (Composer) composerObj;
        ((Integer) flagsObj).getClass();
        switch (caseIndex) {
            // Each branch sets bit 0 of the stored flags, the same force bit that
            // BookGroupItemLambda passes to shouldExecute, before the runtime adjusts them. For
            // example, stored flags 6 become 7.
            case 0:
                activity.OnLoginExpandView(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                {
                    activity.OnWelcomeArea(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    activity.OnLoginFrame(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                    return Unit.INSTANCE;
                }
            // Handles case 3 and any other unmatched number.
            default:
                activity.OnLoginCollapseView(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
