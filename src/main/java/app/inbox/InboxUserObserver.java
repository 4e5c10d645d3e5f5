/*
 * Acts only on the first value from the current user's LiveData. It then turns the Chat node's
 * value stream into LiveData in the view model's scope and observes it for the fragment's view
 * lifecycle. Each Chat snapshot becomes one row per chat of the user: its latest message, given
 * the chat key as id and the unread count. The rows are sorted, stored on the fragment and sent to
 * the adapter. The list, empty-state and progress views are then switched to match.
 */
package app.inbox;

import android.view.View;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.Observer;

import app.utils.ExtensionsKt;

import com.google.firebase.database.DataSnapshot;
import com.solravex.inbox.InboxFragment;
import com.solravex.model.ChatModel;
import com.solravex.model.UserModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Once the current user is loaded, follows the Chat node and shows the user's chats, newest first:
 * for each chat its last message, the other user's name and picture and the count of the other
 * user's unread messages.
 */
public final class InboxUserObserver implements Observer<UserModel> {
    public final InboxFragment fragment;
    /**
     * Without this flag, each change to the user record would add a further Chat observer and
     * repeat every update.
     */
    public boolean chatsObserved = false;

    public InboxUserObserver(InboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(UserModel userModel) {
        if (chatsObserved) {
            return;
        }
        chatsObserved = true;
        ChatRepository repository = fragment.getViewModel().inboxRepository;
        FlowLiveDataConversions.asLiveData(ExtensionsKt.observeValue(repository.chatReference), fragment.getViewModel().viewModelScope)
                .observe(fragment.getViewLifecycleOwner(), new ChatsObserver(repository.currentUserId));
    }

    private final class ChatsObserver implements Observer<DataSnapshot> {
        private final String currentUserId;

        ChatsObserver(String currentUserId) {
            this.currentUserId = currentUserId;
        }

        @Override
        public void onChanged(DataSnapshot snapshot) {
            List<ChatModel> chats = new ArrayList<>();
            if (snapshot != null) {
                for (DataSnapshot chat : snapshot.getChildren()) {
                    // A chat key joins both user ids, so the user's chats are the keys holding the id.
                    if (chat.getKey() == null || !chat.getKey().contains(currentUserId)) {
                        continue;
                    }
                    ChatModel lastMessage = null;
                    int unread = 0;
                    for (DataSnapshot message : chat.getChildren()) {
                        ChatModel chatModel = message.getValue(ChatModel.class);
                        if (chatModel == null) {
                            continue;
                        }
                        // Counts messages not yet read whose sender is known and isn't the current
                        // user; two unread from the other user plus one of the user's own gives 2.
                        if (!chatModel.getRead() && chatModel.getSenderID() != null && !currentUserId.equals(chatModel.getSenderID())) {
                            unread++;
                        }
                        // With >=, a later child with an equal timestamp replaces the earlier one,
                        // so ties go to the last child read.
                        if (lastMessage == null || chatModel.getTimeStamp() >= lastMessage.getTimeStamp()) {
                            lastMessage = chatModel;
                        }
                    }
                    // A chat with no readable messages is left out of the inbox entirely.
                    if (lastMessage == null) {
                        continue;
                    }
                    lastMessage.setId(chat.getKey());
                    lastMessage.setNumberOfUnreadMessages(unread);
                    // A message from the other user names this user as "other"; the row shows the sender.
                    if (!currentUserId.equals(lastMessage.getSenderID())) {
                        lastMessage.setOtherUserName(lastMessage.getName());
                        lastMessage.setOtherImageURL(lastMessage.getImageURL());
                    }
                    chats.add(lastMessage);
                }
            }
            // Sorts by timestamp, newest first: 300, 100 and 200 become 300, 200, 100.
            Collections.sort(chats, (a, b) -> Long.compare(b.getTimeStamp(), a.getTimeStamp()));
            fragment.chats = chats;
            fragment.adapter.submitList(chats);
            // With no chats, the list group is hidden and contentLayout is shown instead; the
            // progress bar is hidden in both cases.
            fragment.getBinding().group.setVisibility(chats.isEmpty() ? View.GONE : View.VISIBLE);
            fragment.getBinding().contentLayout.setVisibility(chats.isEmpty() ? View.VISIBLE : View.GONE);
            fragment.getBinding().progressBar.setVisibility(View.GONE);
        }
    }
}
