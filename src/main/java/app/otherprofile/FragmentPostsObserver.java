/*
 * Observes the post list for the profile fragment: it shows the list's size as the post count,
 * hides the progress bar and gives the adapter the list in reverse order.
 */
package app.otherprofile;

import android.view.View;
import android.widget.TextView;

import com.solravex.otherprofile.OtherProfileFragment;

import java.util.List;

import androidx.lifecycle.Observer;
import kotlin.collections.CollectionsKt;
import androidx.recyclerview.widget.ListAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentPostsObserver<T> implements Observer {
  public final OtherProfileFragment fragment;

  public FragmentPostsObserver(OtherProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onChanged(Object o) {
    List it = (List) o;
    TextView postsTextView = this.fragment.getBinding().postsTextView;
    Intrinsics.checkNotNullExpressionValue(postsTextView, "binding.postsTextView");
    postsTextView.setText(String.valueOf(it.size()));
    View progressBar = this.fragment.getBinding().progressBar;
    Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
    progressBar.setVisibility(View.GONE);
    ListAdapter adapter = this.fragment.getPostAdapter();
    Intrinsics.checkNotNullExpressionValue(it, "it");
    // reversed returns a new list, so [a, b, c] is shown as c, b, a and the observed list stays as
    // it was.
    adapter.submitList(CollectionsKt.reversed(it));
  }
}
