/*
 * Wraps reportFullyDrawn on the given activity as a no-argument function, usable as a callback.
 */
package app.callbacks

import androidx.activity.ComponentActivity

class ReportFullyDrawnAction(val activity : ComponentActivity) : Function0<Unit> {
    override fun invoke() {
        activity.reportFullyDrawn()
    }
}
