package pool

/**
 * Create a new [ArrayObjectPool].
 */
open class ArrayObjectPool : androidx.core.util.Pools.Pool<Any> {
  /** The current number of items in the pool. */
  @JvmField
  var size = 0

  /** The backing array for this pool. */
  @JvmField
  val elements: Array<Any?>

  /**
   * Create a new object pool with the given maximum capacity.
   *
   * @param maxSize The maximum number of items that this pool can store.
   */
  constructor(maxSize: Int) {
    // A zero capacity would give a pool that never accepts an instance, so it is rejected here.
    require(maxSize > 0) {
      "The max pool size must be > 0"
    }
    elements = arrayOfNulls(maxSize)
  }

  /** Create a new object pool with a default capacity of 256. */
  constructor() {
    elements = arrayOfNulls(256)
  }

  /**
   * Takes the most recently added object out of this pool.
   *
   * @return A pooled instance, or `null` if the pool is empty.
   */
  override fun acquire(): Any? {
    if (size > 0) {
      // Last in, first out: size drops first and becomes the top index, so with size 3 this takes
      // elements[2].
      val insIdx = --size

      val instance = elements[insIdx]!!

      // Clearing the slot keeps the pool from holding a reference to an instance that has been
      // handed out.
      elements[insIdx] = null
      return instance
    }

    return null
  }

  /**
   * Returns an instance to the pool to be reused.
   *
   * @param instance An instance to be returned to the pool.
   *
   * @return `true` if this pool has room for the current instance, `false` otherwise.
   *
   * @throws IllegalStateException If the instance is already in the pool.
   */
  override fun release(instance: Any): Boolean {
    // The duplicate check uses identity, not equals, and scans every stored item on each release.
    if (elements.take(size).any { it === instance }) {
      throw IllegalStateException("Already in the pool!")
    }

    if (size < elements.size) {
      elements[size++] = instance
      return true
    }

    // When the pool is full the instance is not stored, and the caller keeps it.
    return false
  }

  /**
   * Add [instance] to the pool without performing the "in the pool" check or doing any other
   * tracking.
   *
   * @see [release]
   */
  open fun addUnchecked(instance: Any?) {
    // A full pool drops the instance without reporting it.
    if (size < elements.size) {
      elements[size++] = instance
    }
  }

}
