package com.solravex;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.widget.ImageView;
import android.widget.TextView;

import app.listeners.BookmarkedPostClickListener3;
import app.listeners.BookmarkedShareClickListener;
import app.listeners.BookmarkedTextClickListener;
import app.listeners.LikeClickListener4;
import app.listeners.PostBookmarkListener2;
import app.listeners.SharePostClickListener9;
import app.listeners.TextLikeClickListener2;
import app.listeners.TextPostClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;
import java.util.Locale;

import v.a.a.a.c;
import v.a.a.a.f.a;
import v.a.a.a.f.b_2;

/**
 * Binds a TextPostsModel into post_text_item. A reposted item shows "<name> Reposted" with the
 * word in gray.
 */
public class TextPostBinder implements c {

    public final BookmarkedPostsActivity activity;
    public TextPostBinder(BookmarkedPostsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object item, b_2 holder) {
        TextPostsModel textPostsModel = (TextPostsModel) item;
        // Only the first row bound stores its controls on the activity; later binds leave them
        // unchanged.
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

        // A non-null sharedByName marks a repost. Without one, the header is hidden so recycled
        // rows do not show a stale header.
        if (textPostsModel.getSharedByName() != null) {
            ((a) holder).g(R.id.sharedByLayout);
            CircleImageView sharedByImageView = (CircleImageView) ((a) holder).b(R.id.sharedByProfileImageView);
            b.d.a.b_2.g(activity).g(textPostsModel.getSharedByImageURL()).H(sharedByImageView);

        TextView sharedByNameTextView = (TextView) ((a) holder).b(R.id.sharedByNameTextView);

        // A null name still builds "null Reposted", but the check above keeps this from running.
        String strToSpan = textPostsModel.getSharedByName() + " Reposted";
        int color = activity.getResources().getColor(R.color.grayTextColor);
        SpannableString spannableString = new SpannableString(strToSpan);
        // Colors every "Reposted" occurrence in the name line gray
        int start = 0;
        // Steps past each match so the loop ends. For "Ann Reposted" the span covers 4 to 12, then
        // indexOf from 12 returns -1. A name that itself contains "Reposted" is grayed too.
        while (start >= 0) {
            start = strToSpan.indexOf("Reposted", start);
            if (start >= 0) {
                spannableString.setSpan(new ForegroundColorSpan(color), start, start + "Reposted".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = start + "Reposted".length();
            }
        }

            sharedByNameTextView.setText(spannableString);

            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            calendar.setTimeInMillis(textPostsModel.getSharedByTimeStamp());
            String date = DateFormat.format("dd", calendar).toString();
            String month = DateFormat.format("MMM", calendar).toString();
            String year = DateFormat.format("yyyy", calendar).toString();
            ((a) holder).f(R.id.sharedByDateTextView, b.c.b.a.a.M(date, " ", month, ", ", year));
        } else {
            ((a) holder).c(R.id.sharedByLayout);
        }

        // Same object as textPostsModel; only the share listener receives it under this name.
        TextPostsModel post = (TextPostsModel) textPostsModel;
        ((a) holder).a(R.id.reportPostImageView, new BookmarkedPostClickListener3(this, post));
        ((a) holder).a(R.id.sharedByProfileImageView, new BookmarkedTextClickListener(this, post));
        ((a) holder).a(R.id.profileImageView, new BookmarkedShareClickListener(this, post));


        // Formats the post time as "dd MMM, yyyy" in the local zone.
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeInMillis(textPostsModel.getTimeStamp());
        String date = DateFormat.format("dd", calendar).toString();
        String month = DateFormat.format("MMM", calendar).toString();
        String year = DateFormat.format("yyyy", calendar).toString();
        ((a) holder).f(R.id.nameTextView, textPostsModel.getName());
        ((a) holder).f(R.id.dateTextView, b.c.b.a.a.U(new StringBuilder().append(date).append(" "), month, ", ", year));
        TextView detail = (TextView) ((a) holder).b(R.id.detailTextView);
        detail.setText(textPostsModel.getDetail());

        // Runs after setText so links in the detail are found.
        Linkify.addLinks(detail, Linkify.ALL);
        ((a) holder).f(R.id.numberOfLikesTextView, textPostsModel.getNumberOfLikes()+"");
        ((a) holder).f(R.id.commentTextView, textPostsModel.getNumberOfComments()+"");

        ((a) holder).d(R.id.likeImageView, textPostsModel.isLiked() ? R.drawable.paw_yellow_filled : R.drawable.paw_yellow);
        ((a) holder).a(R.id.likeImageView, new LikeClickListener4(this, textPostsModel));

        ((a) holder).d(R.id.bookmarkImageView, textPostsModel.isBookmarked() ? R.drawable.bookmark : R.drawable.bookmark_add);
        ((a) holder).a(R.id.bookmarkImageView, new PostBookmarkListener2(this, textPostsModel, ((a) holder)));

        CircleImageView profileImageView = (CircleImageView) ((a) holder).b(R.id.profileImageView);
        b.d.a.b_2.g(activity).g(textPostsModel.getProfileImageURL()).H(profileImageView);

        ((a) holder).a(R.id.commentImageView, new TextLikeClickListener2(this, textPostsModel));
        ((a) holder).a(R.id.commentTextView, new TextPostClickListener(this, textPostsModel));
        ((a) holder).a(R.id.shareImageView, new SharePostClickListener9(this, post));
    }
}
