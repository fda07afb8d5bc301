package app.callbacks

import activityresult.ActivityResultRegistry
import contract.ActivityResultContract

/**
 * Dispatches [arg] for request code [index] on [target], selected by [kind].
 */
class IndexedDispatchRunnable(
    val target: Any,
    val index: Int,
    val kind: Int,
    val arg: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val p = target as ComponentActivity.e
                val result = arg as ActivityResultContract.SynchronousResult
                val type = result.a
                val identifier = p.a.get(index) as String?
                val registry = identifier?.let { p.e[it] as ActivityResultRegistry.CallbackAndContract? }
                val c = registry?.a
                when {
                    // An unknown request code drops the result.
                    identifier == null -> return
                    c == null -> {
                        // With no callback registered, the result is stored in p.f_4 under the key
                        // instead of being delivered.
                        p.g.remove(identifier)
                        p.f_4[identifier] = type
                    }
                    // remove returns false when the key is not in p.d, so each entry there yields
                    // at most one delivery.
                    p.d.remove(identifier) -> c.onActivityResult(type)
                }
            }
            else -> {
                val callback = target as androidx.profileinstaller.c_2.c_3
                callback.b(index, arg)
            }
        }
    }
}
