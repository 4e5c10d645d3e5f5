package app.main.friends;

import android.view.View;

import androidx.lifecycle.Observer;

import com.solravex.friend.FriendsFragment;
import com.solravex.model.FriendsModel;

import java.util.List;

/**
 * Keeps the loaded list on the fragment for the search box, hides the progress bar and shows the
 * list.
 */
public final class AllFriendsObserver<T> implements Observer {
    public final FriendsFragment fragment;

    public AllFriendsObserver(FriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        List<FriendsModel> list = (List<FriendsModel>) value;
        this.fragment.friends = list;
        this.fragment.getBinding().progressBar.setVisibility(View.GONE);
        this.fragment.allFriendsAdapter.submitList(list);
    }
}
