/*
 * Makes one mentioned user in a comment's text clickable. The span holds the comment and the index
 * of the mention in its mentionedUsers list, and a tap opens that user's profile screen with their
 * userID as an extra. The span is drawn in a fixed color and without an underline.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.solravex.CommentsModel;
import com.solravex.OtherProfileActivityNew;
import com.solravex.PostCommentActivity.CommentBinder;
import com.solravex.UserModel;

public class MentionClickableSpan extends ClickableSpan
{
    public final int index;
    public final CommentsModel comment;
    public final CommentBinder owner;

    public MentionClickableSpan(CommentBinder owner, CommentsModel comment, int index)
    {
        super();
        this.owner = owner;
        this.comment = comment;
        this.index = index;
    }

    @Override
    public void onClick(View view)
    {
        Activity context;
        Intent intent;
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            // A tap on a mention of the signed-in user does nothing, and the id match ignores
            // case; with no signed-in user this check is skipped and the profile always opens.
            if (((UserModel) this.comment.getMentionedUsers().get(this.index)).getUserID().equalsIgnoreCase(FirebaseAuth.getInstance().getCurrentUser().getUid()))
            {
                return;
            }
            context = this.owner.activity;
            intent = new Intent(this.owner.activity.getApplicationContext(), OtherProfileActivityNew.class);
        }
        else
        {
            context = this.owner.activity;
            intent = new Intent(this.owner.activity.getApplicationContext(), OtherProfileActivityNew.class);
        }
        // index must be a valid position in getMentionedUsers(), or get throws before the screen
        // opens.
        context.startActivity(intent.putExtra("userID", ((UserModel) this.comment.getMentionedUsers().get(this.index)).getUserID()));
    }

    @Override
    public void updateDrawState(TextPaint textPaint)
    {
        textPaint.setColor(-16776961);
        textPaint.setUnderlineText(false);
    }
}
