package app.newpost

import app.utils.sendFcmPostOrChatNotification
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.solravex.model.UserModel

/**
 * Read once over all of Users after a post is written: every other user with a token gets a push
 * about the new post.
 */
class PostNotifier(
    private val repository: NewPostRepository,
    private val name: String,
    private val currentPostKey: String
) : ValueEventListener {

    override fun onDataChange(snapshot: DataSnapshot) {
        for (userSnapshot in snapshot.children) {
            if (userSnapshot.key == repository.currentUserId) continue
            val user = userSnapshot.getValue(UserModel::class.java) ?: continue
            val token = user.fcmToken
            if (token.isNullOrEmpty()) continue
            sendFcmPostOrChatNotification(
                token,
                "Petmi",
                "New post from $name",
                user.osType ?: "",
                currentPostKey,
                "Post",
            )
        }
    }

    override fun onCancelled(error: DatabaseError) {}
}
