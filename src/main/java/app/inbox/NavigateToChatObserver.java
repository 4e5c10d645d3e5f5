package app.inbox;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import app.chat.ChatFragmentArgs;

import com.solravex.R;
import com.solravex.inbox.InboxFragment;
import com.solravex.model.ChatModel;

/**
 * Opens the chat of a tapped inbox row once its chat id is known. It navigates only once, so later
 * changes under Chat do not open the chat again.
 */
public final class NavigateToChatObserver implements Observer<String> {
    public final InboxFragment fragment;
    public final ChatModel chatModel;
    public boolean navigated = false;

    public NavigateToChatObserver(InboxFragment fragment, ChatModel chatModel) {
        this.fragment = fragment;
        this.chatModel = chatModel;
    }

    @Override
    public void onChanged(String chatId) {
        if (navigated) {
            return;
        }
        navigated = true;
        fragment.getBinding().progressBar.setVisibility(View.GONE);
        NavHostFragment.findNavController(fragment).navigate(R.id.action_inboxFragment_to_chatFragment,
                new ChatFragmentArgs(chatId, chatModel).toBundle());
    }
}
