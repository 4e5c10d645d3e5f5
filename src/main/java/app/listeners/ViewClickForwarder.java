/*
 * Forwards a click to the TourView's handleClick and passes the clicked view along.
 */
package app.listeners;

import android.view.View;

public class ViewClickForwarder implements View.OnClickListener {
    public final TourView target;

    public ViewClickForwarder(TourView target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.handleClick(v);
    }
}
