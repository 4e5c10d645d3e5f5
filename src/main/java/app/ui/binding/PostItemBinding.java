package app.ui.binding;

import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

/**
 * Keeps the row root, card and three text views; the detail LinearLayoutCompat is not stored.
 */
public final class PostItemBinding implements k.e0.a {

  public final ConstraintLayout rootLayout;

  public final TextView titleTextView;

  public final MaterialCardView cardView;

  public final TextView detailTextView;

  public final TextView footerTextView;

  public final TextView statusTextView;

  public PostItemBinding(ConstraintLayout rootView, TextView titleTextView, MaterialCardView cardView,
                         LinearLayoutCompat detailLayout, TextView detailTextView,
                         TextView footerTextView, TextView statusTextView) {
    this.rootLayout = rootView;
    this.titleTextView = titleTextView;
    this.cardView = cardView;
    this.detailTextView = detailTextView;
    this.footerTextView = footerTextView;
    this.statusTextView = statusTextView;
  }

}
