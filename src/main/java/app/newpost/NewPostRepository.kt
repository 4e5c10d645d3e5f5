/*
 * Stores a new post in the Realtime Database, sends mention notifications and offers a video
 * compression helper. createPost stamps the model with a millisecond timestamp and the signed-in
 * user's id, then writes it under Posts. When that write succeeds, it records a notification for
 * each mentioned user and pushes to those whose user name appears in the post text. It then starts
 * a one-time read of Users that is handed to PostNotifier.
 */
package app.newpost

import android.content.Context
import app.utils.sendFcmPostOrChatNotification
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.FirebaseFirestore
import com.solravex.model.NewPostModel
import com.solravex.model.NotificationModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.iceteck.silicompressorr.SiliCompressor
import java.util.Date

class NewPostRepository(val context: Context) {

    private val postsReference =
        FirebaseDatabase.getInstance().getReference("Posts")
    val usersReference = FirebaseDatabase.getInstance().reference.child("Users")

    /**
     * Read once at construction; the !! throws if no user is signed in, so the repository must be
     * created only after sign-in.
     */
    val currentUserId = FirebaseAuth.getInstance().currentUser!!.uid

    /**
     * Runs on the IO dispatcher so the blocking compression does not hold the caller's thread, and
     * returns the compressor's result.
     */
    suspend fun compressVid(path: CompressData) = withContext(Dispatchers.IO) {
        SiliCompressor.with(context).compressVideo(
            path.path,
            path.externalStoragePath,
            0,
            0,
            0
        )
    }

    fun createPost(
        newPostModel: NewPostModel,
    ): String {

        var result = ""

        val timestamp = Date().time
        newPostModel.timeStamp = timestamp
        // The post id and the database key share one format, for example 123_abc for timestamp 123
        // and user abc, which lets UserPostsFlow match the author by the key's suffix.
        newPostModel.postID = "${timestamp}_${currentUserId}"
        newPostModel.userID = currentUserId

        postsReference.child("${timestamp}${"_${currentUserId}"}")
            .setValue(newPostModel).addOnCompleteListener { createPostTask ->
                result = if (createPostTask.isSuccessful) {

                    if (newPostModel.mentionedUsers != null) {
                        for (user in newPostModel.mentionedUsers!!) {
                            val detail = newPostModel.detail
                            if (detail != null) {
                                // A user with a null user name gets no push.
                                if (user?.userName?.let { detail.contains(it, true) } == true) {
                                    // The match ignores case, so user name Bob in the detail "hi
                                    // bob" triggers a push.
                                    sendFcmPostOrChatNotification(
                                        userToken = user?.fcmToken ?: "",
                                        postContent = "Petmi",
                                        userName = "You got mentioned in a post by ${newPostModel.name}",
                                        platform = user?.osType ?: "",
                                        postID = newPostModel.postID ?: "",
                                        notificationType = "Post",
                                    )
                                }
                            }
                            //Sending a notification here...
                            NotificationModel().also {
                                // This record is written for every mentioned user, whether or not
                                // a push was sent: to Notifications/<receiverID>/<millis> in the
                                // Realtime Database, and as a new auto-id document in Firestore.
                                it.senderID = currentUserId
                                it.notificationType = "PostMention"
                                it.postID = newPostModel.postID
                                it.timeStamp = System.currentTimeMillis()
                                it.receiverID = user?.userID
                                it.read = false
                                FirebaseDatabase.getInstance()
                                    .getReference("Notifications")
                                    .child(user?.userID ?: "")
                                    .child("${Date().time}")
                                    .setValue(it)

                                FirebaseFirestore.getInstance()
                                    .collection("Notifications")
                                    .document()
                                    .set(it)
                            }
                        }
                    }

                    // Reached only after a successful write; the Users node is read once and its
                    // snapshot goes to PostNotifier with the poster's name and the post's key.
                    usersReference.addListenerForSingleValueEvent(
                        PostNotifier(
                            repository = this,
                            name = newPostModel.name ?: "",
                            currentPostKey = "${timestamp}${"_${currentUserId}"}",
                        )
                    )
                    "SUCCESS"

                } else {
                    // On failure this is the task's error message, or an empty string if it has
                    // none.
                    createPostTask.exception?.message ?: ""
                }
            }

        return result

    }
}
