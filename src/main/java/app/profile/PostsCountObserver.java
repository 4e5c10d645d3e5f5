package app.profile;

import android.view.View;
import android.widget.TextView;

import com.solravex.profile.ProfileFragment;

import java.util.List;

import k.r.k0;
import k.w.c.a0_2;

import t.r.e;
import t.v.c.j_2;

/**
 * Observer that shows the user's posts once they arrive.
 */
public final class PostsCountObserver<T> implements k0 {
    public final ProfileFragment fragment;

    public PostsCountObserver(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    // Shows the post count, hides the progress bar and hands the posts to the adapter
    @Override
    public void a(Object o) {
        List list = (List) o;
        TextView textView = this.fragment.getBinding().postsTextView;
        j_2.d(textView, "binding.postsTextView");
        textView.setText(String.valueOf(list.size()));
        View view = this.fragment.getBinding().progressBar;
        j_2.d(view, "binding.progressBar");
        // 8 is View.GONE, so the progress bar stops taking space once posts are in.
        view.setVisibility(8);
        a0_2 adapter = this.fragment.postAdapter;
        j_2.d(list, "it");
        // The adapter gets a converted copy of the list, not the observed list itself.
        adapter.i(e.s(list));
    }
}
