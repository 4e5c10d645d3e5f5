package com.solravex;

import android.text.Spannable;
import android.text.format.DateFormat;
import android.text.util.Linkify;
import android.widget.TextView;

import app.listeners.LikeClickListener;
import app.listeners.PostDeleteClickListener;
import app.listeners.ProfileBookmarkClickListener;
import app.listeners.ProfileLikeClickListener3;
import app.listeners.ProfileLikeClickListener4;
import app.listeners.ProfileTextPostClickListener;
import app.listeners.SharePostClickListener7;
import app.listeners.TextPostProfileClickListener;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;
import java.util.Locale;

import v.a.a.a.c;
import v.a.a.a.f.a;
import v.a.a.a.f.b_2;

/**
 * Binds a text post row, which has no media view. The report button is always hidden and the
 * delete button is always shown.
 */
public class TextPostBinder implements c {
  public final ProfileActivity activity;

  @Override
  public void a(Object item, b_2 binder) {
    TextPostsModel model = (TextPostsModel) item;
    a holder = (a) binder;
    holder.c(R.id.reportPostImageView);

    holder.g(R.id.deleteImageView);
    holder.a(R.id.deleteImageView, new PostDeleteClickListener(this, model));

    // A non-null reposter name alone decides the repost header. Both branches set visibility
    // because recycled rows keep their earlier state.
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

    holder.a(R.id.profileImageView, new ProfileTextPostClickListener(this, model));
    holder.a(R.id.nameTextView, new TextPostProfileClickListener(this, model));

    Calendar calendar = Calendar.getInstance(Locale.getDefault());
    calendar.setTimeInMillis(model.getTimeStamp());
    String date = DateFormat.format("dd", calendar).toString();
    String month = DateFormat.format("MMM", calendar).toString();
    String year = DateFormat.format("yyyy", calendar).toString();

    holder.f(R.id.nameTextView, model.getName());
    holder.f(R.id.dateTextView, b.c.b.a.a.U(new StringBuilder().append(date).append(" "), month, ", ", year));

    TextView details = (TextView) holder.b(R.id.detailTextView);
    details.setText(model.getDetail());
    // Linkify must come after setText because it scans the text already set.
    Linkify.addLinks(details, Linkify.ALL);

    holder.f(R.id.numberOfLikesTextView, "" + model.getNumberOfLikes());
    holder.f(R.id.commentTextView, "" + model.getNumberOfComments());

    // The like and bookmark icons are reset on every bind so recycled rows don't keep another
    // post's state.
    holder.d(
        R.id.likeImageView,
        model.isLiked() ? R.drawable.paw_yellow_filled : R.drawable.paw_yellow);
    holder.a(R.id.likeImageView, new ProfileLikeClickListener3(this, model, holder));

    holder.d(
        R.id.bookmarkImageView, model.isBookmarked() ? R.drawable.bookmark : R.drawable.bookmark_add);
    holder.a(R.id.bookmarkImageView, new ProfileBookmarkClickListener(this, model, holder));

    CircleImageView profile = (CircleImageView) holder.b(R.id.profileImageView);
    Glide.with(activity).load(model.getProfileImageURL()).into(profile);

    holder.a(R.id.commentImageView, new LikeClickListener(this, model));
    holder.a(R.id.commentTextView, new ProfileLikeClickListener4(this, model));

    holder.a(R.id.shareImageView, new SharePostClickListener7(this, model));
  }

  public TextPostBinder(ProfileActivity activity) {
    this.activity = activity;
  }
}
