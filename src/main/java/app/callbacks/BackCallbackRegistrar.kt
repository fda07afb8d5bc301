package app.callbacks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Hands the activity's platform back dispatcher to [dispatcher] once the activity is created. */
class BackCallbackRegistrar(
    val activity: ComponentActivity,
    val dispatcher: OnBackPressedDispatcher,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            // Set before dispatcher.d runs, so that call sees the activity's dispatcher. Events
            // other than ON_CREATE do nothing.
            dispatcher.f = ComponentActivity.b_2.a.a(activity)
            dispatcher.d(dispatcher.h)
        }
    }
}
