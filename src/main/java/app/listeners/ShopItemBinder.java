/*
 * Fills one shop row from a ShopModel. It wires click listeners, shows or hides the chat controls
 * by ownership and sets the text fields. It then picks either a single image or a slider,
 * depending on whether a second image URL exists.
 */
package app.listeners;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.denzcoskun.imageslider.ImageSlider;
import com.denzcoskun.imageslider.models.SlideModel;
import com.google.firebase.auth.FirebaseAuth;
import com.solravex.R;
import com.solravex.ShopModel;

import java.util.ArrayList;

import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

/**
 * Binds a shop item to the views of its row
 */
public class ShopItemBinder implements SlimInjector<ShopModel> {
    /**
     * Supplies the activity for Glide; the listeners created here receive this binder.
     */
    public final ShopFragment2 fragment;

    /**
     * Constructor
     *
     * @param shopFragment2 fragment showing the shop items
     */
    public ShopItemBinder(ShopFragment2 shopFragment2) {
        this.fragment = shopFragment2;
    }

    @Override
    public void onInject(ShopModel post, IViewInjector postViewHolder) {
        // Listeners are set on every bind, so a recycled row always points at its current item.
        postViewHolder.clicked(R.id.postImageView, new ShopImageClickListener(this, post));
        postViewHolder.clicked(R.id.detailTextView, new ShopVisitClickListener(this, post));
        // Chat controls are hidden on the poster's own items and shown on all others, so a
        // recycled row always matches its item. With no signed-in user,
        // getCurrentUser() is null and this line throws.
        if (FirebaseAuth.getInstance().getCurrentUser().getUid().equals(post.getUserID())){
            postViewHolder.gone(R.id.chatImageView);
            postViewHolder.gone(R.id.chatTextView);
            postViewHolder.gone(R.id.line);
        }
        else {
            postViewHolder.visible(R.id.chatImageView);
            postViewHolder.visible(R.id.chatTextView);
            postViewHolder.visible(R.id.line);
        }

        // Setting data
        postViewHolder.text(R.id.titleTextView, post.getTitle());
        postViewHolder.text(R.id.detailTextView, post.getDetail());
        postViewHolder.text(R.id.cityTextView, post.getCity());
        postViewHolder.text(R.id.priceTextView, post.getPrice());

        // A null second URL means a single picture: the slider is hidden and the image view shows
        // the first URL. Otherwise the image view becomes invisible, keeping its space, and the
        // slider takes over.
        if (post.getPostImageURL2() == null) {
            postViewHolder.gone(R.id.postImageSlider);
            postViewHolder.visible(R.id.postImageView);
            ImageView imageView = (ImageView) postViewHolder.findViewById(R.id.postImageView);
            Glide.with(this.fragment.getActivity()).load(post.getPostImageURL()).into(imageView);
        }
        else {
            postViewHolder.invisible(R.id.postImageView);
            postViewHolder.visible(R.id.postImageSlider);
            ImageSlider imageSlider = (ImageSlider) postViewHolder.findViewById(R.id.postImageSlider);

            ArrayList<SlideModel> slideModels = new ArrayList<>();

            // Empty URLs are left out. An item with only a second image gets a one-slide slider,
            // and two empty URLs give an empty list.
            if (!post.getPostImageURL().isEmpty()) slideModels.add(new SlideModel(post.getPostImageURL(), "", null));
            if (!post.getPostImageURL2().isEmpty()) slideModels.add(new SlideModel(post.getPostImageURL2(), "", null));

            imageSlider.setImageList(slideModels, null);
            // Slide clicks go to ShopItemWrapper with this item.
            imageSlider.setItemClickListener(new ShopItemWrapper(this, post));
        }
        // The chat image and chat text get different listeners, and both are set even when the
        // controls are hidden for the owner.
        postViewHolder.clicked(R.id.chatImageView, new ShopChatListener(this, post));
        postViewHolder.clicked(R.id.chatTextView, new ShopChatNoLogListener(this, post));
    }
}
