package app.chat

import android.view.View
import com.solravex.chat.ChatFragment
import com.solravex.model.SaveChatModel

class SaveChatCoroutine(
    val fragment: ChatFragment,
    val model: SaveChatModel
    )
{
    /**
     * Saves the chat message under the fragment's chat id, then hides the progress bar.
     */
    suspend fun run(){
        // An absent chat id is passed as an empty string instead of skipping the save.
        fragment.inboxViewModel.saveChat(model, fragment.chatId?:"")

        // Runs only after saveChat returns, so the progress bar stays visible for the whole save.
        fragment.binding.progressBar.visibility = View.GONE
    }
}
