/*
 * Shows shop items in a RecyclerView through ListAdapter, which diffs each submitted list on a
 * background thread using DIFF_CALLBACK. onCreateViewHolder inflates one row layout, checks that
 * every required child view exists, and wraps them in a binding. ShopViewHolder attaches
 * ItemClickListener to three row views. onBindViewHolder fills in the texts and the approval and
 * payment status block. It then shows either a slider of up to two images or a single Glide-loaded
 * image. Every click goes back to the ShopItemListener given to the constructor.
 */
package app.shop;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ShopItemLatestBinding;
import app.util.helpers.AppHelpers;
import com.bumptech.glide.Glide;
import com.denzcoskun.imageslider.ImageSlider;
import com.denzcoskun.imageslider.models.SlideModel;
import com.solravex.R;
import com.solravex.model.ShopModel;
import com.zyp.cardview.YcCardView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ShopAdapter extends ListAdapter<ShopModel, RecyclerView.ViewHolder> {

    /**
     * The only receiver of row clicks; ItemClickListener reaches it through
     * ShopViewHolder.adapter.
     */
    public final ShopItemListener listener;

    public ShopAdapter(ShopItemListener listener) {
        super(DIFF_CALLBACK);
        // A null listener is rejected here, so later clicks can call it without a check.
        Intrinsics.checkNotNullParameter(listener, "listeners");
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because RecyclerView adds the row view itself.
        View view = AppHelpers.inflateLayout(parent, R.layout.shop_item_latest, parent, false);
        // Look up every required view; the id of the first missing one is reported below
        int missingId = R.id.chatImageView;
        // Each lookup sits inside the previous one's null check, and missingId is updated before
        // each lookup, so on failure missingId names the first view not found. For example, a
        // layout without cityTextView reaches the throw below with missingId set to
        // R.id.cityTextView.
        ImageView chatImageView = (ImageView) view.findViewById(R.id.chatImageView);
        if (chatImageView != null) {
            missingId = R.id.chatTextView;
            TextView chatTextView = (TextView) view.findViewById(R.id.chatTextView);
            if (chatTextView != null) {
                missingId = R.id.cityPin;
                ImageView cityPin = (ImageView) view.findViewById(R.id.cityPin);
                if (cityPin != null) {
                    missingId = R.id.cityTextView;
                    TextView cityTextView = (TextView) view.findViewById(R.id.cityTextView);
                    if (cityTextView != null) {
                        missingId = R.id.detailTextView;
                        TextView detailTextView = (TextView) view.findViewById(R.id.detailTextView);
                        if (detailTextView != null) {
                            missingId = R.id.line;
                            View line = view.findViewById(R.id.line);
                            if (line != null) {
                                missingId = R.id.postImageSlider;
                                ImageSlider postImageSlider = (ImageSlider) view.findViewById(R.id.postImageSlider);
                                if (postImageSlider != null) {
                                    missingId = R.id.postImageView;
                                    ImageView postImageView = (ImageView) view.findViewById(R.id.postImageView);
                                    if (postImageView != null) {
                                        missingId = R.id.priceTextView;
                                        TextView priceTextView = (TextView) view.findViewById(R.id.priceTextView);
                                        if (priceTextView != null) {
                                            missingId = R.id.promoted_by;
                                            TextView promotedBy = (TextView) view.findViewById(R.id.promoted_by);
                                            if (promotedBy != null) {
                                                missingId = R.id.sharedByDateTextView;
                                                TextView sharedByDateTextView = (TextView) view.findViewById(R.id.sharedByDateTextView);
                                                if (sharedByDateTextView != null) {
                                                    missingId = R.id.sharedByLayout;
                                                    RelativeLayout sharedByLayout = (RelativeLayout) view.findViewById(R.id.sharedByLayout);
                                                    if (sharedByLayout != null) {
                                                        missingId = R.id.sharedByLineImageView;
                                                        ImageView sharedByLineImageView = (ImageView) view.findViewById(R.id.sharedByLineImageView);
                                                        if (sharedByLineImageView != null) {
                                                            missingId = R.id.sharedByNameTextView;
                                                            TextView sharedByNameTextView = (TextView) view.findViewById(R.id.sharedByNameTextView);
                                                            if (sharedByNameTextView != null) {
                                                                missingId = R.id.sharedByProfileImageView;
                                                                CircleImageView sharedByProfileImageView = (CircleImageView) view.findViewById(R.id.sharedByProfileImageView);
                                                                if (sharedByProfileImageView != null) {
                                                                    missingId = R.id.statusTextView;
                                                                    TextView statusTextView = (TextView) view.findViewById(R.id.statusTextView);
                                                                    if (statusTextView != null) {
                                                                        missingId = R.id.titleTextView;
                                                                        TextView titleTextView = (TextView) view.findViewById(R.id.titleTextView);
                                                                        if (titleTextView != null) {
                                                                            // The inflated root itself is cast to YcCardView, so
                                                                            // the layout's top element must be that type or a
                                                                            // ClassCastException follows.
                                                                            YcCardView root = (YcCardView) view;
                                                                            final ShopItemLatestBinding binding = new ShopItemLatestBinding(root, chatImageView, chatTextView, cityPin,
                                                                                    cityTextView, detailTextView, line, postImageSlider, postImageView,
                                                                                    priceTextView, promotedBy, sharedByDateTextView, sharedByLayout, sharedByLineImageView,
                                                                                    sharedByNameTextView, sharedByProfileImageView, statusTextView, titleTextView);
                                                                            Intrinsics.checkNotNullExpressionValue(binding, "ShopItemLatestBinding.bi… parent, false)\n        )");
                                                                            return new ShopViewHolder(binding);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * One static callback shared by every adapter instance. ListAdapter calls it to pair old items
     * with new ones and to decide which rows need rebinding.
     */
    public static final DiffUtil.ItemCallback<ShopModel> DIFF_CALLBACK = new DiffUtil.ItemCallback<ShopModel>() {
        @Override
        public boolean areContentsTheSame(ShopModel oldItem, ShopModel newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Intrinsics.areEqual handles nulls and otherwise calls ShopModel.equals, so what
            // counts as changed content depends on that method.
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(ShopModel oldItem, ShopModel newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Items are matched by name alone. Two shops with the same name count as the same
            // item, and a renamed shop counts as one removed item and one inserted item.
            return Intrinsics.areEqual(oldItem.getName(), newItem.getName());
        }
    };

    /**
     * An inner, non-static class, so it can capture the enclosing adapter in the adapter field.
     */
    public final class ShopViewHolder extends RecyclerView.ViewHolder {

        public final ShopItemLatestBinding binding;
        // Owning adapter, read by ItemClickListener
        final ShopAdapter adapter;

        public ShopViewHolder(ShopItemLatestBinding binding) {
            super(binding.getRoot());
            this.adapter = ShopAdapter.this;
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            // Listeners are set once per holder, not on every bind. Each click resolves its item
            // by adapter position, so a recycled holder still reports the item it currently shows.
            binding.priceTextView.setOnClickListener(new ItemClickListener(0, this));
            binding.statusTextView.setOnClickListener(new ItemClickListener(1, this));
            binding.thumbnailImage.setOnClickListener(new ItemClickListener(2, this));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only returns ShopViewHolder.
        ShopViewHolder holder = (ShopViewHolder)viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
        ShopModel shopModel = (ShopModel) item;
        Intrinsics.checkNotNullParameter(shopModel, "shopModel");
        // The strings passed to checkNotNullExpressionValue only appear in a failure message; the
        // views written are the binding fields read on each line. setText with a null String
        // leaves the TextView empty.
        TextView titleTextView = holder.binding.statusTextView;
        Intrinsics.checkNotNullExpressionValue(titleTextView, "binding.titleTextView");
        titleTextView.setText(shopModel.getTitle());

        TextView detailTextView = holder.binding.priceTextView;
        Intrinsics.checkNotNullExpressionValue(detailTextView, "binding.detailTextView");
        detailTextView.setText(shopModel.getDetail());

        TextView cityTextView = holder.binding.subtitleTextView;
        Intrinsics.checkNotNullExpressionValue(cityTextView, "binding.cityTextView");
        // Country is compared with "Nigeria" ignoring case: an item in Nigeria shows its city, and
        // any other item shows its country. For example, country "nigeria" with city "Lagos" shows
        // "Lagos".
        cityTextView.setText(StringsKt.equals(shopModel.getCountry(), "Nigeria", true) ? shopModel.getCity() : shopModel.getCountry());

        TextView priceTextView = holder.binding.locationTextView;
        Intrinsics.checkNotNullExpressionValue(priceTextView, "binding.priceTextView");
        priceTextView.setText(shopModel.getPrice());

        TextView promotedByTextView = holder.binding.timeTextView;
        // The builder returned by checkViewAndAppend gets the shop name appended, and the
        // resulting string becomes the view's text.
        promotedByTextView.setText(AppHelpers.checkViewAndAppend(promotedByTextView, "binding.promotedBy", "Promoted by ").append(shopModel.getName()).toString());

        // There are three states. Approved and paid hides countTextView, imageView and
        // titleTextView. Approved but unpaid shows a pay_btn image with "Payment Pending".
        // Anything not approved shows "Pending Approval". Visibility 8 is GONE and 0 is VISIBLE.
        // Each branch sets every view explicitly, because a recycled holder would otherwise keep
        // the previous row's visibility.
        if (shopModel.getApproved() && shopModel.getPaymentSuccessful()) {
            TextView textView6 = holder.binding.countTextView;
            Intrinsics.checkNotNullExpressionValue(textView6, "binding.statusTextView");
            textView6.setVisibility(8);
            ImageView imageView3 = holder.binding.imageView;
            Intrinsics.checkNotNullExpressionValue(imageView3, "binding.chatImageView");
            imageView3.setVisibility(8);
            TextView textView11 = holder.binding.titleTextView;
            Intrinsics.checkNotNullExpressionValue(textView11, "binding.chatTextView");
            textView11.setVisibility(8);
        } else {
            TextView textView7 = holder.binding.countTextView;
            Intrinsics.checkNotNullExpressionValue(textView7, "binding.statusTextView");
            textView7.setVisibility(0);

            // Reached for an item that is approved but unpaid; this case alone shows the image and
            // titleTextView.
            if (shopModel.getApproved() && !shopModel.getPaymentSuccessful()) {
                ImageView imageView = holder.binding.imageView;
                Intrinsics.checkNotNullExpressionValue(imageView, "binding.chatImageView");
                imageView.setVisibility(0);
                TextView textView8 = holder.binding.titleTextView;
                Intrinsics.checkNotNullExpressionValue(textView8, "binding.chatTextView");
                textView8.setVisibility(0);
                ImageView imageView2 = holder.binding.imageView;
                FrameLayout frameLayout = holder.binding.cardView;
                Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.root");
                imageView2.setImageDrawable(ContextCompat.getDrawable(frameLayout.getContext(), R.drawable.pay_btn));
                TextView textView9 = holder.binding.countTextView;
                Intrinsics.checkNotNullExpressionValue(textView9, "binding.statusTextView");
                textView9.setText("Status: Payment Pending");
            } else {
                TextView textView10 = holder.binding.countTextView;
                Intrinsics.checkNotNullExpressionValue(textView10, "binding.statusTextView");
                textView10.setText("Status: Pending Approval");
                ImageView imageView3 = holder.binding.imageView;
                Intrinsics.checkNotNullExpressionValue(imageView3, "binding.chatImageView");
                imageView3.setVisibility(8);
                TextView textView11 = holder.binding.titleTextView;
                Intrinsics.checkNotNullExpressionValue(textView11, "binding.chatTextView");
                textView11.setVisibility(8);
            }
        }
        String postImageURL2 = shopModel.getPostImageURL2();
        boolean noSecondImage = true;
        // noSecondImage ends up true when the second URL is null or empty; only then is the single
        // image view used.
        if (!(postImageURL2 == null || postImageURL2.length() == 0)) {
            noSecondImage = false;
        }
        // Two-image case: the single image is made INVISIBLE rather than GONE, so it still holds
        // its layout space while the slider is shown.
        if (!noSecondImage) {
            ArrayList<SlideModel> imageList = new ArrayList<SlideModel>();
            ImageView postImageView = holder.binding.thumbnailImage;
            Intrinsics.checkNotNullExpressionValue(postImageView, "binding.postImageView");
            postImageView.setVisibility(View.INVISIBLE);
            View postImageSlider = holder.binding.imageSlider;
            Intrinsics.checkNotNullExpressionValue(postImageSlider, "binding.postImageSlider");
            postImageSlider.setVisibility(View.VISIBLE);
            String postImageURL = shopModel.getPostImageURL();
            // Each URL is added only when non-empty. Since the second URL is known to be non-empty
            // here, the slider gets one or two slides.
            if (!(postImageURL == null || postImageURL.length() == 0)) {
                imageList.add(new SlideModel(shopModel.getPostImageURL(), null));
            }
            String secondImageURL = shopModel.getPostImageURL2();
            if (!(secondImageURL == null || secondImageURL.length() == 0)) {
                imageList.add(new SlideModel(shopModel.getPostImageURL2(), null));
            }
            // Returning here skips the Glide load below, which targets the hidden single image.
            holder.binding.imageSlider.setImageList(imageList, null);
            return;
        }
        // Single-image case, used when the second URL is null or empty. Both visibilities are set
        // every time because a recycled holder may come from the slider case.
        ImageView postImageView = holder.binding.thumbnailImage;
        Intrinsics.checkNotNullExpressionValue(postImageView, "binding.postImageView");
        postImageView.setVisibility(View.VISIBLE);
        ImageSlider postImageSlider = holder.binding.imageSlider;
        Intrinsics.checkNotNullExpressionValue(postImageSlider, "binding.postImageSlider");
        postImageSlider.setVisibility(View.GONE);
        FrameLayout root = holder.binding.cardView;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        // Glide is bound to the row root's context and loads the first URL. into() also replaces
        // any load still pending on that recycled ImageView.
        Intrinsics.checkNotNullExpressionValue(Glide.with(root.getContext()).load(shopModel.getPostImageURL()).into(holder.binding.thumbnailImage), "Glide.with(binding.root.…to(binding.postImageView)");
    }
}
