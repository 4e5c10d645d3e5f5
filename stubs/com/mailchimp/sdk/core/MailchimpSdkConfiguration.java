// Stands in for com.mailchimp.sdk.core.MailchimpSdkConfiguration (Mailchimp Android SDK, not served): the SDK key,
// split into its API key and data-center shard, and the application context.
package com.mailchimp.sdk.core;

import android.content.Context;

public class MailchimpSdkConfiguration {
    private final String apiKey;
    private final String shard;
    private final Context context;

    private MailchimpSdkConfiguration(String apiKey, String shard, Context context) {
        this.apiKey = apiKey;
        this.shard = shard;
        this.context = context;
    }

    public static class Builder {
        private final Context context;
        private final String sdkKey;

        public Builder(Context context, String sdkKey) {
            this.context = context.getApplicationContext();
            this.sdkKey = sdkKey;
        }

        public MailchimpSdkConfiguration build() {
            String[] parts = sdkKey.split("-", -1);
            if (parts.length != 2) {
                throw new IllegalArgumentException("The provided SDK key is invalid. It should contain 1 dash.");
            }
            return new MailchimpSdkConfiguration(parts[0], parts[1], context);
        }
    }
}
