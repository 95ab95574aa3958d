/*
 * Holds four mutable corner radii and lets them pass through a Parcel; createFromParcel must read
 * in the same order writeToParcel writes.
 */
package shape

import android.os.Parcel
import android.os.Parcelable

class CornerRadii(
    var topLeft: Float,
    var topRight: Float,
    var bottomRight: Float,
    var bottomLeft: Float
) : Parcelable {

    /**
     * Write order is top-left, top-right, bottom-right, bottom-left, matching the constructor's
     * parameter order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(topLeft)
        dest.writeFloat(topRight)
        dest.writeFloat(bottomRight)
        dest.writeFloat(bottomLeft)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android uses to
     * rebuild it.
     */
    companion object CREATOR : Parcelable.Creator<CornerRadii> {
        override fun createFromParcel(parcel: Parcel): CornerRadii {
            return CornerRadii(parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat())
        }

        override fun newArray(size: Int): Array<CornerRadii?> {
            return arrayOfNulls(size)
        }
    }
}
