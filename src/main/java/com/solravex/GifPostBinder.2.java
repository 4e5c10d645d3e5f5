package com.solravex;

import android.text.format.DateFormat;
import android.text.util.Linkify;
import android.widget.ImageView;
import android.widget.TextView;

import app.listeners.BookmarkToggleListener;
import app.listeners.GifImageClickListener;
import app.listeners.GifLikeClickListener3;
import app.listeners.GifOtherProfileClickListener;
import app.listeners.OtherProfileClickListener;
import app.listeners.OtherProfileClickListener3;
import app.listeners.OtherProfileGifLikeListener;
import app.listeners.OtherProfileOpenListener;
import app.listeners.PostLikeClickListener2;
import app.listeners.PostNavigationListener;
import app.listeners.SharePostClickListener8;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;
import java.util.Locale;

import pl.droidsonroids.gif.GifImageView;

import v.a.a.a.c;
import v.a.a.a.f.a;
import v.a.a.a.f.b_2;

import app.util.helpers.AppHelpers;

/**
 * Binds a GIF post row. Click listeners are set on every bind, so recycled rows never keep a
 * previous post's handlers.
 */
public class GifPostBinder implements c {

    public final OtherProfileActivity activity;

    public GifPostBinder(OtherProfileActivity activity){
        this.activity=activity;
    }

    @Override
    public void a(Object item, b_2 binder) {
        GIFPostsModel model = (GIFPostsModel) item;
        final GifImageClickListener gifImageClickListener=new GifImageClickListener(this,model);
        a viewHolder = (a) binder;

        viewHolder.a(R.id.postGifImageView,gifImageClickListener);
        // A non-null sharedByName marks a repost and shows the banner. Otherwise the banner is
        // hidden, so a recycled row does not show a stale one.
        if (model.getSharedByName()!=null){
            viewHolder.g(R.id.sharedByLayout);
            CircleImageView sharedByProfileImageView=(CircleImageView) viewHolder.b(R.id.sharedByProfileImageView);
            b.d.a.b_2.g(activity).g(model.getSharedByImageURL()).H(sharedByProfileImageView);
            TextView sharedByNameTextView = (TextView) viewHolder.b(R.id.sharedByNameTextView);
            sharedByNameTextView.setText(activity.highlightText(model.getSharedByName()+" Reposted","Reposted",activity.getResources().getColor(R.color.grayTextColor)));
            Calendar cal = Calendar.getInstance(Locale.getDefault());
            // The repost banner uses the share time; the main date below uses the post's own
            // timestamp.
            cal.setTimeInMillis(model.getSharedByTimeStamp());
            String date = DateFormat.format("dd", cal).toString();
            String monthString  = DateFormat.format("MMM", cal).toString();
            String yearString  = DateFormat.format("yyyy", cal).toString();
            viewHolder.f(R.id.sharedByDateTextView, AppHelpers.concatFiveStrings(date, " ", monthString, ", ", yearString));
        }else {
            viewHolder.c(R.id.sharedByLayout);
        }

        viewHolder.a(R.id.profileImageView,new PostNavigationListener(this,model));
        viewHolder.a(R.id.reportPostImageView,new OtherProfileClickListener3(this,model));
        viewHolder.a(R.id.sharedByProfileImageView,new OtherProfileOpenListener(this,model));
        viewHolder.a(R.id.sharedByNameTextView,new GifOtherProfileClickListener(this,model));
        viewHolder.a(R.id.nameTextView,new OtherProfileClickListener(this,model));

        Calendar cal = Calendar.getInstance(Locale.getDefault());
        cal.setTimeInMillis(model.getTimeStamp());
        String date = DateFormat.format("dd", cal).toString();
        String monthString  = DateFormat.format("MMM", cal).toString();
        String yearString  = DateFormat.format("yyyy", cal).toString();

        viewHolder.f(R.id.nameTextView,model.getName());
        // Gives "dd MMM, yyyy", for example "05 Mar, 2021", matching the banner format made by the
        // other helper.
        viewHolder.f(R.id.dateTextView, AppHelpers.appendThreeStrings(new StringBuilder().append(date).append(" "), monthString, ", ", yearString));

        TextView detailTextView=(TextView) viewHolder.b(R.id.detailTextView);
        detailTextView.setText(model.getDetail());
        // Linkify runs after setText, because it scans the text currently set.
        Linkify.addLinks(detailTextView,Linkify.ALL);

        viewHolder.f(R.id.numberOfLikesTextView,model.getNumberOfLikes()+"");
        viewHolder.f(R.id.commentTextView,model.getNumberOfComments()+"");

        viewHolder.d(R.id.likeImageView,  model.isLiked()? R.drawable.paw_yellow_filled: R.drawable.paw_yellow);
        viewHolder.a(R.id.likeImageView,new PostLikeClickListener2(this,model,viewHolder));

        viewHolder.d(R.id.bookmarkImageView, model.isBookmarked()? R.drawable.bookmark: R.drawable.bookmark_add);
        viewHolder.a(R.id.bookmarkImageView,new BookmarkToggleListener(this,model,viewHolder));

        GifImageView gifImageView=(GifImageView) viewHolder.b(R.id.postGifImageView);
        b.d.a.b_2.g(activity).g(model.getFileURL()).H(gifImageView);

        ImageView profileImageView=(ImageView) viewHolder.b(R.id.profileImageView);
        b.d.a.b_2.g(activity).g(model.getProfileImageURL()).H(profileImageView);


        viewHolder.a(R.id.commentImageView,new OtherProfileGifLikeListener(this,model));
        viewHolder.a(R.id.commentTextView,new GifLikeClickListener3(this,model));
        viewHolder.a(R.id.shareImageView,new SharePostClickListener8(this,model));

    }
}
