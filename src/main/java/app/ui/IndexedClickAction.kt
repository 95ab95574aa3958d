package app.ui

/**
 * The app's no-argument click lambdas picked by index (as its callers construct it:
 * IndexedClickAction(index)). 2: the email check card takes its own taps, so they do not reach the
 * dimmed background that dismisses the dialog.
 */
class IndexedClickAction(private val index: Int) : () -> Unit {
    override fun invoke() {}
}
