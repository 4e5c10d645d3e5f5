/*
 * Opens OtherProfileActivity for the sender of a received request when its row is tapped. The
 * request's user ID goes in the "userID" extra, and the binder's outer object supplies the context
 * and starts the activity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.solravex.OtherProfileActivity;
import com.solravex.RequestsReceivedModel;

public class OpenUserProfileClickListener implements View.OnClickListener {
    public final RequestReceivedBinder holder;
    public final RequestsReceivedModel request;

    public OpenUserProfileClickListener(RequestReceivedBinder holder, RequestsReceivedModel request) {
        this.holder = holder;
        this.request = request;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.outer.getActivity(), OtherProfileActivity.class);
        intent.putExtra("userID", request.getUserID());
        holder.outer.startActivity(intent);
    }
}
