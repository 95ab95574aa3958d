/*
 * Maps a single untyped argument to a result chosen by the kind fixed at construction, so one
 * Function1 class can stand in for many separate lambdas. Most branches forward to a helper after
 * casting the argument, so an argument of the wrong type throws ClassCastException. Branches 25
 * and 26 answer questions about a Resources object, and the last two filter coroutine context
 * elements by type.
 */
package androidx.compose.ui.text

import android.content.Context
import android.content.res.Resources
import androidx.compose.foundation.text.contextmenu.ProcessTextApi23Impl
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.FontListFontFamilyTypefaceAdapter
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.ShadowViewInfo_androidKt
import androidx.compose.ui.tooling.ViewInfo
import androidx.compose.ui.tooling.ViewInfoUtil_androidKt
import androidx.savedstate.serialization.SavedStateConfig_androidKt
import com.google.firebase.sessions.FirebaseSessionsComponent
import coroutines.ReentrantContextElement
import coroutines.ScopeContextElement
import androidx.datastore.core.CorruptionException
import kotlin.coroutines.CoroutineContext

class FunctionDispatcher1(private val kind: Int) :
    Function1<Any?, Any?> {
    /**
     * Kinds 0 to 12 pass the argument uncast, leaving type checks to the called helper. Kinds 0 to
     * 28 are explicit, and any other kind takes the ReentrantContextElement filter.
     */
    override fun invoke(agrument: Any?): Any? = when (kind) {
        0 -> SaversKt.h(agrument)
        1 -> SaversKt.r(agrument)
        2 -> SaversKt.x(agrument)
        3 -> SaversKt.t(agrument)
        4 -> SaversKt.s(agrument)
        5 -> SaversKt.R(agrument)
        6 -> SaversKt.z(agrument)
        7 -> SaversKt.H(agrument)
        8 -> SaversKt.f(agrument)
        9 -> SaversKt.q(agrument)
        10 -> Savers_androidKt.e(agrument)
        11 -> Savers_androidKt.c(agrument)
        12 -> Savers_androidKt.a(agrument)
        13 -> FontFamilyResolverImpl.c(agrument as TypefaceResult.Immutable)
        14 -> FontFamilyResolverImpl.b(agrument as TypefaceResult.Immutable)
        15 -> FontListFontFamilyTypefaceAdapter.a(agrument as TypefaceRequest)
        16 -> TextFieldValue.b(agrument)
        17 -> ShadowViewInfo_androidKt.c(agrument as Pair<*, *>)
        18 -> ViewInfoUtil_androidKt.e(agrument as ViewInfo)
        19 -> ViewInfoUtil_androidKt.d(agrument as ViewInfo)
        20 -> ViewInfoUtil_androidKt.a(agrument as ViewInfo)
        21 -> ViewInfoUtil_androidKt.c(agrument as ViewInfo)
        22 -> ViewInfoUtil_androidKt.b(agrument as ViewInfo)
        23 -> SavedStateConfig_androidKt.a(agrument as List<*>)
        24 -> FirebaseSessionsComponent.MainModule.Companion.c(agrument as CorruptionException)
        25 -> {
            // The cast only checks the argument's type, so the answer is true for any Resources.
            agrument as Resources
            true
        }
        26 -> {
            // Only the night bits of uiMode are compared, so any other night setting in the
            // configuration yields false.
            val resources = agrument as Resources
            // true when the configuration is in night mode
            (resources.configuration.uiMode and 0x30) == 32
        }
        27 -> ProcessTextApi23Impl.a(agrument as Context)
        // The first cast throws if the argument is not a context element. The safe cast then
        // yields the element when it is a ScopeContextElement and null otherwise.
        28 -> (agrument as CoroutineContext.Element) as? ScopeContextElement
        else -> (agrument as CoroutineContext.Element) as? ReentrantContextElement
    }
}
