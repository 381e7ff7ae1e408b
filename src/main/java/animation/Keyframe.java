/*
 * Holds one segment of an animated value: a start and end value, the frames they span, and an
 * interpolator for the whole value or one per axis. getStartProgress and getEndProgress turn that
 * frame span into fractions of the composition's frame range. Each result is computed on first use
 * and cached in a field that holds Float.MIN_VALUE while unset. With no composition they return 0
 * and 1 without touching the cache. isSingleValue is true when no interpolator of any kind is set.
 */
package animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

public class Keyframe {
    public final LottieComposition composition;
    public final Interpolator interpolator;
    public final Interpolator interpolatorX;
    public final Interpolator interpolatorY;
    public final float startFrame;
    /**
     * endFrame can be null and can be reassigned, and getEndProgress returns 1.0 for a null
     * endFrame when a composition is present.
     */
    public Float endFrame;
    public final Object startValue;
    public Object endValue;
    public float startFloatValue = -3987645.8f;
    public float endFloatValue = -3987645.8f;
    public int startIntValue = 784923401;
    public int endIntValue = 784923401;
    /**
     * Float.MIN_VALUE is the smallest positive float, not the most negative one, and it marks both
     * progress caches as not yet computed.
     */
    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;
    public PointF startPathPoint = null;
    public PointF endPathPoint = null;

    /**
     * With no composition and no interpolators, the progress range is always 0 to 1 and
     * isSingleValue is true.
     */
    public Keyframe(Object startValue, Object endValue) {
        this.composition = null;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.interpolatorX = null;
        this.interpolatorY = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public Keyframe(LottieComposition composition, Object startValue, Object endValue, Interpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.interpolatorX = null;
        this.interpolatorY = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * endFrame is left null here, so getEndProgress gives 1.0 unless endFrame is set later.
     */
    public Keyframe(LottieComposition composition, Object startValue, Object endValue, Interpolator interpolatorX, Interpolator interpolatorY, float startFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.interpolatorX = interpolatorX;
        this.interpolatorY = interpolatorY;
        this.startFrame = startFrame;
        this.endFrame = null;
    }

    public Keyframe(LottieComposition composition, Object startValue, Object endValue, Interpolator interpolator, Interpolator interpolatorX, Interpolator interpolatorY, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.interpolatorX = interpolatorX;
        this.interpolatorY = interpolatorY;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * The same object is used as both start and end value, so the value holds steady over the
     * segment.
     */
    public Keyframe(Object startEndValue) {
        this.composition = null;
        this.startValue = startEndValue;
        this.endValue = startEndValue;
        this.interpolator = null;
        this.interpolatorX = null;
        this.interpolatorY = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public final float getEndProgress() {
        if (this.composition == null)
            return 1.0f;
        else if (this.endProgress == Float.MIN_VALUE) {
            if (this.endFrame == null)
                this.endProgress = 1.0f;
            else {
                float startProgress = getStartProgress();
                // Example: composition frames 0 to 60, startFrame 15, endFrame 45 gives start
                // 0.25, relative duration 30/60 = 0.5, end 0.75.
                float frameDuration = this.endFrame - this.startFrame;
                float frameDurationRelativeToComposition =
                        frameDuration / (this.composition.getEndFrame() - this.composition.getStartFrame());
                this.endProgress = startProgress + frameDurationRelativeToComposition;
            }
        }
        return this.endProgress;
    }

    public final float getStartProgress() {
        if (this.composition == null)
            return 0.0f;
        else if (this.startProgress == Float.MIN_VALUE) {
            // Example: composition frames 10 to 110 and startFrame 35 give (35 - 10) / 100 = 0.25.
            // Equal composition start and end frames divide by zero, giving infinity or NaN by
            // float rules.
            this.startProgress =
                    (this.startFrame - this.composition.getStartFrame()) /
                            (this.composition.getEndFrame() - this.composition.getStartFrame());
        }
        return this.startProgress;
    }

    /**
     * Only the interpolators are checked, not whether startValue and endValue are equal.
     */
    public final boolean isSingleValue() {
        return interpolator == null && interpolatorX == null && interpolatorY == null;
    }

    @Override
    public final String toString() {
        return "Keyframe{" +
                "startValue=" + startValue +
                ", endValue=" + endValue +
                ", startFrame=" + startFrame +
                ", endFrame=" + endFrame +
                ", interpolator=" + interpolator +
                '}';
    }
}
