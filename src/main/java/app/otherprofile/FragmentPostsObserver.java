package app.otherprofile;

import android.view.View;
import android.widget.TextView;

import com.solravex.otherprofile.OtherProfileFragment;

import java.util.List;

import k.r.k0;
import k.w.c.a0_2;
import t.v.c.j_2;

/**
 * Shows the post count, hides the loading bar and hands the list to the fragment's post adapter.
 */
public final class FragmentPostsObserver<T> implements k0 {
  public final OtherProfileFragment fragment;

  public FragmentPostsObserver(OtherProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void a(Object o) {
    List it = (List) o;
    TextView postsTextView = this.fragment.getBinding10().postsTextView;
    j_2.d(postsTextView, "binding.postsTextView");
    // The list must be non-null; size() is called before the null check below.
    String postCount = String.valueOf(it.size());
    postsTextView.setText((CharSequence)postCount);
    View progressBar = this.fragment.getBinding10().progressBar;
    j_2.d(progressBar, "binding.progressBar");
    progressBar.setVisibility(8);
    a0_2 adapter = this.fragment.postAdapter;
    j_2.d(it, "it");
    adapter.i(t.r.e.s(it));
  }
}
