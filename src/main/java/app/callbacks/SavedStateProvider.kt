package app.callbacks

import android.os.Bundle
import java.util.ArrayList
import savedstate.SavedStateRegistry

/**
 * Supplies the saved-state bundle for [owner], selected by [kind].
 */
class SavedStateProvider(val owner: Any, val kind: Int) : SavedStateRegistry.SavedStateProvider {
    override fun a(): Bundle {
        return when (kind) {
            0 -> {
                val p = owner as ComponentActivity
                val bundle = Bundle()
                val registry = p.t
                registry.javaClass
                // Values and keys come from the same map, so the two lists line up by index: the
                // nth code belongs to the nth key.
                bundle.putIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS", ArrayList(registry.b.values))
                bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS", ArrayList(registry.b.keys))
                bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS", ArrayList(registry.d))
                // A copy, so later changes to registry.g do not alter the saved bundle.
                bundle.putBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT", Bundle(registry.g))
                bundle
            }
            1 -> (owner as androidx.fragment.app.a0_2).X()
            else -> androidx.lifecycle.e0_2.a(owner as androidx.lifecycle.e0_2)
        }
    }
}
