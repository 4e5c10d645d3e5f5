/*
 * Shows the friends screen as a vertical RecyclerView driven by a SlimAdapter that renders friend
 * rows and received-request rows from one shared list. The list and the adapter are static. A
 * FriendsValueListener, given this fragment, stays attached to the Users node while the view
 * exists and is detached in onDestroyView, so each created view pairs one add with one remove.
 */
package app.listeners;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.solravex.R;

import java.util.ArrayList;
import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;

public class FriendsFragment2 extends Fragment {

    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public DatabaseReference usersReference;

    public static SlimAdapter adapter;

    public static List<Object> items = new ArrayList<>();

    private FriendsValueListener usersListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_friends, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerView);
        progressBar = view.findViewById(R.id.progressBar);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // 1 is LinearLayoutManager.VERTICAL, which stacks rows top to bottom.
        linearLayoutManager.setOrientation(1);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = SlimAdapter.create();
        // The adapter picks a binder by the item's model class: FriendsModel items use
        // friends_item, and RequestsReceivedModel items use request_received_item.
        adapter.register(R.layout.friends_item, new FriendItemBinder(this));
        adapter.register(R.layout.request_received_item, new RequestReceivedBinder(this));
        adapter.attachTo(recyclerView);

        adapter.updateData(items);
        // items is static, so it can still hold rows from an earlier view; it is emptied once it
        // has been handed to the adapter.
        items.clear();

        usersReference = FirebaseDatabase.getInstance().getReference("Users");
        // A persistent listener on all of Users, removed when the view is destroyed.
        usersListener = new FriendsValueListener(this);
        usersReference.addValueEventListener(usersListener);
    }

    @Override
    public void onDestroyView() {
        // Nulling the listener makes any second call skip the removal.
        if (usersReference != null && usersListener != null) {
            usersReference.removeEventListener(usersListener);
            usersListener = null;
        }
        super.onDestroyView();
    }
}
