/*
 * Holds one post report with its detail text, the reported post's ID, the reporting user's ID and
 * a timestamp, each with a getter and setter. Its field names match the keys ReportPostActivityNew
 * writes under ReportPost, and @Keep preserves those names under code shrinking.
 */
package com.solravex;

import androidx.annotation.Keep;

@Keep
public class ReportPostModel {
    public String detail;
    public String postID, userID;
    public long timeStamp;

    public String getDetail() {
        return detail;
    }

    public String getPostID() {
        return postID;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getUserID() {
        return userID;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setPostID(String postID) {
        this.postID = postID;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
