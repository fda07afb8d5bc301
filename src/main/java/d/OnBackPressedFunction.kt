/*
 * Turns a dispatcher into a plain () -> Unit, so code that takes a function can run the
 * dispatcher's enabled back callbacks as a system back press would.
 */
package d

import androidx.activity.OnBackPressedDispatcher

/**
 * Wraps OnBackPressedDispatcher as a no-argument function that calls onBackPressed() on each invoke.
 */
class OnBackPressedFunction(dispatcher: OnBackPressedDispatcher) : () -> Unit {
    val dispatcher: OnBackPressedDispatcher = dispatcher

    override fun invoke() {
        dispatcher.onBackPressed()
    }
}
