/*
 * Exposes another user's profile and friend actions to the UI through one DatabaseRefs repository.
 * Reads turn Firebase value streams into Flows with observeValue, wrap them in UserPostsFlow or
 * UserDataFlow with the repository and user id, and convert the result to LiveData that collects
 * on the scope context. Writes set or remove a single value at a fixed path and pass a listener
 * from app.otherprofile the repository and ids, so any follow-up work runs when Firebase reports
 * completion. All methods share the same repository and scope.
 */
package com.solravex.otherprofile;

import androidx.lifecycle.LiveData;

import app.otherprofile.AcceptFriendRequestListener;
import app.otherprofile.CancelFriendRequestListener;
import app.otherprofile.DatabaseRefs;
import app.otherprofile.SendFriendRequestListener;
import app.otherprofile.UserDataFlow;
import app.otherprofile.UserPostsFlow;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.solravex.model.TextPostModel;
import com.solravex.model.UserModel;

import java.util.List;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.utils.ExtensionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;

public final class ProfileViewModel extends ViewModel {
    public final DatabaseRefs repository;
    /**
     * The viewModelScope context plus Dispatchers.Default: the right-hand dispatcher replaces the
     * scope's own, so collection runs off the main thread, while the scope's job still cancels
     * collection when the view model is cleared.
     */
    public final CoroutineContext scope;

    public ProfileViewModel(DatabaseRefs profileRepository) {
        Intrinsics.checkNotNullParameter(profileRepository, "profileRepository");
        this.repository = profileRepository;
        CoroutineContext plus = ViewModelKt.getViewModelScope(this).getCoroutineContext().plus(Dispatchers.getDefault());
        this.scope = plus;
    }

    /**
     * Every post under postsRef is streamed, not only this user's; UserPostsFlow receives the
     * userId with the raw snapshots, and asLiveData collects only while the LiveData has active
     * observers.
     */
    public final LiveData<List<TextPostModel>> observePosts(String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        LiveData<List<TextPostModel>> liveData = FlowLiveDataConversions.asLiveData((Flow) new UserPostsFlow(ExtensionsKt.observeValue(this.repository.postsRef), this.repository, userId), this.scope);
        return liveData;
    }

    public final LiveData<UserModel> observeUser(String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        // Only the single node usersRef/userId is watched, so each emission is one snapshot of
        // that user, which UserDataFlow maps to a UserModel.
        DatabaseReference child = this.repository.usersRef.child(userId);
        Intrinsics.checkNotNullExpressionValue(child, "userCollection.child(userId)");
        Flow<DataSnapshot> flow = ExtensionsKt.observeValue(child);
        LiveData<UserModel> liveData = FlowLiveDataConversions.asLiveData(new UserDataFlow(flow, this.repository, userId), this.scope);
        return liveData;
    }

    /**
     * Removes the repository's own user id from the other user's friends list, under
     * userListRef/userId/friends.
     */
    public final String removeFriend(String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        DatabaseRefs databaseRefs = this.repository;
        Intrinsics.checkNotNullParameter(userId, "userId");
        // The holder starts as "" and is handed to CancelFriendRequestListener; the method returns
        // whatever the holder contains when removeValue returns.
        Ref.ObjectRef<String> result = new Ref.ObjectRef<>();
        result.element = "";
        databaseRefs.userListRef.child(userId).child("friends").child(databaseRefs.userId).removeValue(new CancelFriendRequestListener(databaseRefs, userId, result));
        return (String) result.element;
    }

    public final void sendFriendRequest(String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        DatabaseRefs databaseRefs = this.repository;
        Intrinsics.checkNotNullParameter(userId, "userId");
        // Writes the status under friendsRef keyed by the other user; SendFriendRequestListener
        // runs after the write task completes, whether it succeeded or failed.
        databaseRefs.friendsRef.child(userId).setValue("Request Sent").addOnCompleteListener(new SendFriendRequestListener(databaseRefs, userId));
    }

    public final void addFriend(String userId, int notificationId, int friendNUmber) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        DatabaseRefs databaseRefs = this.repository;
        Intrinsics.checkNotNullParameter(userId, "userId");
        // The status string "Friends" replaces any earlier status for this user; callers pass the
        // viewed user's friend count first, which the listener takes as the other user's count.
        databaseRefs.friendsRef.child(userId).setValue("Friends").addOnCompleteListener(new AcceptFriendRequestListener(databaseRefs, userId, friendNUmber, notificationId));
    }
}
