/*
 * A Function0 whose caseId selects either a navigation step for RamadanSettingsFragment or a label
 * map for one of the prayer-time settings. Cases 0, 3 and 4 call launchWhenCreatedAt or
 * launchWhenCreated and return Unit, while cases 1, 2, 5 and the default build a Kotlin map from
 * enum constant to label text. Because invoke returns Object, a caller must know which caseId it
 * built the callback with and cast the result to Unit or Map accordingly. Labels are resolved
 * through the fragment's t() on every call, so nothing is cached between invocations.
 */
package com.easy.quranapp.onetooneclass.presentation.features.ramadan.ui;

import com.easy.quranapp.onetooneclass.R;
import com.easy.quranapp.onetooneclass.utils.extentions.CommonExtensionsKt;
import com.landavo.sonicopt.enums.HighLatitudeAdjustment;
import com.landavo.sonicopt.enums.PrayerTimeConvention;
import com.landavo.sonicopt.enums.TimeFormat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.Pair;

public final class RamadanSettingsCallback implements Function0 {
    public final int caseId;
    public final RamadanSettingsFragment fragment;

    public RamadanSettingsCallback(RamadanSettingsFragment ramadanSettingsFragment, int i) {
        this.caseId = i;
        this.fragment = ramadanSettingsFragment;
    }

    @Override
    public final Object invoke() {
        // caseId is fixed at construction. Values of 6 and above, and negative values, all fall
        // through to the default branch.
        switch (this.caseId) {
            case 0:
                // Passes only the destination id, with no action, unlike cases 3 and 4.
                CommonExtensionsKt.launchWhenCreatedAt(R.id.ramadanSettingsFragment, this.fragment);
                return Unit.INSTANCE;
            case 1:
                RamadanSettingsFragment ramadanSettingsFragment = this.fragment;
                // Builds four HighLatitudeAdjustment entries. mapOf keeps insertion order, so a
                // list built from this map shows NO_ADJUSTMENT, MID_NIGHT, ONE_SEVENTH and
                // TWILIGHT_ANGLE in that order, and a repeated key would keep only its last label.
                return kotlin.collections.MapsKt.mapOf(new Pair[]{new Pair(HighLatitudeAdjustment.NO_ADJUSTMENT, CommonExtensionsKt.getStringOrEmpty(ramadanSettingsFragment.t(), R.string.none)), new Pair(HighLatitudeAdjustment.MID_NIGHT, CommonExtensionsKt.getStringOrEmpty(ramadanSettingsFragment.t(), R.string.middle_of_night)), new Pair(HighLatitudeAdjustment.ONE_SEVENTH, CommonExtensionsKt.getStringOrEmpty(ramadanSettingsFragment.t(), R.string.one_seventh)), new Pair(HighLatitudeAdjustment.TWILIGHT_ANGLE, CommonExtensionsKt.getStringOrEmpty(ramadanSettingsFragment.t(), R.string.angle_based))});
            case 2:
                RamadanSettingsFragment ramadanSettingsFragment2 = this.fragment;
                // Same shape for TimeFormat: four entries in the order HOUR_12, HOUR_12_NS,
                // HOUR_24 and FLOATING, each paired with its string resource label.
                return kotlin.collections.MapsKt.mapOf(new Pair[]{new Pair(TimeFormat.HOUR_12, CommonExtensionsKt.getStringOrEmpty(ramadanSettingsFragment2.t(), R.string.hour12_AMPM)), new Pair(TimeFormat.HOUR_12_NS, CommonExtensionsKt.getStringOrEmpty(ramadanSettingsFragment2.t(), R.string.hour12_NS)), new Pair(TimeFormat.HOUR_24, CommonExtensionsKt.getStringOrEmpty(ramadanSettingsFragment2.t(), R.string.hour24)), new Pair(TimeFormat.FLOATING, CommonExtensionsKt.getStringOrEmpty(ramadanSettingsFragment2.t(), R.string.floating))});
            case 3:
                // Cases 3 and 4 differ only in the action id they pass along with R.id.ramadanSettingsFragment.
                androidx.navigation.ActionOnlyNavDirections action = new androidx.navigation.ActionOnlyNavDirections(R.id.action_ramadanSettingsFragment_to_ramadanTimeConventionFragment);
                CommonExtensionsKt.launchWhenCreated(this.fragment, R.id.ramadanSettingsFragment, action);
                return Unit.INSTANCE;
            case 4:
                // This action id is a bare integer rather than an R.id constant, so renaming or
                // regenerating actions will not update it.
                androidx.navigation.ActionOnlyNavDirections action2 = new androidx.navigation.ActionOnlyNavDirections(2131296359);
                CommonExtensionsKt.launchWhenCreated(this.fragment, R.id.ramadanSettingsFragment, action2);
                return Unit.INSTANCE;
            case 5:
                RamadanSettingsFragment ramadanSettingsFragment3 = this.fragment;
                // Builds seventeen PrayerTimeConvention entries, each mapped to a single label
                // string. Here CUSTOM gets a plain label with no angle values.
                return kotlin.collections.MapsKt.mapOf(new Pair[]{new Pair(PrayerTimeConvention.MWL, CommonExtensionsKt.getStringOrEmpty(ramadanSettingsFragment3.t(), R.string.mwl)), new Pair(PrayerTimeConvention.EGYPT, CommonExtensionsKt.getStringOrEmpty(ramadanSettingsFragment3.t(), R.string.egyptian)), new Pair(PrayerTimeConvention.KARACHI, CommonExtensionsKt.getStringOrEmpty(ramadanSettingsFragment3.t(), R.string.karachi)), new Pair(PrayerTimeConvention.MAKKAH, CommonExtensionsKt.getStringOrEmpty(ramadanSettingsFragment3.t(), R.string.makkah)), new Pair(PrayerTimeConvention.DUBAI, CommonExtensionsKt.getStringOrEmpty(ramadanSettingsFragment3.t(), R.string.dubai)), new Pair(PrayerTimeConvention.MOONSIGHTING_COMMITTEE, CommonExtensionsKt.getStringOrEmpty(ramadanSettingsFragment3.t(), R.string.moonsighting_commitee)), new Pair(PrayerTimeConvention.ISNA, CommonExtensionsKt.getStringOrEmpty(ramadanSettingsFragment3.t(), R.string.isna)), new Pair(PrayerTimeConvention.KUWAIT, CommonExtensionsKt.getStringOrEmpty(ramadanSettingsFragment3.t(), R.string.kuwait)), new Pair(PrayerTimeConvention.QATAR, CommonExtensionsKt.getStringOrEmpty(ramadanSettingsFragment3.t(), R.string.qatar)), new Pair(PrayerTimeConvention.SINGAPORE, CommonExtensionsKt.getStringOrEmpty(ramadanSettingsFragment3.t(), R.string.singapore)), new Pair(PrayerTimeConvention.TEHRAN, CommonExtensionsKt.getStringOrEmpty(ramadanSettingsFragment3.t(), R.string.tehran)), new Pair(PrayerTimeConvention.JAFFARI, CommonExtensionsKt.getStringOrEmpty(ramadanSettingsFragment3.t(), R.string.jaffari)), new Pair(PrayerTimeConvention.GULF_REGION, CommonExtensionsKt.getStringOrEmpty(ramadanSettingsFragment3.t(), R.string.gulf_region)), new Pair(PrayerTimeConvention.FRANCE, CommonExtensionsKt.getStringOrEmpty(ramadanSettingsFragment3.t(), R.string.france)), new Pair(PrayerTimeConvention.TURKEY, CommonExtensionsKt.getStringOrEmpty(ramadanSettingsFragment3.t(), R.string.turkey)), new Pair(PrayerTimeConvention.RUSSIA, CommonExtensionsKt.getStringOrEmpty(ramadanSettingsFragment3.t(), R.string.russia)), new Pair(PrayerTimeConvention.CUSTOM, CommonExtensionsKt.getStringOrEmpty(ramadanSettingsFragment3.t(), R.string.custom))});
            // Maps the same seventeen conventions in the same order as case 5. Its labels come
            // from the numeric resource ids below, and CUSTOM's text is composed at call time from
            // the repository's current Fajr and Isha angles.
            default:
                RamadanSettingsFragment ramadanSettingsFragment4 = this.fragment;
                // For CUSTOM, a Fajr angle of 18.0 and an Isha angle of 17.0 give the fajr_angle
                // text followed by ": 18.0°, ", then the isha_angle text followed by ": 17.0°".
                // The angles are read through getSettingsManager on each call rather than from a
                // stored field, so a later invocation reflects any angle saved since the previous
                // one.
                return kotlin.collections.MapsKt.mapOf(new Pair[]{new Pair(PrayerTimeConvention.MWL, CommonExtensionsKt.getStringOrEmpty(ramadanSettingsFragment4.t(), 2131886613)), new Pair(PrayerTimeConvention.EGYPT, CommonExtensionsKt.getStringOrEmpty(ramadanSettingsFragment4.t(), 2131886595)), new Pair(PrayerTimeConvention.KARACHI, CommonExtensionsKt.getStringOrEmpty(ramadanSettingsFragment4.t(), 2131886605)), new Pair(PrayerTimeConvention.MAKKAH, CommonExtensionsKt.getStringOrEmpty(ramadanSettingsFragment4.t(), 2131886609)), new Pair(PrayerTimeConvention.DUBAI, CommonExtensionsKt.getStringOrEmpty(ramadanSettingsFragment4.t(), 2131886593)), new Pair(PrayerTimeConvention.MOONSIGHTING_COMMITTEE, CommonExtensionsKt.getStringOrEmpty(ramadanSettingsFragment4.t(), 2131886611)), new Pair(PrayerTimeConvention.ISNA, CommonExtensionsKt.getStringOrEmpty(ramadanSettingsFragment4.t(), 2131886601)), new Pair(PrayerTimeConvention.KUWAIT, CommonExtensionsKt.getStringOrEmpty(ramadanSettingsFragment4.t(), 2131886607)), new Pair(PrayerTimeConvention.QATAR, CommonExtensionsKt.getStringOrEmpty(ramadanSettingsFragment4.t(), 2131886615)), new Pair(PrayerTimeConvention.SINGAPORE, CommonExtensionsKt.getStringOrEmpty(ramadanSettingsFragment4.t(), 2131886619)), new Pair(PrayerTimeConvention.TEHRAN, CommonExtensionsKt.getStringOrEmpty(ramadanSettingsFragment4.t(), 2131886621)), new Pair(PrayerTimeConvention.JAFFARI, CommonExtensionsKt.getStringOrEmpty(ramadanSettingsFragment4.t(), 2131886603)), new Pair(PrayerTimeConvention.GULF_REGION, CommonExtensionsKt.getStringOrEmpty(ramadanSettingsFragment4.t(), 2131886599)), new Pair(PrayerTimeConvention.FRANCE, CommonExtensionsKt.getStringOrEmpty(ramadanSettingsFragment4.t(), 2131886597)), new Pair(PrayerTimeConvention.TURKEY, CommonExtensionsKt.getStringOrEmpty(ramadanSettingsFragment4.t(), 2131886623)), new Pair(PrayerTimeConvention.RUSSIA, CommonExtensionsKt.getStringOrEmpty(ramadanSettingsFragment4.t(), 2131886617)), new Pair(PrayerTimeConvention.CUSTOM, CommonExtensionsKt.getStringOrEmpty(ramadanSettingsFragment4.t(), R.string.fajr_angle) + ": " + ramadanSettingsFragment4.getSettingsManager().getQuranRepository().getFajrAngle() + "°, " + CommonExtensionsKt.getStringOrEmpty(ramadanSettingsFragment4.t(), R.string.isha_angle) + ": " + ramadanSettingsFragment4.getSettingsManager().getQuranRepository().getIshaAngle() + "°")});
        }
    }
}
