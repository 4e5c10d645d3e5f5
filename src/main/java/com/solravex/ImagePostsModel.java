package com.solravex;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ImagePostsModel implements Serializable {
    /**
     * Per-viewer state rather than a property of the post itself. Callers set these for the
     * current user.
     */
    public boolean liked, bookmarked;
    /**
     * Counts held here are written by callers. This class does not keep them in step with any
     * likes or comments list.
     */
    public int numberOfLikes, numberOfComments;
    public String name, userBreed, userServices, sharedByName;
    public String profileImageURL, userID, postID, detail, fileURL, fileType, sharedByImageURL;
    /**
     * For a shared post these point back to the source post and its author, while postID and
     * userID describe this entry.
     */
    public String originalPostID, originalUserID;
    /**
     * The two times are separate: timeStamp belongs to the post, and sharedByTimeStamp to the
     * share. Primitive longs default to 0 when a value is absent.
     */
    public long timeStamp, sharedByTimeStamp;

    public String getDetail() {
        return detail;
    }

    public String getFileType() {
        return fileType;
    }

    public String getFileURL() {
        return fileURL;
    }

    public String getName() {
        return name;
    }

    public int getNumberOfComments() {
        return numberOfComments;
    }

    public int getNumberOfLikes() {
        return numberOfLikes;
    }

    public String getOriginalPostID() {
        return originalPostID;
    }

    public String getOriginalUserID() {
        return originalUserID;
    }

    public String getPostID() {
        return postID;
    }

    public String getProfileImageURL() {
        return profileImageURL;
    }

    public String getSharedByImageURL() {
        return sharedByImageURL;
    }

    public String getSharedByName() {
        return sharedByName;
    }

    public long getSharedByTimeStamp() {
        return sharedByTimeStamp;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getUserBreed() {
        return userBreed;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserServices() {
        return userServices;
    }

    public boolean isBookmarked() {
        return bookmarked;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setBookmarked(boolean bookmarked) {
        this.bookmarked = bookmarked;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setFileURL(String fileURL) {
        this.fileURL = fileURL;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumberOfComments(int numberOfComments) {
        this.numberOfComments = numberOfComments;
    }

    public void setNumberOfLikes(int numberOfLikes) {
        this.numberOfLikes = numberOfLikes;
    }

    public void setOriginalPostID(String originalPostID) {
        this.originalPostID = originalPostID;
    }

    public void setOriginalUserID(String originalUserID) {
        this.originalUserID = originalUserID;
    }

    public void setPostID(String postID) {
        this.postID = postID;
    }

    public void setProfileImageURL(String profileImageURL) {
        this.profileImageURL = profileImageURL;
    }

    public void setSharedByImageURL(String sharedByImageURL) {
        this.sharedByImageURL = sharedByImageURL;
    }

    public void setSharedByName(String sharedByName) {
        this.sharedByName = sharedByName;
    }

    public void setSharedByTimeStamp(long sharedByTimeStamp) {
        this.sharedByTimeStamp = sharedByTimeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setUserBreed(String userBreed) {
        this.userBreed = userBreed;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserServices(String userServices) {
        this.userServices = userServices;
    }
}
