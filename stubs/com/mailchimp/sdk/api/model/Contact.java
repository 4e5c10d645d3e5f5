// Stands in for com.mailchimp.sdk.api.model.Contact (Mailchimp Android SDK, not served): an audience member.
package com.mailchimp.sdk.api.model;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * build() copies the builder's merge fields, in insertion order, into a read-only map, so later
 * setMergeField calls leave a built Contact unchanged.
 */
public class Contact {
    private final String emailAddress;
    private final Map<String, String> mergeFields;
    private final ContactStatus contactStatus;

    private Contact(String emailAddress, Map<String, String> mergeFields, ContactStatus contactStatus) {
        this.emailAddress = emailAddress;
        this.mergeFields = Collections.unmodifiableMap(mergeFields);
        this.contactStatus = contactStatus;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public Map<String, String> getMergeFields() {
        return mergeFields;
    }

    public ContactStatus getContactStatus() {
        return contactStatus;
    }

    public static class Builder {
        private final String emailAddress;
        private final Map<String, String> mergeFields = new LinkedHashMap<>();
        private ContactStatus contactStatus;

        public Builder(String emailAddress) {
            this.emailAddress = emailAddress;
        }

        public Builder setMergeField(String key, String value) {
            mergeFields.put(key, value);
            return this;
        }

        public Builder setContactStatus(ContactStatus contactStatus) {
            this.contactStatus = contactStatus;
            return this;
        }

        public Contact build() {
            return new Contact(emailAddress, new LinkedHashMap<>(mergeFields), contactStatus);
        }
    }
}
