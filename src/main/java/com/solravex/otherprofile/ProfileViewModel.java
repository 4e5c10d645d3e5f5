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

import k.o.a;
import k.r.w0;

import t.t.f;
import t.v.c.j_2;
import t.v.c.r_2;

import u.a.g0;
import u.a.t1.c;

/**
 * Exposes a user's profile, posts and friendship actions as LiveData and fire-and-forget writes on
 * top of the shared database references.
 */
public final class ProfileViewModel extends w0 {
    public final DatabaseRefs repository;
    public final f scope;

    public ProfileViewModel(DatabaseRefs profileRepository) {
        j_2.e(profileRepository, "profileRepository");
        this.repository = profileRepository;
        f plus = a.d(this).u().plus(g0.a);
        this.scope = plus;
    }

    public final LiveData<List<TextPostModel>> observePosts(String userId) {
        j_2.e(userId, "userId");
        // The posts LiveData reads the whole posts reference and leaves filtering by userId to
        // UserPostsFlow; it runs in this view model's scope.
        LiveData<List<TextPostModel>> liveData = k.r.r_2.a(new UserPostsFlow(b.s.a.j_2.d(this.repository.postsRef), this.repository, userId), this.scope, 0L, 2);
        return liveData;
    }

    public final LiveData<UserModel> observeUser(String userId) {
        j_2.e(userId, "userId");
        DatabaseReference child = this.repository.usersRef.child(userId);
        j_2.d(child, "userCollection.child(userId)");
        // Each observer gets its own snapshot flow on this user's node only, so observing several
        // users opens several listeners.
        c<DataSnapshot> flow = b.s.a.j_2.d(child);
        LiveData<UserModel> liveData = k.r.r_2.a(new UserDataFlow(flow, this.repository, userId), this.scope, 0L, 2);
        return liveData;
    }

    /**
     * The removal completes asynchronously, so the value returned here is the one set before the
     * listener runs, normally the empty string.
     */
    public final String removeFriend(String userId) {
        j_2.e(userId, "userId");
        DatabaseRefs databaseRefs = this.repository;
        j_2.e(userId, "userId");
        r_2<String> result = new r_2<>();
        result.f = "";
        // Deletes the current user's entry under the other user's friends list; the listener gets
        // the same holder to write its result into.
        databaseRefs.userListRef.child(userId).child("friends").child(databaseRefs.userId).removeValue(new CancelFriendRequestListener(databaseRefs, userId, result));
        return (String) result.f;
    }

    public final void sendFriendRequest(String userId) {
        j_2.e(userId, "userId");
        DatabaseRefs databaseRefs = this.repository;
        j_2.e(userId, "userId");
        // Marks the pair as "Request Sent"; follow-up work happens only in the completion
        // listener, after the write finishes.
        databaseRefs.friendsRef.child(userId).setValue("Request Sent").addOnCompleteListener(new SendFriendRequestListener(databaseRefs, userId));
    }

    public final void addFriend(String userId, int notificationId, int friendNUmber) {
        j_2.e(userId, "userId");
        DatabaseRefs databaseRefs = this.repository;
        j_2.e(userId, "userId");
        // The status string "Friends" replaces any earlier status for this user, and the
        // notification and friend numbers pass through to the listener unchanged.
        databaseRefs.friendsRef.child(userId).setValue("Friends").addOnCompleteListener(new AcceptFriendRequestListener(databaseRefs, userId, notificationId, friendNUmber));
    }
}
