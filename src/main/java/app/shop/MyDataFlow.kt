/*
 * Maps each snapshot of a user record to a UserModel and emits it, with its id stamped from the
 * repository.
 */
package app.shop

import com.google.firebase.database.DataSnapshot
import com.solravex.model.UserModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MyDataFlow(
    private val upstream: Flow<DataSnapshot?>,
    private val repository: ShopRepository
) : Flow<UserModel?> {

    override suspend fun collect(collector: FlowCollector<UserModel?>) {
        upstream.collect(MyDataCollector(collector, this))
    }

    private class MyDataCollector(
        private val collector: FlowCollector<UserModel?>,
        private val flow: MyDataFlow
    ) : FlowCollector<DataSnapshot?> {

        override suspend fun emit(value: DataSnapshot?) {
            val userModel = value?.getValue(UserModel::class.java).apply {
                // The id is the repository's userId rather than the snapshot key; a null snapshot
                // or value skips this and emits null.
                this?.userID = flow.repository.userId
            }

            collector.emit(userModel)
        }
    }
}
