/*
 * Keeps a LiveData of user results in step with the comment repository's users reference. A
 * coroutine started at construction collects a UserListFlow built over that reference and writes
 * each emission into the LiveData that the UI observes.
 */
package com.solravex.comment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.comment.CommentRepository
import app.comment.UserListFlow
import app.home.data.HomeRepository
import app.result.Result
import app.utils.observeValue
import com.solravex.model.UserModel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class CommentViewModel(
        @JvmField val commentRepository: CommentRepository,
        @JvmField val homeRepository: HomeRepository
) : ViewModel(){

    private val mutableComments = MutableLiveData<Result.Success<List<UserModel?>?>?>()
    val comments: MutableLiveData<Result.Success<List<UserModel?>?>?> = mutableComments

    init {
        // viewModelScope is cancelled when the ViewModel is cleared, so collection stops then.
        viewModelScope.launch {
            UserListFlow(commentRepository.usersReference.observeValue())
                    .collect { snapshot -> mutableComments.value = snapshot }
        }

    }

    /**
     * Work launched with this context runs on the Default dispatcher but is still cancelled
     * together with viewModelScope.
     */
    @JvmField val coroutineContext: CoroutineContext = viewModelScope.coroutineContext + Dispatchers.Default
}
