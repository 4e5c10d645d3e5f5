/*
 * Turns each snapshot of user records into a Result.Success holding the users that can be shown,
 * with each user's id taken from its child key.
 */
package app.comment

import app.result.Result
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.solravex.model.UserModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserListFlow(
    private val upstream: Flow<DataSnapshot?>
) : Flow<Result.Success<List<UserModel?>?>?> {

    override suspend fun collect(collector: FlowCollector<Result.Success<List<UserModel?>?>?>) {
        upstream.collect(UserListCollector(collector))
    }

    private class UserListCollector(
        private val collector: FlowCollector<Result.Success<List<UserModel?>?>?>
    ) : FlowCollector<DataSnapshot?> {

        override suspend fun emit(value: DataSnapshot?) {
            val list = mutableListOf<UserModel?>()

            // Skips the signed-in user and one fixed account
            value?.children?.forEach { dataSnapshot ->
                if ((dataSnapshot.key != FirebaseAuth.getInstance().currentUser?.uid) &&
                    (dataSnapshot.key != "0jpkrr5SyKagoj0dEJBaGgCknHX2")) {
                    val temp = dataSnapshot.getValue(UserModel::class.java)
                    temp?.userID = dataSnapshot.key
                    list.add(temp)
                }
            }

            // Drops users missing a name or a pet type; a child that didn't map to a UserModel is
            // null here and is dropped too.
            val filteredUsers = list.filter { user ->
                !(user?.name.isNullOrEmpty() || user?.petType.isNullOrEmpty())
            }

            // A null snapshot still emits success, with an empty list.
            collector.emit(Result.Success(filteredUsers))
        }
    }
}
