/*
 * Routes clicks from a shop row to the adapter's ShopItemListener, with clickType fixed per view
 * when the holder is built. Types 0 and 1 both call onItemClicked with the row's model. Type 2,
 * the action button, recomputes the ad's age with the adapter's 30-day rule and calls
 * onItemUpdated for an expired ad or onItemRemoved otherwise. Each branch reads the model from the
 * adapter's current list at the holder's adapter position and returns without a call when that
 * position is negative.
 */
package app.myshop;

import android.view.View;

import app.myshop.ShopAdapter.ShopViewHolder;
import app.shop.ShopItemListener;

import com.solravex.model.ShopModel;

import java.util.concurrent.TimeUnit;

public final class ShopItemClickListener implements View.OnClickListener {
    public final int clickType;
    /**
     * Held as Object and cast to ShopViewHolder in each branch, so onClick needs a ShopViewHolder
     * even though the constructor accepts any object.
     */
    public final Object holder;

    @Override
    public final void onClick(View view) {
        int i = this.clickType;
        if (i == 0) {
            ShopViewHolder shopViewHolder = (ShopViewHolder) this.holder;
            ShopAdapter adapter = shopViewHolder.adapter;

            // getAdapterPosition can be -1 during a layout change; the click is ignored then.
            int position = shopViewHolder.getAdapterPosition();
            if (position < 0) {
                return;
            }
            adapter.listeners.onItemClicked((ShopModel) adapter.getCurrentList().get(position));
        } else if (i == 1) {
            ShopViewHolder shopViewHolder = (ShopViewHolder) this.holder;
            ShopAdapter adapter = shopViewHolder.adapter;

            if (shopViewHolder.getAdapterPosition() < 0) {
                return;
            }
            adapter.listeners.onItemClicked((ShopModel) adapter.getCurrentList().get(shopViewHolder.getAdapterPosition()));
        } else if (i == 2) {
            // The current time is read once, before the position check, and used for the age
            // below.
            long currentTimeMillis = System.currentTimeMillis();
            ShopViewHolder shopViewHolder3 = (ShopViewHolder) this.holder;
            if (shopViewHolder3.getAdapterPosition() < 0) {
                return;
            }
            long convert =
                    TimeUnit.DAYS.convert(
                            currentTimeMillis
                                    - ShopAdapter.getItemAt(shopViewHolder3.adapter, shopViewHolder3.getAdapterPosition()).getTimeStamp(),
                            TimeUnit.MILLISECONDS
                    );

            // This is the adapter's truncated-day rule, so the action matches the Renew label: an
            // ad 31 days old calls onItemUpdated, one 30 days old calls onItemRemoved.
            if (convert > 30) {
                ShopViewHolder shopViewHolder4 = (ShopViewHolder) this.holder;
                ShopAdapter adapter3 = shopViewHolder4.adapter;
                ShopItemListener expiredListener = adapter3.listeners;

                expiredListener.onItemUpdated((ShopModel) adapter3.getCurrentList().get(shopViewHolder4.getAdapterPosition()));
            } else {
                ShopViewHolder shopViewHolder5 = (ShopViewHolder) this.holder;
                ShopAdapter adapter4 = shopViewHolder5.adapter;
                if (ShopAdapter.getItemAt(adapter4, shopViewHolder5.getAdapterPosition()).getApproved()) {
                    ShopViewHolder shopViewHolder6 = (ShopViewHolder) this.holder;
                    ShopAdapter.getItemAt(shopViewHolder6.adapter, shopViewHolder6.getAdapterPosition()).getPaymentSuccessful();
                }

                // Any ad that is not expired is removed whatever its approval or payment; the
                // button is gone for unapproved ads, so clicks here normally come from the Delete
                // Ad label.
                ShopViewHolder shopViewHolder7 = (ShopViewHolder) this.holder;
                adapter4 = shopViewHolder7.adapter;

                ShopItemListener activeListener = adapter4.listeners;
                activeListener.onItemRemoved((ShopModel) adapter4.getCurrentList().get(shopViewHolder7.getAdapterPosition()));
            }
        } else {
            // Any click type other than 0, 1 or 2 ends in a NullPointerException.
            throw null;
        }
    }

    public ShopItemClickListener(int clickType, Object holder) {
        this.clickType = clickType;
        this.holder = holder;
    }
}
