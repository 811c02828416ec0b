package animation;

import android.graphics.PointF;

import factory.TransitionFactory;
import options.Options;
import render.Context;
import transition.Transition;

/**
 * Holds animation properties in public final fields; each may be null, since the no-arg
 * constructor passes null for every one.
 */
public class PathTransition implements TransitionFactory {
    public final Label label;
    public final PointValue<PointF, PointF> position;
    public final Curve curve;
    public final Value startValue, alpha;
    public final Transform transform;
    public final Value rotation;
    public final Value scale;
    public final Value offset;

    public PathTransition() {
        this(null, null, null, null, null, null, null, null, null);
    }

    /**
     * Parameter order differs from field order: alpha comes eighth, after scale, not next to
     * startValue.
     */
    public PathTransition(Label label, PointValue<PointF, PointF> position, Curve curve, Value startValue, Transform transform, Value rotation, Value scale, Value alpha, Value offset) {
        this.label = label;
        this.position = position;
        this.curve = curve;
        this.startValue = startValue;
        this.transform = transform;
        this.rotation = rotation;
        this.scale = scale;
        this.alpha = alpha;
        this.offset = offset;
    }

    @Override
    public Transition create(Context c, Options options) {
        return null;
    }
}
