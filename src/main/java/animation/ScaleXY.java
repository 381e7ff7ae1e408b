/*
 * Mutable pair of horizontal and vertical scale factors that defaults to 1 on both axes and prints
 * as "1.0x1.0".
 */
package animation;

public final class ScaleXY {
    public float scaleX;
    public float scaleY;

    public ScaleXY() {
        this(1f, 1f);
    }

    public ScaleXY(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public final String toString() {
        return scaleX + "x" + scaleY;
    }
}
