/*
 * Adapts a delegating node into a three-argument Kotlin function taking two Integers and a
 * Boolean, which it unboxes and passes with the node, cast by kind, to one of two static methods.
 */
package androidx.compose.foundation.text.input.internal;

import androidx.compose.ui.node.DelegatingNode;

import kotlin.jvm.functions.Function3;

public final class i implements Function3 {
    // Selects which call invoke() forwards to.
    public final int a;
    public final DelegatingNode b;

    public i(DelegatingNode delegatingNode, int kind) {
        this.a = kind;
        this.b = delegatingNode;
    }

    @Override
    public final Object invoke(Object first, Object second, Object flag) {
        int kind = this.a;
        // Unboxing runs before the switch, so a null or wrongly typed argument throws for every
        // kind; any kind other than 0, such as 1 or 5, takes the default.
        int intValue = ((Integer) first).intValue();
        int secondIntValue = ((Integer) second).intValue();
        boolean booleanValue = ((Boolean) flag).booleanValue();
        switch (kind) {
            case 0:
                return CoreTextFieldSemanticsModifierNode.i((CoreTextFieldSemanticsModifierNode) this.b, intValue, secondIntValue, booleanValue);
            default:
                return TextFieldDecoratorModifierNode.r((TextFieldDecoratorModifierNode) this.b, intValue, secondIntValue, booleanValue);
        }
    }
}
