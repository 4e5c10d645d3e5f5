/*
 * Holds the full user list supplied through setAllUsers and a filtered copy shown in the adapter.
 * Each change to the search text or to a filter result re-runs applyFilters over the full list.
 * The two filter values live on the fragment, not on the view, so they survive a view rebuild and
 * are written back to the filter buttons in onViewCreated. A ViewModel scoped to the fragment
 * delivers results through SearchResultHandler, and its refresh is triggered once per ViewModel.
 */
package com.solravex.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.fragment.app.FragmentKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.event.EventObserver;
import app.search.HiltFragment;
import app.search.SearchResultHandler;
import app.search.SearchUserAdapter;
import app.search.UserNameComparator;
import app.ui.binding.FragmentUsersBinding;

import com.solravex.R;
import com.solravex.model.UserModel;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.text.StringsKt;

/**
 * Lists the other users, sorted by user name with pet-type headers. Typing filters them by name;
 * the services and pet-type buttons open UserFilterFragment, whose result narrows the list.
 */
public final class SearchFragment extends HiltFragment {

    /**
     * The callback given to the adapter ignores the user id it receives.
     */
    public final SearchUserAdapter adapter = new SearchUserAdapter(userId -> Unit.INSTANCE);
    private FragmentUsersBinding binding;
    private List<UserModel> allUsers = new ArrayList<>();
    private List<UserModel> filteredUsers = new ArrayList<>();
    /**
     * When true, onViewCreated does not show the progress bar.
     */
    private boolean hasFilters = false;
    /**
     * null means no filter. A set value must equal the user's services or pet type exactly.
     */
    private String servicesFilter = null;
    private String petTypeFilter = null;

    public SearchFragment() {
        super(R.layout.fragment_users);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // "All services" and "Pet type" are the lists' first rows and clear their filter.
        getParentFragmentManager().setFragmentResultListener("SERVICES_KEY", this, (key, bundle) -> {
            String services = bundle.getString("services_type");
            servicesFilter = "All services".equals(services) ? null : services;
            applyFilters();
        });
        getParentFragmentManager().setFragmentResultListener("PET_TYPE_KEY", this, (key, bundle) -> {
            String petType = bundle.getString("pet_type");
            petTypeFilter = "Pet type".equals(petType) ? null : petType;
            applyFilters();
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = FragmentUsersBinding.bind(view);
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new StickyRecyclerHeadersDecoration(adapter));
        if (servicesFilter != null) {
            binding.servicesFilter.setText(servicesFilter);
        }
        if (petTypeFilter != null) {
            binding.petTypeFilter.setText(petTypeFilter);
        }
        binding.servicesFilter.setOnClickListener(v -> openFilter("services"));
        binding.petTypeFilter.setOnClickListener(v -> openFilter("petType"));
        binding.searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, so each keystroke rebuilds and re-sorts the list from
                // allUsers.
                applyFilters();
            }
        });

        SearchViewModel viewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        if (!hasFilters) {
            binding.progressBar.setVisibility(View.VISIBLE);
        }
        viewModel.results.observe(getViewLifecycleOwner(), new EventObserver<>(new SearchResultHandler(this)));
        // The ViewModel outlives the view, so the value is already set when the view is rebuilt
        // and no second refresh is sent.
        if (viewModel.refreshTrigger.getValue() == null) {
            viewModel.refreshTrigger.setValue(Unit.INSTANCE);
        }
    }

    @Override
    public void onDestroyView() {
        // The adapter is a fragment field that outlives the view; detaching it lets the old
        // RecyclerView be released.
        binding.recyclerView.setAdapter(null);
        super.onDestroyView();
    }

    private void openFilter(String filterType) {
        Bundle bundle = new Bundle();
        bundle.putString("filterType", filterType);
        // The destination receives filterType as either services or petType. Its answer comes back
        // through the result keys registered in onCreate.
        NavHostFragment.findNavController(this).navigate(R.id.action_searchFragment_to_userFilterFragment, bundle);
    }

    /**
     * Keeps the users whose name or user name contains the typed text and who match the chosen
     * services and pet type, sorted by user name.
     */
    public final void applyFilters() {
        // With no view yet the query is empty, which every user passes.
        String query = binding != null ? binding.searchEditText.getText().toString().trim() : "";
        List<UserModel> result = new ArrayList<>();
        for (UserModel user : allUsers) {
            // Matching ignores case: the query bo keeps both a user named Bob and one whose user
            // name is rambo. A null name or user name never matches a non-empty query.
            boolean nameMatches = query.isEmpty()
                    || (user.getName() != null && StringsKt.contains(user.getName(), query, true))
                    || (user.getUserName() != null && StringsKt.contains(user.getUserName(), query, true));
            // A user with null services or pet type fails a set filter, since equals on a non-null
            // filter returns false for null.
            boolean servicesMatch = servicesFilter == null || servicesFilter.equals(user.getServices());
            boolean petTypeMatches = petTypeFilter == null || petTypeFilter.equals(user.getPetType());
            if (nameMatches && servicesMatch && petTypeMatches) {
                result.add(user);
            }
        }
        Collections.sort(result, new UserNameComparator<>());
        // filteredUsers is replaced by the same list sent to the adapter.
        filteredUsers = result;
        adapter.submitList(result);
    }

    public final FragmentUsersBinding getBinding() {
        return binding;
    }

    public final List<UserModel> getAllUsers() {
        return allUsers;
    }

    /**
     * Replacing the list does not refresh the adapter; applyFilters must run afterwards for the
     * change to show.
     */
    public final void setAllUsers(List<UserModel> allUsers) {
        this.allUsers = allUsers;
    }

    public final List<UserModel> getFilteredUsers() {
        return filteredUsers;
    }

    public final void setFilteredUsers(List<UserModel> filteredUsers) {
        this.filteredUsers = filteredUsers;
    }

    public final boolean getHasFilters() {
        return hasFilters;
    }

    public final void setHasFilters(boolean hasFilters) {
        this.hasFilters = hasFilters;
    }
}
