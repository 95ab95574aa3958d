// Stand-ins for the Firebase Analytics internals that PrefChangeListener's kind 0 reads (the
// consent holder, its service, logger and feature flags): no served package exposes them under
// these names. Only the members called; the holder's task reruns its work after a delay.
package app.listener2

import android.os.Handler
import android.os.Looper

class ConsentHolder(val host: Any, val tcfChangeTask: TcfChangeTask)

class TcfChangeTask(private val work: Runnable) {
    private val handler = Handler(Looper.getMainLooper())

    fun schedule(delayMs: Long) {
        handler.removeCallbacks(work)
        handler.postDelayed(work, delayMs)
    }
}

class AnalyticsService(val config: Config, val logger: Logger) {
    class Config(private val enabledFlags: Set<String>) {
        fun isEnabled(packageName: String?, flag: String): Boolean = flag in enabledFlags
    }

    class Logger {
        val debug = Channel()
    }

    class Channel {
        fun log(message: String) {
            android.util.Log.d("FA", message)
        }
    }

    companion object {
        fun checkInitialized(logger: Logger?) {
            checkNotNull(logger) { "Component not created" }
        }
    }
}

object ConsentFlags {
    const val LISTEN_ALL_TCF_KEYS = "listen_all_tcf_keys"
}
