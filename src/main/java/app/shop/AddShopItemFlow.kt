/*
 * Adds a shop item for each snapshot of the seller's user record. The collector copies the
 * seller's details onto the shared shop model, uploads the item's image to repository.imageRef,
 * then suspends until the upload chain reports a result. Control passes from the upload's success
 * listener to a download URL request and on to ShopItemImageListener, and a failure at either step
 * completes the deferred with false.
 */
package app.shop

import android.net.Uri
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.storage.UploadTask
import com.solravex.model.ShopModel
import com.solravex.model.UserModel
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AddShopItemFlow(
    private val upstream: Flow<DataSnapshot?>,
    @JvmField val repository: ShopRepository,
    @JvmField val shop: ShopModel
) : Flow<Boolean?> {

    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        upstream.collect(AddShopItemCollector(collector, this))
    }

    class AddShopItemCollector(
        private val collector: FlowCollector<Boolean?>,
        @JvmField val flow: AddShopItemFlow
    ) : FlowCollector<DataSnapshot?> {

        /**
         * Emits true once the upload chain has saved the item, so its key (the time stamp) is set.
         */
        override suspend fun emit(value: DataSnapshot?) {
            val userModel = value?.getValue(UserModel::class.java)
            // Name and picture come from the snapshot, so a null snapshot sets them to null; the
            // owner id always comes from the repository.
            flow.shop.name = userModel?.userName
            flow.shop.profileImageURL = userModel?.imageURL
            flow.shop.userID = flow.repository.userId
            // Each emission gets its own listener and deferred, so one upload's result can't
            // answer another.
            val upload = UploadSuccessListener(userModel, this)
            flow.repository.imageRef.putFile(Uri.parse(flow.shop.postImageURL))
                .addOnSuccessListener(upload)
                .addOnFailureListener { upload.saved.complete(false) }

            // The collector stays suspended here until saved is completed, and only then emits.
            collector.emit(upload.saved.await())
        }

        class UploadSuccessListener(
            @JvmField val model: UserModel?,
            @JvmField val emitter: AddShopItemCollector
        ) : OnSuccessListener<UploadTask.TaskSnapshot?> {

            /** Completed by the save listeners once the item is written. */
            @JvmField val saved = CompletableDeferred<Boolean>()

            /**
             * The download URL is requested only after the upload succeeds; a failure reports false.
             */
            override fun onSuccess(taskSnapshot: UploadTask.TaskSnapshot?) {
                emitter.flow.repository.imageRef.downloadUrl
                    .addOnSuccessListener(ShopItemImageListener<Any?>(this))
                    .addOnFailureListener { saved.complete(false) }
            }
        }
    }
}
