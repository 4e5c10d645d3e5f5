/*
 * Binds one GIF post row of the home feed from a GIFPostsModel. It fills the author, date, text,
 * counts and like and bookmark icons, loads the GIF and the author picture with Glide, and gives
 * each tappable view its own click listener built from this binder and the item. It also writes
 * into the shared HomeFragment2: while the fragment's share, like, comment, report and bookmark
 * image fields are null, this row fills them, and the onboarding tour later points at those views.
 * A repost header shows only when the item has a sharer name.
 */
package app.listeners;

import com.bumptech.glide.Glide;
import android.text.format.DateFormat;
import android.text.util.Linkify;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.helpers.AppHelpers;

import com.solravex.GIFPostsModel;
import com.solravex.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;
import java.util.Locale;

import pl.droidsonroids.gif.GifImageView;

import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.DefaultViewInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

public class GifPostBinder implements SlimInjector<GIFPostsModel> {

    /**
     * Owning fragment. It supplies the Activity for Glide, the resources and highlightText, and it
     * receives the action views captured below.
     */
    public final HomeFragment2 fragment;

    public GifPostBinder(HomeFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInject(GIFPostsModel item, IViewInjector holder) {
        // A tap on the GIF itself goes to this listener, registered before anything else is bound.
        GifImageLoadListener gifImageLoadListener = new GifImageLoadListener(this, item);
        DefaultViewInjector baseViewHolder = (DefaultViewInjector) holder;
        baseViewHolder.clicked(R.id.postGifImageView, gifImageLoadListener);
        // Each anchor field is set only while still null, so across all four post binders the
        // first row bound supplies it and later rows leave it alone. The held view belongs to a
        // recycled row, so it may later show another post.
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
        // A non-null sharer name marks a repost. The else branch hides the header again so that a
        // recycled row that last showed a repost does not keep it.
        if (item.getSharedByName() != null) {
            baseViewHolder.visible(R.id.sharedByLayout);
            Glide.with(fragment.getActivity()).load(item.getSharedByImageURL()).into((CircleImageView) baseViewHolder.findViewById(R.id.sharedByProfileImageView));
            ((TextView) baseViewHolder.findViewById(R.id.sharedByNameTextView)).setText(fragment.highlightText(item.getSharedByName() + " Reposted", "Reposted", fragment.getResources().getColor(R.color.grayTextColor)));
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            calendar.setTimeInMillis(item.getSharedByTimeStamp());
            // Builds the repost time as day, space, short month name, comma, space, year (pattern
            // dd MMM, yyyy) in the default locale and time zone.
            baseViewHolder.text(R.id.sharedByDateTextView, AppHelpers.concatFiveStrings(DateFormat.format("dd", calendar).toString(), " ", DateFormat.format("MMM", calendar).toString(), ", ", DateFormat.format("yyyy", calendar).toString()));
        } else {
            baseViewHolder.gone(R.id.sharedByLayout);
        }
        baseViewHolder.clicked(R.id.reportPostImageView, new GifProfileClickListener(this, item));
        baseViewHolder.clicked(R.id.sharedByProfileImageView, new GifOwnerProfileClickListener(this, item));
        baseViewHolder.clicked(R.id.sharedByNameTextView, new SharedProfileOpenClick(this, item));
        baseViewHolder.clicked(R.id.profileImageView, new SharedProfileNavigationClick(this, item));
        baseViewHolder.clicked(R.id.nameTextView, new SharedProfileOpenClick(this, item));
        // The post's own timestamp uses the same three-part format as the repost date. Here it is
        // assembled by appendThreeStrings on a builder that already holds the day and a space.
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeInMillis(item.getTimeStamp());
        String day = DateFormat.format("dd", calendar).toString();
        String month = DateFormat.format("MMM", calendar).toString();
        String year = DateFormat.format("yyyy", calendar).toString();
        baseViewHolder.text(R.id.nameTextView, item.getName());
        baseViewHolder.text(R.id.dateTextView, AppHelpers.appendThreeStrings(new StringBuilder().append(day).append(" "), month, ", ", year));
        TextView detailTextView = (TextView) baseViewHolder.findViewById(R.id.detailTextView);
        detailTextView.setText(item.getDetail());
        // Linkify runs after setText because it scans the text already in the view. ALL marks web,
        // email and phone patterns, among others.
        Linkify.addLinks(detailTextView, Linkify.ALL);
        // Both counts are turned into strings with "" + so they are bound as text.
        baseViewHolder.text(R.id.numberOfLikesTextView, "" + item.getNumberOfLikes());
        baseViewHolder.text(R.id.commentTextView, "" + item.getNumberOfComments());
        // The icon follows the liked flag on every bind, so a recycled row never keeps the
        // previous post's state.
        baseViewHolder.image(R.id.likeImageView, item.isLiked() ? R.drawable.paw_yellow_filled : R.drawable.paw_yellow);
        baseViewHolder.clicked(R.id.likeImageView, new LikePostListener(this, item));
        baseViewHolder.image(R.id.bookmarkImageView, item.isBookmarked() ? R.drawable.bookmark : R.drawable.bookmark_add);
        // Unlike the other listeners, the bookmark listener also receives the holder.
        baseViewHolder.clicked(R.id.bookmarkImageView, new GifBookmarkClickListener(this, item, baseViewHolder));
        GifImageView gifImageView = (GifImageView) baseViewHolder.findViewById(R.id.postGifImageView);
        // Both Glide loads are tied to the fragment's Activity, so getActivity() must be non-null
        // while rows bind.
        Glide.with(fragment.getActivity()).load(item.getFileURL()).into(gifImageView);
        ImageView imageView = (ImageView) baseViewHolder.findViewById(R.id.profileImageView);
        Glide.with(fragment.getActivity()).load(item.getProfileImageURL()).into(imageView);

        baseViewHolder.clicked(R.id.commentImageView, new HomeGifCommentsClickListener(this, item));
        baseViewHolder.clicked(R.id.commentTextView, new GifPostClickListener(this, item));
        baseViewHolder.clicked(R.id.shareImageView, new PostShareListener(this, item));
    }
}
