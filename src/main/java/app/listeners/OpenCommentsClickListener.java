/*
 * Opens PostCommentActivity for a text post on another user's profile. It passes the post's ID as
 * "postid" and the profile's user ID as "userId"; the two extra keys differ in letter case, so the
 * receiver must read them exactly as spelled.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.solravex.OtherProfileActivityNew;
import com.solravex.PostCommentActivity;
import com.solravex.TextPostsModel;

public class OpenCommentsClickListener implements View.OnClickListener {
        public final OtherProfileActivityNew.PostItemBinder activity;
        public final TextPostsModel post;
        public final String userId;

        public OpenCommentsClickListener(OtherProfileActivityNew.PostItemBinder postItemBinder, TextPostsModel textPostsModel, String userId) {
            activity = postItemBinder;
            this.post = textPostsModel;
            this.userId = userId;
        }
        @Override
        public void onClick(View v) {
            activity.activity.startActivity(new Intent(activity.activity, PostCommentActivity.class).putExtra("postid", post.getPostID()).putExtra("userId",userId));
        }
    }
