package com.solravex;

import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import app.listeners.CommentLikeClickListener;
import app.listeners.MentionSpan;

import com.google.firebase.auth.FirebaseAuth;

import v.a.a.a.c;
import v.a.a.a.f.a;
import v.a.a.a.f.b_2;

/**
 * Binds a reply row and turns stored mentions into clickable spans.
 */
public class SubcommentBinder implements c {
    public final  PostCommentActivity owner;
    public SubcommentBinder(PostCommentActivity owner){
        this.owner = owner;
    }

    @Override
    public void a(Object commentObj, b_2 holder) {
        SubCommentModel comment = (SubCommentModel) commentObj;
        if (comment.getImageURL() != null) {
            b.d.a.b_2.e(owner.getApplicationContext()).g(comment.getImageURL()).H((ImageView) ((a) holder).b(R.id.profileImageView));
        } else {
            ((a) holder).d(R.id.profileImageView, R.drawable.john_doe);
        }
        ((a) holder).f(R.id.nameTextView, comment.getName());
        TextView commentView = (TextView) ((a) holder).b(R.id.commentTextView);

        // Assumes getMentionedUsers() never returns null.
        if (comment.getMentionedUsers().size() != 0) {

            String text = comment.getComment().trim();



            SpannableStringBuilder builder = new SpannableStringBuilder();
            for (int i = 0; i < comment.getMentionedUsers().size(); i++) {
                String username = comment.getMentionedUsers().get(i).getUserName().trim();

                // Mentions whose username is absent from the text get no span and add no copy.
                if (text.contains(username)) {

                    int indexOfUsername = text.indexOf(username);


                    // Each found mention appends the full text again, but the span is placed at
                    // offsets into the first copy. With mentions A and B in "hi A B" (6 chars) the
                    // builder ends 12 chars long, both spans in the first 6.
                    builder.append(text).setSpan(new MentionSpan(this, comment, i), indexOfUsername, indexOfUsername + username.length(), 0);

                }
                Log.e("BuilderLength", ": " + builder.length());
            }

            // the text was appended once per found mention; keep only the first copy
            if(comment.getMentionedUsers().size() > 1){
                builder.delete(builder.length()/comment.getMentionedUsers().size(), builder.length());
            }

            commentView.setText(builder, TextView.BufferType.SPANNABLE);
            // Needed for the span clicks to register.
            commentView.setMovementMethod(LinkMovementMethod.getInstance());

        } else {
            commentView.setText(comment.getComment());
        }
        ((a) holder).f(R.id.likeCount, String.valueOf(comment.getLikesList().size()));
        ((a) holder).d(R.id.like_comment, comment.getLikesList().contains(FirebaseAuth.getInstance().getCurrentUser().getUid()) ? R.drawable.paw_yellow_filled : R.drawable.paw_yellow);
        ((a) holder).a(R.id.like_comment, new CommentLikeClickListener(this, comment));
    }
}
