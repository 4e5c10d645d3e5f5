package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * When the bubble has slid into place, marks the tour started and fades the bubble in.
 */
public class TourEndListener extends AnimatorListenerAdapter {
    public final TourView view;
    public final ValueAnimator appearAnimator;

    public TourEndListener(TourView view, ValueAnimator appearAnimator) {
        this.view = view;
        this.appearAnimator = appearAnimator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.started = true;
        appearAnimator.start();
    }
}
