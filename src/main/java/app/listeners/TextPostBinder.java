/*
 * Binds one text-only post row of the home feed from a TextPostsModel. It fills the author, date,
 * text, counts and like and bookmark icons, loads the author picture with Glide, and gives each
 * tappable view a click listener built from this binder and the item. While the HomeFragment2
 * share, like, comment, report and bookmark image fields are null, this row fills them, and the
 * fragment's onboarding tour later points at those views. A repost header shows only when the item
 * has a sharer name.
 */
package app.listeners;

import com.bumptech.glide.Glide;
import android.text.format.DateFormat;
import android.text.util.Linkify;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.helpers.AppHelpers;

import com.solravex.R;
import com.solravex.TextPostsModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;
import java.util.Locale;

import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.DefaultViewInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

public class TextPostBinder implements SlimInjector<TextPostsModel> {

    /**
     * Owning fragment. It supplies the Activity for Glide, the resources and highlightText, and it
     * receives the captured action views.
     */
    public final HomeFragment2 fragment;

    public TextPostBinder(HomeFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInject(TextPostsModel item, IViewInjector holder) {
        // Only a null field is filled, so the first row bound by any of the four post binders
        // supplies each anchor. Rows are recycled, so the held view may later show another post.
        if (this.fragment.shareImage == null)
            this.fragment.shareImage = (ImageView) ((DefaultViewInjector) holder).findViewById(R.id.shareImageView);
        if (this.fragment.likeImage == null)
            this.fragment.likeImage = (ImageView) ((DefaultViewInjector) holder).findViewById(R.id.likeImageView);
        if (this.fragment.commentImage == null)
            this.fragment.commentImage = (ImageView) ((DefaultViewInjector) holder).findViewById(R.id.commentImageView);
        if (this.fragment.reportPostImage == null)
            fragment.reportPostImage = (ImageView) ((DefaultViewInjector) holder).findViewById(R.id.reportPostImageView);
        if (this.fragment.bookmarkImage == null)
            fragment.bookmarkImage = (ImageView) ((DefaultViewInjector) holder).findViewById(R.id.bookmarkImageView);
        // A non-null sharer name marks a repost. Otherwise the header is hidden so a recycled row
        // does not keep one from an earlier post.
        if (item.getSharedByName() != null) {
            DefaultViewInjector baseViewHolder = (DefaultViewInjector) holder;
            baseViewHolder.visible(R.id.sharedByLayout);
            Glide.with(fragment.getActivity()).load(item.getSharedByImageURL()).into((CircleImageView) baseViewHolder.findViewById(R.id.sharedByProfileImageView));

            ((TextView) baseViewHolder.findViewById(R.id.sharedByNameTextView)).setText(fragment.highlightText(item.getSharedByName() + " Reposted", "Reposted", fragment.getResources().getColor(R.color.grayTextColor)));
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            calendar.setTimeInMillis(item.getSharedByTimeStamp());
            // The repost time is formatted as dd MMM, yyyy in the default locale and time zone.
            baseViewHolder.text(R.id.sharedByDateTextView, AppHelpers.concatFiveStrings(DateFormat.format("dd", calendar).toString(), " ", DateFormat.format("MMM", calendar).toString(), ", ", DateFormat.format("yyyy", calendar).toString()));
        } else
            ((DefaultViewInjector) holder).gone(R.id.sharedByLayout);

        // The report icon's listener is created first and reuses the holder cast made just below.
        PostSelectListener postSelectListener = new PostSelectListener(this, item);
        DefaultViewInjector baseViewHolder = (DefaultViewInjector) holder;
        baseViewHolder.clicked(R.id.reportPostImageView, postSelectListener);
        baseViewHolder.clicked(R.id.sharedByProfileImageView, new TextPostFragmentClickListener(this, item));
        baseViewHolder.clicked(R.id.sharedByNameTextView, new FragmentPostClickListener(this, item));
        // The avatar and the name get separate instances of the same listener class.
        baseViewHolder.clicked(R.id.profileImageView, new HomeTextProfileClickListener(this, item));
        baseViewHolder.clicked(R.id.nameTextView, new HomeTextProfileClickListener(this, item));
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeInMillis(item.getTimeStamp());
        String day = DateFormat.format("dd", calendar).toString();
        String month = DateFormat.format("MMM", calendar).toString();
        String year = DateFormat.format("yyyy", calendar).toString();
        baseViewHolder.text(R.id.nameTextView, item.getName());
        // The post date takes the same dd MMM, yyyy shape, built by appending month, separator and
        // year to a builder that already holds the day and a space.
        baseViewHolder.text(R.id.dateTextView, AppHelpers.appendThreeStrings(new StringBuilder().append(day).append(" "), month, ", ", year));
        TextView detailTextView = (TextView) baseViewHolder.findViewById(R.id.detailTextView);
        detailTextView.setText(item.getDetail());
        // Linkify must follow setText because it scans the view's current text. ALL covers web,
        // email and phone patterns, among others.
        Linkify.addLinks(detailTextView, Linkify.ALL);
        // "" + converts each count to a string so it is bound as text.
        baseViewHolder.text(R.id.numberOfLikesTextView, "" + item.getNumberOfLikes());
        baseViewHolder.text(R.id.commentTextView, "" + item.getNumberOfComments());
        // The like icon follows the liked flag on every bind, so a recycled row never shows the
        // last post's state.
        baseViewHolder.image(R.id.likeImageView, item.isLiked() ? R.drawable.paw_yellow_filled : R.drawable.paw_yellow);
        baseViewHolder.clicked(R.id.likeImageView, new HomeTextLikeClickListener(this, item));

        baseViewHolder.image(R.id.bookmarkImageView, item.isBookmarked() ? R.drawable.bookmark : R.drawable.bookmark_add);
        // The bookmark listener is the only one also given the holder.
        baseViewHolder.clicked(R.id.bookmarkImageView, new TextBookmarkListener(this, item, baseViewHolder));
        CircleImageView circleImageView = (CircleImageView) baseViewHolder.findViewById(R.id.profileImageView);
        // Glide is tied to the fragment's Activity, which must be non-null while rows bind.
        Glide.with(fragment.getActivity()).load(item.getProfileImageURL()).into(circleImageView);
        // The comment icon and the comment count each get a new instance of the same listener
        // class.
        baseViewHolder.clicked(R.id.commentImageView, new TextLikeClickListener(this, item));
        baseViewHolder.clicked(R.id.commentTextView, new TextLikeClickListener(this, item));
        baseViewHolder.clicked(R.id.shareImageView, new ShareTextPostListener(this, item));
    }
}
