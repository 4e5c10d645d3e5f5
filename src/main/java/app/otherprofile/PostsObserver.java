/*
 * Observes the profiled user's post list for the activity. It shows the list size as the post
 * count, hides the progress bar and submits the list in reverse order to the activity's adapter.
 */
package app.otherprofile;

import android.view.View;
import android.widget.TextView;

import com.solravex.otherprofile.OtherProfileActivityNew;

import java.util.List;

import androidx.lifecycle.Observer;
import kotlin.collections.CollectionsKt;
import androidx.recyclerview.widget.ListAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class PostsObserver<T> implements Observer {
  public final OtherProfileActivityNew activity;

  public PostsObserver(OtherProfileActivityNew activity) {
    this.activity = activity;
  }

  @Override
  public void onChanged(Object o) {
    // The observed value must be a List; any other type fails this cast.
    List it = (List) o;
    TextView postsTextView = this.activity.getBinding().postsTextView;
    Intrinsics.checkNotNullExpressionValue(postsTextView, "binding.postsTextView");
    postsTextView.setText(String.valueOf(it.size()));
    View progressBar = this.activity.getBinding().progressBar;
    Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
    progressBar.setVisibility(View.GONE);
    ListAdapter adapter = this.activity.getAdapter();
    Intrinsics.checkNotNullExpressionValue(it, "it");
    // A new reversed list is submitted, so [a, b, c] shows as c, b, a, and the observed list is
    // not changed.
    adapter.submitList(CollectionsKt.reversed(it));
  }
}
