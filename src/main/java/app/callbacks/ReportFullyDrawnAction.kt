package app.callbacks

/**
 * Wraps reportFullyDrawn as a no-argument function for callback use.
 */
class ReportFullyDrawnAction(val activity : HostActivity) : Function0<Unit> {
    override fun invoke() {
        activity.reportFullyDrawn()
    }
}
