/*
 * Lets a Kotlin lambda be registered wherever the platform expects a back callback; the stored
 * function is the whole behaviour.
 */
package d

import android.window.OnBackInvokedCallback

/**
 * Adapts a plain function to the platform back callback; each back event runs it once.
 */
class BackInvokedFunctionCallback(action: () -> Unit) : OnBackInvokedCallback {
    val action: () -> Unit = action

    override fun onBackInvoked() {
        action()
    }
}
