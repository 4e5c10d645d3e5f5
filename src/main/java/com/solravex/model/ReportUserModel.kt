/*
 * Records a report about a user: its IDs, detail text and time.
 */
package com.solravex.model

data class ReportUserModel (
    var reportID: String? = null,
    var userID: String? = null,
    var detail: String? = null,
    var timeStamp: Long = 0
)
