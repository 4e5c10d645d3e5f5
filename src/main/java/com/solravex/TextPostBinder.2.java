package com.solravex;

import android.text.format.DateFormat;
import android.text.util.Linkify;
import android.widget.TextView;

import app.listeners.OtherProfilePostLikeListener;
import app.listeners.OtherProfileResetClickListener2;
import app.listeners.OtherTextLikeClickListener;
import app.listeners.PostLikeListener;
import app.listeners.PostProfileClickListener;
import app.listeners.ProfileBookmarkListener;
import app.listeners.ShareProfilePostListener;
import app.listeners.TextPostProfileClickListener2;
import app.listeners.TextPostProfileListener;
import app.listeners.TextPostUserClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;
import java.util.Locale;

import v.a.a.a.c;
import v.a.a.a.f.a;
import v.a.a.a.f.b_2;

import app.util.helpers.AppHelpers;

/**
 * Binds a text post row with the same repost and date handling as the image and GIF binders. It
 * has no media view.
 */
public class TextPostBinder implements c {

    public final OtherProfileActivity activity;

    public TextPostBinder(OtherProfileActivity activity){
        this.activity=activity;
    }

    @Override
    public void a(Object item, b_2 binder) {
        TextPostsModel model = (TextPostsModel) item;

        // Banner visibility is set in both branches, so a recycled row never shows a stale repost.
        if (model.getSharedByName()!=null){
            a viewHolder = (a) binder;
            viewHolder.g(R.id.sharedByLayout);
            CircleImageView sharedByProfileImageView=(CircleImageView) viewHolder.b(R.id.sharedByProfileImageView);
            b.d.a.b_2.g(activity).g(model.getSharedByImageURL()).H(sharedByProfileImageView);
            TextView sharedByNameTextView = (TextView) viewHolder.b(R.id.sharedByNameTextView);
            sharedByNameTextView.setText(activity.highlightText(model.getSharedByName()+" Reposted","Reposted",activity.getResources().getColor(R.color.grayTextColor)));
            Calendar cal = Calendar.getInstance(Locale.getDefault());
            // Shows the share time in the banner; the post time is used below.
            cal.setTimeInMillis(model.getSharedByTimeStamp());
            String date = DateFormat.format("dd", cal).toString();
            String monthString  = DateFormat.format("MMM", cal).toString();
            String yearString  = DateFormat.format("yyyy", cal).toString();
            viewHolder.f(R.id.sharedByDateTextView, AppHelpers.concatFiveStrings(date, " ", monthString, ", ", yearString));
        }else {
            a viewHolder = (a) binder;
            viewHolder.c(R.id.sharedByLayout);
        }
        final TextPostProfileClickListener2 textPostProfileClickListener2=new TextPostProfileClickListener2(TextPostBinder.this,model);
        a viewHolder = (a) binder;
        viewHolder.a(R.id.profileImageView,textPostProfileClickListener2);
        viewHolder.a(R.id.reportPostImageView,new OtherProfileResetClickListener2(this,model));
        viewHolder.a(R.id.sharedByProfileImageView,new TextPostUserClickListener(this,model));
        viewHolder.a(R.id.sharedByNameTextView,new PostProfileClickListener(this,model));
        viewHolder.a(R.id.nameTextView,new TextPostProfileListener(this,model));

        Calendar cal = Calendar.getInstance(Locale.getDefault());
        cal.setTimeInMillis(model.getTimeStamp());
        String date = DateFormat.format("dd", cal).toString();
        String monthString  = DateFormat.format("MMM", cal).toString();
        String yearString  = DateFormat.format("yyyy", cal).toString();

        viewHolder.f(R.id.nameTextView, model.getName());
        // Date format "dd MMM, yyyy", for example "05 Mar, 2021".
        viewHolder.f(R.id.dateTextView, AppHelpers.appendThreeStrings(new StringBuilder().append(date).append(" "), monthString, ", ", yearString));

        TextView detailTextView=(TextView) viewHolder.b(R.id.detailTextView);
        detailTextView.setText(model.getDetail());
        // Links are detected only in the text set just above.
        Linkify.addLinks(detailTextView,Linkify.ALL);

        viewHolder.f(R.id.numberOfLikesTextView,model.getNumberOfLikes()+"");
        viewHolder.f(R.id.commentTextView,model.getNumberOfComments()+"");

        viewHolder.d(R.id.likeImageView, model.isLiked()? R.drawable.paw_yellow_filled: R.drawable.paw_yellow);
        viewHolder.a(R.id.likeImageView,new PostLikeListener(this,model,viewHolder));

        viewHolder.d(R.id.bookmarkImageView, model.isBookmarked()? R.drawable.bookmark: R.drawable.bookmark_add);
        viewHolder.a(R.id.bookmarkImageView,new ProfileBookmarkListener(this,model,viewHolder));

        CircleImageView profileImageView=(CircleImageView) viewHolder.b(R.id.profileImageView);
        b.d.a.b_2.g(activity).g(model.getProfileImageURL()).H(profileImageView);

        viewHolder.a(R.id.commentImageView,new OtherProfilePostLikeListener(this,model));
        viewHolder.a(R.id.commentTextView,new OtherTextLikeClickListener(this,model));
        viewHolder.a(R.id.shareImageView,new ShareProfilePostListener(this,model));

    }
}
