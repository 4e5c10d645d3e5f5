/*
 * Binds one video post row of the home feed from a PostState. It hides the repost header, shows
 * the like and comment counts and the like and bookmark icons from the state's public fields,
 * prepares the row's JCVideoPlayerStandard, and gives each tappable view a click listener built
 * from this binder and the item. Like the other post binders, it fills the HomeFragment2 tour
 * anchor fields while they are still null.
 */
package app.listeners;

import com.bumptech.glide.Glide;
import android.text.format.DateFormat;
import android.text.util.Linkify;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.helpers.AppHelpers;

import com.solravex.R;

import de.hdodenhof.circleimageview.CircleImageView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.Calendar;
import java.util.Locale;

import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.DefaultViewInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

public class VideoPostBinder implements SlimInjector<PostState> {

    /**
     * Owning fragment. It supplies the Activity for Glide and receives the captured action views.
     */
    public final HomeFragment2 fragment;

    public VideoPostBinder(HomeFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInject(PostState item, IViewInjector holder) {
        // Each field is set only while null, so the first row bound by any post binder supplies
        // it. Rows are recycled, so the held view may later belong to another post.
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

        DefaultViewInjector baseViewHolder = (DefaultViewInjector) holder;
        // Video rows always hide the repost header; nothing on PostState is checked for it.
        baseViewHolder.gone(R.id.sharedByLayout);
        baseViewHolder.clicked(R.id.reportPostImageView, new ShowPanelClickListener(this, item));
        baseViewHolder.clicked(R.id.sharedByProfileImageView, new HomeVideoProfileClickListener(this, item));
        baseViewHolder.clicked(R.id.sharedByNameTextView, new HomeVideoSharerNameClickListener(this, item));
        baseViewHolder.clicked(R.id.profileImageView, new OpenProfileFragmentClickListener(this, item));
        // The name text gets the same listener class as the sharer avatar, and the main avatar
        // gets a different one.
        baseViewHolder.clicked(R.id.nameTextView, new HomeVideoProfileClickListener(this, item));
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeInMillis(0L);
        String day = DateFormat.format("dd", calendar).toString();
        String month = DateFormat.format("MMM", calendar).toString();
        String year = DateFormat.format("yyyy", calendar).toString();
        baseViewHolder.text(R.id.nameTextView, null);
        baseViewHolder.text(R.id.dateTextView, AppHelpers.concatFiveStrings(day, " ", month, ", ", year));
        TextView detailTextView = (TextView) baseViewHolder.findViewById(R.id.detailTextView);
        detailTextView.setText(null);
        Linkify.addLinks(detailTextView, Linkify.ALL);
        // Counts come straight from the PostState fields, each made into a string with "" + so it
        // is bound as text.
        baseViewHolder.text(R.id.numberOfLikesTextView, "" + item.numberOfLikes);
        baseViewHolder.text(R.id.commentTextView, "" + item.numberOfComments);
        // The icon follows the liked flag on every bind, so a recycled row never keeps another
        // post's state.
        baseViewHolder.image(R.id.likeImageView, item.liked ? R.drawable.paw_yellow_filled : R.drawable.paw_yellow);
        baseViewHolder.clicked(R.id.likeImageView, new HomeVideoLikeClickListener(this, item));
        baseViewHolder.image(R.id.bookmarkImageView, item.bookmarked ? R.drawable.bookmark : R.drawable.bookmark_add);
        // Only the bookmark listener also receives the holder.
        baseViewHolder.clicked(R.id.bookmarkImageView, new HomeVideoBookmarkClickListener(this, item, baseViewHolder));
        CircleImageView profileImageView = (CircleImageView) baseViewHolder.findViewById(R.id.profileImageView);
        Glide.with(fragment.getActivity()).load((String) null).into(profileImageView);
        // The row's player is a JCVideoPlayerStandard. HomeFragment2 releases all such players
        // through JCVideoPlayer.releaseAllVideos in onPause and onStop.
        JCVideoPlayerStandard jCVideoPlayerStandard = (JCVideoPlayerStandard) baseViewHolder.findViewById(R.id.videoView);
        jCVideoPlayerStandard.setUp(null, 0, "");
        AppHelpers.withDefaultRequest(Glide.with(fragment.getActivity()).load((String) null)).into(jCVideoPlayerStandard.thumbImageView);
        // The comment icon and the comment count get separate listener classes.
        baseViewHolder.clicked(R.id.commentImageView, new VideoPawClickListener(this, item));
        baseViewHolder.clicked(R.id.commentTextView, new VideoLikeClickListener(this, item));
        baseViewHolder.clicked(R.id.shareImageView, new FragmentSharePostClickListener(this, item));
    }
}
