/*
 * Holds one user's profile, pet and contact fields as a mutable record.
 */
package com.solravex.model

/**
 * Every parameter has a default, so no-argument construction works; unset counts start at zero.
 */
data class FriendsModel(
    var name: String? = null,
    var userName: String? = null,
    var email: String? = null,
    var phoneNumber: String? = null,
    var petBreeds: String? = null,
    var aboutPets: String? = null,
    var userCategory: String? = null,
    var petType: String? = null,
    var services: String? = null,
    var fcmToken: String? = null,
    var osType: String? = null,
    var imageURL: String? = null,
    var userID: String? = null,
    var lastSeen: Long = 0,
    var numberOfFriends: Int=0,
    var type: String? = null
)
