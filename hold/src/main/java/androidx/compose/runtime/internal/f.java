/*
 * Turns a composable call and its arguments into a restart lambda taking a Composer and a changed
 * value: the constructor stores a target, seven arguments and a changed mask, and invoke() replays
 * the call with them. Kind 1 replays EmailAppActivity.OnDecorBasicTextFieldSignOut, the default
 * replays the method of the same name on ResetPwdConversationUI, and kind 0 throws.
 */
package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

import com.teltavik.helper.component.EmailAppActivity;
import com.teltavik.helper.component.ResetPwdConversationUI;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class f implements Function2 {
    // Selects which call invoke() forwards to.
    public final int a;
    public final Object c;
    public final Object d;
    public final Object h;
    public final Object i;
    public final Object j;
    public final Object k;
    public final Object l;
    public final Object m;
    /**
     * Holds the changed argument, the constructor's second-last parameter, while a holds kind, the
     * last one; swapping them at a construction site selects the wrong branch.
     */
    public final int b;

    public f(Object target, Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, int changed, int kind) {
        this.a = kind;
        this.c = target;
        this.d = arg0;
        this.h = arg1;
        this.i = arg2;
        this.j = arg3;
        this.k = arg4;
        this.l = arg5;
        this.m = arg6;
        this.b = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.a) {
            case 0:
                // The Compose runtime's own restart lambda (ComposableLambdaImpl with seven
                // arguments); the runtime runs its own copy, and no app code builds f with kind 0.
                throw new UnsupportedOperationException("f: library lambda");
            case 1:
                Composer composer = (Composer) composerArg;
                // Fields c to m must match these types in this order; the casts run before the
                // call, so a wrong type throws ClassCastException.
                EmailAppActivity activity = (EmailAppActivity) this.c;
                String phoneNumberValue = (String) this.d;
                String verificationCodeValue = (String) this.h;
                String newPasswordValue = (String) this.i;
                Function1 onPhoneNumberValueChange = (Function1) this.j;
                Function1 onVerificationCodeValueChange = (Function1) this.k;
                Function1 onNewPasswordValueChange = (Function1) this.l;
                Function0 onSignOut = (Function0) this.m;
                // The changedArg given to invoke() is not read; the stored mask with its low bit
                // set by | 1, the Compose force flag, goes through updateChangedFlags, so a stored
                // 6 becomes 7 and the replayed call runs rather than skips.
                activity.OnDecorBasicTextFieldSignOut(phoneNumberValue, verificationCodeValue, newPasswordValue, onPhoneNumberValueChange, onVerificationCodeValueChange, onNewPasswordValueChange, onSignOut, composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            default:
                // Same field layout as kind 1 but with a ResetPwdConversationUI target; any kind
                // other than 0 or 1, such as 2, lands here.
                Composer screenComposer = (Composer) composerArg;
                ResetPwdConversationUI screen = (ResetPwdConversationUI) this.c;
                String binaryString = (String) this.d;
                String decimalString = (String) this.h;
                String hexString = (String) this.i;
                Function1 binaryChange = (Function1) this.j;
                Function1 decimalChange = (Function1) this.k;
                Function1 hexChange = (Function1) this.l;
                Function0 onBack = (Function0) this.m;
                screen.OnDecorBasicTextFieldSignOut(binaryString, decimalString, hexString, binaryChange, decimalChange, hexChange, onBack, screenComposer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
        }
    }
}
