/*
 * Holds one notification's sender, receiver, type, linked post or chat, and read state.
 */
package com.solravex.model

/**
 * Every field has a default, so it can be built with no arguments.
 */
data class NotificationModel(
    var senderID: String? = null,
    var notificationType: String? = null,
    var postID: String? = null,
    var chatID: String? = null,
    var timeStamp: Long = 0,
    var userName: String? = null,
    var imageURL: String? = null,
    var receiverID: String? = null,
    var read: Boolean = false,
    var notificationId: String = ""
)
