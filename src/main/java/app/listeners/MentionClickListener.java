/*
 * Click handler on a user suggestion that completes an @-mention, in the main comment box when
 * mentionSource is "0" and in the reply box otherwise. It finds the last '@' the scan stops on,
 * replaces that '@' with the chosen user name, and deletes the remaining typed query characters up
 * to the next space. For replies the result goes to pendingText instead of the box, the reply box
 * is cleared and hidden, and the comment list item at replyPosition is replaced by replyCommentId
 * before the adapter refreshes. Both paths hide the suggestion list and add the user to
 * mentionedUsers.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import com.solravex.PostCommentActivity;
import com.solravex.UserModel;

public class MentionClickListener implements View.OnClickListener {
    public final PostCommentActivity.PostCommentHolder holder;
    public final UserModel model;

    public MentionClickListener(PostCommentActivity.PostCommentHolder holder, UserModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // start stays 0 if the text contains no '@'.
        int start = 0;
        if (holder.activity.mentionSource.equals("0")) {
            // Each '@' found sets start; when at least two characters follow it, the scan jumps
            // past the run of non-space characters after it, so an '@' inside that run is never
            // picked. Example: "hi @jo" ends with start = 3.
            for (int i = 0; i < holder.activity.commentEditText.getText().toString().length(); i++) {
                if (holder.activity.commentEditText.getText().toString().charAt(i) == '@') {
                    start = i;
                    if (start + 1 < holder.activity.commentEditText.getText().toString().length() - 1) {
                        int end = i;
                        while (holder.activity.commentEditText.getText().toString().charAt(end + 1) != ' ') {
                            end++;
                            if (end + 1 >= holder.activity.commentEditText.getText().toString().length())
                                break;
                        }
                        // continue scanning after the mention
                        i = end;
                    }
                }
            }

            // Replace the '@' symbol at start with mentioned username
            String commentText = holder.activity.commentEditText.getText().toString();
            // Only the '@' itself is replaced, so with start 3 and user name "joanna", "hi @jo"
            // becomes "hi joannajo"; the typed query "jo" is still there at this point.
            String modifiedText = commentText.indexOf('@') < 0 ? commentText
                    : commentText.substring(0, start) + model.getUserName() + commentText.substring(start + 1);
            int len = modifiedText.length();
            StringBuilder stringbuilder = new StringBuilder(modifiedText);
            // Deletes characters just after the inserted name until a space or the end of the
            // text; in "hi joannajo" index 9 is deleted twice, leaving "hi joanna".
            for (int p = start + model.getUserName().length(); p < len; p++) {
                if (stringbuilder.toString().charAt(start + model.getUserName().length()) != ' ') {
                    stringbuilder.deleteCharAt(start + model.getUserName().length());
                } else
                    break;
            }
            holder.activity.commentEditText.setText(stringbuilder.toString());
            // Removing any transformation method makes the box show its raw text, and the cursor
            // is then placed at the end.
            holder.activity.commentEditText.setTransformationMethod(null);
            holder.activity.commentEditText.setSelection(holder.activity.commentEditText.getText().length());
        } else {
            holder.activity.clearInput = true;
            // The same scan as in the comment branch, run on the reply box text.
            for (int i = 0; i < holder.activity.subcommentEditText.getText().toString().length(); i++) {
                if (holder.activity.subcommentEditText.getText().toString().charAt(i) == '@') {
                    start = i;
                    if (start + 1 < holder.activity.subcommentEditText.getText().toString().length() - 1) {
                        int end = i;
                        while (holder.activity.subcommentEditText.getText().toString().charAt(end + 1) != ' ') {
                            end++;
                            if (end + 1 >= holder.activity.subcommentEditText.getText().toString().length())
                                break;
                        }
                        // continue scanning after the mention
                        i = end;
                    }
                }
            }

            String replyText = holder.activity.subcommentEditText.getText().toString();
            // The completed reply text is kept in pendingText rather than written back, since the
            // reply box is emptied and hidden just below.
            holder.activity.pendingText = replyText.indexOf('@') < 0 ? replyText
                    : replyText.substring(0, start) + model.getUserName() + replyText.substring(start + 1);
            int len = holder.activity.pendingText.length();
            StringBuilder stringbuilder = new StringBuilder(holder.activity.pendingText);
            for (int p = start + model.getUserName().length(); p < len; p++) {
                if (stringbuilder.toString().charAt(start + model.getUserName().length()) != ' ') {
                    stringbuilder.deleteCharAt(start + model.getUserName().length());
                } else
                    break;
            }
            holder.activity.pendingText = stringbuilder.toString();

            holder.activity.subcommentEditText.setText("");
            holder.activity.subcommentCardView.setVisibility(View.GONE);

            // Swaps the item at replyPosition for replyCommentId, so replyPosition must be a valid index
            // into commentItems.
            holder.activity.commentItems.remove(holder.activity.replyPosition);
            holder.activity.commentItems.add(holder.activity.replyPosition, holder.activity.replyCommentId);

            Log.e("CheckSUB", ": 1 " + holder.activity.pendingText);
            holder.activity.commentsAdapter.notifyDataSetChanged();
        }
        // Both branches finish here, hiding the suggestion list and recording the chosen user as
        // mentioned.
        holder.activity.usersRecyclerView.setVisibility(View.GONE);
        holder.activity.mentionedUsers.add(model);
    }
}
