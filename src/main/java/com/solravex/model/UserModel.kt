package com.solravex.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The user record of Users/<uid>, the Kotlin form of com.solravex.UserModel, plus the viewer's
 * relation to the user (friendType, isFriend), which is filled in by the screens, not stored.
 */
@Parcelize
data class UserModel(
    var fcmToken: String? = null,
    var userID: String? = null,
    var phoneNumber: String? = null,
    var aboutPets: String? = null,
    var osType: String? = null,
    var name: String? = null,
    var userName: String? = null,
    var password: String? = null,
    var userCategory: String? = null,
    var services: String? = null,
    var petBreeds: String? = null,
    var email: String? = null,
    var imageURL: String? = null,
    var onlineStatus: Boolean = false,
    var blockedUser: Boolean = false,
    var petType: String? = null,
    var lastSeen: Long = 0,
    var numberOfFriends: Int = 0,
    var friendType: String? = null,
    var isFriend: Boolean = false,
    // The shop's free trial: open until used (ShopPackagesFragment stores false)
    var eligibleForShopFreeTrial: Boolean = true
) : Parcelable
