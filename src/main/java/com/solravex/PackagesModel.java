/*
 * Holds a package's remaining day count and end timestamp as plain fields with accessors; @Keep
 * stops code shrinking from removing or renaming it.
 */
package com.solravex;

import androidx.annotation.Keep;

@Keep
public class PackagesModel {

    public int daysLeft;
    public long endDate;

    public int getDaysLeft() {
        return daysLeft;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setDaysLeft(int daysLeft) {
        this.daysLeft = daysLeft;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }
}
