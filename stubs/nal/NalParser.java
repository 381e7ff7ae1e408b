package nal;

import androidx.media3.container.NalUnitUtil;

/** Stand-in name (R8-merged) for media3's NalUnitUtil, with the merged class's argument order. */
public final class NalParser {
    public static final byte[] START_CODE = NalUnitUtil.NAL_START_CODE;

    public static H265SpsData parseH265Sps(int fromIndex, byte[] data, int toIndex) {
        return new H265SpsData(NalUnitUtil.parseH265SpsNalUnit(data, fromIndex, toIndex, null));
    }
}
