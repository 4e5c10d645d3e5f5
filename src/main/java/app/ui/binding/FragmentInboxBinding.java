/*
 * Groups the inbox screen's views for its fragment; getRoot returns the same ConstraintLayout the
 * constructor received, and every exposed field is final, so the set of views is fixed once the
 * binding is built.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.AdView;
import com.solravex.ListenerEditText;

/**
 * Exposes the root, ad, banner view, group, content layout, progress bar, list and search field;
 * the image view, text view and second RecyclerView are discarded.
 */
public final class FragmentInboxBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final AdView adView;

  public final View bannerView;

  public final Group group;

  public final ConstraintLayout contentLayout;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final ListenerEditText searchEditText;

  /**
   * Field names differ from their parameters: view becomes bannerView, and the Group argument
   * named constraintLayout becomes group. Of the two RecyclerView arguments, the first becomes
   * recyclerView.
   */
  public FragmentInboxBinding(ConstraintLayout rootView, AdView adView, View view,
      ImageView imageView, Group constraintLayout, TextView textView,
      ConstraintLayout contentLayout, ProgressBar progressBar,
      RecyclerView recyclerView, ListenerEditText searchEditText,
      RecyclerView recyclerView2) {
    this.rootView = rootView;
    this.adView = adView;
    this.bannerView = view;
    this.group  = constraintLayout;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.searchEditText = searchEditText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
