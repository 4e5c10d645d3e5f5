package com.solravex.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A chat message or chat summary, the Kotlin form of com.solravex.ChatModel; sender tells whether
 * the current user sent the message. Passed to the chat screen as a navigation argument.
 */
@Parcelize
data class ChatModel(
    var senderID: String? = null,
    var id: String? = null,
    var name: String? = null,
    var imageURL: String? = null,
    var type: String? = null,
    var message: String? = null,
    var messageImageURL: String? = null,
    var otherUserName: String? = null,
    var otherImageURL: String? = null,
    var read: Boolean = false,
    var timeStamp: Long = 0,
    var numberOfUnreadMessages: Int = 0,
    var sender: Boolean = false
) : Parcelable
