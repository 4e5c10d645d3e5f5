/*
 * Shows the current user's chats with a search box, swipe-to-delete and a banner ad. When the view
 * is created, it starts observing the current user's database node through the view model, as
 * LiveData tied to the view lifecycle. It also loads the ad, wires up the recycler view, and
 * filters the chats list whenever the search text changes. Clicking a chat works out the other
 * user's id from the chat id and observes that user's name to navigate. Deleting a chat removes
 * its database node. The adapter and chats list belong to the fragment and outlast each view.
 */
package com.solravex.inbox;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.TourView;
import app.inbox.CurrentUserFlow;
import app.inbox.InboxAdapter;
import app.inbox.InboxBaseFragment;
import app.inbox.InboxUserObserver;
import app.inbox.NavigateToChatObserver;
import app.ui.binding.FragmentInboxBinding;
import app.ui.swipe.SwipeToDeleteCallback;
import app.utils.ExtensionsKt;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.solravex.R;
import com.solravex.model.ChatModel;
import com.solravex.utils.FragmentViewBindingProperty;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;

/**
 * InboxFragment is responsible for showing list of inbox available for the current user logged in.
 */
public final class InboxFragment extends InboxBaseFragment {

    /**
     * Holds the property reference that getBinding passes to the binding delegate to identify the
     * binding property being read.
     */
    public static final KProperty[] properties = {new PropertyReference1Impl(InboxFragment.class, "binding", "getBinding()Lcom/solravex/pets/databinding/FragmentInboxBinding;", 0)};

    /**
     * The binding is made from the fragment's view through FragmentInboxBindingFactory, which
     * throws if any required child view is missing from the layout.
     */
    public final FragmentViewBindingProperty binding = ExtensionsKt.viewBinding(this, FragmentInboxBindingFactory.INSTANCE);
    public final Lazy viewModelDelegate;
    public final InboxAdapter adapter;
    public TourView chatFactory;
    public TourView.TourBuilder chatFactoryBuilder;
    public List<ChatModel> chats;
    public SharedPreferences preferences;

    public InboxFragment() {
        super(R.layout.fragment_inbox);
        // The store comes from this fragment itself via FragmentOwnerProvider, so the view model
        // is scoped to this fragment; passing null leaves the factory to the fragment's default.
        this.viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(InboxViewModel.class), new FragmentViewModelStoreProvider(new FragmentOwnerProvider(this)), null);
        this.adapter = new InboxAdapter(new ChatClickHandler(), new ChatDeleteHandler());
        // Starts empty; the search watcher filters this list, so it must hold the full, unfiltered
        // set of chats.
        this.chats = new ArrayList<>();
    }

    @Override
    public void onViewCreated(final View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.preferences = requireActivity().getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE);
        getBinding().progressBar.setVisibility(View.VISIBLE);

        final Flow<DataSnapshot> currentUserData = ExtensionsKt.observeValue(getViewModel().inboxRepository.currentUserReference);
        // The database flow is collected in the view model's scope on the Default dispatcher,
        // while observing with the view lifecycle owner stops delivery once the view is destroyed.
        LiveData currentUserLiveData = FlowLiveDataConversions.asLiveData(new CurrentUserFlow(currentUserData), ViewModelKt.getViewModelScope(getViewModel()).getCoroutineContext().plus(Dispatchers.getDefault()));
        InboxUserObserver inboxUserObserver = new InboxUserObserver(this);
        currentUserLiveData.observe(getViewLifecycleOwner(), inboxUserObserver);

        AdRequest adRequest = new AdRequest.Builder().build();
        getBinding().adView.loadAd(adRequest);
        // Only a load failure is handled: the ad view is set to GONE so it takes no layout space.
        // The other callbacks do nothing.
        getBinding().adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                getBinding().adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }
        });
        Context context = requireContext();
        SwipeToDeleteCallback swipeCallback = new SwipeToDeleteCallback(adapter, context);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeCallback);
        // Attaching the touch helper lets swipes on chat rows reach SwipeToDeleteCallback, which
        // was given the same adapter.
        itemTouchHelper.attachToRecyclerView(getBinding().recyclerView);
        RecyclerView recyclerView = getBinding().recyclerView;
        requireContext();
        // Vertical and not reversed, so the first item of each submitted list appears at the top.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        getBinding().recyclerView.setAdapter(adapter);
        getBinding().searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                CharSequence query = String.valueOf(editable);
                List<ChatModel> chatModels = chats;
                // An empty query submits the full chats list again, so clearing the box undoes any
                // filter.
                if (query.length() > 0) {
                    // Keep only chats whose other user's name contains the query, ignoring case
                    List<ChatModel> filtered = new ArrayList<>();
                    for (ChatModel chatModel : chatModels) {
                        String otherUserName = chatModel.getOtherUserName();
                        // Null names are skipped, and matching ignores case, so the query "an"
                        // keeps "Dana" and "ANNA" but not "Bob".
                        if (otherUserName != null && StringsKt.contains(otherUserName, query, true)) {
                            filtered.add(chatModel);
                        }
                    }
                    adapter.submitList(filtered);
                } else {
                    adapter.submitList(chats);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    public final InboxViewModel getViewModel() {
        return (InboxViewModel) viewModelDelegate.getValue();
    }

    @Override
    public void onDestroyView() {
        // The adapter is a fragment field that outlives the view, so it is detached from the
        // recycler view before the view goes away; the ad view is destroyed along with it.
        getBinding().recyclerView.setAdapter(null);
        getBinding().adView.destroy();
        super.onDestroyView();
    }

    /**
     * Listener for each Chat view
     */
    private final class ChatClickHandler extends Lambda implements Function1 {

        /**
         * Arity 1: the adapter calls this handler with the clicked ChatModel.
         */
        ChatClickHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object item) {
            ChatModel model = (ChatModel) item;
            getBinding().progressBar.setVisibility(View.VISIBLE);
            String id = model.getId();
            List parts;
            if (id != null) {
                String[] separators;
                separators = new String[]{"_"};
                // Chat ids are split at each underscore with no limit, and the part that is not
                // the signed-in user's id is taken as the other user. For example, id "u1_u2"
                // gives "u2" when the uid is "u1", and "u1" when the uid is "u2".
                parts = StringsKt.split(id, separators, false, 0);
            } else {
                parts = null;
            }

            String firstPart = parts != null ? (String) parts.get(0) : null;
            FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
            // A null chat id leaves userId empty, because parts and firstPart are both null and
            // the else branch falls back to "". getUserName is still called with that empty id.
            String userId = "";
            if (firstPart != null && firstPart.equals(firebaseAuth.getUid())) {
                userId = parts != null ? (String) parts.get(1) : null;
                if (userId == null) {
                    userId = "";
                }
            } else {
                userId = parts != null ? (String) parts.get(0) : null;
                if (userId == null) {
                    userId = "";
                }
            }

            // Each click builds a new LiveData over the chat node for this user id.
            LiveData<String> userNameLiveData = getViewModel().getUserName(userId);
            NavigateToChatObserver navigateObserver = new NavigateToChatObserver(InboxFragment.this, model);
            // A new observer is added on every click and stays until the view is destroyed; each
            // one navigates only once.
            userNameLiveData.observe(getViewLifecycleOwner(), navigateObserver);
            return Unit.INSTANCE;
        }
    }

    private final class ChatDeleteHandler extends Lambda implements Function1 {

        /**
         * Arity 1: the adapter passes the id of the chat to remove.
         */
        ChatDeleteHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object item) {
            String chatId = (String) item;
            // Deletes that chat's node under the chat reference; the deletion is not awaited and
            // its result is not checked.
            getViewModel().inboxRepository.chatReference.child(chatId).removeValue();
            return Unit.INSTANCE;
        }
    }

    public final FragmentInboxBinding getBinding() {
        // Reads the binding from the delegate, using this fragment and the single entry of
        // properties.
        return (FragmentInboxBinding) this.binding.getValue(this, properties[0]);
    }
}
