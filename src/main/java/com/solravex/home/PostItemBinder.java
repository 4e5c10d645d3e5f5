package com.solravex.home;

import android.text.format.DateFormat;
import android.text.util.Linkify;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.helpers.AppHelpers;
import app.home.data.BookmarkPostClickListener;
import app.home.data.DeletePostClickListener;
import app.home.data.LikePostClickListener;
import app.home.data.OpenAuthorProfileListener;
import app.home.data.OpenCommentsClickListener;
import app.home.data.OpenOwnerProfileListener;
import app.home.data.PostMenuClickListener;
import app.home.data.ReportPostClickListener;
import app.home.data.SharePostClickListener;
import app.home.data.ShowPostImageListener;

import cn.jzvd.JzvdStd;

import com.google.firebase.auth.FirebaseAuth;
import com.solravex.R;
import com.solravex.TextPostsModel;

import java.util.Locale;

import v.a.a.a.c;
import v.a.a.a.f.a;
import v.a.a.a.f.b_2;

/**
 * Fills one post_text_item row from a TextPostsModel. Rows can be reused, so each optional view is
 * explicitly shown or hidden on every bind.
 */
public class PostItemBinder implements c {

    public final HomeFragment homeFragment;

    public PostItemBinder(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void a(Object item, b_2 viewBinder) {

        TextPostsModel model = (TextPostsModel) item;
        a binder = (a) viewBinder;

        // Post owner id may carry a prefix separated by "_"
        String userId;
        // Only the part after the first "_" is kept, e.g. "x_y_z" gives "y". The id must have text
        // after that "_", because split drops trailing empties and index 1 would then be missing.
        if (model.getUserID().contains("_")){
            userId = model.getUserID().split("_")[1];
        }else{
            userId = model.getUserID();
        }

        // Needs a signed-in user; getCurrentUser() is null otherwise. The comparison ignores case.
        if (userId.equalsIgnoreCase(FirebaseAuth.getInstance().getCurrentUser().getUid())){
            binder.e(R.id.reportPostImageView);
            binder.g(R.id.deleteImageView);
            // Writes the static flag through the instance, so every HomeFragment sees it.
            homeFragment.ownPostShown = true;
        }else {

            binder.g(R.id.reportPostImageView);
            binder.e(R.id.deleteImageView);
        }

        binder.a(R.id.deleteImageView, new DeletePostClickListener(this, model));

        // A null profile URL falls back to the bundled placeholder drawable.
        if (model.getProfileImageURL() != null) {
            b.d.a.b_2
                    .g(homeFragment.getActivity())
                    .g(model.getProfileImageURL())
                    .H(((ImageView) binder.b(R.id.profileImageView)));
        } else {
            binder.d(R.id.profileImageView, R.drawable.john_doe);
        }
        binder.f(R.id.nameTextView, model.getName());
        if (model.getUserBreed() != null && !model.getUserBreed().isEmpty()) {
            binder.g(R.id.servicesTextView);
            binder.f(R.id.servicesTextView, model.getUserBreed());
        }else{
            binder.c(R.id.servicesTextView);
        }
        binder.f(R.id.servicesTextView, model.getUserBreed());

        binder.a(R.id.reportPostImageView, new ReportPostClickListener(this, model));

        binder.a(R.id.shareImageView, new SharePostClickListener(this, model));

        // The date is built as "dd MMM, yyyy" in the device's default locale and time zone, from a
        // millisecond timestamp.
        java.util.Calendar calendar = java.util.Calendar.getInstance(Locale.getDefault());
        calendar.setTimeInMillis(model.getTimeStamp());
        String monthDate = DateFormat.format("dd", calendar).toString(),
                month = DateFormat.format("MMM", calendar).toString(),
                year = DateFormat.format("yyyy", calendar).toString();
        String date = monthDate + " " + month + ", " + year;
        binder.f(R.id.dateTextView, date);

        TextView detailTextView = ((TextView) binder.b(R.id.detailTextView));
        detailTextView.setText(model.getDetail());
        Linkify.addLinks(detailTextView, Linkify.ALL);

        // The counts are turned into strings before display.
        binder.f(R.id.numberOfLikesTextView, model.getNumberOfLikes() + "");
        binder.f(R.id.commentTextView, model.getNumberOfComments() + "");
        binder.d(R.id.likeImageView, (model.isLiked() ? R.drawable.paw_yellow_filled : R.drawable.paw_yellow));
        binder.a(R.id.profileImageView, new OpenOwnerProfileListener(this, userId));
        binder.a(R.id.nameTextView, new OpenAuthorProfileListener(this, userId));
        binder.a(R.id.commentImageView, new OpenCommentsClickListener(this, model, userId));
        binder.a(R.id.likeImageView, new LikePostClickListener(this, model, binder, userId));
        binder.d(R.id.bookmarkImageView, model.isBookmarked() ? R.drawable.bookmark : R.drawable.bookmark_add);
        binder.a(R.id.bookmarkImageView, new BookmarkPostClickListener(this, model, binder));

        // getFileType() must be non-null. Types other than Text, Image or Video show media_layout
        // but leave its children as a previous bind set them.
        if (!model.getFileType().equalsIgnoreCase("Text")) {
            binder.g(R.id.media_layout);
            if (model.getFileType().equalsIgnoreCase("Image")) {
                binder.g(R.id.postImageView);
                binder.g(R.id.more);
                binder.c(R.id.videoView);
                b.d.a.b_2.g(homeFragment.getActivity()).g(model.getFileURL()).H((ImageView) binder.b(R.id.postImageView));
            } else if (model.getFileType().equalsIgnoreCase("Video")) {
                binder.c(R.id.postImageView);
                binder.g(R.id.videoView);
                binder.e(R.id.more);
                JzvdStd player = ((JzvdStd) binder.b(R.id.videoView));
                player.y(model.getFileURL(),
                        "", 0);
                // The same video URL is also loaded as an image into the player's thumbnail view.
                AppHelpers.withDefaultRequest(b.d.a.b_2.g(homeFragment.getActivity()).g(model.getFileURL())).H(player.n0);
            }
        } else {
            binder.c(R.id.media_layout);
            binder.e(R.id.more);
        }

        binder.a(R.id.more, new PostMenuClickListener(this, model));

        // Attached on every bind, even when postImageView is hidden for text or video posts.
        binder.a(R.id.postImageView, new ShowPostImageListener(this, model));
    }

}
