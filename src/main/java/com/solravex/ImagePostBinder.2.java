package com.solravex;

import android.text.format.DateFormat;
import android.text.util.Linkify;
import android.widget.ImageView;
import android.widget.TextView;

import app.listeners.BookmarkToggleListener3;
import app.listeners.ImageLikeClickListener;
import app.listeners.ImageLoadClickListener;
import app.listeners.LikeClickListener2;
import app.listeners.OtherProfileClickListener2;
import app.listeners.OtherProfileImageClickListener;
import app.listeners.OtherProfileLikeClickListener;
import app.listeners.OtherProfileOpenClickListener;
import app.listeners.PostOwnerProfileClickListener;
import app.listeners.PostOwnerProfileTapListener;
import app.listeners.SharePostClickListener5;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;
import java.util.Locale;

import v.a.a.a.c;
import v.a.a.a.f.a;
import v.a.a.a.f.b_2;

import app.util.helpers.AppHelpers;

/**
 * Binds an image post row, following the same repost-banner and date rules as the GIF binder.
 */
public class ImagePostBinder implements c {

    public final OtherProfileActivity activity;

    public ImagePostBinder(OtherProfileActivity activity){
        this.activity=activity;
    }

    @Override
    public void a(Object item, b_2 binder) {
        ImagePostsModel model = (ImagePostsModel) item;
        final ImageLoadClickListener imageLoadClickListener=new ImageLoadClickListener(this,model);
        a viewHolder = (a) binder;
        viewHolder.a(R.id.postImageView,imageLoadClickListener);
        // A null sharedByName hides the banner. Both branches must set visibility, because rows
        // are recycled.
        if (model.getSharedByName()!=null){
            viewHolder.g(R.id.sharedByLayout);
            CircleImageView sharedByProfileImageView=(CircleImageView) viewHolder.b(R.id.sharedByProfileImageView);
            b.d.a.b_2.g(activity).g(model.getSharedByImageURL()).H(sharedByProfileImageView);
            TextView sharedByNameTextView = (TextView) viewHolder.b(R.id.sharedByNameTextView);
            sharedByNameTextView.setText(activity.highlightText(model.getSharedByName()+" Reposted","Reposted",activity.getResources().getColor(R.color.grayTextColor)));
            Calendar cal = Calendar.getInstance(Locale.getDefault());
            // The banner date comes from the share time, not the post time.
            cal.setTimeInMillis(model.getSharedByTimeStamp());
            String date = DateFormat.format("dd", cal).toString();
            String monthString  = DateFormat.format("MMM", cal).toString();
            String yearString  = DateFormat.format("yyyy", cal).toString();
            viewHolder.f(R.id.sharedByDateTextView, AppHelpers.concatFiveStrings(date, " ", monthString, ", ", yearString));
        }else {
            viewHolder.c(R.id.sharedByLayout);
        }

        viewHolder.a(R.id.profileImageView,new OtherProfileClickListener2(this,model));
        viewHolder.a(R.id.reportPostImageView,new OtherProfileImageClickListener(this,model));
        viewHolder.a(R.id.sharedByProfileImageView,new PostOwnerProfileClickListener(this,model));
        viewHolder.a(R.id.sharedByNameTextView,new PostOwnerProfileTapListener(this,model));
        viewHolder.a(R.id.nameTextView,new OtherProfileOpenClickListener(this,model));
        viewHolder.a(R.id.shareImageView,new SharePostClickListener5(this,model));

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
        // Must follow setText, since links are found in the current text.
        Linkify.addLinks(detailTextView,Linkify.ALL);

        viewHolder.f(R.id.numberOfLikesTextView,model.getNumberOfLikes()+"");
        viewHolder.f(R.id.commentTextView,model.getNumberOfComments()+"");

        viewHolder.d(R.id.likeImageView,  model.isLiked()? R.drawable.paw_yellow_filled: R.drawable.paw_yellow);
        viewHolder.a(R.id.likeImageView,new LikeClickListener2(this,model,viewHolder));

        viewHolder.d(R.id.bookmarkImageView, model.isBookmarked()? R.drawable.bookmark: R.drawable.bookmark_add);
        viewHolder.a(R.id.bookmarkImageView,new BookmarkToggleListener3(this,model,viewHolder));

        CircleImageView profileImageView=(CircleImageView) viewHolder.b(R.id.profileImageView);
        b.d.a.b_2.g(activity).g(model.getProfileImageURL()).H(profileImageView);

        ImageView postImageView=(ImageView) viewHolder.b(R.id.postImageView);
        b.d.a.b_2.g(activity).g(model.getFileURL()).H(postImageView);

        viewHolder.a(R.id.commentImageView,new ImageLikeClickListener(this,model));
        viewHolder.a(R.id.commentTextView,new OtherProfileLikeClickListener(this,model));

    }
}
