/*
 * Exposes the home feed's reads and writes over HomeRepository: a LiveData of the signed-in user's
 * data, a Flow for a single post, and direct database writes for likes and bookmarks. The user
 * LiveData is built once in the constructor on the view model's coroutine scope. Each write goes
 * to postsReference/<postId>/<likes or bookmark>/<currentUserId>, keyed by the repository's
 * current user id.
 */
package com.solravex.home;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.home.data.HomeRepository;
import app.home.data.PostFlow;
import app.home.data.PostLikeSuccessListener;
import app.utils.ExtensionsKt;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ServerValue;
import com.solravex.model.TextPostModel;
import com.solravex.model.UserModel;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;

public final class HomeViewModel extends ViewModel {

    public final CoroutineContext scope;
    public final HomeRepository repository;
    private final LiveData<UserModel> currentUser;

    public HomeViewModel(HomeRepository homeRepository) {
        super();
        repository = homeRepository;
        // Adding Dispatchers.Default to the viewModelScope context keeps that scope's job, so
        // collection runs off the main thread and is still cancelled when the view model is
        // cleared.
        scope = ViewModelKt.getViewModelScope(this).getCoroutineContext().plus(Dispatchers.getDefault());
        currentUser = FlowLiveDataConversions.asLiveData(repository.getMyData(), scope);
    }

    /**
     * The post stored under Posts/<postId>, mapped by PostFlow.
     */
    public final Flow<TextPostModel> singlePost(String postId) {
        // Each call builds a new PostFlow over its own observed child reference, so callers do not
        // share a stream.
        return new PostFlow(ExtensionsKt.observeValue(repository.postsReference.child(postId)), repository);
    }

    public final LiveData<UserModel> getCurrentUser() {
        return currentUser;
    }

    /**
     * Two separate writes: the per-user like flag, then an atomic server-side change of the stored
     * count. For example, 4 becomes 5 on like and 3 on unlike. The model is not changed here, and
     * only the like path adds a success listener.
     */
    public final void toggleLike(TextPostModel postModel) {
        HomeRepository repository = this.repository;
        // The direction of the toggle comes only from the model's userLiked flag, not from the
        // value stored in the database.
        boolean userLiked = postModel.getUserLiked();
        String emptyId = "";
        if (userLiked) {
            DatabaseReference postCollection = repository.postsReference;
            String postID = postModel.getPostID();
            // Unliking deletes the user's key under "likes" instead of writing false.
            postCollection.child(postID == null ? "" : postID).child("likes").child(repository.currentUserId).removeValue();
            DatabaseReference countCollection = repository.postsReference;
            String countPostID = postModel.getPostID();
            countCollection.child(countPostID != null ? countPostID : emptyId).child("numberOfLikes")
                    .setValue(ServerValue.increment(-1));
        } else {
            DatabaseReference postCollection = repository.postsReference;
            String postID = postModel.getPostID();
            // Liking stores true under the user's id, the same key that the unlike branch removes.
            postCollection.child(postID == null ? "" : postID).child("likes").child(repository.currentUserId).setValue(Boolean.TRUE);
            DatabaseReference countCollection = repository.postsReference;
            String countPostID = postModel.getPostID();
            // The success listener receives the repository and the model, and it runs only after
            // the server has accepted the increment.
            countCollection.child(countPostID != null ? countPostID : emptyId).child("numberOfLikes")
                    .setValue(ServerValue.increment(1))
                    .addOnSuccessListener(new PostLikeSuccessListener(repository, postModel));
        }
    }

    /**
     * Marks the post as bookmarked by the current user and returns the write task, so the caller
     * can react to its completion. No count is kept for bookmarks.
     */
    public final com.google.android.gms.tasks.Task<Void> bookmarkPost(TextPostModel postModel) {
        HomeRepository repository = this.repository;
        DatabaseReference postCollection = repository.postsReference;
        String postID = postModel.getPostID();
        return postCollection.child(postID == null ? "" : postID).child("bookmark").child(repository.currentUserId).setValue(Boolean.TRUE);
    }

    public final com.google.android.gms.tasks.Task<Void> removeBookmark(TextPostModel postModel) {
        HomeRepository repository = this.repository;
        DatabaseReference postCollection = repository.postsReference;
        String postID = postModel.getPostID();
        // Deletes the key rather than writing false, so a removed bookmark leaves no entry under
        // "bookmark".
        return postCollection.child(postID == null ? "" : postID).child("bookmark").child(repository.currentUserId).removeValue();
    }
}
