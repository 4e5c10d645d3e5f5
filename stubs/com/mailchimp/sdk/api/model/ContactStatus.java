// Stands in for com.mailchimp.sdk.api.model.ContactStatus (Mailchimp Android SDK, not served).
package com.mailchimp.sdk.api.model;

public enum ContactStatus {
    SUBSCRIBED, TRANSACTIONAL
}
