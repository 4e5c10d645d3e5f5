/*
 * Shows a friends list in one of two modes chosen by the userId navigation argument. With no
 * userId, the all-friends adapter is used; otherwise a per-user adapter is used. In either mode,
 * the view model's database reference is turned into a flow of snapshots, wrapped in
 * AllFriendsFlow or UserFriendsFlow, converted to LiveData on the view model's coroutine context,
 * and observed for the view's lifetime. A search box filters the friends list by name or user name
 * and resubmits it to the active adapter. Tapping a friend opens that user's profile, and a banner
 * ad is loaded and hidden if it fails.
 */
package com.solravex.friend;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.utils.ExtensionsKt;
import app.main.friends.AllFriendsAdapter;
import app.main.friends.AllFriendsFlow;
import app.main.friends.AllFriendsObserver;
import app.main.friends.BaseFragment;
import app.main.friends.FriendClickListener;
import app.main.friends.FriendsArgs;
import app.main.friends.UserFriendsAdapter;
import app.main.friends.UserFriendsFlow;
import app.main.friends.UserFriendsObserver;
import app.ui.binding.FragmentFriendsLayoutBinding;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.database.DataSnapshot;
import com.solravex.R;
import com.solravex.model.FriendsModel;
import com.solravex.utils.FragmentViewBindingProperty;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.Flow;

public final class FriendsFragment extends BaseFragment implements FriendClickListener {

    /**
     * Reflection handle for the binding property, which getBinding passes to the delegate.
     */
    public static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(FriendsFragment.class, "binding", "getBinding()Lcom/solravex/pets/databinding/FragmentFriendsLayoutBinding;", 0))};
    public static final Companion Companion = new Companion(null);

    /**
     * Set in onViewCreated and nulled last in onDestroyView. Because it is static, every instance
     * of the fragment shares it.
     */
    public static FragmentFriendsLayoutBinding binding;
    public static int selectedIndex = -1;
    /**
     * The delegate calls BindingFactory on the fragment's view to produce the binding that
     * getBinding returns.
     */
    public final FragmentViewBindingProperty bindingDelegate = ExtensionsKt.viewBinding(this, BindingFactory.INSTANCE);

    public final AllFriendsAdapter allFriendsAdapter = new AllFriendsAdapter(this);
    /**
     * Source list for the search filter. While it is empty, any search submits an empty list.
     */
    public List<FriendsModel> friends = new ArrayList<>();
    public final UserFriendsAdapter userFriendsAdapter = new UserFriendsAdapter(this);
    /**
     * Created in the constructor and resolved on the first getValue, scoped to this fragment's own
     * ViewModelStore.
     */
    public final Lazy viewModel;
    public final NavArgsLazy args;


    @Override
    public void onFriendClicked(FriendsModel friendsModel) {
        String userId = friendsModel.getUserID();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);

        // The target screen receives the friend's id under the key "userId". No NavOptions are
        // passed.
        NavHostFragment.findNavController(this).navigate(R.id.action_friendsFragment_to_otherProfileFragment, bundle, null);
    }

    @Override
    public void onDestroyView() {
        // Detaching the adapter and destroying the ad both reach views through getBinding. For
        // that reason they run before super.onDestroyView, and the static field is cleared last.
        getBinding().recyclerView.setAdapter(null);
        getBinding().adView.destroy();
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        binding = getBinding();
        AdRequest adRequest = new AdRequest.Builder().build();
        getBinding().adView.loadAd(adRequest);

        // Hide the banner if the ad fails to load
        BaseAdView bannerAdView = getBinding().adView;
        // Only load failure is handled: GONE removes the banner from layout so it takes no space.
        // The other callbacks are left empty.
        bannerAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                BaseAdView bannerView = getBinding().adView;
                bannerView.setVisibility(View.GONE);

            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }
        });


        RecyclerView recyclerView = getBinding().recyclerView;
        Context context = requireContext();
        // Vertical, not reversed, so the first list item is at the top.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

        // A null or empty userId selects all-friends mode. The search watcher repeats this same
        // test on every text change to pick its adapter.
        if (getArgs().userId == null || getArgs().userId.length() == 0) {
            getBinding().recyclerView.setAdapter(allFriendsAdapter);
            View progressBar = getBinding().progressBar;
            progressBar.setVisibility(View.VISIBLE);

            FriendsViewModel friendsViewModel = (FriendsViewModel) viewModel.getValue();
            AllFriendsObserver<?> observer = new AllFriendsObserver<>(this);
            Flow<DataSnapshot> snapshots = ExtensionsKt.observeValue(friendsViewModel.friendsRepository.databaseReference);
            // asLiveData runs the flow on the view model's context. Observing with the view
            // lifecycle owner stops updates once the view is destroyed, even though the fragment
            // lives on.
            FlowLiveDataConversions.asLiveData(new AllFriendsFlow(snapshots, friendsViewModel.friendsRepository), friendsViewModel.coroutineContext).observe(getViewLifecycleOwner(), observer);
        } else {
            getBinding().recyclerView.setAdapter(userFriendsAdapter);
            View progressBar = getBinding().progressBar;
            progressBar.setVisibility(View.VISIBLE);

            FriendsViewModel friendsViewModel = (FriendsViewModel) viewModel.getValue();
            String userId = getArgs().userId;
            if (userId == null) {
                // Passes "" to UserFriendsFlow rather than null.
                userId = "";
            }
            UserFriendsObserver<?> observer = new UserFriendsObserver<>(this);
            Flow<DataSnapshot> snapshots = ExtensionsKt.observeValue(friendsViewModel.friendsRepository.databaseReference);
            FlowLiveDataConversions.asLiveData(new UserFriendsFlow(snapshots, friendsViewModel.friendsRepository, userId), friendsViewModel.coroutineContext).observe(getViewLifecycleOwner(), observer);
        }

        TextView searchEditText = getBinding().searchEditText;
        // Only afterTextChanged acts. It filters on each edit and submits the result to the
        // adapter of the current mode.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                CharSequence charSequence = String.valueOf(editable);

                // True when the search text has at least one character, which selects filtering.
                // An empty box restores the full list.
                boolean isEmpty = charSequence.length() > 0;
                boolean isAllTab = getArgs().userId == null || getArgs().userId.length() == 0;
                ListAdapter whichAdapter;
                List friendList;
                if (isEmpty) {
                    if (isAllTab) {
                        whichAdapter = allFriendsAdapter;
                        List list = friends;
                        ArrayList<FriendsModel> filteredList = new ArrayList<>();
                        for (Object obj : list) {
                            FriendsModel friend = (FriendsModel) obj;

                            boolean isMatch;

                            // Matches when the name contains the text ignoring case, or when the
                            // user name contains it case-sensitively. For example, "max" matches
                            // the name "Maxine", but on the user name alone it matches "maxpet"
                            // and not "MaxPet". A null friend or null field never matches.
                            isMatch = friend != null && friend.getName() != null && StringsKt.contains(friend.getName(), charSequence, true) || (friend != null && friend.getUserName() != null && StringsKt.contains(friend.getUserName(), charSequence, false));
                            if (isMatch) {
                                filteredList.add(friend);
                            }
                        }
                        friendList = filteredList;

                    } else {
                        // Same filter as the all-friends branch, submitted to the per-user
                        // adapter.
                        whichAdapter = userFriendsAdapter;

                        List list = friends;

                        ArrayList<FriendsModel> filteredList = new ArrayList<>();
                        for (Object obj : list) {
                            FriendsModel friend = (FriendsModel) obj;

                            boolean isMatch = friend != null && friend.getName() != null && StringsKt.contains(friend.getName(), charSequence, true) || (friend != null && friend.getUserName() != null && StringsKt.contains(friend.getUserName(), charSequence, false));
                            if (isMatch) {
                                filteredList.add(friend);
                            }
                        }
                        friendList = filteredList;
                    }
                } else {
                    // Clearing the search resubmits the whole friends list to the adapter of the
                    // current mode.
                    whichAdapter = isAllTab ? allFriendsAdapter : userFriendsAdapter;
                    friendList = friends;
                }
                // ListAdapter diffs the submitted list against its current one and updates only
                // the rows that changed.
                whichAdapter.submitList(friendList);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
    }
    /**
     * Reads through the viewBinding delegate, so it is only valid while the view exists.
     */
    public final FragmentFriendsLayoutBinding getBinding(){
        return (FragmentFriendsLayoutBinding)bindingDelegate.getValue(this,$$delegatedProperties[0]);
    }
    public final FriendsArgs getArgs(){
        // On first access, NavArgsLazy builds FriendsArgs from the Bundle that ArgumentsProducer
        // returns and reuses it afterwards.
        return (FriendsArgs) args.getValue();
    }

    public FriendsFragment() {
        super(R.layout.fragment_friends_layout);
        OwnerProducer ownerProducer = new OwnerProducer(this);
        // The store comes from OwnerProducer through ViewModelStoreProducer, which is this
        // fragment itself. The view model therefore survives view recreation but not the fragment.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FriendsViewModel.class), new ViewModelStoreProducer(ownerProducer), null);

        this.args = new NavArgsLazy(Reflection.getOrCreateKotlinClass(FriendsArgs.class), new ArgumentsProducer(this));
    }


    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
