/*
 * Shows shop ads in a RecyclerView list and turns taps on a row into ShopItemListener calls.
 * ListAdapter diffs each submitted list with ShopDiffCallback, onCreateViewHolder inflates a
 * shop_item row whose holder wires three views to ShopItemClickListener, and onBindViewHolder
 * fills the row through infoIntoBinding. A bound row shows title, detail, price, owner name and
 * avatar, and the posting date. It also shows a status line and an action button chosen from the
 * ad's age, approval and payment flags, then either an image slider or a single image. getItemAt
 * lets the click listener read the same current list the rows were bound from.
 */
package app.myshop;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.shop.ShopItemListener;
import app.ui.binding.ShopItemBinding;

import com.bumptech.glide.Glide;
import com.solravex.R;
import com.solravex.model.ShopModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.denzcoskun.imageslider.models.SlideModel;

public final class ShopAdapter extends ListAdapter<ShopModel, ShopAdapter.ShopViewHolder> {
    /**
     * One stateless callback instance is shared by every adapter, since the callback keeps no
     * fields.
     */
    public static final ShopDiffCallback DIFF_CALLBACK = new ShopDiffCallback();

    /**
     * Receives the row events that ShopItemClickListener dispatches: onItemClicked, onItemUpdated
     * and onItemRemoved.
     */
    public final ShopItemListener listeners;

    public static final class ShopDiffCallback extends DiffUtil.ItemCallback<ShopModel> {
        @Override
        public boolean areContentsTheSame(ShopModel oldItem, ShopModel newItem) {
            // An item already matched by name is rebound only when ShopModel.equals reports that
            // its contents differ.
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(ShopModel oldItem, ShopModel newItem) {
            // Identity is getName alone: two entries with equal getName values are treated as the
            // same row, and a null name matches another null name through Objects.equals.
            return Objects.equals(oldItem.getName(), newItem.getName());
        }
    }

    public ShopAdapter(ShopItemListener listeners) {
        super(DIFF_CALLBACK);
        this.listeners = listeners;
    }

    public final class ShopViewHolder extends RecyclerView.ViewHolder {
        public final ShopItemBinding binding;
        // Outer adapter, read by ShopItemClickListener
        public final ShopAdapter adapter = ShopAdapter.this;

        public ShopViewHolder(ShopItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Types 0 and 1 (description and title) both open the item; type 2 (action button)
            // renews or removes it, as decided in ShopItemClickListener.
            binding.descriptionTextView.setOnClickListener(new ShopItemClickListener(0, this));
            binding.titleTextView.setOnClickListener(new ShopItemClickListener(1, this));
            binding.actionButton.setOnClickListener(new ShopItemClickListener(2, this));
        }
    }

    @Override
    public ShopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself;
        // ShopItemBinding.bind wraps the inflated view.
        return new ShopViewHolder(ShopItemBinding.bind(LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_item, parent, false)));
    }

    @Override
    public void onBindViewHolder(ShopViewHolder holder, int position) {
        infoIntoBinding(holder, getItem(position));
    }

    private final void infoIntoBinding(ShopViewHolder receiver, ShopModel shopModel) {
        receiver.binding.titleTextView.setText(shopModel.getTitle());
        receiver.binding.descriptionTextView.setText(shopModel.getDetail());
        receiver.binding.priceTextView.setText(shopModel.getPrice());
        Glide.with(receiver.binding.getRoot()).load(shopModel.getProfileImageURL()).into(receiver.binding.ownerAvatar);
        receiver.binding.ownerNameTextView.setText(shopModel.getName());
        // The timestamp is in epoch milliseconds and is formatted in the device's default locale
        // and time zone as day, abbreviated month and year.
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeInMillis(shopModel.getTimeStamp());
        String dateText = DateFormat.format("dd MMM, yyyy", calendar).toString();
        receiver.binding.dateTextView.setText(dateText);
        // Age in whole days, truncated: 30 days and 23 hours gives 30, which is not yet expired,
        // while 31 days gives 31. A timestamp in the future gives a negative age and falls through
        // to the other branches.
        long convert =
                TimeUnit.DAYS.convert(
                        System.currentTimeMillis() - shopModel.getTimeStamp(),
                        TimeUnit.MILLISECONDS
                );

        // Ads expire 30 days after posting
        if (convert > 30) {
            // An expired ad shows Renew whatever its approval or payment; ShopItemClickListener
            // repeats the same day count to send this button to onItemUpdated.
            View view = receiver.binding.ratingTextView;
            view.setVisibility(View.VISIBLE);
            View view2 = receiver.binding.actionButton;
            view2.setVisibility(View.VISIBLE);
            Button button = receiver.binding.actionButton;
            button.setText("Renew");
            TextView textView6 = receiver.binding.ratingTextView;
            textView6.setText("Status: Expired");
        }
        else if (shopModel.getApproved() && shopModel.getPaymentSuccessful()) {
            View view3 = receiver.binding.actionButton;
            view3.setVisibility(View.VISIBLE);
            Button button2 = receiver.binding.actionButton;
            button2.setText("Delete Ad");
            TextView textView7 = receiver.binding.ratingTextView;
            textView7.setText("Status: Visible");
        }

        else {
            View view4 = receiver.binding.ratingTextView;
            view4.setVisibility(View.VISIBLE);
            // Approved but unpaid ads get the same Visible status and Delete Ad button as paid
            // ones, so once an ad is approved payment does not change the row.
            if (shopModel.getApproved() && !shopModel.getPaymentSuccessful()) {
                View actionView = receiver.binding.actionButton;
                actionView.setVisibility(View.VISIBLE);
                Button actionButton = receiver.binding.actionButton;
                actionButton.setText("Delete Ad");
                TextView statusTextView = receiver.binding.ratingTextView;
                statusTextView.setText("Status: Visible");

            }

            else {
                // Ads that are not approved show Pending Approval with the action button gone; its
                // Chat label is set but not shown.
                TextView textView6 = receiver.binding.ratingTextView;
                textView6.setText("Status: Pending Approval");
                View view6 = receiver.binding.actionButton;
                view6.setVisibility(View.GONE);
                Button button6 = receiver.binding.actionButton;
                button6.setText("Chat");
            }

        }
        // postImageURL2 decides the layout: null and the empty string both count as no second
        // image.
        String postImageURL2 = shopModel.getPostImageURL2();
        boolean hasSecondImage = true;
        if (postImageURL2 == null || postImageURL2.length() == 0) {
            hasSecondImage = false;
        }
        // Two images go into the slider, a single one into the image view
        if (hasSecondImage) {
            ArrayList<SlideModel> slides = new ArrayList<SlideModel>();
            receiver.binding.favoriteImage.setVisibility(View.GONE);
            receiver.binding.imageSlider.setVisibility(View.VISIBLE);
            String postImageURL = shopModel.getPostImageURL();
            // An empty first URL is skipped, so the slider may receive only the second image.
            if (!(postImageURL == null || postImageURL.length() == 0)) {
                slides.add(new SlideModel(shopModel.getPostImageURL(), null));
            }
            String secondPostImageURL = shopModel.getPostImageURL2();
            if (!(secondPostImageURL == null || secondPostImageURL.length() == 0)) {
                slides.add(new SlideModel(shopModel.getPostImageURL2(), null));
            }
            receiver.binding.imageSlider.setImageList(slides, null);
            return;
        }
        // With one image the slider is hidden and the image view shown, because holders are
        // recycled.
        receiver.binding.imageSlider.setVisibility(View.GONE);
        receiver.binding.favoriteImage.setVisibility(View.VISIBLE);
        FrameLayout root = receiver.binding.getRoot();
        Glide.with(root.getContext()).load(shopModel.getPostImageURL()).into(receiver.binding.favoriteImage);
    }

    /**
     * Static helper used by ShopItemClickListener; position must be a valid index into
     * getCurrentList, otherwise List.get throws IndexOutOfBoundsException.
     */
    public static final ShopModel getItemAt(ShopAdapter receiver, int position) {
        return receiver.getCurrentList().get(position);
    }
}
