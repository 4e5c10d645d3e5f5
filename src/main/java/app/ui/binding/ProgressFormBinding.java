package app.ui.binding;

import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/**
 * Binding for a form with a text input, a progress bar and a send button. The ConstraintLayout
 * root is accepted but not stored.
 */
public final class ProgressFormBinding implements k.e0.a {
    public final EditText input;
    public final ProgressBar progressBar;
    public final MaterialButton sendButton;

    public ProgressFormBinding(ConstraintLayout constraintLayout, EditText editText, ProgressBar progressBar, MaterialButton materialButton) {
        this.input = editText;
        this.progressBar = progressBar;
        this.sendButton = materialButton;
    }
}
