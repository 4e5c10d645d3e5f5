/*
 * Holds typed references to the chat screen's views. These are a header with back and close icons,
 * an avatar and name and status texts, a message list with a progress bar, and an input row with
 * camera, attach and send icons around a ListenerEditText. Instances are built only through the
 * constructor, from views the caller has already found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solravex.ListenerEditText;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding for activity_chat.
 */
public final class ActivityChatBinding implements ViewBinding {
    /**
     * Public as well as returned by getRoot, so both give the same layout object.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView backImage;
    @NonNull
    public final ImageView closeImage;
    /**
     * A ConstraintLayout Group applies one visibility setting to every view it references at once.
     */
    @NonNull
    public final Group groupView;
    @NonNull
    public final ImageView cameraImage;
    @NonNull
    public final View separatorView;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ListenerEditText messageInput;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView messageList;
    @NonNull
    public final ImageView sendImage;
    @NonNull
    public final ImageView attachImage;

    /**
     * Many parameters share the ImageView type, so swapping, say, backImage and closeImage still
     * compiles but binds the wrong icons. Keep the argument order in step with every caller.
     */
    public ActivityChatBinding(@NonNull ConstraintLayout rootView, @NonNull Button sendButton, @NonNull ImageView backImage, @NonNull ImageView closeImage, @NonNull ImageView leftImage, @NonNull Group groupView, @NonNull ImageView cameraImage, @NonNull View separatorView, @NonNull TextView nameText, @NonNull ListenerEditText messageInput, @NonNull TextView statusText, @NonNull ConstraintLayout layoutView, @NonNull CircleImageView avatarImage, @NonNull ProgressBar progressBar, @NonNull RecyclerView messageList, @NonNull ImageView sendImage, @NonNull ImageView attachImage) {
        this.rootView = rootView;
        this.backImage = backImage;
        this.closeImage = closeImage;
        this.groupView = groupView;
        this.cameraImage = cameraImage;
        this.separatorView = separatorView;
        this.nameText = nameText;
        this.messageInput = messageInput;
        this.statusText = statusText;
        this.avatarImage = avatarImage;
        this.progressBar = progressBar;
        this.messageList = messageList;
        this.sendImage = sendImage;
        this.attachImage = attachImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
