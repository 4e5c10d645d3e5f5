/*
 * Holds one comment with its replies, mentioned users, likes and an expanded flag, as public
 * fields plus getters and setters. The three list fields start empty, and @Keep keeps the members
 * from being removed or renamed by code shrinking.
 */
package com.solravex;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class CommentsModel {

    /**
     * Only commentUserId gets the "" initializer; comment, commentId, name and imageURL still
     * start null, because a Java initializer applies only to the declarator it follows.
     */
    public String comment,commentId, name, imageURL, commentUserId = "";
    public long timeStamp;
    /**
     * Starts empty rather than null; each getter returns the same list, so a caller's changes
     * alter the model, while each setter replaces the list outright, null included.
     */
    public ArrayList<SubCommentModel> subCommentModelArrayList = new ArrayList<>();
    /**
     * Likewise, only index is given an explicit 0; numberOfComments is 0 anyway as an int default.
     */
    public int numberOfComments,index = 0;

    public ArrayList<UserModel> mentionedUsers = new ArrayList<>();

    public ArrayList<String> likesList = new ArrayList<>();

    /**
     * Starts false; setExpanded writes this field directly.
     */
    public boolean isExpanded = false;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public String getCommentUserId() {
        return commentUserId;
    }

    public void setCommentUserId(String commentUserId) {
        this.commentUserId = commentUserId;
    }

    public ArrayList<String> getLikesList() {
        return likesList;
    }

    public void setLikesList(ArrayList<String> likesList) {
        this.likesList = likesList;
    }

    public ArrayList<UserModel> getMentionedUsers() {
        return mentionedUsers;
    }

    public void setMentionedUsers(ArrayList<UserModel> mentionedUsers) {
        this.mentionedUsers = mentionedUsers;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getNumberOfComments() {
        return numberOfComments;
    }

    public void setNumberOfComments(int numberOfComments) {
        this.numberOfComments = numberOfComments;
    }

    public ArrayList<SubCommentModel> getSubCommentModelArrayList() {
        return subCommentModelArrayList;
    }

    public void setSubCommentModelArrayList(ArrayList<SubCommentModel> subCommentModelArrayList) {
        this.subCommentModelArrayList = subCommentModelArrayList;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }
}
