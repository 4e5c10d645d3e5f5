package app.chat

import android.view.View
import com.solravex.model.SaveChatModel

class SaveChatCoroutine(
    val fragment: ChatFragment,
    val model: SaveChatModel
    )
{
    /**
     * Saves the chat for the current user, then hides the progress bar.
     */
    suspend fun run(){
        // An absent current user id is passed as an empty string instead of skipping the save.
        fragment.viewModel.saveChat(model, fragment.currentUserId?:"")

        // Runs only after saveChat returns, so the progress bar stays visible for the whole save.
        fragment.binding.progressBar.visibility = View.GONE
    }
}
