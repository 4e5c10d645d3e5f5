/*
 * One notification record with its type, sender and receiver, chat and post ids, time and read
 * flag, all kept as plain fields with getters and setters. @Keep keeps the names through code
 * shrinking.
 */
package com.solravex;

import androidx.annotation.Keep;

@Keep
public class NotificationsModel {

    /**
     * The notifications screen matches it against "Like", "Comment" and "Message" in any case, and
     * against "Friend Request", "Product" and "Share" as substrings. It must not be null, because
     * binding calls methods on it.
     */
    public String notificationType;
    public String userName;
    /**
     * Looked up in the screen's senderIds list to find the sender's name and image.
     */
    public String senderID;
    public String receiverID;
    public String imageURL;
    public String chatID;
    /**
     * The live query sorts on a child named "time", not on this field.
     */
    public long timeStamp;
    /**
     * Set to true for every stored notification when the notifications screen opens.
     */
    public boolean read;
    public String postID;

    public String getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSenderID() {
        return senderID;
    }

    public void setSenderID(String senderID) {
        this.senderID = senderID;
    }

    public String getReceiverID() {
        return receiverID;
    }

    public void setReceiverID(String receiverID) {
        this.receiverID = receiverID;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getChatID() {
        return chatID;
    }

    public void setChatID(String chatID) {
        this.chatID = chatID;
    }

    public String getPostID() {
        return postID;
    }

    public void setPostID(String postID) {
        this.postID = postID;
    }
}
