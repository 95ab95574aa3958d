package app.indicator;

import androidx.compose.foundation.z_2;
import androidx.compose.ui.unit.Dp;

/**
 * Five Dp dimensions stored as raw floats; equality, hashing and text all go through Dp helpers.
 */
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

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SwipeIndicatorSizes)) {
            return false;
        }
        SwipeIndicatorSizes swipeIndicatorSizes = (SwipeIndicatorSizes) obj;
        // All five fields are compared with Dp equality, in the same set used by hashCode.
        return Dp.equals_impl0(this.size, swipeIndicatorSizes.size) && Dp.equals_impl0(this.arcRadius, swipeIndicatorSizes.arcRadius) && Dp.equals_impl0(this.strokeWidth, swipeIndicatorSizes.strokeWidth) && Dp.equals_impl0(this.arrowWidth, swipeIndicatorSizes.arrowWidth) && Dp.equals_impl0(this.arrowHeight, swipeIndicatorSizes.arrowHeight);
    }

    @Override
    public final int hashCode() {
        // Mixes in the same five fields that equals compares, so equal sizes produce equal hashes.
        return Dp.hashCode_impl(this.arrowHeight) + z_2.b(this.arrowWidth, z_2.b(this.strokeWidth, z_2.b(this.arcRadius, Dp.hashCode_impl(this.size) * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("SwipeIndicatorSizes(size=");
        // The opening text already ends in "size=", so each call pairs a field value with the
        // label that follows it.
        android.support.v4.media.a_2.z(builder, ", arcRadius=", this.size);
        android.support.v4.media.a_2.z(builder, ", strokeWidth=", this.arcRadius);
        android.support.v4.media.a_2.z(builder, ", arrowWidth=", this.strokeWidth);
        android.support.v4.media.a_2.z(builder, ", arrowHeight=", this.arrowWidth);
        // The last field has no label after it, so it is appended directly before the closing
        // parenthesis.
        builder.append((Object) Dp.toString_impl(this.arrowHeight));
        builder.append(')');
        return builder.toString();
    }
}
