/*
 * Shows the signed-in user's notifications in a list with sticky headers and a banner ad, and
 * sends each tap to the screen that matches the notification type. The constructor sets up three
 * things: a view-binding delegate, a view model created lazily in this fragment's own store, and
 * one adapter whose click handler switches on the type. onViewCreated loads the ad and attaches
 * the adapter, layout manager and header decoration to the list. It then queries Firestore for
 * notifications addressed to the current user in descending timeStamp order and hands the result
 * to listeners that hold this fragment. loadUser reads one user record from the realtime database,
 * chosen by its position in userIds.
 */
package com.solravex.notification;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.notification.NotificationAdapter;
import app.notification.NotificationFragmentBase;
import app.notification.NotificationsLoadFailureListener;
import app.notification.NotificationsLoadSuccessListener;
import app.notification.SenderLoadFailureListener;
import app.notification.SenderLoadSuccessListener;
import app.notification.ShopLookupCallback;
import app.notification.ShopLookupFailureListener;
import app.notification.ShopLookupSuccessListener;
import app.ui.binding.ActivityNotificationsBinding;
import app.util.helpers.AppHelpers;
import app.utils.ExtensionsKt;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.solravex.R;
import com.solravex.model.ChatModel;
import com.solravex.model.NotificationModel;
import com.solravex.model.UserModel;
import com.solravex.notification.repo.NotificationViewModel;
import com.solravex.utils.FragmentViewBindingProperty;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class NotificationFragment extends NotificationFragmentBase {
	public static final NotificationFragment.Companion Companion
			= new NotificationFragment.Companion((DefaultConstructorMarker) null);
	/**
	 * Property reference that getBinding passes to the binding delegate as its key.
	 */
	public static final KProperty[] bindingProperties
			= new KProperty[]{new PropertyReference1Impl(NotificationFragment.class, "binding",
			"getBinding()Lcom/solravex/pets/databinding/ActivityNotificationsBinding;", 0)};
	/**
	 * Built with NotificationsBinder as the function that turns the root view into the binding.
	 */
	public final FragmentViewBindingProperty binding$delegate;
	/**
	 * Static, so the list is shared by every instance of this fragment and outlives any single
	 * view.
	 */
	public static ArrayList<UserModel> users = new ArrayList<>();
	/**
	 * Positions in this list are the indexes loadUser takes and forwards to its success listener.
	 */
	public ArrayList<String> userIds = new ArrayList<>();

	/**
	 * Reference to the "Users" node, whose children loadUser reads by id.
	 */
	public final DatabaseReference usersReference = FirebaseDatabase.getInstance()
			.getReference("Users");
	/**
	 * Created on first access; passing null as the factory producer makes createViewModelLazy use
	 * the fragment's default factory.
	 */
	public final Lazy viewModel;
	/**
	 * Created once with the fragment, so it outlives each view; it is attached in onViewCreated
	 * and detached in onDestroyView.
	 */
	public final NotificationAdapter adapter;

	public NotificationFragment() {
		super(R.layout.activity_notifications);
		this.binding$delegate = ExtensionsKt.viewBinding(this, NotificationsBinder.INSTANCE);
		// The provider returns this fragment, so the view model lives in this fragment's store,
		// not the activity's.
		FragmentProvider fragmentProvider = new FragmentProvider(this);
		this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(NotificationViewModel.class),
				new ViewModelStoreProvider(fragmentProvider), null);

		// Opens the screen that matches the type of the tapped notification.
		final class NotificationClickHandler extends Lambda implements Function1 {
			NotificationClickHandler() {
				super(1);
			}

			@Override
			public Object invoke(Object o) {
				// The adapter passes a NotificationModel; any other type throws
				// ClassCastException.
				NotificationModel model = (NotificationModel) o;
				String notificationType = model.getNotificationType();
				// These post-related types open post details. For example, type "Share" with
				// postID "p1" navigates with postId "p1". A null or unknown type matches no
				// branch, and the tap does nothing.
				if ("Like".equals(notificationType)
						|| "Comment".equals(notificationType)
						|| "Comment1".equals(notificationType)
						|| "Share".equals(notificationType)
						|| "Post".equals(notificationType)
						|| "CommentMention".equals(notificationType)
						|| "PostMention".equals(notificationType)
						|| "CommentLike".equals(notificationType)
						|| "Friend Post Created".equals(notificationType)) {
					NavController controller = NavHostFragment.findNavController(NotificationFragment.this);
					String postId = model.getPostID();
					Bundle bundle = new Bundle();
					// A missing post id is sent as an empty string, not null.
					bundle.putString("postId", postId != null ? postId : "");
					controller.navigate(R.id.action_notificationFragment_to_postDetailFragment, bundle, null);
				} else if ("Friend Request Accepted".equals(notificationType)
						|| "Friend Request Received".equals(notificationType)) {
					NavController controller = NavHostFragment.findNavController(NotificationFragment.this);
					Bundle bundle = new Bundle();
					bundle.putString("userId", model.getSenderID());
					controller.navigate(R.id.action_notificationFragment_to_otherProfileFragment, bundle, null);
				} else if ("Message".equals(notificationType)) {
					NavController controller = NavHostFragment.findNavController(NotificationFragment.this);
					// For "Message" notifications, the postID field carries the chat id.
					String chatId = model.getPostID();
					Bundle bundle = AppHelpers.newStringBundle("chatId", chatId != null ? chatId : "");
					// Both branches store null under "chatModel"; the check only picks which
					// Bundle method stores it. Only chatId carries data.
					if (Parcelable.class.isAssignableFrom(ChatModel.class)) {
						bundle.putParcelable("chatModel", null);
					} else {
						if (!Serializable.class.isAssignableFrom(ChatModel.class)) {
							// Thrown when ChatModel is neither Parcelable nor Serializable.
							throw new UnsupportedOperationException(AppHelpers.buildClassNameKey(ChatModel.class,
									new StringBuilder(),
									" must implement Parcelable or Serializable or must be an Enum."));
						}
						bundle.putSerializable("chatModel", null);
					}
					controller.navigate(R.id.action_notificationFragment_to_chatFragment, bundle, null);
				} else if ("Product Accepted".equals(notificationType)
						|| "Product Rejected".equals(notificationType)) {
					// Product review outcomes open the shop screen with no arguments.
					NavHostFragment.findNavController(NotificationFragment.this)
							.navigate(R.id.action_notificationFragment_to_myShopFragment, new Bundle(), null);
				} else if ("NewProduct".equals(notificationType)) {
					// Reads Shop/<senderID>/<postID>. checkNotNull throws NullPointerException if
					// either id is null, so nothing is read in that case.
					DatabaseReference shopReference = FirebaseDatabase.getInstance().getReference("Shop");
					String senderId = model.getSenderID();
					Intrinsics.checkNotNull(senderId);
					DatabaseReference senderShop = shopReference.child(senderId);
					String postId = model.getPostID();
					Intrinsics.checkNotNull(postId);
					// The success listener receives this fragment through ShopLookupCallback and
					// acts on the shop entry it gets back.
					senderShop.child(postId).get()
							.addOnSuccessListener(new ShopLookupSuccessListener(new ShopLookupCallback(NotificationFragment.this)))
							.addOnFailureListener(ShopLookupFailureListener.INSTANCE);
				}
				// Every branch ends here, including types that match nothing.
				return Unit.INSTANCE;
			}
		}
		this.adapter = new NotificationAdapter(new NotificationClickHandler());
	}

	// Fetches the user whose id sits at the given position of userIds.
	public static final void loadUser(NotificationFragment fragment, int index) {
		// The index must be within userIds, or get throws IndexOutOfBoundsException before any
		// read starts.
		fragment.usersReference.child(fragment.userIds.get(index)).get()
				.addOnSuccessListener(new SenderLoadSuccessListener(fragment, index))
				.addOnFailureListener(SenderLoadFailureListener.INSTANCE);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		AdRequest adRequest = new AdRequest.Builder().build();
		this.getBinding().adView.loadAd(adRequest);
		BaseAdView adView = this.getBinding().adView;
		adView.setAdListener(new AdListener() {
			public void onAdLoaded() {
			}

			// Hiding the banner with GONE frees its space in the layout when no ad loads.
			public void onAdFailedToLoad(LoadAdError adError) {
				View bannerView = NotificationFragment.this.getBinding().adView;
				bannerView.setVisibility(View.GONE);
			}

			public void onAdOpened() {
			}

			public void onAdClicked() {
			}

			public void onAdClosed() {
			}
		});

		RecyclerView recyclerView = this.getBinding().listView;
		recyclerView.setAdapter(this.adapter);

		recyclerView = this.getBinding().listView;
		requireContext();
		// Orientation 1 is vertical; false keeps the items in adapter order, not reversed.
		recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), 1, false));

		recyclerView = this.getBinding().listView;
		// The decoration takes its header views from the same adapter that supplies the rows.
		recyclerView.addItemDecoration(new StickyRecyclerHeadersDecoration(this.adapter));

		Query query = FirebaseFirestore.getInstance().collection("Notifications");
		FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
		// Throws NullPointerException when no user is signed in, so the query needs a signed-in
		// user.
		Intrinsics.checkNotNull(currentUser);
		// An equality filter on receiverID combined with ordering on timeStamp can require a
		// composite index in Firestore.
		query.whereEqualTo("receiverID", currentUser.getUid())
				.orderBy("timeStamp", Query.Direction.DESCENDING).get()
				.addOnSuccessListener(new NotificationsLoadSuccessListener(this))
				.addOnFailureListener(new NotificationsLoadFailureListener(this));
	}

	/**
	 * Reads the binding through the delegate, keyed by the property in bindingProperties.
	 */
	public final ActivityNotificationsBinding getBinding() {
		return (ActivityNotificationsBinding) this.binding$delegate
				.getValue(this, bindingProperties[0]);
	}

	/**
	 * The adapter lives longer than the view, so it is detached first. Then the ad view is
	 * destroyed, and only then does super tear down the view.
	 */
	public void onDestroyView() {
		this.getBinding().listView.setAdapter(null);
		this.getBinding().adView.destroy();
		super.onDestroyView();
	}

	public static final class Companion {
		public Companion(DefaultConstructorMarker constructorMarker) {
		}
	}
}
