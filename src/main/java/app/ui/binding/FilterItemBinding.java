/*
 * Wraps a filter row whose root is a single TextView, so the root is also the only bound view.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for filter_item.
 */
public final class FilterItemBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    public FilterItemBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }
}
