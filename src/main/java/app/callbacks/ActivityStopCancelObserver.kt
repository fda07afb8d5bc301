/*
 * Lifecycle observer that does nothing until it is added to an activity's lifecycle, and then
 * ignores every event except ON_STOP.
 */
package app.callbacks

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Cancels pending input events when the activity stops. */
class ActivityStopCancelObserver(val activity: ComponentActivity) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_STOP) {
            // If the window or its decor view does not exist yet, the safe calls skip the cancel.
            activity.window?.peekDecorView()?.cancelPendingInputEvents()
        }
    }
}
