package app.callbacks

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.state.BackStackEntry
import savedstate.SavedStateRegistry

/** Reacts to lifecycle events on [target], selected by [kind]. */
class LifecycleDispatchObserver(val target: Any, val kind: Int) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                val p = target as ComponentActivity
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // Runs on ON_DESTROY only. Every other event is ignored.
                    p.b.b = null
                    // The view model store survives a configuration change, so the recreated
                    // activity can reuse it. It is cleared only on a real destroy.
                    if (!p.isChangingConfigurations) {
                        p.viewModelStore.a()
                    }
                    p.f.a()
                }
            }
            1 -> {
                val p = target as androidx.navigation.fragment.a_2
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // source must be the fragment itself. Its tag is matched against entry ids.
                    val l = source as androidx.fragment.app.l_2
                    // The last entry whose id matches the fragment's tag wins.
                    val entry = (p.b().f.a.value as Iterable<*>)
                        .lastOrNull { (it as BackStackEntry).id == l.tag } as BackStackEntry?
                    entry
                        ?.also {
                            // The log line is optional, and the entry is marked complete either
                            // way.
                            if (androidx.navigation.fragment.a_2.n()) {
                                Log.v(
                                    "FragmentNavigator",
                                    "Marking transition complete for entry $it due to fragment $l lifecycle reaching DESTROYED"
                                )
                            }
                        }
                        ?.let { p.b().b(it) }
                }
            }
            else -> {
                val p = target as SavedStateRegistry
                // p.f is true from ON_START until ON_STOP. Other events leave it as it is.
                if (event == Lifecycle.Event.ON_START) {
                    p.f = true
                } else if (event == Lifecycle.Event.ON_STOP) {
                    p.f = false
                }
            }
        }
    }
}
