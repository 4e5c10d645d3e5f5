/*
 * Cancels the dialog on a button press and does nothing else.
 */
package com.solravex.shop.myshop;

import android.content.DialogInterface;

public final class CancelListener implements DialogInterface.OnClickListener {
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
