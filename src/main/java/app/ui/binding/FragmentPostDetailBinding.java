/*
 * Holds direct references to the post detail screen's views, so the fragment and PostObserver
 * reach them without repeated lookups. bind looks each view up by id under the ScrollView root and
 * passes them positionally to the constructor, which keeps 18 of its 25 arguments. No lookup
 * result is checked, so a missing id leaves its field null and the failure surfaces only when that
 * field is used.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import cn.jzvd.JzvdStd;

import com.solravex.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentPostDetailBinding implements ViewBinding {
    public final ImageView bookmarkImage;
    public final TextView commentCountText;
    public final TextView dateText;
    public final TextView detailText;
    public final View divider;
    public final ImageView headerImage;
    public final ImageView likeImage;
    public final TextView likeCountText;
    public final RelativeLayout mediaLayout;
    public final ImageView moreButton;
    public final TextView nameText;
    public final ImageView postImage;
    public final ProgressBar progressBar;
    public final ImageView closeButton;
    public final CircleImageView profileImage;
    /**
     * Also serves PostObserver as the context source for drawables and image loading.
     */
    public final ScrollView root;
    public final TextView servicesText;
    public final JzvdStd videoView;

    /**
     * Positional: bind's third argument (commentImageView) lands in headerImage and
     * numberOfLikesTextView in likeCountText; reordering parameters of the same type would
     * silently bind views to the wrong fields.
     */
    public FragmentPostDetailBinding(ScrollView root, ImageView bookmarkImage, ImageView headerImage, TextView commentCountText, TextView dateText, ImageView imageView5, TextView detailText, ImageView likeImage, RelativeLayout mediaLayout, ImageView moreButton, TextView nameText, TextView likeCountText, ImageView postImage, CircleImageView profileImage, ProgressBar progressBar, ImageView closeButton, TextView servicesText, ImageView imageView11, TextView textView7, RelativeLayout relativeLayout3, View divider, TextView textView9, CircleImageView circleImageView2, TextView textView10, JzvdStd videoView) {
        this.root = root;
        this.bookmarkImage = bookmarkImage;
        this.headerImage = headerImage;
        this.commentCountText = commentCountText;
        this.dateText = dateText;
        this.detailText = detailText;
        this.likeImage = likeImage;
        this.mediaLayout = mediaLayout;
        this.moreButton = moreButton;
        this.nameText = nameText;
        this.likeCountText = likeCountText;
        this.postImage = postImage;
        this.profileImage = profileImage;
        this.progressBar = progressBar;
        this.closeButton = closeButton;
        this.servicesText = servicesText;
        this.divider = divider;
        this.videoView = videoView;
    }

    @Override
    public ScrollView getRoot() {
        return root;
    }

    /**
     * Binds fragment_post_detail; the views the constructor drops are passed as null.
     * headerImage is the comment icon and closeButton the report icon.
     */
    public static FragmentPostDetailBinding bind(View view) {
        // The inflated root must be a ScrollView or the cast throws ClassCastException; each
        // findViewById result is cast to its parameter type, so an id pointing at a different view
        // type also fails here.
        return new FragmentPostDetailBinding((ScrollView) view, view.findViewById(R.id.bookmarkImageView),
                view.findViewById(R.id.commentImageView), view.findViewById(R.id.commentTextView),
                view.findViewById(R.id.dateTextView), null, view.findViewById(R.id.detailTextView),
                view.findViewById(R.id.likeImageView), view.findViewById(R.id.media_layout),
                view.findViewById(R.id.more), view.findViewById(R.id.nameTextView),
                view.findViewById(R.id.numberOfLikesTextView), view.findViewById(R.id.postImageView),
                view.findViewById(R.id.profileImageView), view.findViewById(R.id.progressBar),
                view.findViewById(R.id.reportPostImageView), view.findViewById(R.id.servicesTextView),
                null, null, null, view.findViewById(R.id.divider), null, null, null,
                view.findViewById(R.id.videoView));
    }
}
