/*
 * Holds the post list screen's views that callers use: the list, progress bar, banner ad, comment
 * button, comment input with its background, and send button. The constructor takes sixteen views,
 * root included, in a fixed order and stores eight of them; the other eight are accepted only to
 * fill their positions.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.skydoves.powerspinner.PowerSpinnerView;
import com.solravex.ListenerEditText;

/**
 * Binding for the post list with a comment input. Only the root and seven of the sixteen views
 * passed in are kept.
 */
public final class PostListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AdView adView;
    public final MaterialButton commentButton;
    public final ListenerEditText commentInput;
    public final View inputBackground;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final MaterialButton sendButton;

    /**
     * commentButton (eighth) and sendButton (fifteenth) are both MaterialButton, so swapping them
     * at a call site compiles and binds each to the other's field.
     */
    public PostListBinding(ConstraintLayout rootView, Button button, ImageView imageView, AdView adView, ImageView imageView2, ImageView imageView5, RelativeLayout relativeLayout, MaterialButton commentButton, TextView textView, PowerSpinnerView powerSpinnerView, View inputBackground, ProgressBar progressBar, RecyclerView recyclerView, ListenerEditText commentInput, MaterialButton sendButton, PowerSpinnerView powerSpinnerView2) {
        this.rootView = rootView;
        this.adView = adView;
        this.commentButton = commentButton;
        this.inputBackground = inputBackground;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.commentInput = commentInput;
        this.sendButton = sendButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
