/*
 * Plain data holder for one user report, with public fields and JavaBean accessors. Its field
 * names match the keys detail, reportID, userID and timeStamp that ReportUserActivity writes, so
 * renaming a field breaks that match.
 */
package com.solravex;

import androidx.annotation.Keep;

@Keep
public class ReportUserModel {
    public String reportID;
    public long timeStamp;
    public String detail;
    public String userID;

    public String getDetail() {
        return detail;
    }

    public String getReportID() {
        return reportID;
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

    public void setReportID(String reportID) {
        this.reportID = reportID;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
