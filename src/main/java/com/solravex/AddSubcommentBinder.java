package com.solravex;

import android.util.Log;

import app.listeners.CommentReplyClickListener;
import app.listeners.MentionTextWatcher;

import v.a.a.a.c;
import v.a.a.a.f.a;
import v.a.a.a.f.b_2;

/**
 * Binds a reply-input row; its item is the String id of the parent comment.
 */
public class AddSubcommentBinder implements c {
    public final  PostCommentActivity owner;
    public AddSubcommentBinder(PostCommentActivity owner){
        this.owner = owner;
    }


    @Override
    public void a(Object commentId, b_2 holder) {
        String commentIdstr = (String) commentId;
        // indexOf uses equals, so with duplicate ids this gives the first matching row.
        int position = owner.commentItems.indexOf(commentIdstr);
        ListenerEditText editText = (ListenerEditText) ((a) holder).b(R.id.commentEditText);
        if (owner.clearInput) {
            owner.clearInput = false;
            editText.setText("");
        }

        // Text put aside by a mention pick is loaded once, then both fields are reset so rebinding
        // does not load it again.
        if (!owner.pendingText.isEmpty()) {
            Log.e("call", ": 2");
            editText.setText(owner.pendingText);
            editText.setTransformationMethod(null);
            editText.setSelection(editText.getText().length());
            owner.pendingText = "";
            owner.mentionSource = "";
        }

        // A new watcher is added on every bind, and earlier ones stay on a reused EditText.
        editText.addTextChangedListener(new MentionTextWatcher(this, editText, position, commentIdstr));

        ((a) holder).a(R.id.yellowBG, new CommentReplyClickListener(this, editText, commentIdstr, position));
    }
}
