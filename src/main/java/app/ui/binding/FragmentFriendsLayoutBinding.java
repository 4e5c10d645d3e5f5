/*
 * Bundles the friends-list screen's views: the constructor keeps the root, ad view, progress bar,
 * list and search field, and getRoot returns the ConstraintLayout root.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.AdView;
import com.solravex.ListenerEditText;

public final class FragmentFriendsLayoutBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final AdView adView;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final ListenerEditText searchEditText;

  /**
   * The ImageView argument is accepted but not kept; no lookup or null check is made here, so
   * callers supply views in exactly this order.
   */
  public FragmentFriendsLayoutBinding(ConstraintLayout rootView, AdView adView, ImageView imageView,
      ProgressBar progressBar, RecyclerView recyclerView,
      ListenerEditText searchEditText) {
    this.rootView = rootView;
    this.adView = adView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.searchEditText = searchEditText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
