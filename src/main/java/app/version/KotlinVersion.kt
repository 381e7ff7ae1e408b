/*
 * Wraps one fixed packed version number for ordering, equality and hashing; every instance holds
 * the same value, so any two compare as zero and equal.
 */
package app.version

class KotlinVersion : Comparable<KotlinVersion> {

    // 2.1.10 packed as (major shl 16) or (minor shl 8) or patch
    @JvmField
    val version: Int = 131338

    override fun compareTo(other: KotlinVersion): Int {
        return this.version - other.version
    }

    override fun equals(other: Any?): Boolean {
        return (this === other) || (other is KotlinVersion && this.version == other.version)
    }

    override fun hashCode(): Int {
        return version
    }

    override fun toString(): String {
        // The text is a literal not derived from version, so both must be changed together.
        return "2.1.10"
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CURRENT = KotlinVersion()
    }
}
