package d

import android.window.OnBackInvokedCallback

/**
 * Adapts a plain function to the platform back callback; each back event runs it once.
 */
class BackInvokedFunctionCallback(a: () -> Unit) : OnBackInvokedCallback {
    val a: () -> Unit = a

    override fun onBackInvoked() {
        a()
    }
}
