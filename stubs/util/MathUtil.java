package util;

/** Stand-in name (R8-merged) for media3's Util math helpers. */
public final class MathUtil {
    public static long constrainValue(long value, long min, long max) {
        return androidx.media3.common.util.Util.constrainValue(value, min, max);
    }

    /**
     * stayInBounds is fixed false: too-small values give -1.
     */
    public static int binarySearchFloor(long[] array, long value, boolean inclusive) {
        return androidx.media3.common.util.Util.binarySearchFloor(array, value, inclusive, false);
    }
}
