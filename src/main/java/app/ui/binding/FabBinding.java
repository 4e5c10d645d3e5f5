package app.ui.binding;

import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * View binding for FAB.
 */
public final class FabBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ExtendedFloatingActionButton actionFab;
    @NonNull
    public final TextView bodyText;

    /**
     * The scroll view must be passed but is not stored, so callers cannot reach it through this
     * binding. Only the fab and body text are kept.
     */
    public FabBinding(@NonNull ConstraintLayout rootView, @NonNull ExtendedFloatingActionButton actionFab, @NonNull TextView bodyText, @NonNull ScrollView scrollView) {
        this.rootView = rootView;
        this.actionFab = actionFab;
        this.bodyText = bodyText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
