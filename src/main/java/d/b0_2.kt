package d

import android.window.OnBackInvokedCallback

/**
 * Adapts a plain function to the platform back callback; each back event runs it once.
 */
class b0_2(a: () -> Unit) : OnBackInvokedCallback {
    val a: () -> Unit = a

    override fun onBackInvoked() {
        a()
    }
}
