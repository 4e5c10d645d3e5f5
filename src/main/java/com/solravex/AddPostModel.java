/*
 * Plain data holder for a post record: public fields for author, text, attached file, like and
 * comment counts, the viewer's liked and bookmarked state, and a block of fields describing a
 * reshare. Each field has a matching getter and setter that only reads or assigns it, with no
 * validation or derived values.
 */
package com.solravex;

import androidx.annotation.Keep;

@Keep
public class AddPostModel {

    public String userID;
    public String postID;
    public String detail;
    public String fileURL;
    public String fileType;
    public String name;
    public String profileImageURL;

    /**
     * Both counters are plain ints that default to 0 on a new instance; nothing here keeps them in
     * step with any list of likes or comments.
     */
    public int numberOfLikes;
    public int numberOfComments;

    public long timeStamp;
    public boolean bookmarked;
    public boolean liked;

    /**
     * These five fields only mean something when sharedPost is true; they hold the sharer's name,
     * image and time, and the user ID of the post's first author, next to the post's own fields.
     */
    public boolean sharedPost;
    public String sharedByName;
    public String sharedByImageURL;
    public long sharedByTimeStamp;
    public String originalUserID;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getPostID() {
        return postID;
    }

    public void setPostID(String postID) {
        this.postID = postID;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getFileURL() {
        return fileURL;
    }

    public void setFileURL(String fileURL) {
        this.fileURL = fileURL;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProfileImageURL() {
        return profileImageURL;
    }

    public void setProfileImageURL(String profileImageURL) {
        this.profileImageURL = profileImageURL;
    }

    public int getNumberOfLikes() {
        return numberOfLikes;
    }

    public void setNumberOfLikes(int numberOfLikes) {
        this.numberOfLikes = numberOfLikes;
    }

    public int getNumberOfComments() {
        return numberOfComments;
    }

    public void setNumberOfComments(int numberOfComments) {
        this.numberOfComments = numberOfComments;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public boolean isBookmarked() {
        return bookmarked;
    }

    public void setBookmarked(boolean bookmarked) {
        this.bookmarked = bookmarked;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    /**
     * This accessor uses the get prefix while the other boolean fields use is, so tools that
     * derive property names from JavaBean accessors see it under the name sharedPost.
     */
    public boolean getSharedPost() {
        return sharedPost;
    }

    public void setSharedPost(boolean sharedPost) {
        this.sharedPost = sharedPost;
    }

    public String getSharedByName() {
        return sharedByName;
    }

    public void setSharedByName(String sharedByName) {
        this.sharedByName = sharedByName;
    }

    public String getSharedByImageURL() {
        return sharedByImageURL;
    }

    public void setSharedByImageURL(String sharedByImageURL) {
        this.sharedByImageURL = sharedByImageURL;
    }

    public long getSharedByTimeStamp() {
        return sharedByTimeStamp;
    }

    public void setSharedByTimeStamp(long sharedByTimeStamp) {
        this.sharedByTimeStamp = sharedByTimeStamp;
    }

    public String getOriginalUserID() {
        return originalUserID;
    }

    public void setOriginalUserID(String originalUserID) {
        this.originalUserID = originalUserID;
    }
}
