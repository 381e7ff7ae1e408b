/*
 * Static entry points over Play services' SafeParcelReader for code that unpacks SafeParcelable
 * objects. A reader first calls validateObjectHeader, which returns where the object ends. It then
 * reads each field with the per-type method matching its header, skips unknown ones, and finally
 * calls ensureAtEnd with that end.
 */
package util

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import kotlin.reflect.KClass

// Reads SafeParcelable fields through Play services' SafeParcelReader; v gives a class's Java class.
object ClickDebouncer {
    @JvmStatic fun validateObjectHeader(parcel: Parcel): Int = SafeParcelReader.validateObjectHeader(parcel)
    @JvmStatic fun readLong(parcel: Parcel, header: Int): Long = SafeParcelReader.readLong(parcel, header)
    @JvmStatic fun readInt(parcel: Parcel, header: Int): Int = SafeParcelReader.readInt(parcel, header)
    @JvmStatic fun readBoolean(parcel: Parcel, header: Int): Boolean = SafeParcelReader.readBoolean(parcel, header)
    @JvmStatic fun readSize(parcel: Parcel, header: Int): Int = SafeParcelReader.readSize(parcel, header)
    @JvmStatic fun createString(parcel: Parcel, header: Int): String? = SafeParcelReader.createString(parcel, header)
    @JvmStatic fun createBundle(parcel: Parcel, header: Int): Bundle? = SafeParcelReader.createBundle(parcel, header)
    @JvmStatic fun createStringList(parcel: Parcel, header: Int): ArrayList<String>? =
        SafeParcelReader.createStringList(parcel, header)
    @JvmStatic fun <T : Parcelable> createParcelable(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): T? =
        SafeParcelReader.createParcelable(parcel, header, creator)
    /**
     * Moves past a field the reader does not handle, using the size stored in its header.
     */
    @JvmStatic fun skipUnknownField(parcel: Parcel, header: Int) = SafeParcelReader.skipUnknownField(parcel, header)
    /**
     * Throws a ParseException when the parcel's position differs from the end that
     * validateObjectHeader returned.
     */
    @JvmStatic fun ensureAtEnd(parcel: Parcel, end: Int) = SafeParcelReader.ensureAtEnd(parcel, end)

    // A size-prefixed value must have exactly the size its type takes.
    @JvmStatic fun ensureSize(parcel: Parcel, size: Int, required: Int) {
        // Example: a required size of 4 read against a header size of 8 throws with the message
        // "Expected size 4 got 8 (0x8)".
        if (size != required) {
            throw SafeParcelReader.ParseException(
                "Expected size $required got $size (0x${Integer.toHexString(size)})", parcel
            )
        }
    }

    @JvmStatic fun v(clazz: KClass<*>): Class<*> = clazz.java
}
