/*
 * Turns each database snapshot from an upstream flow into a successful result holding a user list.
 * An inner collector maps every child to a UserModel and copies the child key into userID. It
 * skips the current user and one fixed key, then drops users whose name is null or empty before
 * forwarding.
 */
package app.search

import app.result.Result
import com.google.firebase.database.DataSnapshot
import com.solravex.model.UserModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchUsersFlow constructor(
    val upstream: Flow<DataSnapshot?>,
    val source: FirebaseUserSource,
) : Flow<Result.Success<List<UserModel>>> {


    private inner class UserEmitter(
        private val collector: FlowCollector<Result.Success<List<UserModel>>>,
    ) : FlowCollector<DataSnapshot?> {
        override suspend fun emit(value: DataSnapshot?) {
            val users = value?.children?.mapNotNull {
                if (it.key != source.currentUserId && it.key != "0jpkrr5SyKagoj0dEJBaGgCknHX2") {
                    val u = it.getValue(UserModel::class.java)
                    u?.userID = it.key
                    u
                } else {
                    null
                }
            }
            // A null snapshot still emits an empty list, so downstream gets one result per
            // upstream value.
            collector.emit(Result.Success(users?.filter { !it.name.isNullOrEmpty() } ?: emptyList()))
        }

    }
    override suspend fun collect(collector: FlowCollector<Result.Success<List<UserModel>>>) {
        upstream.collect(UserEmitter(collector))
    }
}
