/*
 * Builds a table from each HomeFeatureType ordinal to a fixed case number from 1 to 7, so code can
 * switch on table[type.ordinal()] and keep stable case numbers however the enum is ordered. Each
 * write has its own catch for NoSuchFieldError, so a constant missing at run time leaves its slot
 * at 0 and the others are still filled. A slot of 0 matches no case.
 */
package app.home2;

import com.easy.quranapp.onetooneclass.presentation.home.enums.HomeFeatureType;

public abstract class HomeFeatureSwitchMap {
    public static final int[] $SwitchMap$com$easy$quranapp$onetooneclass$presentation$home$enums$HomeFeatureType;

    static {
        // Sized from values() when the class loads, so every ordinal has a slot.
        int[] iArr = new int[HomeFeatureType.values().length];
        try {
            iArr[HomeFeatureType.ADS.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[HomeFeatureType.QURAN.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[HomeFeatureType.NEW.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[HomeFeatureType.MORE.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[HomeFeatureType.READING.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr[HomeFeatureType.FEED_VERSE.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            iArr[HomeFeatureType.FEED_HADITH.ordinal()] = 7;
        } catch (NoSuchFieldError unused7) {
        }
        $SwitchMap$com$easy$quranapp$onetooneclass$presentation$home$enums$HomeFeatureType = iArr;
    }
}
