package app.home

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import com.solravex.R
import com.solravex.activity.HomeActivity

/**
 * Contact us: opens the chat whose id the chat-id flow found (an empty id starts a new chat).
 */
object ChatNavigationObserver : Observer<String> {
    override fun onChanged(chatId: String?) {
        // The chat screen requires the "chatModel" key; it is present with a null value.
        HomeActivity.navController?.navigate(R.id.chatFragment, bundleOf("chatId" to chatId).apply { putParcelable("chatModel", null) })
    }
}
