/*
 * Loads one post from a database snapshot into PostDetailActivity's detail screen. onDataChange
 * reads the snapshot into an AddPostModel kept on the activity and sets the liked flag from the
 * signed-in user's entry under "likes". It then picks a layout by file type and fills it with
 * media, repost banner, author, date, text and counts. Finally it wires the like and comment taps
 * to static activity methods. The activity's postModel and emptyStateView fields are shared state:
 * every later step and click handler reads them back from the activity, so the model must be set
 * before a layout is chosen and filled.
 */
package app.listeners;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.util.helpers.AppHelpers;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.solravex.AddPostModel;
import com.solravex.PostDetailActivity;
import com.solravex.R;

import de.hdodenhof.circleimageview.CircleImageView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

import pl.droidsonroids.gif.GifImageView;

public class PostDetailLoader implements ValueEventListener {

    /**
     * Activity whose postModel and emptyStateView fields this listener sets and the click handlers
     * read.
     */
    public final PostDetailActivity activity;
    /**
     * Key of the post; the model's user ID and post ID are both set from it.
     */
    public final String postId;

    public PostDetailLoader(PostDetailActivity postDetailActivity, String str) {

        this.activity = postDetailActivity;
        this.postId = str;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // A node that is absent or null gives a null model, which the next check handles.
        this.activity.postModel = dataSnapshot.getValue(AddPostModel.class);
        if (this.activity.postModel == null) {
            Toast.makeText(this.activity, "Post not Found", Toast.LENGTH_SHORT).show();
            // Leaves the screen through the back action, and the return stops the rest from using
            // the null model.
            this.activity.onBackPressed();
            return;
        }
        this.activity.postModel.setUserID(this.postId);
        this.activity.postModel.setPostID(this.postId);
        // Scans the top-level children for the "likes" node, whose children are keyed by user ID
        // and hold a Boolean.
        Iterator<DataSnapshot> likeIterator = dataSnapshot.getChildren().iterator();
        while (likeIterator.hasNext()) {
            DataSnapshot data = likeIterator.next();
            if (data.getKey().equals("likes")) {
                Iterator<DataSnapshot> keyIterator = data.getChildren().iterator();
                while (keyIterator.hasNext()) {
                    DataSnapshot likeData = keyIterator.next();
                    // Only the entry whose key matches the signed-in user's ID sets the flag. With
                    // no signed-in user, no entry is read and the flag stays as getValue produced
                    // it.
                    if (!(FirebaseAuth.getInstance().getCurrentUser() == null || !AppHelpers.equalsCurrentUid(likeData.getKey()))) {
                        // The stored Boolean decides the flag, so a false entry gives an unliked
                        // post.
                        this.activity.postModel.setLiked(likeData.getValue(Boolean.class).booleanValue());
                    }
                }
            }
        }
        // File type is matched ignoring case, and each of the four matches stores its own layout
        // in emptyStateView. Every later lookup runs inside that layout. A type matching none of
        // the four leaves emptyStateView unchanged.
        if (this.activity.postModel.getFileType().equalsIgnoreCase("Text")) {
            this.activity.emptyStateView = this.activity.findViewById(R.id.textPostLayout);
        } else if (this.activity.postModel.getFileType().equalsIgnoreCase("Image")) {
            this.activity.emptyStateView = this.activity.findViewById(R.id.imagePostLayout);
            ImageView postImageView = (ImageView) this.activity.emptyStateView.findViewById(R.id.postImageView);
            // Glide loads the file URL into the image view in the background.
            RequestBuilder<Drawable> imageBuilder = Glide.with(this.activity).load(this.activity.postModel.getFileURL());
            imageBuilder.into(postImageView);
        } else if (this.activity.postModel.getFileType().equalsIgnoreCase("GIF")) {
            this.activity.emptyStateView = this.activity.findViewById(R.id.gifPostLayout);
            GifImageView postGifImageView = (GifImageView) this.activity.emptyStateView.findViewById(R.id.postGifImageView);
            RequestBuilder<Drawable> imageBuilder = Glide.with(this.activity).load(this.activity.postModel.getFileURL());
            imageBuilder.into(postGifImageView);
        } else if (this.activity.postModel.getFileType().equalsIgnoreCase("Video")) {
            this.activity.emptyStateView = this.activity.findViewById(R.id.videoPostLayout);
            JCVideoPlayerStandard videoView = (JCVideoPlayerStandard) this.activity.emptyStateView.findViewById(R.id.videoView);
            // The player takes the file URL as its source. Glide loads the same URL as the
            // thumbnail, with the helper's default request options.
            videoView.setUp(this.activity.postModel.getFileURL(), 0, "");
            RequestBuilder<Drawable> imageBuilder = Glide.with(this.activity).load(this.activity.postModel.getFileURL());
            AppHelpers.withDefaultRequest(imageBuilder).into(videoView.thumbImageView);
        }
        // A non-null repost name shows the banner with the reposter's image, name and date;
        // otherwise the banner layout is hidden.
        if (this.activity.postModel.getSharedByName() != null) {
            CircleImageView sharedByProfileImageView = (CircleImageView) this.activity.emptyStateView.findViewById(R.id.sharedByProfileImageView);
            Glide.with(this.activity).load(this.activity.postModel.getSharedByImageURL()).into(sharedByProfileImageView);
            TextView sharedByNameTextView = (TextView) this.activity.emptyStateView.findViewById(R.id.sharedByNameTextView);
            String sharedByText = new StringBuilder().append(this.activity.postModel.getSharedByName()).append(" Reposted").toString();
            int color = this.activity.getResources().getColor(R.color.grayTextColor);
            SpannableString content = new SpannableString(sharedByText);
            // Grey out and shrink every "Reposted" in the label
            int searchFrom = 0;
            // Example: "Ana Reposted" gives start 4 and searchFrom 12, since "Reposted" has 8
            // letters. The spans cover 4 to 12, and the next search from 12 returns -1 and ends
            // the loop. Moving searchFrom past each match keeps the loop from finding the same
            // match again.
            while (true) {
                int start = sharedByText.indexOf("Reposted", searchFrom);
                if (start < 0) {
                    break;
                }
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                searchFrom = 8 + start;
                content.setSpan(colorSpan, start, searchFrom, 33);
                // Shrinks the same range to 80% of the text size.
                content.setSpan(new RelativeSizeSpan(0.8F), start, searchFrom, 33);
            }
            sharedByNameTextView.setText(content);
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            // The repost time is in epoch milliseconds; the date parts use the calendar's default
            // locale and time zone.
            calendar.setTimeInMillis(this.activity.postModel.getSharedByTimeStamp());
            String day = DateFormat.format("dd", calendar).toString();
            String sharedByMonth = DateFormat.format("MMM", calendar).toString();
            String sharedByYear = DateFormat.format("yyyy", calendar).toString();
            ((TextView) this.activity.emptyStateView.findViewById(R.id.sharedByDateTextView)).setText(AppHelpers.concatFiveStrings(day, " ", sharedByMonth, ", ", sharedByYear));
            this.activity.emptyStateView.findViewById(R.id.sharedByLayout).setVisibility(View.VISIBLE);
        } else {
            this.activity.emptyStateView.findViewById(R.id.sharedByLayout).setVisibility(View.GONE);
        }
        // The post's own date is built from day, month and year parts in the same way as the
        // repost date.
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeInMillis(this.activity.postModel.getTimeStamp());
        String day = DateFormat.format("dd", calendar).toString();
        String month = DateFormat.format("MMM", calendar).toString();
        String year = DateFormat.format("yyyy", calendar).toString();
        ((TextView) this.activity.emptyStateView.findViewById(R.id.nameTextView)).setText(this.activity.postModel.getName());
        ((TextView) this.activity.emptyStateView.findViewById(R.id.dateTextView)).setText(AppHelpers.concatFiveStrings(day, " ", month, ", ", year));
        TextView detailTextView = (TextView) this.activity.emptyStateView.findViewById(R.id.detailTextView);
        detailTextView.setText(this.activity.postModel.getDetail());
        // Linkify.ALL makes web addresses, email addresses, phone numbers and map addresses in the
        // detail text tappable.
        Linkify.addLinks(detailTextView, Linkify.ALL);
        TextView numberOfLikesTextView = (TextView) this.activity.emptyStateView.findViewById(R.id.numberOfLikesTextView);
        // The count is turned into text first, because setText with a bare int would be read as a
        // resource ID.
        numberOfLikesTextView.setText(AppHelpers.newBuilderWithString("").append(this.activity.postModel.getNumberOfLikes()).toString());
        TextView commentTextView = (TextView) this.activity.emptyStateView.findViewById(R.id.commentTextView);
        commentTextView.setText(AppHelpers.newBuilderWithString("").append(this.activity.postModel.getNumberOfComments()).toString());
        ImageView likeImageView = (ImageView) this.activity.emptyStateView.findViewById(R.id.likeImageView);
        // Shows the filled paw when liked and the outline paw otherwise.
        likeImageView.setImageResource(this.activity.postModel.isLiked() ? R.drawable.paw_yellow_filled : R.drawable.paw_yellow);

        CircleImageView profileImageView = (CircleImageView) this.activity.emptyStateView.findViewById(R.id.profileImageView);
        Glide.with(this.activity).load(this.activity.postModel.getProfileImageURL()).into(profileImageView);
        // The chosen layout is made visible only once its views are filled.
        this.activity.emptyStateView.setVisibility(View.VISIBLE);
        // The like icon and the like count both toggle the like. They read postModel from the
        // activity at tap time, not when the listener is attached.
        likeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PostDetailActivity postDetailActivity = PostDetailLoader.this.activity;
                PostDetailActivity.toggleLike(postDetailActivity, postDetailActivity.postModel);
            }
        });
        numberOfLikesTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PostDetailActivity postDetailActivity = PostDetailLoader.this.activity;
                PostDetailActivity.toggleLike(postDetailActivity, postDetailActivity.postModel);
            }
        });
        // The comment icon and the comment count both open the post through showPost.
        this.activity.emptyStateView.findViewById(R.id.commentImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PostDetailActivity postDetailActivity = PostDetailLoader.this.activity;
                PostDetailActivity.showPost(postDetailActivity, postDetailActivity.postModel);
            }
        });
        commentTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PostDetailActivity postDetailActivity = PostDetailLoader.this.activity;
                PostDetailActivity.showPost(postDetailActivity, postDetailActivity.postModel);
            }
        });
    }

    /**
     * Read errors are dropped, and the screen is left as it was.
     */
    @Override
    public void onCancelled(DatabaseError databaseError) {
    }
}
