package app.otherprofile;

import android.view.View;
import android.widget.TextView;

import com.solravex.otherprofile.OtherProfileActivityNew;

import java.util.List;

import k.r.k0;
import k.w.c.a0_2;
import t.v.c.j_2;

/**
 * Shows the post count, hides the loading bar and hands the list to the post adapter.
 */
public final class PostsObserver<T> implements k0 {
  public final OtherProfileActivityNew activity;

  public PostsObserver(OtherProfileActivityNew activity) {
    this.activity = activity;
  }

  @Override
  public void a(Object o) {
    List it = (List) o;
    TextView postsTextView = this.activity.getBinding().postsTextView;
    j_2.d(postsTextView, "binding.postsTextView");
    // The list must be non-null; size() is called before the null check below.
    String postCount = String.valueOf(it.size());
    postsTextView.setText((CharSequence)postCount);
    View progressBar = this.activity.getBinding().progressBar;
    j_2.d(progressBar, "binding.progressBar");
    progressBar.setVisibility(8);
    a0_2 adapter = this.activity.adapter;
    j_2.d(it, "it");
    adapter.i(t.r.e.s(it));
  }
}
