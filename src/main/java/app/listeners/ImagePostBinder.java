package app.listeners;

import android.text.format.DateFormat;
import android.text.util.Linkify;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.helpers.AppHelpers;

import com.solravex.ImagePostsModel;
import com.solravex.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;
import java.util.Locale;

import v.a.a.a.c;
import v.a.a.a.f.a;
import v.a.a.a.f.b_2;

/**
 * Binds an image post row. Recycled rows are fully reset here, including hiding the shared-by
 * strip when the post is not a repost.
 */
public class ImagePostBinder implements c {

    public final HomeFragment2 fragment;

    public ImagePostBinder(HomeFragment2 HomeFragment) {
        this.fragment = HomeFragment;
    }

    @Override
    public void a(Object item, b_2 holder) {
        ImagePostsModel item2 = (ImagePostsModel) item;

        // Tapping the image opens its preview through ImagePreviewClickListener.
        ImagePreviewClickListener previewClickListener = new ImagePreviewClickListener(this, item2);
        a baseViewHolder = (a) holder;
        baseViewHolder.a(R.id.postImageView, previewClickListener);
        // The first bound row of any type fixes the tour's target icons. They are kept after that
        // row is recycled.
        if (this.fragment.shareImage == null)
            this.fragment.shareImage = (ImageView) baseViewHolder.b(R.id.shareImageView);
        if (this.fragment.likeImage == null)
            this.fragment.likeImage = (ImageView) baseViewHolder.b(R.id.likeImageView);
        if (this.fragment.commentImage == null)
            this.fragment.commentImage = (ImageView) baseViewHolder.b(R.id.commentImageView);
        if (this.fragment.reportPostImage == null)
            fragment.reportPostImage = (ImageView) baseViewHolder.b(R.id.reportPostImageView);
        if (this.fragment.bookmarkImage == null)
            fragment.bookmarkImage = (ImageView) baseViewHolder.b(R.id.bookmarkImageView);
        // A non-null sharedByName marks a repost. Its date comes from getSharedByTimeStamp,
        // separate from the post date.
        if (item2.getSharedByName() != null) {
            baseViewHolder.g(R.id.sharedByLayout);
            b.d.a.b_2.g(fragment.getActivity()).g(item2.getSharedByImageURL()).H((CircleImageView) baseViewHolder.b(R.id.sharedByProfileImageView));

            ((TextView) baseViewHolder.b(R.id.sharedByNameTextView)).setText(fragment.highlightText(item2.getSharedByName() + " Reposted", "Reposted", fragment.getResources().getColor(R.color.grayTextColor)));
            Calendar instance = Calendar.getInstance(Locale.getDefault());
            instance.setTimeInMillis(item2.getSharedByTimeStamp());
            baseViewHolder.f(R.id.sharedByDateTextView, AppHelpers.concatFiveStrings(DateFormat.format("dd", instance).toString(), " ", DateFormat.format("MMM", instance).toString(), ", ", DateFormat.format("yyyy", instance).toString()));
        } else
            baseViewHolder.c(R.id.sharedByLayout);


        baseViewHolder.a(R.id.reportPostImageView, new ImagePostClickListener(this, item2));
        baseViewHolder.a(R.id.sharedByProfileImageView, new ImagePostProfileClickListener(this, item2));
        baseViewHolder.a(R.id.sharedByNameTextView, new FragmentOpenProfileClickListener(this, item2));
        baseViewHolder.a(R.id.profileImageView, new FragmentProfileClickListener(this, item2));
        baseViewHolder.a(R.id.nameTextView, new FragmentProfileNavListener(this, item2));
        // Unlike the other binders, the share click is set before the date and counts rather than
        // at the end. The order has no effect on the result.
        baseViewHolder.a(R.id.shareImageView, new SharePostClickListener6(this, item2));
        Calendar instance2 = Calendar.getInstance(Locale.getDefault());
        instance2.setTimeInMillis(item2.getTimeStamp());
        String day = DateFormat.format("dd", instance2).toString();
        String month = DateFormat.format("MMM", instance2).toString();
        String year = DateFormat.format("yyyy", instance2).toString();
        baseViewHolder.f(R.id.nameTextView, item2.getName());
        // Produces a date such as "05 Mar, 2021" in the device locale and time zone.
        baseViewHolder.f(R.id.dateTextView, AppHelpers.appendThreeStrings(new StringBuilder().append(day).append(" "), month, ", ", year));
        TextView detailTextView = (TextView) baseViewHolder.b(R.id.detailTextView);
        detailTextView.setText(item2.getDetail());
        // 15 enables all Linkify kinds: web, email, phone and map.
        Linkify.addLinks(detailTextView, 15);
        baseViewHolder.f(R.id.numberOfLikesTextView, "" + item2.getNumberOfLikes());
        baseViewHolder.f(R.id.commentTextView, "" + item2.getNumberOfComments());
        baseViewHolder.d(R.id.likeImageView, item2.isLiked() ? R.drawable.paw_yellow_filled : R.drawable.paw_yellow);
        baseViewHolder.a(R.id.likeImageView, new PostLikeClickListener3(this, item2));
        baseViewHolder.d(R.id.bookmarkImageView, item2.isBookmarked() ? R.drawable.bookmark : R.drawable.bookmark_add);

        baseViewHolder.a(R.id.bookmarkImageView, new BookmarkClickListener3(this, item2, baseViewHolder));
        CircleImageView circleImageView = (CircleImageView) baseViewHolder.b(R.id.profileImageView);
        b.d.a.b_2.g(fragment.getActivity()).g(item2.getProfileImageURL()).H(circleImageView);
        ImageView imageView = (ImageView) baseViewHolder.b(R.id.postImageView);
        b.d.a.b_2.g(fragment.getActivity()).g(item2.getFileURL()).H(imageView);
        baseViewHolder.a(R.id.commentImageView, new ImageLikeClickListener2(this, item2));
        baseViewHolder.a(R.id.commentTextView, new ImageLikeClickListener3(this, item2));
    }
}
