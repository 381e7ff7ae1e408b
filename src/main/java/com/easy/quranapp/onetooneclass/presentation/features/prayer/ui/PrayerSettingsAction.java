/*
 * Wraps a PrayerSettingsFragment and an action code in a no-argument Kotlin function whose result
 * depends on the code. Codes 0 and 1 and the default branch navigate through launchWhenCreated or
 * launchWhenCreatedAt and return Unit. Codes 2 to 6 each return a newly built map from an enum to
 * display text, covering calculation conventions, their descriptions, high-latitude adjustments,
 * Asr juristic methods and time formats. A caller must know which code it holds in order to cast
 * the Object result: Unit for navigation codes, a Map for lookup codes. All text comes from
 * getStringOrEmpty with t() as its first argument.
 */
package com.easy.quranapp.onetooneclass.presentation.features.prayer.ui;

import com.easy.quranapp.onetooneclass.R;
import com.easy.quranapp.onetooneclass.utils.extentions.CommonExtensionsKt;
import com.landavo.sonicopt.enums.AsrJuristicMethod;
import com.landavo.sonicopt.enums.HighLatitudeAdjustment;
import com.landavo.sonicopt.enums.PrayerTimeConvention;
import com.landavo.sonicopt.enums.TimeFormat;

import kotlin.Pair;

public final class PrayerSettingsAction implements kotlin.jvm.functions.Function0 {
    /**
     * Set at construction and never changed; it alone decides which branch invoke takes.
     */
    public final int action;
    public final PrayerSettingsFragment fragment;

    /**
     * Stores both arguments without checks, so an unknown code is not rejected here and later
     * falls to the default branch.
     */
    public PrayerSettingsAction(PrayerSettingsFragment prayerSettingsFragment, int i9) {
        this.action = i9;
        this.fragment = prayerSettingsFragment;
    }

    @Override
    public final Object invoke() {
        // Each call rebuilds its map, so labels and the custom description reflect the resources
        // and saved angles at the time of the call, not at construction.
        switch (this.action) {
            case 0:
                // Both navigation codes pass R.id.prayerTimeFragment plus an
                // ActionOnlyNavDirections, which carries only an action id and no arguments. Code
                // 0 uses action_nav_about_us_to_menu and code 1 uses action_nav_app_guide_to_menu.
                CommonExtensionsKt.launchWhenCreated(this.fragment, R.id.prayerTimeFragment, new androidx.navigation.ActionOnlyNavDirections(R.id.action_nav_about_us_to_menu));
                return kotlin.Unit.INSTANCE;
            case 1:
                CommonExtensionsKt.launchWhenCreated(this.fragment, R.id.prayerTimeFragment, new androidx.navigation.ActionOnlyNavDirections(R.id.action_nav_app_guide_to_menu));
                return kotlin.Unit.INSTANCE;
            case 2:
                PrayerSettingsFragment prayerSettingsFragment = this.fragment;
                // Kotlin's mapOf keeps insertion order, so anything iterating this map sees the 17
                // conventions from MWL to CUSTOM as written here; moving a Pair moves its
                // position. A repeated key would keep only its last value.
                return kotlin.collections.MapsKt.mapOf(new Pair(PrayerTimeConvention.MWL, CommonExtensionsKt.getStringOrEmpty(prayerSettingsFragment.t(), R.string.mwl)), new Pair(PrayerTimeConvention.EGYPT, CommonExtensionsKt.getStringOrEmpty(prayerSettingsFragment.t(), R.string.egypt)), new Pair(PrayerTimeConvention.KARACHI, CommonExtensionsKt.getStringOrEmpty(prayerSettingsFragment.t(), R.string.karachi)), new Pair(PrayerTimeConvention.MAKKAH, CommonExtensionsKt.getStringOrEmpty(prayerSettingsFragment.t(), R.string.makkah)), new Pair(PrayerTimeConvention.DUBAI, CommonExtensionsKt.getStringOrEmpty(prayerSettingsFragment.t(), R.string.dubai)), new Pair(PrayerTimeConvention.MOONSIGHTING_COMMITTEE, CommonExtensionsKt.getStringOrEmpty(prayerSettingsFragment.t(), R.string.moonsighting_committee)), new Pair(PrayerTimeConvention.ISNA, CommonExtensionsKt.getStringOrEmpty(prayerSettingsFragment.t(), R.string.isna)), new Pair(PrayerTimeConvention.KUWAIT, CommonExtensionsKt.getStringOrEmpty(prayerSettingsFragment.t(), R.string.kuwait)), new Pair(PrayerTimeConvention.QATAR, CommonExtensionsKt.getStringOrEmpty(prayerSettingsFragment.t(), R.string.qatar)), new Pair(PrayerTimeConvention.SINGAPORE, CommonExtensionsKt.getStringOrEmpty(prayerSettingsFragment.t(), R.string.singapore)), new Pair(PrayerTimeConvention.TEHRAN, CommonExtensionsKt.getStringOrEmpty(prayerSettingsFragment.t(), R.string.tehran)), new Pair(PrayerTimeConvention.JAFFARI, CommonExtensionsKt.getStringOrEmpty(prayerSettingsFragment.t(), R.string.jaffari)), new Pair(PrayerTimeConvention.GULF_REGION, CommonExtensionsKt.getStringOrEmpty(prayerSettingsFragment.t(), R.string.gulf_region)), new Pair(PrayerTimeConvention.FRANCE, CommonExtensionsKt.getStringOrEmpty(prayerSettingsFragment.t(), R.string.france)), new Pair(PrayerTimeConvention.TURKEY, CommonExtensionsKt.getStringOrEmpty(prayerSettingsFragment.t(), R.string.turkey)), new Pair(PrayerTimeConvention.RUSSIA, CommonExtensionsKt.getStringOrEmpty(prayerSettingsFragment.t(), R.string.russia)), new Pair(PrayerTimeConvention.CUSTOM, CommonExtensionsKt.getStringOrEmpty(prayerSettingsFragment.t(), R.string.custom)));
            case 3:
                PrayerSettingsFragment prayerSettingsFragment2 = this.fragment;
                // Uses the same 17 keys in the same order as code 2, but with description strings.
                // CUSTOM has no resource text: it joins the fajr label, ": ", the stored Fajr
                // angle, "°, ", the isha label, ": ", the stored Isha angle and "°". Each angle
                // appears in its default string form.
                return kotlin.collections.MapsKt.mapOf(new Pair(PrayerTimeConvention.MWL, CommonExtensionsKt.getStringOrEmpty(prayerSettingsFragment2.t(), R.string.mwl_description)), new Pair(PrayerTimeConvention.EGYPT, CommonExtensionsKt.getStringOrEmpty(prayerSettingsFragment2.t(), R.string.egypt_description)), new Pair(PrayerTimeConvention.KARACHI, CommonExtensionsKt.getStringOrEmpty(prayerSettingsFragment2.t(), R.string.karachi_description)), new Pair(PrayerTimeConvention.MAKKAH, CommonExtensionsKt.getStringOrEmpty(prayerSettingsFragment2.t(), R.string.makkah_description)), new Pair(PrayerTimeConvention.DUBAI, CommonExtensionsKt.getStringOrEmpty(prayerSettingsFragment2.t(), R.string.dubai_description)), new Pair(PrayerTimeConvention.MOONSIGHTING_COMMITTEE, CommonExtensionsKt.getStringOrEmpty(prayerSettingsFragment2.t(), R.string.moonsighting_committee_description)), new Pair(PrayerTimeConvention.ISNA, CommonExtensionsKt.getStringOrEmpty(prayerSettingsFragment2.t(), R.string.isna_description)), new Pair(PrayerTimeConvention.KUWAIT, CommonExtensionsKt.getStringOrEmpty(prayerSettingsFragment2.t(), R.string.kuwait_description)), new Pair(PrayerTimeConvention.QATAR, CommonExtensionsKt.getStringOrEmpty(prayerSettingsFragment2.t(), R.string.qatar_description)), new Pair(PrayerTimeConvention.SINGAPORE, CommonExtensionsKt.getStringOrEmpty(prayerSettingsFragment2.t(), R.string.singapore_description)), new Pair(PrayerTimeConvention.TEHRAN, CommonExtensionsKt.getStringOrEmpty(prayerSettingsFragment2.t(), R.string.tehran_description)), new Pair(PrayerTimeConvention.JAFFARI, CommonExtensionsKt.getStringOrEmpty(prayerSettingsFragment2.t(), R.string.jaffari_description)), new Pair(PrayerTimeConvention.GULF_REGION, CommonExtensionsKt.getStringOrEmpty(prayerSettingsFragment2.t(), R.string.gulf_region_description)), new Pair(PrayerTimeConvention.FRANCE, CommonExtensionsKt.getStringOrEmpty(prayerSettingsFragment2.t(), R.string.france_description)), new Pair(PrayerTimeConvention.TURKEY, CommonExtensionsKt.getStringOrEmpty(prayerSettingsFragment2.t(), R.string.turkey_description)), new Pair(PrayerTimeConvention.RUSSIA, CommonExtensionsKt.getStringOrEmpty(prayerSettingsFragment2.t(), R.string.russia_description)), new Pair(PrayerTimeConvention.CUSTOM, CommonExtensionsKt.getStringOrEmpty(prayerSettingsFragment2.t(), R.string.fajr) + ": " + prayerSettingsFragment2.getKoinManager().getSettings().getFajrAngle() + "°, " + CommonExtensionsKt.getStringOrEmpty(prayerSettingsFragment2.t(), R.string.isha) + ": " + prayerSettingsFragment2.getKoinManager().getSettings().getIshaAngle() + "°"));
            case 4:
                PrayerSettingsFragment prayerSettingsFragment3 = this.fragment;
                // Four high-latitude options in order: no adjustment, mid-night, one-seventh and
                // twilight angle, each labelled from an hla_ string.
                return kotlin.collections.MapsKt.mapOf(new Pair(HighLatitudeAdjustment.NO_ADJUSTMENT, CommonExtensionsKt.getStringOrEmpty(prayerSettingsFragment3.t(), R.string.hla_skip)), new Pair(HighLatitudeAdjustment.MID_NIGHT, CommonExtensionsKt.getStringOrEmpty(prayerSettingsFragment3.t(), R.string.hla_mid_night)), new Pair(HighLatitudeAdjustment.ONE_SEVENTH, CommonExtensionsKt.getStringOrEmpty(prayerSettingsFragment3.t(), R.string.hla_one_seventh)), new Pair(HighLatitudeAdjustment.TWILIGHT_ANGLE, CommonExtensionsKt.getStringOrEmpty(prayerSettingsFragment3.t(), R.string.hla_angle_based)));
            case 5:
                PrayerSettingsFragment prayerSettingsFragment4 = this.fragment;
                // Only two Asr methods are offered, HANAFI first and SHAFI second.
                return kotlin.collections.MapsKt.mapOf(new Pair(AsrJuristicMethod.HANAFI, CommonExtensionsKt.getStringOrEmpty(prayerSettingsFragment4.t(), R.string.asr_hanafi)), new Pair(AsrJuristicMethod.SHAFI, CommonExtensionsKt.getStringOrEmpty(prayerSettingsFragment4.t(), R.string.asr_shafi)));
            case 6:
                PrayerSettingsFragment prayerSettingsFragment5 = this.fragment;
                // Four time formats. HOUR_12 and HOUR_12_NS get separate labels from hour12 and
                // hour12ns.
                return kotlin.collections.MapsKt.mapOf(new Pair(TimeFormat.HOUR_12, CommonExtensionsKt.getStringOrEmpty(prayerSettingsFragment5.t(), R.string.hour12)), new Pair(TimeFormat.HOUR_12_NS, CommonExtensionsKt.getStringOrEmpty(prayerSettingsFragment5.t(), R.string.hour12ns)), new Pair(TimeFormat.HOUR_24, CommonExtensionsKt.getStringOrEmpty(prayerSettingsFragment5.t(), R.string.hour24)), new Pair(TimeFormat.FLOATING, CommonExtensionsKt.getStringOrEmpty(prayerSettingsFragment5.t(), R.string.hourfloat)));
            default:
                // Every code not listed above, negatives included, lands here. It calls
                // launchWhenCreatedAt with the prayer-time destination id and returns Unit.
                CommonExtensionsKt.launchWhenCreatedAt(R.id.prayerTimeFragment, this.fragment);
                return kotlin.Unit.INSTANCE;
        }
    }
}
