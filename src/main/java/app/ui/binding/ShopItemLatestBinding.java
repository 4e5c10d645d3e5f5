/*
 * Holds the views of a shop item card. The constructor copies twelve of its eighteen arguments
 * into final fields, several under different names, and getRoot returns the YcCardView root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.denzcoskun.imageslider.ImageSlider;
import com.zyp.cardview.YcCardView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ShopItemLatestBinding implements ViewBinding {

  public final YcCardView cardView;

  public final ImageView imageView;

  public final TextView titleTextView;

  public final TextView subtitleTextView;

  public final TextView priceTextView;

  public final View dividerView;

  public final ImageSlider imageSlider;

  public final ImageView thumbnailImage;

  public final TextView locationTextView;

  public final TextView timeTextView;

  public final TextView countTextView;

  public final TextView statusTextView;

  /**
   * imageView2, locationTextView, infoLayout, imageView3, textView3 and avatar are not stored; no
   * lookup happens here, so callers supply views in exactly this order.
   */
  public ShopItemLatestBinding(YcCardView rootView, ImageView imageView,
                              TextView titleTextView, ImageView imageView2, TextView subtitleTextView, TextView priceTextView, View dividerView,
                              ImageSlider imageSlider, ImageView thumbnailImage, TextView addressTextView, TextView timeTextView, TextView locationTextView, RelativeLayout infoLayout, ImageView imageView3,
      TextView textView3, CircleImageView avatar, TextView useremail, TextView ratingTextView) {
    this.cardView = rootView;
    this.imageView = imageView;
    this.titleTextView = titleTextView;
    // subtitleTextView is taken from the fifth parameter, not from titleTextView.
    this.subtitleTextView = subtitleTextView;
    this.priceTextView = priceTextView;
    this.dividerView = dividerView;
    this.imageSlider = imageSlider;
    this.thumbnailImage = thumbnailImage;
    // The locationTextView field takes the addressTextView argument, and the parameter named
    // locationTextView is dropped.
    this.locationTextView = addressTextView;
    this.timeTextView = timeTextView;
    // countTextView takes the useremail argument, and the next line gives statusTextView the
    // ratingTextView argument.
    this.countTextView = useremail;
      this.statusTextView = ratingTextView;
  }

  @Override
  public YcCardView getRoot() {
    return cardView;
  }

}
