/*
 * Fills one received friend-request row of the SlimAdapter list with the sender's name. It wires
 * the name, accept and cancel views to click listeners that carry this binder and the row's
 * RequestsReceivedModel, which gives them the owning fragment through outer.
 */
package app.listeners;

import com.solravex.R;
import com.solravex.RequestsReceivedModel;

import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.DefaultViewInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

public class RequestReceivedBinder implements SlimInjector<RequestsReceivedModel> {
    public final FriendsFragment2 outer;

    public RequestReceivedBinder(FriendsFragment2 outer) {
        this.outer = outer;
    }

    /**
     * Called on every bind, so the listeners always match the model of the current row.
     */
    @Override
    public void onInject(RequestsReceivedModel data, IViewInjector holder) {

        RequestsReceivedModel receivedModel = (RequestsReceivedModel) data;

        String name = receivedModel.getName();

        ((IViewInjector) holder).text(R.id.nameTextView, name);
        ((IViewInjector) holder).clicked(R.id.nameTextView, new OpenUserProfileClickListener(this, receivedModel));
        ((IViewInjector) holder).clicked(R.id.acceptRequestImageView, new AcceptFriendClickListener(this, receivedModel));
        ((IViewInjector) holder).clicked(R.id.cancelRequestImageView, new CancelRequestClickListener(this, receivedModel));
    }
}
