/*
 * Holds one text field decorator node and exposes it as a no-argument function, where the int kind
 * picks which of fourteen static targets invoke() calls with that node. Kinds 0 and 1 reach the g
 * methods of two nested function classes, and kinds 2 to 12 and the default reach methods on the
 * node class itself.
 */
package androidx.compose.foundation.text.input.internal;

import kotlin.jvm.functions.Function0;

public final class v implements Function0 {
    // Selects which call invoke() forwards to.
    public final int a;
    public final TextFieldDecoratorModifierNode b;

    public v(TextFieldDecoratorModifierNode textFieldDecoratorModifierNode, int kind) {
        this.a = kind;
        this.b = textFieldDecoratorModifierNode;
    }

    @Override
    public final Object invoke() {
        // The node is the only captured state, so each call sees whatever the node holds at call
        // time; kind 13 and any value outside 0 to 12 fall to g.
        switch (this.a) {
            case 0:
                return TextFieldDecoratorModifierNode$pointerInputNode$1$1$1$2.g(this.b);
            case 1:
                return TextFieldDecoratorModifierNode$startInputSession$1$1.g(this.b);
            case 2:
                return TextFieldDecoratorModifierNode.u(this.b);
            case 3:
                return TextFieldDecoratorModifierNode.A(this.b);
            case 4:
                return TextFieldDecoratorModifierNode.n(this.b);
            case 5:
                return TextFieldDecoratorModifierNode.a(this.b);
            case 6:
                return TextFieldDecoratorModifierNode.q(this.b);
            case 7:
                return TextFieldDecoratorModifierNode.x(this.b);
            case 8:
                return TextFieldDecoratorModifierNode.e(this.b);
            case 9:
                return TextFieldDecoratorModifierNode.c(this.b);
            case 10:
                return TextFieldDecoratorModifierNode.y(this.b);
            case 11:
                return TextFieldDecoratorModifierNode.m(this.b);
            case 12:
                return TextFieldDecoratorModifierNode.o(this.b);
            default:
                return TextFieldDecoratorModifierNode.g(this.b);
        }
    }
}
