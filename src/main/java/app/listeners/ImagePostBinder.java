/*
 * Binds one image post row of the home feed from an ImagePostsModel. It fills the author, date,
 * text, counts and like and bookmark icons, loads the post image and the author picture with
 * Glide, and gives each tappable view its own click listener built from this binder and the item.
 * While the HomeFragment2 share, like, comment, report and bookmark image fields are null, this
 * row fills them, and the fragment's onboarding tour later points at those views. A repost header
 * shows only when the item has a sharer name.
 */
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

public class ImagePostBinder implements SlimInjector<ImagePostsModel> {

    /**
     * Owning fragment. It supplies the Activity for Glide, the resources and highlightText, and it
     * receives the captured action views.
     */
    public final HomeFragment2 fragment;

    public ImagePostBinder(HomeFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInject(ImagePostsModel item, IViewInjector holder) {
        ImagePreviewClickListener previewClickListener = new ImagePreviewClickListener(this, item);
        DefaultViewInjector baseViewHolder = (DefaultViewInjector) holder;
        // A tap on the post image goes to the preview listener, registered first.
        baseViewHolder.clicked(R.id.postImageView, previewClickListener);
        // Each field is set only while still null, so the first row bound by any of the four post
        // binders supplies it. The view belongs to a recycled row and may later show another post.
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
        // A non-null sharer name marks a repost. The else branch hides the header so a recycled
        // row does not keep one from an earlier post.
        if (item.getSharedByName() != null) {
            baseViewHolder.visible(R.id.sharedByLayout);
            Glide.with(fragment.getActivity()).load(item.getSharedByImageURL()).into((CircleImageView) baseViewHolder.findViewById(R.id.sharedByProfileImageView));

            ((TextView) baseViewHolder.findViewById(R.id.sharedByNameTextView)).setText(fragment.highlightText(item.getSharedByName() + " Reposted", "Reposted", fragment.getResources().getColor(R.color.grayTextColor)));
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            calendar.setTimeInMillis(item.getSharedByTimeStamp());
            // Builds the repost time as day, space, short month, comma, space, year (dd MMM, yyyy)
            // in the default locale and time zone.
            baseViewHolder.text(R.id.sharedByDateTextView, AppHelpers.concatFiveStrings(DateFormat.format("dd", calendar).toString(), " ", DateFormat.format("MMM", calendar).toString(), ", ", DateFormat.format("yyyy", calendar).toString()));
        } else
            baseViewHolder.gone(R.id.sharedByLayout);


        baseViewHolder.clicked(R.id.reportPostImageView, new ImagePostClickListener(this, item));
        baseViewHolder.clicked(R.id.sharedByProfileImageView, new ImagePostProfileClickListener(this, item));
        baseViewHolder.clicked(R.id.sharedByNameTextView, new FragmentOpenProfileClickListener(this, item));
        baseViewHolder.clicked(R.id.profileImageView, new FragmentProfileClickListener(this, item));
        baseViewHolder.clicked(R.id.nameTextView, new FragmentProfileNavListener(this, item));
        // In this binder the share listener is attached together with the profile listeners,
        // before the date and text are bound.
        baseViewHolder.clicked(R.id.shareImageView, new HomeImageShareClickListener(this, item));
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeInMillis(item.getTimeStamp());
        String day = DateFormat.format("dd", calendar).toString();
        String month = DateFormat.format("MMM", calendar).toString();
        String year = DateFormat.format("yyyy", calendar).toString();
        baseViewHolder.text(R.id.nameTextView, item.getName());
        // Same dd MMM, yyyy shape as the repost date, built by appending month, separator and year
        // to a builder that already holds the day and a space.
        baseViewHolder.text(R.id.dateTextView, AppHelpers.appendThreeStrings(new StringBuilder().append(day).append(" "), month, ", ", year));
        TextView detailTextView = (TextView) baseViewHolder.findViewById(R.id.detailTextView);
        detailTextView.setText(item.getDetail());
        // Linkify scans the text already set, so it must follow setText. ALL covers web, email and
        // phone patterns, among others.
        Linkify.addLinks(detailTextView, Linkify.ALL);
        // "" + turns each count into a string so it is bound as text.
        baseViewHolder.text(R.id.numberOfLikesTextView, "" + item.getNumberOfLikes());
        baseViewHolder.text(R.id.commentTextView, "" + item.getNumberOfComments());
        // The like icon follows the liked flag on every bind, so a recycled row never shows the
        // previous post's state.
        baseViewHolder.image(R.id.likeImageView, item.isLiked() ? R.drawable.paw_yellow_filled : R.drawable.paw_yellow);
        baseViewHolder.clicked(R.id.likeImageView, new HomeImageLikeClickListener(this, item));
        baseViewHolder.image(R.id.bookmarkImageView, item.isBookmarked() ? R.drawable.bookmark : R.drawable.bookmark_add);

        // Only the bookmark listener also receives the holder.
        baseViewHolder.clicked(R.id.bookmarkImageView, new HomeImageBookmarkClickListener(this, item, baseViewHolder));
        CircleImageView circleImageView = (CircleImageView) baseViewHolder.findViewById(R.id.profileImageView);
        // Both Glide loads use the fragment's Activity, which must be non-null while rows bind.
        Glide.with(fragment.getActivity()).load(item.getProfileImageURL()).into(circleImageView);
        ImageView imageView = (ImageView) baseViewHolder.findViewById(R.id.postImageView);
        Glide.with(fragment.getActivity()).load(item.getFileURL()).into(imageView);
        // The comment icon and the comment count get separate listener classes.
        baseViewHolder.clicked(R.id.commentImageView, new HomeImageCommentIconClickListener(this, item));
        baseViewHolder.clicked(R.id.commentTextView, new HomeImageCommentCountClickListener(this, item));
    }
}
