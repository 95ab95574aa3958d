package androidx.compose.foundation.lazy;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.ComposeView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.teltavik.helper.component.EmailAppActivity;
import com.teltavik.helper.component.EmailSaveDialogUI;
import com.teltavik.helper.component.NickPrefSaveActivity;
import com.teltavik.helper.component.ResetPwdConversationUI;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import app.ui.AutoScrollSuspend;
import app.ui.ScrollToDensityOffset;

import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * Zero-argument callback holding three captured objects; a decides both which lambda runs and how
 * b, c and d are cast.
 */
public final class g implements Function0 {
    // Selects which lambda body invoke runs.
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;

    /**
     * The selector is the third parameter, so the arguments fill b, c, a and d in that order, and
     * the last one lands in d.
     */
    public g(Object obj, Object obj2, int i, Object obj3) {
        this.a = i;
        this.b = obj;
        this.c = obj2;
        this.d = obj3;
    }

    @Override
    public final Object invoke() {
        CharSequence charSequence = null;
        int i = this.a;
        Object obj = this.d;
        Object obj2 = this.b;
        Object obj3 = this.c;
        switch (i) {
            // Cases 0 to 4 were Compose and Lifecycle library lambdas (lazy list item provider, pager
            // item provider, bring-into-view, slot-table error context, dropUnlessStateIsAtLeast).
            // Those libraries run their own copies; no app code builds g with these selectors.
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                throw new UnsupportedOperationException("g: library lambda " + i);
            case 5:
                // Case 5 reads the e-mail from b and the second value from c, then writes the
                // result into d as a Boolean.
                // Valid when the e-mail has at least 6 characters and matches the pattern,
                // and the second value has 6 to 20 characters.
                boolean z = false;
                if (((String) ((MutableState) obj2).getValue()).length() >= 6) {
                    String str = (String) ((MutableState) obj2).getValue();
                    if (str != null) {
                        charSequence = StringsKt.trim(str);
                    }
                    if (charSequence != null && charSequence.length() != 0
                            && Pattern.matches("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", charSequence)) {
                        // The 6 to 20 bounds apply to the untrimmed value, so spaces count toward
                        // both limits.
                        if (((String) ((MutableState) obj3).getValue()).length() >= 6 && ((String) ((MutableState) obj3).getValue()).length() <= 20) {
                            z = true;
                        }
                    }
                }
                ((MutableState) obj).setValue(Boolean.valueOf(z));
                return Unit.INSTANCE;
            case 6:
                // Without onSave the save is skipped, but the keyboard on the view in d is still
                // hidden.
                Function1 function1 = ((EmailSaveDialogUI) obj2).onSave;
                if (function1 != null) {
                    function1.invoke(((MutableState) obj3).getValue());
                }
                KeyboardUtils.hideSoftInput((ComposeView) obj);
                return Unit.INSTANCE;
            case 7:
                // Each call builds a new scroll action from the state in c and the activity in d,
                // and launches it in the scope held by b.
                ScrollToDensityOffset scrollToOffsetAction = new ScrollToDensityOffset((ScrollState) obj3, (NickPrefSaveActivity) obj);
                BuildersKt.launch((CoroutineScope) obj2, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, scrollToOffsetAction);
                return Unit.INSTANCE;
            default:
                // Same as case 7, with the reset-password screen in d.
                AutoScrollSuspend autoScrollSuspend = new AutoScrollSuspend((ScrollState) obj3, (ResetPwdConversationUI) obj);
                BuildersKt.launch((CoroutineScope) obj2, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, autoScrollSuspend);
                return Unit.INSTANCE;
        }
    }
}
