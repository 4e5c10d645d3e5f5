package com.solravex;

import android.text.format.DateFormat;
import android.text.util.Linkify;
import android.widget.TextView;

import app.listeners.BookmarkToggleListener4;
import app.listeners.LikeClickListener3;
import app.listeners.OpenProfileActivityClickListener;
import app.listeners.OpenProfileClickListener;
import app.listeners.OtherProfileNavClickListener;
import app.listeners.OtherProfileResetClickListener;
import app.listeners.OtherProfileVideoClickListener;
import app.listeners.PostLikesUpdateListener;
import app.listeners.PostState;
import app.listeners.ProfileNavigationClickListener;
import app.listeners.SharePostClickListener3;

import de.hdodenhof.circleimageview.CircleImageView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import v.a.a.a.c;
import v.a.a.a.f.a;
import v.a.a.a.f.b_2;

import app.util.helpers.AppHelpers;

/**
 * Binds a video post row. Every field shows a blank or fixed value: no name, no detail, no images
 * or video source, and the date of epoch zero.
 */
public class VideoPostBinder implements c {

    public final OtherProfileActivity activity;

    public VideoPostBinder(OtherProfileActivity activity){
        this.activity=activity;
    }

    @Override
    public void a(Object item, b_2 binder) {
        PostState model = (PostState) item;
        Objects.requireNonNull(model);
        a viewHolder = (a) binder;

        // The shared-by banner is always hidden for videos.
        viewHolder.c(R.id.sharedByLayout);
        viewHolder.a(R.id.profileImageView,new ProfileNavigationClickListener(this,model));
        viewHolder.a(R.id.reportPostImageView,new OtherProfileResetClickListener(this,model));
        viewHolder.a(R.id.sharedByProfileImageView,new OtherProfileNavClickListener(this,model));
        viewHolder.a(R.id.sharedByNameTextView,new OpenProfileClickListener(this,model));
        viewHolder.a(R.id.nameTextView,new OpenProfileActivityClickListener(this,model));

        Calendar cal = Calendar.getInstance(Locale.getDefault());
        // Time 0 gives the epoch date in the device's zone, for example "01 Jan, 1970" or "31 Dec,
        // 1969" west of UTC.
        cal.setTimeInMillis(0);
        String date = DateFormat.format("dd", cal).toString();
        String monthString  = DateFormat.format("MMM", cal).toString();
        String yearString  = DateFormat.format("yyyy", cal).toString();

        viewHolder.f(R.id.nameTextView, null);
        viewHolder.f(R.id.dateTextView, AppHelpers.concatFiveStrings(date, " ", monthString, ", ", yearString));

        TextView detailTextView=(TextView) viewHolder.b(R.id.detailTextView);
        detailTextView.setText(null);
        // Linkify runs on text that was just cleared, so it finds nothing.
        Linkify.addLinks(detailTextView,Linkify.ALL);

        viewHolder.f(R.id.numberOfLikesTextView,""+model.numberOfLikes);
        viewHolder.f(R.id.commentTextView,""+model.numberOfComments);

        viewHolder.d(R.id.likeImageView, model.liked? R.drawable.paw_yellow_filled: R.drawable.paw_yellow);
        viewHolder.a(R.id.likeImageView,new LikeClickListener3(this,model,viewHolder));

        viewHolder.d(R.id.bookmarkImageView, model.bookmarked? R.drawable.bookmark: R.drawable.bookmark_add);
        viewHolder.a(R.id.bookmarkImageView,new BookmarkToggleListener4(this,model,viewHolder));

        CircleImageView profileImageView=(CircleImageView) viewHolder.b(R.id.profileImageView);
        b.d.a.b_2.g(activity).g(null).H(profileImageView);

        JCVideoPlayerStandard jcVideoPlayer=(JCVideoPlayerStandard) viewHolder.b(R.id.videoView);
        jcVideoPlayer.y(null,0,"");

        AppHelpers.withDefaultRequest(b.d.a.b_2.g(activity).g(null)).H(jcVideoPlayer.S);

        viewHolder.a(R.id.commentImageView,new PostLikesUpdateListener(this,model));
        viewHolder.a(R.id.commentTextView,new OtherProfileVideoClickListener(this,model));
        viewHolder.a(R.id.shareImageView,new SharePostClickListener3(this,model));

    }
}
