// Stands in for com.flutterwave.raveandroid.RaveUiManager (Flutterwave Rave SDK; billing, plain stand-in, not
// rebuilt). No payment is ever taken: initialize() opens no payment screen and answers the host fragment's (or activity's)
// onActivityResult(4199, RavePayActivity.RESULT_CANCELLED, data) on the main looper, with the payment's details
// as JSON under "response". It never answers paid.
package com.flutterwave.raveandroid;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.json.JSONException;
import org.json.JSONObject;

public class RaveUiManager {
    static final int RAVE_REQUEST_CODE = 4199;
    private final Fragment fragment;
    private final Activity activity;
    private final JSONObject payment = new JSONObject();

    public RaveUiManager(Fragment fragment) {
        this.fragment = fragment;
        this.activity = null;
    }

    /** An activity host (MyShopActivity) gets the same answer in its onActivityResult. */
    public RaveUiManager(Activity activity) {
        this.fragment = null;
        this.activity = activity;
    }

    private RaveUiManager put(String key, Object value) {
        try {
            payment.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    /**
     * The key is dropped here, as are the staging, fee, account, card, save-card and theme choices
     * below, which the SDK passes on to its payment screen.
     */
    public RaveUiManager setPublicKey(String publicKey) {
        return this;
    }

    public RaveUiManager setEncryptionKey(String encryptionKey) {
        return this;
    }

    public RaveUiManager setAmount(double amount) {
        return put("amount", amount);
    }

    public RaveUiManager setCurrency(String currency) {
        return put("currency", currency);
    }

    public RaveUiManager setEmail(String email) {
        return put("customer_email", email);
    }

    public RaveUiManager setfName(String firstName) {
        return put("customer_firstname", firstName);
    }

    public RaveUiManager setlName(String lastName) {
        return put("customer_lastname", lastName);
    }

    public RaveUiManager setNarration(String narration) {
        return put("narration", narration);
    }

    public RaveUiManager setTxRef(String txRef) {
        return put("txRef", txRef);
    }

    /**
     * The display flag is ignored; only the number is kept in the response JSON.
     */
    public RaveUiManager setPhoneNumber(String phoneNumber, boolean displayPhoneNumber) {
        return put("customer_phone", phoneNumber);
    }

    public RaveUiManager onStagingEnv(boolean staging) {
        return this;
    }

    public RaveUiManager showStagingLabel(boolean showStagingLabel) {
        return this;
    }

    public RaveUiManager shouldDisplayFee(boolean displayFee) {
        return this;
    }

    public RaveUiManager acceptAccountPayments(boolean accept) {
        return this;
    }

    public RaveUiManager acceptCardPayments(boolean accept) {
        return this;
    }

    public RaveUiManager allowSaveCardFeature(boolean allow) {
        return this;
    }

    public RaveUiManager withTheme(int theme) {
        return this;
    }

    public void initialize() {
        int resultCode = RavePayActivity.RESULT_CANCELLED;
        put("status", "cancelled");
        Intent data = new Intent().putExtra("response", payment.toString());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fragment == null) {
                try {
                    java.lang.reflect.Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    result.setAccessible(true);
                    if (!activity.isFinishing()) result.invoke(activity, RAVE_REQUEST_CODE, resultCode, data);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            } else if (fragment.isAdded()) fragment.onActivityResult(RAVE_REQUEST_CODE, resultCode, data);
        });
    }
}
