/*
 * Builds two lookup tables, one per enum, that turn a constant's ordinal into a fixed case number
 * from 1 to 4. A switch can then branch on numbers that stay the same even if the enum's
 * declaration order changes.
 */
package com.easy.quranapp.onetooneclass.presentation.features.ramadan.ui;

import com.landavo.sonicopt.enums.HighLatitudeAdjustment;
import com.landavo.sonicopt.enums.TimeFormat;

public abstract class RamadanSwitchMaps {
    public static final int[] $SwitchMap$com$landavo$sonicopt$enums$HighLatitudeAdjustment;
    public static final int[] $SwitchMap$com$landavo$sonicopt$enums$TimeFormat;

    // Maps enum ordinals to switch case numbers; constants missing at runtime are skipped
    static {
        // Sized to the current constant count. A slot left unset stays 0, which matches none of
        // the numbers 1 to 4 assigned here.
        int[] highLatitudeCases = new int[HighLatitudeAdjustment.values().length];
        try {
            highLatitudeCases[HighLatitudeAdjustment.NO_ADJUSTMENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            highLatitudeCases[HighLatitudeAdjustment.MID_NIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            highLatitudeCases[HighLatitudeAdjustment.ONE_SEVENTH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            highLatitudeCases[HighLatitudeAdjustment.TWILIGHT_ANGLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$landavo$sonicopt$enums$HighLatitudeAdjustment = highLatitudeCases;
        // Filled the same way; for example, HOUR_24 maps to 3 whatever its ordinal is.
        int[] timeFormatCases = new int[TimeFormat.values().length];
        try {
            timeFormatCases[TimeFormat.HOUR_12.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            timeFormatCases[TimeFormat.HOUR_12_NS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            timeFormatCases[TimeFormat.HOUR_24.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            timeFormatCases[TimeFormat.FLOATING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$landavo$sonicopt$enums$TimeFormat = timeFormatCases;
    }
}
