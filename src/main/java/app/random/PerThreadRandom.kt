/*
 * Supplies DelegatingRandom with the Random held by its holder field.
 */
package app.random

import java.util.Random

class PerThreadRandom : DelegatingRandom() {
    @JvmField
    val holder = RandomHolder(0)

    override fun getRandom(): Random =
        holder.get() as Random
}
