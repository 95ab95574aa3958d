/*
 * Packs a text field core node, an int, a Placeable and a MeasureScope into a one-argument
 * function that runs with a Placeable.PlacementScope, so values known at measure time are
 * available when placement calls it. invoke() passes all four plus that scope to one of two static
 * methods on the node's class.
 */
package androidx.compose.foundation.text.input.internal;

import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

public final class p implements Function1 {
    // Selects which call invoke() forwards to.
    public final int a;
    public final TextFieldCoreModifierNode b;
    public final int c;
    public final Placeable d;
    public final MeasureScope h;

    public p(TextFieldCoreModifierNode textFieldCoreModifierNode, int index, Placeable placeable, MeasureScope measureScope, int kind) {
        this.a = kind;
        this.b = textFieldCoreModifierNode;
        this.c = index;
        this.d = placeable;
        this.h = measureScope;
    }

    @Override
    public final Object invoke(Object scope) {
        int kind = this.a;
        Placeable.PlacementScope placementScope = (Placeable.PlacementScope) scope;
        // Kind 0 selects b; every other value, such as 1, selects a.
        switch (kind) {
            case 0:
                return TextFieldCoreModifierNode.b(this.b, this.c, this.d, this.h, placementScope);
            default:
                return TextFieldCoreModifierNode.a(this.b, this.c, this.d, this.h, placementScope);
        }
    }
}
