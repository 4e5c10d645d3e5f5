/*
 * Binds the user report screen in the same way as FragmentReportBinding, from the same three ids:
 * detail becomes input, report becomes sendButton, and the ConstraintLayout root is kept in
 * rootView and returned by getRoot. bind throws NullPointerException when any of the three views
 * is missing.
 */
package app.ui.binding;

import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.solravex.R;

import android.view.View;

/**
 * Same shape as FragmentReportBinding: input, progress bar and send button are kept, and the
 * ConstraintLayout root is not stored.
 */
public final class FragmentReportUserBinding implements ViewBinding {
    /**
     * Assigned from the constructor's first argument and returned by getRoot.
     */
    private final ConstraintLayout rootView;
    public final EditText input;
    public final ProgressBar progressBar;
    public final MaterialButton sendButton;

    public FragmentReportUserBinding(ConstraintLayout constraintLayout, EditText editText, ProgressBar progressBar, MaterialButton materialButton) {
        this.rootView = constraintLayout;
        this.input = editText;
        this.progressBar = progressBar;
        this.sendButton = materialButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Binds the report layout (detail, progressBar, report).
     */
    public static FragmentReportUserBinding bind(View view) {
        EditText detail = view.findViewById(R.id.detail);
        ProgressBar progressBar = view.findViewById(R.id.progressBar);
        MaterialButton report = view.findViewById(R.id.report);
        // Checked before the root cast, so a layout missing any view fails here with the shared
        // message rather than at construction.
        if (detail == null || progressBar == null || report == null) {
            throw new NullPointerException("Missing required view with ID: detail, progressBar or report");
        }
        return new FragmentReportUserBinding((ConstraintLayout) view, detail, progressBar, report);
    }
}
