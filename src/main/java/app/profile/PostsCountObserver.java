package app.profile;

import android.view.View;
import android.widget.TextView;

import com.solravex.profile.ProfileFragment;

import java.util.List;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Observer that shows the user's posts once they arrive.
 */
public final class PostsCountObserver<T> implements Observer {
    public final ProfileFragment fragment;

    public PostsCountObserver(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    // Shows the post count, hides the progress bar and hands the posts to the adapter
    @Override
    public void onChanged(Object o) {
        List list = (List) o;
        TextView postsText = this.fragment.getBinding().postsTextView;
        Intrinsics.checkNotNullExpressionValue(postsText, "binding.postsTextView");
        postsText.setText(String.valueOf(list.size()));
        View progressBar = this.fragment.getBinding().progressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
        // GONE, so the progress bar stops taking space once posts are in.
        progressBar.setVisibility(View.GONE);
        ListAdapter adapter = this.fragment.getPostAdapter();
        Intrinsics.checkNotNullExpressionValue(list, "it");
        // The adapter gets a converted copy of the list, not the observed list itself.
        adapter.submitList(CollectionsKt.reversed(list));
    }
}
