/*
 * Plain data holder for a shared post. The original post's author, text, file and time sit beside
 * the sharing user's name, image and time, plus counters, a bookmark flag and the original post's
 * ID. Each accessor only reads or assigns its field. @Keep keeps the names through code shrinking
 * for reflection-based mapping.
 */
package com.solravex;

import androidx.annotation.Keep;

@Keep
public class SharePostModel {

    public String name;
    public String profileImageURL;
    public String detail;
    public String fileURL;
    public String fileType;
    /**
     * Two separate times are held: timeStamp for the post and sharedByTimeStamp for the share, and
     * both are 0 until set.
     */
    public long timeStamp;
    public String sharedByName;
    public String  sharedByImageURL;
    public long sharedByTimeStamp;
    /**
     * Both counts are ints that start at 0, and no method here increments them, so callers set the
     * full new value each time.
     */
    public int numberOfComments;
    public int numberOfLikes;
    /**
     * Links this share back to the post it copies; it stays null until set.
     */
    public String originalPostID;
    /**
     * Holds false until set; isBookmarked is the JavaBean getter for the property bookmarked.
     */
    public boolean bookmarked;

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

    public boolean isBookmarked() {
        return bookmarked;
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
}
