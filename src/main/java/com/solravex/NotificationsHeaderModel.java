/*
 * Holds the title text of one section header row in the notifications list.
 */
package com.solravex;

import androidx.annotation.Keep;

@Keep
public class NotificationsHeaderModel {

    public String headerTitle;

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }
}
