/*
 * Mutable chat-message record with public fields and a bean-style getter and setter for each, so a
 * mapper that matches properties by accessor names can read and fill it. @Keep stops shrinking
 * from removing or renaming these members.
 */
package com.solravex;

import androidx.annotation.Keep;

@Keep
public class SenderTextChatModel {
    /**
     * The String fields stay null, and the number fields 0, until they are set.
     */
    public String id, name, imageURL, message, messageImageURL, senderID;
    public long timeStamp;
    public int numberOfUnreadMessages;
    /**
     * Defaults to false when no setter call sets it.
     */
    public boolean read;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getMessageImageURL() {
        return messageImageURL;
    }

    public String getMessage() {
        return message;
    }

    public String getSenderID() {
        return senderID;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public int getNumberOfUnreadMessages() {
        return numberOfUnreadMessages;
    }

    /**
     * Named getRead, so the mapped property name stays "read".
     */
    public boolean getRead() {
        return read;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setMessageImageURL(String messageImageURL) {
        this.messageImageURL = messageImageURL;
    }

    public void setSenderID(String senderID) {
        this.senderID = senderID;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * No bounds are checked, so a negative unread count is stored as given.
     */
    public void setNumberOfUnreadMessages(int numberOfUnreadMessages) {
        this.numberOfUnreadMessages = numberOfUnreadMessages;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
