package app.callbacks

import kotlin.jvm.internal.FunctionReferenceImpl

/** Function reference to [OnBackPressedDispatcher.updateEnabledCallbacks]. */
class UpdateEnabledCallbacksAdapter(dispatcher: Any?) :
    FunctionReferenceImpl(0, dispatcher, OnBackPressedDispatcher::class.java, "updateEnabledCallbacks", "updateEnabledCallbacks()V", 0),
    () -> Unit {
    /**
     * A receiver that is not an OnBackPressedDispatcher throws ClassCastException here.
     */
    override fun invoke() {
        (receiver as OnBackPressedDispatcher).updateEnabledCallbacks()
    }
}
