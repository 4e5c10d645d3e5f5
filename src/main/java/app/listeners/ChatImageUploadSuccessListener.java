/*
 * Turns a finished chat image upload into a stored chat message. onSuccess treats the result as
 * the download Uri and builds an "Image" message from the current user, the chat partner and the
 * current time. It then clears and unfocuses the message box and hides the keyboard. Finally it
 * writes the message under Chat/<chatId>/<timestamp>, with completion and failure listeners that
 * both receive this instance.
 */
package app.listeners;

import android.app.Activity;
import android.net.Uri;
import android.view.inputmethod.InputMethodManager;

import app.util.helpers.AppHelpers;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.solravex.ChatActivity;
import com.solravex.SaveImageChatModel;

public class ChatImageUploadSuccessListener implements OnSuccessListener {
        public final ChatActivity.ChatHolder activity;

        public ChatImageUploadSuccessListener(ChatActivity.ChatHolder activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(Object o) {
            // The task result must be a Uri; any other type makes this cast throw
            // ClassCastException.
            Uri downloadUrl = (Uri) o;

            // This one value is both the message's stored time and its database key, so the two
            // always match.
            long timestamp = AppHelpers.currentTimeMillis();

            SaveImageChatModel chatModel = new SaveImageChatModel();
            chatModel.setImageURL(HomeFragment2.currentUser.getImageURL());
            chatModel.setName(HomeFragment2.currentUser.getName());
            chatModel.setMessageImageURL("" + downloadUrl.toString());
            chatModel.setRead(false);
            // getCurrentUser() is dereferenced directly, so this path needs a signed-in user.
            chatModel.setSenderID(FirebaseAuth.getInstance().getCurrentUser().getUid());
            chatModel.setTimeStamp(timestamp);
            chatModel.setType("Image");
            chatModel.setOtherUserName(activity.chatActivity.otherUser.getName());
            chatModel.setOtherImageURL(activity.chatActivity.otherUser.getImageURL());

            activity.chatActivity.messageEditText.setText("");
            activity.chatActivity.messageEditText.clearFocus();
            // The keyboard is hidden through the message box's window token.
            InputMethodManager imm = (InputMethodManager) activity.chatActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.chatActivity.messageEditText.getWindowToken(), 0);
            FirebaseDatabase.getInstance().
                    getReference("Chat").child(activity.chatActivity.chatId).
                    child(timestamp + "").setValue(chatModel).addOnCompleteListener(new ImageSendCompleteListener(this)).addOnFailureListener(new ImageSendFailureListener(this));

        }
    }
