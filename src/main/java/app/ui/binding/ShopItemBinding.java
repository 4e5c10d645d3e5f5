/*
 * Binds one shop item row. bind runs ten lookups in nested checks, setting id before each, and
 * either builds the binding or throws a NullPointerException naming the first missing id. The
 * constructor keeps the root card and ten child views, several of them filled from ids whose names
 * differ from the field, such as statusTextView feeding ratingTextView. getRoot returns the
 * YcCardView root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.denzcoskun.imageslider.ImageSlider;
import com.google.android.material.button.MaterialButton;
import com.solravex.R;
import com.zyp.cardview.YcCardView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ShopItemBinding implements ViewBinding {

  public final YcCardView cardView;

  public final MaterialButton actionButton;

  public final TextView titleTextView;

  public final TextView priceTextView;

  public final TextView ratingTextView;

  public final ImageSlider imageSlider;

  public final ImageView favoriteImage;

  public final TextView descriptionTextView;

  public final CircleImageView ownerAvatar;

  public final TextView ownerNameTextView;

  public final TextView dateTextView;

  /**
   * The parameters innerCardView, useremail, editLayout, imageView, bulletIcon and avatar are not
   * stored, so the nulls bind passes for them end up nowhere; ownerNameTextView comes from the
   * usernameTextView parameter.
   */
  public ShopItemBinding(YcCardView rootView, MaterialButton actionButton,
      TextView titleTextView, TextView priceTextView, CardView innerCardView, TextView ratingTextView,
                        ImageSlider imageSlider, ImageView favoriteImage, TextView descriptionTextView, CircleImageView ownerAvatar, TextView useremail, RelativeLayout editLayout,
      ImageView imageView, TextView bulletIcon, CircleImageView avatar, TextView usernameTextView, TextView dateTextView) {
    // cardView is the root view passed in, not the innerCardView argument.
    this.cardView = rootView;
    this.actionButton = actionButton;
    this.titleTextView = titleTextView;
    this.priceTextView = priceTextView;
    this.ratingTextView = ratingTextView;
    this.imageSlider = imageSlider;
    // favoriteImage holds whatever ImageView is passed; bind passes the view with id
    // postImageView.
    this.favoriteImage = favoriteImage;
    this.descriptionTextView = descriptionTextView;
    this.ownerAvatar = ownerAvatar;
    this.ownerNameTextView = usernameTextView;
    this.dateTextView = dateTextView;
  }

  @Override
  public YcCardView getRoot() {
    return cardView;
  }

  /**
   * Binds a shop_item row; the views the constructor discards are not looked up.
   */
  public static ShopItemBinding bind(View view) {
    // chatImageView is the first lookup and ends up as actionButton.
    int id = R.id.chatImageView;
    MaterialButton chatImageView = view.findViewById(id);
    // Each nested if guards the next lookup, so lookups stop at the first null and id keeps the
    // failing value for the throw at the end.
    if (chatImageView != null) {
      id = R.id.titleTextView;
      TextView titleTextView = view.findViewById(id);
      if (titleTextView != null) {
        id = R.id.priceTextView;
        TextView priceTextView = view.findViewById(id);
        if (priceTextView != null) {
          // statusTextView is passed in the ratingTextView slot and stored as ratingTextView.
          id = R.id.statusTextView;
          TextView statusTextView = view.findViewById(id);
          if (statusTextView != null) {
            id = R.id.postImageSlider;
            ImageSlider postImageSlider = view.findViewById(id);
            if (postImageSlider != null) {
              id = R.id.postImageView;
              ImageView postImageView = view.findViewById(id);
              if (postImageView != null) {
                id = R.id.detailTextView;
                TextView detailTextView = view.findViewById(id);
                if (detailTextView != null) {
                  id = R.id.profileImageView;
                  CircleImageView profileImageView = view.findViewById(id);
                  if (profileImageView != null) {
                    id = R.id.nameTextView;
                    TextView nameTextView = view.findViewById(id);
                    if (nameTextView != null) {
                      id = R.id.dateTextView;
                      TextView dateTextView = view.findViewById(id);
                      if (dateTextView != null) {
                        // The root must be a YcCardView or this cast throws ClassCastException
                        // even though all ten lookups succeeded; nameTextView goes to the
                        // usernameTextView slot and becomes ownerNameTextView.
                        return new ShopItemBinding((YcCardView) view, chatImageView, titleTextView, priceTextView, null, statusTextView,
                            postImageSlider, postImageView, detailTextView, profileImageView, null, null, null, null, null, nameTextView, dateTextView);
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
    // Reached by falling out of any nested if; for example, if titleTextView was found but
    // priceTextView was not, id holds R.id.priceTextView and the message names it.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

}
