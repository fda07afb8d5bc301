package d

/**
 * The receiver is cast only at invoke time, so a non-c0_2 receiver fails then, not when
 * constructed.
 */
class d0_2(private val receiver: Any) : () -> Unit {
    override fun invoke() {
        (receiver as c0_2).e()
    }
}
