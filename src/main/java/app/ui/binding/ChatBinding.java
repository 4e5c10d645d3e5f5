/*
 * Holds typed references to a chat-style layout under a ConstraintLayout root. It covers a banner
 * ad, a title and avatar, a RecyclerView with a progress bar and loading GIF, an input EditText
 * with an attach icon and action button, and a frame holding a video player. Instances come only
 * from the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;

import de.hdodenhof.circleimageview.CircleImageView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import pl.droidsonroids.gif.GifImageView;

/**
 * View binding for Chat.
 */
public final class ChatBinding implements ViewBinding {
    /**
     * Private; callers reach it through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AdView adView;
    @NonNull
    public final EditText editText;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayoutCompat contentLayout;
    @NonNull
    public final MaterialButton actionButton;
    /**
     * A GifImageView from android-gif-drawable, which can play animated GIFs, unlike a plain
     * ImageView.
     */
    @NonNull
    public final GifImageView loadingGif;
    @NonNull
    public final ImageView attachImage;
    @NonNull
    public final RelativeLayout clickLayout;
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final FrameLayout containerFrame;
    /**
     * Shows rows only once a LayoutManager and an adapter have been set on it.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayoutCompat footerLayout;
    /**
     * A JCVideoPlayerStandard video player widget; it is stored as is, with no setup here.
     */
    @NonNull
    public final JCVideoPlayerStandard videoPlayer;

    /**
     * contentLayout and footerLayout are both LinearLayoutCompat, so swapping those arguments
     * compiles unnoticed. Match the order at every call.
     */
    public ChatBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView, @NonNull EditText editText, @NonNull View divider, @NonNull TextView titleText, @NonNull LinearLayoutCompat contentLayout, @NonNull MaterialButton actionButton, @NonNull GifImageView loadingGif, @NonNull ImageView attachImage, @NonNull RelativeLayout clickLayout, @NonNull CircleImageView avatarImage, @NonNull ProgressBar progressBar, @NonNull FrameLayout containerFrame, @NonNull RecyclerView recyclerView, @NonNull LinearLayoutCompat footerLayout, @NonNull JCVideoPlayerStandard videoPlayer) {
        this.rootView = rootView;
        this.adView = adView;
        this.editText = editText;
        this.divider = divider;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
        this.loadingGif = loadingGif;
        this.attachImage = attachImage;
        this.clickLayout = clickLayout;
        this.avatarImage = avatarImage;
        this.progressBar = progressBar;
        this.containerFrame = containerFrame;
        this.recyclerView = recyclerView;
        this.footerLayout = footerLayout;
        this.videoPlayer = videoPlayer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
