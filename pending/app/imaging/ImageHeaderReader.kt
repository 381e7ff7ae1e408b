package app.imaging

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.ParcelFileDescriptor

import androidx.constraintlayout.core.widgets.ConstraintWidget
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer
import androidx.constraintlayout.core.widgets.analyzer.BasicMeasure

import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.ImageHeaderParserUtils
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import com.bumptech.glide.util.ByteBufferUtil
import com.bumptech.glide.util.Preconditions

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
    constructor(parcelFileDescriptor: ParcelFileDescriptor, parsers: ArrayList<*>, arrayPool: ArrayPool) {
        kind = 3
        Preconditions.checkNotNull(arrayPool, "Argument must not be null")
        first = arrayPool
        Preconditions.checkNotNull(parsers, "Argument must not be null")
        second = parsers
        third = ParcelFileDescriptorRewinder(parcelFileDescriptor)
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

    constructor(container: ConstraintWidgetContainer?) {
        kind = 1
        first = ArrayList<ConstraintWidget>()
        second = BasicMeasure.Measure()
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
                val byteBuffer = ByteBufferUtil.rewind(originalBuffer)
                ImageHeaderParserUtils.getType(second as List<ImageHeaderParser>, byteBuffer)
            }

            // Parameters are (ArrayPool byteArrayPool,
            // List<ImageHeaderParser> parsers,
            // file descriptor rewinder)
            else -> {
                val factory = third as ParcelFileDescriptorRewinder
                val byteArrayPool = first as ArrayPool
                val parsers = second as List<ImageHeaderParser>
                // Parsers are tried in list order and the first non-UNKNOWN result wins. An empty
                // list yields UNKNOWN.
                var type = ImageHeaderParser.ImageType.UNKNOWN
                var i = 0
                val size = parsers.size
                while (i < size) {
                    val parser = parsers[i]
                    var stream: RecyclableBufferedInputStream? = null
                    try {
                        // Each parser gets a new stream over the same descriptor.
                        val inputStream = FileInputStream(
                            factory.rewindAndGet().fileDescriptor
                        )
                        stream = RecyclableBufferedInputStream(inputStream, byteArrayPool)
                        type = parser.getType(stream)
                    } finally {
                        // The finally block runs even when a parser throws, so the stream is
                        // released and factory.e() is called before the next parser reads.
                        stream?.release()
                        factory.rewindAndGet()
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
                val buffer = ByteBufferUtil.rewind(wrapped)
                // -1 means no orientation. It is returned as is when the buffer is null or no
                // parser finds one.
                var orientation = -1
                if (buffer != null) {
                    val parsers = second as List<ImageHeaderParser>
                    val arrayPool = third as ArrayPool
                    var i = 0
                    val size = parsers.size
                    while (i < size) {
                        val parser = parsers[i]
                        try {
                            orientation = parser.getOrientation(buffer, arrayPool)
                        } finally {
                            // This runs after each parser, even one that throws, before the next
                            // parser reads the same buffer.
                            ByteBufferUtil.rewind(buffer)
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
                val factory = third as ParcelFileDescriptorRewinder
                val arrayPool = first as ArrayPool
                val parsers = second as ArrayList<ImageHeaderParser>
                var rotationOrientation = -1
                var i = 0
                val length = parsers.size
                while (i < length) {
                    val parser = parsers[i]
                    var stream: RecyclableBufferedInputStream? = null
                    try {
                        val inputStream = FileInputStream(
                            factory.rewindAndGet().fileDescriptor
                        )
                        stream = RecyclableBufferedInputStream(inputStream, arrayPool)
                        rotationOrientation = parser.getOrientation(stream, arrayPool)
                    } finally {
                        stream?.release()
                        factory.rewindAndGet()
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
                val bytesBuffer = ByteBufferUtil.rewind(first as ByteBuffer)
                // options may be null; it is passed straight to BitmapFactory.
                val bs = bytesBuffer.let { ByteBufferUtil.toStream(it) }
                return BitmapFactory.decodeStream(bs, null, options)
            }
            else -> {
                val factory = third as ParcelFileDescriptorRewinder
                val fd = factory.rewindAndGet().fileDescriptor
                return BitmapFactory.decodeFileDescriptor(fd, null, options)
            }
        }

    }

    // No buffers to stop growing for any kind
    override fun b() {
    }

    fun measureWidget(measureMode: Int, widget: ConstraintWidget, measurer: BasicMeasure.Measurer): Boolean {
        val constraintWidget = widget
        // Index 0 holds the horizontal behaviour and index 1 the vertical.
        val myKeys = constraintWidget.mListDimensionBehaviors
        val mMeasure = second as BasicMeasure.Measure

        val mHorizontalBehavior = myKeys[0]
        val mVerticalBehavior = myKeys[1]

        mMeasure.horizontalBehavior = mHorizontalBehavior
        mMeasure.verticalBehavior = mVerticalBehavior
        mMeasure.horizontalDimension = constraintWidget.width
        mMeasure.verticalDimension = constraintWidget.height
        mMeasure.measuredNeedsSolverPass = false
        mMeasure.measureStrategy = measureMode

        val horizontalMatchConstraint =
            mMeasure.horizontalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
        val verticalMatchConstraint =
            mMeasure.verticalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
        // Both sides test the same ratio X, and it only counts on a side that is MATCH_CONSTRAINT.
        val horizontalUseRatio = horizontalMatchConstraint && constraintWidget.mDimensionRatio > 0.0f
        val verticalUseRatio = verticalMatchConstraint && constraintWidget.mDimensionRatio > 0.0f

        // A ratio-driven side in match mode 4 is measured as fixed
        if (horizontalUseRatio && constraintWidget.mResolvedMatchConstraintDefault[0] == 4) {
            mMeasure.horizontalBehavior = ConstraintWidget.DimensionBehaviour.FIXED
        }
        if (verticalUseRatio && constraintWidget.mResolvedMatchConstraintDefault[1] == 4) {
            mMeasure.verticalBehavior = ConstraintWidget.DimensionBehaviour.FIXED
        }

        measurer.measure(constraintWidget, mMeasure)

        // The measurer's results are copied back onto the widget before the shared measure object
        // is reused.
        constraintWidget.width = mMeasure.measuredWidth
        constraintWidget.height = mMeasure.measuredHeight
        constraintWidget.setHasBaseline(mMeasure.measuredHasBaseline)
        constraintWidget.baselineDistance = mMeasure.measuredBaseline

        // j is reset so that this call's mode does not remain set on the shared measure object.
        mMeasure.measureStrategy = 0
        return mMeasure.measuredNeedsSolverPass
    }

    fun layoutContainer(container: ConstraintWidgetContainer, pass: Int, paddingX: Int, paddingY: Int) {
        val myContainer = container
        val startingLeft = myContainer.minWidth
        val startingTop = myContainer.minHeight
        // The minimum sizes are zeroed while the new size is applied, then restored with negatives
        // clamped. For example, startingLeft -5 becomes 0.
        myContainer.minWidth = 0
        myContainer.minHeight = 0
        myContainer.width = paddingX
        myContainer.height = paddingY
        myContainer.minWidth = if (startingLeft < 0) 0 else startingLeft
        myContainer.minHeight = if (startingTop < 0) 0 else startingTop

        val mContainer = third as ConstraintWidgetContainer
        mContainer.setPass(pass)

        val myConstraintWidgetContainer2 = mContainer
        myConstraintWidgetContainer2.layout()
    }

    fun collectMatchConstraints(layout: ConstraintWidgetContainer) {
        val matchConstraint = first as ArrayList<ConstraintWidget>
        // Clearing first keeps repeated calls from listing a widget twice.
        matchConstraint.clear()

        val childCount = layout.mChildren.size
        for (i in 0 until childCount) {
            val widget = layout.mChildren[i]
            val constraintWidget = widget
            val key = constraintWidget.mListDimensionBehaviors
            val horizontalMatchConstraint =
                key[0] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
            val verticalMatchConstraint =
                key[1] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
            // A widget is collected if either axis is MATCH_CONSTRAINT.
            if (horizontalMatchConstraint || verticalMatchConstraint) {
                matchConstraint.add(widget)
            }
        }

        layout.invalidateGraph()
    }
}
