package app.shop

import android.net.Uri
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.storage.UploadTask
import com.solravex.model.ShopModel
import com.solravex.model.UserModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AddShopItemFlow(
    private val upstream: Flow<DataSnapshot?>,
    private val repository: ShopRepository,
    private val shop: ShopModel
) : Flow<Boolean?> {

    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        upstream.collect(AddShopItemCollector(collector, this))
    }

    class AddShopItemCollector(
        private val collector: FlowCollector<Boolean?>,
        private val flow: AddShopItemFlow
    ) : FlowCollector<DataSnapshot?> {

        /**
         * Emits true right after starting the upload, before it finishes, so true only means the
         * upload was started.
         */
        override suspend fun emit(value: DataSnapshot?) {
            val userModel = value?.getValue(UserModel::class.java)
            // Owner details are copied onto the shop model before upload; a missing user leaves
            // them null.
            flow.shop.name = userModel?.userName
            flow.shop.profileImageURL = userModel?.imageURL
            flow.shop.userID = flow.repository.getUserId()
            // The stored image URL is parsed as a local Uri and uploaded to the repository's image
            // reference.
            flow.repository.imageRef.putFile(Uri.parse(flow.shop.postImageURL))
                .addOnSuccessListener(UploadSuccessListener(userModel, this))

            collector.emit(true)
        }

        class UploadSuccessListener(
            val model: UserModel?,
            val emitter: AddShopItemCollector
        ) : OnSuccessListener<UploadTask.TaskSnapshot?> {

            /**
             * The download URL is requested only after the upload succeeds; nothing is reported on
             * failure.
             */
            override fun onSuccess(taskSnapshot: UploadTask.TaskSnapshot?) {
                emitter.flow.repository.imageRef.downloadUrl
                    .addOnSuccessListener(ShopItemImageListener(this))
            }
        }
    }
}
