/*
 * Copies each animation frame's value into a TourView's progress, stores its distance from the
 * view's baseline as offset, and requests a redraw.
 */
package app.listeners;

import android.animation.ValueAnimator;

public class ProgressAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final TourView view;
    public final ValueAnimator animator;

    public ProgressAnimationListener(TourView view, ValueAnimator animator) {
        this.view = view;
        this.animator = animator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.progress = (Float) animator.getAnimatedValue();
        // For example, a value of 0.75 with a baseline of 0.5 gives an offset of 0.25.
        view.offset = (Float) animator.getAnimatedValue() - view.baseline;
        view.postInvalidate();
    }
}
