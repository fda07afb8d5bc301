package utils

import kotlin.random.Random

/** A random index in [0, this); 0 when there is nothing to pick from (callers check the size after). */
fun Int.randomIndex(): Int = if (this > 0) Random.nextInt(this) else 0
