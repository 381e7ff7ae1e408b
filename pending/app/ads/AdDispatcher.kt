/*
 * Combines several unrelated roles in one class, and each constructor gives the four untyped
 * fields a different meaning. In dispatcher mode it moves queued OkHttp calls into a bounded
 * running set and runs them on a thread pool it builds when first needed. In other modes it
 * validates four properties into a result object, writes a request line and body as JSON, chains
 * tasks so they run one after another, or parses segmented bitmap subtitle data into image cues.
 * Each method works only on fields filled with the types it casts to by the matching constructor.
 * In dispatcher mode, finished() and promoteCalls() share the ready and running deques under this
 * object's lock.
 */
package app.ads

// Stays in pending/: its branches are copies of private or internal library code (OkHttp's
// Dispatcher with RealCall.AsyncCall, EmojiCompat's MetadataRepo, the Crashlytics rollout builder,
// ads-SDK internals) that no served artifact exposes, and no app code calls it.

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Bundle
import android.util.Base64
import android.util.JsonWriter
import com.google.android.gms.internal.ads.gB
import com.google.android.gms.internal.ads.q1_2
import java.io.IOException
import java.io.InterruptedIOException
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.zip.DataFormatException
import java.util.zip.Inflater

class AdDispatcher : N5.e, b1.l_2 {

    /**
     * The field's meaning depends on the constructor: the thread pool in dispatcher mode, the
     * input buffer for g(), the metadata list in the typeface constructor, or the first property
     * checked by build().
     */
    @JvmField
    var rolloutVariant: Any? = null

    @JvmField
    var parameterKey: Any? = null

    @JvmField
    var parameterValue: Any? = null

    @JvmField
    var templateVersion: Any? = null

    /**
     * Variant 9 prepares the dispatcher: parameterKey holds ready calls, parameterValue holds
     * running calls, and templateVersion is a third deque that promoteCalls() only reads the size
     * of. Any other value prepares the working objects that g() casts rolloutVariant, parameterKey
     * and parameterValue to.
     */
    constructor(variant: Int) {
        when (variant) {
            9 -> {
                parameterKey = ArrayDeque<Any>()
                parameterValue = ArrayDeque<Any>()
                templateVersion = ArrayDeque<Any>()
            }
            else -> {
                rolloutVariant = o0.l_2()
                parameterKey = o0.l_2()
                parameterValue = q1_2(1)
            }
        }
    }

    /**
     * Reads the length of the vector at table field 6 and allocates two chars per item, so a
     * supplementary code point, which needs a surrogate pair, fits in its slot.
     */
    constructor(typeface: Typeface, metadataList: b0.b_2) {
        templateVersion = typeface
        rolloutVariant = metadataList
        parameterValue = a0.v_2(1024)
        val listOffset = metadataList.a(6)
        val charCount = if (listOffset != 0) {
            val vectorStart = listOffset + metadataList.a
            val vectorPosition = (metadataList.J as ByteBuffer).getInt(vectorStart) + vectorStart
            (metadataList.J as ByteBuffer).getInt(vectorPosition)
        } else {
            0
        }
        parameterKey = CharArray(charCount * 2)

        // Reads the same vector length as above, so the loop covers exactly the slots allocated in
        // parameterKey.
        val itemsOffset = metadataList.a(6)
        val itemCount = if (itemsOffset != 0) {
            val vectorStart = itemsOffset + metadataList.a
            val vectorPosition = (metadataList.J as ByteBuffer).getInt(vectorStart) + vectorStart
            (metadataList.J as ByteBuffer).getInt(vectorPosition)
        } else {
            0
        }
        for (index in 0 until itemCount) {
            val rasterizer = a0.y_2(this, index)
            val item = rasterizer.c()
            val codepointOffset = item.a(4)
            // A missing codepoint field reads as 0 rather than failing.
            val codePoint = if (codepointOffset != 0) {
                (item.J as ByteBuffer).getInt(codepointOffset + item.a)
            } else {
                0
            }
            // Character.toChars writes one or two chars starting at index*2, so item 3 fills chars
            // 6 and possibly 7.
            Character.toChars(codePoint, parameterKey as CharArray, index * 2)
            // Rejects an item whose b() is zero or less before it is passed on with the range 0 to
            // b()-1.
            D7.n0_2.h("invalid metadata codepoint length", rasterizer.b() > 0)
            (parameterValue as a0.v_2).a(rasterizer, 0, rasterizer.b() - 1)
        }
    }

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?) {
        rolloutVariant = first
        parameterKey = second
        parameterValue = third
        templateVersion = fourth
    }

    constructor()

    /**
     * Collects the name of every null property before throwing, so one exception lists all of
     * them. For example, with only templateVersion null the message is "Missing required
     * properties: templateVersion".
     */
    fun build(): D7.Z_2 {
        var missing = if (rolloutVariant as D7.A0_2? == null) {
            " rolloutVariant"
        } else {
            ""
        }
        if (parameterKey as String? == null) {
            missing = missing + " parameterKey"
        }
        if (parameterValue as String? == null) {
            missing = gB.g(missing, " parameterValue")
        }
        if (templateVersion as Long? == null) {
            missing = gB.g(missing, " templateVersion")
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        // Every cast here succeeds because the checks above threw on any null value.
        return D7.Z_2(rolloutVariant as D7.A0_2, parameterKey as String, parameterValue as String, templateVersion as Long)
    }

    /**
     * Decrements the call's shared counter before removing the call from the running deque, which
     * frees room for promoteCalls() to start waiting calls.
     */
    fun finished(call: okhttp3.internal.connection.e) {
        call.a.decrementAndGet()
        val runningCalls = parameterValue as ArrayDeque<*>
        synchronized(this) {
            // A call that is not in the running deque means finished() ran twice or without
            // promotion, so it fails hard instead of corrupting the counts.
            if (!runningCalls.remove(call)) {
                throw AssertionError("Call wasn't in-flight!")
            }
        }
        // Runs outside the synchronized block, and promoteCalls() takes the lock itself.
        promoteCalls()
    }

    @Throws(IOException::class)
    override fun c(writer: JsonWriter) {
        writer.name("params").beginObject()
        writer.name("firstline").beginObject()
        writer.name("uri").value(rolloutVariant as String?)
        writer.name("verb").value(parameterKey as String?)
        writer.endObject()
        N5.f_2.e(writer, parameterValue as Map<*, *>?)
        val body = templateVersion as ByteArray?
        if (body != null) {
            // Flag 0 is Base64.DEFAULT, so the encoded body can contain line breaks. A null body
            // leaves the "body" key out.
            writer.name("body").value(Base64.encodeToString(body, 0))
        }
        writer.endObject()
    }

    /**
     * Moves calls from the ready deque to the running deque while holding the lock, then starts
     * them after releasing it, so execute() and the failure callbacks never run under this
     * object's lock.
     */
    fun promoteCalls() {
        val executableCalls = ArrayList<okhttp3.internal.connection.e>()
        synchronized(this) {
            val iterator = (parameterKey as ArrayDeque<okhttp3.internal.connection.e>).iterator()
            while (iterator.hasNext()) {
                val call = iterator.next()
                // At most 64 running calls in total.
                if ((parameterValue as ArrayDeque<*>).size >= 64) {
                    break
                }
                // At most 5 running calls sharing this call's counter.
                if (call.a.get() >= 5) {
                    continue
                }
                // A promoted call is counted in both its shared counter and the running deque, and
                // finished() later undoes both.
                iterator.remove()
                call.a.incrementAndGet()
                executableCalls.add(call)
                (parameterValue as ArrayDeque<okhttp3.internal.connection.e>).add(call)
            }
            // running call count, not used further
            synchronized(this) {
                (parameterValue as ArrayDeque<*>).size
                (templateVersion as ArrayDeque<*>).size
            }
        }
        // Each call promoted in the loop above gets exactly one execute attempt.
        for (i in 0 until executableCalls.size) {
            val call = executableCalls[i]
            val executor = synchronized(this) {
                // The pool is created only when first needed, with zero core threads, an unbounded
                // maximum and a SynchronousQueue, so every submitted call is handed straight to a
                // thread. Idle threads exit after 60 seconds.
                if (rolloutVariant as ThreadPoolExecutor? == null) {
                    val name = a9.a_2.g + " Dispatcher"
                    rolloutVariant = ThreadPoolExecutor(
                        0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS,
                        SynchronousQueue<Runnable>(), I1.a_2(name, false)
                    )
                }
                rolloutVariant as ThreadPoolExecutor
            }
            val realCall = call.I
            try {
                try {
                    // On success, continue skips finished(), because the running call is expected
                    // to report its own completion.
                    executor.execute(call)
                    continue
                } catch (e: RejectedExecutionException) {
                    val ioException = InterruptedIOException("executor rejected")
                    ioException.initCause(e)
                    realCall.j(ioException)
                    call.c.a(ioException)
                }
            } catch (t: Throwable) {
                // Releases the call from its dispatcher even when something throws, so the running
                // count does not stay too high, and then rethrows.
                realCall.V.a.finished(call)
                throw t
            }
            realCall.V.a.finished(call)
        }
    }

    /**
     * Chains the callable after the current tail task in parameterKey on the rolloutVariant
     * executor, then stores a continuation of it as the new tail, so the next submission waits for
     * this one. The lock on parameterValue keeps two submitters from reading the same tail.
     */
    fun submit(callable: Callable<*>): w6.n<*> {
        synchronized(parameterValue!!) {
            val task = (parameterKey as w6.n<*>).e(rolloutVariant as Executor, e2.b_2(callable, 2))
            val continuation = S7.f_2(4)
            parameterKey = task.e(rolloutVariant as Executor, continuation)
            // Returns the task that runs the callable, not the stored continuation.
            return task
        }
    }

    /**
     * Parses the bytes from offset to offset+length as a series of sections and passes every
     * completed cue to output as a single batch.
     */
    override fun g(data: ByteArray, offset: Int, length: Int, outputOptions: b1.k_2, output: o0.c_2<b1.a_2>) {
        val buffer = rolloutVariant as o0.l_2
        buffer.E(offset + length, data)
        buffer.G(offset)
        // zlib-compressed input is inflated first; on failure the raw data is parsed
        if (buffer.a() > 0 && (buffer.a[buffer.b].toInt() and 0xff) == 120) {
            // The Inflater is created on first use and kept in templateVersion, so later calls
            // reuse it.
            if (templateVersion as Inflater? == null) {
                templateVersion = Inflater()
            }
            val inflater = templateVersion as Inflater?
            if (buffer.a() > 0) {
                val inflated = parameterKey as o0.l_2
                // Gives the output buffer at least twice the input size before inflating. For
                // example, 1,000 compressed bytes start with room for 2,000.
                if (inflated.a.size < buffer.a()) {
                    inflated.b(buffer.a() * 2)
                }
                val activeInflater = inflater ?: Inflater()
                activeInflater.setInput(buffer.a, buffer.b, buffer.a())
                var outputSize = 0
                var finished = false
                try {
                    while (true) {
                        val out = inflated.a
                        // Each inflate() call appends after the bytes already produced and may
                        // fill only the space left in the array.
                        outputSize += activeInflater.inflate(out, outputSize, out.size - outputSize)
                        if (activeInflater.finished()) {
                            inflated.F(outputSize)
                            finished = true
                            break
                        }
                        // Input that ends early or needs a preset dictionary stops the loop
                        // without marking it finished, so the raw bytes are parsed instead.
                        if (activeInflater.needsDictionary() || activeInflater.needsInput()) {
                            break
                        }
                        val grown = inflated.a
                        // A full output array is doubled, and the loop then inflates again into
                        // the new space.
                        if (outputSize == grown.size) {
                            inflated.b(grown.size * 2)
                        }
                    }
                } catch (e: DataFormatException) {
                    // invalid compressed data: keep the raw input
                } finally {
                    // Resetting in finally leaves the cached Inflater ready for the next call,
                    // even after a DataFormatException.
                    activeInflater.reset()
                }
                if (finished) {
                    // Only fully inflated data replaces the input, using the produced size as its
                    // length.
                    buffer.E(inflated.c, inflated.a)
                }
            }
        }

        // All state collected for a cue is cleared at the start of each call, so no partial
        // display set carries over from earlier data.
        val cueBuilder = parameterValue as q1_2
        cueBuilder.c = 0
        cueBuilder.d = 0
        cueBuilder.e = 0
        cueBuilder.f = 0
        cueBuilder.g = 0
        cueBuilder.h = 0
        val bitmapData = cueBuilder.i as o0.l_2
        bitmapData.D(0)
        cueBuilder.b = false
        val cues = ArrayList<n0.b_2>()
        // Each section starts with a type and a length, and fewer than 3 remaining bytes cannot
        // hold that header.
        while (buffer.a() >= 3) {
            val limit = buffer.c
            val sectionType = buffer.u()
            val sectionLength = buffer.A()
            val nextSectionPosition = buffer.b + sectionLength
            var cue: n0.b_2? = null
            // A section whose declared length runs past the end is dropped by moving to the limit,
            // which ends the loop.
            if (nextSectionPosition > limit) {
                buffer.G(limit)
            } else {
                val palette = cueBuilder.a
                if (sectionType != 128) {
                    when (sectionType) {
                        // palette entries: index, Y, Cr, Cb, alpha
                        20 -> if (sectionLength % 5 == 2) {
                            buffer.H(2)
                            Arrays.fill(palette, 0)
                            // Two leading bytes are skipped, and each entry takes 5 bytes, so a
                            // length of 12 holds 2 entries.
                            val entryCount = sectionLength / 5
                            for (entry in 0 until entryCount) {
                                val index = buffer.u()
                                val y = buffer.u()
                                val cr = buffer.u()
                                val cb = buffer.u()
                                val alpha = buffer.u()
                                val luma = y.toDouble()
                                val crOffset = (cr - 128).toDouble()
                                val cbOffset = (cb - 128).toDouble()
                                // Converts Y, Cr and Cb to RGB, clamps each channel to 0 to 255
                                // and packs the result as ARGB. For example, Y=128, Cr=128, Cb=128
                                // and alpha 255 give 0xFF808080.
                                palette[index] = (o0.r_2.h((1.402 * crOffset + luma).toInt(), 0, 255) shl 16) or (alpha shl 24) or
                                        (o0.r_2.h((luma - 0.34414 * cbOffset - crOffset * 0.71414).toInt(), 0, 255) shl 8) or
                                        o0.r_2.h((cbOffset * 1.772 + luma).toInt(), 0, 255)
                            }
                            cueBuilder.b = true
                        }
                        // bitmap data, possibly continued over several sections
                        21 -> if (sectionLength >= 4) {
                            run bitmapSection@{
                                // After 3 skipped bytes, the high bit of the flag byte marks the
                                // first section of a bitmap, and 4 bytes of the section length are
                                // used up at that point.
                                buffer.H(3)
                                val isFirstSection = (buffer.u() and 0x80) != 0
                                var remaining = sectionLength - 4
                                if (isFirstSection) {
                                    // A first section must also hold a total length and two
                                    // dimensions, which is 7 more bytes, and leaves sectionLength
                                    // minus 11 bytes of pixel data.
                                    if (remaining < 7) {
                                        return@bitmapSection
                                    }
                                    val totalLength = buffer.x()
                                    if (totalLength < 4) {
                                        return@bitmapSection
                                    }
                                    cueBuilder.g = buffer.A()
                                    cueBuilder.h = buffer.A()
                                    // The declared total length includes the 4 bytes of the two
                                    // dimensions, so only totalLength minus 4 bytes of pixel data
                                    // are expected.
                                    bitmapData.D(totalLength - 4)
                                    remaining = sectionLength - 11
                                }
                                val position = bitmapData.b
                                val dataLimit = bitmapData.c
                                if (position < dataLimit && remaining > 0) {
                                    // Copies no more than the section holds or the buffer can
                                    // still take. For example, 89 section bytes with 50 bytes of
                                    // room copy 50.
                                    val bytesToRead = Math.min(remaining, dataLimit - position)
                                    buffer.e(position, bitmapData.a, bytesToRead)
                                    bitmapData.G(position + bytesToRead)
                                }
                            }
                        }
                        // plane size and bitmap position
                        22 -> if (sectionLength >= 19) {
                            // Stores the plane width and height, skips 11 bytes, and then stores
                            // the bitmap x and y position. A section shorter than 19 bytes is
                            // ignored.
                            cueBuilder.c = buffer.A()
                            cueBuilder.d = buffer.A()
                            buffer.H(11)
                            cueBuilder.e = buffer.A()
                            cueBuilder.f = buffer.A()
                        }
                        else -> {}
                    }
                } else {
                    // end of a display set: build the cue from the collected state
                    if (cueBuilder.c != 0 && cueBuilder.d != 0 && cueBuilder.g != 0 && cueBuilder.h != 0) {
                        val dataLimit = bitmapData.c
                        // A cue is built only when the whole declared pixel data has arrived and a
                        // palette has been seen. Otherwise the display set is discarded.
                        if (dataLimit != 0 && bitmapData.b == dataLimit && cueBuilder.b) {
                            bitmapData.G(0)
                            val pixelCount = cueBuilder.g * cueBuilder.h
                            val pixels = IntArray(pixelCount)
                            var pixelIndex = 0
                            while (pixelIndex < pixelCount) {
                                val colorIndex = bitmapData.u()
                                // A nonzero byte is one pixel in that palette colour, and a zero
                                // byte starts a run code.
                                if (colorIndex != 0) {
                                    pixels[pixelIndex] = palette[colorIndex]
                                    pixelIndex++
                                    continue
                                }
                                val runByte = bitmapData.u()
                                if (runByte != 0) {
                                    // Bit 0x40 selects a 14-bit length that also uses the next
                                    // byte, and bit 0x80 reads the colour index from a following
                                    // byte instead of using palette 0. For example, bytes 0, 0x85,
                                    // 3 paint 5 pixels with palette[3]. A run byte of 0 adds no
                                    // pixels.
                                    val runLength = if ((runByte and 0x40) == 0) runByte and 0x3f else ((runByte and 0x3f) shl 8) or bitmapData.u()
                                    val runColor = if ((runByte and 0x80) == 0) palette[0] else palette[bitmapData.u()]
                                    val runEnd = runLength + pixelIndex
                                    Arrays.fill(pixels, pixelIndex, runEnd, runColor)
                                    pixelIndex = runEnd
                                }
                            }
                            val bitmap = Bitmap.createBitmap(pixels, cueBuilder.g, cueBuilder.h, Bitmap.Config.ARGB_8888)
                            val positionX = cueBuilder.e.toFloat()
                            val planeWidth = cueBuilder.c.toFloat()
                            val positionY = cueBuilder.f.toFloat()
                            val planeHeight = cueBuilder.d.toFloat()
                            // The position and size are given as fractions of the plane. For
                            // example, x=160 on a 1920-wide plane gives 0.083.
                            val widthFraction = cueBuilder.g / planeWidth
                            val heightFraction = cueBuilder.h / planeHeight
                            cue = n0.b_2(
                                null, null, null, bitmap, positionY / planeHeight, 0, 0, positionX / planeWidth, 0, Int.MIN_VALUE,
                                -3.4028235E38f, widthFraction, heightFraction, false, -16777216, Int.MIN_VALUE, 0.0f
                            )
                        }
                    }
                    // Cue state is cleared after every end section, whether or not a cue was
                    // built.
                    cueBuilder.c = 0
                    cueBuilder.d = 0
                    cueBuilder.e = 0
                    cueBuilder.f = 0
                    cueBuilder.g = 0
                    cueBuilder.h = 0
                    bitmapData.D(0)
                    cueBuilder.b = false
                }
                // Moves to the start of the next section regardless of how many bytes the handler
                // read.
                buffer.G(nextSectionPosition)
            }
            if (cue != null) {
                cues.add(cue)
            }
        }
        output.accept(b1.a_2(cues, -9223372036854775807L, -9223372036854775807L))
    }

    /**
     * Works like submit() but chains the callable with f() instead of e(), and then stores the
     * same kind of continuation as the new tail.
     */
    fun submitTask(callable: Callable<*>): w6.n<*> {
        synchronized(parameterValue!!) {
            val task = (parameterKey as w6.n<*>).f(rolloutVariant as Executor, e2.b_2(callable, 2))
            val continuation = S7.f_2(4)
            parameterKey = task.e(rolloutVariant as Executor, continuation)
            return task
        }
    }

    override fun z(): Int {
        return 2
    }

    companion object {
        @JvmStatic
        fun reportNoAdsFallback(context: Context, flow: String?) {
            val bundle = Bundle()
            bundle.putString("action", "no_ads_fallback")
            bundle.putString("flow", flow)
            val singletons = p_2.f
            val client = singletons.a
            val afmaVersion = singletons.d.afmaVersion
            N5.c_2.k(context, afmaVersion, bundle, S7.f_2(client))
        }
    }
}
