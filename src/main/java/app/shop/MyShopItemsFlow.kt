/*
 * Turns each snapshot of shop items into a list of the items not marked deleted, each carrying its
 * child key as postID.
 */
package app.shop

import com.google.firebase.database.DataSnapshot
import com.solravex.model.ShopModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MyShopItemsFlow(
    private val upstream: Flow<DataSnapshot?>
) : Flow<List<ShopModel?>> {

    override suspend fun collect(collector: FlowCollector<List<ShopModel?>>) {
        upstream.collect(MyShopItemsCollector(collector))
    }

    private class MyShopItemsCollector(
        private val collector: FlowCollector<List<ShopModel?>>
    ) : FlowCollector<DataSnapshot?> {

        override suspend fun emit(value: DataSnapshot?) {
            val list = mutableListOf<ShopModel>()

            value?.children?.forEach { snapshot ->
                val shopModel = snapshot.getValue(ShopModel::class.java)
                // postID is set before the deleted check, so every kept item carries its key.
                shopModel!!.postID = snapshot.key

                if (!shopModel.deleted) {
                    list.add(shopModel)
                }
            }

            // A null snapshot, or one where every item is deleted, gives an empty list.
            collector.emit(list)
        }
    }
}
