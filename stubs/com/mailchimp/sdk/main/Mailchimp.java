// Stands in for com.mailchimp.sdk.main.Mailchimp (Mailchimp Android SDK, not served). The real SDK queues each
// contact for upload to the Mailchimp audience; here the audience is kept locally in memory, by email address.
package com.mailchimp.sdk.main;

import com.mailchimp.sdk.api.model.Contact;
import com.mailchimp.sdk.core.MailchimpSdkConfiguration;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import timber.log.Timber;

public class Mailchimp {
    private static Mailchimp instance;
    private final MailchimpSdkConfiguration configuration;
    private final Map<String, Contact> contacts = new LinkedHashMap<>();

    private Mailchimp(MailchimpSdkConfiguration configuration) {
        this.configuration = configuration;
    }

    public static synchronized void initialize(MailchimpSdkConfiguration configuration) {
        if (instance == null) {
            instance = new Mailchimp(configuration);
            Timber.d("SDK initialized");
        }
    }

    public static synchronized Mailchimp sharedInstance() {
        if (instance == null) throw new IllegalStateException("You must call initialize first");
        return instance;
    }

    /** Adds the contact, or replaces the one with the same email address; returns the id of the job. */
    public synchronized UUID createOrUpdateContact(Contact contact) {
        contacts.put(contact.getEmailAddress(), contact);
        return UUID.randomUUID();
    }

    /** The contact kept for this email address, or null. */
    public synchronized Contact getContact(String emailAddress) {
        return contacts.get(emailAddress);
    }
}
