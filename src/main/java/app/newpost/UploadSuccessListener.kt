package app.newpost

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask
import com.solravex.model.NewPostModel
import java.io.File

/**
 * After the file upload: fetches its download URL, stores it as the post's fileURL, writes the
 * post and deletes the local (compressed) temp file.
 */
class UploadSuccessListener(
    private val repository: NewPostRepository,
    private val reference: StorageReference,
    private val filePath: String,
    private val newPostModel: NewPostModel
) : OnSuccessListener<UploadTask.TaskSnapshot> {

    override fun onSuccess(snapshot: UploadTask.TaskSnapshot) {
        reference.downloadUrl.addOnSuccessListener { uri ->
            newPostModel.fileURL = uri.toString()
            repository.createPost(newPostModel)
            File(filePath).delete()
        }
    }
}
