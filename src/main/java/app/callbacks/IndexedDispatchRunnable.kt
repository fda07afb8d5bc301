package app.callbacks

import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.profileinstaller.ProfileInstaller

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
                val registry = target as ActivityResultRegistry
                val result = arg as ActivityResultContract.SynchronousResult<*>
                // An unknown request code drops the result. With no callback registered, the
                // result is kept under the key instead of being delivered.
                registry.dispatchResult(index, result.value)
            }
            else -> {
                val callback = target as ProfileInstaller.DiagnosticsCallback
                callback.onResultReceived(index, arg)
            }
        }
    }
}
