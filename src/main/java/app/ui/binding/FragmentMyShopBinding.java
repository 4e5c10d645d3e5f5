/*
 * Holds the views of the my-shop screen, namely the fab, a content layout, the progress bar and
 * the list, with getRoot returning the root ConstraintLayout.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentMyShopBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final FloatingActionButton fab;

  public final ConstraintLayout contentLayout;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  /**
   * The bannerLayout argument is stored as contentLayout, while the ImageView and the TextView
   * named bannerView are not kept.
   */
  public FragmentMyShopBinding(ConstraintLayout rootView, ImageView imageView, TextView bannerView,
      FloatingActionButton fab, ConstraintLayout bannerLayout,
      ProgressBar progressBar, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.fab = fab;
    this.contentLayout = bannerLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
