/*
 * Collects the current user's model and, on each emission, fills in the sender fields, then writes
 * the message keyed by its own timeStamp. The push and the notification entry run in the write's
 * success callback, so a failed write sends neither. A missing otherUserId stops both, and a
 * missing FCM token skips only the push.
 */
package app.inbox

import app.util.helpers.AppHelpers
import app.utils.sendFcmPostOrChatNotification
import com.google.firebase.database.FirebaseDatabase
import com.solravex.NotificationsModel
import com.solravex.model.SaveChatModel
import com.solravex.model.UserModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Completes the message with the sender's id, name and picture, writes it to Chat/<chatId>/<time>
 * and, once written, tells the other user through a push and a "Message" notification entry.
 */
class SendChatCollector(
    private val repository: ChatRepository,
    private val chatModel: SaveChatModel,
    private val chatId: String
) : FlowCollector<UserModel?> {

    override suspend fun emit(value: UserModel?) {
        chatModel.senderID = repository.currentUserId
        chatModel.name = value?.name
        chatModel.imageURL = value?.imageURL
        // Each stored message starts unread, until the recipient's MarkAllReadFlow sets read to
        // true.
        chatModel.read = false
        // The key is timeStamp, so a second message in this chat with the same timestamp replaces
        // the first.
        repository.chatReference.child(chatId).child("${chatModel.timeStamp}").setValue(chatModel)
            .addOnSuccessListener {
                val otherUserId = chatModel.otherUserId ?: return@addOnSuccessListener
                if (chatModel.otherUserFcmToken != null) {
                    sendFcmPostOrChatNotification(
                        chatModel.otherUserFcmToken!!, "Petmi",
                        "New Message received from ${value?.name}",
                        chatModel.otherUserOsType ?: "", chatId, "Chat"
                    )
                }
                val notificationsModel = NotificationsModel()
                AppHelpers.setSenderAndType(notificationsModel, "Message")
                notificationsModel.postID = chatId
                notificationsModel.receiverID = otherUserId
                notificationsModel.timeStamp = System.currentTimeMillis()
                // The entry goes under Notifications/<otherUserId>, and its postID field holds the
                // chat id rather than a post id.
                AppHelpers.pushNotification(
                    StringBuilder(""),
                    FirebaseDatabase.getInstance().getReference("Notifications").child(otherUserId),
                    notificationsModel
                )
            }
    }
}
