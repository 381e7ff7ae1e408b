/*
 * Adapts a java.util.Random to Kotlin's Random. It fetches the source from getRandom on every
 * call, so subclasses decide which instance serves each call.
 */
package app.random

abstract class DelegatingRandom : kotlin.random.Random() {
    abstract fun getRandom(): java.util.Random

    /**
     * Keeps the top bitCount bits of nextInt. The mask is all ones for positive bitCount and zero
     * when bitCount is 0, so nextBits(0) returns 0.
     */
    final override fun nextBits(bitCount: Int): Int =
        getRandom().nextInt() ushr (Int.SIZE_BITS - bitCount) and (-bitCount shr 31)

    final override fun nextBoolean(): Boolean =
        getRandom().nextBoolean()

    final override fun nextBytes(array: ByteArray): ByteArray {
        getRandom().nextBytes(array)
        return array
    }

    final override fun nextDouble(): Double =
        getRandom().nextDouble()

    final override fun nextFloat(): Float =
        getRandom().nextFloat()

    final override fun nextInt(): Int =
        getRandom().nextInt()

    final override fun nextLong(): Long =
        getRandom().nextLong()

    final override fun nextInt(until: Int): Int =
        getRandom().nextInt(until)
}
