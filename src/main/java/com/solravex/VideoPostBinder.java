package com.solravex;

import android.text.format.DateFormat;
import android.text.util.Linkify;
import android.widget.ImageView;
import android.widget.TextView;

import app.listeners.BookmarkedLikeListener;
import app.listeners.BookmarkedPostClickListener4;
import app.listeners.BookmarkedPostClickListener5;
import app.listeners.BookmarkClickListener4;
import app.listeners.PostItem;
import app.listeners.PostLikeClickListener;
import app.listeners.PostOwnerClickListener;
import app.listeners.ProfileNavListener;
import app.listeners.SharePostClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.Calendar;
import java.util.Locale;

import v.a.a.a.c;
import v.a.a.a.f.a;
import v.a.a.a.f.b_2;

/**
 * Binds a PostItem into post_video_item. The displayed name, detail, avatar and video source are
 * set to null or empty, and the date shows epoch 0.
 */
public class VideoPostBinder implements c {


    public final BookmarkedPostsActivity activity;
    public VideoPostBinder(BookmarkedPostsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object item, b_2 holder) {
        PostItem pItem = (PostItem) item;
        // The first bound row's controls are kept on the activity. Later rows never replace them,
        // and recycling can point them at another post's row.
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

        ((a) holder).c(R.id.sharedByLayout);

        // Same object as pItem; only the name differs.
        PostItem post = (PostItem) pItem;
        ((a) holder).a(R.id.reportPostImageView, new BookmarkedPostClickListener4(this, post));
        ((a) holder).a(R.id.sharedByProfileImageView, new PostOwnerClickListener(this, post));
        ((a) holder).a(R.id.profileImageView, new ProfileNavListener(this, post));


        // Time 0 is the epoch, so the date shown is 01 Jan 1970 in the local zone, or 31 Dec 1969
        // west of UTC.
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeInMillis((long) 0);
        String date = DateFormat.format("dd", calendar).toString();
        String month = DateFormat.format("MMM", calendar).toString();
        String year = DateFormat.format("yyyy", calendar).toString();
        ((a) holder).f(R.id.nameTextView, null);
        ((a) holder).f(R.id.dateTextView, b.c.b.a.a.M(date, " ", month, ", ", year));
        TextView detail = (TextView) ((a) holder).b(R.id.detailTextView);
        detail.setText(null);

        // Linkify runs on empty text, so no links result.
        Linkify.addLinks(detail, Linkify.ALL);
        ((a) holder).f(R.id.numberOfLikesTextView, pItem.numberOfLikes+"");
        ((a) holder).f(R.id.commentTextView, pItem.numberOfComments+"");

        ((a) holder).d(R.id.likeImageView, pItem.liked ? R.drawable.paw_yellow_filled : R.drawable.paw_yellow);
        ((a) holder).a(R.id.likeImageView, new BookmarkedLikeListener(this, pItem));

        ((a) holder).d(R.id.bookmarkImageView, pItem.bookmarked ? R.drawable.bookmark : R.drawable.bookmark_add);
        ((a) holder).a(R.id.bookmarkImageView, new BookmarkClickListener4(this, pItem, ((a) holder)));

        CircleImageView profileImageView = (CircleImageView) ((a) holder).b(R.id.profileImageView);
        b.d.a.b_2.g(activity).g(null).H(profileImageView);

        JCVideoPlayerStandard videoView = (JCVideoPlayerStandard) ((a) holder).b(R.id.videoView);
        // The player is given a null URL with an empty title.
        videoView.y(null, 0, "");

        // The thumbnail load targets the player's image view S, with a null source.
        b.c.b.a.a.E0(b.d.a.b_2.g(activity).g(null)).H(videoView.S);

        ((a) holder).a(R.id.commentImageView, new BookmarkedPostClickListener5(this, pItem));
        ((a) holder).a(R.id.commentTextView, new PostLikeClickListener(this, pItem));

        ((a) holder).a(R.id.shareImageView, new SharePostClickListener(this, pItem));
    }






}
