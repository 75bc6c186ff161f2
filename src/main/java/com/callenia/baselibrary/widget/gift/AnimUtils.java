package com.callenia.baselibrary.widget.gift;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * Entrance and exit animations of a gift row.
 */
public class AnimUtils {

    /**
     * Slides in from the left edge of its own width, 500 ms.
     */
    public static Animation getInAnimation(Context context) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(500);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }

    /**
     * Moves up by its own height while fading out, 400 ms; the row keeps the end state.
     */
    public static AnimationSet getOutAnimation(Context context) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f));
        set.addAnimation(new AlphaAnimation(1f, 0f));
        set.setDuration(400);
        set.setFillAfter(true);
        return set;
    }
}
