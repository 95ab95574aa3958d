/*
 * Builds empty sparse containers on demand, with each invoke returning a new one: full 0 yields a
 * SparseIntArray and any other value a SparseArray, with one shared factory for each.
 */
package app.listener

import android.util.SparseArray
import android.util.SparseIntArray
import kotlin.jvm.internal.Lambda

class SparseContainerFactory(
    arity: Int,
    val full: Int,
        ) : Lambda<Any>(arity), () -> Any {
    override fun invoke(): Any {
        return when (full) {
            0 -> SparseIntArray()
            else -> SparseArray<Any>()
        }
    }

    companion object {
        @JvmField
        val sparseIntArrayFactory = SparseContainerFactory(0, 0)

        @JvmField
        val sparseArrayFactory = SparseContainerFactory(0, 1)
    }
}
