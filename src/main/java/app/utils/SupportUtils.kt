/*
 * Gathers unrelated helpers in one abstract base. The instance methods check a metadata input
 * buffer before handing it to the subclass decoder, and enqueue a single WorkManager request. The
 * companion functions stand alone: parcel writing of nullable values, overflow-checked and
 * saturating long arithmetic, rounded division, binary gcd, a topological check of Firebase
 * component dependencies, Koin root scope lookup, lazy lookup of a loader thread's class loader,
 * and starting a coroutine from a suspend block. Mutable state lives only in the companion's
 * fields; the class loader lookup fills dynamiteClassLoader and loaderThread under the companion's
 * lock, and later calls reuse them.
 */
package app.utils

import app.utils.d_2

import android.content.ComponentCallbacks
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection

import androidx.media3.common.Metadata
import androidx.media3.common.util.Assertions
import androidx.media3.extractor.metadata.MetadataInputBuffer
import androidx.work.Logger
import androidx.work.WorkRequest
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl

import com.google.firebase.components.Component
import com.google.firebase.components.Dependency
import com.google.firebase.components.DependencyCycleException
import com.google.firebase.components.Qualified

import java.math.RoundingMode
import java.nio.ByteBuffer
import java.util.Collections

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.math.min
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope

abstract class SupportUtils {

    /**
     * decodeMetadata calls this only after its assertion holds, so implementations receive the
     * input's data buffer at position 0 with a zero array offset.
     */
    abstract fun decodeBuffer(decoderInput: MetadataInputBuffer?, buffer: ByteBuffer): Metadata?

    open fun enqueueWork(workRequest: WorkRequest?) {
        // singletonList wraps the request, so the list holds exactly one element, which may be
        // null.
        val requests = Collections.singletonList(workRequest)
        // Throws ClassCastException unless this instance is a WorkManagerImpl.
        val workManager = this as WorkManagerImpl
        if (requests.isEmpty()) {
            throw IllegalArgumentException("enqueue needs at least one WorkRequest.")
        }
        // The continuation ties the one request to this manager; its isEnqueued flag keeps it from
        // being enqueued twice.
        val continuation = WorkContinuationImpl(workManager, requests)
        // When the continuation is already enqueued, nothing is enqueued again and only its ids are
        // logged.
        if (!continuation.isEnqueued) {
            continuation.enqueue()
        } else {
            val message = "Already enqueued work ids (" + TextUtils.join(", ", continuation.ids) + ")"
            Logger.get().warning(Logger.tagWithPrefix("WorkContinuationImpl"), message)
        }
    }

    open fun decodeMetadata(decoderInput: MetadataInputBuffer): Metadata? {
        val buffer = decoderInput.data
        // buffer!! throws when data is null; decodeBuffer is reached with a buffer at position 0,
        // backed by an array with offset 0.
        Assertions.checkArgument(buffer!!.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0)
        return this.decodeBuffer(decoderInput, buffer)
    }

    companion object {
        var cachedVersion: Int? = null

        var initialized = false

        @JvmField
        var loadState: Int = 1

        var dynamiteClassLoader: ClassLoader? = null

        var loaderThread: Thread? = null

        /** The privacy policy page that the premium screens open. */
        fun getPrivacyUrl() = "https://privacy-policy.example/"

        /**
         * Writes a presence flag before the value: 1 followed by the object's own data, or just 0
         * for null. A reader must read the int first and read the object only when it is 1.
         * writeToParcel receives flags 0.
         */
        @JvmStatic
        fun writeParcelableOrNull(parcel: Parcel, parcelable: Parcelable?) {
            if (parcelable != null) {
                parcel.writeInt(1)
                parcelable.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
        }

        /**
         * Formats a half-open range; for example, 5 and 5 give "Random range is empty: [5, 5)."
         */
        @JvmStatic
        fun emptyRangeMessage(rangeStart: Number, rangeEndExclusive: Number): String =
            "Random range is empty: [$rangeStart, $rangeEndExclusive)."

        /**
         * Example: Long.MAX_VALUE plus 1 has operands of the same sign, but the result wraps to
         * Long.MIN_VALUE, whose sign differs from a, so it throws. 3 plus -5 never throws, because
         * operands of mixed sign cannot overflow.
         */
        fun checkedAdd2(a: Long, b: Long): Long {
            val result = a + b
            // Operands of the same sign whose sum changed sign have overflowed.
            if ((a xor b) >= 0L && (a xor result) < 0L) {
                throw ArithmeticException("overflow: checkedAdd($a, $b)")
            }
            return result
        }

        /**
         * Throws [DependencyCycleException] when the dependencies between [registrations] form a cycle.
         */
        fun sortByDependencies(registrations: java.util.ArrayList<Component<*>>) {
            // Maps each key, built from an interface and the isSet flag, to the nodes made from
            // the registrations that provide it.
            val allDeps: MutableMap<v7.f_2, MutableSet<v7.e>> =
                java.util.HashMap(registrations.size)

            // One node is made per registration and added under every interface it provides, so
            // the same node object can sit in several sets.
            registrations.forEach { reg ->
                val node = v7.e(reg)
                (reg.providedInterfaces as Set<Qualified<*>>).forEach { clazz ->
                    val isSet = !reg.isValue
                    val key = v7.f_2(clazz, isSet)
                    if (!allDeps.containsKey(key)) {
                        allDeps[key] = java.util.HashSet()
                    }
                    val component: MutableSet<v7.e>? = allDeps[key]
                    // A second provider for a non-set key is rejected. The !! holds because the
                    // key was inserted just above if it was absent.
                    if (component!!.isNotEmpty() && !isSet) {
                        throw IllegalArgumentException("Multiple components provide $clazz.")
                    }

                    component.add(node)
                }
            }
            // Linking pass: for each direct-injection dependency, the node's b set gains every
            // matching provider and each provider's c set gains the node, so c collects the nodes
            // that use that provider. A dependency with no registered provider adds no edge.
            allDeps.values.forEach { nodes ->
                nodes.forEach { node ->
                    (node.a.dependencies as Set<Dependency>).forEach { dep ->
                        // Only direct-injection dependencies link the nodes.
                        if (dep.isDirectInjection) {
                            // A set dependency looks up the set key, matching how isSet keys were
                            // built above.
                            allDeps[v7.f_2(dep.getInterface(), dep.isSet)]?.forEach { provider ->
                                node.b.add(provider)
                                provider.c.add(node)
                            }
                        }
                    }
                }
            }
            // Deduplicates across keys, since one registration's node may appear under several
            // keys.
            val nodes: MutableSet<v7.e> = java.util.HashSet()
            allDeps.values.forEach { nodes.addAll(it) }

            // The starting set is the nodes whose c set is empty, meaning no other node uses them.
            val noIncomingEdges: java.util.HashSet<v7.e> = java.util.HashSet()
            nodes.forEach {
                if (it.c.isEmpty()) {
                    noIncomingEdges.add(it)
                }
            }

            var counter: Int = 0
            // Kahn's topological sort: each node taken is counted and removed from the c set of
            // every provider it uses, and a provider becomes ready once nothing unprocessed still
            // uses it. Nodes on a cycle never reach an empty c set, so they are never counted.
            while (noIncomingEdges.isNotEmpty()) {
                val node = noIncomingEdges.iterator().next()
                noIncomingEdges.remove(node)
                counter++

                (node.b as Set<v7.e>).forEach { dep ->
                    dep.c.remove(node)
                    // Example: A uses B, so B.c is {A}; processing A empties B.c, B is queued, and
                    // the count reaches 2 for two registrations.
                    if (dep.c.isEmpty()) {
                        noIncomingEdges.add(dep)
                    }
                }
            }

            // A count short of the registration total means some nodes stayed blocked. The
            // exception lists the nodes that still have users and dependencies, which includes
            // every cycle member.
            if (counter != registrations.size) {
                val components: java.util.ArrayList<Component<*>> = java.util.ArrayList()
                nodes.forEach { node ->
                    if (node.c.isNotEmpty() && node.b.isNotEmpty()) {
                        components.add(node.a)
                    }
                }
                throw DependencyCycleException(components)
            }
        }

        /**
         * Divides with truncation first, then lets the remainder decide whether div steps one unit
         * away from zero. A zero denominator throws ArithmeticException from the division itself.
         */
        fun divideRounded(numerator: Long, denominator: Long, mode: RoundingMode): Long {
            val div = numerator / denominator
            val rem = numerator - (denominator * div)
            if (rem == 0L) {
                return div
            }
            // sign is -1 when the numerator and denominator differ in sign and 1 otherwise: the
            // shift yields 0 or -1, and or 1 turns 0 into 1.
            val sign = ((numerator xor denominator) shr 63).toInt() or 1
            when (mode) {
                RoundingMode.UNNECESSARY -> {
                    if (rem != 0L) throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
                    return div
                }
                RoundingMode.DOWN -> return div
                // Example: -7 divided by 2 gives div -3, rem -1 and sign -1, so FLOOR returns -4
                // while CEILING keeps -3.
                RoundingMode.FLOOR -> return if (sign < 0) div + sign else div
                RoundingMode.UP    -> return div + sign
                RoundingMode.CEILING -> return if (sign > 0) div + sign else div
                RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
                    val absRem = Math.abs(rem)
                    // cmpRem compares the remainder with its distance to the next multiple: 0 is
                    // an exact tie and a positive value means more than half. Example: 7 by 2
                    // gives rem 1 and cmpRem 1 - (2 - 1) = 0, a tie; HALF_EVEN rounds 3 up to 4
                    // because 3 is odd, and HALF_DOWN keeps 3.
                    val cmpRem = absRem - (Math.abs(denominator) - absRem)
                    val increment = if (cmpRem == 0L) {
                        mode == RoundingMode.HALF_UP || (mode == RoundingMode.HALF_EVEN && divIsOdd(div))
                    } else {
                        cmpRem > 0L
                    }
                    return  if (increment) div + sign else div
                }
                else -> throw AssertionError()
            }
        }

        /**
         * Only the lowest bit matters, so truncating to Int keeps the parity of any Long.
         */
        private fun divIsOdd(div: Long): Boolean = (div.toInt() and 1) != 0

        /**
         * Both inputs must be non-negative, and a zero input returns the other value, so gcd of 0
         * and 0 is 0.
         */
        inline fun gcd(a: Long, b: Long): Long {
            require(a >= 0L) { "a ($a) must be >= 0" }
            require(b >= 0L) { "b ($b) must be >= 0" }
            if (a == 0L) return b
            if (b == 0L) return a

            // The powers of two are stripped here; the final shift restores the common ones using
            // the smaller trailing-zero count.
            var ra: Long = a shr a.countTrailingZeroBits()
            var rb: Long = b shr b.countTrailingZeroBits()

            // Binary GCD on the odd parts of both values.
            while (ra != rb) {
                // Branch-free step: mask equals diff when diff is negative and 0 otherwise, so
                // positive is the absolute difference, rb becomes the smaller value, and ra
                // becomes the odd part of the difference. Example: 12 and 18 start as 3 and 9;
                // diff -6 makes rb 3 and ra 3, and the result is 3 shifted left by min(2, 1),
                // which is 6.
                val diff: Long = ra - rb
                val mask: Long = (diff shr 63) and diff
                val positive: Long = diff - mask - mask
                rb = rb + mask
                ra= positive shr positive.countTrailingZeroBits()
            }
            return ra shl min(a.countTrailingZeroBits(), b.countTrailingZeroBits())
        }

        /**
         * Returns the root scope of whichever Koin instance is chosen, not a scope tied to
         * receiver.
         */
        @OptIn(org.koin.core.annotation.KoinInternalApi::class)
        fun getKoinScope(receiver: ComponentCallbacks): Scope {
            // A receiver that is a KoinComponent supplies its own Koin instance; otherwise the
            // global one is used, which throws IllegalStateException when unset.
            val koinComponent = if (receiver is KoinComponent) {
                receiver.getKoin()
            } else {
                GlobalContext.getOrNull() ?: error("KoinApplication has not been started")
            }
            val scopeRegistry = koinComponent.scopeRegistry
            return scopeRegistry.rootScope
        }

        @Synchronized
        @JvmName("getDynamiteClassLoaderFn")
        fun getDynamiteClassLoader(): ClassLoader? {
            if (dynamiteClassLoader == null) {
                var thread: Thread? = loaderThread
                var loader: ClassLoader? = null
                // The groups are searched only when no thread is cached yet; once loaderThread is
                // set, later calls go straight to reading its context class loader.
                if (thread == null) {
                    val threadGroup: ThreadGroup? = Looper.getMainLooper().thread.threadGroup
                    if (threadGroup != null) {
                        // Locking the Void class object serializes this search with any other code
                        // that locks the same object.
                        synchronized(Void::class.java) {
                            var e2: SecurityException? = null
                            try {
                                // The array is sized by the active group count at this moment;
                                // enumerate then fills it with the groups below the main thread's
                                // group, including nested ones.
                                val threadGroupArr: Array<ThreadGroup?> =
                                    arrayOfNulls<ThreadGroup>(threadGroup.activeGroupCount())

                                threadGroup.enumerate(threadGroupArr)
                                var threadGroup3: ThreadGroup? = null
                                var i = 0
                                while (true) {
                                    if (i < threadGroupArr.size) {
                                        threadGroup3 = threadGroupArr[i]
                                        // A group with this name is reused when found; if none
                                        // exists, one is created under the main thread's group.
                                        if ("dynamiteLoader" == threadGroup3!!.name) {
                                            break
                                        } else {
                                            i++
                                        }
                                    } else {
                                        threadGroup3 = null
                                        break
                                    }
                                }
                                if (threadGroup3 == null) {
                                    threadGroup3 = ThreadGroup(threadGroup, "dynamiteLoader")
                                }
                                val threadArr: Array<Thread?> =
                                    arrayOfNulls<Thread>(threadGroup3.activeCount())
                                threadGroup3.enumerate(threadArr)
                                var i2 = 0
                                while (true) {
                                    if (i2 < threadArr.size) {
                                        thread = threadArr[i2]
                                        // An existing thread with this name in the group is reused
                                        // before any new one is created.
                                        if ("GmsDynamite" == thread!!.name) {
                                            break
                                        } else {
                                            i2++
                                        }
                                    } else {
                                        thread = null
                                        break
                                    }
                                }
                                if (thread == null) {
                                    // Keeps the created thread even if configuring or starting it fails.
                                    val thread2 = d_2(threadGroup3, "GmsDynamite")
                                    thread = thread2
                                    // The context class loader is cleared before start; the read
                                    // further down gets whatever the thread holds at that time.
                                    thread2.contextClassLoader = null
                                    thread2.start()
                                }
                            } catch (e: SecurityException) {
                                // A SecurityException from enumeration or thread setup is only
                                // logged, and thread keeps whatever was assigned before the throw,
                                // possibly null.
                                e2 = e
                            }
                            if (e2 != null) {
                                Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + e2.message)
                            }
                        }
                    }
                    // Cached even when null, so a search that found no thread runs again on the
                    // next call.
                    loaderThread = thread
                }
                thread?.let {
                    synchronized(it) {
                        try {
                            // Reads through loaderThread, which at this point holds the same
                            // thread as thread.
                            loader = loaderThread!!.contextClassLoader
                        } catch (e: SecurityException) {
                            Log.w(
                                "DynamiteLoaderV2CL",
                                "Failed to get thread context classloader " + e.message
                            )
                        }
                    }
                }
                // A null loader leaves the cache empty, so the next call reads the cached thread's
                // class loader again.
                dynamiteClassLoader = loader
            }
            return dynamiteClassLoader
        }

        fun climbViewParents(
            receiver: InputConnection?,
            editorInfo: EditorInfo,
            view: View,
        ) {
            if (receiver != null && editorInfo.hintText == null) {
                // Walks up the View parents; the walk itself has no effect.
                var parent: ViewParent? = view.parent
                // Stops at the first parent that is not a View, including a null parent.
                while (parent is View) {
                    parent = parent.parent
                }
            }
        }

        // Returns index + 1 for indices 0 to 5, otherwise 1.
        fun dieFaceForIndex(index: Int): Int {
            val faces = intArrayOf(1, 2, 3, 4, 5, 6)
            for (face in faces) {
                // Example: index 3 matches face 4, because 4 - 1 equals 3.
                if (face - 1 == index) {
                    return face
                }
            }
            return 1
        }

        /**
         * Saturates instead of wrapping: an overflowing product returns Long.MAX_VALUE, or
         * Long.MIN_VALUE when the signs differ.
         */
        fun multiplySaturated(a: Long, b: Long): Long {
            // The leading-zero count estimates whether the product can overflow.
            val magnitude = a.countLeadingZeroBits() + a.inv().countLeadingZeroBits() + b.countLeadingZeroBits() + b.inv().countLeadingZeroBits()

            var result = a*b

            // A total above 65 leading bits means the product fits. Example: 2 and 3 give 62 + 0 +
            // 62 + 0 = 124, so 6 is returned directly.
            if (magnitude > 65) return result

            // Adding 1 when the signs differ wraps MAX_VALUE to Long.MIN_VALUE, so max is the
            // bound that carries the product's sign.
            val max = Long.MAX_VALUE + ((a xor b) ushr 63)
            // Below 64 the product cannot fit; totals of 64 and 65 are borderline and go on to the
            // checks below.
            if (magnitude < 64) return max

            // Long.MIN_VALUE times a negative number overflows in a way the division check can
            // miss, so this case is handled first.
            if (b == Long.MIN_VALUE && a < 0L) return max

            if (a != 0L && result / a != b) return max

            return result
        }

        /**
         * Starts block as a new coroutine with receiver, dispatched through the interceptor in
         * completion's context, and resumes it with Unit to begin. A throw during creation or
         * resumption is passed to completion as a failure and also rethrown to the caller.
         */
        fun runAndResumeWith(
            block: suspend Any?.() -> Any?,
            receiver: Any?,
            completion: Continuation<Any?>,
        ) {
            try {
                block.createCoroutineUnintercepted(receiver, completion).intercepted().resumeWith(Result.success(Unit))
            } catch (e: Throwable) {
                completion.resumeWith(Result.failure(e))
                throw e
            }
        }
    }
}
