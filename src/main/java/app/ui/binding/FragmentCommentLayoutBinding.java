/*
 * Holds typed references to the views of a comment screen. The constructor receives every view,
 * keeps the root, the comment field, both lists, the progress container and the loading overlay,
 * and getRoot returns the root; no lookup or null check happens here, so the caller supplies the
 * views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solravex.ListenerEditText;

public final class FragmentCommentLayoutBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final ListenerEditText commentEditText;

  public final RecyclerView commentsRecyclerView;

  public final FrameLayout progressContainer;

  public final RecyclerView postsRecyclerView;

  public final View loadingOverlay;

  /**
   * The card view, icon, progress bar and typing layout arguments are accepted but not stored, so
   * they cannot be reached through this binding afterwards.
   */
  public FragmentCommentLayoutBinding(ConstraintLayout rootView, CardView commentCardView,
      ListenerEditText commentEditText, ImageView commentIcon, RecyclerView commentsRecyclerView,
      ProgressBar progressBar, FrameLayout progressContainer,
      ConstraintLayout typeCommentLayout, RecyclerView postsRecyclerView,
      View loadingOverlay) {
    this.rootView = rootView;
    this.commentEditText = commentEditText;
    this.commentsRecyclerView = commentsRecyclerView;
    this.progressContainer = progressContainer;
    this.postsRecyclerView = postsRecyclerView;
    this.loadingOverlay = loadingOverlay;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
