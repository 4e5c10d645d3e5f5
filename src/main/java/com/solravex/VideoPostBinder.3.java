package com.solravex;

import android.text.format.DateFormat;
import android.text.util.Linkify;
import android.widget.TextView;

import com.listeners.VideoProfileClickListener;
import app.listeners.DeletePostClickListener2;
import app.listeners.ProfileBookmarkClickListener2;
import app.listeners.ProfileLikeListener;
import app.listeners.ProfileNavigationListener;
import app.listeners.ProfileTabClickListener;
import app.listeners.ProfileVideoLikeClickListener;
import app.listeners.PostState;
import app.listeners.SharePostFallbackListener;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.Calendar;
import java.util.Locale;

import v.a.a.a.c;
import v.a.a.a.f.a;
import v.a.a.a.f.b_2;

/**
 * Binds a video post row. The repost header is always hidden, and the report button is always
 * hidden while delete is always shown.
 */
public class VideoPostBinder implements c {
  public final ProfileActivity activity;

  @Override
  public void a(Object item, b_2 binder) {
    PostState post = (PostState) item;
    a holder = (a) binder;
    holder.c(R.id.reportPostImageView);

    holder.g(R.id.deleteImageView);
    holder.a(R.id.deleteImageView, new DeletePostClickListener2(this, post));

    holder.c(R.id.sharedByLayout);

    holder.a(R.id.profileImageView, new VideoProfileClickListener(this, post));
    holder.a(R.id.nameTextView, new ProfileNavigationListener(this, post));

    Calendar calendar = Calendar.getInstance(Locale.getDefault());
    // Millis 0 is the epoch, so the date shown depends on the device time zone: 01 Jan, 1970 at
    // UTC or east of it, 31 Dec, 1969 west of it.
    calendar.setTimeInMillis(0L);
    String date = DateFormat.format("dd", calendar).toString();
    String month = DateFormat.format("MMM", calendar).toString();
    String year = DateFormat.format("yyyy", calendar).toString();

    // The name, detail, avatar and video source are all set to null or empty here; only the counts
    // and the like and bookmark state come from post.
    holder.f(R.id.nameTextView, null);
    holder.f(R.id.dateTextView, b.c.b.a.a.M(date, " ", month, ", ", year));

    TextView details = (TextView) holder.b(R.id.detailTextView);
    details.setText(null);
    Linkify.addLinks(details, Linkify.ALL);

    holder.f(R.id.numberOfLikesTextView, "" + post.numberOfLikes);
    holder.f(R.id.commentTextView, "" + post.numberOfComments);

    // The like and bookmark icons are reset on every bind so recycled rows don't keep another
    // post's state.
    holder.d(
        R.id.likeImageView, post.liked ? R.drawable.paw_yellow_filled : R.drawable.paw_yellow);
    holder.a(R.id.likeImageView, new ProfileLikeListener(this, post, holder));

    holder.d(
        R.id.bookmarkImageView, post.bookmarked ? R.drawable.bookmark : R.drawable.bookmark_add);
    holder.a(R.id.bookmarkImageView, new ProfileBookmarkClickListener2(this, post, holder));

    CircleImageView profile = (CircleImageView) holder.b(R.id.profileImageView);
    Glide.with(activity).load((String) null).into(profile);

    JCVideoPlayerStandard videoPost = (JCVideoPlayerStandard) holder.b(R.id.videoView);
    videoPost.y(
        null, 0, "");

    b.c.b.a.a.E0(Glide.with(activity).load((String) null)).into(videoPost.S);

    holder.a(R.id.commentImageView, new ProfileVideoLikeClickListener(this, post));
    holder.a(R.id.commentTextView, new ProfileTabClickListener(this, post));

    holder.a(R.id.shareImageView, new SharePostFallbackListener(this, post));
  }

  public VideoPostBinder(ProfileActivity activity) {
    this.activity = activity;
  }
}
