package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.solravex.ListenerEditText;
import com.solravex.PostCommentActivity.AddSubcommentBinder;

/**
 * Watches an inline reply box for "@": records which reply row is being typed in and hands the text
 * to the activity's reply box, whose watcher opens the mention picker.
 */
public class MentionTextWatcher implements TextWatcher {
    public final AddSubcommentBinder holder;
    public final ListenerEditText input;
    public final int position;
    public final String commentId;

    public MentionTextWatcher(AddSubcommentBinder holder, ListenerEditText input, int position, String commentId) {
        this.holder = holder;
        this.input = input;
        this.position = position;
        this.commentId = commentId;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = input.getText().toString();
        holder.outer.replyPosition = position;
        holder.outer.replyCommentId = commentId;
        if (text.contains("@")) {
            holder.outer.subcommentCardView.setVisibility(View.VISIBLE);
            holder.outer.subcommentEditText.setText(text);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
