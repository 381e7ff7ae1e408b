/*
 * Fills a lookup table once, when the class loads: the ordinals of ENROLL, UPGRADE and MANAGE get
 * 1, 2 and 3, and every other constant keeps 0.
 */
package app.premium.ui;

import com.easy.quranapp.onetooneclass.billing.enums.OperationStatus;

// Maps OperationStatus ordinals to switch case indices.
public abstract class OperationStatusMapping {
    public static final int[] $SwitchMap$com$easy$quranapp$onetooneclass$billing$enums$OperationStatus;

    static {
        int[] mapping = new int[OperationStatus.values().length];
        // Each entry has its own try, so if one constant is absent at run time, its
        // NoSuchFieldError is ignored and the other entries are still filled.
        try {
            mapping[OperationStatus.ENROLL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OperationStatus.UPGRADE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OperationStatus.MANAGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$easy$quranapp$onetooneclass$billing$enums$OperationStatus = mapping;
    }
}
