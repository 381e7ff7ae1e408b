/*
 * Wraps an image source so Glide-style header parsers can probe its type and orientation and
 * BitmapFactory can decode it, and in another role keeps scratch state for ConstraintLayout
 * measuring; [kind] decides which role applies and what each untyped slot holds. For kind 2, first
 * is a ByteBuffer, second the parser list and third an ArrayPool; for kind 3, first is the
 * ArrayPool, second the parsers and third a ParcelFileDescriptorRewinder. d and c try the parsers
 * in list order, stop at the first definite answer and rewind the source around every attempt so
 * each parser reads from byte zero. The widget methods use first as a list of match-constraint
 * children, second as one reused Measure and third as the container to lay out.
 */
package app.imaging

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.ParcelFileDescriptor

import androidx.constraintlayout.core.widgets.ConstraintWidget
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer
import androidx.constraintlayout.core.widgets.analyzer.BasicMeasure
import androidx.constraintlayout.core.widgets.analyzer.DependencyGraph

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
     * The image methods treat 2 as the buffer source and every other value as the descriptor
     * source, so the slots must be filled to match the kind chosen.
     */
    val kind: Int
    /**
     * Callers cast these slots back to the types their kind implies, so a slot holding another
     * type fails with ClassCastException on first use rather than at construction.
     */
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(_koin: A3.e) {
        // Kind 4 keeps the given object plus an empty concurrent map in second and an empty plain
        // map in third.
        kind = 4
        first = _koin
        second = ConcurrentHashMap<Any, Any>()
        third = HashMap<Any, Any>()
    }

    /**
     * Null checks run before each assignment so a missing pool or parser list fails here instead
     * of deep inside a later read; wrapping the descriptor in a rewinder lets every parser and
     * every decode reset it to offset zero.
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
     * Kind 2 can only be built through this form, with the caller passing the buffer, parser list
     * and pool in the slot order the kind 2 branches cast them to.
     */
    constructor(first: Any?, second: Serializable?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Kind 1 starts with an empty match-constraint list and a single Measure that measureWidget
     * reuses for every widget.
     */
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
                // Rewinding resets the position to zero so the parsers read from the first header
                // byte even if the buffer was consumed earlier.
                val originalBuffer = first as ByteBuffer
                val byteBuffer = ByteBufferUtil.rewind(originalBuffer)
                ImageHeaderParserUtils.getType(second as List<ImageHeaderParser>, byteBuffer)
            }

            // Parameters are (ArrayPool byteArrayPool,
            // List<ImageHeaderParser> parsers,
            // file descriptor rewinder)
            else -> {
                // Each parser gets a fresh buffered stream over the rewound descriptor; the
                // finally block releases the pooled buffer and rewinds again, so the next parser
                // or a later call starts at offset zero even when this parser throws.
                val factory = third as ParcelFileDescriptorRewinder
                val byteArrayPool = first as ArrayPool
                val parsers = second as List<ImageHeaderParser>
                var type = ImageHeaderParser.ImageType.UNKNOWN
                var i = 0
                val size = parsers.size
                // Stops at the first parser that recognises the format: with parsers [A, B] where
                // A answers UNKNOWN and B answers JPEG, two streams are opened and JPEG is
                // returned; an empty list returns UNKNOWN without touching the descriptor.
                while (i < size) {
                    val parser = parsers[i]
                    var stream: RecyclableBufferedInputStream? = null
                    try {
                        val inputStream = FileInputStream(
                            factory.e().fileDescriptor
                        )
                        stream = RecyclableBufferedInputStream(inputStream, byteArrayPool)
                        type = parser.d(stream)
                    } finally {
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
                val buffer = ByteBufferUtil.rewind(wrapped)
                var orientation = -1
                // With a null buffer no parser runs and -1 is returned.
                if (buffer != null) {
                    val parsers = second as List<ImageHeaderParser>
                    val arrayPool = third as ArrayPool
                    var i = 0
                    val size = parsers.size
                    while (i < size) {
                        val parser = parsers[i]
                        // The finally block rewinds so the next parser sees the buffer from
                        // position zero even if this one advanced it or threw.
                        try {
                            orientation = parser.b(buffer, arrayPool)
                        } finally {
                            ByteBufferUtil.rewind(buffer)
                        }
                        // -1 means this parser found no orientation; the first other value ends
                        // the loop, so with parsers returning -1 and then 3 the result is 3.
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
                // Same loop as in d, but each parser reports an orientation and also receives the
                // pool; the finally block releases and rewinds the same way.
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
                            factory.e().fileDescriptor
                        )
                        stream = RecyclableBufferedInputStream(inputStream, arrayPool)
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

    /**
     * Decodes the whole image with the given options, which may be null; kind 2 streams the
     * rewound buffer and other kinds read the rewound descriptor, and the result is null when
     * BitmapFactory cannot decode the data.
     */
    override fun a(options: BitmapFactory.Options?): Bitmap? {
        when (kind) {
            2 -> {
                val bytesBuffer = ByteBufferUtil.rewind(first as ByteBuffer)
                val bs = bytesBuffer.let { ByteBufferUtil.toStream(it) }
                return BitmapFactory.decodeStream(bs, null, options)
            }
            else -> {
                val factory = third as ParcelFileDescriptorRewinder
                // rewindAndGet seeks back to offset zero first, so header reads done by d or c do
                // not shift where decoding starts.
                val fd = factory.e().getFileDescriptor()
                return BitmapFactory.decodeFileDescriptor(fd, null, options)
            }
        }

    }

    // No buffers to stop growing for any kind
    override fun b() {
    }

    /**
     * Copies the widget's behaviours and current size into the shared Measure, lets the measurer
     * fill in the measured values, then writes width, height and baseline back onto the widget;
     * the return value is the measurer's flag that another solver pass is needed. The Measure
     * lives in second, so calls must not overlap.
     */
    fun measureWidget(measureMode: Int, widget: ConstraintWidget, measurer: BasicMeasure.Measurer): Boolean {
        val constraintWidget = widget
        val myKeys = constraintWidget.T
        val mMeasure = second as BasicMeasure.Measure

        // Index 0 is the horizontal behaviour and index 1 the vertical one.
        val mHorizontalBehavior = myKeys[0]
        val mVerticalBehavior = myKeys[1]

        mMeasure.a = mHorizontalBehavior
        mMeasure.b = mVerticalBehavior
        mMeasure.c = constraintWidget.q()
        mMeasure.d = constraintWidget.k()
        // Cleared before measuring so a true left over from the previous widget is not returned
        // for this one.
        mMeasure.i = false
        mMeasure.j = measureMode

        val horizontalMatchConstraint =
            mMeasure.a == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
        val verticalMatchConstraint =
            mMeasure.b == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
        // A side counts as ratio-driven only when it is match-constraint and the ratio is
        // positive: ratio 1.5 with horizontal MATCH_CONSTRAINT gives true, ratio 0 gives false for
        // both sides.
        val horizontalUseRatio = horizontalMatchConstraint && constraintWidget.X > 0.0f
        val verticalUseRatio = verticalMatchConstraint && constraintWidget.X > 0.0f

        // A ratio-driven side in match mode 4 is measured as fixed
        if (horizontalUseRatio && constraintWidget.t_3[0] == 4) {
            mMeasure.a = ConstraintWidget.DimensionBehaviour.FIXED
        }
        if (verticalUseRatio && constraintWidget.t_3[1] == 4) {
            mMeasure.b = ConstraintWidget.DimensionBehaviour.FIXED
        }

        // The measurer reads the behaviours and dimensions set above and writes the measured
        // width, height, baseline and solver flag into the same Measure.
        measurer.b(constraintWidget, mMeasure)

        constraintWidget.O(mMeasure.e)
        constraintWidget.L(mMeasure.f)
        constraintWidget.E = mMeasure.h
        constraintWidget.I(mMeasure.g)

        // The strategy is reset to 0 after measuring so a later use of the shared Measure does not
        // inherit this call's mode.
        mMeasure.j = 0
        return mMeasure.i
    }

    /**
     * Sets the given container to the requested width and height, then runs a layout pass on the
     * container held in third with the given pass number.
     */
    fun layoutContainer(container: ConstraintWidgetContainer, pass: Int, paddingX: Int, paddingY: Int) {
        val myContainer = container
        val startingLeft = myContainer.c0
        val startingTop = myContainer.d0
        // Minimums are zeroed first because setWidth and setHeight raise a value below the current
        // minimum up to that minimum, so the new size is applied as given.
        myContainer.c0 = 0
        myContainer.d0 = 0
        myContainer.O(paddingX)
        myContainer.L(paddingY)
        // The old minimums are restored but never below zero: starting minimums of -5 and 40
        // become 0 and 40.
        myContainer.c0 = if (startingLeft < 0) 0 else startingLeft
        myContainer.d0 = if (startingTop < 0) 0 else startingTop

        val mContainer = third as ConstraintWidgetContainer
        mContainer.t0 = pass

        val myConstraintWidgetContainer2 = mContainer
        myConstraintWidgetContainer2.U()
    }

    /**
     * Rebuilds the list in first with every child that is match-constraint on at least one axis,
     * then marks the container's dependency graph dirty so the next layout rebuilds it.
     */
    fun collectMatchConstraints(layout: ConstraintWidgetContainer) {
        val matchConstraint = first as ArrayList<ConstraintWidget>
        // Clearing first keeps repeated calls from adding the same widget twice.
        matchConstraint.clear()

        val childCount = layout.q0.size
        for (i in 0 until childCount) {
            val widget = layout.q0[i] as ConstraintWidget
            val constraintWidget = widget
            val key = constraintWidget.T
            val horizontalMatchConstraint =
                key[0] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
            val verticalMatchConstraint =
                key[1] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
            if (horizontalMatchConstraint || verticalMatchConstraint) {
                matchConstraint.add(widget)
            }
        }

        val mTask = layout.s0

        // Assigning true runs invalidateGraph; the assignment is made for that effect alone.
        mTask.b = true
    }
}

// Member names the branches above use: Glide's parser, rewinder and buffered stream, and the
// ConstraintLayout solver's widget, container, measure and measurer.
private fun ImageHeaderParser.d(stream: java.io.InputStream) = getType(stream)
private fun ImageHeaderParser.b(buffer: ByteBuffer, pool: ArrayPool) = getOrientation(buffer, pool)
private fun ImageHeaderParser.c(stream: java.io.InputStream, pool: ArrayPool) = getOrientation(stream, pool)
/**
 * rewindAndGet seeks the descriptor back to offset zero and returns it, which is why each read and
 * each finally block call it.
 */
private fun ParcelFileDescriptorRewinder.e() = rewindAndGet()
private fun RecyclableBufferedInputStream.e() = release()
private val ConstraintWidget.T get() = mListDimensionBehaviors
private val ConstraintWidget.X get() = mDimensionRatio
private val ConstraintWidget.t_3 get() = mResolvedMatchConstraintDefault
private fun ConstraintWidget.q() = width
private fun ConstraintWidget.k() = height
private fun ConstraintWidget.O(w: Int) = setWidth(w)
private fun ConstraintWidget.L(h: Int) = setHeight(h)
private fun ConstraintWidget.I(baseline: Int) = setBaselineDistance(baseline)
private var ConstraintWidget.E: Boolean
    get() = hasBaseline()
    set(value) = setHasBaseline(value)
private var ConstraintWidget.c0: Int
    get() = minWidth
    set(value) = setMinWidth(value)
private var ConstraintWidget.d0: Int
    get() = minHeight
    set(value) = setMinHeight(value)
/**
 * Only the setter matters here: it forwards the assigned pass to setPass, and the getter always
 * yields 0.
 */
private var ConstraintWidgetContainer.t0: Int
    get() = 0
    set(value) = setPass(value)
private fun ConstraintWidgetContainer.U() = layout()
private val ConstraintWidgetContainer.q0 get() = mChildren
private val ConstraintWidgetContainer.s0: DependencyGraph get() = mDependencyGraph
/**
 * Assigning true invalidates the graph, assigning false does nothing, and reading always yields
 * false.
 */
private var DependencyGraph.b: Boolean
    get() = false
    set(value) {
        if (value) invalidateGraph()
    }
private fun BasicMeasure.Measurer.b(widget: ConstraintWidget, measure: BasicMeasure.Measure) = measure(widget, measure)
private var BasicMeasure.Measure.a: ConstraintWidget.DimensionBehaviour?
    get() = horizontalBehavior
    set(value) {
        horizontalBehavior = value
    }
private var BasicMeasure.Measure.b: ConstraintWidget.DimensionBehaviour?
    get() = verticalBehavior
    set(value) {
        verticalBehavior = value
    }
private var BasicMeasure.Measure.c: Int
    get() = horizontalDimension
    set(value) {
        horizontalDimension = value
    }
private var BasicMeasure.Measure.d: Int
    get() = verticalDimension
    set(value) {
        verticalDimension = value
    }
private val BasicMeasure.Measure.e get() = measuredWidth
private val BasicMeasure.Measure.f get() = measuredHeight
private val BasicMeasure.Measure.g get() = measuredBaseline
private val BasicMeasure.Measure.h get() = measuredHasBaseline
private var BasicMeasure.Measure.i: Boolean
    get() = measuredNeedsSolverPass
    set(value) {
        measuredNeedsSolverPass = value
    }
private var BasicMeasure.Measure.j: Int
    get() = measureStrategy
    set(value) {
        measureStrategy = value
    }
