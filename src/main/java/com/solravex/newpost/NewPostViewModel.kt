package com.solravex.newpost

import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.newpost.NewPostRepository
import app.newpost.UploadSuccessListener
import app.result.Result
import app.utils.observeValue
import com.google.firebase.storage.FirebaseStorage
import com.solravex.model.NewPostModel
import com.solravex.model.UserModel
import java.io.File
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class NewPostViewModel(val repository: NewPostRepository) : ViewModel() {

    private val mutablePosts = MutableLiveData<Result.Success<List<UserModel>>>()
    val posts: LiveData<Result.Success<List<UserModel>>> = mutablePosts

    init {
        viewModelScope.launch {
            // Every emission replaces the whole list; children that fail to map to UserModel are
            // dropped rather than failing the update.
            repository.usersReference
                .observeValue()
                .map { dataSnapShot ->
                    dataSnapShot!!.children.mapNotNull { snapshot ->
                        snapshot.getValue(UserModel::class.java)?.apply { userID = snapshot.key }
                    }
                }
                .collect { posts -> mutablePosts.value = Result.Success(posts) }
        }
    }

    /**
     * The success listener receives the repository, the reference and the original post, so the
     * post is handed over only after the file upload succeeds; a failure is shown to the user.
     */
    fun uploadPost(newPostModel: NewPostModel, extension: String, filePath: String) {
        val mFirebaseStorage = FirebaseStorage.getInstance()
        // The object name is "Posts/" followed by the current Date's toString, a random UUID and the
        // extension, so two uploads in the same second get distinct names.
        val photoref = mFirebaseStorage.reference.child("Posts/" + Date() + "_" + UUID.randomUUID() + extension)
        photoref.putFile(Uri.fromFile(File(filePath)))
                .addOnSuccessListener(UploadSuccessListener(repository, photoref, filePath, newPostModel))
                .addOnFailureListener { Toast.makeText(repository.context, it.message, Toast.LENGTH_SHORT).show() }
    }
}
