package app.listeners;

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

import v.a.a.a.c;
import v.a.a.a.f.a;
import v.a.a.a.f.b_2;

/**
 * Binds a text post row. There is no media view; all other fields are reset on each bind because
 * rows are recycled.
 */
public class TextPostBinder implements c {

    public final HomeFragment2 fragment;

    public TextPostBinder(HomeFragment2 HomeFragment) {
        this.fragment = HomeFragment;
    }

    @Override
    public void a(Object item, b_2 holder) {
        TextPostsModel item2 = (TextPostsModel) item;
        // The first bound row of any type supplies the tour's target icons. A null check keeps the
        // earliest ones, even after recycling.
        if (this.fragment.shareImage == null)
            this.fragment.shareImage = (ImageView) ((a) holder).b(R.id.shareImageView);
        if (this.fragment.likeImage == null)
            this.fragment.likeImage = (ImageView) ((a) holder).b(R.id.likeImageView);
        if (this.fragment.commentImage == null)
            this.fragment.commentImage = (ImageView) ((a) holder).b(R.id.commentImageView);
        if (this.fragment.reportPostImage == null)
            fragment.reportPostImage = (ImageView) ((a) holder).b(R.id.reportPostImageView);
        if (this.fragment.bookmarkImage == null)
            fragment.bookmarkImage = (ImageView) ((a) holder).b(R.id.bookmarkImageView);
        // A non-null sharedByName means a repost. The strip gets the reposter's image, the
        // highlighted "Reposted" label and the repost date.
        if (item2.getSharedByName() != null) {
            a baseViewHolder = (a) holder;
            baseViewHolder.g(R.id.sharedByLayout);
            b.d.a.b_2.g(fragment.getActivity()).g(item2.getSharedByImageURL()).H((CircleImageView) baseViewHolder.b(R.id.sharedByProfileImageView));

            ((TextView) baseViewHolder.b(R.id.sharedByNameTextView)).setText(fragment.highlightText(item2.getSharedByName() + " Reposted", "Reposted", fragment.getResources().getColor(R.color.grayTextColor)));
            Calendar instance = Calendar.getInstance(Locale.getDefault());
            instance.setTimeInMillis(item2.getSharedByTimeStamp());
            // The repost date comes from the shared-by timestamp, formatted like "05 Mar, 2021".
            baseViewHolder.f(R.id.sharedByDateTextView, AppHelpers.concatFiveStrings(DateFormat.format("dd", instance).toString(), " ", DateFormat.format("MMM", instance).toString(), ", ", DateFormat.format("yyyy", instance).toString()));
        } else
            ((a) holder).c(R.id.sharedByLayout);

        // Tapping the report icon runs PostSelectListener with this post.
        PostSelectListener postSelectListener = new PostSelectListener(this, item2);
        a baseViewHolder = (a) holder;
        baseViewHolder.a(R.id.reportPostImageView, postSelectListener);
        baseViewHolder.a(R.id.sharedByProfileImageView, new TextPostFragmentClickListener(this, item2));
        baseViewHolder.a(R.id.sharedByNameTextView, new FragmentPostClickListener(this, item2));
        baseViewHolder.a(R.id.profileImageView, new ProfileOpenClickListener(this, item2));
        baseViewHolder.a(R.id.nameTextView, new PostProfileNavListener2(this, item2));
        Calendar instance2 = Calendar.getInstance(Locale.getDefault());
        instance2.setTimeInMillis(item2.getTimeStamp());
        String day = DateFormat.format("dd", instance2).toString();
        String month = DateFormat.format("MMM", instance2).toString();
        String year = DateFormat.format("yyyy", instance2).toString();
        baseViewHolder.f(R.id.nameTextView, item2.getName());
        baseViewHolder.f(R.id.dateTextView, AppHelpers.appendThreeStrings(new StringBuilder().append(day).append(" "), month, ", ", year));
        TextView detailTextView = (TextView) baseViewHolder.b(R.id.detailTextView);
        detailTextView.setText(item2.getDetail());
        // 15 enables every Linkify kind: web, email, phone and map.
        Linkify.addLinks(detailTextView, 15);
        baseViewHolder.f(R.id.numberOfLikesTextView, "" + item2.getNumberOfLikes());
        baseViewHolder.f(R.id.commentTextView, "" + item2.getNumberOfComments());
        baseViewHolder.d(R.id.likeImageView, item2.isLiked() ? R.drawable.paw_yellow_filled : R.drawable.paw_yellow);
        baseViewHolder.a(R.id.likeImageView, new PostLikeClickListener6(this, item2));

        baseViewHolder.d(R.id.bookmarkImageView, item2.isBookmarked() ? R.drawable.bookmark : R.drawable.bookmark_add);
        baseViewHolder.a(R.id.bookmarkImageView, new TextBookmarkListener(this, item2, baseViewHolder));
        CircleImageView circleImageView = (CircleImageView) baseViewHolder.b(R.id.profileImageView);
        b.d.a.b_2.g(fragment.getActivity()).g(item2.getProfileImageURL()).H(circleImageView);
        baseViewHolder.a(R.id.commentImageView, new PostLikeClickListener7(this, item2));
        baseViewHolder.a(R.id.commentTextView, new TextLikeClickListener(this, item2));
        baseViewHolder.a(R.id.shareImageView, new ShareTextPostListener(this, item2));
    }
}
