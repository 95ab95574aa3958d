/*
 * Static helpers for text segmentation: h builds a GraphemeClusterSegmentFinder over the text and
 * paint, i casts its argument to SegmentFinder, and q has an empty body.
 */
package androidx.compose.foundation.text.input.internal;

import android.text.GraphemeClusterSegmentFinder;
import android.text.SegmentFinder;
import android.text.TextPaint;

public abstract class j {
    public static GraphemeClusterSegmentFinder h(CharSequence sequence, TextPaint paint) {
        return new GraphemeClusterSegmentFinder(sequence, paint);
    }

    public static SegmentFinder i(Object finder) {
        return (SegmentFinder) finder;
    }

    public static void q() {
    }
}
