// Stands in for com.flutterwave.raveandroid.RavePayActivity (Flutterwave Rave SDK; billing, plain stand-in, not
// rebuilt): only its result codes. There is no payment screen; see RaveUiManager.
package com.flutterwave.raveandroid;

public final class RavePayActivity {
    public static final int RESULT_SUCCESS = 111;
    public static final int RESULT_ERROR = 222;
    public static final int RESULT_CANCELLED = 333;

    private RavePayActivity() {
    }
}
