/*
 * Second step of sending an image: receives the uploaded file's download URL and builds a
 * SaveChatModel for an unread "Image" message. It fills in the other user's details from the
 * fragment behind the upload listener's callback, then launches SaveChatCoroutine on the
 * fragment's view lifecycle to store the message.
 */
package app.chat;

import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;
import com.solravex.chat.ChatFragment;
import com.solravex.model.ChatModel;
import com.solravex.model.SaveChatModel;

import java.util.Date;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

public final class SaveImageMessageListener<TResult> implements OnSuccessListener<Uri> {
    public final UploadSuccessListener listener;

    public SaveImageMessageListener(UploadSuccessListener uploadSuccessListener) {
        this.listener = uploadSuccessListener;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Uri uri) {
        // Every field starts at its default before the setters below run.
        SaveChatModel saveChatModel = new SaveChatModel();
        // Current time in milliseconds since the epoch, the unit ChatAdapter expects when it turns
        // timestamps into dates.
        saveChatModel.setTimeStamp(new Date().getTime());
        saveChatModel.setType("Image");
        saveChatModel.setRead(false);
        saveChatModel.setMessageImageURL(uri.toString());
        ChatFragment chatFragment = this.listener.callback.fragment;
        // An existing chat supplies only the other user's name and image; without one,
        // getUserModel also supplies the token, id and OS type.
        if (chatFragment.getChatModel() != null) {
            ChatModel chatForName = chatFragment.getChatModel();
            saveChatModel.setOtherUserName(chatForName != null ? chatForName.getOtherUserName() : null);
            ChatModel chatForImage = chatFragment.getChatModel();
            saveChatModel.setOtherImageURL(chatForImage != null ? chatForImage.getOtherImageURL() : null);
        } else {
            saveChatModel.setOtherUserName(chatFragment.getUserModel().getUserName());
            saveChatModel.setOtherImageURL(chatFragment.getUserModel().getImageURL());
            saveChatModel.setOtherUserFcmToken(chatFragment.getUserModel().getFcmToken());
            saveChatModel.setOtherUserId(chatFragment.getUserModel().getUserID());
            saveChatModel.setOtherUserOsType(chatFragment.getUserModel().getOsType());
        }
        // getViewLifecycleOwner throws IllegalStateException if the fragment's view is gone when
        // the URL arrives.
        LifecycleOwner viewLifecycleOwner = chatFragment.getViewLifecycleOwner();
        SaveChatCoroutine saveChatCoroutine = new SaveChatCoroutine(chatFragment, saveChatModel);
        // launchWhenStarted runs the save only while the view lifecycle is at least STARTED, and
        // cancels it when that lifecycle is destroyed.
        LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner).launchWhenStarted((scope, continuation) -> saveChatCoroutine.run(continuation));
    }
}
