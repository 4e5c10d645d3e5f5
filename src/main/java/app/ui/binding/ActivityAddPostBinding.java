/*
 * Holds the new-post screen's views, each found by id under the given root when bind is called.
 * bind is the only way to build one, since the constructor is private. Nothing is inflated here
 * and no lookup is checked, so an id the root lacks leaves that field null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.AdView;
import com.solravex.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import pl.droidsonroids.gif.GifImageView;

/**
 * View binding for activity_add_post (the new-post screen).
 */
public final class ActivityAddPostBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    public final AdView bannerAdView;
    public final EditText detailEditText;
    public final ImageView photo;
    public final ImageView video;
    /**
     * Typed as a plain View, so any view type under the post id fits.
     */
    public final View post;
    public final GifImageView postGifImageView;
    public final ImageView postImageView;
    public final RelativeLayout postsRelativeLayout;
    public final ProgressBar progressBar;
    public final FrameLayout progressFrame;
    public final RecyclerView users;
    public final JCVideoPlayerStandard videoView;

    private ActivityAddPostBinding(View rootView) {
        this.rootView = rootView;
        this.bannerAdView = rootView.findViewById(R.id.bannerAdView);
        this.detailEditText = rootView.findViewById(R.id.detailEditText);
        this.photo = rootView.findViewById(R.id.photo);
        this.video = rootView.findViewById(R.id.video);
        this.post = rootView.findViewById(R.id.post);
        this.postGifImageView = rootView.findViewById(R.id.postGifImageView);
        this.postImageView = rootView.findViewById(R.id.postImageView);
        this.postsRelativeLayout = rootView.findViewById(R.id.postsRelativeLayout);
        this.progressBar = rootView.findViewById(R.id.progressBar);
        this.progressFrame = rootView.findViewById(R.id.progressFrame);
        this.users = rootView.findViewById(R.id.users);
        // Comes from the same player library that MediaCleaner releases through JCVideoPlayer.
        this.videoView = rootView.findViewById(R.id.videoView);
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the view bind was given, not a child of it.
        return rootView;
    }

    @NonNull
    public static ActivityAddPostBinding bind(@NonNull View view) {
        // Each call repeats every lookup, so keep one instance per inflated view.
        return new ActivityAddPostBinding(view);
    }
}
