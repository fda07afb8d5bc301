package app.callbacks

import android.util.Log
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Reacts to lifecycle events on [target], selected by [kind]. */
class LifecycleDispatchObserver(val target: Any, val kind: Int) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                val p = target as ComponentActivity
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // Runs on ON_DESTROY only. Every other event is ignored.
                    // The view model store survives a configuration change, so the recreated
                    // activity can reuse it. It is cleared only on a real destroy.
                    if (!p.isChangingConfigurations) {
                        p.viewModelStore.clear()
                    }
                }
            }
        }
    }
}
