/*
 * Fills one post row for the home list's SlimAdapter. It derives the owner's id from the post's
 * user id, decides whether the signed-in user owns the post, sets texts and images, and attaches
 * click listeners that are given this binder and the model. Media handling depends on the file
 * type string. Rows are recycled, so visibility is set explicitly on both sides of the ownership
 * and breed checks.
 */
package com.solravex.home;

import android.text.format.DateFormat;
import android.text.util.Linkify;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.helpers.AppHelpers;
import app.home.data.BookmarkPostClickListener;
import app.home.data.DeletePostClickListener;
import app.home.data.LikePostClickListener;
import app.home.data.OpenCommentsClickListener;
import app.home.data.OpenOwnerProfileListener;
import app.home.data.PostMenuClickListener;
import app.home.data.ReportPostClickListener;
import app.home.data.SharePostClickListener;
import app.home.data.ShowPostImageListener;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;

import com.google.firebase.auth.FirebaseAuth;
import com.solravex.R;
import com.solravex.TextPostsModel;

import java.util.Locale;

import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

public class PostItemBinder implements SlimInjector<TextPostsModel> {

    /**
     * Provides the activity for Glide loads and access to the fragment's shared ownPostShown flag.
     */
    public final HomeFragment homeFragment;

    public PostItemBinder(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onInject(TextPostsModel item, IViewInjector viewBinder) {

        TextPostsModel model = item;
        IViewInjector binder = viewBinder;

        // Post owner id may carry a prefix separated by "_"
        String userId;
        // Only the part after the first underscore is kept, up to the next underscore. For
        // example, "abc_xyz" gives "xyz", and "a_b_c" gives "b".
        if (model.getUserID().contains("_")){
            userId = model.getUserID().split("_")[1];
        }else{
            userId = model.getUserID();
        }

        // The id is compared case-insensitively with the signed-in user's uid, so binding a row
        // requires a signed-in user.
        if (userId.equalsIgnoreCase(FirebaseAuth.getInstance().getCurrentUser().getUid())){
            // invisible rather than gone keeps the hidden icon's space, so the row layout does not
            // shift between own posts and other posts.
            binder.invisible(R.id.reportPostImageView);
            binder.visible(R.id.deleteImageView);
            homeFragment.ownPostShown = true;
        }else {

            binder.visible(R.id.reportPostImageView);
            binder.invisible(R.id.deleteImageView);
        }

        binder.clicked(R.id.deleteImageView, new DeletePostClickListener(this, model));

        if (model.getProfileImageURL() != null) {
            Glide
                    .with(homeFragment.getActivity())
                    .load(model.getProfileImageURL())
                    .into(((ImageView) binder.findViewById(R.id.profileImageView)));
        } else {
            // Without a profile URL the row falls back to a bundled placeholder drawable.
            binder.image(R.id.profileImageView, R.drawable.john_doe);
        }
        binder.text(R.id.nameTextView, model.getName());
        // The breed label is shown only when it is non-null and non-empty, and is otherwise
        // removed from layout.
        if (model.getUserBreed() != null && !model.getUserBreed().isEmpty()) {
            binder.visible(R.id.servicesTextView);
            binder.text(R.id.servicesTextView, model.getUserBreed());
        }else{
            binder.gone(R.id.servicesTextView);
        }
        binder.text(R.id.servicesTextView, model.getUserBreed());

        binder.clicked(R.id.reportPostImageView, new ReportPostClickListener(this, model));

        binder.clicked(R.id.shareImageView, new SharePostClickListener(this, model));

        // The timestamp is read in the default locale and formatted as a two-digit day, a short
        // month name and a four-digit year, joined in the pattern "dd MMM, yyyy".
        java.util.Calendar calendar = java.util.Calendar.getInstance(Locale.getDefault());
        calendar.setTimeInMillis(model.getTimeStamp());
        String monthDate = DateFormat.format("dd", calendar).toString(),
                month = DateFormat.format("MMM", calendar).toString(),
                year = DateFormat.format("yyyy", calendar).toString();
        String date = monthDate + " " + month + ", " + year;
        binder.text(R.id.dateTextView, date);

        TextView detailTextView = ((TextView) binder.findViewById(R.id.detailTextView));
        detailTextView.setText(model.getDetail());
        // Linkify scans the text already in the view, so it has to run after setText.
        Linkify.addLinks(detailTextView, Linkify.ALL);

        // Concatenating with an empty string turns the counts into text before they are set.
        binder.text(R.id.numberOfLikesTextView, model.getNumberOfLikes() + "");
        binder.text(R.id.commentTextView, model.getNumberOfComments() + "");
        binder.image(R.id.likeImageView, (model.isLiked() ? R.drawable.paw_yellow_filled : R.drawable.paw_yellow));
        binder.clicked(R.id.profileImageView, new OpenOwnerProfileListener(this, userId));
        binder.clicked(R.id.nameTextView, new OpenOwnerProfileListener(this, userId));
        binder.clicked(R.id.commentImageView, new OpenCommentsClickListener(this, model, userId));
        // The like listener receives the binder along with the model and the owner id.
        binder.clicked(R.id.likeImageView, new LikePostClickListener(this, model, binder, userId));
        binder.image(R.id.bookmarkImageView, model.isBookmarked() ? R.drawable.bookmark : R.drawable.bookmark_add);
        binder.clicked(R.id.bookmarkImageView, new BookmarkPostClickListener(this, model, binder));

        // The type is matched case-insensitively against "Text", "Image" and "Video". Any other
        // value leaves media_layout visible without setting its children.
        if (!model.getFileType().equalsIgnoreCase("Text")) {
            binder.visible(R.id.media_layout);
            if (model.getFileType().equalsIgnoreCase("Image")) {
                binder.visible(R.id.postImageView);
                binder.visible(R.id.more);
                binder.gone(R.id.videoView);
                Glide.with(homeFragment.getActivity()).load(model.getFileURL()).into((ImageView) binder.findViewById(R.id.postImageView));
            } else if (model.getFileType().equalsIgnoreCase("Video")) {
                binder.gone(R.id.postImageView);
                binder.visible(R.id.videoView);
                // The more button is kept visible for image posts and made invisible for video
                // posts.
                binder.invisible(R.id.more);
                JzvdStd player = ((JzvdStd) binder.findViewById(R.id.videoView));
                player.setUp(model.getFileURL(),
                        "", 0);
                // The video's poster is loaded from the same file URL with AppHelpers' default
                // request options.
                AppHelpers.withDefaultRequest(Glide.with(homeFragment.getActivity()).load(model.getFileURL())).into(player.posterImageView);
            }
        } else {
            binder.gone(R.id.media_layout);
            binder.invisible(R.id.more);
        }

        // These two listeners are attached on every bind, even when their views are hidden.
        binder.clicked(R.id.more, new PostMenuClickListener(this, model));

        binder.clicked(R.id.postImageView, new ShowPostImageListener(this, model));
    }

}
