package app.listeners;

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

import v.a.a.a.c;
import v.a.a.a.f.a;
import v.a.a.a.f.b_2;

/**
 * Binds a GIF post row. Rows are recycled, so every view is set on each bind, and the shared-by
 * strip is shown or hidden explicitly.
 */
public class GifPostBinder implements c {

    public final HomeFragment2 fragment;

    public GifPostBinder(HomeFragment2 HomeFragment) {
        this.fragment = HomeFragment;
    }

    @Override
    public void a(Object item, b_2 holder) {
        GIFPostsModel gIFPostsModel = (GIFPostsModel) item;
        // Tapping the GIF opens it through GifImageLoadListener.
        GifImageLoadListener gifImageLoadListener = new GifImageLoadListener(this, gIFPostsModel);
        a baseViewHolder = (a) holder;
        baseViewHolder.a(R.id.postGifImageView, gifImageLoadListener);
        // Only the first bound row of any type supplies the icons the home tour targets. A
        // non-null icon is never replaced, even after its row is recycled.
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
        // A non-null sharedByName marks a repost. The strip shows the reposter's image, the name
        // with a grey, smaller "Reposted", and the repost date.
        if (gIFPostsModel.getSharedByName() != null) {
            baseViewHolder.g(R.id.sharedByLayout);
            b.d.a.b_2.g(fragment.getActivity()).g(gIFPostsModel.getSharedByImageURL()).H((CircleImageView) baseViewHolder.b(R.id.sharedByProfileImageView));
            ((TextView) baseViewHolder.b(R.id.sharedByNameTextView)).setText(fragment.highlightText(gIFPostsModel.getSharedByName() + " Reposted", "Reposted", fragment.getResources().getColor(R.color.grayTextColor)));
            Calendar instance = Calendar.getInstance(Locale.getDefault());
            instance.setTimeInMillis(gIFPostsModel.getSharedByTimeStamp());
            // The repost date uses the shared-by timestamp, for example "05 Mar, 2021". The post's
            // own date below uses getTimeStamp.
            baseViewHolder.f(R.id.sharedByDateTextView, AppHelpers.concatFiveStrings(DateFormat.format("dd", instance).toString(), " ", DateFormat.format("MMM", instance).toString(), ", ", DateFormat.format("yyyy", instance).toString()));
        } else {
            baseViewHolder.c(R.id.sharedByLayout);
        }
        // The report icon's handler is named like a profile listener but is bound to
        // reportPostImageView.
        baseViewHolder.a(R.id.reportPostImageView, new GifProfileClickListener(this, gIFPostsModel));
        baseViewHolder.a(R.id.sharedByProfileImageView, new GifProfileClickListener2(this, gIFPostsModel));
        baseViewHolder.a(R.id.sharedByNameTextView, new GifProfileNavListener(this, gIFPostsModel));
        baseViewHolder.a(R.id.profileImageView, new SharedProfileNavigationClick(this, gIFPostsModel));
        baseViewHolder.a(R.id.nameTextView, new SharedProfileOpenClick(this, gIFPostsModel));
        Calendar instance2 = Calendar.getInstance(Locale.getDefault());
        instance2.setTimeInMillis(gIFPostsModel.getTimeStamp());
        String day = DateFormat.format("dd", instance2).toString();
        String month = DateFormat.format("MMM", instance2).toString();
        String year = DateFormat.format("yyyy", instance2).toString();
        baseViewHolder.f(R.id.nameTextView, gIFPostsModel.getName());
        baseViewHolder.f(R.id.dateTextView, AppHelpers.appendThreeStrings(new StringBuilder().append(day).append(" "), month, ", ", year));
        TextView detailTextView = (TextView) baseViewHolder.b(R.id.detailTextView);
        detailTextView.setText(gIFPostsModel.getDetail());
        // 15 turns on all Linkify kinds: web, email, phone and map.
        Linkify.addLinks(detailTextView, 15);
        baseViewHolder.f(R.id.numberOfLikesTextView, "" + gIFPostsModel.getNumberOfLikes());
        baseViewHolder.f(R.id.commentTextView, "" + gIFPostsModel.getNumberOfComments());
        baseViewHolder.d(R.id.likeImageView, gIFPostsModel.isLiked() ? R.drawable.paw_yellow_filled : R.drawable.paw_yellow);
        baseViewHolder.a(R.id.likeImageView, new LikePostListener(this, gIFPostsModel));
        baseViewHolder.d(R.id.bookmarkImageView, gIFPostsModel.isBookmarked() ? R.drawable.bookmark : R.drawable.bookmark_add);
        baseViewHolder.a(R.id.bookmarkImageView, new GifBookmarkClickListener(this, gIFPostsModel, baseViewHolder));
        GifImageView gifImageView = (GifImageView) baseViewHolder.b(R.id.postGifImageView);
        b.d.a.b_2.g(fragment.getActivity()).g(gIFPostsModel.getFileURL()).H(gifImageView);
        ImageView imageView = (ImageView) baseViewHolder.b(R.id.profileImageView);
        b.d.a.b_2.g(fragment.getActivity()).g(gIFPostsModel.getProfileImageURL()).H(imageView);

        baseViewHolder.a(R.id.commentImageView, new GifLikeClickListener2(this, gIFPostsModel));
        baseViewHolder.a(R.id.commentTextView, new GifPostClickListener(this, gIFPostsModel));
        baseViewHolder.a(R.id.shareImageView, new GifLikeClickListener4(this, gIFPostsModel));
    }
}
