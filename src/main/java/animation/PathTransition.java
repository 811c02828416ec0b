package animation;

import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.animatable.AnimatablePathValue;
import com.airbnb.lottie.model.animatable.AnimatableScaleValue;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.model.layer.BaseLayer;

/**
 * Holds animation properties in public final fields; each may be null, since the no-arg
 * constructor passes null for every one.
 */
public class PathTransition implements ContentModel {
    public final AnimatablePathValue label;
    public final AnimatableValue<PointF, PointF> position;
    public final AnimatableScaleValue curve;
    public final AnimatableFloatValue startValue, alpha;
    public final AnimatableIntegerValue transform;
    public final AnimatableFloatValue rotation;
    public final AnimatableFloatValue scale;
    public final AnimatableFloatValue offset;

    public PathTransition() {
        this(null, null, null, null, null, null, null, null, null);
    }

    /**
     * Parameter order differs from field order: alpha comes eighth, after scale, not next to
     * startValue.
     */
    public PathTransition(AnimatablePathValue label, AnimatableValue<PointF, PointF> position, AnimatableScaleValue curve, AnimatableFloatValue startValue, AnimatableIntegerValue transform, AnimatableFloatValue rotation, AnimatableFloatValue scale, AnimatableFloatValue alpha, AnimatableFloatValue offset) {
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
    public Content toContent(LottieDrawable drawable, BaseLayer layer) {
        return null;
    }
}
