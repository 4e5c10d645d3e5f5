/*
 * Binds the report screen. bind finds the text input, progress bar and send button by id under a
 * ConstraintLayout root and throws NullPointerException if any of the three is absent. The
 * constructor only stores what it is given.
 */
package app.ui.binding;

import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.solravex.R;

import android.view.View;

public final class FragmentReportBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final EditText input;
    public final ProgressBar progressBar;
    public final MaterialButton sendButton;

    public FragmentReportBinding(ConstraintLayout constraintLayout, EditText editText, ProgressBar progressBar, MaterialButton materialButton) {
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
    public static FragmentReportBinding bind(View view) {
        EditText detail = view.findViewById(R.id.detail);
        ProgressBar progressBar = view.findViewById(R.id.progressBar);
        MaterialButton report = view.findViewById(R.id.report);
        // All three views are required; the message names every id because it does not say which
        // lookup failed.
        if (detail == null || progressBar == null || report == null) {
            throw new NullPointerException("Missing required view with ID: detail, progressBar or report");
        }
        // The root must be a ConstraintLayout or this cast throws ClassCastException.
        return new FragmentReportBinding((ConstraintLayout) view, detail, progressBar, report);
    }
}
