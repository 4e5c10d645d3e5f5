/*
 * Single-method callback that receives the view that was clicked.
 */
package app.listeners;

import android.view.View;

public interface ViewClickCallback {
    void handleClick(View v);
}
