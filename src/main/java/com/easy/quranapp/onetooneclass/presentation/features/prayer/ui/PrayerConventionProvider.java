/*
 * Supplies, on each invoke(), one value tied to a TimeConventionFragment, picked by the variant
 * fixed at construction. The value is a ConventionItemAdapter, one of two maps from every listed
 * PrayerTimeConvention to a display string, or a call to launchWhenCreatedAt that yields Unit.
 * Strings come from CommonExtensionsKt.getStringOrEmpty on fragment.t() with resource ids. Nothing
 * is cached, so each call rebuilds its result and rereads settings.
 */
package com.easy.quranapp.onetooneclass.presentation.features.prayer.ui;

import kotlin.Unit;
import com.easy.quranapp.onetooneclass.utils.extentions.CommonExtensionsKt;
import kotlin.jvm.functions.Function0;
import prayer.adapters.ConventionItemAdapter;

import com.landavo.sonicopt.enums.PrayerTimeConvention;

import kotlin.Pair;
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent;

public final class PrayerConventionProvider implements Function0 {

    // Selects which value invoke() produces
    public final int variant;

    /**
     * The adapter and launchWhenCreatedAt receive this fragment, and every string lookup goes
     * through its t(). t() is called once per lookup, so variant 1 calls it 17 times and variant 2
     * calls it 18 times.
     */
    public final TimeConventionFragment fragment;

    /**
     * Both fields are final, so a provider answers with the same variant for its whole life; a
     * different behaviour needs a second instance.
     */
    public PrayerConventionProvider(TimeConventionFragment timeConventionFragment, int variant) {
        this.variant = variant;
        this.fragment = timeConventionFragment;
    }

    @Override // functions.Function0
    public final Object invoke() {
        // Variants 0, 1 and 2 each return a newly built object; any other value, negative ones
        // included, falls to default.
        switch (this.variant) {
            case 0:
                // The adapter is handed the fragment itself rather than any prepared data.
                return new ConventionItemAdapter(this.fragment);
            case 1:
                // Kotlin mapOf keeps pair order for iteration, so the 17 conventions come out in
                // the listed order from MWL to CUSTOM; a repeated key would keep only its last
                // string.
                return kotlin.collections.MapsKt.mapOf(new Pair[]{new Pair(PrayerTimeConvention.MWL, CommonExtensionsKt.getStringOrEmpty(this.fragment.t(), 2131886612)), new Pair(PrayerTimeConvention.EGYPT, CommonExtensionsKt.getStringOrEmpty(this.fragment.t(), 2131886594)), new Pair(PrayerTimeConvention.KARACHI, CommonExtensionsKt.getStringOrEmpty(this.fragment.t(), 2131886604)), new Pair(PrayerTimeConvention.MAKKAH, CommonExtensionsKt.getStringOrEmpty(this.fragment.t(), 2131886608)), new Pair(PrayerTimeConvention.DUBAI, CommonExtensionsKt.getStringOrEmpty(this.fragment.t(), 2131886592)), new Pair(PrayerTimeConvention.MOONSIGHTING_COMMITTEE, CommonExtensionsKt.getStringOrEmpty(this.fragment.t(), 2131886610)), new Pair(PrayerTimeConvention.ISNA, CommonExtensionsKt.getStringOrEmpty(this.fragment.t(), 2131886600)), new Pair(PrayerTimeConvention.KUWAIT, CommonExtensionsKt.getStringOrEmpty(this.fragment.t(), 2131886606)), new Pair(PrayerTimeConvention.QATAR, CommonExtensionsKt.getStringOrEmpty(this.fragment.t(), 2131886614)), new Pair(PrayerTimeConvention.SINGAPORE, CommonExtensionsKt.getStringOrEmpty(this.fragment.t(), 2131886618)), new Pair(PrayerTimeConvention.TEHRAN, CommonExtensionsKt.getStringOrEmpty(this.fragment.t(), 2131886620)), new Pair(PrayerTimeConvention.JAFFARI, CommonExtensionsKt.getStringOrEmpty(this.fragment.t(), 2131886602)), new Pair(PrayerTimeConvention.GULF_REGION, CommonExtensionsKt.getStringOrEmpty(this.fragment.t(), 2131886598)), new Pair(PrayerTimeConvention.FRANCE, CommonExtensionsKt.getStringOrEmpty(this.fragment.t(), 2131886596)), new Pair(PrayerTimeConvention.TURKEY, CommonExtensionsKt.getStringOrEmpty(this.fragment.t(), 2131886622)), new Pair(PrayerTimeConvention.RUSSIA, CommonExtensionsKt.getStringOrEmpty(this.fragment.t(), 2131886616)), new Pair(PrayerTimeConvention.CUSTOM, CommonExtensionsKt.getStringOrEmpty(this.fragment.t(), 2131886591))});
            case 2:
                // Same 17 keys in the same order as variant 1, but with different string ids.
                // CUSTOM instead joins two looked-up labels with the current Fajr and Isha angles:
                // angles that print as 18.5 and 17 give label1: 18.5°, label2: 17°. Two separate
                // DIComponent instances supply the settings, read at the moment invoke() runs.
                return kotlin.collections.MapsKt.mapOf(new Pair[]{new Pair(PrayerTimeConvention.MWL, CommonExtensionsKt.getStringOrEmpty(this.fragment.t(), 2131886613)), new Pair(PrayerTimeConvention.EGYPT, CommonExtensionsKt.getStringOrEmpty(this.fragment.t(), 2131886595)), new Pair(PrayerTimeConvention.KARACHI, CommonExtensionsKt.getStringOrEmpty(this.fragment.t(), 2131886605)), new Pair(PrayerTimeConvention.MAKKAH, CommonExtensionsKt.getStringOrEmpty(this.fragment.t(), 2131886609)), new Pair(PrayerTimeConvention.DUBAI, CommonExtensionsKt.getStringOrEmpty(this.fragment.t(), 2131886593)), new Pair(PrayerTimeConvention.MOONSIGHTING_COMMITTEE, CommonExtensionsKt.getStringOrEmpty(this.fragment.t(), 2131886611)), new Pair(PrayerTimeConvention.ISNA, CommonExtensionsKt.getStringOrEmpty(this.fragment.t(), 2131886601)), new Pair(PrayerTimeConvention.KUWAIT, CommonExtensionsKt.getStringOrEmpty(this.fragment.t(), 2131886607)), new Pair(PrayerTimeConvention.QATAR, CommonExtensionsKt.getStringOrEmpty(this.fragment.t(), 2131886615)), new Pair(PrayerTimeConvention.SINGAPORE, CommonExtensionsKt.getStringOrEmpty(this.fragment.t(), 2131886619)), new Pair(PrayerTimeConvention.TEHRAN, CommonExtensionsKt.getStringOrEmpty(this.fragment.t(), 2131886621)), new Pair(PrayerTimeConvention.JAFFARI, CommonExtensionsKt.getStringOrEmpty(this.fragment.t(), 2131886603)), new Pair(PrayerTimeConvention.GULF_REGION, CommonExtensionsKt.getStringOrEmpty(this.fragment.t(), 2131886599)), new Pair(PrayerTimeConvention.FRANCE, CommonExtensionsKt.getStringOrEmpty(this.fragment.t(), 2131886597)), new Pair(PrayerTimeConvention.TURKEY, CommonExtensionsKt.getStringOrEmpty(this.fragment.t(), 2131886623)), new Pair(PrayerTimeConvention.RUSSIA, CommonExtensionsKt.getStringOrEmpty(this.fragment.t(), 2131886617)), new Pair(PrayerTimeConvention.CUSTOM, CommonExtensionsKt.getStringOrEmpty(this.fragment.t(), 2131886563) + ": " + new DIComponent().getSettings().getFajrAngle() + "°, " + CommonExtensionsKt.getStringOrEmpty(this.fragment.t(), 2131886564) + ": " + new DIComponent().getSettings().getIshaAngle() + "°")});
            default:
                // Any other variant runs launchWhenCreatedAt with a fixed id on the fragment
                // instead of building data.
                CommonExtensionsKt.launchWhenCreatedAt(2131297404, this.fragment);
                // Function0 must return an object, so Unit.INSTANCE stands for no result here.
                return Unit.INSTANCE;
        }
    }
}
