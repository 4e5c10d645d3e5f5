/*
 * Holds the data of one sub-comment in public fields, with getter and setter pairs that only read
 * or assign them. It carries author name, image URL, text, comment and sub-comment ids, the
 * author's user id, a timestamp, mentioned users and likes.
 */
package com.solravex;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class SubCommentModel {

    public String name, imageURL, comment, commentId, subcommentId;
    public long timeStamp;
    /**
     * Starts as "" rather than null, so comparing it with a user id gives a plain mismatch until
     * it is set.
     */
    public String commentUserId = "";
    /**
     * Both lists start empty, so a new instance can be read or appended to at once. The setters
     * store the given list itself, which may be null.
     */
    public ArrayList<UserModel> mentionedUsers = new ArrayList<>();
    public ArrayList<String> likesList = new ArrayList<>();

    public String getComment() {
        return comment;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getCommentUserId() {
        return commentUserId;
    }

    public String getImageURL() {
        return imageURL;
    }

    public ArrayList<String> getLikesList() {
        return likesList;
    }

    public ArrayList<UserModel> getMentionedUsers() {
        return mentionedUsers;
    }

    public String getName() {
        return name;
    }

    public String getSubcommentId() {
        return subcommentId;
    }

    /**
     * The timestamp is 0 until set.
     */
    public long getTimeStamp() {
        return timeStamp;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setCommentUserId(String commentUserId) {
        this.commentUserId = commentUserId;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setLikesList(ArrayList<String> likesList) {
        this.likesList = likesList;
    }

    public void setMentionedUsers(ArrayList<UserModel> mentionedUsers) {
        this.mentionedUsers = mentionedUsers;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubcommentId(String subcommentId) {
        this.subcommentId = subcommentId;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
