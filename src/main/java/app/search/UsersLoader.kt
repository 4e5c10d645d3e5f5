/*
 * Exposes the repository's user list as LiveData by feeding its live database flow through
 * SearchUsersFlow, so updates follow observer activity.
 */
package app.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import app.result.Result
import app.utils.observeValue
import com.solravex.model.UserModel
import com.solravex.search.SearchViewModel

fun SearchViewModel.loadUsers(): LiveData<Result.Success<List<UserModel>>> =
    liveData {
        emitSource(searchRepository.let {
            val u = it.usersRef.observeValue()
            SearchUsersFlow(u, it).asLiveData()
        })
    }
