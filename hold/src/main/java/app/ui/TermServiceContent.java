/*
 * Composes one piece of the terms of service screen from the captured text and size. Variant 0
 * renders a title, 1 renders body content, and any other value renders a child title, all through
 * static helpers on the UI object. The int Compose passes at call time is ignored.
 */
package app.ui;

import androidx.compose.runtime.Composer;

import com.teltavik.helper.component.TermServiceUI;

import kotlin.jvm.functions.Function2;

public final class TermServiceContent implements Function2 {
    public final int variant;
    public final TermServiceUI ui;
    public final String text;
    public final int size;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object num) {
        Composer $composer = (Composer) composer;
        switch (this.variant) {
            case 0:
                return TermServiceUI.recomposeTitle(this.ui, this.text, this.size, $composer);
            case 1:
                return TermServiceUI.recomposeContent(this.ui, this.text, this.size, $composer);
            default:
                return TermServiceUI.recomposeChildTitle(this.ui, this.text, this.size, $composer);
        }
    }

    public TermServiceContent(TermServiceUI ui, String text, int size, int variant) {
        this.variant = variant;
        this.ui = ui;
        this.text = text;
        this.size = size;
    }
}
