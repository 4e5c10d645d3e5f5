/*
 * Inflates and binds a package row. inflate creates the layout, attaches it when asked, then runs
 * five lookups in nested checks and either constructs the binding or throws a NullPointerException
 * naming the first missing id. The constructor keeps the root, the title, the card and three text
 * views, and getRoot returns the root ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.solravex.R;

public final class ShopPackageItemBinding implements ViewBinding {

  public final ConstraintLayout rootLayout;

  public final TextView titleTextView;

  public final MaterialCardView cardView;

  public final TextView detailTextView;

  public final TextView footerTextView;

  public final TextView statusTextView;

  /**
   * detailLayout is not stored; the message, amount and dollarValue views from inflate arrive as
   * detailTextView, footerTextView and statusTextView.
   */
  public ShopPackageItemBinding(ConstraintLayout rootView, TextView titleTextView, MaterialCardView cardView,
                         LinearLayoutCompat detailLayout, TextView detailTextView,
                         TextView footerTextView, TextView statusTextView) {
    this.rootLayout = rootView;
    this.titleTextView = titleTextView;
    this.cardView = cardView;
    this.detailTextView = detailTextView;
    this.footerTextView = footerTextView;
    this.statusTextView = statusTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates the package row (shop_package_item); the detail layout is not looked up, as it is not
   * stored.
   */
  public static ShopPackageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the row's own root rather than parent, which the
    // ConstraintLayout cast below depends on; a non-null parent still supplies the layout params.
    View view = inflater.inflate(R.layout.shop_package_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(view);
    }
    int id = R.id.title;
    TextView title = view.findViewById(id);
    if (title != null) {
      id = R.id.cardView;
      MaterialCardView cardView = view.findViewById(id);
      if (cardView != null) {
        id = R.id.message;
        TextView message = view.findViewById(id);
        if (message != null) {
          id = R.id.amount;
          TextView amount = view.findViewById(id);
          if (amount != null) {
            id = R.id.dollarValue;
            TextView dollarValue = view.findViewById(id);
            if (dollarValue != null) {
              // The root must be a ConstraintLayout or this cast throws ClassCastException; null
              // fills the unused detailLayout slot.
              return new ShopPackageItemBinding((ConstraintLayout) view, title, cardView, null, message, amount, dollarValue);
            }
          }
        }
      }
    }
    // id names the first lookup that returned null, for example R.id.amount when title, cardView
    // and message were found; if attachToParent was true, the row stays attached to parent even
    // though binding failed.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

}
