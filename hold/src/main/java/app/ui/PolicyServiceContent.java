/*
 * Wraps a PolicyServiceUI, a text string, changed flags and a selector as a two-argument Compose
 * lambda. It rebuilds a main title, a paragraph or a child title from the same text through static
 * methods on PolicyServiceUI.
 */
package app.ui;

import androidx.compose.runtime.Composer;

import com.teltavik.helper.component.PolicyServiceUI;

import kotlin.jvm.functions.Function2;

public final class PolicyServiceContent implements Function2 {
    public final PolicyServiceUI dialog;
    public final int changed;
    public final String text;
    public final int kind;

    public PolicyServiceContent(PolicyServiceUI policyServiceUI, String str, int i2, int i3) {
        this.kind = i3;
        this.dialog = policyServiceUI;
        this.text = str;
        this.changed = i2;
    }

    public final Object invoke(Object p0, Object p1) {
        // The second argument is ignored. Kind 0 builds the main title and 1 the paragraph
        // content, and every other value builds the child title.
        switch (this.kind) {
            case 0:
                return PolicyServiceUI.rebuildMainTitle(this.dialog, this.text, this.changed, (Composer) p0);
            case 1:
                return PolicyServiceUI.rebuildGraphContent(this.dialog, this.text, this.changed, (Composer) p0);
            default:
                return PolicyServiceUI.rebuildChildTitle(this.dialog, this.text, this.changed, (Composer) p0);
        }
    }
}
