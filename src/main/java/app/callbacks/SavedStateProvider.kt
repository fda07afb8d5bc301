/*
 * Supplies the Bundle that a saved state registry stores for its owner. Kind 0 writes the
 * activity's result registry state into a fresh Bundle.
 */
package app.callbacks

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.savedstate.SavedStateRegistry

class SavedStateProvider(val owner: Any, val kind: Int) : SavedStateRegistry.SavedStateProvider {
    override fun saveState(): Bundle {
        // Any kind other than 0 treats the owner as a SavedStateHandle, and any other owner type
        // fails the cast.
        return when (kind) {
            0 -> {
                val p = owner as ComponentActivity
                val bundle = Bundle()
                val registry = p.activityResultRegistry
                registry.javaClass
                registry.onSaveInstanceState(bundle)
                bundle
            }
            else -> (owner as SavedStateHandle).savedStateProvider().saveState()
        }
    }
}
