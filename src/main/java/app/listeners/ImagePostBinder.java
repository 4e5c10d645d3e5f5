package app.listeners;

import com.bumptech.glide.Glide;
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

import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.DefaultViewInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

/**
 * Binds an image post row. Recycled rows are fully reset here, including hiding the shared-by
 * strip when the post is not a repost.
 */
public class ImagePostBinder implements SlimInjector<ImagePostsModel> {

    public final HomeFragment2 fragment;

    public ImagePostBinder(HomeFragment2 HomeFragment2) {
        this.fragment = HomeFragment2;
    }

    @Override
    public void onInject(ImagePostsModel item, IViewInjector holder) {
        ImagePostsModel item2 = (ImagePostsModel) item;

        // Tapping the image opens its preview through ImagePreviewClickListener.
        ImagePreviewClickListener previewClickListener = new ImagePreviewClickListener(this, item2);
        DefaultViewInjector baseViewHolder = (DefaultViewInjector) holder;
        baseViewHolder.clicked(R.id.postImageView, previewClickListener);
        // The first bound row of any type fixes the tour's target icons. They are kept after that
        // row is recycled.
        if (this.fragment.shareImage == null)
            this.fragment.shareImage = (ImageView) baseViewHolder.findViewById(R.id.shareImageView);
        if (this.fragment.likeImage == null)
            this.fragment.likeImage = (ImageView) baseViewHolder.findViewById(R.id.likeImageView);
        if (this.fragment.commentImage == null)
            this.fragment.commentImage = (ImageView) baseViewHolder.findViewById(R.id.commentImageView);
        if (this.fragment.reportPostImage == null)
            fragment.reportPostImage = (ImageView) baseViewHolder.findViewById(R.id.reportPostImageView);
        if (this.fragment.bookmarkImage == null)
            fragment.bookmarkImage = (ImageView) baseViewHolder.findViewById(R.id.bookmarkImageView);
        // A non-null sharedByName marks a repost. Its date comes from getSharedByTimeStamp,
        // separate from the post date.
        if (item2.getSharedByName() != null) {
            baseViewHolder.visible(R.id.sharedByLayout);
            Glide.with(fragment.getActivity()).load(item2.getSharedByImageURL()).into((CircleImageView) baseViewHolder.findViewById(R.id.sharedByProfileImageView));

            ((TextView) baseViewHolder.findViewById(R.id.sharedByNameTextView)).setText(fragment.highlightText(item2.getSharedByName() + " Reposted", "Reposted", fragment.getResources().getColor(R.color.grayTextColor)));
            Calendar instance = Calendar.getInstance(Locale.getDefault());
            instance.setTimeInMillis(item2.getSharedByTimeStamp());
            baseViewHolder.text(R.id.sharedByDateTextView, AppHelpers.concatFiveStrings(DateFormat.format("dd", instance).toString(), " ", DateFormat.format("MMM", instance).toString(), ", ", DateFormat.format("yyyy", instance).toString()));
        } else
            baseViewHolder.gone(R.id.sharedByLayout);


        baseViewHolder.clicked(R.id.reportPostImageView, new ImagePostClickListener(this, item2));
        baseViewHolder.clicked(R.id.sharedByProfileImageView, new ImagePostProfileClickListener(this, item2));
        baseViewHolder.clicked(R.id.sharedByNameTextView, new FragmentOpenProfileClickListener(this, item2));
        baseViewHolder.clicked(R.id.profileImageView, new FragmentProfileClickListener(this, item2));
        baseViewHolder.clicked(R.id.nameTextView, new FragmentProfileNavListener(this, item2));
        // Unlike the other binders, the share click is set before the date and counts rather than
        // at the end. The order has no effect on the result.
        baseViewHolder.clicked(R.id.shareImageView, new SharePostClickListener6(this, item2));
        Calendar instance2 = Calendar.getInstance(Locale.getDefault());
        instance2.setTimeInMillis(item2.getTimeStamp());
        String day = DateFormat.format("dd", instance2).toString();
        String month = DateFormat.format("MMM", instance2).toString();
        String year = DateFormat.format("yyyy", instance2).toString();
        baseViewHolder.text(R.id.nameTextView, item2.getName());
        // Produces a date such as "05 Mar, 2021" in the device locale and time zone.
        baseViewHolder.text(R.id.dateTextView, AppHelpers.appendThreeStrings(new StringBuilder().append(day).append(" "), month, ", ", year));
        TextView detailTextView = (TextView) baseViewHolder.findViewById(R.id.detailTextView);
        detailTextView.setText(item2.getDetail());
        // 15 enables all Linkify kinds: web, email, phone and map.
        Linkify.addLinks(detailTextView, 15);
        baseViewHolder.text(R.id.numberOfLikesTextView, "" + item2.getNumberOfLikes());
        baseViewHolder.text(R.id.commentTextView, "" + item2.getNumberOfComments());
        baseViewHolder.image(R.id.likeImageView, item2.isLiked() ? R.drawable.paw_yellow_filled : R.drawable.paw_yellow);
        baseViewHolder.clicked(R.id.likeImageView, new PostLikeClickListener3(this, item2));
        baseViewHolder.image(R.id.bookmarkImageView, item2.isBookmarked() ? R.drawable.bookmark : R.drawable.bookmark_add);

        baseViewHolder.clicked(R.id.bookmarkImageView, new BookmarkClickListener3(this, item2, baseViewHolder));
        CircleImageView circleImageView = (CircleImageView) baseViewHolder.findViewById(R.id.profileImageView);
        Glide.with(fragment.getActivity()).load(item2.getProfileImageURL()).into(circleImageView);
        ImageView imageView = (ImageView) baseViewHolder.findViewById(R.id.postImageView);
        Glide.with(fragment.getActivity()).load(item2.getFileURL()).into(imageView);
        baseViewHolder.clicked(R.id.commentImageView, new ImageLikeClickListener2(this, item2));
        baseViewHolder.clicked(R.id.commentTextView, new ImageLikeClickListener3(this, item2));
    }
}
