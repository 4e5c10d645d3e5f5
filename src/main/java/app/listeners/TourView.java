/*
 * Draws a dimmed overlay with a hole around one target view, plus a bubble holding a title, a
 * description and a button. TourBuilder collects the settings and build() passes them to the
 * constructor, which makes the bubble; show() then attaches the overlay to the activity's decor
 * view. Other listeners fill in targetRect, tourOffset and the animation fields, and onDraw reads
 * them on every frame to place the hole and move and fade the bubble. handleClick detaches the
 * overlay first and then runs the builder's callback.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * First-run tour overlay: dims the screen except the target view and shows a bubble with a title,
 * a description and a button next to it. The button (or a tap on the target) closes the overlay
 * and hands the click to the builder's callback. Built with {@link TourBuilder}, shown with show().
 */
public class TourView extends FrameLayout {
    public View targetView;
    /**
     * onDraw subtracts tourOffset from its top and bottom only, so its vertical edges are expected
     * in screen coordinates.
     */
    public RectF targetRect = new RectF();
    public final RectF contentRect = new RectF();
    public boolean below;
    public boolean started;
    /**
     * Sixteen density-independent pixels turned into whole pixels: at density 2.75 it is 44, and
     * at 3 it is 48.
     */
    public int yOffset;
    public float baseY;
    public float tourOffset;
    public float startY;
    public float endY;
    /**
     * The divisor for the bubble's fade in onDraw. It starts at 1 so that progress maps straight
     * to alpha.
     */
    public float animationHeight = 1f;
    public float animatedValue;
    public float progress;
    public float offset;
    public float baseline;
    public ViewClickCallback clickCallback;
    public final LinearLayout bubble;
    public final Paint dimPaint = new Paint();

    public TourView(Context context, TourBuilder builder) {
        super(context);
        // A FrameLayout skips onDraw unless this flag is cleared; without it neither the dimming
        // nor the bubble placement would run.
        setWillNotDraw(false);
        dimPaint.setColor(0xB0000000);
        // A step without an anchor lights up no view: an empty view at the top left stands in, so the
        // whole screen dims and the bubble shows at the top.
        targetView = builder.targetView != null ? builder.targetView : new View(context);
        clickCallback = builder.clickCallback;
        yOffset = (int) (16 * getResources().getDisplayMetrics().density);

        bubble = new LinearLayout(context);
        bubble.setOrientation(LinearLayout.VERTICAL);
        bubble.setBackgroundColor(0xFFFFFFFF);
        // The bubble starts invisible, and onDraw sets its alpha on every frame after that.
        bubble.setAlpha(0f);
        TextView titleView = new TextView(context);
        titleView.setText(builder.title);
        titleView.setTextColor(0xFF000000);
        titleView.setTextSize(18);
        titleView.setGravity(builder.titleGravity);
        // Each padding array is in the order left, top, right, bottom, which is the argument order
        // of setPadding.
        titleView.setPadding(builder.titlePadding[0], builder.titlePadding[1], builder.titlePadding[2], builder.titlePadding[3]);
        if (builder.titleTypeface != null) titleView.setTypeface(builder.titleTypeface);
        TextView descriptionView = new TextView(context);
        descriptionView.setText(builder.description);
        descriptionView.setTextColor(0xFF333333);
        descriptionView.setGravity(builder.descriptionGravity);
        descriptionView.setPadding(builder.descriptionPadding[0], builder.descriptionPadding[1], builder.descriptionPadding[2], builder.descriptionPadding[3]);
        if (builder.descriptionTypeface != null) descriptionView.setTypeface(builder.descriptionTypeface);
        Button button = new Button(context);
        button.setText(builder.buttonText);
        if (builder.buttonBackground != null) button.setBackground(builder.buttonBackground);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.gravity = builder.buttonGravity;
        // The button's "padding" values are applied as layout margins, not as padding inside the
        // button.
        buttonParams.setMargins(builder.buttonPadding[0], builder.buttonPadding[1], builder.buttonPadding[2], builder.buttonPadding[3]);
        button.setOnClickListener(new ViewClickForwarder(this));
        bubble.addView(titleView);
        bubble.addView(descriptionView);
        bubble.addView(button, buttonParams);
        addView(bubble, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The overlay is clickable, so it takes touches itself and they do not reach the views
        // underneath it.
        setClickable(true);
    }

    /**
     * Sets the offset the bubble starts from and on which side of the target it goes: below a
     * target in the upper half of the screen, above one in the lower half.
     */
    public static void prepareTour(TourView view, int tourOffset) {
        view.tourOffset = tourOffset;
        int[] loc = new int[2];
        view.targetView.getLocationOnScreen(loc);
        // Compares the target's vertical centre on screen with the overlay's middle, shifted by
        // tourOffset. For example, with height 2000, tourOffset 80 and a target at y 300 of height
        // 100, the centre 350 is less than 1080, so below is true. The overlay must already be
        // laid out, because getHeight() is 0 before layout.
        view.below = loc[1] + view.targetView.getHeight() / 2f < view.getHeight() / 2f + tourOffset;
        view.baseY = view.getHeight() / 2f;
    }

    /** The overlay's own top on screen, so screen coordinates can be drawn in its frame. */
    public int computeTourOffset() {
        int[] loc = new int[2];
        getLocationOnScreen(loc);
        // Returns, for example, 0 when the overlay starts at the very top of the screen.
        return loc[1];
    }

    /** Adds the overlay over the whole activity window. */
    public void show() {
        Context context = getContext();
        // When the view was built with a context that is not an Activity, show() returns and
        // nothing is displayed.
        if (!(context instanceof Activity)) return;
        ViewGroup decor = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The listener is registered after the overlay is added, so it receives this overlay's
        // layout passes.
        getViewTreeObserver().addOnGlobalLayoutListener(new LayoutRectListener(this));
    }

    /** Closes the overlay and passes the click on. */
    public void handleClick(View view) {
        // The overlay is removed only when it is attached to a ViewGroup. The callback below runs
        // either way, and it is skipped when no callback was set.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (clickCallback != null) {
            clickCallback.handleClick(view);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = targetRect.top - tourOffset;
        float bottom = targetRect.bottom - tourOffset;
        canvas.drawRect(0, 0, getWidth(), top, dimPaint);
        canvas.drawRect(0, bottom, getWidth(), getHeight(), dimPaint);
        // The four rectangles cover everything except the target. For a target at (100, 500)-(300,
        // 600) with tourOffset 80, the dimmed areas are the full width above y 420, the full width
        // below y 520, and the strips left of x 100 and right of x 300 between them.
        canvas.drawRect(0, top, targetRect.left, bottom, dimPaint);
        canvas.drawRect(targetRect.right, top, getWidth(), bottom, dimPaint);
        float y = animatedValue - tourOffset;
        // Below the target, the bubble's top sits at y. Above it, the bubble's bottom sits at y:
        // with y 520 and a bubble height of 300, the top is at 220.
        bubble.setTranslationY(below ? y : y - bubble.getHeight());
        // Alpha is progress over animationHeight, capped at 1. Progress 0.5 with height 1 gives
        // 0.5, and a height of 0 shows the bubble fully.
        bubble.setAlpha(animationHeight == 0 ? 1f : Math.min(1f, progress / animationHeight));
        super.onDraw(canvas);
    }

    /** Describes one tour step; build() makes the overlay. */
    public static class TourBuilder {
        public final Context context;
        public String title;
        public String description;
        public int displayMode;
        /**
         * The gravities default to centred, the paddings to zero, and the typefaces to null, which
         * keeps the TextView default.
         */
        public int titleGravity = Gravity.CENTER;
        public int descriptionGravity = Gravity.CENTER;
        public int buttonGravity = Gravity.CENTER;
        public String buttonText;
        public Typeface titleTypeface;
        public Typeface descriptionTypeface;
        public Drawable buttonBackground;
        public View targetView;
        public ViewClickCallback clickCallback;
        public final int[] titlePadding = new int[4];
        public final int[] descriptionPadding = new int[4];
        public final int[] buttonPadding = new int[4];

        public TourBuilder(Context context) {
            this.context = context;
        }

        public TourBuilder setTitle(String title) { this.title = title; return this; }

        public TourBuilder setDescription(String description) { this.description = description; return this; }

        public TourBuilder setStyle(int displayMode) { this.displayMode = displayMode; return this; }

        /**
         * Sets the gravity of the title only. The description and the button have their own
         * setters.
         */
        public TourBuilder setGravity(int gravity) { this.titleGravity = gravity; return this; }

        public TourBuilder setDescriptionGravity(int gravity) { this.descriptionGravity = gravity; return this; }

        public TourBuilder setButtonGravity(int gravity) { this.buttonGravity = gravity; return this; }

        public TourBuilder setButtonText(String text) { this.buttonText = text; return this; }

        public TourBuilder setTitleTypeface(Typeface typeface) { this.titleTypeface = typeface; return this; }

        public TourBuilder setDescriptionTypeface(Typeface typeface) { this.descriptionTypeface = typeface; return this; }

        public TourBuilder setButtonBackground(Drawable background) { this.buttonBackground = background; return this; }

        public TourBuilder setTarget(View view) { this.targetView = view; return this; }

        public TourBuilder setTargetClick(ViewClickCallback callback) { this.clickCallback = callback; return this; }

        public TourBuilder setTitlePadding(int left, int top, int right, int bottom) {
            set(titlePadding, left, top, right, bottom);
            return this;
        }

        public TourBuilder setDescriptionPadding(int left, int top, int right, int bottom) {
            set(descriptionPadding, left, top, right, bottom);
            return this;
        }

        public TourBuilder setButtonPadding(int left, int top, int right, int bottom) {
            set(buttonPadding, left, top, right, bottom);
            return this;
        }

        /**
         * Writes into the same array as setButtonPadding, which the constructor applies as
         * margins.
         */
        public TourBuilder setButtonMargin(int left, int top, int right, int bottom) {
            return setButtonPadding(left, top, right, bottom);
        }

        private static void set(int[] box, int left, int top, int right, int bottom) {
            box[0] = left;
            box[1] = top;
            box[2] = right;
            box[3] = bottom;
        }

        public TourView build() {
            // Creates a new overlay each time. The constructor reads the builder's values once, so
            // later changes to the builder do not affect views already built.
            return new TourView(context, this);
        }
    }
}
