package random

import java.util.concurrent.ThreadLocalRandom
import kotlin.random.Random

/**
 * A Random over the calling thread's ThreadLocalRandom.
 */
class DefaultPlatformRandom : Random() {

    override fun nextBits(bitCount: Int): Int =
        ThreadLocalRandom.current().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
}
