package com.solravex;

import android.text.format.DateFormat;
import android.text.util.Linkify;
import android.widget.ImageView;
import android.widget.TextView;

import app.listeners.BookmarkToggleListener2;
import app.listeners.LikeTextPostClickListener;
import app.listeners.OpenCommentsClickListener;
import app.listeners.PostMenuClickListener;
import app.listeners.ReportPostClickListener;
import app.listeners.TextPostShareClickListener;
import app.listeners.VideoPostClickListener;
import app.util.helpers.AppHelpers;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import cn.jzvd.JzvdStd;

import java.util.Calendar;
import java.util.Locale;

import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.DefaultViewInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

/**
 * Binds one TextPostsModel to the post_text_item layout. The profile name and image are taken from
 * the activity's user rather than from the post, so every row shows the viewed profile's owner.
 */
public class PostItemBinder implements SlimInjector {

    public final OtherProfileActivityNew activity;

    public PostItemBinder(OtherProfileActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onInject(final Object item, final IViewInjector binder) {
        // The cast fails for any item that is not a TextPostsModel.
        final TextPostsModel textPostsModel = (TextPostsModel) item;
        // For IDs of the form "a_b" only the part after the underscore is used.
        final String postID;
        // If the ID has more than one underscore, only the second segment is kept. For example,
        // "a_b_c" gives "b". An ID ending in "_" has no second segment, so the [1] index would
        // fail.
        if (textPostsModel.getUserID().contains("_"))
            postID = textPostsModel.getUserID().split("_")[1];
        else postID = textPostsModel.getUserID();


        // This reads activity.user, which is set elsewhere, so it must be loaded before posts are
        // bound.
        if (activity.user.getImageURL() != null)

            Glide.with(activity.getApplicationContext()).load(activity.user.getImageURL())
                    .into(((ImageView)binder.findViewById(R.id.profileImageView)));
        else binder.image(R.id.profileImageView, R.drawable.john_doe);

        if (activity.user.getUserName() != null) {
            String name=activity.user.getUserName();
            binder.text(R.id.nameTextView,name);
        }

        // The breed view is shown only for non-empty text. The text is set again after the
        // visibility choice, but that leaves a hidden view hidden.
        if (textPostsModel.getUserBreed() != null && !textPostsModel.getUserBreed().isEmpty()) {
            binder.visible(R.id.servicesTextView);
            binder.text(R.id.servicesTextView, textPostsModel.getUserBreed());
        } else binder.gone(R.id.servicesTextView);
        binder.text(R.id.servicesTextView, textPostsModel.getUserBreed());

        binder.clicked(R.id.reportPostImageView, new ReportPostClickListener(this, textPostsModel));
        binder.clicked(R.id.shareImageView, new TextPostShareClickListener(this, textPostsModel));

        // A day-month-year label such as "05 Mar, 2024", in the device's default locale and time
        // zone.
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeInMillis(textPostsModel.getTimeStamp());
        String date = AppHelpers.concatFiveStrings(
                DateFormat.format("dd", calendar).toString(),
                " ",
                DateFormat.format("MMM", calendar).toString(),
                ", ",
                DateFormat.format("yyyy", calendar).toString());
        binder.text(R.id.dateTextView,date);

        TextView detailTextView = (TextView)binder.findViewById(R.id.detailTextView);
        detailTextView.setText(textPostsModel.getDetail());
        // Applied after setText so that web, email, phone and map links in the detail become
        // clickable.
        Linkify.addLinks(detailTextView, Linkify.ALL);

        binder.text(R.id.numberOfLikesTextView,textPostsModel.getNumberOfLikes() + "");
        binder.text(R.id.commentTextView,textPostsModel.getNumberOfComments() + "");
        binder.image(R.id.likeImageView,
                (textPostsModel.isLiked() ? R.drawable.paw_yellow_filled : R.drawable.paw_yellow));

        // The like and comment listeners get postID, the trimmed user ID from above, not a
        // separate post key.
        binder.clicked(R.id.likeImageView,
                new LikeTextPostClickListener(this, textPostsModel, (DefaultViewInjector)binder, postID));

        binder.clicked(R.id.commentImageView, new OpenCommentsClickListener(this, textPostsModel, postID));
        binder.image(R.id.bookmarkImageView,
                textPostsModel.isBookmarked() ? R.drawable.bookmark : R.drawable.bookmark_add);
        binder.clicked(R.id.bookmarkImageView, new BookmarkToggleListener2(this, textPostsModel, (DefaultViewInjector)binder));

        // Image posts show the image and the "more" button. Video posts hide "more" with
        // invisible, which keeps its space. Plain text hides the whole media area. Any other file
        // type leaves the media views as they were when the row view was recycled. A null file
        // type would fail on this call.
        if (!textPostsModel.getFileType().equalsIgnoreCase("Text")) {
            binder.visible(R.id.media_layout);
            if (textPostsModel.getFileType().equalsIgnoreCase("Image")) {
                binder.visible(R.id.postImageView);
                binder.visible(R.id.more);
                binder.gone(R.id.videoView);

                Glide.with(activity.getApplicationContext()).load(textPostsModel.getFileURL())
                        .into((ImageView)binder.findViewById(R.id.postImageView));
            } else if (textPostsModel.getFileType().equalsIgnoreCase("Video")) {
                binder.gone(R.id.postImageView);
                binder.visible(R.id.videoView);
                binder.invisible(R.id.more);

                JzvdStd jzvdStd = (JzvdStd)binder.findViewById(R.id.videoView);
                jzvdStd.setUp(textPostsModel.fileURL, "", 0);
                RequestManager glideRequest = Glide.with(activity.getApplicationContext());
                AppHelpers.withDefaultRequest(glideRequest.load(textPostsModel.fileURL)).into(jzvdStd.thumbImageView);
            }
        } else {
            binder.gone(R.id.media_layout);
            binder.gone(R.id.more);
        }
        // Listeners for "more" and the post image are attached in every case, even when those
        // views are hidden.
        binder.clicked(R.id.more, new PostMenuClickListener(this, textPostsModel));
        binder.clicked(R.id.postImageView, new VideoPostClickListener(this, textPostsModel));
    }
}
