package app.ui.binding;

import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/**
 * Same shape as ProgressFormBinding: input, progress bar and send button are kept, and the
 * ConstraintLayout root is not stored.
 */
public final class ProgressFormAltBinding implements k.e0.a {
    public final EditText input;
    public final ProgressBar progressBar;
    public final MaterialButton sendButton;

    public ProgressFormAltBinding(ConstraintLayout constraintLayout, EditText editText, ProgressBar progressBar, MaterialButton materialButton) {
        this.input = editText;
        this.progressBar = progressBar;
        this.sendButton = materialButton;
    }
}
