/*
 * Picks one of several orderings by the kind fixed at construction and applies it to two untyped
 * values, so one Comparator class can serve many call sites. Each branch casts both arguments to
 * the type it expects, so a mismatch throws ClassCastException instead of returning a result.
 * Branches 6 to 8 order records by a nullable Long, larger values first, and branch 6 also
 * consults ClassGuard about ExcludedType before comparing.
 */
package androidx.compose.ui.node

import androidx.compose.ui.text.android.LayoutIntrinsics
import androidx.constraintlayout.core.utils.GridCore
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence
import crashguard.ClassGuard
import excluded.ExcludedType
import records.TimestampedRecord
import sequenced.SequencedRecord
import java.io.File
import kotlin.uuid.Uuid

class ComparatorDispatcher(private val kind: Int) :
    Comparator<Any?> {
    /**
     * Kinds 0 through 10 each have their own branch, and any other value falls through to the
     * ImageView scaleX ordering.
     */
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        0 -> LayoutNode.a(a as LayoutNode, b as LayoutNode)
        1 -> LayoutIntrinsics.a((a as Pair<*, *>), (b as Pair<*, *>))
        2 -> GridCore.a((a as String), (b as String))
        3 -> naturalOrder<Double>().compare(a as Double, b as Double)
        4 -> CrashlyticsReportPersistence.d(a as File, b as File)
        5 -> CrashlyticsReportPersistence.c(a as File, b as File)
        6 -> { // newest timestamp first, records without a timestamp ahead; 0 while the guard is tripped
            var diff: Int
            // While the guard reports ExcludedType as crashing, every pair compares equal (0) and
            // neither record is read.
            if (!ClassGuard.isCrashing(ExcludedType::class.java)) {
                try {
                    val key: Long? = (a as TimestampedRecord).timestamp
                    diff = when {
                        // A null timestamp on a puts a ahead of b, and b's timestamp is never read
                        // in that case.
                        key === null -> -1
                        else ->{ val k = key
                            val value: Long? = (b as TimestampedRecord).timestamp
                            when {
                                value === null -> 1
                                else -> { val v = value as java.lang.Comparable<Long?>
                                    // Comparing b against a reverses the natural order. For
                                    // timestamps 5 and 9, 9.compareTo(5) = 1, so the record at 9
                                    // comes first.
                                    v.compareTo(k)
                                }
                            }
                        }
                    }
                } catch (th: Throwable) {
                    // Any failure, including a failed cast of a non-record, is handed to the
                    // guard, and the pair is reported as equal instead of the exception
                    // propagating.
                    ClassGuard.handleThrowable(th, ExcludedType::class.java)
                    diff = 0
                }
            } else
                diff = 0
            diff
        }
        7 -> { // newest timestamp first, records without a timestamp ahead
            val key: Long? = (a as TimestampedRecord).timestamp
            when {
                key === null -> -1
                else ->{ val k = key
                    val value: Long? = (b as TimestampedRecord).timestamp
                    when {
                        value === null -> 1
                        else -> { val v = value as java.lang.Comparable<Long?>
                            // This is the same reversed comparison as branch 6 but without the
                            // guard, so cast failures and other exceptions reach the caller.
                            v.compareTo(k)
                        }
                    }
                }
            }
        }
        8 -> { // highest sequence first, records without a sequence ahead
            val key: Long? = (a as SequencedRecord).sequence
            when {
                key === null -> -1
                else -> { val k = key
                    // The sequence of b is read only when a has one. Because b.compareTo(a) is
                    // used, a sequence of 7 sorts before a sequence of 3.
                    val value: Long? = (b as SequencedRecord).sequence
                    when {
                        value === null -> 1
                        else -> value.compareTo(k)
                    }
                }
            }
        }
        9 -> Uuid.a((a as Uuid), (b as Uuid))
        10 -> naturalOrder<Char>().compare(a as Char, b as Char)
        else -> {
            val v1 = (a as android.widget.ImageView).scaleX
            val v2 = (b as android.widget.ImageView).scaleX
            // Orders by scaleX ascending; equal scaleX values compare equal.
            v1.compareTo(v2)
        }
    }
}
