package com.solravex.inbox;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.TourView;
import app.inbox.ChatRepository;
import app.inbox.CurrentUserFlow;
import app.inbox.InboxAdapter;
import app.inbox.InboxBaseFragment;
import app.inbox.InboxUserObserver;
import app.inbox.NavigateToChatObserver;
import app.core.ui.binding.FragmentInboxBinding;
import app.ui.swipe.SwipeToDeleteCallback;
import app.utils.ExtensionsKt;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.solravex.R;
import com.solravex.model.ChatModel;
import com.solravex.utils.FragmentViewBindingProperty;

import java.util.ArrayList;
import java.util.List;

import k.r.r_2;
import k.w.c.u_2;

import t.e;
import t.p_2;
import t.v.b.l_2;
import t.v.c.j_2;
import t.v.c.k_2;
import t.v.c.n_2;
import t.v.c.s_2;
import t.y.f;

import u.a.g0;
import u.a.t1.c;

/**
 * InboxFragment is responsible for showing list of inbox available for the current user logged in.
 */
public final class InboxFragment extends InboxBaseFragment {

    /**
     * Reflection metadata for the binding delegate; getBinding passes index 0 to the property, so
     * the order here must match.
     */
    public static final f[] properties = {new n_2(InboxFragment.class, "binding", "getBinding()Lcom/solravex/pets/databinding/FragmentInboxBinding;", 0)};

    public final FragmentViewBindingProperty binding = ExtensionsKt.viewBinding(this, FragmentInboxBindingFactory.INSTANCE);
    public final e viewModelDelegate;
    public final InboxAdapter adapter;
    public TourView chatFactory;
    public TourView.TourBuilder chatFactoryBuilder;
    public List<ChatModel> chats;
    public SharedPreferences preferences;

    public InboxFragment() {
        super(R.layout.fragment_inbox);
        // The view model is resolved lazily from this fragment's own ViewModelStore, so it lives
        // as long as the fragment, not the activity.
        this.viewModelDelegate = k.o.a.a(this, s_2.a(InboxViewModel.class), new FragmentViewModelStoreProvider(new FragmentOwnerProvider(this)), null);
        this.adapter = new InboxAdapter(new ChatClickHandler(), new ChatDeleteHandler());
        this.chats = new ArrayList<>();
    }

    @Override
    public void onViewCreated(final View view, Bundle bundle) {
        j_2.e(view, "view");
        super.onViewCreated(view, bundle);
        // Preferences are read on every view creation because the fragment instance can outlive
        // its view.
        SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("My_PREF", Context.MODE_PRIVATE);
        j_2.d(sharedPreferences, "requireActivity().getSha…F\", Context.MODE_PRIVATE)");
        this.preferences = sharedPreferences;
        ProgressBar progressBar = getBinding().progressBar;
        j_2.d(progressBar, "binding.progressBar");
        // The spinner is shown until the current-user observer reports data; nothing in this
        // method hides it again.
        progressBar.setVisibility(View.VISIBLE);

        final c<DataSnapshot> currentUserData = ExtensionsKt.observeValue(getViewModel().inboxRepository.currentUserReference);
        // The current-user snapshot stream becomes LiveData tied to the view model's scope, and
        // observing it with the view lifecycle owner stops updates once the view is destroyed.
        LiveData currentUserLiveData = r_2.a(new CurrentUserFlow(currentUserData), k.o.a.d(getViewModel()).u().plus(g0.a), 0L, 2);
        InboxUserObserver<DataSnapshot> inboxUserObserver = new InboxUserObserver(this);
        currentUserLiveData.e(getViewLifecycleOwner(), inboxUserObserver);

        AdRequest adRequest = new AdRequest.Builder().build();
        getBinding().bannerAdView.loadAd(adRequest);
        AdView a1 = getBinding().bannerAdView;
        j_2.d(a1, "binding.bannerAdView");
        a1.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                j_2.e(adError, "adError");
                AdView a1 = getBinding().bannerAdView;
                j_2.d(a1, "binding.bannerAdView");
                a1.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }
        });
        Context context = requireContext();
        j_2.d(context, "requireContext()");
        // Swiping a row calls the delete handler through the adapter, which removes the chat from
        // the database without asking first.
        SwipeToDeleteCallback swipeCallback = new SwipeToDeleteCallback(adapter, context);
        u_2 itemTouchHelper = new u_2(swipeCallback);
        itemTouchHelper.i(getBinding().recyclerView);
        RecyclerView recyclerView = getBinding().recyclerView;
        j_2.d(recyclerView, "binding.recyclerView");
        requireContext();
        // Vertical orientation (1) with items not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(1, false));
        RecyclerView recyclerView2 = getBinding().recyclerView;
        j_2.d(recyclerView2, "binding.recyclerView");
        recyclerView2.setAdapter(adapter);
        TextView searchEditText = getBinding().searchEditText;
        j_2.d(searchEditText, "binding.searchEditText");
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // String.valueOf turns a null Editable into the text "null", so the filter then
                // runs on those four letters rather than showing every chat.
                CharSequence query = String.valueOf(editable);
                List<ChatModel> chatModels = chats;
                // An empty query restores the full list; this reads the chats field when the text
                // changes, so it reflects whatever list is stored there at that moment.
                if (query.length() > 0) {
                    // Keep only chats whose other user's name contains the query, ignoring case
                    List<ChatModel> filtered = new ArrayList<>();
                    for (ChatModel chatModel : chatModels) {
                        String otherUserName = chatModel.getOtherUserName();
                        // Chats with no other user name never match a non-empty query.
                        if (otherUserName != null && t.a0.e.a(otherUserName, query, true)) {
                            filtered.add(chatModel);
                        }
                    }
                    adapter.i(filtered);
                } else {
                    adapter.i(chats);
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
        super.onDestroyView();
    }

    /**
     * Listener for each Chat view
     */
    private final class ChatClickHandler extends k_2 implements l_2 {

        ChatClickHandler() {
            super(1);
        }

        @Override
        public Object h(Object item) {
            ChatModel model = (ChatModel) item;
            j_2.e(model, "chatModel");
            ProgressBar progressBar = getBinding().progressBar;
            j_2.d(progressBar, "binding.progressBar");
            progressBar.setVisibility(View.VISIBLE);
            String id = model.getId();
            List parts;
            if (id != null) {
                String[] separators;
                separators = new String[]{"_"};
                // A chat id is expected to look like "uidA_uidB"; for example "abc_xyz" splits
                // into ["abc", "xyz"].
                parts = t.a0.e.x(id, separators, false, 0, 6);
            } else {
                parts = null;
            }

            String firstPart = parts != null ? (String) parts.get(0) : null;
            FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
            j_2.d(firebaseAuth, "FirebaseAuth.getInstance()");
            String userId = "";
            // If the first part is the signed-in user, the other participant is the second part,
            // otherwise the first. For "abc_xyz" with signed-in uid "abc" this yields "xyz". An id
            // without "_" gives a single part, so when it equals the uid, reading index 1 throws.
            if (j_2.a(firstPart, firebaseAuth.getUid())) {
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

            // Falls back to an empty user id when the chat id is null, so the name lookup still
            // runs.
            LiveData<String> userNameLiveData = getViewModel().getUserName(userId);
            NavigateToChatObserver navigateObserver = new NavigateToChatObserver(this, model);
            // A new observer is added on every click and stays until the view is destroyed, so
            // repeated clicks on the same view add more observers.
            userNameLiveData.e(getViewLifecycleOwner(), navigateObserver);
            return p_2.a;
        }
    }

    private final class ChatDeleteHandler extends k_2 implements l_2 {

        ChatDeleteHandler() {
            super(1);
        }

        @Override
        public Object h(Object item) {
            String chatId = (String) item;
            j_2.e(chatId, "it");
            InboxViewModel viewModel = getViewModel();
            ChatRepository inboxRepository = viewModel.inboxRepository;
            j_2.e(chatId, "chatId");
            // Removes the whole chat node under this id; it is not undone if the swipe is reversed
            // in the UI.
            inboxRepository.chatReference.child(chatId).removeValue();
            return p_2.a;
        }
    }

    public final FragmentInboxBinding getBinding() {
        // The delegate creates the binding from the current view, so this must only be called
        // between onViewCreated and onDestroyView.
        return (FragmentInboxBinding) this.binding.a(this, properties[0]);
    }
}
