// runCoroutine is kotlinx.coroutines' own undispatched start, written against its internal members
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.utils

import android.app.Activity
import android.os.Build
import android.view.View
import app.ui.HomeBannerAction
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.blankj.utilcode.util.Utils
import com.teltavik.helper.utils.AppSessionUtils
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.unboxState
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.capturedKClass
import java.util.concurrent.Future
import java.util.concurrent.ExecutionException
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.reflect.KClass

object AppUtils2 {
    @JvmField
    var lastAdValue: String = ""

    @JvmField
    var lastQuery: String = ""

    /**
     * Gives the KClass captured by the descriptor, or null when the descriptor captures none.
     */
    @OptIn(ExperimentalSerializationApi::class)
    @JvmStatic
    val SerialDescriptor.resolveKClass: KClass<*>?
        get() = capturedKClass

    @JvmField
    var sessionManager: HomeBannerAction? = null

    /**
     * Only meant for a future that has already finished: a pending one fails at once with
     * IllegalStateException instead of blocking. The value is discarded; a failed future surfaces
     * as ExecutionException and a cancelled one as CancellationException from get.
     */
    @JvmStatic
    @Throws(ExecutionException::class)
    fun getUninterruptibly(future: Future<*>) {
        if (!future.isDone) {
            throw IllegalStateException(formatMessage("Future was expected to be done: %s", future))
        }
        var interrupted = false

        try {
            // get on a finished future does not wait, so an interrupt here only sends the loop
            // round again until get returns or throws.
            while (true) {
                try {
                    future.get()
                    return
                } catch (e: InterruptedException) {
                    interrupted = true
                }
            }
        } finally {
            // Restore the interrupt flag swallowed while waiting
            if (interrupted) {
                Thread.currentThread().interrupt()
            }
        }
    }

    @JvmStatic
    fun getRootView2(activity: Activity?): View? {
        // When the crash shield has flagged this class, the lookup is skipped and null is
        // returned.
        val isCrashing = CrashShieldHandler.isObjectCrashing(AppUtils2::class.java)
        var view: View? = null
        if (isCrashing) {
            return null
        } else if (activity == null) {
            return null
        } else {
            // Any Exception is swallowed and leaves view null; only other Throwables, such as
            // Errors, reach the second catch and are reported to the crash shield, so the order of
            // the two catches matters.
            try {
                val window = activity.window
                if (window == null) {
                    return null
                } else {
                    view = window.decorView.rootView
                }
            } catch (e: Exception) {
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, AppUtils2::class.java)
            }

            return view
        }
    }

    @JvmStatic
    fun isEmulator(): Boolean {
        val FINGERPRINT = Build.FINGERPRINT
        // Each nested test that matches a known emulator marker falls through to the final return
        // true; for example a fingerprint starting with "generic" returns true without checking
        // model or manufacturer.
        if (!FINGERPRINT.startsWith("generic") && !FINGERPRINT.startsWith("unknown")) {
            val MODEL = Build.MODEL
            if (!MODEL.contains("google_sdk")) {
                if (!MODEL.contains("Emulator")) {
                    if (!MODEL.contains("Android SDK built for x86")) {
                        val MANUFACTURER = Build.MANUFACTURER
                        if (!MANUFACTURER.contains("Genymotion")) {
                            val BRAND = Build.BRAND
                            // A device that passed every marker above still counts as an emulator
                            // when both brand and device start with "generic", or when the product
                            // is exactly "google_sdk"; anything else returns false.
                            if (BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) {
                                return true
                            }

                            if ("google_sdk" != Build.PRODUCT) {
                                return false
                            }
                        }
                    }
                }
            }
        }

        return true
    }

    @JvmStatic
    fun formatMessage(messageTemplate: String, vararg messageArgs: Any?): String {
        // The arguments are replaced in place by their string forms
        @Suppress("UNCHECKED_CAST")
        val args = messageArgs as Array<Any?>
        for (i in args.indices) {
            val arg = args[i]
            var stringValue: String
            if (arg == null) {
                stringValue = "null"
            } else {
                // If toString throws, the argument is shown as its class name, '@' and hex
                // identity hash, followed by the exception's class name, and the failure is logged
                // as a warning instead of propagating.
                try {
                    stringValue = arg.toString()
                } catch (e: Exception) {
                    val name = arg.javaClass.name
                    val hashCode = Integer.toHexString(System.identityHashCode(arg))
                    val objectToString = StringBuilder(name.length + 1 + hashCode.length).append(name).append('@')
                        .append(hashCode).toString()
                    val logger = Logger.getLogger("com.google.common.base.Strings")
                    logger.log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                    val exceptionName = e.javaClass.name
                    stringValue = "<$objectToString threw $exceptionName>"
                }
            }

            args[i] = stringValue
        }

        // Capacity allows roughly 16 characters per argument; it is only a sizing hint.
        val builder = StringBuilder(messageTemplate.length + args.size * 16)
        var templateStart = 0

        var i = 0
        // Placeholders are filled in order; the loop stops early when the template has no more
        // "%s", leaving i at the first unused argument.
        while (i < args.size) {
            val placeholderStart = messageTemplate.indexOf("%s", templateStart)
            if (placeholderStart == -1) {
                break
            }

            builder.append(messageTemplate, templateStart, placeholderStart)
            builder.append(args[i])
            templateStart = placeholderStart + 2
            i++
        }

        // Leftover "%s" markers stay as literal text; for "%s and %s" with one argument x the
        // result is "x and %s".
        builder.append(messageTemplate, templateStart, messageTemplate.length)
        // Unused arguments are appended in brackets; for "a %s" with arguments 1 and 2 the result
        // is "a 1 [2]".
        if (i < args.size) {
            builder.append(" [")
            builder.append(args[i])

            for (extra in i + 1 until args.size) {
                builder.append(", ")
                builder.append(args[extra])
            }

            builder.append(']')
        }

        return builder.toString()
    }

    @JvmStatic
    fun trackAdjustEvent(messageRes: Int) {
        // The text of the string resource is used as the Adjust event token.
        val event = AdjustEvent(Utils.getApp().getString(messageRes))
        val account = AppSessionUtils.getUserAccount()
        // The userId callback parameter is always added, and is an empty string when no user
        // account is stored.
        event.addCallbackParameter(
            "userId",
            if (account != null) account.userId.toString() else ""
        )
        Adjust.trackEvent(event)
    }

    // Runs the block without dispatching and returns its result, or the suspension marker
    @JvmStatic
    fun <T> runCoroutine(scope: ScopeCoroutine<T>, receiver: ScopeCoroutine<T>, block: suspend ScopeCoroutine<T>.() -> T): Any? {
        val result: Any? = try {
            // The block runs on the current thread with receiver as its receiver and scope as its
            // completion, so a later resumption completes scope itself.
            block.startCoroutineUninterceptedOrReturn(receiver, scope)
        } catch (e: Throwable) {
            // A thrown exception is wrapped in CompletedExceptionally so it passes through makeCompletingOnce like a normal
            // result.
            CompletedExceptionally(e, false)
        }

        // On suspension scope is not completed here; completion happens when the block resumes and
        // finishes.
        if (result === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }

        val state = scope.makeCompletingOnce(result)
        // COMPLETING_WAITING_CHILDREN from makeCompletingOnce is reported as suspension, the same as COROUTINE_SUSPENDED.
        if (state === COMPLETING_WAITING_CHILDREN) {
            return COROUTINE_SUSPENDED
        }

        // A CompletedExceptionally state carries the failure, which is rethrown here.
        if (state is CompletedExceptionally) {
            throw state.cause
        }

        // Otherwise the completed value is unwrapped from any internal box and returned as the
        // block's result.
        return state.unboxState()
    }
}
