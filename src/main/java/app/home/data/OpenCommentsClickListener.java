package app.home.data;

import android.content.Intent;
import android.view.View;

import com.solravex.PostCommentActivity;
import com.solravex.TextPostsModel;
import com.solravex.home.PostItemBinder;

/**
 * Opens the comments of a home feed post, with the extras "postid" and "userId" that
 * PostCommentActivity reads.
 */
public class OpenCommentsClickListener implements View.OnClickListener {
    public final PostItemBinder holder;
    public final TextPostsModel post;
    public final String userId;

    public OpenCommentsClickListener(PostItemBinder holder, TextPostsModel post, String userId) {
        this.holder = holder;
        this.post = post;
        this.userId = userId;
    }

    @Override
    public void onClick(View v) {
        holder.homeFragment.startActivity(new Intent(holder.homeFragment.getActivity(), PostCommentActivity.class)
                .putExtra("postid", post.getPostID()).putExtra("userId", userId));
    }
}
