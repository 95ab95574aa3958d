/*
 * When invoked, passes the captured string to the captured callback and returns Unit, discarding
 * the callback's own result.
 */
package app.ui;

import com.teltavik.helper.component.BookSearchActivity;
import com.teltavik.helper.component.MeDelAccountUI;
import com.teltavik.helper.component.NickPrefSaveActivity;
import com.teltavik.helper.component.ResetPwdConversationUI;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SearchStringAction implements Function0 {
    // Selects the screen this action belongs to
    public final int variant;
    public final Function1 callback;
    public final String value;

    public SearchStringAction(int variant, String value, Function1 callback) {
        this.variant = variant;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // The value may be null; it is passed through unchanged.
        String str = value;
        Function1 function1 = callback;
        // All four branches make the same call, so the variant does not change behaviour; a null
        // callback throws NullPointerException here.
        switch (variant) {
            case 0:
                function1.invoke(str);
                return kotlin.Unit.INSTANCE;
            case 1:
                function1.invoke(str);
                return kotlin.Unit.INSTANCE;
            case 2:
                function1.invoke(str);
                return kotlin.Unit.INSTANCE;
            default:
                function1.invoke(str);
                return kotlin.Unit.INSTANCE;
        }
    }
}
