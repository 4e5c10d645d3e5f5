/*
 * Exposes user search results as LiveData that reloads on demand. Each value posted to
 * refreshTrigger starts a fresh load from UsersLoaderKt.loadUsers(this). Each loaded value then
 * passes through UiStateMapper and reaches observers as an Event-wrapped Result.
 */
package com.solravex.search;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.result.Result;
import app.event.Event;
import app.search.FirebaseUserSource;
import app.search.UiStateMapper;
import app.search.UsersLoaderKt;

import com.solravex.model.UserModel;

import java.util.List;

import kotlin.Unit;

public final class SearchViewModel extends ViewModel {

    public final FirebaseUserSource searchRepository;

    /**
     * Nothing is emitted on results until a value is set here, and the value itself is ignored.
     */
    public final MutableLiveData<Unit> refreshTrigger;
    public final LiveData<Event<Result<List<UserModel>>>> results;

    public SearchViewModel(FirebaseUserSource searchRepository) {
        super();

        this.searchRepository = searchRepository;

        this.refreshTrigger = new MutableLiveData<>();

        // Every refresh starts a new load of the users, mapped to the UI state.
        results = Transformations.<Unit, Event<Result<List<UserModel>>>>switchMap(refreshTrigger, refresh -> Transformations.map(
            UsersLoaderKt.loadUsers(this), new UiStateMapper()
        ));

    }
}
