/*
 * Callbacks the comments list uses to report taps on a commenter, on a comment's icon, and on its
 * mentioned users.
 */
package app.comment;

import com.solravex.model.CommentsModel;
import com.solravex.model.UserModel;

import java.util.List;

public interface CommentListener {
    void onMentionsClick(List<UserModel> list);

    void onUserClick(String str);

    void onReplyClick(CommentsModel comment);
}
