package d

import androidx.activity.OnBackPressedDispatcher

/**
 * Wraps OnBackPressedDispatcher as a no-argument function that calls onBackPressed() on each invoke.
 */
class a0_2(a: OnBackPressedDispatcher) : () -> Unit {
    val a: OnBackPressedDispatcher = a

    override fun invoke() {
        a.onBackPressed()
    }
}
