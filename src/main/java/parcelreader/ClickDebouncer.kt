/*
 * Parcel-reading helpers for SafeParcelable creators. A creator calls readHeader first, which
 * validates the object header and returns the position where the object ends; it then reads each
 * field header in turn, passes it to the matching typed read or to skipUnknownField, and at the
 * end calls finishHeader with that end position, which throws if the parcel has not stopped
 * exactly there.
 */
package parcelreader

import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader

// Reads SafeParcelable fields under the names the parcel creators use, through SafeParcelReader.
object ClickDebouncer {
    @JvmStatic fun readHeader(parcel: Parcel): Int = SafeParcelReader.validateObjectHeader(parcel)
    @JvmStatic fun finishHeader(parcel: Parcel, end: Int) = SafeParcelReader.ensureAtEnd(parcel, end)
    /**
     * Moves past a field by the size its header records, so unmatched field ids don't derail the
     * reads after it.
     */
    @JvmStatic fun skipUnknownField(parcel: Parcel, header: Int) = SafeParcelReader.skipUnknownField(parcel, header)
    @JvmStatic fun readIntField(parcel: Parcel, header: Int): Int = SafeParcelReader.readInt(parcel, header)
    @JvmStatic fun readLongField(parcel: Parcel, header: Int): Long = SafeParcelReader.readLong(parcel, header)
    @JvmStatic fun readBooleanField(parcel: Parcel, header: Int): Boolean = SafeParcelReader.readBoolean(parcel, header)
    @JvmStatic fun readStringField(parcel: Parcel, header: Int): String? = SafeParcelReader.createString(parcel, header)
    @JvmStatic fun readBinderField(parcel: Parcel, header: Int): IBinder? = SafeParcelReader.readIBinder(parcel, header)
    @JvmStatic fun readBundleField(parcel: Parcel, header: Int): Bundle? = SafeParcelReader.createBundle(parcel, header)
    @JvmStatic fun readStringListField(parcel: Parcel, header: Int): ArrayList<String>? =
        SafeParcelReader.createStringList(parcel, header)
    @JvmStatic fun <T : Parcelable> readParcelableField(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): T? =
        SafeParcelReader.createParcelable(parcel, header, creator)
    /**
     * Each list element is rebuilt through the given creator, in the order it was written.
     */
    @JvmStatic fun <T> readTypedListField(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): ArrayList<T>? =
        SafeParcelReader.createTypedList(parcel, header, creator)
}
