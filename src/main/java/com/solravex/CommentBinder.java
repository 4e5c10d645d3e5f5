package com.solravex;

import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import app.listeners.CommentExpandListener;
import app.listeners.CommentLikeClickListener2;
import app.listeners.MentionClickableSpan;

import com.google.firebase.auth.FirebaseAuth;

import v.a.a.a.c;
import v.a.a.a.f.a;
import v.a.a.a.f.b_2;

/**
 * Binds a top-level comment row with mention spans, like and reply counts, and a reply toggle.
 */
public class CommentBinder implements c {
    public final PostCommentActivity owner;
    public CommentBinder(PostCommentActivity owner){
        this.owner = owner;
    }


    @Override
    public void a(Object commentObj, b_2 holder) {
        CommentsModel comment = (CommentsModel) commentObj;
        if (comment.getImageURL() != null) {
            b.d.a.b_2.e(owner.getApplicationContext()).g(comment.getImageURL()).H((ImageView) ((a) holder).b(R.id.profileImageView));
        } else {
            ((a) holder).d(R.id.profileImageView, R.drawable.john_doe);
        }


        Log.e("SPANNABLE", ": " + comment.getMentionedUsers().size());


        String name = comment.getName();
        ((a) holder).f(R.id.nameTextView, name);
        TextView commentView = (TextView) ((a) holder).b(R.id.commentTextView);

        // Assumes getMentionedUsers() never returns null.
        if (comment.getMentionedUsers().size() != 0) {

            String text = comment.getComment().trim();



            SpannableStringBuilder builder = new SpannableStringBuilder();
            for (int i = 0; i < comment.getMentionedUsers().size(); i++) {
                String username = comment.getMentionedUsers().get(i).getUserName().trim();

                // contains uses the trimmed username; only its first occurrence in the text gets a
                // span.
                if (text.contains(username)) {

                    int indexOfUsername = text.indexOf(username);

                    Log.e("COMMENT", ": " + text.substring(indexOfUsername, indexOfUsername + username.length()));

                    // Appends a whole copy of the text for each found mention while indexing spans
                    // into the first copy. With 2 found mentions in a 10-char text the builder
                    // reaches 20 chars.
                    builder.append(text).setSpan(new MentionClickableSpan(this, comment, i), indexOfUsername, indexOfUsername + username.length(), 0);

                }
                Log.e("BuilderLength", ": " + builder.length());
            }

            // the text was appended once per found mention; keep only the first copy
            if(comment.getMentionedUsers().size() > 1){
                builder.delete(builder.length()/comment.getMentionedUsers().size(), builder.length());
            }

            commentView.setText(builder, TextView.BufferType.SPANNABLE);
            // LinkMovementMethod is what passes taps to MentionClickableSpan.
            commentView.setMovementMethod(LinkMovementMethod.getInstance());

        } else {
            commentView.setText(comment.getComment());
        }

        ((a) holder).f(R.id.likeCount, String.valueOf(comment.getLikesList().size()));
        ((a) holder).f(R.id.rplyCount, String.valueOf(comment.getSubCommentModelArrayList().size()));

        ((a) holder).d(R.id.like_comment, comment.getLikesList().contains(FirebaseAuth.getInstance().getCurrentUser().getUid()) ? R.drawable.paw_yellow_filled : R.drawable.paw_yellow);
        ((a) holder).a(R.id.like_comment, new CommentLikeClickListener2(this, comment));
        ((a) holder).a(R.id.rply_comment, new CommentExpandListener(this, comment));
    }
}
