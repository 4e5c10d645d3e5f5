/*
 * Shows shop packages in a RecyclerView list and keeps a single-choice selection in
 * selectedPackages, which every view holder shares. Creating the first view holder puts the list's
 * first package into the selection. A click on a row either clears the selection or replaces it
 * with that row's package and reports it through itemClicked, then redraws every row. Binding
 * fills a card's texts and gives it the selected or unselected background depending on whether its
 * package is in that list.
 */
package app.addshopitem;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ShopPackageItemBinding;

import com.solravex.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ShopPackageAdapter extends ListAdapter<ShopPackage, ShopPackageAdapter.ShopPackageViewHolder> {
    /**
     * DiffUtil treats two packages as the same row when their titles match, and as unchanged only
     * when the whole objects are equal. For example, an old and a new package with the same title
     * but a different amount count as one row whose content changed, so that row is rebound in
     * place rather than removed and inserted.
     */
    public static final DiffUtil.ItemCallback<ShopPackage> DIFF_CALLBACK = new DiffUtil.ItemCallback<ShopPackage>() {
        @Override
        public boolean areContentsTheSame(ShopPackage oldItem, ShopPackage newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(ShopPackage oldItem, ShopPackage newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem.title, newItem.title);
        }
    };

    /**
     * Called only when a click selects a package that was not already selected; clicking the
     * selected row again to clear it does not call this.
     */
    public final Function1<ShopPackage, Unit> itemClicked;

    /**
     * Holds at most one package, since every click clears it before adding one; an empty list
     * means no package is selected.
     */
    public final List<ShopPackage> selectedPackages;

    /**
     * Set by the first view holder ever created, so the default selection is applied once per
     * adapter, not once per row or per list update.
     */
    private boolean initialSelectionApplied;

    @SuppressWarnings("unchecked")
    public ShopPackageAdapter(Function1<? super ShopPackage, Unit> itemClicked) {
        super(DIFF_CALLBACK);
        Intrinsics.checkNotNullParameter(itemClicked, "itemClicked");
        // The unchecked cast narrows the wildcard type so the callback can be invoked with a
        // ShopPackage.
        this.itemClicked = (Function1<ShopPackage, Unit>) itemClicked;
        this.selectedPackages = new ArrayList<>();
    }

    public final class ShopPackageViewHolder extends RecyclerView.ViewHolder {
        public final ShopPackageItemBinding binding;

        public ShopPackageViewHolder(ShopPackageItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            // The first view holder puts the first list item into the selection, so creating it
            // needs a non-empty list.
            if (!initialSelectionApplied) {
                initialSelectionApplied = true;
                int previouslySelected = 0;
                ShopPackage initial = getItem(previouslySelected);
                Intrinsics.checkNotNullExpressionValue(initial, "getItem(previouslySelected)");
                selectedPackages.add(initial);
            }

            binding.getRoot().setOnClickListener(view -> {
                // A holder whose row is being removed or is not yet laid out has no adapter
                // position, so the click is dropped instead of reading an invalid index.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                // Clicking the selected row clears the selection entirely; clicking any other row
                // moves the selection there. With row 0 selected, a click on row 2 leaves only row
                // 2's package selected and passes it to itemClicked.
                if (selectedPackages.contains(getItem(getAdapterPosition()))) {
                    selectedPackages.clear();
                } else {
                    selectedPackages.clear();
                    ShopPackage selected = getItem(getAdapterPosition());
                    Intrinsics.checkNotNullExpressionValue(selected, "getItem(adapterPosition)");
                    selectedPackages.add(selected);
                    ShopPackage clicked = getItem(getAdapterPosition());
                    Intrinsics.checkNotNullExpressionValue(clicked, "getItem(adapterPosition)");
                    itemClicked.invoke(clicked);
                }
                // Every row is rebound because the previously selected row must change back to the
                // unselected background, not only the clicked row.
                notifyDataSetChanged();
            });
        }

        public final void bind(ShopPackage shopPackage) {
            Intrinsics.checkNotNullParameter(shopPackage, "shopPackage");
            // The background depends on the item found again through getItem at the holder's
            // current adapter position, while the texts come from the shopPackage argument.
            binding.cardView.setBackgroundResource(
                selectedPackages.contains(getItem(getAdapterPosition()))
                    ? R.drawable.package_selected
                    : R.drawable.package_unselected
            );
            binding.titleTextView.setText(shopPackage.title);
            binding.detailTextView.setText(shopPackage.message);
            binding.footerTextView.setText(shopPackage.amount);
            binding.statusTextView.setText(shopPackage.dollarValue);
        }
    }

    @Override
    public ShopPackageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The binding is inflated without attaching it to parent, because RecyclerView adds the
        // view itself. Constructing the holder may also set the initial selection.
        return new ShopPackageViewHolder(
            ShopPackageItemBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
            )
        );
    }

    @Override
    public void onBindViewHolder(ShopPackageViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ShopPackage item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
        holder.bind(item);
    }
}
