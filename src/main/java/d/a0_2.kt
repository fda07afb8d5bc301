package d

/**
 * Wraps c0_2 as a no-argument function that calls c() on each invoke.
 */
class a0_2(a: c0_2) : () -> Unit {
    val a: c0_2 = a

    override fun invoke() {
        a.c()
    }
}
