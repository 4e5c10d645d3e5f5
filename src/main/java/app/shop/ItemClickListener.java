/*
 * Click handler shared by three tappable views of a ShopAdapter row. index picks the branch, and
 * receiver is the row's ShopViewHolder. Each branch reads the holder's adapter position at click
 * time and takes that ShopModel from the adapter's current list. It then passes the model to the
 * adapter's ShopItemListener.onItemClicked, so all three taps report the same item.
 */
package app.shop;

import android.view.View;

import com.solravex.model.ShopModel;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    public final int index;
    public final Object receiver;

    public ItemClickListener(int index, Object receiver) {
        this.index = index;
        this.receiver = receiver;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // ShopViewHolder sets index 0 on priceTextView, 1 on statusTextView and 2 on
        // thumbnailImage; the three branches do the same work.
        switch (this.index) {
            case 0:
                // getAdapterPosition can be NO_POSITION (-1) during layout changes; the click is
                // then ignored.
                ShopAdapter.ShopViewHolder holder = (ShopAdapter.ShopViewHolder) this.receiver;
                ShopItemListener listener = holder.adapter.listener;
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == -1) {
                    return;
                }
                // The position is read on each click, not at bind time, so after the list shifts
                // the click still resolves to the item now in that row.
                ShopModel model = (ShopModel) holder.adapter.getCurrentList().get(adapterPosition);
                Intrinsics.checkNotNullExpressionValue(model, "getItem(adapterPosition)");
                listener.onItemClicked(model);
                return;
            case 1:
                ShopAdapter.ShopViewHolder titleHolder = (ShopAdapter.ShopViewHolder) this.receiver;
                ShopItemListener titleListener = titleHolder.adapter.listener;
                int titlePosition = titleHolder.getAdapterPosition();
                if (titlePosition == -1) {
                    return;
                }
                ShopModel titleModel = (ShopModel) titleHolder.adapter.getCurrentList().get(titlePosition);
                Intrinsics.checkNotNullExpressionValue(titleModel, "getItem(adapterPosition)");
                titleListener.onItemClicked(titleModel);
                return;
            case 2:
                ShopAdapter.ShopViewHolder imageHolder = (ShopAdapter.ShopViewHolder) this.receiver;
                ShopItemListener imageListener = imageHolder.adapter.listener;
                int imagePosition = imageHolder.getAdapterPosition();
                if (imagePosition == -1) {
                    return;
                }
                ShopModel imageModel = (ShopModel) imageHolder.adapter.getCurrentList().get(imagePosition);
                Intrinsics.checkNotNullExpressionValue(imageModel, "getItem(adapterPosition)");
                imageListener.onItemClicked(imageModel);
                return;
            default:
                throw null;
        }
    }
}
