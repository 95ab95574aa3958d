/*
 * Binds a boolean and a decorator node into a function of one AnnotatedString, forwarding the
 * three values to one of three static methods on the node's class.
 */
package androidx.compose.foundation.text.input.internal;

import androidx.compose.ui.text.AnnotatedString;

import kotlin.jvm.functions.Function1;

public final class t implements Function1 {
    // Selects which call invoke() forwards to.
    public final int a;
    public final boolean b;
    public final TextFieldDecoratorModifierNode c;

    public t(boolean flag, TextFieldDecoratorModifierNode textFieldDecoratorModifierNode, int kind) {
        this.a = kind;
        this.b = flag;
        this.c = textFieldDecoratorModifierNode;
    }

    @Override
    public final Object invoke(Object text) {
        int kind = this.a;
        AnnotatedString annotatedString = (AnnotatedString) text;
        // Kinds 0 and 1 have cases; 2 and any other value go to b. A non-AnnotatedString argument
        // throws ClassCastException before the switch.
        switch (kind) {
            case 0:
                return TextFieldDecoratorModifierNode.i(this.b, this.c, annotatedString);
            case 1:
                return TextFieldDecoratorModifierNode.f(this.b, this.c, annotatedString);
            default:
                return TextFieldDecoratorModifierNode.b(this.b, this.c, annotatedString);
        }
    }
}
