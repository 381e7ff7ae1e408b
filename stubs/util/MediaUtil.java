package util;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.CodecSpecificDataUtil;

/** Stand-in name (R8-merged) for media3's Assertions and CodecSpecificDataUtil helpers. */
public final class MediaUtil {
    public static <T> T checkNotNull(T value) {
        return Assertions.checkNotNull(value);
    }

    public static String buildHevcCodecString(int profileSpace, boolean tierFlag, int profileIdc,
            int compatibilityFlags, int[] constraintBytes, int levelIdc) {
        return CodecSpecificDataUtil.buildHevcCodecString(profileSpace, tierFlag, profileIdc,
                compatibilityFlags, constraintBytes, levelIdc);
    }
}
