package app.inbox

import com.google.firebase.database.DataSnapshot
import com.solravex.model.UserModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each snapshot of the current user's node to a UserModel whose userID is the node's key; a
 * null snapshot emits null.
 */
class CurrentUserFlow(
    private val upstream: Flow<DataSnapshot?>
) : Flow<UserModel?> {

    override suspend fun collect(collector: FlowCollector<UserModel?>) {
        upstream.collect(CurrentUserCollector(collector))
    }

    private class CurrentUserCollector(
        private val collector: FlowCollector<UserModel?>
    ) : FlowCollector<DataSnapshot?> {
        override suspend fun emit(value: DataSnapshot?) {
            val userModel = value?.getValue(UserModel::class.java)
            userModel?.userID = value?.key
            collector.emit(userModel)
        }
    }
}
