package com.solravex;

import android.text.format.DateFormat;
import android.text.util.Linkify;
import android.widget.ImageView;
import android.widget.TextView;

import app.listeners.BookmarkedGifClickListener;
import app.listeners.BookmarkedGifClickListener2;
import app.listeners.BookmarkClickListener;
import app.listeners.FilterClickListener;
import app.listeners.GifLikeClickListener;
import app.listeners.OpenAuthorProfileListener;
import app.listeners.OpenProfileListener;
import app.listeners.SharePostClickListener2;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;
import java.util.Locale;

import pl.droidsonroids.gif.GifImageView;

import v.a.a.a.c;
import v.a.a.a.f.a;
import v.a.a.a.f.b_2;

/**
 * Binds a GIFPostsModel into post_gif_item. It shows a "shared by" header only when
 * getSharedByName() is non-null, and hides it otherwise.
 */
public class GifPostBinder implements c {

    public final BookmarkedPostsActivity activity;
    public GifPostBinder(BookmarkedPostsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object item, b_2 holder) {
        GIFPostsModel gifModel = (GIFPostsModel) item;
        // Only the first bound row's controls are stored on the activity. The null checks stop
        // later rows from replacing them, so they can go stale after recycling.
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

        // The shared-by header is shown or hidden on every bind, so a recycled row never keeps a
        // header from another post.
        if (gifModel.getSharedByName() != null) {
            ((a) holder).g(R.id.sharedByLayout);
            CircleImageView sharedByImageView = (CircleImageView) ((a) holder).b(R.id.sharedByProfileImageView);
            b.d.a.b_2.g(activity).g(gifModel.getSharedByImageURL()).H(sharedByImageView);
            ((a) holder).f(R.id.sharedByNameTextView, gifModel.getSharedByName());

            // The share time is in milliseconds and shown in the device zone, for example 0 gives
            // "01 Jan, 1970" in UTC.
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            calendar.setTimeInMillis(gifModel.getSharedByTimeStamp());
            String date = DateFormat.format("dd", calendar).toString();
            String month = DateFormat.format("MMM", calendar).toString();
            String year = DateFormat.format("yyyy", calendar).toString();
            ((a) holder).f(R.id.sharedByDateTextView, b.c.b.a.a.M(date, " ", month, ", ", year));
        } else {
            ((a) holder).c(R.id.sharedByLayout);
        }

        // Same object as gifModel; the name is what the listeners receive.
        GIFPostsModel post = (GIFPostsModel) gifModel;
        ((a) holder).a(R.id.reportPostImageView, new FilterClickListener(this, post));
        ((a) holder).a(R.id.sharedByProfileImageView, new OpenProfileListener(this, post));
        ((a) holder).a(R.id.profileImageView, new OpenAuthorProfileListener(this, post));


        // Formats the post's own time as "dd MMM, yyyy" in the default locale.
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeInMillis(gifModel.getTimeStamp());
        String date = DateFormat.format("dd", calendar).toString();
        String month = DateFormat.format("MMM", calendar).toString();
        String year = DateFormat.format("yyyy", calendar).toString();
        ((a) holder).f(R.id.nameTextView, gifModel.getName());
        ((a) holder).f(R.id.dateTextView, b.c.b.a.a.U(new StringBuilder().append(date).append(" "), month, ", ", year));
        TextView detail = (TextView) ((a) holder).b(R.id.detailTextView);
        detail.setText(gifModel.getDetail());

        // Links are added after the detail text is set, since Linkify scans the text already
        // present.
        Linkify.addLinks(detail, Linkify.ALL);
        ((a) holder).f(R.id.numberOfLikesTextView, gifModel.getNumberOfLikes()+"");
        ((a) holder).f(R.id.commentTextView, gifModel.getNumberOfComments()+"");

        ((a) holder).d(R.id.likeImageView, gifModel.isLiked() ? R.drawable.paw_yellow_filled : R.drawable.paw_yellow);
        ((a) holder).a(R.id.likeImageView, new GifLikeClickListener(this, gifModel));

        ((a) holder).d(R.id.bookmarkImageView, gifModel.isBookmarked() ? R.drawable.bookmark : R.drawable.bookmark_add);
        ((a) holder).a(R.id.bookmarkImageView, new BookmarkClickListener(this, gifModel, ((a) holder)));

        // The GIF is loaded into a GifImageView from getFileURL() through the image loader.
        GifImageView gifImageView = (GifImageView) ((a) holder).b(R.id.postGifImageView);
        b.d.a.b_2.g(activity).g(gifModel.getFileURL()).H(gifImageView);

        ImageView profileImageView = (ImageView) ((a) holder).b(R.id.profileImageView);
        b.d.a.b_2.g(activity).g(gifModel.getProfileImageURL()).H(profileImageView);


        ((a) holder).a(R.id.commentImageView, new BookmarkedGifClickListener(this, gifModel));
        ((a) holder).a(R.id.commentTextView, new BookmarkedGifClickListener2(this, gifModel));

        ((a) holder).a(R.id.shareImageView, new SharePostClickListener2(this, gifModel));
    }
}
