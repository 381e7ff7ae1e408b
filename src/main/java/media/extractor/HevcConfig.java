/*
 * Parses an HEVC decoder configuration record into its NAL units and the stream properties read
 * from its sequence parameter set. parse makes two passes over the same arrays. The first pass
 * only adds up sizes, so the output buffer can be allocated at its exact length. parse then
 * rewinds and copies each unit behind a four-byte start code, decoding the SPS along the way.
 * Reading past the end of the data is reported as a ParserException.
 */
package media.extractor;

import androidx.media3.common.ParserException;

import java.util.Collections;
import java.util.List;

import nal.H265SpsData;
import nal.NalParser;

import util.ByteReader;
import util.MediaUtil;

public final class HevcConfig {
  /**
   * When built by parse, this holds either nothing or a single array with every unit joined, each
   * one preceded by a start code.
   */
  public final List<byte[]> nalUnits;
  public final int nalUnitLengthFieldLength;
  public final int width;
  public final int height;
  public final int chromaFormat;
  public final int bitDepthLumaMinus8;
  public final int bitDepthChromaMinus8;
  public final String codecs;
  public final float pixelWidthHeightRatio;
  public final int maxNumReorderFrames;
  /**
   * Expects the reader to be at the start of the record and leaves it just past the last NAL unit
   * array.
   */
  public static HevcConfig parse(ByteReader data) throws ParserException {
    try {
      // Skip to the NAL unit length size field.
      data.skipBytes(21);
      // Only the low two bits are kept, and the field length is that value plus one; for example,
      // 3 gives four-byte length prefixes.
      int lengthSizeMinusOne = data.readUnsignedByte() & 0x03;

      // Calculate the combined size of all NAL units.
      int numberOfArrays = data.readUnsignedByte();
      int csdLength = 0;
      // Saved so that the second pass can rewind to the first array.
      int csdStartPosition = data.position;
      for (int i = 0; i < numberOfArrays; i++) {
        data.skipBytes(1); // completeness and NAL unit type
        int numberOfNalUnits = data.readUnsignedShort();
        for (int j = 0; j < numberOfNalUnits; j++) {
          int nalUnitLength = data.readUnsignedShort();
          // For example, two units of 24 and 30 bytes give 28 + 34 = 62.
          csdLength += 4 + nalUnitLength; // Start code and NAL unit.
          data.skipBytes(nalUnitLength);
        }
      }

      // Concatenate the NAL units, each prefixed with a start code.
      data.setPosition(csdStartPosition);
      byte[] buffer = new byte[csdLength];
      int bufferPosition = 0;
      // These defaults remain when no array of type 33 is present: -1 for the numbers, null codecs
      // and a ratio of 1.
      int width = -1;
      int height = -1;
      int chromaFormatIndicator = -1;
      int bitDepthLumaMinus8 = -1;
      int bitDepthChromaMinus8 = -1;
      int maxNumReorderFrames = -1;
      String codecs = null;
      float pixelWidthHeightRatio = 1;
      for (int i = 0; i < numberOfArrays; i++) {
        // The low six bits hold the NAL unit type.
        int nalUnitType = data.readUnsignedByte() & 0x3F;
        int numberOfNalUnits = data.readUnsignedShort();
        for (int j = 0; j < numberOfNalUnits; j++) {
          int nalUnitLength = data.readUnsignedShort();
          System.arraycopy(
              NalParser.START_CODE, 0, buffer, bufferPosition, 4);
          bufferPosition += 4;
          // Copies straight from the reader's backing array at its current position; the reader
          // only moves past the unit at the skipBytes call below.
          System.arraycopy(data.data, data.position, buffer, bufferPosition, nalUnitLength);
          // Type 33 is the sequence parameter set.
          if (nalUnitType == 33 && j == 0) {
            H265SpsData spsData =
                NalParser.parseH265Sps(
                    bufferPosition, buffer, bufferPosition + nalUnitLength);
            width = spsData.width;
            height = spsData.height;
            chromaFormatIndicator = spsData.chromaFormatIdc;
            bitDepthLumaMinus8 = spsData.bitDepthLumaMinus8;
            bitDepthChromaMinus8 = spsData.bitDepthChromaMinus8;
            codecs =
                MediaUtil.buildHevcCodecString(
                    spsData.profileSpace,
                    spsData.tierFlag,
                    spsData.profileIdc,
                    spsData.compatibilityFlags,
                    spsData.constraintFlags,
                    spsData.levelIdc);
            pixelWidthHeightRatio = spsData.pixelWidthHeightRatio;
            maxNumReorderFrames = spsData.maxNumReorderPics;
          }
          bufferPosition += nalUnitLength;
          data.skipBytes(nalUnitLength);
        }
      }
      List<byte[]> initializationData =
          csdLength == 0 ? Collections.emptyList() : Collections.singletonList(buffer);
      return new HevcConfig(
          initializationData,
          lengthSizeMinusOne + 1,
          width,
          height,
          chromaFormatIndicator,
          bitDepthLumaMinus8,
          bitDepthChromaMinus8,
          pixelWidthHeightRatio,
          maxNumReorderFrames,
          codecs);
    } catch (ArrayIndexOutOfBoundsException e) {
      // Only out-of-range indexing is turned into a ParserException; any other runtime exception
      // passes through unchanged.
      throw ParserException.createForMalformedContainer("Error parsing HEVC config", e);
    }
  }

  /**
   * Stores each argument as passed, the list reference included, with no checks.
   */
  public HevcConfig(
      List<byte[]> initializationData,
      int nalUnitLengthFieldLength,
      int width,
      int height,
      int chromaFormat,
      int bitDepthLumaMinus8,
      int bitDepthChromaMinus8,
      float pixelWidthHeightRatio,
      int maxNumReorderFrames,
      String codecs) {
    this.nalUnits = initializationData;
    this.nalUnitLengthFieldLength = nalUnitLengthFieldLength;
    this.width = width;
    this.height = height;
    this.chromaFormat = chromaFormat;
    this.bitDepthLumaMinus8 = bitDepthLumaMinus8;
    this.bitDepthChromaMinus8 = bitDepthChromaMinus8;
    this.pixelWidthHeightRatio = pixelWidthHeightRatio;
    this.maxNumReorderFrames = maxNumReorderFrames;
    this.codecs = codecs;
  }
}
