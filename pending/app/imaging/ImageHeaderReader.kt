package app.imaging

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.ParcelFileDescriptor

import androidx.constraintlayout.core.widgets.ConstraintWidget

import com.bumptech.glide.load.ImageHeaderParser

import java.io.FileInputStream
import java.io.IOException
import java.io.Serializable
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

/**
 * Shared holder whose [kind] selects its role: kind 2 reads images from a byte buffer,
 * kind 3 from a file descriptor, kind 1 keeps widget measuring state and kind 4 holds two maps.
 */
class ImageHeaderReader : w2.v_2 {
    /**
     * d, c and a treat every kind except 2 as the descriptor layout. Calling them on kind 1 or 4
     * fails the casts of first and third.
     */
    val kind: Int
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(_koin: A3.e) {
        // second is concurrent and rejects null keys and values. third is a plain HashMap.
        kind = 4
        first = _koin
        second = ConcurrentHashMap<Any, Any>()
        third = HashMap<Any, Any>()
    }

    /**
     * Pool and parser list are passed to J2.h.c before being stored; the descriptor is not.
     */
    constructor(parcelFileDescriptor: ParcelFileDescriptor?, parsers: ArrayList<*>?, arrayPool: q2.f_2?) {
        kind = 3
        J2.h.c("Argument must not be null", arrayPool)
        first = arrayPool
        J2.h.c("Argument must not be null", parsers)
        second = parsers
        third = com.bumptech.glide.load.data.i(parcelFileDescriptor)
    }

    /**
     * The fields must follow the order the chosen kind reads. For example, kind 2 needs
     * (ByteBuffer, parser list, array pool).
     */
    constructor(first: Any?, second: Serializable?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    constructor(container: v.g_2?) {
        kind = 1
        first = ArrayList<v.f_2>()
        second = w.b_2()
        third = container
    }

    /**
     * Returns the [ImageHeaderParser.ImageType] corresponding to the type of image contained in the
     * header of the image.
     */
    @Throws(IOException::class)
    override fun d(): ImageHeaderParser.ImageType {
        return when (kind) {

            // Parameters are (ByteBuffer localBytesHeaderParser,
            // List<ImageHeaderParser> parsers,
            // ArrayPool byteArrayPool)
            2 -> {
                val originalBuffer = first as ByteBuffer
                val byteBuffer = J2.c_2.c(originalBuffer)
                com.bumptech.glide.e.o(second as List<n2.c_2>, byteBuffer)
            }

            // Parameters are (ArrayPool byteArrayPool,
            // List<ImageHeaderParser> parsers,
            // file descriptor rewinder)
            else -> {
                val factory = third as com.bumptech.glide.load.data.i
                val byteArrayPool = first as q2.f_2
                val parsers = second as List<n2.c_2>
                // Parsers are tried in list order and the first non-UNKNOWN result wins. An empty
                // list yields UNKNOWN.
                var type = ImageHeaderParser.ImageType.UNKNOWN
                var i = 0
                val size = parsers.size
                while (i < size) {
                    val parser = parsers[i]
                    var stream: com.bumptech.glide.load.resource.bitmap.a_2? = null
                    try {
                        // Each parser gets a new stream over the same descriptor.
                        val inputStream = FileInputStream(
                            factory.e().fileDescriptor
                        )
                        stream = com.bumptech.glide.load.resource.bitmap.a_2(inputStream, byteArrayPool)
                        type = parser.d(stream)
                    } finally {
                        // The finally block runs even when a parser throws, so the stream is
                        // released and factory.e() is called before the next parser reads.
                        stream?.e()
                        factory.e()
                    }
                    if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                        break
                    }
                    i++
                }
                type
            }
        }
    }

    /**
     * Returns an int indicating the orientation value for the image from the EXIF data if available,
     * or -1.
     */
    @Throws(IOException::class)
    override fun c(): Int {
        return when (kind) {

            // Parameters are (ByteBuffer localBytesHeaderParser,
            // List<ImageHeaderParser> parsers,
            // ArrayPool byteArrayPool)
            2 -> {
                val wrapped = first as ByteBuffer
                val buffer = J2.c_2.c(wrapped)
                // -1 means no orientation. It is returned as is when the buffer is null or no
                // parser finds one.
                var orientation = -1
                if (buffer != null) {
                    val parsers = second as List<n2.c_2>
                    val arrayPool = third as q2.f_2
                    var i = 0
                    val size = parsers.size
                    while (i < size) {
                        val parser = parsers[i]
                        try {
                            orientation = parser.b(buffer, arrayPool)
                        } finally {
                            // This runs after each parser, even one that throws, before the next
                            // parser reads the same buffer.
                            J2.c_2.c(buffer)
                        }
                        if (orientation != -1) {
                            break
                        }
                        i++
                    }
                }
                orientation
            }

            // Parameters are (ArrayPool byteArrayPool,
            // List<ImageHeaderParser> parsers,
            // file descriptor rewinder)
            else -> {
                val factory = third as com.bumptech.glide.load.data.i
                val arrayPool = first as q2.f_2
                val parsers = second as ArrayList<n2.c_2>
                var rotationOrientation = -1
                var i = 0
                val length = parsers.size
                while (i < length) {
                    val parser = parsers[i]
                    var stream: com.bumptech.glide.load.resource.bitmap.a_2? = null
                    try {
                        val inputStream = FileInputStream(
                            factory.e().fileDescriptor
                        )
                        stream = com.bumptech.glide.load.resource.bitmap.a_2(inputStream, arrayPool)
                        rotationOrientation = parser.c(stream, arrayPool)
                    } finally {
                        stream?.e()
                        factory.e()
                    }
                    if (rotationOrientation != -1) {
                        break
                    }
                    i++
                }
                rotationOrientation
            }
        }
    }

    override fun a(options: BitmapFactory.Options?): Bitmap? {
        when (kind) {
            2 -> {
                val bytesBuffer = J2.c_2.c(first as ByteBuffer)
                // options may be null; it is passed straight to BitmapFactory.
                val bs = bytesBuffer.let { J2.a_2(it) }
                return BitmapFactory.decodeStream(bs, null, options)
            }
            else -> {
                val factory = third as com.bumptech.glide.load.data.i
                val fd = factory.e().getFileDescriptor()
                return BitmapFactory.decodeFileDescriptor(fd, null, options)
            }
        }

    }

    // No buffers to stop growing for any kind
    override fun b() {
    }

    fun measureWidget(measureMode: Int, widget: v.f_2, measurer: z.h): Boolean {
        val constraintWidget = widget
        // Index 0 holds the horizontal behaviour and index 1 the vertical.
        val myKeys = constraintWidget.T
        val mMeasure = second as w.b_2

        val mHorizontalBehavior = myKeys[0]
        val mVerticalBehavior = myKeys[1]

        mMeasure.a = mHorizontalBehavior
        mMeasure.b = mVerticalBehavior
        mMeasure.c = constraintWidget.q()
        mMeasure.d = constraintWidget.k()
        mMeasure.i = false
        mMeasure.j = measureMode

        val horizontalMatchConstraint =
            mMeasure.a == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
        val verticalMatchConstraint =
            mMeasure.b == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
        // Both sides test the same ratio X, and it only counts on a side that is MATCH_CONSTRAINT.
        val horizontalUseRatio = horizontalMatchConstraint && constraintWidget.X > 0.0f
        val verticalUseRatio = verticalMatchConstraint && constraintWidget.X > 0.0f

        // A ratio-driven side in match mode 4 is measured as fixed
        if (horizontalUseRatio && constraintWidget.t_3[0] == 4) {
            mMeasure.a = ConstraintWidget.DimensionBehaviour.FIXED
        }
        if (verticalUseRatio && constraintWidget.t_3[1] == 4) {
            mMeasure.b = ConstraintWidget.DimensionBehaviour.FIXED
        }

        measurer.b(constraintWidget, mMeasure)

        // The measurer's results are copied back onto the widget before the shared measure object
        // is reused.
        constraintWidget.O(mMeasure.e)
        constraintWidget.L(mMeasure.f)
        constraintWidget.E = mMeasure.h
        constraintWidget.I(mMeasure.g)

        // j is reset so that this call's mode does not remain set on the shared measure object.
        mMeasure.j = 0
        return mMeasure.i
    }

    fun layoutContainer(container: v.g_2, pass: Int, paddingX: Int, paddingY: Int) {
        val myContainer = container
        val startingLeft = myContainer.c0
        val startingTop = myContainer.d0
        // c0 and d0 are zeroed while O and L apply the new size, then restored with negatives
        // clamped. For example, startingLeft -5 becomes 0.
        myContainer.c0 = 0
        myContainer.d0 = 0
        myContainer.O(paddingX)
        myContainer.L(paddingY)
        myContainer.c0 = if (startingLeft < 0) 0 else startingLeft
        myContainer.d0 = if (startingTop < 0) 0 else startingTop

        val mContainer = third as v.g_2
        mContainer.t0 = pass

        val myConstraintWidgetContainer2 = mContainer
        myConstraintWidgetContainer2.U()
    }

    fun collectMatchConstraints(layout: v.g_2) {
        val matchConstraint = first as ArrayList<v.f_2>
        // Clearing first keeps repeated calls from listing a widget twice.
        matchConstraint.clear()

        val childCount = layout.q0.size
        for (i in 0 until childCount) {
            val widget = layout.q0[i] as v.f_2
            val constraintWidget = widget
            val key = constraintWidget.T
            val horizontalMatchConstraint =
                key[0] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
            val verticalMatchConstraint =
                key[1] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
            // A widget is collected if either axis is MATCH_CONSTRAINT.
            if (horizontalMatchConstraint || verticalMatchConstraint) {
                matchConstraint.add(widget)
            }
        }

        val mTask = layout.s0

        mTask.b = true
    }
}
