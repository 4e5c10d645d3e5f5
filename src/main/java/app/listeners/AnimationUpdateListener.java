/*
 * Copies each animation frame's value from the held ValueAnimator into the TourView's
 * animatedValue field and asks the view to redraw, so its drawing reads the latest value.
 */
package app.listeners;

import android.animation.ValueAnimator;

public class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    public final ValueAnimator animator;
    public final TourView view;

    public AnimationUpdateListener(TourView view, ValueAnimator animator) {
        this.view = view;
        this.animator = animator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.view.animatedValue = (Float) animator.getAnimatedValue();
        this.view.postInvalidate();
    }
}
