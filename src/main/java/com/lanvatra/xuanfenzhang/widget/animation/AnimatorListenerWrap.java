package com.lanvatra.xuanfenzhang.widget.animation;

import android.animation.Animator;

/**
 * Animator.AnimatorListener with empty defaults: override only the hooks you need.
 * A cancelled animator also reports its end, so onAnimationEndWrap runs after cancel() too.
 */
public class AnimatorListenerWrap implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
        onAnimationStartWrap(animation);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        onAnimationEndWrap(animation);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    public void onAnimationStartWrap(Animator animation) {
    }

    public void onAnimationEndWrap(Animator animation) {
    }
}
