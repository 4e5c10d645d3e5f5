package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.denzcoskun.imageslider.ImageSlider;
import com.google.android.material.button.MaterialButton;
import com.zyp.cardview.YcCardView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Wraps a card whose root is the YcCardView; the inner CardView, email text, edit layout, bullet
 * and second avatar are accepted but discarded.
 */
public final class PetCardBinding implements k.e0.a {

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

  public PetCardBinding(YcCardView rootView, MaterialButton actionButton,
      TextView titleTextView, TextView priceTextView, CardView cardView2, TextView ratingTextView,
                        ImageSlider imageSlider, ImageView favoriteImage, TextView descriptionTextView, CircleImageView ownerAvatar, TextView useremail, RelativeLayout editLayout,
      ImageView imageView, TextView bulletIcon, CircleImageView avatar, TextView usernameTextView, TextView dateTextView) {
    // cardView is the root view passed in, not the cardView2 argument.
    this.cardView = rootView;
    this.actionButton = actionButton;
    this.titleTextView = titleTextView;
    this.priceTextView = priceTextView;
    this.ratingTextView = ratingTextView;
    this.imageSlider = imageSlider;
    this.favoriteImage = favoriteImage;
    this.descriptionTextView = descriptionTextView;
    this.ownerAvatar = ownerAvatar;
    // ownerNameTextView comes from usernameTextView; the useremail text view is not stored.
    this.ownerNameTextView = usernameTextView;
    this.dateTextView = dateTextView;
  }

}
