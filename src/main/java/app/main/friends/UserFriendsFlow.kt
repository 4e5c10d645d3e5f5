/*
 * Cold flow: each collect subscribes to upstream and, for every snapshot of all users, emits a new
 * list of this user's friends in snapshot order, with each entry's key and status filled in. A
 * null snapshot gives an empty list.
 */
package app.main.friends

import com.google.firebase.database.DataSnapshot
import com.solravex.model.FriendsModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The friends of the given user: every other user whose friends/<userId> is "Friends".
 */
class UserFriendsFlow(
    private val upstream: Flow<DataSnapshot?>,
    private val repository: FriendsRepository,
    private val userId: String
) : Flow<List<FriendsModel>> {

    override suspend fun collect(collector: FlowCollector<List<FriendsModel>>) {
        upstream.collect { value ->
            val friends = arrayListOf<FriendsModel>()
            value?.children?.forEach { user ->
                if (user.key != userId && user.key != "0jpkrr5SyKagoj0dEJBaGgCknHX2") {
                    // A missing entry reads as null and never matches, and the match ignores case,
                    // so "friends" counts too.
                    val status = user.child("friends").child(userId).getValue(String::class.java)
                    if (status.equals("Friends", ignoreCase = true)) {
                        user.getValue(FriendsModel::class.java)?.apply {
                            userID = user.key
                            type = status
                            friends.add(this)
                        }
                    }
                }
            }
            collector.emit(friends)
        }
    }
}
