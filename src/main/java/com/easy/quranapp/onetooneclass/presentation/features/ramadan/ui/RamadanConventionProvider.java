/*
 * Supplies one of several values for the Ramadan time convention screen, chosen by an integer mode
 * fixed at construction: a ConventionItemAdapter bound to the fragment, a map from each
 * PrayerTimeConvention to its title string, or a map to its description string. Any other mode
 * calls launchWhenCreatedAt and then returns EmptyResult. Nothing is cached: every invoke builds
 * its result anew from the fragment, so the strings and custom angles reflect their state at call
 * time.
 */
package com.easy.quranapp.onetooneclass.presentation.features.ramadan.ui;

import com.landavo.sonicopt.enums.PrayerTimeConvention;

import com.easy.quranapp.onetooneclass.utils.extentions.CommonExtensionsKt;

import kotlin.Pair;

import prayer.adapters.ConventionItemAdapter;
import kotlin.jvm.functions.Function0;
import results.EmptyResult;

/**
 * Implements the raw Function0 so one class can serve several lazily computed values; invoke
 * returns Object, so each caller must cast to the type its mode yields.
 */
public final class RamadanConventionProvider implements Function0 {
    /**
     * Chooses the branch of invoke: 0, 1 and 2 select the adapter, the titles and the
     * descriptions, and every other value, negatives included, falls to the default branch.
     */
    public final int mode;
    /**
     * Fragment whose t() result feeds every string lookup and whose settings manager supplies the
     * custom angles; it is also handed to the adapter and to launchWhenCreatedAt.
     */
    public final RamadanTimeConventionFragment fragment;

    public RamadanConventionProvider(RamadanTimeConventionFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Each case returns directly, so no branch falls through into the next.
        switch (mode) {
            case 0: {
                return new ConventionItemAdapter(this.fragment);
            }
            case 1: {
                // Convention titles
                RamadanTimeConventionFragment ramadanTimeConventionFragment = this.fragment;
                // mapOf with several pairs keeps insertion order, so the 17 conventions come out
                // in this listed order, MWL first and CUSTOM last; every key is distinct, so none
                // overwrites another.
                return kotlin.collections.MapsKt.mapOf(new Pair[]{new Pair(PrayerTimeConvention.MWL, CommonExtensionsKt.getStringOrEmpty(ramadanTimeConventionFragment.t(), 2131886612)), new Pair(PrayerTimeConvention.EGYPT, CommonExtensionsKt.getStringOrEmpty(ramadanTimeConventionFragment.t(), 2131886594)), new Pair(PrayerTimeConvention.KARACHI, CommonExtensionsKt.getStringOrEmpty(ramadanTimeConventionFragment.t(), 2131886604)), new Pair(PrayerTimeConvention.MAKKAH, CommonExtensionsKt.getStringOrEmpty(ramadanTimeConventionFragment.t(), 2131886608)), new Pair(PrayerTimeConvention.DUBAI, CommonExtensionsKt.getStringOrEmpty(ramadanTimeConventionFragment.t(), 2131886592)), new Pair(PrayerTimeConvention.MOONSIGHTING_COMMITTEE, CommonExtensionsKt.getStringOrEmpty(ramadanTimeConventionFragment.t(), 2131886610)), new Pair(PrayerTimeConvention.ISNA, CommonExtensionsKt.getStringOrEmpty(ramadanTimeConventionFragment.t(), 2131886600)), new Pair(PrayerTimeConvention.KUWAIT, CommonExtensionsKt.getStringOrEmpty(ramadanTimeConventionFragment.t(), 2131886606)), new Pair(PrayerTimeConvention.QATAR, CommonExtensionsKt.getStringOrEmpty(ramadanTimeConventionFragment.t(), 2131886614)), new Pair(PrayerTimeConvention.SINGAPORE, CommonExtensionsKt.getStringOrEmpty(ramadanTimeConventionFragment.t(), 2131886618)), new Pair(PrayerTimeConvention.TEHRAN, CommonExtensionsKt.getStringOrEmpty(ramadanTimeConventionFragment.t(), 2131886620)), new Pair(PrayerTimeConvention.JAFFARI, CommonExtensionsKt.getStringOrEmpty(ramadanTimeConventionFragment.t(), 2131886602)), new Pair(PrayerTimeConvention.GULF_REGION, CommonExtensionsKt.getStringOrEmpty(ramadanTimeConventionFragment.t(), 2131886598)), new Pair(PrayerTimeConvention.FRANCE, CommonExtensionsKt.getStringOrEmpty(ramadanTimeConventionFragment.t(), 2131886596)), new Pair(PrayerTimeConvention.TURKEY, CommonExtensionsKt.getStringOrEmpty(ramadanTimeConventionFragment.t(), 2131886622)), new Pair(PrayerTimeConvention.RUSSIA, CommonExtensionsKt.getStringOrEmpty(ramadanTimeConventionFragment.t(), 2131886616)), new Pair(PrayerTimeConvention.CUSTOM, CommonExtensionsKt.getStringOrEmpty(ramadanTimeConventionFragment.t(), 2131886591))});
            }
            case 2: {
                // Convention descriptions; the custom one shows its configured angles
                RamadanTimeConventionFragment ramadanTimeConventionFragment2 = this.fragment;
                // Uses the same keys and order as the titles map, but CUSTOM's text is built
                // rather than looked up: a label and ': ', the fajr angle and '°, ', then another
                // label, ': ', the isha angle and a closing '°'. It reads as label: angle°, label:
                // angle°, with both angles read from getCustomAngles at this moment.
                return kotlin.collections.MapsKt.mapOf(new Pair[]{new Pair(PrayerTimeConvention.MWL, CommonExtensionsKt.getStringOrEmpty(ramadanTimeConventionFragment2.t(), 2131886613)), new Pair(PrayerTimeConvention.EGYPT, CommonExtensionsKt.getStringOrEmpty(ramadanTimeConventionFragment2.t(), 2131886595)), new Pair(PrayerTimeConvention.KARACHI, CommonExtensionsKt.getStringOrEmpty(ramadanTimeConventionFragment2.t(), 2131886605)), new Pair(PrayerTimeConvention.MAKKAH, CommonExtensionsKt.getStringOrEmpty(ramadanTimeConventionFragment2.t(), 2131886609)), new Pair(PrayerTimeConvention.DUBAI, CommonExtensionsKt.getStringOrEmpty(ramadanTimeConventionFragment2.t(), 2131886593)), new Pair(PrayerTimeConvention.MOONSIGHTING_COMMITTEE, CommonExtensionsKt.getStringOrEmpty(ramadanTimeConventionFragment2.t(), 2131886611)), new Pair(PrayerTimeConvention.ISNA, CommonExtensionsKt.getStringOrEmpty(ramadanTimeConventionFragment2.t(), 2131886601)), new Pair(PrayerTimeConvention.KUWAIT, CommonExtensionsKt.getStringOrEmpty(ramadanTimeConventionFragment2.t(), 2131886607)), new Pair(PrayerTimeConvention.QATAR, CommonExtensionsKt.getStringOrEmpty(ramadanTimeConventionFragment2.t(), 2131886615)), new Pair(PrayerTimeConvention.SINGAPORE, CommonExtensionsKt.getStringOrEmpty(ramadanTimeConventionFragment2.t(), 2131886619)), new Pair(PrayerTimeConvention.TEHRAN, CommonExtensionsKt.getStringOrEmpty(ramadanTimeConventionFragment2.t(), 2131886621)), new Pair(PrayerTimeConvention.JAFFARI, CommonExtensionsKt.getStringOrEmpty(ramadanTimeConventionFragment2.t(), 2131886603)), new Pair(PrayerTimeConvention.GULF_REGION, CommonExtensionsKt.getStringOrEmpty(ramadanTimeConventionFragment2.t(), 2131886599)), new Pair(PrayerTimeConvention.FRANCE, CommonExtensionsKt.getStringOrEmpty(ramadanTimeConventionFragment2.t(), 2131886597)), new Pair(PrayerTimeConvention.TURKEY, CommonExtensionsKt.getStringOrEmpty(ramadanTimeConventionFragment2.t(), 2131886623)), new Pair(PrayerTimeConvention.RUSSIA, CommonExtensionsKt.getStringOrEmpty(ramadanTimeConventionFragment2.t(), 2131886617)), new Pair(PrayerTimeConvention.CUSTOM, CommonExtensionsKt.getStringOrEmpty(ramadanTimeConventionFragment2.t(), 2131886563) + ": " + ramadanTimeConventionFragment2.getSettingsManager().getCustomAngles().getFajrAngle() + "°, " + CommonExtensionsKt.getStringOrEmpty(ramadanTimeConventionFragment2.t(), 2131886564) + ": " + ramadanTimeConventionFragment2.getSettingsManager().getCustomAngles().getIshaAngle() + '\u00b0')});
            }
            default: {
                // Passes the id and the fragment to launchWhenCreatedAt before returning the
                // EmptyResult singleton, so an unknown mode yields a non-null placeholder rather
                // than an exception.
                CommonExtensionsKt.launchWhenCreatedAt(2131297218, this.fragment);
                return EmptyResult.INSTANCE;
            }
        }
    }
}
