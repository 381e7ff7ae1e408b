/*
 * Holds static helpers in the companion object, plus hook methods that subclasses implement. The
 * color helpers scale and composite alpha, and test luminance through a per-thread scratch array.
 * The Parcel writers frame each non-null value with beginObjectHeader and finishObjectHeader,
 * which write an index/length header around the payload. Other helpers decode multi-byte UTF-8
 * into chars, build a Bundle from key/value pairs, format fractional hours as clock text, parse an
 * HTTP status line and resolve theme attributes. The abstract and open members at the end are
 * drag, fling, margin, size and reflection callbacks; the companion helpers never call them.
 */
package app.prayer.util

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.util.Size
import android.util.SizeF
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.IntRange
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import com.google.android.material.resources.MaterialAttributes
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import okhttp3.Protocol
import okhttp3.internal.http.StatusLine
import java.io.Serializable
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.net.ProtocolException
import kotlin.math.floor
import kotlin.reflect.KClass

abstract class AppUtils {
    companion object{
        // Scratch array for isColorLight, one per thread.
        private val tempXyz = ThreadLocal<DoubleArray>()

        /**
         * Multiplies the color's own alpha by alpha/255 instead of replacing it. With integer
         * division, color alpha 200 and alpha 128 give 200*128/255 = 100.
         */
        @ColorInt
        fun setAlphaScaled(
            @ColorInt color: Int,
            @IntRange(from = 0, to = 255) alpha: Int,
        ): Int {
            return ColorUtils.setAlphaComponent(color, Color.alpha(color) * alpha / 255)
        }

        /**
         * Scales the color's alpha by the float, then composites it over background. With alpha
         * 0.5 and an opaque color, round(127.5) = 128.
         */
        @ColorInt
        fun blendColorWithAlpha(
            @ColorInt background: Int,
            alpha: Float,
            @ColorInt color: Int,
        ): Int {
            @IntRange(from = 0, to = 255) val colorAlpha = Color.alpha(color)
            @IntRange(from = 0, to = 255) val alphaTimesColorAlpha = Math.round(alpha * colorAlpha)
            val colorWithAlpha = ColorUtils.setAlphaComponent(color, alphaTimesColorAlpha)
            return ColorUtils.compositeColors(colorWithAlpha, background)
        }

        /**
         * Converts the color to XYZ and checks whether its luminance (Y) is above half.
         *
         * @param color the color to test
         * @return true if the color is light-colored; false for [Color.TRANSPARENT]
         */
        fun isColorLight(color: Int): Boolean {
            if (color == Color.TRANSPARENT) {
                return false
            }
            // Reuse the thread-local scratch array
            var xyz = tempXyz.get()
            if (xyz == null) {
                xyz = DoubleArray(3)
                tempXyz.set(xyz)
            }
            val red = Color.red(color)
            val green = Color.green(color)
            val blue = Color.blue(color)
            if (xyz.size != 3) {
                throw IllegalArgumentException("outXyz must have a length of 3.")
            }
            // Each channel is linearized with the sRGB curve: ratios below 0.04045 are divided by
            // 12.92, the rest use ((c+0.055)/1.055)^2.4. For example, 128/255 ≈ 0.502 becomes ≈
            // 0.216.
            val redRatio = red / 255.0
            val linearRed = if (redRatio < 0.04045) {
                redRatio / 12.92
            } else {
                Math.pow((redRatio + 0.055) / 1.055, 2.4)
            }
            val greenRatio = green / 255.0
            val linearGreen = if (greenRatio < 0.04045) {
                greenRatio / 12.92
            } else {
                Math.pow((greenRatio + 0.055) / 1.055, 2.4)
            }
            val blueRatio = blue / 255.0
            val linearBlue = if (blueRatio < 0.04045) {
                blueRatio / 12.92
            } else {
                Math.pow((blueRatio + 0.055) / 1.055, 2.4)
            }
            // These are the sRGB-to-XYZ (D65) matrix rows, scaled to 0..100. Only the Y row is
            // used for the result.
            xyz[0] = (0.1805 * linearBlue + (0.3576 * linearGreen + 0.4124 * linearRed)) * 100.0
            xyz[1] = (0.0722 * linearBlue + (0.7152 * linearGreen + 0.2126 * linearRed)) * 100.0
            xyz[2] = (linearBlue * 0.9505 + (linearGreen * 0.1192 + linearRed * 0.0193)) * 100.0
            // Mid gray (128,128,128) gives Y ≈ 21.6 and counts as dark, while white gives 100.
            // Light means Y above 50.
            return xyz[1] / 100.0 > 0.5
        }

        /**
         * The order must be strict, so equal levels also fail; require throws
         * IllegalArgumentException with the given message.
         */
        fun checkZoomLevels(minZoom: Float, midZoom: Float, maxZoom: Float) {
            require(minZoom < midZoom) { "Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value" }
            require(midZoom < maxZoom) { "Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value" }
        }

        /**
         * Throws with no message for any negative value; zero passes.
         */
        fun checkNonNegative(value: Int) {
            if (value < 0) {
                throw IllegalArgumentException()
            }
        }
        fun checkNotNull(message: String, `object`: Any?) {
            if (`object` == null) {
                throw NullPointerException(message)
            }
        }
        /**
         * A null string writes nothing, not even a header, so the field is simply absent from the
         * parcel.
         */
        fun writeString(parcel: Parcel, index: Int, `val`: String?) {
            if (`val` == null) {
                return
            }
            val size = beginObjectHeader(parcel, index)
            parcel.writeString(`val`)
            finishObjectHeader(parcel, size)
        }
        /**
         * low is OR-ed in unmasked, so any bits it has above 16 merge with high's. low 5 and high
         * 2 give 0x00020005.
         */
        fun writeTwoShorts(parcel: Parcel, low: Int, high: Int) {
            parcel.writeInt(low or (high shl 16))
        }

        /**
         * Writes index in the low 16 bits with 0xFFFF in the high 16 bits, then a 0 placeholder
         * for the length. It returns the position just after the placeholder, where the payload
         * starts. Index 3 becomes 0xFFFF0003.
         */
        fun beginObjectHeader(parcel: Parcel, index: Int): Int {
            parcel.writeInt(index or -0x10000)
            parcel.writeInt(0)
            return parcel.dataPosition()
        }

        /**
         * Must be called after the payload is written, with the position that beginObjectHeader
         * returned. The payload length is end minus that position, and the placeholder sits 4
         * bytes before it.
         */
        fun finishObjectHeader(parcel: Parcel, position: Int) {
            val parcelEndPos = parcel.dataPosition()
            val chunkSize = parcelEndPos - position
            // Write chunk size in the header position and restore the end position
            parcel.setDataPosition(position - 4)
            parcel.writeInt(chunkSize)
            // Returning to the end means the next write appends after this chunk instead of
            // overwriting it.
            parcel.setDataPosition(parcelEndPos)

        }

        /**
         * flags pass straight through to the value's writeToParcel.
         */
        fun writeParcelable(
            parcel: Parcel,
            index: Int,
            val2: Parcelable?,
            flags: Int,
        ) {

            if (val2 == null) {
                return
            }

            val pos = beginObjectHeader(parcel, index)
            val2.writeToParcel(parcel, flags)
            finishObjectHeader(parcel, pos)

        }

        @Throws(InvalidProtocolBufferException::class)
        fun decodeUtf8Quad(
            byte1: Byte,
            byte2: Byte,
            byte3: Byte,
            byte4: Byte,
            resultArr: CharArray,
            resultPos: Int,
        ) {
            // This checks the trail bytes, and also that (byte1<<28)+(byte2+112) shifted right by
            // 30 is 0, which limits the first two bytes. F0 90 passes, F0 80 gives -1 and F4 90
            // gives 1, so both fail.
            if (!isInvalidUtf8Trail(byte2) && (byte1.toInt().shl(28) + (byte2 + 112)) shr 30 == 0 && !isInvalidUtf8Trail(
                    byte3
                ) &&
                !isInvalidUtf8Trail(byte4)
            ) {
                // Takes 3 bits from the lead byte and 6 from each trail byte, giving a code point
                // of 21 bits at most.
                val codepoint = (byte1.toInt() and 7 shl 18
                        or (byte2.toInt() and 63 shl 12) or (byte3.toInt() and 63 shl 6) or
                        (byte4.toInt() and 63))

                // Splits the code point into a surrogate pair; 0xD7C0 equals 0xD800 minus
                // (0x10000>>10). U+1F600 gives D83D and DE00, and resultPos+1 must be inside the
                // array.
                resultArr[resultPos] = (0xD7C0 + (codepoint ushr 10)).toChar()
                resultArr[resultPos + 1] = (0xDC00 + (codepoint and 1023)).toChar()
            } else {
                throw InvalidProtocolBufferException("Protocol message had invalid UTF-8.")
            }
        }

        @Throws(InvalidProtocolBufferException::class)
        fun decodeUtf8Triple(
            byte1: Byte,
            byte2: Byte,
            byte3: Byte,
            resultArr: CharArray,
            resultPos: Int,
        ) {


            // Rejects bad trail bytes, lead E0 (-32) with a second byte below A0 (-96), and lead
            // ED (-19) with a second byte of A0 or more.
            if (isInvalidUtf8Trail(byte2) || (byte1.toInt() == -32 && byte2 < -96)
                || (byte1.toInt() == -19 && byte2 >= -96) || isInvalidUtf8Trail(byte3)
            ) {
                throw InvalidProtocolBufferException("Protocol message had invalid UTF-8.")
            }
            // Joins 4 + 6 + 6 bits into one char.
            resultArr[resultPos] = ((byte1.toInt() and 15 shl 12 or
                    (byte2.toInt() and 63 shl 6) or (byte3.toInt() and 63)).toChar())
        }

        @Throws(InvalidProtocolBufferException::class)
        fun decodeUtf8Double(
            byte1: Byte,
            byte2: Byte,
            resultArr: CharArray,
            resultPos: Int,
        ) {
            // Leads below C2 (-62), that is C0 and C1, could only encode values that fit in one
            // byte, so they are rejected.
            if (byte1 < -62 || isInvalidUtf8Trail(byte2)) {

                throw InvalidProtocolBufferException("Protocol message had invalid UTF-8.")
            }
            // Joins 5 + 6 bits into one char.
            resultArr[resultPos] = ((byte1.toInt() and 31 shl 6 or (byte2.toInt() and 63)).toChar())
        }

        fun isInvalidUtf8Trail(b: Byte): Boolean {
            // As signed bytes, valid continuation bytes 0x80..0xBF are -128..-65, so any byte
            // above -65 is not one.
            return b > -65
        }

        fun isAsciiByte(b: Byte): Boolean {
            // As signed bytes, 0x00..0x7F are exactly the non-negative values.
            return b >= 0
        }

        fun writeBundle(parcel: Parcel, index: Int, `val`: Bundle?) {
            if (`val` == null) {
                return
            }
            val pos = beginObjectHeader(parcel, index)
            parcel.writeBundle(`val`)
            finishObjectHeader(parcel, pos)
        }

        @JvmStatic
        fun checkArgument(error: String, expression: Boolean) {
            require(expression) { error }
        }

        fun writeBinder(parcel: Parcel, index: Int, `val`: IBinder?) {
            if (`val` == null) {
                return
            }
            val size = beginObjectHeader(parcel, index)
            parcel.writeStrongBinder(`val`)
            finishObjectHeader(parcel, size)
        }

        fun writeByteArray(parcel: Parcel, index: Int, `val`: ByteArray?) {
            if (`val` == null) {
                return
            }
            val pos = beginObjectHeader(parcel, index)
            parcel.writeByteArray(`val`)
            finishObjectHeader(parcel, pos)
        }

        fun writeStringList(
            parcel: Parcel,
            index: Int,
            `val`: List<String?>?,
        ) {
            if (`val` == null) {
                return
            }
            val pos = beginObjectHeader(parcel, index)
            parcel.writeStringList(`val`)
            finishObjectHeader(parcel, pos)
        }

        fun writeParcelableList(
            parcel: Parcel,
            index: Int,
            `val`: List<Parcelable?>?,
        ) {
            if (`val` == null) {
                return
            }
            val pos = beginObjectHeader(parcel, index)
            val size = `val`.size
            // The element count is written inside the framed chunk, before the elements.
            parcel.writeInt(size)

            for (i in 0..<size) {
                val val2 = `val`[i]
                if (val2 == null) {
                    // A null element is marked by a single 0 int.
                    parcel.writeInt(0)
                } else {
                    val sizePos = parcel.dataPosition()
                    // This 1 is a placeholder that is overwritten with the element's byte length
                    // once it has been written, so an element that writes 12 bytes leaves 12 here.
                    parcel.writeInt(1)
                    val startPos = parcel.dataPosition()
                    // List elements always get flags 0; the array variant below passes its own
                    // flags instead.
                    val2.writeToParcel(parcel, 0)
                    val endPos = parcel.dataPosition()
                    parcel.setDataPosition(sizePos)
                    parcel.writeInt(endPos - startPos)
                    parcel.setDataPosition(endPos)
                }
            }

            finishObjectHeader(parcel, pos)
        }

        fun writeStringArray(
            parcel: Parcel,
            index: Int,
            `val`: Array<String>?,
        ) {
            if (`val` == null) {
                return
            }
            val pos = beginObjectHeader(parcel, index)
            parcel.writeStringArray(`val`)
            finishObjectHeader(parcel, pos)
        }

        fun writeParcelableArray(
            parcel: Parcel,
            index: Int,
            `val`: Array<Parcelable?>?,
            parcelableFlags: Int,
        ) {
            if (`val` == null) {
                return
            }
            val pos = beginObjectHeader(parcel, index)
            val size = `val`.size
            parcel.writeInt(size)

            for (i in 0..<size) {
                val obj = `val`[i]
                if (obj == null) {
                    parcel.writeInt(0)
                } else {
                    val sizePos = parcel.dataPosition()
                    parcel.writeInt(1)
                    val startPos = parcel.dataPosition()
                    // The same framing as writeParcelableList, but here parcelableFlags reach each
                    // element.
                    obj.writeToParcel(parcel, parcelableFlags)
                    val endPos = parcel.dataPosition()
                    parcel.setDataPosition(sizePos)
                    parcel.writeInt(endPos - startPos)
                    parcel.setDataPosition(endPos)
                }
            }

            finishObjectHeader(parcel, pos)
        }

        fun createBundleFromPairs(vararg pairs: Pair<String, Any?>): Bundle {
            // The capacity is the pair count. Duplicate keys keep the last value.
            val bundle = Bundle(pairs.size)
            pairs.forEach { pair ->
                val (key, value) = pair
                when (value) {
                    // A null value is stored with putString, so the key is present and maps to
                    // null.
                    null -> bundle.putString(key, null)
                    is Boolean -> bundle.putBoolean(key, value)
                    is Byte -> bundle.putByte(key, value)
                    is Char -> bundle.putChar(key, value)
                    is Double -> bundle.putDouble(key, value)
                    is Float -> bundle.putFloat(key, value)
                    is Int -> bundle.putInt(key, value)
                    is Long -> bundle.putLong(key, value)
                    is Short -> bundle.putShort(key, value)
                    is Bundle -> bundle.putBundle(key, value)
                    is CharSequence -> bundle.putCharSequence(key, value)
                    is Parcelable -> bundle.putParcelable(key, value)
                    is BooleanArray -> bundle.putBooleanArray(key, value)
                    is ByteArray -> bundle.putByteArray(key, value)
                    is CharArray -> bundle.putCharArray(key, value)
                    is DoubleArray -> bundle.putDoubleArray(key, value)
                    is FloatArray -> bundle.putFloatArray(key, value)
                    is IntArray -> bundle.putIntArray(key, value)
                    is LongArray -> bundle.putLongArray(key, value)
                    is ShortArray -> bundle.putShortArray(key, value)
                    is Array<*> -> {
                        // The check uses the array's runtime component type, not its elements.
                        // arrayOf("a") goes to putStringArray, but arrayOf<Any>("a") has component
                        // Object and throws.
                        val componentType = value::class.java.componentType
                        if (Parcelable::class.java.isAssignableFrom(componentType)) {
                            // Bundle is tested before Parcelable and primitive arrays before
                            // Array<*>, so each value reaches its most specific put method first.
                            bundle.putParcelableArray(
                                key, value as Array<Parcelable?>
                            )
                        } else if (String::class.java.isAssignableFrom(componentType)) {
                            bundle.putStringArray(key, value as Array<String?>)
                        } else if (CharSequence::class.java.isAssignableFrom(componentType)) {
                            bundle.putCharSequenceArray(
                                key,
                                value as Array<CharSequence?>
                            )
                        } else if (Serializable::class.java.isAssignableFrom(componentType)) {
                            // An array whose component type is Serializable is stored whole, as a
                            // single Serializable.
                            bundle.putSerializable(key, value as Serializable)
                        } else {
                            val valueType = componentType.canonicalName
                            throw IllegalArgumentException("Illegal value array type $valueType for key \"$key\"")
                        }
                    }

                    is Serializable -> bundle.putSerializable(key, value)
                    is IBinder -> bundle.putBinder(key, value)
                    is Size -> bundle.putSize(key, value)
                    is SizeF -> bundle.putSizeF(key, value)
                    else -> {
                        val valueType = value.javaClass.canonicalName
                        throw IllegalArgumentException("Illegal value type $valueType for key \"$key\"")
                    }
                }
            }
            return bundle
        }

        fun formatPrayerTime(prayerTimeHours: Double, is24Format: Boolean): String {
            return try {
                if (prayerTimeHours.isNaN()) {
                    "Invalid Time"
                } else {
                    val adjustedTime =
                        prayerTimeHours + 0.008333333333333333
                    // Wraps into [0, 24): 25.5 becomes 1.5 and -1.0 becomes 23.0.
                    val totalHours = adjustedTime - 24.0 * floor(adjustedTime / 24.0)
                    val hour = floor(totalHours).toInt()
                    // Example: 13.25 becomes 13.2583, giving hour 13 and minute floor(15.5) = 15.
                    // The 24-hour text is "13:15" and the 12-hour text is "01:15 pm".
                    val minute = floor((totalHours - hour) * 60).toInt()

                    val isPM = hour >= 12

                    val hour12 = hour % 12
                    // Hour 0 shows as 12 am and hour 12 as 12 pm.
                    val displayHour = if (hour12 == 0) 12 else hour12

                    val timeString = "%02d:%02d".format(displayHour, minute)

                    if (is24Format) {
                        "%02d:%02d".format(hour, minute)
                    } else {
                        "$timeString ${if (isPM) "pm" else "am"}"
                    }
                }
            } catch (e: Exception) {
                // Any exception while formatting is logged and returns the same "Invalid Time"
                // text as NaN input.
                Log.e("PrayerTime", "Error in convertTo12HourFormat: $e", e)
                "Invalid Time"
            }
        }

        fun createStrategy(scrollFactor: Int): CornerTreatment {
            return when (scrollFactor) {
                // Only 1 selects cut corners; every other value gives rounded ones.
                1 -> CutCornerTreatment()
                else -> RoundedCornerTreatment()
            }
        }

        /**
         * The walk ends at the first parent that is not a View; the drawable is updated only
         * when the sum changed.
         */
        fun updateElevationFromParents(view: View, materialShapeDrawable: MaterialShapeDrawable) {
            // When the overlay is off, the stored parent elevation is left as it was.
            if (!materialShapeDrawable.isElevationOverlayEnabled) {
                return
            }
            var sum = 0f
            var parent = view.parent
            while (parent is View) {
                // Adds the elevation of every View ancestor in pixels: ancestors at 2px and 4px
                // give 6px.
                sum += ViewCompat.getElevation(parent)
                parent = parent.parent
            }
            if (materialShapeDrawable.parentAbsoluteElevation != sum) {
                materialShapeDrawable.parentAbsoluteElevation = sum
            }
        }

            fun getKotlinClassName(kClass: KClass<*>): String? {
                val clazz = kClass.java
                return when {
                    // Anonymous and local classes have no usable qualified name, so they yield
                    // null.
                    clazz.isAnonymousClass || clazz.isLocalClass -> null

                    clazz.isArray -> {
                        val elementClass = clazz.componentType
                        val primitiveName = if (elementClass.isPrimitive) {
                            // A primitive element maps to its Kotlin name, such as int to
                            // kotlin.Int, which becomes "kotlin.IntArray". Every non-primitive
                            // element type gives "kotlin.Array".
                            kotlin.jvm.internal.ClassReference.getClassQualifiedName(elementClass)
                        } else null
                        primitiveName?.let { "${it}Array" } ?: "kotlin.Array"
                    }

                    else -> {
                        // Falls back to the Java canonical name, and returns null when that is
                        // also missing.
                        kotlin.jvm.internal.ClassReference.getClassQualifiedName(clazz) ?:
                        clazz.canonicalName ?: return null
                    }
                }
            }

        @Throws(ProtocolException::class)
        fun parseStatusLine(result: String): StatusLine {
            // HTTP/1.0 200 OK or HTTP/1.1 200 OK
            val statusStart: Int
            val protocol: Protocol

            if (result.startsWith("HTTP/1.")) {
                // The text must be at least "HTTP/1.x " with a space at index 8, so the code
                // starts at 9.
                if (result.length < 9 || result[8] != ' ') {
                    throw ProtocolException("Unexpected status line: $result")
                }
                statusStart = 9
                // Char minus Char gives the digit's Int value; only minor versions 0 and 1 are
                // accepted.
                when (val httpMinorVersion = result[7] - '0') {
                    0 -> {
                        protocol = Protocol.HTTP_1_0
                    }

                    1 -> {
                        protocol = Protocol.HTTP_1_1
                    }

                    else -> {
                        throw ProtocolException("Unexpected status line: $result")
                    }
                }
            } else if (result.startsWith("ICY ")) {
                // ICY status lines are treated as HTTP/1.0.
                protocol = Protocol.HTTP_1_0
                // "ICY 200 OK" has its code starting at index 4 and is reported as HTTP/1.0.
                statusStart = 4
            } else {
                throw ProtocolException("Unexpected status line: $result")
            }

            // Three characters are needed for the status code.
            if (result.length < statusStart + 3) {
                throw ProtocolException("Unexpected status line: $result")
            }

            // Parse response code like 200. Always exactly three digits.
            val code: Int
            try {
                val statusString = result
                    .substring(statusStart, statusStart + 3)
                code = statusString.toInt()
            } catch (e: NumberFormatException) {
                throw ProtocolException("Unexpected status line: $result")
            }
            // Parse an optional response message like OK or Not Modified. If it exists, it is
            // separated from the response code
            // by a space.
            val message: String
            if (result.length > statusStart + 3) {
                if (result[statusStart + 3] != ' ') {
                    throw ProtocolException("Unexpected status line: $result")
                }
                // "HTTP/1.1 404 Not Found" gives code 404 and message "Not Found". "HTTP/1.1 200"
                // gives an empty message, and "HTTP/1.1 200OK" throws at the space check.
                message = result.substring(statusStart + 4)
            } else {
                message = ""
            }

            return StatusLine(
                protocol,
                code, message
            )
        }

        fun interleave(left: String, right: String): String {
            // left must be as long as right or one longer; "ace" and "bd" give "abcde".
            return when (val diff = left.length - right.length) {
                0, 1 -> {
                    val result = StringBuilder(left.length + right.length)
                    for (i in left.indices) {
                        result.append(left[i])
                        // This guard skips right when left has the extra last character.
                        if (right.length > i) {
                            result.append(right[i])
                        }
                    }
                    result.toString()
                }

                else -> throw IllegalArgumentException("Invalid input received")
            }
        }

        fun resolveViewThemeInt(view: View, @AttrRes attr: Int): Int {
            val context = view.context
            // Throws if the theme does not define attr, and the view's class name goes into the
            // message.
            val typedValue: TypedValue = MaterialAttributes.resolveTypedValueOrThrow(view.context, attr, view.javaClass.canonicalName)
            // An attribute that points to a resource is read as a color from it; otherwise the
            // inline data, such as a literal color, is returned.
            return if (typedValue.resourceId != 0) {
                ContextCompat.getColor(context, typedValue.resourceId)
            } else {
                typedValue.data
            }
        }

        fun resolveThemeInt(context: Context, @AttrRes attrResId: Int, defaultValue: Int): Int {
            // Unlike resolveViewThemeInt, a missing attribute returns defaultValue instead of
            // throwing.
            val value = MaterialAttributes.resolve(context, attrResId)
            val baseColor = when {
                value != null -> {
                    if (value.resourceId != 0) {
                        ContextCompat.getColor(context, value.resourceId)
                    } else {
                        value.data
                    }
                }

                else -> null
            }
            return baseColor ?: defaultValue
        }
    }
    /**
     * Each subclass must supply these margin, size, drag, fling, state and reflection callbacks;
     * the base class gives none of them a body.
     */
    abstract fun setChildMargins(
        lp: ViewGroup.MarginLayoutParams?,
        topMargin: Int,
        bottomMargin: Int,
    )
    abstract fun setChildTopMargin(lp: ViewGroup.MarginLayoutParams?, topMargin: Int)
    abstract fun getChildTopMargin(lp: ViewGroup.MarginLayoutParams?): Int
    abstract fun getChildBottomMargin(lp: ViewGroup.MarginLayoutParams?): Int
    abstract fun getScaleForState(state: Int): Float
    abstract fun getViewHeight(child: View?): Int
    abstract fun findDefaultConstructor(
        propertySetterType: Class<*>?,
    ): Constructor<*>?

    abstract fun tryCaptureView(child: View?, pointerId: Int): Boolean
    abstract fun clampViewPositionHorizontal(child: View?, left: Int): Int
    abstract fun clampViewPositionVertical(child: View?, top: Int): Int
    abstract fun getMinimumHeight(): Int
    abstract fun getMaximumHeight(): Int
    abstract fun getMinimumWidth(): Int
    abstract fun getMaximumWidth(): Int
    abstract fun getLayoutHeight(parent: CoordinatorLayout): Int
    abstract fun shouldFlingDown(
        pixelsPerSecond: Float,
    ): Boolean

    abstract fun isFlingAccepted(xVelocity: Float, yVelocity: Float): Boolean
    abstract fun onStateChanged(state: Int)
    abstract fun onViewPositionChanged(view: View?, left: Int, top: Int)
    abstract fun onViewDragged(view: View?, dx: Float, dy: Float)
    abstract fun canDragView(view: View?): Boolean
    abstract fun getViewCount(): Int
    abstract fun findMethodForField(clazz: Class<*>?, propertyField: Field?): Method?
    abstract fun getSupportedKeys(propType: Class<*>?): Array<String>?
    abstract fun isSupportedType(type: Class<*>?): Boolean
    abstract fun onViewFlingReleased(view: View?, velocity: Float): Boolean
    /**
     * By default the drag range is 0.
     */
    open fun getViewDragRange(child: View?): Int {
        return 0
    }

    /**
     * By default the state is 0.
     */
    open fun getDefaultChildState(): Int = 0

    open fun onCapturedStateChanged(view: View?, capturedState: Int) {
        // Do nothing by default.
    }
}
