/*
 * Posts a reply under one comment of a post, but only when the input holds text other than
 * whitespace. The click writes the reply to the database and reads the parent comment's author
 * once, notifying that author if they are someone else. It then inserts a local copy of the reply
 * into the activity's comment list and clears the input. The owner's outer activity is shared
 * state: its post id, parent comment, mention list, item list and adapter are all read or changed
 * here. The mention list is emptied at the end, so mentions must be gathered before the click.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import app.util.helpers.AppHelpers;
import app.utils.ExtensionsKt;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.solravex.CommentsModel;
import com.solravex.ListenerEditText;
import com.solravex.NotificationsModel;
import com.solravex.PostCommentActivity;
import com.solravex.R;
import com.solravex.SubCommentModel;
import com.solravex.UserModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Save the reply to the database and update the list of comments
 */
public class CommentReplyClickListener implements View.OnClickListener {
    private final ListenerEditText input;
    /**
     * Index in the outer activity's item list where the local copy is inserted; it must lie
     * between 0 and the list size, or ArrayList.add throws IndexOutOfBoundsException.
     */
    private final int position;
    /**
     * Key of the parent comment; the reply is written under that comment's subcomments child.
     */
    private final String commentKey;
    private final PostCommentActivity.AddSubcommentBinder owner;

    public CommentReplyClickListener(PostCommentActivity.AddSubcommentBinder owner, ListenerEditText input,
                                     String commentKey, int position) {
        this.owner = owner;
        this.input = input;
        this.commentKey = commentKey;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The trimmed text decides: whitespace-only input does nothing at all, and the same
        // trimmed text is what gets stored and shown.
        if (!input.getText().toString().trim().isEmpty()) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("comment", input.getText().toString().trim());
            map.put("name", HomeFragment2.currentUser.getName());
            map.put("imageURL", HomeFragment2.currentUser.getImageURL());
            map.put("timeStamp", System.currentTimeMillis());
            map.put("commentUserId", FirebaseAuth.getInstance().getCurrentUser().getUid());
            Log.e("mentionUser", ": " + owner.outer.mentionedUsers.size());
            // The mentionedUsers key is written only when at least one user was mentioned;
            // otherwise the stored reply has no such key.
            if (owner.outer.mentionedUsers.size() != 0)
                map.put("mentionedUsers", owner.outer.mentionedUsers);

            // The child key is the current time in milliseconds, so a time of 1000 becomes child
            // "1000" under subcomments. The write is not awaited, so the rest of the method runs
            // before it finishes.
            FirebaseDatabase.getInstance().getReference("Posts").child(owner.outer.postId)
                    .child("comments").child(commentKey).child("subcomments")
                    .child(String.valueOf(System.currentTimeMillis())).updateChildren(map);

            CommentsModel comment = owner.outer.commentsModel;
            // A notification is sent only when a parent comment is set, has a non-empty author id
            // and that author is not the current user (compared ignoring case). Replying to your
            // own comment sends nothing.
            if (comment != null
                    && !comment.getCommentUserId().isEmpty()
                    && !comment.getCommentUserId().equalsIgnoreCase(FirebaseAuth.getInstance().getCurrentUser().getUid())) {
                FirebaseDatabase.getInstance().getReference("Users")
                        .child(comment.getCommentUserId())
                        .addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot snapshot) {
                                // If the author's user record is missing, the callback ends with
                                // no push and no stored notification.
                                UserModel user = snapshot.getValue(UserModel.class);
                                if (user == null) return;
                                ExtensionsKt.sendFcmPostOrChatNotification(user.getFcmToken(),
                                        owner.outer.getResources().getString(R.string.app_name),
                                        HomeFragment2.currentUser.getName() + " replied to your comment.",
                                        user.getOsType(), owner.outer.postId, "Post");
                                NotificationsModel notification = new NotificationsModel();
                                AppHelpers.setSenderAndType(notification, "Comment1");
                                notification.setPostID(owner.outer.postId);
                                // Uses the comment captured when the reply was sent, the same
                                // one that was checked.
                                notification.setReceiverID(comment.getCommentUserId());
                                notification.setTimeStamp(System.currentTimeMillis());
                                notification.setRead(false);
                                // The notification is stored under the key of the fetched user
                                // record, which is the parent comment's author.
                                DatabaseReference reference = FirebaseDatabase.getInstance().getReference("Notifications").child(snapshot.getKey());
                                AppHelpers.pushNotification(new StringBuilder(), reference, notification);
                                owner.outer.saveNotification(notification);
                            }

                            // A failed read is ignored; the reply itself was already written
                            // above.
                            @Override
                            public void onCancelled(DatabaseError error) { }
                        });
            }
            SubCommentModel subcomment = new SubCommentModel();
            subcomment.setComment(input.getText().toString().trim());
            subcomment.setName(HomeFragment2.currentUser.getName());
            // Holds its own copy of the list, so clearing the shared list below keeps its mentions.
            subcomment.setMentionedUsers(new ArrayList<>(owner.outer.mentionedUsers));
            subcomment.setImageURL(HomeFragment2.currentUser.getImageURL());
            subcomment.setTimeStamp(System.currentTimeMillis());
            subcomment.setCommentUserId(FirebaseAuth.getInstance().getCurrentUser().getUid());

            // The copy is inserted at the given position rather than appended, and then the whole
            // adapter is refreshed.
            owner.outer.commentItems.add(position, subcomment);
            owner.outer.commentsAdapter.notifyDataSetChanged();
            input.setText("");
            // Mentioned users are notified before the shared list is cleared, and after the clear
            // the next reply starts with no mentions.
            if (owner.outer.mentionedUsers.size() != 0)
                PostCommentActivity.notifyMentionedUsers(owner.outer, owner.outer.mentionedUsers);
            owner.outer.mentionedUsers.clear();
        }
    }
}
