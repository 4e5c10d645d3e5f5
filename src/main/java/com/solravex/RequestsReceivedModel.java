/*
 * Plain data holder for one user's profile: name, contact, pet, service, device and friend-count
 * fields. Each public field has a getter and setter that only read or assign it with no checks, so
 * null strings are accepted and stored. @Keep stops code shrinking from removing or renaming the
 * class and its members. That keeps the names usable by reflection-based mapping such as
 * Firebase's getValue(Class), where each property name is taken from a field or accessor.
 */
package com.solravex;

import androidx.annotation.Keep;

@Keep
public class RequestsReceivedModel {

    public String name;
    public String imageURL;
    public String petType;
    public String petBreeds;
    public String aboutPets;
    public String  email;
    public String userName;
    public String phoneNumber;
    public String services;
    public String osType;
    public String userCategory;
    /**
     * An int, so it is 0 until set and cannot hold a value above Integer.MAX_VALUE.
     */
    public int numberOfFriends;
    /**
     * A long that stays 0 until set, and readers cannot tell that apart from a stored 0.
     */
    public long lastSeen;
    /**
     * Nothing in the class ties this ID to email or userName, and no setter checks values for
     * format or duplicates.
     */
    public String userID;
    public String fcmToken;

    public String getAboutPets() {
        return aboutPets;
    }

    public String getEmail() {
        return email;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public String getImageURL() {
        return imageURL;
    }

    public long getLastSeen() {
        return lastSeen;
    }

    public String getName() {
        return name;
    }

    public int getNumberOfFriends() {
        return numberOfFriends;
    }

    public String getOsType() {
        return osType;
    }

    public String getPetBreeds() {
        return petBreeds;
    }

    public String getPetType() {
        return petType;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getServices() {
        return services;
    }

    public String getUserCategory() {
        return userCategory;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setAboutPets(String aboutPets) {
        this.aboutPets = aboutPets;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setLastSeen(long lastSeen) {
        this.lastSeen = lastSeen;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumberOfFriends(int numberOfFriends) {
        this.numberOfFriends = numberOfFriends;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setPetBreeds(String petBreeds) {
        this.petBreeds = petBreeds;
    }

    public void setPetType(String petType) {
        this.petType = petType;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setServices(String services) {
        this.services = services;
    }

    public void setUserCategory(String userCategory) {
        this.userCategory = userCategory;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
