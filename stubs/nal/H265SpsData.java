/*
 * Copies media3's H.265 SPS fields into one flat object, lifting the nested profile-tier-level
 * values; constraintFlags shares the source array.
 */
package nal;

import androidx.media3.container.NalUnitUtil;

/** Stand-in name (R8-merged) for media3's NalUnitUtil.H265SpsData, flattened as HevcConfig reads it. */
public final class H265SpsData {
    public final int width;
    public final int height;
    public final int chromaFormatIdc;
    public final int bitDepthLumaMinus8;
    public final int bitDepthChromaMinus8;
    public final int profileSpace;
    public final boolean tierFlag;
    public final int profileIdc;
    public final int compatibilityFlags;
    public final int[] constraintFlags;
    public final int levelIdc;
    public final float pixelWidthHeightRatio;
    public final int maxNumReorderPics;

    public H265SpsData(NalUnitUtil.H265SpsData sps) {
        width = sps.width;
        height = sps.height;
        chromaFormatIdc = sps.chromaFormatIdc;
        bitDepthLumaMinus8 = sps.bitDepthLumaMinus8;
        bitDepthChromaMinus8 = sps.bitDepthChromaMinus8;
        profileSpace = sps.profileTierLevel.generalProfileSpace;
        tierFlag = sps.profileTierLevel.generalTierFlag;
        profileIdc = sps.profileTierLevel.generalProfileIdc;
        compatibilityFlags = sps.profileTierLevel.generalProfileCompatibilityFlags;
        constraintFlags = sps.profileTierLevel.constraintBytes;
        levelIdc = sps.profileTierLevel.generalLevelIdc;
        pixelWidthHeightRatio = sps.pixelWidthHeightRatio;
        maxNumReorderPics = sps.maxNumReorderPics;
    }
}
