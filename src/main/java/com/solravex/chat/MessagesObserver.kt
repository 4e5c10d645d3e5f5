package com.solravex.chat

import android.view.View
import androidx.lifecycle.Observer
import com.solravex.model.ChatModel

/**
 * Shows the chat's messages, newest at the bottom; index tells which chat key was observed, as
 * passed in ChatFragment.
 */
class MessagesObserver(
    private val index: Int,
    private val fragment: ChatFragment,
) : Observer<List<ChatModel>> {
    override fun onChanged(messages: List<ChatModel>) {
        fragment.messages = messages
        fragment.messageAdapter.submitList(messages)
        fragment.binding.messageList.scrollToPosition(messages.lastIndex)
        fragment.binding.progressBar.visibility = View.GONE
    }
}
