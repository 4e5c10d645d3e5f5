package app.newpost

import androidx.lifecycle.Observer
import com.solravex.model.UserModel
import com.solravex.newpost.NewPostFragment

/**
 * Keeps the signed-in user on the new-post screen; the post's name, avatar and breed come from it.
 */
class UserObserver(private val fragment: NewPostFragment) : Observer<UserModel?> {
    override fun onChanged(user: UserModel?) {
        if (user != null) fragment.userModel = user
    }
}
