/*
 * Runs after a layout pass of the tour view to measure where the hint should point and to start
 * its entry animation. It unregisters itself, lets the tour compute its offset, and records the
 * target's screen rectangle and the padded content area. It then works out the bubble's start and
 * end heights. If the tour has not started, it runs a 700 ms move animation and hands an appear
 * animation to the end listener. It registers itself again at the end, so later layout passes
 * repeat the measurement.
 */
package app.listeners;

import android.animation.ValueAnimator;
import android.graphics.RectF;
import android.view.ViewTreeObserver;

/**
 * This Listener will set contentRect, targetRect, startY, endY and then start the animation
 */
public class LayoutRectListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final TourView layoutHost;

    public LayoutRectListener(TourView layoutHost) {
        this.layoutHost = layoutHost;
    }

    @Override
    public void onGlobalLayout() {
        // The listener is unregistered for the work below and added back at the end of this
        // method.
        layoutHost.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        TourView.prepareTour(layoutHost, layoutHost.computeTourOffset());
        // After the call, loc[0] and loc[1] hold the screen x and y of the target's top-left
        // corner.
        int[] loc = new int[2];
        layoutHost.targetView.getLocationOnScreen(loc);

        // Rect of the Target view
        layoutHost.targetRect = new RectF(
                loc[0],
                loc[1],
                loc[0] + layoutHost.targetView.getWidth(),
                loc[1] + layoutHost.targetView.getHeight()
        );

        // Hint content rect
        layoutHost.contentRect.set(
                layoutHost.getPaddingLeft(),
                layoutHost.getPaddingTop(),
                layoutHost.getWidth() - layoutHost.getPaddingRight(),
                layoutHost.getHeight() - layoutHost.getPaddingBottom()
        );


        // y offset of animated hint bubble
        layoutHost.yOffset = (int) (layoutHost.below ? Math.abs(layoutHost.yOffset) : -Math.abs(layoutHost.yOffset));

        // Y for the end of animation
        layoutHost.endY = (layoutHost.below ? layoutHost.targetRect.bottom : layoutHost.targetRect.top) + layoutHost.yOffset;


        // Y for the begin of animation
        layoutHost.startY = (layoutHost.baseY + layoutHost.tourOffset);

        // By this point, endY is the target's bottom plus the offset when the bubble sits below,
        // or the target's top minus the offset when it sits above. For example, a bottom of 400
        // with an offset of 20 below gives 420.
        if (!layoutHost.started) {
            // This animator runs from 0 to the animation height; it is not started here but passed
            // to the end listener.
            ValueAnimator appearAnimator = ValueAnimator.ofFloat(0, layoutHost.animationHeight);
            appearAnimator.addUpdateListener(new ProgressAnimationListener(layoutHost, appearAnimator));

            // The bubble moves from startY, the base plus the tour offset, to endY over 700 ms.
            ValueAnimator heightAnimator = ValueAnimator.ofFloat(layoutHost.startY, layoutHost.endY);
            heightAnimator.addUpdateListener(new AnimationUpdateListener(layoutHost, heightAnimator));
            heightAnimator.setDuration(700L);
            heightAnimator.start();

            // The end listener is attached after start() and receives the appear animator.
            heightAnimator.addListener(new TourEndListener(layoutHost, appearAnimator));
        }
        // Registering again keeps the rectangles current on each later layout pass.
        layoutHost.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }
}
