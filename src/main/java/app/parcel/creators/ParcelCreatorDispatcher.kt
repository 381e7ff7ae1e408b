// NavBackStackEntryState and the activity-result classes are internal to their libraries; their parcel
// constructors are used as the libraries use them.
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
import com.google.android.gms.common.zzo_2 as zzo
import com.google.android.gms.common.zzq_2 as zzq
import com.google.android.gms.common.zzs_2 as zzs
import com.google.android.gms.internal.location.zze
import com.google.android.gms.internal.location.zzee
import com.google.android.gms.signin.internal.zaa
import com.google.android.gms.signin.internal.zag
import com.google.android.gms.signin.internal.zai
import com.google.android.gms.signin.internal.zak
import com.google.firebase.messaging.RemoteMessage
import com.hypersoft.billing.dataClasses.ProductType

import parcelreader.ClickDebouncer

/**
 * One [Parcelable.Creator] shared by several parcelable types; [kind] selects the type that is created.
 */
class ParcelCreatorDispatcher(@JvmField val kind: Int) : Parcelable.Creator<Any?> {

    /**
     * Picks the type to build from kind and reads it in one of three ways. Kinds 0 and 6 to 19
     * read ClickDebouncer-framed fields with ids. Kinds 1 to 3, 20 and 21 hand the parcel to the
     * type's own Parcel constructor. The remaining kinds read plain values in a fixed order. Any
     * kind outside 0 to 28, including a negative one, falls to the SupportProductDetail branch, so
     * the kind numbers must stay in step with newArray.
     */
    override fun createFromParcel(parcel: Parcel): Any? = when (kind) {
        0 -> {
            // headerSize is used as an end offset in the parcel: the loop below stops once
            // dataPosition reaches it, so any data after that offset is left for the caller to
            // read.
            val headerSize = ClickDebouncer.readHeader(parcel)
            var serializedPropertiesName: String? = null
            var versionCode = 0
            // Each field starts with an int header. Only its low 16 bits (Int.toChar keeps those)
            // choose the branch, while the full header goes to the ClickDebouncer reader. For
            // example, a header of 0x00080002 becomes char 2 and is read as field 2. Fields may
            // come in any order. Unknown ids are skipped, and absent fields keep their starting
            // values.
            while (parcel.dataPosition() < headerSize) {
                val fieldHeader = parcel.readInt()
                when (fieldHeader.toChar()) {
                    1.toChar() -> serializedPropertiesName = ClickDebouncer.readStringField(parcel, fieldHeader)
                    2.toChar() -> versionCode = ClickDebouncer.readIntField(parcel, fieldHeader)
                    else -> ClickDebouncer.skipUnknownField(parcel, fieldHeader)
                }
            }
            // Called once, after the loop has consumed everything up to headerSize and before the
            // object is built, with the same offset that readHeader returned.
            ClickDebouncer.finishHeader(parcel, headerSize)
            // Field 1 is the string argument and field 2 the int argument; if either is missing,
            // null or 0 is passed.
            zzc(serializedPropertiesName, versionCode)
        }
        // Nothing is read here before these calls, so the parcel layout is whatever the Media3
        // constructor reads.
        1 -> DrmInitData(parcel)
        2 -> Metadata(parcel)
        // Like kinds 1 and 2, the whole read is left to the type's own Parcel constructor.
        3 -> NavBackStackEntryState(parcel)
        4 -> {
            // Fixed order with no field ids: two strings, an enum read by its name, three strings,
            // then two ints used as booleans where any non-zero value is true. A null enum name
            // throws at the !!, and a name that SpiritualType lacks makes valueOf throw
            // IllegalArgumentException.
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
            // Reads an enum by name, then four optional lists with the same layout. Each list has
            // an int flag: 0 gives null and nothing more is read. Any other value is followed by a
            // size and that many SpiritualAudiosItem records. For example, 1, 2, item, item gives
            // a two-element list, and 1, 0 gives an empty list rather than null.
            SpiritualParentItem(
                SpiritualParentType.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // The size is read only after a non-zero flag. A negative size makes the
                    // ArrayList constructor throw IllegalArgumentException.
                    val size = parcel.readInt()
                    ArrayList<SpiritualAudiosItem>(size).apply {
                        // Elements have no per-item null flag; each call consumes one whole kind-4
                        // record, so the next read starts at the following element.
                        repeat(size) { add(SpiritualAudiosItem.CREATOR.createFromParcel(parcel)) }
                    }
                },
                if (parcel.readInt() == 0) {
                    // Second optional list, with the same flag, size and element layout as the
                    // first.
                    null
                } else {
                    val size = parcel.readInt()
                    ArrayList<SpiritualAudiosItem>(size).apply {
                        repeat(size) { add(SpiritualAudiosItem.CREATOR.createFromParcel(parcel)) }
                    }
                },
                if (parcel.readInt() == 0) {
                    // Third optional list; an absent list costs only its single flag int.
                    null
                } else {
                    val size = parcel.readInt()
                    ArrayList<SpiritualAudiosItem>(size).apply {
                        repeat(size) { add(SpiritualAudiosItem.CREATOR.createFromParcel(parcel)) }
                    }
                },
                if (parcel.readInt() == 0) {
                    // Fourth and last optional list, built the same way, closing the argument list
                    // in the order the constructor takes them.
                    null
                } else {
                    val size = parcel.readInt()
                    ArrayList<SpiritualAudiosItem>(size).apply {
                        repeat(size) { add(SpiritualAudiosItem.CREATOR.createFromParcel(parcel)) }
                    }
                }
            )
        }

        6 -> {
            // Field 1 is an int and field 2 a string; the constructor receives them in that order.
            val headerSize = ClickDebouncer.readHeader(parcel)
            var versionCode = 0
            var scopeUri: String? = null
            while (parcel.dataPosition() < headerSize) {
                val fieldHeader = parcel.readInt()
                when (fieldHeader.toChar()) {
                    1.toChar() -> versionCode = ClickDebouncer.readIntField(parcel, fieldHeader)
                    2.toChar() -> scopeUri = ClickDebouncer.readStringField(parcel, fieldHeader)
                    else -> ClickDebouncer.skipUnknownField(parcel, fieldHeader)
                }
            }
            ClickDebouncer.finishHeader(parcel, headerSize)
            Scope(versionCode, scopeUri)
        }
        7 -> {
            // Fields 1 to 4 are an int, a string, a PendingIntent and a ConnectionResult. Fields 3
            // and 4 go through readParcelableField with their CREATORs, so a field that is missing
            // leaves null.
            val headerSize = ClickDebouncer.readHeader(parcel)
            var versionCode = 0
            var statusCode: String? = null
            var intentPendingResult: PendingIntent? = null
            var trackingCallback: ConnectionResult? = null
            while (parcel.dataPosition() < headerSize) {
                val fieldHeader = parcel.readInt()
                when (fieldHeader.toChar()) {
                    1.toChar() -> versionCode = ClickDebouncer.readIntField(parcel, fieldHeader)
                    2.toChar() -> statusCode = ClickDebouncer.readStringField(parcel, fieldHeader)
                    // The nullable cast keeps a null from readParcelableField as null instead of
                    // throwing.
                    3.toChar() -> intentPendingResult =
                        ClickDebouncer.readParcelableField(parcel, fieldHeader, PendingIntent.CREATOR) as PendingIntent?
                    4.toChar() -> trackingCallback =
                        ClickDebouncer.readParcelableField(parcel, fieldHeader, ConnectionResult.CREATOR) as ConnectionResult?
                    else -> ClickDebouncer.skipUnknownField(parcel, fieldHeader)
                }
            }
            ClickDebouncer.finishHeader(parcel, headerSize)
            Status(versionCode, statusCode, intentPendingResult, trackingCallback)
        }
        8 -> {
            // The fields are numbered 1 to 4, but only fields 2, 3 and 4 are passed to the
            // constructor, in that order.
            val headerSize = ClickDebouncer.readHeader(parcel)
            var statusCode = 0
            var intentPendingResult: PendingIntent? = null
            var statusMessage: String? = null
            var versionCode = 0
            while (parcel.dataPosition() < headerSize) {
                val fieldHeader = parcel.readInt()
                when (fieldHeader.toChar()) {
                    1.toChar() -> versionCode = ClickDebouncer.readIntField(parcel, fieldHeader)
                    2.toChar() -> statusCode = ClickDebouncer.readIntField(parcel, fieldHeader)
                    3.toChar() -> intentPendingResult =
                        ClickDebouncer.readParcelableField(parcel, fieldHeader, PendingIntent.CREATOR) as PendingIntent?
                    4.toChar() -> statusMessage = ClickDebouncer.readStringField(parcel, fieldHeader)
                    else -> ClickDebouncer.skipUnknownField(parcel, fieldHeader)
                }
            }
            ClickDebouncer.finishHeader(parcel, headerSize)
            ConnectionResult(statusCode, intentPendingResult, statusMessage)
        }
        9 -> {
            // longValue starts at -1, so a parcel without field 3 yields -1 rather than 0.
            val headerSize = ClickDebouncer.readHeader(parcel)
            var featureValue: String? = null
            var versionCode = 0
            var longValue = -1L
            while (parcel.dataPosition() < headerSize) {
                val fieldHeader = parcel.readInt()
                when (fieldHeader.toChar()) {
                    1.toChar() -> featureValue = ClickDebouncer.readStringField(parcel, fieldHeader)
                    2.toChar() -> versionCode = ClickDebouncer.readIntField(parcel, fieldHeader)
                    3.toChar() -> longValue = ClickDebouncer.readLongField(parcel, fieldHeader)
                    else -> ClickDebouncer.skipUnknownField(parcel, fieldHeader)
                }
            }
            ClickDebouncer.finishHeader(parcel, headerSize)
            // A parcel without field 1 leaves featureValue null, and the !! then throws
            // NullPointerException.
            Feature(featureValue!!, versionCode, longValue)
        }
        10 -> {
            // Six fields: a string (1), two booleans (2, 3), a binder (4) and two more booleans
            // (5, 6). The constructor takes them in field-id order, not in the order the locals
            // are declared. Booleans that are absent stay false and a binder that is absent stays
            // null.
            val headerSize = ClickDebouncer.readHeader(parcel)
            var isAutoCreated = false
            var isInterceptEnabled = false
            var tag: String? = null
            var binder: IBinder? = null
            var ignoreProcessGone = false
            var retainConnectedChannel = false
            while (parcel.dataPosition() < headerSize) {
                val fieldHeader = parcel.readInt()
                when (fieldHeader.toChar()) {
                    1.toChar() -> tag = ClickDebouncer.readStringField(parcel, fieldHeader)
                    2.toChar() -> isAutoCreated = ClickDebouncer.readBooleanField(parcel, fieldHeader)
                    3.toChar() -> isInterceptEnabled = ClickDebouncer.readBooleanField(parcel, fieldHeader)
                    4.toChar() -> binder = ClickDebouncer.readBinderField(parcel, fieldHeader)
                    5.toChar() -> ignoreProcessGone = ClickDebouncer.readBooleanField(parcel, fieldHeader)
                    6.toChar() -> retainConnectedChannel = ClickDebouncer.readBooleanField(parcel, fieldHeader)
                    else -> ClickDebouncer.skipUnknownField(parcel, fieldHeader)
                }
            }
            ClickDebouncer.finishHeader(parcel, headerSize)
            // The arguments follow field ids 1 to 6.
            zzo(tag, isAutoCreated, isInterceptEnabled, binder, ignoreProcessGone, retainConnectedChannel)
        }
        11 -> {
            // Field 1 is a boolean, 2 a string, and 3 and 4 are ints; the constructor receives
            // them in field-id order.
            val headerSize = ClickDebouncer.readHeader(parcel)
            var packageName: String? = null
            var connectionState = false
            var androidFramework = 0
            var flags = 0
            while (parcel.dataPosition() < headerSize) {
                val fieldHeader = parcel.readInt()
                when (fieldHeader.toChar()) {
                    1.toChar() -> connectionState = ClickDebouncer.readBooleanField(parcel, fieldHeader)
                    2.toChar() -> packageName = ClickDebouncer.readStringField(parcel, fieldHeader)
                    3.toChar() -> flags = ClickDebouncer.readIntField(parcel, fieldHeader)
                    4.toChar() -> androidFramework = ClickDebouncer.readIntField(parcel, fieldHeader)
                    else -> ClickDebouncer.skipUnknownField(parcel, fieldHeader)
                }
            }
            ClickDebouncer.finishHeader(parcel, headerSize)
            zzq(connectionState, packageName, flags, androidFramework)
        }
        12 -> {
            // Field 1 is a string, 2 a binder, and 3 and 4 are booleans.
            val headerSize = ClickDebouncer.readHeader(parcel)
            var format = false
            var versionCode: String? = null
            var recorder: IBinder? = null
            var showStatus = false
            while (parcel.dataPosition() < headerSize) {
                val fieldHeader = parcel.readInt()
                when (fieldHeader.toChar()) {
                    1.toChar() -> versionCode = ClickDebouncer.readStringField(parcel, fieldHeader)
                    2.toChar() -> recorder = ClickDebouncer.readBinderField(parcel, fieldHeader)
                    3.toChar() -> format = ClickDebouncer.readBooleanField(parcel, fieldHeader)
                    4.toChar() -> showStatus = ClickDebouncer.readBooleanField(parcel, fieldHeader)
                    else -> ClickDebouncer.skipUnknownField(parcel, fieldHeader)
                }
            }
            ClickDebouncer.finishHeader(parcel, headerSize)
            // The arguments follow field ids 1 to 4.
            zzs(versionCode, recorder, format, showStatus)
        }
        13 -> {
            // Handles ids 1, 2, 3, 4 and 6; an id of 5 or any other number goes to
            // skipUnknownField.
            val headerSize = ClickDebouncer.readHeader(parcel)
            var statusCode = 0
            var intentPendingResult: PendingIntent? = null
            var errorType: IBinder? = null
            var state: IBinder? = null
            var packageName: String? = null
            while (parcel.dataPosition() < headerSize) {
                val fieldHeader = parcel.readInt()
                when (fieldHeader.toChar()) {
                    1.toChar() -> statusCode = ClickDebouncer.readIntField(parcel, fieldHeader)
                    2.toChar() -> errorType = ClickDebouncer.readBinderField(parcel, fieldHeader)
                    3.toChar() -> state = ClickDebouncer.readBinderField(parcel, fieldHeader)
                    4.toChar() -> intentPendingResult =
                        ClickDebouncer.readParcelableField(parcel, fieldHeader, PendingIntent.CREATOR) as PendingIntent?
                    6.toChar() -> packageName = ClickDebouncer.readStringField(parcel, fieldHeader)
                    else -> ClickDebouncer.skipUnknownField(parcel, fieldHeader)
                }
            }
            ClickDebouncer.finishHeader(parcel, headerSize)
            // The arguments follow field ids 1, 2, 3, 4 and 6: the int, both binders, the
            // PendingIntent, then the string.
            zzee(statusCode, errorType, state, intentPendingResult, packageName)
        }
        14 -> {
            // Handles ids 1, 3, 4, 6, 7 and 8. Field 7 is another zze read through zze.CREATOR, so
            // the parse nests. Field 8 is a typed list of Feature, and each element is read by the
            // kind-9 layout when Feature.CREATOR is this dispatcher.
            val headerSize = ClickDebouncer.readHeader(parcel)
            var versionCode = 0
            var statusCode: String? = null
            var disposition: String? = null
            var packageName: String? = null
            var features: ArrayList<Feature>? = null
            var location: zze? = null
            while (parcel.dataPosition() < headerSize) {
                val fieldHeader = parcel.readInt()
                when (fieldHeader.toChar()) {
                    1.toChar() -> versionCode = ClickDebouncer.readIntField(parcel, fieldHeader)
                    3.toChar() -> statusCode = ClickDebouncer.readStringField(parcel, fieldHeader)
                    4.toChar() -> disposition = ClickDebouncer.readStringField(parcel, fieldHeader)
                    6.toChar() -> packageName = ClickDebouncer.readStringField(parcel, fieldHeader)
                    7.toChar() -> location = ClickDebouncer.readParcelableField(parcel, fieldHeader, zze.CREATOR) as zze?
                    8.toChar() -> features = ClickDebouncer.readTypedListField(parcel, fieldHeader, Feature.CREATOR)
                    else -> ClickDebouncer.skipUnknownField(parcel, fieldHeader)
                }
            }
            ClickDebouncer.finishHeader(parcel, headerSize)
            // The list from field 8 comes before the nested zze from field 7 in the argument
            // order.
            zze(versionCode, statusCode, disposition, packageName, features, location)
        }
        15 -> {
            // Field 1 and 2 are ints, and field 3 is an Intent that stays null when absent.
            val headerSize = ClickDebouncer.readHeader(parcel)
            var versionCode = 0
            var statusCode = 0
            var intentPendingResult: Intent? = null
            while (parcel.dataPosition() < headerSize) {
                val fieldHeader = parcel.readInt()
                when (fieldHeader.toChar()) {
                    1.toChar() -> versionCode = ClickDebouncer.readIntField(parcel, fieldHeader)
                    2.toChar() -> statusCode = ClickDebouncer.readIntField(parcel, fieldHeader)
                    3.toChar() -> intentPendingResult =
                        ClickDebouncer.readParcelableField(parcel, fieldHeader, Intent.CREATOR) as Intent?
                    else -> ClickDebouncer.skipUnknownField(parcel, fieldHeader)
                }
            }
            ClickDebouncer.finishHeader(parcel, headerSize)
            zaa(versionCode, statusCode, intentPendingResult)
        }
        16 -> {
            // Field 1 is a list of strings and field 2 a single string; both stay null when
            // absent.
            val headerSize = ClickDebouncer.readHeader(parcel)
            var stringList: ArrayList<String>? = null
            var stringValue: String? = null
            while (parcel.dataPosition() < headerSize) {
                val fieldHeader = parcel.readInt()
                when (fieldHeader.toChar()) {
                    1.toChar() -> stringList = ClickDebouncer.readStringListField(parcel, fieldHeader)
                    2.toChar() -> stringValue = ClickDebouncer.readStringField(parcel, fieldHeader)
                    else -> ClickDebouncer.skipUnknownField(parcel, fieldHeader)
                }
            }
            ClickDebouncer.finishHeader(parcel, headerSize)
            zag(stringList, stringValue)
        }
        17 -> {
            // Field 2 is a zat read through its CREATOR; field 1 is the int passed first.
            val headerSize = ClickDebouncer.readHeader(parcel)
            var versionCode = 0
            var request: zat? = null
            while (parcel.dataPosition() < headerSize) {
                val fieldHeader = parcel.readInt()
                when (fieldHeader.toChar()) {
                    1.toChar() -> versionCode = ClickDebouncer.readIntField(parcel, fieldHeader)
                    2.toChar() -> request = ClickDebouncer.readParcelableField(parcel, fieldHeader, zat.CREATOR) as zat?
                    else -> ClickDebouncer.skipUnknownField(parcel, fieldHeader)
                }
            }
            ClickDebouncer.finishHeader(parcel, headerSize)
            zai(versionCode, request)
        }
        18 -> {
            // Field 2 is a ConnectionResult and field 3 a zav, each read through its own CREATOR
            // and left null when absent.
            val headerSize = ClickDebouncer.readHeader(parcel)
            var versionCode = 0
            var connectionResult: ConnectionResult? = null
            var response: zav? = null
            while (parcel.dataPosition() < headerSize) {
                val fieldHeader = parcel.readInt()
                when (fieldHeader.toChar()) {
                    1.toChar() -> versionCode = ClickDebouncer.readIntField(parcel, fieldHeader)
                    2.toChar() -> connectionResult =
                        ClickDebouncer.readParcelableField(parcel, fieldHeader, ConnectionResult.CREATOR) as ConnectionResult?
                    3.toChar() -> response = ClickDebouncer.readParcelableField(parcel, fieldHeader, zav.CREATOR) as zav?
                    else -> ClickDebouncer.skipUnknownField(parcel, fieldHeader)
                }
            }
            ClickDebouncer.finishHeader(parcel, headerSize)
            zak(versionCode, connectionResult, response)
        }
        19 -> {
            // Only field 2, a Bundle, is kept; every other id, field 1 included, is skipped. The
            // message is built from a null bundle if field 2 is absent.
            val headerSize = ClickDebouncer.readHeader(parcel)
            var launchActivity: Bundle? = null
            while (parcel.dataPosition() < headerSize) {
                val fieldHeader = parcel.readInt()
                when (fieldHeader.toChar()) {
                    2.toChar() -> launchActivity = ClickDebouncer.readBundleField(parcel, fieldHeader)
                    else -> ClickDebouncer.skipUnknownField(parcel, fieldHeader)
                }
            }
            ClickDebouncer.finishHeader(parcel, headerSize)
            RemoteMessage(launchActivity)
        }

        // As with kinds 1 to 3, the type's own Parcel constructor reads everything.
        20 -> ActivityResult(parcel)

        21 -> IntentSenderRequest(parcel)
        // An int flag comes first: 0 gives a null Ads, anything else is followed by a kind-24 Ads
        // record. Two int booleans follow it.
        22 -> AdsControl(
            if (parcel.readInt() == 0) null
            else Ads.CREATOR.createFromParcel(parcel),
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )

        // Three strings, then an int where any non-zero value is true.
        23 -> LanguageItem(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0
        )

        // The layout is string, int boolean, string. Kinds 22 and 25 embed records in this same
        // layout.
        24 -> Ads(
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readString()
        )

        // SplashPremium is optional behind an int flag. The Ads list has no null flag, only a
        // size, so it is never null. For example, 1, splash, 2, ad, ad gives a config with two
        // ads, and 0, 0 gives a null splash and an empty list.
        25 -> AdsConfig(
            if (parcel.readInt() == 0) null
            else SplashPremium.CREATOR.createFromParcel(parcel),
            parcel.readInt().let { size ->
                ArrayList<Ads>(size).apply {
                    // Each pass consumes one whole Ads record; a negative size has already thrown
                    // in the ArrayList constructor.
                    repeat(size) {
                        add(Ads.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        )

        // Kotlin evaluates arguments left to right, so the boolean int is read before the plain
        // int, matching the parameter order.
        26 -> SplashPremium(
            parcel.readInt() != 0, parcel.readInt()
        )

        // Four strings in constructor order; each may be null if it was written as null.
        27 -> AppPremiumProductDetail(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        // Same four-string layout as kind 27, but for a different type.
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
        // Each kind here must match the type built by the same kind in createFromParcel, or typed
        // array creation would hold the wrong element class.
        0 -> arrayOfNulls<zzc>(size)
        1 -> arrayOfNulls<DrmInitData>(size)
        2 -> arrayOfNulls<Metadata>(size)
        3 -> arrayOfNulls<NavBackStackEntryState>(size)
        4 -> arrayOfNulls<SpiritualAudiosItem>(size)
        5 -> arrayOfNulls<SpiritualParentItem>(size)
        6 -> arrayOfNulls<Scope>(size)
        7 -> arrayOfNulls<Status>(size)
        8 -> arrayOfNulls<ConnectionResult>(size)
        // Used for kind 9 and, through Feature.CREATOR, for the lists inside kind 14.
        9 -> arrayOfNulls<Feature>(size)
        10 -> arrayOfNulls<zzo>(size)
        11 -> arrayOfNulls<zzq>(size)
        12 -> arrayOfNulls<zzs>(size)
        13 -> arrayOfNulls<zzee>(size)
        14 -> arrayOfNulls<zze>(size)
        15 -> arrayOfNulls<zaa>(size)
        16 -> arrayOfNulls<zag>(size)
        17 -> arrayOfNulls<zai>(size)
        18 -> arrayOfNulls<zak>(size)
        // Kind 19 builds RemoteMessage from a bundle, so this is the matching array type.
        19 -> arrayOfNulls<RemoteMessage>(size)
        20 -> arrayOfNulls<ActivityResult>(size)
        21 -> arrayOfNulls<IntentSenderRequest>(size)
        22 -> arrayOfNulls<AdsControl>(size)
        23 -> arrayOfNulls<LanguageItem>(size)
        24 -> arrayOfNulls<Ads>(size)
        25 -> arrayOfNulls<AdsConfig>(size)
        26 -> arrayOfNulls<SplashPremium>(size)
        27 -> arrayOfNulls<AppPremiumProductDetail>(size)
        // Any kind above 28 or below 0 falls past this branch to SupportProductDetail, the same
        // fallback that createFromParcel uses.
        28 -> arrayOfNulls<StudentProductDetail>(size)
        else -> arrayOfNulls<SupportProductDetail>(size)
    } as Array<Any?>
}
