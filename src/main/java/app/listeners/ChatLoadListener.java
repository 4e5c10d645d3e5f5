/*
 * Rebuilds the static ChatActivity.messages list from a snapshot of chat messages. Each child is
 * read as a ChatModel and given its key as id. It is then copied into one of four view models,
 * chosen by whether the current user sent it and whether its type is "Text". After the loop the
 * progress bar is hidden and the list scrolls to the last message. Because the list is static,
 * every listener instance and the adapter share it.
 */
package app.listeners;

import android.view.View;

import app.util.helpers.AppHelpers;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.solravex.ChatActivity;
import com.solravex.ChatModel;
import com.solravex.ReceiverImageChatModel;
import com.solravex.ReceiverTextChatModel;
import com.solravex.SenderImageChatModel;
import com.solravex.SenderTextChatModel;

import java.util.Iterator;

public class ChatLoadListener implements ValueEventListener
{
	public final ChatActivity activity;

	@Override
	public void onDataChange(DataSnapshot dataSnapshot)
	{
		// The shared list and the snapshot go together to AppHelpers.clearAndGetChildren, and the
		// iterator it returns drives the loop.
		Iterator iterator = AppHelpers.clearAndGetChildren(ChatActivity.messages, dataSnapshot);
		while (iterator.hasNext())
		{
			final DataSnapshot child = (DataSnapshot) iterator.next();
			final ChatModel decorator = child.getValue(ChatModel.class);
			// Every message gets its own key as its id.
			decorator.setId(child.getKey());
			// A message is skipped while no user is signed in or when it has no sender id, because
			// the sender comparison below needs both.
			if (FirebaseAuth.getInstance().getCurrentUser() != null && decorator.getSenderID() != null) {
				Object message;
				// Messages whose sender id matches the current user become Sender models and all
				// others become Receiver models.
				if (AppHelpers.equalsCurrentUid(decorator.getSenderID()))
				{
					// Any type other than exactly "Text" is treated as an image message and copies
					// messageImageURL instead of the message text.
					if (decorator.getType().equals("Text"))
					{
						final SenderTextChatModel senderText = new SenderTextChatModel();
						message = senderText;
						senderText.setId(decorator.getId());
						senderText.setImageURL(decorator.getImageURL());
						senderText.setMessage(decorator.getMessage());
						// Every variant is built with an unread count of zero and marked read,
						// whatever the stored values say.
						senderText.setNumberOfUnreadMessages(0);
						senderText.setName(decorator.getName());
						senderText.setRead(true);
						senderText.setSenderID(decorator.getSenderID());
						senderText.setTimeStamp(decorator.getTimeStamp());
					}
					else
					{
						final SenderImageChatModel senderImage = new SenderImageChatModel();
						message = senderImage;
						senderImage.setId(decorator.getId());
						senderImage.setImageURL(decorator.getImageURL());
						senderImage.setMessageImageURL(decorator.getMessageImageURL());
						senderImage.setNumberOfUnreadMessages(0);
						senderImage.setName(decorator.getName());
						senderImage.setRead(true);
						senderImage.setSenderID(decorator.getSenderID());
						senderImage.setTimeStamp(decorator.getTimeStamp());
					}
				}
				else
				{
					if (decorator.getType().equals("Text"))
					{
						final ReceiverTextChatModel receiverText = new ReceiverTextChatModel();
						message = receiverText;
						receiverText.setId(decorator.getId());
						receiverText.setImageURL(decorator.getImageURL());
						receiverText.setMessage(decorator.getMessage());
						receiverText.setNumberOfUnreadMessages(0);
						receiverText.setName(decorator.getName());
						receiverText.setRead(true);
						receiverText.setSenderID(decorator.getSenderID());
						receiverText.setTimeStamp(decorator.getTimeStamp());
					}
					else
					{
						final ReceiverImageChatModel receiverImage = new ReceiverImageChatModel();
						message = receiverImage;
						receiverImage.setId(decorator.getId());
						receiverImage.setImageURL(decorator.getImageURL());
						receiverImage.setMessageImageURL(decorator.getMessageImageURL());
						receiverImage.setNumberOfUnreadMessages(0);
						receiverImage.setName(decorator.getName());
						receiverImage.setRead(true);
						receiverImage.setSenderID(decorator.getSenderID());
						receiverImage.setTimeStamp(decorator.getTimeStamp());
					}
				}
				ChatActivity.messages.add(message);
				// The adapter is notified inside the loop, so it redraws once for each added
				// message.
				activity.chatAdapter.notifyDataSetChanged();
			}
		}
		activity.progressBar.setVisibility(View.GONE);
		// getItemCount() - 1 is the last index, so with 10 messages the list scrolls to position
		// 9.
		activity.recyclerView.getLayoutManager().scrollToPosition(activity.chatAdapter.getItemCount() - 1);
	}

	/**
	 * A cancelled read does nothing, so the progress bar stays visible and the list keeps its
	 * previous contents.
	 */
	@Override
	public void onCancelled(DatabaseError databaseError) {

	}

	public ChatLoadListener(final ChatActivity activity) {

		this.activity = activity;
	}

}
