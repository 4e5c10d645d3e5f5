/*
 * Holds one chat entry as public fields with matching getters and setters: sender and other-user
 * names and pictures, text or image URL, a type, a read flag, a time and an unread count. @Keep
 * stops code shrinking from removing or renaming these members, so reflective mapping by member
 * name keeps working.
 */
package com.solravex;

import androidx.annotation.Keep;

@Keep
public class ChatModel {

    /**
     * All strings start null; the fields are public and also have accessors, so they can be read
     * or written either way.
     */
    public String senderID,id,name, imageURL,type,message,messageImageURL,otherUserName,otherImageURL;
    /**
     * Defaults to false; its getter is named getRead rather than isRead, so bean-style mapping
     * still sees the property as "read".
     */
    public boolean read;
    /**
     * A time in milliseconds that stays 0 when never set.
     */
    public long timeStamp;

    /**
     * Starts at 0; nothing in this class computes it, so it holds only what a caller sets.
     */
    public int numberOfUnreadMessages;

    public int getNumberOfUnreadMessages() {
        return numberOfUnreadMessages;
    }

    public void setNumberOfUnreadMessages(int numberOfUnreadMessages) {
        this.numberOfUnreadMessages = numberOfUnreadMessages;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getMessageImageURL() {
        return messageImageURL;
    }

    public void setMessageImageURL(String messageImageURL) {
        this.messageImageURL = messageImageURL;
    }

    public String getOtherImageURL() {
        return otherImageURL;
    }

    public void setOtherImageURL(String otherImageURL) {
        this.otherImageURL = otherImageURL;
    }

    public String getOtherUserName() {
        return otherUserName;
    }

    public void setOtherUserName(String otherUserName) {
        this.otherUserName = otherUserName;
    }

    public String getSenderID() {
        return senderID;
    }

    public void setSenderID(String senderID) {
        this.senderID = senderID;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean getRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
