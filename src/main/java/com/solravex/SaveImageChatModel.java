/*
 * Plain data holder for one chat entry that carries a type, sender, read flag, time, names and
 * several image URLs. Its public fields have JavaBean accessors that assign without checks. @Keep
 * stops code shrinking from removing or renaming it, which keeps member names available to
 * reflection-based mapping.
 */
package com.solravex;

import androidx.annotation.Keep;

@Keep
public class SaveImageChatModel {

    public String imageURL;
    /**
     * The boolean getter is isRead, which JavaBean rules map to the property name read; the field
     * is false until set.
     */
    public boolean read;
    public String senderID;
    /**
     * A long that stays 0 until set.
     */
    public long timeStamp;
    public String type;
    public String name;
    public String otherImageURL;
    public String otherUserName;
    public String messageImageURL;

    public String getImageURL() {
        return imageURL;
    }

    public String getMessageImageURL() {
        return messageImageURL;
    }

    public String getName() {
        return name;
    }

    public String getOtherImageURL() {
        return otherImageURL;
    }

    public String getOtherUserName() {
        return otherUserName;
    }

    public String getSenderID() {
        return senderID;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getType() {
        return type;
    }

    public boolean isRead() {
        return read;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setMessageImageURL(String messageImageURL) {
        this.messageImageURL = messageImageURL;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOtherImageURL(String otherImageURL) {
        this.otherImageURL = otherImageURL;
    }

    public void setOtherUserName(String otherUserName) {
        this.otherUserName = otherUserName;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setSenderID(String senderID) {
        this.senderID = senderID;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setType(String type) {
        this.type = type;
    }
}
