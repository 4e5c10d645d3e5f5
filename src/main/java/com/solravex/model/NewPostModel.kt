/*
 * Holds one post's text, author, media, share, like, bookmark and mention fields, and converts it
 * to and from an Android Parcel so it can pass between components. writeToParcel writes the fields
 * in a fixed order, and CREATOR.createFromParcel reads them back in that same order, so the two
 * must change together. Booleans travel as 1/0 ints, and the nullable mentionedUsers list uses int
 * flags for the list itself and for each element.
 */
package com.solravex.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class NewPostModel(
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
    var timeStamp: Long = 0,
    var sharedByTimeStamp: Long = 0,
    var numberOfLikes: Int = 0,
    var numberOfComments: Int = 0,
    var liked: Boolean = false,
    var sharedPost: Boolean = false,
    var bookmarked: Boolean = false,
    var originalPostID: String? = null,
    var userBreed: String? = null,
    var userServices: String? = null,
    var sharedUserBreed: String? = null,
    var sharedUserServices: String? = null,
    var  mentionedUsers :List<UserModel?>?= null

) : Parcelable {

    /**
     * Because the companion object is named CREATOR, it is exposed as the static CREATOR field
     * that Android looks up when it rebuilds a NewPostModel.
     */
    companion object CREATOR : Parcelable.Creator<NewPostModel> {
        override fun createFromParcel(parcel: Parcel): NewPostModel {
            // A Parcel carries no field names, so these reads must match writeToParcel one for
            // one. Swapping two strings silently assigns the wrong values, and a type mismatch
            // shifts every later read.
            val detail = parcel.readString()
            val name = parcel.readString()
            val profileImageURL = parcel.readString()
            val fileURL = parcel.readString()
            val fileType = parcel.readString()
            val userID = parcel.readString()
            val postID = parcel.readString()
            val sharedByImageURL = parcel.readString()
            val sharedByName = parcel.readString()
            val originalUserID = parcel.readString()
            val timeStamp = parcel.readLong()
            val sharedByTimeStamp = parcel.readLong()
            val numberOfLikes = parcel.readInt()
            val numberOfComments = parcel.readInt()
            // Only 0 reads as false; the writer emits 1 for true.
            val liked = parcel.readInt() != 0
            val sharedPost = parcel.readInt() != 0
            val bookmarked = parcel.readInt() != 0
            val originalPostID = parcel.readString()
            val userBreed = parcel.readString()
            val userServices = parcel.readString()
            val sharedUserBreed = parcel.readString()
            val sharedUserServices = parcel.readString()
            // For example, the list [userA, null] is written as 1, 2, 1, then userA's fields, then
            // 0. It is read back as flag 1, size 2, flag 1 (build a UserModel), flag 0 (null). A
            // null list is just a single 0, and no size follows it.
            val hasMentionedUsers = parcel.readInt() != 0
            val mentionedUsers = if (hasMentionedUsers) {
                val size = parcel.readInt()
                // The size read from the parcel is used only as the initial capacity; the elements
                // are added one by one.
                val list = ArrayList<UserModel?>(size)
                for (i in 0 until size) {
                    val hasUser = parcel.readInt() != 0
                    // parcelableCreator finds UserModel's CREATOR, which consumes exactly the
                    // bytes that UserModel.writeToParcel produced in the writer below.
                    list.add(if (hasUser) parcelableCreator<UserModel>().createFromParcel(parcel) else null)
                }
                list
            } else {
                null
            }

            // The arguments are positional and follow the primary constructor's declaration order,
            // so reordering the constructor requires updating this call.
            return NewPostModel(
                detail,
                name,
                profileImageURL,
                fileURL,
                fileType,
                userID,
                postID,
                sharedByImageURL,
                sharedByName,
                originalUserID,
                timeStamp,
                sharedByTimeStamp,
                numberOfLikes,
                numberOfComments,
                liked,
                sharedPost,
                bookmarked,
                originalPostID,
                userBreed,
                userServices,
                sharedUserBreed,
                sharedUserServices,
                mentionedUsers
            )
        }

        override fun newArray(size: Int): Array<NewPostModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returning 0 reports that the parcel contains no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The flags argument is not used; nested users are written with flags 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(detail)
            writeString(name)
            writeString(profileImageURL)
            writeString(fileURL)
            writeString(fileType)
            writeString(userID)
            writeString(postID)
            writeString(sharedByImageURL)
            writeString(sharedByName)
            writeString(originalUserID)
            writeLong(timeStamp)
            writeLong(sharedByTimeStamp)
            writeInt(numberOfLikes)
            writeInt(numberOfComments)
            writeInt(if (liked) 1 else 0)
            writeInt(if (sharedPost) 1 else 0)
            writeInt(if (bookmarked) 1 else 0)
            writeString(originalPostID)
            writeString(userBreed)
            writeString(userServices)
            writeString(sharedUserBreed)
            writeString(sharedUserServices)

            // The value is copied into a local val because mentionedUsers is a mutable var, and
            // smart-casting it to non-null needs a stable reference.
            val users = mentionedUsers
            if (users != null) {
                parcel.writeInt(1) // Indicate that the list is not null
                parcel.writeInt(users.size) // Write the size of the list
                for (user in users) {
                    val hasUser = user != null
                    parcel.writeInt(if (hasUser) 1 else 0) // Indicate whether the element is not null
                    // For a null element, the safe call writes nothing, which matches the 0 flag
                    // the reader checks.
                    user?.writeToParcel(parcel, 0) // Write the element if it's not null
                }
            } else {
                parcel.writeInt(0) // Indicate that the list is null
            }
        }
    }

    /**
     * This lists all 23 properties by name. A new property must be added here by hand, as well as
     * to both parcel methods.
     */
    override fun toString(): String {
        return "NewPostModel(detail=$detail, name=$name, profileImageURL=$profileImageURL, fileURL=$fileURL, fileType=$fileType, userID=$userID, postID=$postID, sharedByImageURL=$sharedByImageURL, sharedByName=$sharedByName, originalUserID=$originalUserID, timeStamp=$timeStamp, sharedByTimeStamp=$sharedByTimeStamp, numberOfLikes=$numberOfLikes, numberOfComments=$numberOfComments, liked=$liked, sharedPost=$sharedPost, bookmarked=$bookmarked, originalPostID=$originalPostID, userBreed=$userBreed, userServices=$userServices, sharedUserBreed=$sharedUserBreed, sharedUserServices=$sharedUserServices, mentionedUsers=$mentionedUsers)"
    }


}
