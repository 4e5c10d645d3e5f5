/*
 * Maps each snapshot of one user's node to a UserModel and adds friendship details relative to the
 * repository's userId. collect wraps the downstream collector in UserDataCollector, so every
 * upstream snapshot produces one emission. That emission is null when the snapshot does not map to
 * a UserModel.
 */
package app.otherprofile

import com.google.firebase.database.DataSnapshot
import com.solravex.model.UserModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserDataFlow(
    private val upstream: Flow<DataSnapshot?>,
    private val repository: DatabaseRefs,
    private val userId: String
) : Flow<UserModel?> {

    override suspend fun collect(collector: FlowCollector<UserModel?>) {
        upstream.collect(
            UserDataCollector(
                collector = collector,
                flow = this
            ),
        )
    }

    private class UserDataCollector(
        private val collector: FlowCollector<UserModel?>,
        private val flow: UserDataFlow
    ) : FlowCollector<DataSnapshot?> {

        override suspend fun emit(value: DataSnapshot?) {
            val data = value
            val userData = data?.getValue(UserModel::class.java).apply {
                this?.userID = flow.userId
            }

            var friendsCounter = 0
            data?.children!!.forEach { friendDataSnapShot ->
                if (friendDataSnapShot.key!!.contains("friends")) {
                    friendDataSnapShot.children.forEach { friendSnapShot ->
                        val friendStatus = "${friendSnapShot.value}"
                        if (friendSnapShot.key!!.contains(flow.repository.userId)) {
                            // The stored status is mirrored. With the entry {uid: Request Sent},
                            // the model gets friendType Request Received, and the reverse.
                            when (friendStatus) {
                                "Request Sent" -> {
                                    userData?.friendType = "Request Received"
                                }
                                "Request Received" -> {
                                    userData?.friendType = "Request Sent"
                                }
                            }
                            if (friendStatus.equals("Friends", ignoreCase = true)
                                && friendSnapShot.key!!.contains(flow.repository.userId)
                            ) {
                                userData?.isFriend = true
                            }
                        }
                        // Counts every entry whose value is exactly Friends (case-sensitive),
                        // whatever its key. The counter is not reset between child keys containing
                        // "friends", so each such key adds to the same total.
                        if (friendStatus == "Friends") {
                            friendsCounter++
                        }
                    }
                    userData?.numberOfFriends = friendsCounter
                }
            }
            collector.emit(userData)
        }
    }
}
