package com.solravex.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A comment under Posts/<postId>/comments/<timeStamp>. commentId comes from the node key; liked
 * and commentLikes are filled from its likes node for the current user.
 */
@Parcelize
data class CommentsModel(
    var name: String? = null,
    var imageURL: String? = null,
    var comment: String? = null,
    var userId: String? = null,
    var timeStamp: Long = 0,
    var commentId: String? = null,
    var mentionedUser: List<UserModel>? = null,
    var liked: Boolean = false,
    var likedCount: Int = 0,
    var commentLikes: MutableList<UserModel?>? = ArrayList()
) : Parcelable
