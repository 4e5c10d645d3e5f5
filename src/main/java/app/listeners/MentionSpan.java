/*
 * Clickable span for one mentioned user inside subcomment text. Tapping it opens that user's
 * profile screen, and the span is drawn blue without an underline. The index selects the entry in
 * the model's mentionedUsers list, so it must be in range when the span is tapped.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.solravex.OtherProfileActivityNew;
import com.solravex.SubCommentModel;
import com.solravex.PostCommentActivity.SubcommentBinder;
import com.solravex.UserModel;

public class MentionSpan extends ClickableSpan {
    public final SubcommentBinder holder;
    public final SubCommentModel model;
    public final int index;

    public MentionSpan(SubcommentBinder ctx, SubCommentModel c, int index) {
        this.holder = ctx;
        this.model = c;
        this.index = index;
    }

    @Override
    public void onClick(View widget) {
        Intent i;
        Activity context;
        // Signed out, the profile always opens. Signed in, tapping a mention of yourself does
        // nothing, with user ids compared case-insensitively.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            if (!(((UserModel) model.getMentionedUsers().get(index)).getUserID().equalsIgnoreCase(FirebaseAuth.getInstance().getCurrentUser().getUid()))) {
                context = holder.activity;
                i = new Intent(holder.activity.getApplicationContext(), OtherProfileActivityNew.class);
            } else {
                return;
            }
        } else {
            context = holder.activity;
            i = new Intent(holder.activity.getApplicationContext(), OtherProfileActivityNew.class);
        }
        // The mentioned user's id travels as the "userID" extra. The Intent is built from the
        // application context but started from the activity.
        context.startActivity(i.putExtra("userID", ((UserModel) model.getMentionedUsers().get(index)).getUserID()));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // This replaces the default link styling with blue text and no underline.
        ds.setColor(Color.BLUE);
        ds.setUnderlineText(false);
    }
}
