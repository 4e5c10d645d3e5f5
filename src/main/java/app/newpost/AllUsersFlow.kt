/*
 * Turns each Firebase snapshot of the users node into one filtered list of UserModel values.
 * collect wraps the downstream collector in AllUsersCollector and collects upstream with it, so
 * every upstream snapshot yields exactly one Result.Success emission; the repository supplies only
 * the current user's id.
 */
package app.newpost

import app.result.Result
import com.google.firebase.database.DataSnapshot
import com.solravex.model.UserModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AllUsersFlow(
    private val upstream: Flow<DataSnapshot?>,
    private val repository: NewPostRepository,
) : Flow<Result.Success<List<UserModel?>>> {

    override suspend fun collect(collector: FlowCollector<Result.Success<List<UserModel?>>>) {
        upstream.collect(
            AllUsersCollector(
                collector = collector,
                flow = this
            )
        )
    }

    private class AllUsersCollector(
        private val collector: FlowCollector<Result.Success<List<UserModel?>>>,
        private val flow: AllUsersFlow
    ) : FlowCollector<DataSnapshot?> {
        override suspend fun emit(value: DataSnapshot?) {
            val data = value
            val allUsers = arrayListOf<UserModel?>()
            data?.let { snapShot ->
                snapShot.children.forEach { userSnapShot ->
                    // Skip the current user and one fixed account
                    if (userSnapShot.key != flow.repository.currentUserId
                        && userSnapShot.key != "0jpkrr5SyKagoj0dEJBaGgCknHX2"
                    ) {
                        // A child that cannot be mapped gives null, and the non-safe let still
                        // adds that null; the filter below drops it because a null user has a null
                        // name.
                        userSnapShot.getValue(UserModel::class.java)?.apply {
                            userID = userSnapShot.key
                        }.let { user ->
                            allUsers.add(user)
                        }
                    }
                }
            }
            // Keeps only users with both a non-empty name and a non-empty petType; a null snapshot
            // emits an empty list.
            collector.emit(Result.Success(allUsers.filter { !it?.name.isNullOrEmpty() && !it?.petType.isNullOrEmpty() }))
        }

    }
}
