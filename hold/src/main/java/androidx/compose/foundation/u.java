/*
 * Wraps a captured modifier node b as a no-argument function. invoke casts b to the clickable,
 * marquee or scrolling-container node type that selector a names and passes it to that class's
 * helper.
 */
package androidx.compose.foundation;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

public final class u implements Function0 {
    // Selects which lambda body invoke runs.
    public final int a;
    public final Modifier.Node b;

    public u(int i, Modifier.Node node) {
        this.a = i;
        this.b = node;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return CombinedClickableNode.c((CombinedClickableNode) this.b);
            case 1:
                return MarqueeModifierNode$runAnimation$2.g((MarqueeModifierNode) this.b);
            default:
                return ScrollingContainerNode.a((ScrollingContainerNode) this.b);
        }
    }
}
