/*
 * Holds the friends repository and the coroutine context that FriendsFragment uses when converting
 * its friend flows to LiveData.
 */
package com.solravex.friend;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.main.friends.FriendsRepository;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;

public final class FriendsViewModel extends ViewModel {

    public final CoroutineContext coroutineContext;
    public final FriendsRepository friendsRepository;


    public FriendsViewModel(FriendsRepository friendsRepository) {
        this.friendsRepository = friendsRepository;
        // Combines viewModelScope's context with Dispatchers.Default. Collection is cancelled when
        // the view model is cleared and runs on the default background pool.
        this.coroutineContext = ViewModelKt.getViewModelScope(this).getCoroutineContext().plus(Dispatchers.getDefault());
    }
}
