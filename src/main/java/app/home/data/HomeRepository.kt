/*
 * Holds the database references and the signed-in user's id shared by the home data flows, and
 * exposes the current user's profile as a flow. getMyData observes the user's node under Users and
 * wraps it in UserDataFlow. Its collector converts every snapshot into a UserModel, fills in the
 * id and friend count, then passes it downstream.
 */
package app.home.data

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.solravex.model.UserModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.utils.observeValue

class HomeRepository {

    @JvmField val postsReference: DatabaseReference = FirebaseDatabase.getInstance().reference.child("Posts")
    @JvmField val usersReference: DatabaseReference = FirebaseDatabase.getInstance().reference.child("Users")
    @JvmField val chatReference = FirebaseDatabase.getInstance().getReference("Chat")
    private val bannerReference = FirebaseDatabase.getInstance().getReference("HomeBanner")
    /**
     * Read once at construction; with no signed-in user the !! throws, so a repository can only be
     * created after sign-in.
     */
    @JvmField val currentUserId = FirebaseAuth.getInstance().currentUser!!.uid
    private val notifications = FirebaseDatabase.getInstance().getReference("Notifications")

    private inner class UserDataFlow(
        private val postCollection: Flow<DataSnapshot?>
    ) : Flow<UserModel?> {

        override suspend fun collect(collector: FlowCollector<UserModel?>) {
            postCollection.collect(UserDataCollector(collector))
        }

        private inner class UserDataCollector(
            private val collector: FlowCollector<UserModel?>
        ) : FlowCollector<DataSnapshot?> {
            override suspend fun emit(snapshot: DataSnapshot?) {
                var userModel = snapshot?.getValue(UserModel::class.java)

                userModel?.userID = currentUserId

                var numberOfFriends = 0
                // numberOfFriends is shared by every child whose key starts with "friends", so
                // their counts add up. For values "Friends", "pending" and "FRIENDS" it ends at 2,
                // and with no such child it stays 0.
                for (friends in snapshot?.children!!) {
                    if (friends.key!!.startsWith("friends")) {
                        for (postId in friends.children) {
                            if ("${postId.value}".equals("Friends", ignoreCase = true))
                                numberOfFriends++
                        }

                        userModel?.numberOfFriends = numberOfFriends
                    }
                }

                collector.emit(userModel)
            }
        }
    }

    fun getMyData(): Flow<UserModel?> = postsReference.let {
        val observePosts = usersReference.child(currentUserId).observeValue()

        UserDataFlow(observePosts)
    }
}
