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

/**
 * Binds a GIF post row. Rows are recycled, so every view is set on each bind, and the shared-by
 * strip is shown or hidden explicitly.
 */
public class GifPostBinder implements SlimInjector<GIFPostsModel> {

    public final HomeFragment2 fragment;

    public GifPostBinder(HomeFragment2 HomeFragment2) {
        this.fragment = HomeFragment2;
    }

    @Override
    public void onInject(GIFPostsModel item, IViewInjector holder) {
        GIFPostsModel gIFPostsModel = (GIFPostsModel) item;
        // Tapping the GIF opens it through GifImageLoadListener.
        GifImageLoadListener gifImageLoadListener = new GifImageLoadListener(this, gIFPostsModel);
        DefaultViewInjector baseViewHolder = (DefaultViewInjector) holder;
        baseViewHolder.clicked(R.id.postGifImageView, gifImageLoadListener);
        // Only the first bound row of any type supplies the icons the home tour targets. A
        // non-null icon is never replaced, even after its row is recycled.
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
        // A non-null sharedByName marks a repost. The strip shows the reposter's image, the name
        // with a grey, smaller "Reposted", and the repost date.
        if (gIFPostsModel.getSharedByName() != null) {
            baseViewHolder.visible(R.id.sharedByLayout);
            Glide.with(fragment.getActivity()).load(gIFPostsModel.getSharedByImageURL()).into((CircleImageView) baseViewHolder.findViewById(R.id.sharedByProfileImageView));
            ((TextView) baseViewHolder.findViewById(R.id.sharedByNameTextView)).setText(fragment.highlightText(gIFPostsModel.getSharedByName() + " Reposted", "Reposted", fragment.getResources().getColor(R.color.grayTextColor)));
            Calendar instance = Calendar.getInstance(Locale.getDefault());
            instance.setTimeInMillis(gIFPostsModel.getSharedByTimeStamp());
            // The repost date uses the shared-by timestamp, for example "05 Mar, 2021". The post's
            // own date below uses getTimeStamp.
            baseViewHolder.text(R.id.sharedByDateTextView, AppHelpers.concatFiveStrings(DateFormat.format("dd", instance).toString(), " ", DateFormat.format("MMM", instance).toString(), ", ", DateFormat.format("yyyy", instance).toString()));
        } else {
            baseViewHolder.gone(R.id.sharedByLayout);
        }
        // The report icon's handler is named like a profile listener but is bound to
        // reportPostImageView.
        baseViewHolder.clicked(R.id.reportPostImageView, new GifProfileClickListener(this, gIFPostsModel));
        baseViewHolder.clicked(R.id.sharedByProfileImageView, new GifProfileClickListener2(this, gIFPostsModel));
        baseViewHolder.clicked(R.id.sharedByNameTextView, new SharedProfileOpenClick(this, gIFPostsModel));
        baseViewHolder.clicked(R.id.profileImageView, new SharedProfileNavigationClick(this, gIFPostsModel));
        baseViewHolder.clicked(R.id.nameTextView, new SharedProfileOpenClick(this, gIFPostsModel));
        Calendar instance2 = Calendar.getInstance(Locale.getDefault());
        instance2.setTimeInMillis(gIFPostsModel.getTimeStamp());
        String day = DateFormat.format("dd", instance2).toString();
        String month = DateFormat.format("MMM", instance2).toString();
        String year = DateFormat.format("yyyy", instance2).toString();
        baseViewHolder.text(R.id.nameTextView, gIFPostsModel.getName());
        baseViewHolder.text(R.id.dateTextView, AppHelpers.appendThreeStrings(new StringBuilder().append(day).append(" "), month, ", ", year));
        TextView detailTextView = (TextView) baseViewHolder.findViewById(R.id.detailTextView);
        detailTextView.setText(gIFPostsModel.getDetail());
        // 15 turns on all Linkify kinds: web, email, phone and map.
        Linkify.addLinks(detailTextView, 15);
        baseViewHolder.text(R.id.numberOfLikesTextView, "" + gIFPostsModel.getNumberOfLikes());
        baseViewHolder.text(R.id.commentTextView, "" + gIFPostsModel.getNumberOfComments());
        baseViewHolder.image(R.id.likeImageView, gIFPostsModel.isLiked() ? R.drawable.paw_yellow_filled : R.drawable.paw_yellow);
        baseViewHolder.clicked(R.id.likeImageView, new LikePostListener(this, gIFPostsModel));
        baseViewHolder.image(R.id.bookmarkImageView, gIFPostsModel.isBookmarked() ? R.drawable.bookmark : R.drawable.bookmark_add);
        baseViewHolder.clicked(R.id.bookmarkImageView, new GifBookmarkClickListener(this, gIFPostsModel, baseViewHolder));
        GifImageView gifImageView = (GifImageView) baseViewHolder.findViewById(R.id.postGifImageView);
        Glide.with(fragment.getActivity()).load(gIFPostsModel.getFileURL()).into(gifImageView);
        ImageView imageView = (ImageView) baseViewHolder.findViewById(R.id.profileImageView);
        Glide.with(fragment.getActivity()).load(gIFPostsModel.getProfileImageURL()).into(imageView);

        baseViewHolder.clicked(R.id.commentImageView, new GifLikeClickListener2(this, gIFPostsModel));
        baseViewHolder.clicked(R.id.commentTextView, new GifPostClickListener(this, gIFPostsModel));
        baseViewHolder.clicked(R.id.shareImageView, new PostShareListener(this, gIFPostsModel));
    }
}
