/*
 * Plain data holder for one chat entry as seen by a sender, holding an id, image URLs, a name, an
 * unread count, a read flag and a time. Each accessor only reads or assigns its field. @Keep keeps
 * the class and member names through code shrinking.
 */
package com.solravex;

import androidx.annotation.Keep;

@Keep
public class SenderImageChatModel {

    public String id;
    public String imageURL;
    /**
     * An int that starts at 0; nothing in this class keeps it in step with read.
     */
    public int numberOfUnreadMessages;
    public String senderID;
    public boolean read;
    public long timeStamp;
    public String messageImageURL;
    public String name;

    public String getId() {
        return id;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getMessageImageURL() {
        return messageImageURL;
    }

    public String getName() {
        return name;
    }

    public int getNumberOfUnreadMessages() {
        return numberOfUnreadMessages;
    }

    /**
     * Named getRead rather than isRead; JavaBean rules map both forms to the property read.
     */
    public boolean getRead() {
        return read;
    }

    public String getSenderID() {
        return senderID;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setNumberOfUnreadMessages(int numberOfUnreadMessages) {
        this.numberOfUnreadMessages = numberOfUnreadMessages;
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
}
