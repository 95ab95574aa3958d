/*
 * Immutable value type for the five dimensions of a swipe indicator, stored as plain floats
 * printed with a dp suffix. equals, hashCode and toString all cover the five fields, so instances
 * built from equal numbers behave as equal keys in maps and sets.
 */
package app.indicator;

import androidx.compose.ui.unit.Dp;

public final class SwipeIndicatorSizes {
    public final float size;
    public final float arcRadius;
    public final float strokeWidth;
    public final float arrowWidth;
    public final float arrowHeight;

    public SwipeIndicatorSizes(float size, float arcRadius, float strokeWidth, float arrowWidth, float arrowHeight) {
        this.size = size;
        this.arcRadius = arcRadius;
        this.strokeWidth = strokeWidth;
        this.arrowWidth = arrowWidth;
        this.arrowHeight = arrowHeight;
    }

    /**
     * Float.compare is used instead of ==, so two NaN fields count as equal while 0.0 and -0.0 do
     * not.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SwipeIndicatorSizes)) {
            return false;
        }
        SwipeIndicatorSizes swipeIndicatorSizes = (SwipeIndicatorSizes) obj;
        return Float.compare(this.size, swipeIndicatorSizes.size) == 0 && Float.compare(this.arcRadius, swipeIndicatorSizes.arcRadius) == 0 && Float.compare(this.strokeWidth, swipeIndicatorSizes.strokeWidth) == 0 && Float.compare(this.arrowWidth, swipeIndicatorSizes.arrowWidth) == 0 && Float.compare(this.arrowHeight, swipeIndicatorSizes.arrowHeight) == 0;
    }

    @Override
    public final int hashCode() {
        // A base-31 polynomial over the fields from size to arrowHeight; Float.hashCode follows
        // the same bit rules as Float.compare, which keeps hashing consistent with equals.
        return Float.hashCode(this.arrowHeight) + (Float.hashCode(this.arrowWidth) + (Float.hashCode(this.strokeWidth) + (Float.hashCode(this.arcRadius) + Float.hashCode(this.size) * 31) * 31) * 31) * 31;
    }

    @Override
    public final String toString() {
        // Each float is printed with ".dp" appended, so a size of 40 appears as "size=40.0.dp".
        StringBuilder builder = new StringBuilder("SwipeIndicatorSizes(size=");
        builder.append(this.size + ".dp").append(", arcRadius=");
        builder.append(this.arcRadius + ".dp").append(", strokeWidth=");
        builder.append(this.strokeWidth + ".dp").append(", arrowWidth=");
        builder.append(this.arrowWidth + ".dp").append(", arrowHeight=");
        builder.append(this.arrowHeight + ".dp");
        builder.append(')');
        return builder.toString();
    }
}
