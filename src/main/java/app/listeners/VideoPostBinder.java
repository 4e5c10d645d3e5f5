package app.listeners;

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

import v.a.a.a.c;
import v.a.a.a.f.a;
import v.a.a.a.f.b_2;

/**
 * Binds a video row. The author, detail and date come from no post data, so this row shows blank
 * fields and the date for time zero.
 */
public class VideoPostBinder implements c {

    public final HomeFragment2 fragment;

    public VideoPostBinder(HomeFragment2 HomeFragment) {
        this.fragment = HomeFragment;
    }

    @Override
    public void a(Object item, b_2 holder) {
        PostItem postItem = (PostItem) item;
        // The first bound row of any post type supplies the icons the tour points at. Later rows
        // leave them as they are, so the anchors stay on that first row's views even after it is
        // recycled.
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

        a baseViewHolder = (a) holder;
        // The "shared by" strip is always hidden for video rows. Its click handlers below are
        // still attached.
        baseViewHolder.c(R.id.sharedByLayout);
        baseViewHolder.a(R.id.reportPostImageView, new ShowPanelClickListener(this, postItem));
        baseViewHolder.a(R.id.sharedByProfileImageView, new ProfileClickListener2(this, postItem));
        baseViewHolder.a(R.id.sharedByNameTextView, new ProfileNavigationClickListener2(this, postItem));
        baseViewHolder.a(R.id.profileImageView, new OpenProfileFragmentClickListener(this, postItem));
        baseViewHolder.a(R.id.nameTextView, new OpenProfileClickListener2(this, postItem));
        Calendar instance2 = Calendar.getInstance(Locale.getDefault());
        // Formats epoch time zero, not the post's own time. The local time zone decides whether
        // the day shown is 31 Dec 1969 or 01 Jan 1970.
        instance2.setTimeInMillis(0L);
        String day = DateFormat.format("dd", instance2).toString();
        String month = DateFormat.format("MMM", instance2).toString();
        String year = DateFormat.format("yyyy", instance2).toString();
        baseViewHolder.f(R.id.nameTextView, null);
        baseViewHolder.f(R.id.dateTextView, AppHelpers.concatFiveStrings(day, " ", month, ", ", year));
        TextView detailTextView = (TextView) baseViewHolder.b(R.id.detailTextView);
        detailTextView.setText(null);
        // 15 selects all four Linkify kinds: web URLs, emails, phone numbers and map addresses.
        Linkify.addLinks(detailTextView, 15);
        baseViewHolder.f(R.id.numberOfLikesTextView, "" + postItem.numberOfLikes);
        baseViewHolder.f(R.id.commentTextView, "" + postItem.numberOfComments);
        baseViewHolder.d(R.id.likeImageView, postItem.liked ? R.drawable.paw_yellow_filled : R.drawable.paw_yellow);
        baseViewHolder.a(R.id.likeImageView, new PostLikeClickListener4(this, postItem));
        baseViewHolder.d(R.id.bookmarkImageView, postItem.bookmarked ? R.drawable.bookmark : R.drawable.bookmark_add);
        baseViewHolder.a(R.id.bookmarkImageView, new BookmarkedPostsClick(this, postItem, baseViewHolder));
        CircleImageView profileImageView = (CircleImageView) baseViewHolder.b(R.id.profileImageView);
        b.d.a.b_2.g(fragment.getActivity()).g(null).H(profileImageView);
        JCVideoPlayerStandard jCVideoPlayerStandard = (JCVideoPlayerStandard) baseViewHolder.b(R.id.videoView);
        // The player is set up with a null source and an empty title, and its thumbnail is loaded
        // from a null URL.
        jCVideoPlayerStandard.y(null, 0, "");
        AppHelpers.withDefaultRequest(b.d.a.b_2.g(fragment.getActivity()).g(null)).H(jCVideoPlayerStandard.S);
        baseViewHolder.a(R.id.commentImageView, new VideoPawClickListener(this, postItem));
        baseViewHolder.a(R.id.commentTextView, new VideoLikeClickListener(this, postItem));
        baseViewHolder.a(R.id.shareImageView, new FragmentSharePostClickListener(this, postItem));
    }
}
