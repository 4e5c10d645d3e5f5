package app.shop;

import android.view.View;

import com.solravex.model.ShopModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class for several views, with the branch chosen by index; receiver must be a
 * ShopViewHolder for these indexes.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int index;
    public final Object receiver;

    public ItemClickListener(int i, Object obj) {
        this.index = i;
        this.receiver = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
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
                ShopModel model = (ShopModel) holder.adapter.getCurrentList().get(adapterPosition);
                Intrinsics.checkNotNullExpressionValue(model, "getItem(adapterPosition)");
                listener.onItemClicked(model);
                return;
            case 1:
                ShopAdapter.ShopViewHolder holder2 = (ShopAdapter.ShopViewHolder) this.receiver;
                ShopItemListener listener2 = holder2.adapter.listener;
                int adapterPosition2 = holder2.getAdapterPosition();
                if (adapterPosition2 == -1) {
                    return;
                }
                ShopModel model2 = (ShopModel) holder2.adapter.getCurrentList().get(adapterPosition2);
                Intrinsics.checkNotNullExpressionValue(model2, "getItem(adapterPosition)");
                listener2.onItemClicked(model2);
                return;
            case 2:
                ShopAdapter.ShopViewHolder holder3 = (ShopAdapter.ShopViewHolder) this.receiver;
                ShopItemListener listener3 = holder3.adapter.listener;
                int adapterPosition3 = holder3.getAdapterPosition();
                if (adapterPosition3 == -1) {
                    return;
                }
                ShopModel model3 = (ShopModel) holder3.adapter.getCurrentList().get(adapterPosition3);
                Intrinsics.checkNotNullExpressionValue(model3, "getItem(adapterPosition)");
                listener3.onItemClicked(model3);
                return;
            default:
                // Only indexes 0 to 2 are created by ShopViewHolder; any other value throws a
                // NullPointerException.
                throw null;
        }
    }
}
