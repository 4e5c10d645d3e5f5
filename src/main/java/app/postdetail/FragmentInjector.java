/*
 * Single injection hook; the generated component is cast to it to fill a PostDetailFragment.
 */
package app.postdetail;

import com.solravex.postdetail.PostDetailFragment;

public interface FragmentInjector {
  void inject(PostDetailFragment fragment);
}
