// BadgeState.State is built through its package-private parcel constructor, as Material does.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.parcel

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import com.easy.quranapp.onetooneclass.data.database.alnotix.entities.AlnotixFavoriteEntity
import com.easy.quranapp.onetooneclass.data.database.ixrerel.entities.IxrerelEntity
import com.easy.quranapp.onetooneclass.presentation.extras.notification.enums.NotificationType
import com.easy.quranapp.onetooneclass.presentation.extras.notification.models.NotificationPayload
import com.easy.quranapp.onetooneclass.presentation.features.alnotix.enums.AlnotixType
import com.easy.quranapp.onetooneclass.presentation.features.alnotix.models.AlnotixItem
import com.easy.quranapp.onetooneclass.presentation.features.alnotix.models.AlnotixListItem
import com.easy.quranapp.onetooneclass.presentation.features.hadith.models.HadithItem
import com.easy.quranapp.onetooneclass.presentation.features.hajumra.enums.SyvoRixType
import com.easy.quranapp.onetooneclass.presentation.features.hajumra.models.SyvoRixDisplayItem
import com.easy.quranapp.onetooneclass.presentation.features.hajumra.models.SyvoRixItem
import com.easy.quranapp.onetooneclass.presentation.home.enums.HomeFeatureType
import com.easy.quranapp.onetooneclass.presentation.home.enums.MoreFeatures
import com.easy.quranapp.onetooneclass.presentation.home.enums.NewFeatures
import com.easy.quranapp.onetooneclass.presentation.home.enums.ReadingFeature
import com.easy.quranapp.onetooneclass.presentation.home.models.HomeFeedHadithItem
import com.easy.quranapp.onetooneclass.presentation.home.models.HomeFeedItem
import com.easy.quranapp.onetooneclass.presentation.home.models.HomeFeedVerseItem
import com.easy.quranapp.onetooneclass.presentation.home.models.HomeFeedWrapper
import com.easy.quranapp.onetooneclass.presentation.home.models.HomeItem
import com.easy.quranapp.onetooneclass.presentation.home.models.HomeMoreChildItem
import com.easy.quranapp.onetooneclass.presentation.home.models.HomeMoreParentItem
import com.easy.quranapp.onetooneclass.presentation.home.models.HomeNewChildItem
import com.easy.quranapp.onetooneclass.presentation.home.models.HomeNewParentItem
import com.easy.quranapp.onetooneclass.presentation.home.models.HomeReadingChildItem
import com.easy.quranapp.onetooneclass.presentation.home.models.HomeReadingParentItem
import com.google.android.gms.internal.location.zze
import com.google.android.gms.location.LastLocationRequest
import com.google.android.gms.measurement.internal.zzae_2 as zzae
import com.google.android.gms.measurement.internal.zzaj_2 as zzaj
import com.google.android.gms.measurement.internal.zzbc_2 as zzbc
import com.google.android.gms.measurement.internal.zzbd_2 as zzbd
import com.google.android.gms.measurement.internal.zzmu_2 as zzmu
import com.google.android.gms.measurement.internal.zzno_2 as zzno
import com.google.android.gms.measurement.internal.zzo_2 as zzo
import com.google.android.material.badge.BadgeState

import kotlinx.parcelize.parcelableCreator
import util.ClickDebouncer

// Shared creator; [type] selects which parcelable class is read or which array is made.
class MultiTypeParcelCreator(val type: Int) : Parcelable.Creator<Any> {
    /**
     * Each branch reads values in exactly the order the writer of that class put them. Kotlin
     * evaluates constructor arguments left to right, so the inline readString and readInt calls
     * consume the parcel in argument order. Swapping two arguments swaps two reads and shifts
     * every later field. Any type outside 0 to 26, negatives included, reaches the final branch
     * and is read as a BadgeState.State.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        return when (type) {
            // The three nullable strings are read in sequence with no length or presence prefix
            // beyond what Parcel.readString itself stores.
            0 -> HomeFeedHadithItem(parcel.readString(), parcel.readString(), parcel.readString())
            // An int is read first, then each optional child follows an int flag. A zero flag
            // gives null and reads nothing more for that child. A nonzero flag means the child's
            // fields follow at once. Example: flags 0 then 7 give a null verse and a hadith read
            // by its parcelize creator. The two branches test == 0 and != 0 but treat the flag the
            // same way.
            1 -> HomeFeedItem(
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcelableCreator<HomeFeedVerseItem>().createFromParcel(parcel),
                if (parcel.readInt() != 0) parcelableCreator<HomeFeedHadithItem>().createFromParcel(parcel) else null
            )
            // The wire layout matches type 0, three strings, but a different class is built, so
            // the same bytes decode under either type.
            2 -> HomeFeedVerseItem(parcel.readString(), parcel.readString(), parcel.readString())
            3 -> {
                // The long and the string come before the element count, and the writer must
                // follow that order.
                val longValue = parcel.readLong()
                val text = parcel.readString()
                // The count is trusted as written. ArrayList(count) throws
                // IllegalArgumentException for a negative count, and zero gives an empty list.
                val count = parcel.readInt()
                val list = ArrayList<HomeFeedItem>(count)
                repeat(count) {
                    // Each element is read inline with no presence flag, so the list never holds
                    // null. Each element consumes its own leading int and two flag-guarded
                    // children.
                    list.add(parcelableCreator<HomeFeedItem>().createFromParcel(parcel))
                }
                HomeFeedWrapper(longValue, text, list)
            }
            // The enum is stored by name. A null name throws NullPointerException at the not-null
            // assertion, and a name with no matching constant makes valueOf throw
            // IllegalArgumentException. Then five children follow, each behind its own int flag.
            4 -> HomeItem(
                HomeFeatureType.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else parcelableCreator<HomeNewParentItem>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<HomeMoreParentItem>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<HomeReadingParentItem>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<HomeFeedVerseItem>().createFromParcel(parcel),
                if (parcel.readInt() != 0) parcelableCreator<HomeFeedHadithItem>().createFromParcel(parcel) else null
            )
            // The enum name is followed by one nullable string and two ints, in that order.
            5 -> HomeMoreChildItem(
                MoreFeatures.valueOf(parcel.readString()!!), parcel.readString(),
                parcel.readInt(), parcel.readInt()
            )
            // This is the same count-then-elements layout as type 3, with elements read by the
            // HomeMoreChildItem creator and never null.
            6 -> {
                val count = parcel.readInt()
                val list = ArrayList<HomeMoreChildItem>(count)
                repeat(count) {
                    list.add(parcelableCreator<HomeMoreChildItem>().createFromParcel(parcel))
                }
                HomeMoreParentItem(list)
            }
            // The enum name is followed by two strings and then three ints.
            7 -> HomeNewChildItem(
                NewFeatures.valueOf(parcel.readString()!!), parcel.readString(),
                parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readInt()
            )
            // The count comes first, then that many HomeNewChildItem records back to back.
            8 -> {
                val count = parcel.readInt()
                val list = ArrayList<HomeNewChildItem>(count)
                repeat(count) {
                    list.add(parcelableCreator<HomeNewChildItem>().createFromParcel(parcel))
                }
                HomeNewParentItem(list)
            }
            // The enum name is followed by one string and one int.
            9 -> HomeReadingChildItem(
                ReadingFeature.valueOf(parcel.readString()!!), parcel.readString(),
                parcel.readInt()
            )
            // The count comes first, then that many HomeReadingChildItem records, each decoded by
            // its parcelize creator.
            10 -> {
                val count = parcel.readInt()
                val list = ArrayList<HomeReadingChildItem>(count)
                repeat(count) {
                    list.add(parcelableCreator<HomeReadingChildItem>().createFromParcel(parcel))
                }
                HomeReadingParentItem(list)
            }
            // The NotificationType name is followed by five nullable strings. The same null or
            // unknown-name rules as type 4 apply to the first string.
            11 -> NotificationPayload(
                NotificationType.valueOf(parcel.readString()!!), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()
            )
            // Eight strings come first, then two booleans stored as ints. Any nonzero int reads as
            // true, so 1 and -1 both become true.
            12 -> AlnotixItem(
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0
            )
            // The AlnotixType name is read first, then two nullable strings.
            13 -> AlnotixListItem(
                AlnotixType.valueOf(parcel.readString()!!), parcel.readString(),
                parcel.readString()
            )
            // Two nullable strings are read in order.
            14 -> AlnotixFavoriteEntity(parcel.readString(), parcel.readString())
            15 -> {
                // SafeParcelable fields, identified by the low 16 bits of each header
                val end = ClickDebouncer.validateObjectHeader(parcel)
                var field5: zze? = null
                var field2 = 0
                var field3 = false
                // If no header with id 1 appears, field1 stays at Long.MAX_VALUE. The other fields
                // stay 0, false and null.
                var field1 = Long.MAX_VALUE
                // Each pass reads one int header, and its low 16 bits pick the field. The full
                // header is passed to the ClickDebouncer helpers. Ids can arrive in any order. A
                // repeated id overwrites the earlier value, so the last one wins.
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        1 -> field1 = ClickDebouncer.readLong(parcel, header)
                        2 -> field2 = ClickDebouncer.readInt(parcel, header)
                        3 -> field3 = ClickDebouncer.readBoolean(parcel, header)
                        // The nested value is built through zze.CREATOR and cast to a nullable
                        // zze, so the field may stay null.
                        5 -> field5 = ClickDebouncer.createParcelable(parcel, header, zze.CREATOR) as zze?
                        else -> ClickDebouncer.skipUnknownField(parcel, header)
                    }
                }
                // After the loop, the position is checked against the same end. Id 4 has no branch
                // and goes to skipUnknownField like any other unlisted id.
                ClickDebouncer.ensureAtEnd(parcel, end)
                LastLocationRequest(field1, field2, field3, field5)
            }
            16 -> HadithItem(parcel.readString(), parcel.readString(), parcel.readString())
            17 -> {
                // This reader has the same header loop as type 15, with eleven fields. Any id
                // absent from the parcel leaves its field at null, 0L or false.
                val end = ClickDebouncer.validateObjectHeader(parcel)
                var field2: String? = null
                var field3: String? = null
                var field4: zzno? = null
                var field7: String? = null
                var field8: zzbd? = null
                var field10: zzbd? = null
                var field12: zzbd? = null
                var field5 = 0L
                var field9 = 0L
                var field11 = 0L
                var field6 = false
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        // Ids 2, 3 and 7 are strings read with createString. Ids 5, 9 and 11 are
                        // longs. Id 6 is the only boolean.
                        2 -> field2 = ClickDebouncer.createString(parcel, header)
                        3 -> field3 = ClickDebouncer.createString(parcel, header)
                        // The nested object is built through zzno.CREATOR, so its bytes must have
                        // the layout that class expects.
                        4 -> field4 = ClickDebouncer.createParcelable(parcel, header, zzno.CREATOR) as zzno?
                        5 -> field5 = ClickDebouncer.readLong(parcel, header)
                        6 -> field6 = ClickDebouncer.readBoolean(parcel, header)
                        7 -> field7 = ClickDebouncer.createString(parcel, header)
                        // Ids 8, 10 and 12 each hold a separate zzbd, all built through
                        // zzbd.CREATOR. Any of them can stay null independently of the others.
                        8 -> field8 = ClickDebouncer.createParcelable(parcel, header, zzbd.CREATOR) as zzbd?
                        9 -> field9 = ClickDebouncer.readLong(parcel, header)
                        10 -> field10 = ClickDebouncer.createParcelable(parcel, header, zzbd.CREATOR) as zzbd?
                        11 -> field11 = ClickDebouncer.readLong(parcel, header)
                        12 -> field12 = ClickDebouncer.createParcelable(parcel, header, zzbd.CREATOR) as zzbd?
                        else -> ClickDebouncer.skipUnknownField(parcel, header)
                    }
                }
                // The constructor receives the fields in id order, 2 through 12. Id 1 and any id
                // above 12 are skipped.
                ClickDebouncer.ensureAtEnd(parcel, end)
                zzae(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12)
            }
            18 -> {
                // Only id 1 is kept, and every other id is skipped. If no id 1 header is present,
                // null is passed to zzaj.
                val end = ClickDebouncer.validateObjectHeader(parcel)
                var bundle: Bundle? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    // The infix and binds tighter than !=, so the masked id is what gets compared,
                    // not the raw header.
                    if (header and 0xFFFF != 1) {
                        ClickDebouncer.skipUnknownField(parcel, header)
                    } else {
                        // A later id 1 header replaces an earlier bundle.
                        bundle = ClickDebouncer.createBundle(parcel, header)
                    }
                }
                ClickDebouncer.ensureAtEnd(parcel, end)
                zzaj(bundle)
            }
            19 -> {
                // This has the same shape as type 18, but the bundle is taken from id 2. Id 1 here
                // is skipped, so the two layouts are not interchangeable.
                val end = ClickDebouncer.validateObjectHeader(parcel)
                var bundle: Bundle? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    // Any header whose low 16 bits are not 2 is skipped, and the loop goes on to
                    // the next header.
                    if (header and 0xFFFF != 2) {
                        ClickDebouncer.skipUnknownField(parcel, header)
                    } else {
                        bundle = ClickDebouncer.createBundle(parcel, header)
                    }
                }
                ClickDebouncer.ensureAtEnd(parcel, end)
                zzbc(bundle)
            }
            20 -> {
                // Ids 2 and 4 are strings, id 3 is a nested zzbc and id 5 is a long. Missing ids
                // leave null or 0L.
                val end = ClickDebouncer.validateObjectHeader(parcel)
                var field2: String? = null
                var field3: zzbc? = null
                var field4: String? = null
                var field5 = 0L
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        2 -> field2 = ClickDebouncer.createString(parcel, header)
                        // The nested value goes through zzbc.CREATOR, so its bytes follow that
                        // class's layout.
                        3 -> field3 = ClickDebouncer.createParcelable(parcel, header, zzbc.CREATOR) as zzbc?
                        4 -> field4 = ClickDebouncer.createString(parcel, header)
                        5 -> field5 = ClickDebouncer.readLong(parcel, header)
                        else -> ClickDebouncer.skipUnknownField(parcel, header)
                    }
                }
                ClickDebouncer.ensureAtEnd(parcel, end)
                // The arguments are passed in id order, matching the constructor's parameter
                // order.
                zzbd(field2, field3, field4, field5)
            }
            21 -> {
                // Three fields are read: a string at id 1, a long at id 2 and an int at id 3. A
                // parcel without these headers yields null, 0L and 0.
                val end = ClickDebouncer.validateObjectHeader(parcel)
                var field1: String? = null
                var field2 = 0L
                var field3 = 0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        1 -> field1 = ClickDebouncer.createString(parcel, header)
                        2 -> field2 = ClickDebouncer.readLong(parcel, header)
                        3 -> field3 = ClickDebouncer.readInt(parcel, header)
                        else -> ClickDebouncer.skipUnknownField(parcel, header)
                    }
                }
                ClickDebouncer.ensureAtEnd(parcel, end)
                // The constructor takes the fields in id order.
                zzmu(field1, field2, field3)
            }
            22 -> {
                // This is the largest reader. Absent ids keep their start values. Most are null, 0
                // or false, but ids 9 and 16 start true, id 11 and id 30 have the starts set
                // below, and four strings start empty rather than null. Ids 1, 17, 20 and 33 have
                // no branch and are skipped.
                val end = ClickDebouncer.validateObjectHeader(parcel)
                var field2: String? = null
                var field3: String? = null
                var field4: String? = null
                var field5: String? = null
                var field8: String? = null
                var field12: String? = null
                var field19: String? = null
                var field21: Boolean? = null
                var field23: ArrayList<String>? = null
                var field24: String? = null
                var field27: String? = null
                var field35: String? = null
                var field6 = 0L
                var field7 = 0L
                var field13 = 0L
                var field14 = 0L
                var field22 = 0L
                var field29 = 0L
                var field34 = 0L
                var field9 = true
                var field16 = true
                var field10 = false
                var field15 = 0
                var field18 = false
                var field28 = false
                var field32 = 0
                // This literal equals Int.MIN_VALUE widened to a Long, and it is what reaches the
                // constructor when id 11 is absent.
                var field11 = -2147483648L
                // These four start as empty strings. When their id is present, they take whatever
                // createString returns, which may be null, so the empty start only holds when the
                // id is absent.
                var field25: String? = ""
                var field26: String? = ""
                var field31: String? = ""
                var field36: String? = ""
                // When id 30 is absent, field30 stays at 100 rather than 0.
                var field30 = 100
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        2 -> field2 = ClickDebouncer.createString(parcel, header)
                        3 -> field3 = ClickDebouncer.createString(parcel, header)
                        4 -> field4 = ClickDebouncer.createString(parcel, header)
                        5 -> field5 = ClickDebouncer.createString(parcel, header)
                        6 -> field6 = ClickDebouncer.readLong(parcel, header)
                        7 -> field7 = ClickDebouncer.readLong(parcel, header)
                        8 -> field8 = ClickDebouncer.createString(parcel, header)
                        9 -> field9 = ClickDebouncer.readBoolean(parcel, header)
                        10 -> field10 = ClickDebouncer.readBoolean(parcel, header)
                        11 -> field11 = ClickDebouncer.readLong(parcel, header)
                        12 -> field12 = ClickDebouncer.createString(parcel, header)
                        13 -> field13 = ClickDebouncer.readLong(parcel, header)
                        14 -> field14 = ClickDebouncer.readLong(parcel, header)
                        15 -> field15 = ClickDebouncer.readInt(parcel, header)
                        16 -> field16 = ClickDebouncer.readBoolean(parcel, header)
                        18 -> field18 = ClickDebouncer.readBoolean(parcel, header)
                        19 -> field19 = ClickDebouncer.createString(parcel, header)
                        21 -> {
                            // Nullable boolean: a zero size means null
                            val size = ClickDebouncer.readSize(parcel, header)
                            // The zero size is tested before any bytes are read, so a null value
                            // consumes only the header.
                            if (size == 0) {
                                field21 = null
                            } else {
                                // Before the four-byte int is read, ensureSize receives the
                                // declared size with an expected width of 4. Any nonzero int
                                // becomes true.
                                ClickDebouncer.ensureSize(parcel, size, 4)
                                field21 = parcel.readInt() != 0
                            }
                        }
                        22 -> field22 = ClickDebouncer.readLong(parcel, header)
                        // Id 23 is the only list in this record, read with createStringList and
                        // possibly null.
                        23 -> field23 = ClickDebouncer.createStringList(parcel, header)
                        24 -> field24 = ClickDebouncer.createString(parcel, header)
                        25 -> field25 = ClickDebouncer.createString(parcel, header)
                        26 -> field26 = ClickDebouncer.createString(parcel, header)
                        27 -> field27 = ClickDebouncer.createString(parcel, header)
                        28 -> field28 = ClickDebouncer.readBoolean(parcel, header)
                        29 -> field29 = ClickDebouncer.readLong(parcel, header)
                        30 -> field30 = ClickDebouncer.readInt(parcel, header)
                        31 -> field31 = ClickDebouncer.createString(parcel, header)
                        32 -> field32 = ClickDebouncer.readInt(parcel, header)
                        34 -> field34 = ClickDebouncer.readLong(parcel, header)
                        35 -> field35 = ClickDebouncer.createString(parcel, header)
                        36 -> field36 = ClickDebouncer.createString(parcel, header)
                        else -> ClickDebouncer.skipUnknownField(parcel, header)
                    }
                }
                ClickDebouncer.ensureAtEnd(parcel, end)
                // The arguments follow ascending id order and leave out 17, 20 and 33. Adding a
                // field means inserting it at its id's position both here and in the constructor.
                zzo(
                    field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12,
                    field13, field14, field15, field16, field18, field19, field21, field22, field23, field24,
                    field25, field26, field27, field28, field29, field30, field31, field32, field34, field35,
                    field36
                )
            }
            23 -> {
                // There are eight fields. Ids 4, 5 and 8 hold nullable boxed numbers that use the
                // zero-size-means-null rule. Missing headers leave 0, 0L or null.
                val end = ClickDebouncer.validateObjectHeader(parcel)
                var field1 = 0
                var field2: String? = null
                var field4: Long? = null
                var field5: Float? = null
                var field6: String? = null
                var field7: String? = null
                var field8: Double? = null
                var field3 = 0L
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        1 -> field1 = ClickDebouncer.readInt(parcel, header)
                        2 -> field2 = ClickDebouncer.createString(parcel, header)
                        3 -> field3 = ClickDebouncer.readLong(parcel, header)
                        4 -> {
                            // The long takes 8 bytes, so 8 is the width passed to ensureSize. A
                            // zero size gives null and reads nothing further.
                            val size = ClickDebouncer.readSize(parcel, header)
                            if (size == 0) {
                                field4 = null
                            } else {
                                ClickDebouncer.ensureSize(parcel, size, 8)
                                field4 = parcel.readLong()
                            }
                        }
                        5 -> {
                            // The float takes 4 bytes, the same width used for the boolean at type
                            // 22's id 21.
                            val size = ClickDebouncer.readSize(parcel, header)
                            if (size == 0) {
                                field5 = null
                            } else {
                                ClickDebouncer.ensureSize(parcel, size, 4)
                                field5 = parcel.readFloat()
                            }
                        }
                        6 -> field6 = ClickDebouncer.createString(parcel, header)
                        7 -> field7 = ClickDebouncer.createString(parcel, header)
                        8 -> {
                            // The double takes 8 bytes, like the long at id 4. The same zero-size
                            // rule applies.
                            val size = ClickDebouncer.readSize(parcel, header)
                            if (size == 0) {
                                field8 = null
                            } else {
                                ClickDebouncer.ensureSize(parcel, size, 8)
                                field8 = parcel.readDouble()
                            }
                        }
                        else -> ClickDebouncer.skipUnknownField(parcel, header)
                    }
                }
                ClickDebouncer.ensureAtEnd(parcel, end)
                // Fields are passed in id order, 1 through 8, with id 3 the one non-nullable long
                // among them.
                zzno(field1, field2, field3, field4, field5, field6, field7, field8)
            }
            // Two nullable strings are read in order.
            24 -> SyvoRixDisplayItem(parcel.readString(), parcel.readString())
            // The SyvoRixType name is read first, then one nullable string. The null and
            // unknown-name rules from type 4 apply.
            25 -> SyvoRixItem(SyvoRixType.valueOf(parcel.readString()!!), parcel.readString())
            // Ints and strings are interleaved as int, int, string, int, string, string, string,
            // int, int. The writer must use this exact sequence, since a misplaced int would be
            // read as a string length.
            26 -> IxrerelEntity(
                parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readInt(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(),
                parcel.readInt()
            )
            else -> BadgeState.State(parcel)
        }
    }

    /**
     * The numbering matches createFromParcel branch for branch, so each type code gets an array
     * whose element class is the class that branch builds. The return type Array<out Any?> lets
     * one method return differently typed arrays. Every slot starts as null, and a negative size
     * throws NegativeArraySizeException.
     */
    override fun newArray(size: Int): Array<out Any?> {
        return when (type) {
            // Types 0 and 2 share a wire layout, yet they get different array element classes
            // here.
            0 -> arrayOfNulls<HomeFeedHadithItem>(size)
            1 -> arrayOfNulls<HomeFeedItem>(size)
            2 -> arrayOfNulls<HomeFeedVerseItem>(size)
            3 -> arrayOfNulls<HomeFeedWrapper>(size)
            4 -> arrayOfNulls<HomeItem>(size)
            5 -> arrayOfNulls<HomeMoreChildItem>(size)
            6 -> arrayOfNulls<HomeMoreParentItem>(size)
            7 -> arrayOfNulls<HomeNewChildItem>(size)
            8 -> arrayOfNulls<HomeNewParentItem>(size)
            9 -> arrayOfNulls<HomeReadingChildItem>(size)
            10 -> arrayOfNulls<HomeReadingParentItem>(size)
            11 -> arrayOfNulls<NotificationPayload>(size)
            12 -> arrayOfNulls<AlnotixItem>(size)
            13 -> arrayOfNulls<AlnotixListItem>(size)
            14 -> arrayOfNulls<AlnotixFavoriteEntity>(size)
            // Types 15 through 23 map to the classes their header-loop readers construct, in the
            // same order as above.
            15 -> arrayOfNulls<LastLocationRequest>(size)
            16 -> arrayOfNulls<HadithItem>(size)
            17 -> arrayOfNulls<zzae>(size)
            18 -> arrayOfNulls<zzaj>(size)
            19 -> arrayOfNulls<zzbc>(size)
            20 -> arrayOfNulls<zzbd>(size)
            21 -> arrayOfNulls<zzmu>(size)
            22 -> arrayOfNulls<zzo>(size)
            23 -> arrayOfNulls<zzno>(size)
            24 -> arrayOfNulls<SyvoRixDisplayItem>(size)
            25 -> arrayOfNulls<SyvoRixItem>(size)
            // Every type outside 0 to 26 reaches the BadgeState.State array, the same fallback
            // createFromParcel uses.
            26 -> arrayOfNulls<IxrerelEntity>(size)
            else -> arrayOfNulls<BadgeState.State>(size)
        }
    }
}
