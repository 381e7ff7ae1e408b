package pool

/**
 * Create a new [SynchronizedObjectPool].
 *
 * @param maxSize The maximum number of items that this pool can store.
 */
class SynchronizedObjectPool(maxSize: Int) : ArrayObjectPool(maxSize) {
  /** Used to synchronize access to the internal state. */
  @JvmField
  val lock = Any()

  /** @see [ArrayObjectPool.release] */
  override fun release(instance: Any): Boolean {
    // One lock guards both methods, so the duplicate check and the insert cannot interleave with
    // another thread.
    synchronized(lock) {
      return super.release(instance)
    }
  }

  /** @see [ArrayObjectPool.acquire] */
  override fun acquire(): Any? {
    synchronized(lock) {
      return super.acquire()
    }
  }
}
