/*
 * Plays a scale pop on a view: both axes start at 1.7, drop to 0.8 and end at 1 over 400 ms. Each
 * instance remembers its last set and cancels it when start is called again while that set runs.
 */
package com.callenia.baselibrary.widget.gift;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

/**
 * The "x N" pop of a gift count: the view grows to 1.7 times and springs back.
 */
public class NumAnim {
    /**
     * Only the most recent set is tracked, whichever view it ran on.
     */
    private AnimatorSet lastAnimator;

    public void start(View view) {
        if (view == null) {
            return;
        }
        // Cancelling first keeps two sets from driving scaleX and scaleY at once, so a repeated
        // count restarts the pop from 1.7.
        if (lastAnimator != null && lastAnimator.isRunning()) {
            lastAnimator.cancel();
        }
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.7f, 0.8f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.7f, 0.8f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, scaleY);
        set.setDuration(400);
        // The overshoot carries the scale briefly past 1 near the end before it settles.
        set.setInterpolator(new OvershootInterpolator());
        set.start();
        lastAnimator = set;
    }
}
