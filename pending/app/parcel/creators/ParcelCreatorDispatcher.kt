// NavBackStackEntryState is internal to Navigation; its parcel creator is used as the library uses it.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.parcel.creators

import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable

import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.media3.common.DrmInitData
import androidx.media3.common.Metadata
import androidx.navigation.NavBackStackEntryState

import com.easy.quranapp.onetooneclass.ads.utils.models.AdsControl
import com.easy.quranapp.onetooneclass.ads.utils.models.response.Ads
import com.easy.quranapp.onetooneclass.ads.utils.models.response.AdsConfig
import com.easy.quranapp.onetooneclass.ads.utils.models.response.SplashPremium
import com.easy.quranapp.onetooneclass.billing.model.AppPremiumProductDetail
import com.easy.quranapp.onetooneclass.billing.model.StudentProductDetail
import com.easy.quranapp.onetooneclass.billing.model.SupportProductDetail
import com.easy.quranapp.onetooneclass.presentation.extras.language.models.LanguageItem
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.enums.SpiritualParentType
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.enums.SpiritualType
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.models.SpiritualAudiosItem
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.models.SpiritualParentItem
import com.google.android.gms.appset.zzc
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.zat
import com.google.android.gms.common.internal.zav
import com.google.android.gms.common.zzo_2
import com.google.android.gms.common.zzq_2
import com.google.android.gms.common.zzs_2
import com.google.android.gms.internal.location.zze_2
import com.google.android.gms.internal.location.zzee
import com.google.android.gms.signin.internal.zaa
import com.google.android.gms.signin.internal.zag
import com.google.android.gms.signin.internal.zai
import com.google.android.gms.signin.internal.zak
import com.google.firebase.messaging.RemoteMessage
import com.hypersoft.billing.dataClasses.ProductType

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import kotlinx.parcelize.parcelableCreator

/**
 * One [Parcelable.Creator] shared by several parcelable types; [kind] selects the type that is created.
 */
class ParcelCreatorDispatcher(@JvmField val kind: Int) : Parcelable.Creator<Any?> {

    /**
     * Any kind outside 0 to 28 falls to the last branch and reads a SupportProductDetail, whose
     * ProductType.valueOf throws on a null or unknown name. newArray has the same fallback, so a
     * new kind must be added to both in step, with the same class.
     */
    override fun createFromParcel(parcel: Parcel): Any? = when (kind) {
        0 -> {
            // The returned value is compared with dataPosition, so it is an end position for this
            // object's fields, not a field count.
            val headerSize = SafeParcelReader.validateObjectHeader(parcel)
            var serializedPropertiesName: String? = null
            var versionCode = 0
            // Fields may arrive in any order and any of them may be absent. A missing field keeps
            // the default set above, such as 0 for an int or null for a string or object.
            while (parcel.dataPosition() < headerSize) {
                val fieldHeader = parcel.readInt()
                // toChar keeps only the low 16 bits of the header, and that part is the field id.
                // For example, a header of 0x00080003 matches id 3 whatever the upper bits hold.
                // Unknown ids go to skipUnknownField, so extra fields from another writer are
                // passed over rather than misread as a known one.
                when (fieldHeader.toChar()) {
                    1.toChar() -> serializedPropertiesName = SafeParcelReader.createString(parcel, fieldHeader)
                    2.toChar() -> versionCode = SafeParcelReader.readInt(parcel, fieldHeader)
                    else -> SafeParcelReader.skipUnknownField(parcel, fieldHeader)
                }
            }
            // Kept directly after the loop with the same headerSize. The loop only stops once the
            // position has reached or passed that value.
            SafeParcelReader.ensureAtEnd(parcel, headerSize)
            zzc(serializedPropertiesName, versionCode)
        }
        // These types read themselves through their own Parcel constructor, starting at the
        // current position.
        1 -> DrmInitData.CREATOR.createFromParcel(parcel)
        2 -> Metadata.CREATOR.createFromParcel(parcel)
        3 -> NavBackStackEntryState.CREATOR.createFromParcel(parcel)
        4 -> {
            // These fields carry no ids, so they are read in exactly the order they were written.
            // Adding, removing or moving one on either side shifts every later read. Booleans
            // travel as ints, and any non-zero value reads as true. SpiritualType.valueOf throws
            // if the stored string is null or names no constant.
            SpiritualAudiosItem(
                parcel.readString(),
                parcel.readString(),
                SpiritualType.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        5 -> {
            // Each of the four lists starts with a presence int. A 0 means null and nothing more
            // is read for that list. Otherwise a size follows, then that many SpiritualAudiosItem
            // records read through its own CREATOR. A present list with size 0 is empty, not null,
            // and a negative size makes the ArrayList constructor throw.
            SpiritualParentItem(
                SpiritualParentType.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    // The capacity comes straight from the parcel, so a negative size throws here
                    // before any item is read.
                    ArrayList<SpiritualAudiosItem>(size).apply {
                        repeat(size) { add(parcelableCreator<SpiritualAudiosItem>().createFromParcel(parcel)) }
                    }
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    ArrayList<SpiritualAudiosItem>(size).apply {
                        repeat(size) { add(parcelableCreator<SpiritualAudiosItem>().createFromParcel(parcel)) }
                    }
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    ArrayList<SpiritualAudiosItem>(size).apply {
                        repeat(size) { add(parcelableCreator<SpiritualAudiosItem>().createFromParcel(parcel)) }
                    }
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    ArrayList<SpiritualAudiosItem>(size).apply {
                        repeat(size) { add(parcelableCreator<SpiritualAudiosItem>().createFromParcel(parcel)) }
                    }
                }
            )
        }

        // Where the class cannot be built from outside its library, the library's own creator
        // reads it.
        6 -> Scope.CREATOR.createFromParcel(parcel)
        7 -> Status.CREATOR.createFromParcel(parcel)
        8 -> ConnectionResult.CREATOR.createFromParcel(parcel)
        9 -> {
            val headerSize = SafeParcelReader.validateObjectHeader(parcel)
            var featureValue: String? = null
            var versionCode = 0
            // The value stays -1 when field 3 is absent, so Feature receives -1 rather than 0 in
            // that case.
            var longValue = -1L
            while (parcel.dataPosition() < headerSize) {
                val fieldHeader = parcel.readInt()
                when (fieldHeader.toChar()) {
                    1.toChar() -> featureValue = SafeParcelReader.createString(parcel, fieldHeader)
                    2.toChar() -> versionCode = SafeParcelReader.readInt(parcel, fieldHeader)
                    3.toChar() -> longValue = SafeParcelReader.readLong(parcel, fieldHeader)
                    else -> SafeParcelReader.skipUnknownField(parcel, fieldHeader)
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, headerSize)
            Feature(featureValue!!, versionCode, longValue)
        }
        10 -> {
            val headerSize = SafeParcelReader.validateObjectHeader(parcel)
            var isAutoCreated = false
            var isInterceptEnabled = false
            var tag: String? = null
            var binder: IBinder? = null
            var ignoreProcessGone = false
            var retainConnectedChannel = false
            while (parcel.dataPosition() < headerSize) {
                val fieldHeader = parcel.readInt()
                when (fieldHeader.toChar()) {
                    1.toChar() -> tag = SafeParcelReader.createString(parcel, fieldHeader)
                    2.toChar() -> isAutoCreated = SafeParcelReader.readBoolean(parcel, fieldHeader)
                    3.toChar() -> isInterceptEnabled = SafeParcelReader.readBoolean(parcel, fieldHeader)
                    4.toChar() -> binder = SafeParcelReader.readIBinder(parcel, fieldHeader)
                    5.toChar() -> ignoreProcessGone = SafeParcelReader.readBoolean(parcel, fieldHeader)
                    6.toChar() -> retainConnectedChannel = SafeParcelReader.readBoolean(parcel, fieldHeader)
                    else -> SafeParcelReader.skipUnknownField(parcel, fieldHeader)
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, headerSize)
            zzo_2(tag, isAutoCreated, isInterceptEnabled, binder, ignoreProcessGone, retainConnectedChannel)
        }
        11 -> {
            val headerSize = SafeParcelReader.validateObjectHeader(parcel)
            var packageName: String? = null
            var connectionState = false
            var androidFramework = 0
            var flags = 0
            while (parcel.dataPosition() < headerSize) {
                val fieldHeader = parcel.readInt()
                when (fieldHeader.toChar()) {
                    // Id 1 is the boolean and id 2 the string. The constructor below takes its
                    // arguments in id order, not in the order of the declarations above.
                    1.toChar() -> connectionState = SafeParcelReader.readBoolean(parcel, fieldHeader)
                    2.toChar() -> packageName = SafeParcelReader.createString(parcel, fieldHeader)
                    3.toChar() -> flags = SafeParcelReader.readInt(parcel, fieldHeader)
                    4.toChar() -> androidFramework = SafeParcelReader.readInt(parcel, fieldHeader)
                    else -> SafeParcelReader.skipUnknownField(parcel, fieldHeader)
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, headerSize)
            zzq_2(connectionState, packageName, flags, androidFramework)
        }
        12 -> {
            val headerSize = SafeParcelReader.validateObjectHeader(parcel)
            var format = false
            var versionCode: String? = null
            var recorder: IBinder? = null
            var showStatus = false
            while (parcel.dataPosition() < headerSize) {
                val fieldHeader = parcel.readInt()
                when (fieldHeader.toChar()) {
                    1.toChar() -> versionCode = SafeParcelReader.createString(parcel, fieldHeader)
                    2.toChar() -> recorder = SafeParcelReader.readIBinder(parcel, fieldHeader)
                    3.toChar() -> format = SafeParcelReader.readBoolean(parcel, fieldHeader)
                    4.toChar() -> showStatus = SafeParcelReader.readBoolean(parcel, fieldHeader)
                    else -> SafeParcelReader.skipUnknownField(parcel, fieldHeader)
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, headerSize)
            zzs_2(versionCode, recorder, format, showStatus)
        }
        13 -> zzee.CREATOR.createFromParcel(parcel)
        14 -> {
            val headerSize = SafeParcelReader.validateObjectHeader(parcel)
            var versionCode = 0
            var statusCode: String? = null
            var disposition: String? = null
            var packageName: String? = null
            var features: ArrayList<Feature>? = null
            var location: zze_2? = null
            while (parcel.dataPosition() < headerSize) {
                val fieldHeader = parcel.readInt()
                // Ids 2 and 5 have no branch and are skipped, as is any other id not listed.
                when (fieldHeader.toChar()) {
                    1.toChar() -> versionCode = SafeParcelReader.readInt(parcel, fieldHeader)
                    3.toChar() -> statusCode = SafeParcelReader.createString(parcel, fieldHeader)
                    4.toChar() -> disposition = SafeParcelReader.createString(parcel, fieldHeader)
                    6.toChar() -> packageName = SafeParcelReader.createString(parcel, fieldHeader)
                    7.toChar() -> location = SafeParcelReader.createParcelable(parcel, fieldHeader, zze_2.CREATOR) as zze_2?
                    8.toChar() -> features = SafeParcelReader.createTypedList(parcel, fieldHeader, Feature.CREATOR)
                    else -> SafeParcelReader.skipUnknownField(parcel, fieldHeader)
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, headerSize)
            // features stays null when id 8 is absent, and location stays null when id 7 is
            // absent.
            zze_2(versionCode, statusCode, disposition, packageName, features, location)
        }
        15 -> zaa.CREATOR.createFromParcel(parcel)
        16 -> {
            val headerSize = SafeParcelReader.validateObjectHeader(parcel)
            var stringList: ArrayList<String>? = null
            var stringValue: String? = null
            while (parcel.dataPosition() < headerSize) {
                val fieldHeader = parcel.readInt()
                when (fieldHeader.toChar()) {
                    1.toChar() -> stringList = SafeParcelReader.createStringList(parcel, fieldHeader)
                    2.toChar() -> stringValue = SafeParcelReader.createString(parcel, fieldHeader)
                    else -> SafeParcelReader.skipUnknownField(parcel, fieldHeader)
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, headerSize)
            zag(stringList, stringValue)
        }
        17 -> zai.CREATOR.createFromParcel(parcel)
        18 -> zak.CREATOR.createFromParcel(parcel)
        19 -> {
            val headerSize = SafeParcelReader.validateObjectHeader(parcel)
            var launchActivity: Bundle? = null
            while (parcel.dataPosition() < headerSize) {
                val fieldHeader = parcel.readInt()
                when (fieldHeader.toChar()) {
                    // Only id 2 is read, and every other id, including 1, is skipped.
                    // launchActivity stays null when id 2 is absent.
                    2.toChar() -> launchActivity = SafeParcelReader.createBundle(parcel, fieldHeader)
                    else -> SafeParcelReader.skipUnknownField(parcel, fieldHeader)
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, headerSize)
            RemoteMessage(launchActivity)
        }

        // Read by the type's own Parcel constructor, starting at the current position.
        20 -> ActivityResult.CREATOR.createFromParcel(parcel)

        21 -> IntentSenderRequest.CREATOR.createFromParcel(parcel)
        // The Ads value is preceded by a presence int. A 0 yields null and reads nothing more for
        // it, so the two boolean ints follow directly.
        22 -> AdsControl(
            if (parcel.readInt() == 0) null
            else parcelableCreator<Ads>().createFromParcel(parcel),
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )

        // Three strings and then a boolean int, in the order they were written. Each string may be
        // null.
        23 -> LanguageItem(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0
        )

        // The boolean int sits between the two strings, so swapping the order on either side
        // misreads all three values.
        24 -> Ads(
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readString()
        )

        // SplashPremium has a presence int, but the Ads list has none. Its size is read
        // unconditionally, so the list is never null, and a size of 0 gives an empty list.
        25 -> AdsConfig(
            if (parcel.readInt() == 0) null
            else parcelableCreator<SplashPremium>().createFromParcel(parcel),
            parcel.readInt().let { size ->
                ArrayList<Ads>(size).apply {
                    // Items are read one after another with no separator, so each Ads record must
                    // consume exactly what its writer wrote.
                    repeat(size) {
                        add(parcelableCreator<Ads>().createFromParcel(parcel))
                    }
                }
            }
        )

        // A boolean stored as an int comes first, then a plain int, in that order.
        26 -> SplashPremium(
            parcel.readInt() != 0, parcel.readInt()
        )

        // Four strings in write order, and each may be null.
        27 -> AppPremiumProductDetail(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        // Four strings in write order, and each may be null.
        28 -> StudentProductDetail(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        else -> SupportProductDetail(
            ProductType.valueOf(parcel.readString()!!),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )
    }

    // Each kind returns an array typed with its own element class.
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> = when (kind) {
        // arrayOfNulls creates an array whose runtime element type is the kind's class. The cast
        // to Array<Any?> is unchecked, so storing an object of another class in the returned array
        // throws ArrayStoreException.
        0 -> arrayOfNulls<zzc>(size)
        1 -> arrayOfNulls<DrmInitData>(size)
        2 -> arrayOfNulls<Metadata>(size)
        3 -> arrayOfNulls<NavBackStackEntryState>(size)
        4 -> arrayOfNulls<SpiritualAudiosItem>(size)
        5 -> arrayOfNulls<SpiritualParentItem>(size)
        6 -> arrayOfNulls<Scope>(size)
        7 -> arrayOfNulls<Status>(size)
        8 -> arrayOfNulls<ConnectionResult>(size)
        9 -> arrayOfNulls<Feature>(size)
        10 -> arrayOfNulls<zzo_2>(size)
        11 -> arrayOfNulls<zzq_2>(size)
        12 -> arrayOfNulls<zzs_2>(size)
        13 -> arrayOfNulls<zzee>(size)
        14 -> arrayOfNulls<zze_2>(size)
        15 -> arrayOfNulls<zaa>(size)
        16 -> arrayOfNulls<zag>(size)
        17 -> arrayOfNulls<zai>(size)
        18 -> arrayOfNulls<zak>(size)
        19 -> arrayOfNulls<RemoteMessage>(size)
        20 -> arrayOfNulls<ActivityResult>(size)
        21 -> arrayOfNulls<IntentSenderRequest>(size)
        22 -> arrayOfNulls<AdsControl>(size)
        23 -> arrayOfNulls<LanguageItem>(size)
        24 -> arrayOfNulls<Ads>(size)
        25 -> arrayOfNulls<AdsConfig>(size)
        26 -> arrayOfNulls<SplashPremium>(size)
        27 -> arrayOfNulls<AppPremiumProductDetail>(size)
        28 -> arrayOfNulls<StudentProductDetail>(size)
        else -> arrayOfNulls<SupportProductDetail>(size)
    } as Array<Any?>
}
