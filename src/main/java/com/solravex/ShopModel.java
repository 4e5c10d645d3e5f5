/*
 * Plain data holder for one shop listing. It holds the text shown on the detail screen, the
 * poster's name, image and userID, two image URLs, and package, payment and approval state. Each
 * accessor only reads or assigns its field with no checks. @Keep keeps the class and member names
 * through code shrinking, which reflection-based mapping relies on. ShopDetailActivity reads the
 * title, detail, city, price, postImageURL and userID.
 */
package com.solravex;

import androidx.annotation.Keep;

@Keep
public class ShopModel {

    public String title;
    public String detail;
    public String city;
    /**
     * Held as a string, so it is shown as stored and cannot be summed or compared as a number
     * without parsing.
     */
    public String price;
    public String name;
    public String profileImageURL;
    public String postImageURL;
    public String postID;
    /**
     * Compared with the signed-in user's ID to hide the chat button, and searched for inside chat
     * keys when opening a chat.
     */
    public String userID;
    public String category;
    /**
     * A long that stays 0 until set.
     */
    public long timeStamp;
    public String packageSelected;
    public String packageID;
    /**
     * Both flags are false until set, so a record that lacks them reads as false for each.
     */
    public boolean paymentSuccessful;
    public boolean approved;
    public String postImageURL2;

    public String getCategory() {
        return category;
    }

    public String getCity() {
        return city;
    }

    public String getDetail() {
        return detail;
    }

    public String getName() {
        return name;
    }

    public String getPackageID() {
        return packageID;
    }

    public String getPackageSelected() {
        return packageSelected;
    }

    public String getPostID() {
        return postID;
    }

    public String getPostImageURL() {
        return postImageURL;
    }

    public String getPostImageURL2() {
        return postImageURL2;
    }

    public String getPrice() {
        return price;
    }

    public String getProfileImageURL() {
        return profileImageURL;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getTitle() {
        return title;
    }

    public String getUserID() {
        return userID;
    }

    /**
     * isApproved and isPaymentSuccessful follow the JavaBean is-prefix for booleans, mapping to
     * the properties approved and paymentSuccessful.
     */
    public boolean isApproved() {
        return approved;
    }

    public boolean isPaymentSuccessful() {
        return paymentSuccessful;
    }

    public void setApproved(boolean approved) {
        this.approved = approved;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageID(String packageID) {
        this.packageID = packageID;
    }

    public void setPackageSelected(String packageSelected) {
        this.packageSelected = packageSelected;
    }

    public void setPaymentSuccessful(boolean paymentSuccessful) {
        this.paymentSuccessful = paymentSuccessful;
    }

    public void setPostID(String postID) {
        this.postID = postID;
    }

    public void setPostImageURL(String postImageURL) {
        this.postImageURL = postImageURL;
    }

    public void setPostImageURL2(String postImageURL2) {
        this.postImageURL2 = postImageURL2;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProfileImageURL(String profileImageURL) {
        this.profileImageURL = profileImageURL;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
