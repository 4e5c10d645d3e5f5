/*
 * Holds one text post as a mutable Parcelable data class: its content and author fields, the
 * sharer's fields next to the original user and post IDs, counters, and per-viewer flags. Every
 * property has a default, so an instance can be built with no arguments and filled in afterwards.
 */
package com.solravex.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the primary constructor's properties, so each type
 * used here, including UserModel and CommentsModel, must be one it can write to a Parcel.
 */
@Parcelize
data class TextPostModel(
    var detail: String? = null,
    var name: String? = null,
    var profileImageURL: String? = null,
    var fileURL: String? = null,
    var fileType: String? = null,
    var userID: String? = null,
    var postID: String? = null,
    var sharedByImageURL: String? = null,
    var sharedByName: String? = null,
    var originalUserID: String? = null,
    var originalPostID: String? = null,
    var timeStamp: Long = 0,
    var sharedByTimeStamp: Long = 0,
    var numberOfLikes: Int = 0,
    var numberOfComments: Int = 0,
    var userDetail: UserModel? = null,
    var currentUserId: String? = null,
    var userBreed: String?=null,
    var userServices: String?=null,
    var sharedUserBreed: String?=null,
    var sharedUserServices: String?=null,
    var mentionedUsers: List<UserModel?>? = null,
    @Transient var userLiked: Boolean = false,
    var bookmarked: Boolean = false,
    @Transient var postComments:List<CommentsModel?>? = arrayListOf(),
    @Transient var postLikes:List<Boolean?>? = emptyList()
): Parcelable
