/*
 * Shows every user from the Realtime Database Users node in a vertical RecyclerView fed by a
 * SlimAdapter. The item list and the adapter are static, so they are shared by all instances and
 * outlive the view. onViewCreated registers a persistent UserListListener on Users, built with
 * this fragment, and onDestroyView detaches it. Each view creation therefore adds one listener and
 * each view destruction removes it.
 */
package app.listeners;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.solravex.R;

import java.util.ArrayList;
import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;

public class UsersFragment extends Fragment {
    /**
     * This is static, so one list serves every instance and survives between views.
     */
    public static List<Object> items = new ArrayList();
    /**
     * Static, and replaced by the newest adapter each time a view is created.
     */
    public static SlimAdapter adapter;
    public RecyclerView recyclerView;
    public DatabaseReference usersReference;
    /**
     * Holds the handle returned by addValueEventListener so the same listener can be removed
     * later.
     */
    private ValueEventListener usersListener;

    public ProgressBar progressBar;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_users, container, false);
    }

    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.recyclerView = view.findViewById(R.id.recyclerView);
        this.progressBar = view.findViewById(R.id.progressBar);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        SlimAdapter usersAdapter = SlimAdapter.create();
        usersAdapter.register(R.layout.users_item, new UserItemBinder(this));
        usersAdapter.attachTo(this.recyclerView);
        adapter = usersAdapter;
        usersAdapter.updateData(items);
        // This clears users left over from an earlier view before the new listener fills the list
        // again.
        items.clear();
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference("Users");
        this.usersReference = reference;
        // A persistent listener; it is removed in onDestroyView so it stops firing once the view
        // is gone.
        this.usersListener = reference.addValueEventListener(new UserListListener(this));
    }

    @Override
    public void onDestroyView() {
        // Both can be null if onViewCreated never reached the listener registration.
        if (this.usersReference != null && this.usersListener != null) {
            this.usersReference.removeEventListener(this.usersListener);
        }
        // With the handle cleared, a repeated call skips the removal.
        this.usersListener = null;
        super.onDestroyView();
    }
}
