package com.solravex;

import android.text.Spannable;
import android.text.format.DateFormat;
import android.text.util.Linkify;
import android.widget.ImageView;
import android.widget.TextView;

import app.listeners.DeletePostClickListener;
import app.listeners.GifLoadClickListener;
import app.listeners.GifLikeClickListener5;
import app.listeners.GifProfileClickListener2;
import app.listeners.LikeToggleClickListener2;
import app.listeners.PostBookmarkListener;
import app.listeners.PostProfileNavListener;
import app.listeners.ProfileGifLikeClickListener;
import app.listeners.SharePostListener2;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;
import java.util.Locale;

import pl.droidsonroids.gif.GifImageView;

import v.a.a.a.c;
import v.a.a.a.f.a;
import v.a.a.a.f.b_2;

/**
 * Binds a GIF post row. The report button is always hidden and the delete button is always shown,
 * in this profile list only.
 */
public class GifPostBinder implements c {
  public final ProfileActivity activity;

  @Override
  public void a(Object item, b_2 binder) {
    GIFPostsModel model = (GIFPostsModel) item;

    // The same click listener is used for tapping the GIF; it is bound before the view is loaded,
    // so a tap during load still works.
    GifLoadClickListener fileClick = new GifLoadClickListener(this,model);

    a holder = (a) binder;

    holder.a(R.id.postGifImageView, fileClick);

    holder.c(R.id.reportPostImageView);

    holder.g(R.id.deleteImageView);
    holder.a(R.id.deleteImageView, new DeletePostClickListener(this, model));

    // A non-null reposter name alone decides the repost header. Views are shown or hidden on every
    // bind because recycled rows keep their earlier state.
    if(model.getSharedByName() != null) {
      holder.g(R.id.sharedByLayout);

      CircleImageView sharedImg = (CircleImageView) holder.b(R.id.sharedByProfileImageView);

      Glide.with(activity).load(model.getSharedByImageURL()).into(sharedImg);

      TextView sharedByNameTv = (TextView) holder.b(R.id.sharedByNameTextView);
      Spannable sharedName =
          activity.highlightText(
              model.getSharedByName() + " Reposted",
              "Reposted",
              activity.getResources().getColor(R.color.grayTextColor));
      sharedByNameTv.setText(sharedName);

      Calendar calendar = Calendar.getInstance(Locale.getDefault());
      calendar.setTimeInMillis(model.getSharedByTimeStamp());

      // The repost date appears as "dd MMM, yyyy", such as "05 Mar, 2021", in the device time zone
      // and default locale.
      holder.f(
          R.id.sharedByDateTextView,
          b.c.b.a.a.M(
              DateFormat.format("dd", calendar).toString(),
              " ",
              DateFormat.format("MMM", calendar).toString(),
              ", ",
              DateFormat.format("yyyy", calendar).toString()));

    } else {
      holder.c(R.id.sharedByLayout);
    }

    holder.a(R.id.profileImageView, new PostProfileNavListener(this, model));
    holder.a(R.id.nameTextView, new GifProfileClickListener2(this, model));

    Calendar calendar = Calendar.getInstance(Locale.getDefault());
    calendar.setTimeInMillis(model.getTimeStamp());
    String date = DateFormat.format("dd", calendar).toString();
    String month = DateFormat.format("MMM", calendar).toString();
    String year = DateFormat.format("yyyy", calendar).toString();

    holder.f(R.id.nameTextView, model.getName());
    holder.f(R.id.dateTextView, b.c.b.a.a.U(new StringBuilder().append(date).append(" "), month, ", ", year));

    TextView details = (TextView) holder.b(R.id.detailTextView);
    details.setText(model.getDetail());
    // Linkify runs after setText because it scans the text already set; putting it earlier would
    // linkify the old content.
    Linkify.addLinks(details, Linkify.ALL);

    holder.f(R.id.numberOfLikesTextView, "" + model.getNumberOfLikes());
    holder.f(R.id.commentTextView, "" + model.getNumberOfComments());

    // The like and bookmark icons are set on every bind so a recycled row never shows another
    // post's state.
    holder.d(
        R.id.likeImageView,
        model.isLiked() ? R.drawable.paw_yellow_filled : R.drawable.paw_yellow);
    holder.a(R.id.likeImageView, new LikeToggleClickListener2(this, model, holder));

    holder.d(
        R.id.bookmarkImageView, model.isBookmarked() ? R.drawable.bookmark : R.drawable.bookmark_add);
    holder.a(R.id.bookmarkImageView, new PostBookmarkListener(this, model, holder));

    GifImageView post = (GifImageView) holder.b(R.id.postGifImageView);
    Glide.with(activity).load(model.getFileURL()).into(post);

    ImageView profile = (ImageView) holder.b(R.id.profileImageView);
    Glide.with(activity).load(model.getProfileImageURL()).into(profile);

    holder.a(R.id.commentImageView, new ProfileGifLikeClickListener(this, model));
    holder.a(R.id.commentTextView, new GifLikeClickListener5(this, model));

    holder.a(R.id.shareImageView, new SharePostListener2(this, model));
  }

  public GifPostBinder(ProfileActivity activity) {
    this.activity = activity;
  }
}
