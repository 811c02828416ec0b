package app.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

/**
 * Turns a row's icon like a card: showFront true turns the back side in, false the front side.
 */
public class FlipAnimator {

    public static void flip(Context context, View back, View front, boolean showFront) {
        View in = showFront ? back : front;
        View out = showFront ? front : back;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(in, View.ROTATION_Y, -180f, 0f),
                ObjectAnimator.ofFloat(in, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(out, View.ROTATION_Y, 0f, 180f),
                ObjectAnimator.ofFloat(out, View.ALPHA, 1f, 0f));
        set.setDuration(context.getResources().getInteger(android.R.integer.config_shortAnimTime));
        set.start();
    }
}
