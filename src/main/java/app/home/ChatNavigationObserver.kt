package app.home

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import com.solravex.R
import com.solravex.activity.HomeActivity

/**
 * Contact us: opens the chat whose id the chat-id flow found; with none (an empty id), the support
 * account's id, from which the chat screen starts a new chat with it.
 */
object ChatNavigationObserver : Observer<String> {
    override fun onChanged(chatId: String?) {
        // The chat screen requires the "chatModel" key; it is present with a null value.
        HomeActivity.navController?.navigate(R.id.chatFragment, bundleOf("chatId" to chatId?.ifEmpty { "0jpkrr5SyKagoj0dEJBaGgCknHX2" }).apply { putParcelable("chatModel", null) })
    }
}
