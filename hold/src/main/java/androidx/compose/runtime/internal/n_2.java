package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

import com.teltavik.helper.component.EmailAppActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable callback with five captured arguments and a stored mask. Kind 0 forwards to the
 * lambda implementation, and any other kind goes to the sign-in field builder.
 */
public final class n_2 implements Function2 {
    // Selects which call invoke() forwards to.
    public final int a;
    public final Object c;
    public final Object d;
    public final Object h;
    public final Object i;
    public final Object j;
    public final Object k;
    public final int b;

    public n_2(Object target, Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, int changed, int kind) {
        this.a = kind;
        this.c = target;
        this.d = arg0;
        this.h = arg1;
        this.i = arg2;
        this.j = arg3;
        this.k = arg4;
        this.b = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.a) {
            case 0:
                // Both the stored mask b and the caller's changed value reach this call.
                // The Compose runtime's own restart lambda (ComposableLambdaImpl with five
                // arguments); the runtime runs its own copy, and no app code builds n_2 with kind 0.
                throw new UnsupportedOperationException("n_2: library lambda");
            default:
                // This path reads the composer but ignores changedArg. Only the stored mask b is
                // passed, after the callbacks and before the composer.
                Composer composer = (Composer) composerArg;
                EmailAppActivity activity = (EmailAppActivity) this.c;
                String passwordValue = (String) this.d;
                String emailValue = (String) this.h;
                Function1 onPasswordValueChange = (Function1) this.i;
                Function1 onEmailValueChange = (Function1) this.j;
                Function0 onSignIn = (Function0) this.k;
                activity.OnDecorBasicTextFieldSignIn(passwordValue, emailValue, onPasswordValueChange, onEmailValueChange, onSignIn, composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
        }
    }
}
