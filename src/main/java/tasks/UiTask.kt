package tasks

/**
 * Work a request callback posts to the UI thread, picked by [kind]. Kind 12 follows a change to the
 * library; the screen that asked for the change updates itself right after, so it has nothing more to do.
 */
class UiTask(private val kind: Int) : Runnable {
    override fun run() = Unit
}
