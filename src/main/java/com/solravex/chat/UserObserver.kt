package com.solravex.chat

import com.bumptech.glide.Glide
import com.solravex.model.UserModel
import androidx.lifecycle.Observer

/**
 * Keeps the other user of the chat and shows their name and picture in the header; index tells
 * which branch of ChatFragment found the user.
 */
class UserObserver(
    private val index: Int,
    private val fragment: ChatFragment,
) : Observer<UserModel?> {
    override fun onChanged(user: UserModel?) {
        if (user == null) return
        fragment.userModel = user
        fragment.binding.statusText.text = user.userName
        Glide.with(fragment.requireContext()).load(user.imageURL).into(fragment.binding.avatarImage)
    }
}
