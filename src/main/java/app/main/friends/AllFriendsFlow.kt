package app.main.friends

import com.google.firebase.database.DataSnapshot
import com.solravex.model.FriendsModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The signed-in user's friends and the requests they received, from the whole Users node: a user
 * whose friends/<me> is "Friends" is a friend, one whose entry is "Request Sent" sent me a request
 * (type carries the status), as FriendsValueListener does.
 */
class AllFriendsFlow(
    private val upstream: Flow<DataSnapshot?>,
    private val repository: FriendsRepository
) : Flow<List<FriendsModel>> {

    override suspend fun collect(collector: FlowCollector<List<FriendsModel>>) {
        upstream.collect { value ->
            val friends = arrayListOf<FriendsModel>()
            value?.children?.forEach { user ->
                if (user.key != repository.userId && user.key != "0jpkrr5SyKagoj0dEJBaGgCknHX2") {
                    val status = user.child("friends").child(repository.userId).getValue(String::class.java)
                    if (status.equals("Friends", ignoreCase = true) || status.equals("Request Sent", ignoreCase = true)) {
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
