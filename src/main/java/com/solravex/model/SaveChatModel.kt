/*
 * Holds one saved chat entry: message, sender, type, time, read flag and the other user's details.
 */
package com.solravex.model

/**
 * Every field has a default, so a no-argument constructor exists.
 */
data class SaveChatModel (
    var senderID: String? = null,
    var name: String? = null,
    var message: String? = null,
    var imageURL: String? = null,
    var type: String? = null,
    var otherUserName: String? = null,
    var otherImageURL: String? = null,
    var timeStamp: Long = 0,
    var read: Boolean = false,
    var messageImageURL: String? = null,
    var otherUserFcmToken: String? = null,
    var otherUserOsType: String? = null,
    var otherUserId: String? = null
)
