package com.solravex;

import android.text.format.DateFormat;
import android.text.util.Linkify;
import android.widget.ImageView;
import android.widget.TextView;

import app.listeners.BookmarkedImageClickListener;
import app.listeners.BookmarkedPostClickListener;
import app.listeners.BookmarkedPostClickListener2;
import app.listeners.BookmarkedProfileClickListener;
import app.listeners.BookmarkClickListener2;
import app.listeners.LikeToggleClickListener;
import app.listeners.PostClickListener;
import app.listeners.SharePostClickListener4;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;
import java.util.Locale;

import v.a.a.a.c;
import v.a.a.a.f.a;
import v.a.a.a.f.b_2;

/**
 * Binds an ImagePostsModel into post_image_item. The header rule is the same as for GIF posts:
 * shown only when getSharedByName() is non-null.
 */
public class ImagePostBinder implements c {


    public final BookmarkedPostsActivity activity;
    public ImagePostBinder(BookmarkedPostsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object item, b_2 holder) {
        ImagePostsModel imageModel = (ImagePostsModel) item;
        // These activity fields are filled only while null, so they keep pointing at the first
        // bound row even after that row is recycled for another post.
        if(activity.shareImageView == null) {
            activity.shareImageView = (ImageView) ((a) holder).b(R.id.shareImageView);
        }
        if(activity.postLikeImageView == null) {
            activity.postLikeImageView = (ImageView) ((a) holder).b(R.id.likeImageView);
        }
        if(activity.commentImageView == null) {
            activity.commentImageView = (ImageView) ((a) holder).b(R.id.commentImageView);
        }
        if(activity.reportIconImageView == null) {
            activity.reportIconImageView = (ImageView) ((a) holder).b(R.id.reportPostImageView);
        }
        if(activity.bookmarkImageView == null) {
            activity.bookmarkImageView = (ImageView) ((a) holder).b(R.id.bookmarkImageView);
        }

        // Shown or hidden on every bind, so a recycled row does not carry another post's header.
        if (imageModel.getSharedByName() != null) {
            ((a) holder).g(R.id.sharedByLayout);
            CircleImageView sharedByImageView = (CircleImageView) ((a) holder).b(R.id.sharedByProfileImageView);
            b.d.a.b_2.g(activity).g(imageModel.getSharedByImageURL()).H(sharedByImageView);
            ((a) holder).f(R.id.sharedByNameTextView, imageModel.getSharedByName());

            // The milliseconds are turned into a local-zone date such as "05 Mar, 2021".
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            calendar.setTimeInMillis(imageModel.getSharedByTimeStamp());
            String date = DateFormat.format("dd", calendar).toString();
            String month = DateFormat.format("MMM", calendar).toString();
            String year = DateFormat.format("yyyy", calendar).toString();
            ((a) holder).f(R.id.sharedByDateTextView, b.c.b.a.a.M(date, " ", month, ", ", year));
        } else {
            ((a) holder).c(R.id.sharedByLayout);
        }

        // Same object as imageModel, under another name.
        ImagePostsModel post = (ImagePostsModel) imageModel;
        ((a) holder).a(R.id.reportPostImageView, new BookmarkedImageClickListener(this, post));
        ((a) holder).a(R.id.sharedByProfileImageView, new BookmarkedPostClickListener(this, post));
        ((a) holder).a(R.id.profileImageView, new BookmarkedProfileClickListener(this, post));

        ((a) holder).a(R.id.shareImageView, new SharePostClickListener4(this, post));

        // The post date uses the same "dd MMM, yyyy" format as the shared-by date.
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeInMillis(imageModel.getTimeStamp());
        String date = DateFormat.format("dd", calendar).toString();
        String month = DateFormat.format("MMM", calendar).toString();
        String year = DateFormat.format("yyyy", calendar).toString();
        ((a) holder).f(R.id.nameTextView, imageModel.getName());
        ((a) holder).f(R.id.dateTextView, b.c.b.a.a.U(new StringBuilder().append(date).append(" "), month, ", ", year));
        TextView detail = (TextView) ((a) holder).b(R.id.detailTextView);
        detail.setText(imageModel.getDetail());

        // Must follow setText, because Linkify only scans text that is already set.
        Linkify.addLinks(detail, Linkify.ALL);
        ((a) holder).f(R.id.numberOfLikesTextView, imageModel.getNumberOfLikes()+"");
        ((a) holder).f(R.id.commentTextView, imageModel.getNumberOfComments()+"");

        ((a) holder).d(R.id.likeImageView, imageModel.isLiked() ? R.drawable.paw_yellow_filled : R.drawable.paw_yellow);
        ((a) holder).a(R.id.likeImageView, new LikeToggleClickListener(this, imageModel));

        ((a) holder).d(R.id.bookmarkImageView, imageModel.isBookmarked() ? R.drawable.bookmark : R.drawable.bookmark_add);
        ((a) holder).a(R.id.bookmarkImageView, new BookmarkClickListener2(this, imageModel, ((a) holder)));

        // The profile image is cast to CircleImageView, so the layout must use that type for this
        // ID.
        CircleImageView profileImageView = (CircleImageView) ((a) holder).b(R.id.profileImageView);
        b.d.a.b_2.g(activity).g(imageModel.getProfileImageURL()).H(profileImageView);

        ImageView imageView = (ImageView) ((a) holder).b(R.id.postImageView);
        b.d.a.b_2.g(activity).g(imageModel.getFileURL()).H(imageView);


        ((a) holder).a(R.id.commentImageView, new PostClickListener(this, imageModel));
        ((a) holder).a(R.id.commentTextView, new BookmarkedPostClickListener2(this, imageModel));

    }
}
