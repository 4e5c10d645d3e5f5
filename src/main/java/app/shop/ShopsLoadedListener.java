/*
 * Handles the one-time read of the whole shop tree, which is nested by user key and then by post
 * key. It hides the progress bar and flags whether the signed-in user has a non-deleted item. Of
 * the approved, paid and non-deleted items, those 30 days old or less are shown. Low-view items
 * from an earlier month are removed from the database instead. Owners of older items are collected
 * into fragment.userIds, and loadUser then notifies them one at a time through
 * ExpiredItemNotifier. Any exception stops the pass and is printed.
 */
package app.shop;

import android.text.format.DateFormat;
import android.view.View;

import androidx.constraintlayout.widget.Group;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.solravex.model.ShopModel;
import com.solravex.shop.ShopFragment;

import app.utils.ExtensionsKt;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ShopsLoadedListener<TResult> implements OnSuccessListener {
    public final ShopFragment fragment;

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object result) {
        DataSnapshot dataSnapshot = (DataSnapshot) result;
        Iterable<DataSnapshot> children;
        try {
            View progressBar = this.fragment.getBinding().progressBar;
            Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
            progressBar.setVisibility(View.GONE);
            // Starts observeValue on the current user's node before the list is parsed; its return
            // value is not used here.
            DatabaseReference child = this.fragment.usersReference.child(this.fragment.currentUserId);
            Intrinsics.checkNotNullExpressionValue(child, "userCollection.child(currentUserId)");
            ExtensionsKt.observeValue(child);
            ArrayList arrayList = new ArrayList();
            if (dataSnapshot != null) {
                children = dataSnapshot.getChildren();
            } else {
                children = null;
            }
            // A null snapshot fails here and ends the pass through the catch below.
            Intrinsics.checkNotNull(children);
            for (DataSnapshot dataSnapshot2 : children) {
                Intrinsics.checkNotNullExpressionValue(dataSnapshot2, "dataSnapshot");
                // The outer loop is per user key and this inner loop is per post under that user.
                for (DataSnapshot dataSnapshot3 : dataSnapshot2.getChildren()) {
                    ShopModel shopModel = dataSnapshot3.getValue(ShopModel.class);
                    if (shopModel != null) {
                        String userID = shopModel.getUserID();
                        FirebaseAuth instance = FirebaseAuth.getInstance();
                        Intrinsics.checkNotNullExpressionValue(instance, "FirebaseAuth.getInstance()");
                        FirebaseUser currentUser = instance.getCurrentUser();
                        // A signed-out user makes this check throw, which skips the rest of the
                        // pass.
                        Intrinsics.checkNotNull(currentUser);
                        Intrinsics.checkNotNullExpressionValue(currentUser, "FirebaseAuth.getInstance().currentUser!!");
                        // Any non-deleted item of the signed-in user sets canAddItem, approved or
                        // not. This listener only sets it to true, never back to false. The
                        // comparison is case-sensitive.
                        if (StringsKt.equals(userID, currentUser.getUid(), false) && !shopModel.getDeleted()) {
                            ShopFragment.canAddItem = true;
                        }
                        if (shopModel.getApproved() && shopModel.getPaymentSuccessful() && !shopModel.getDeleted()) {
                            // userID and postID are overwritten with the snapshot keys, so the
                            // removal path and the notify path below use database keys, not stored
                            // fields.
                            shopModel.setUserID(dataSnapshot2.getKey());
                            Intrinsics.checkNotNullExpressionValue(dataSnapshot3, "shopSnapshot");
                            shopModel.setPostID(dataSnapshot3.getKey());
                            // DAYS.convert truncates, so an item 30 days and 23 hours old counts
                            // as 30 and is kept, while one 31 days old goes to the expired branch.
                            if (TimeUnit.DAYS.convert(System.currentTimeMillis() - shopModel.getTimeStamp(), TimeUnit.MILLISECONDS) <= 30) {
                                // If lastMonth is set, differs case-sensitively from the current
                                // full month name, and views are under 50, the post is deleted at
                                // shopReference/userID/postID and not listed. For example,
                                // lastMonth "March" in April with 12 views is removed. A null
                                // lastMonth always lists the item.
                                if (shopModel.getLastMonth() != null && !StringsKt.equals(shopModel.getLastMonth(), DateFormat.format("MMMM", System.currentTimeMillis()).toString(), false) && shopModel.getViews() < 50) {
                                    Intrinsics.checkNotNullExpressionValue(this.fragment.shopReference.child(String.valueOf(shopModel.getUserID())).child(String.valueOf(shopModel.getPostID())).removeValue(), "shopCollection\n         \u2026           .removeValue()");
                                } else {
                                    arrayList.add(shopModel);
                                }
                            } else if (shopModel.getUserID() != null) {
                                String userID2 = shopModel.getUserID();
                                FirebaseAuth instance2 = FirebaseAuth.getInstance();
                                Intrinsics.checkNotNullExpressionValue(instance2, "FirebaseAuth.getInstance()");
                                FirebaseUser currentUser2 = instance2.getCurrentUser();
                                Intrinsics.checkNotNull(currentUser2);
                                Intrinsics.checkNotNullExpressionValue(currentUser2, "FirebaseAuth.getInstance().currentUser!!");
                                // Expired items of other users add their owner once; the contains
                                // check stops a second post by the same owner from adding a
                                // duplicate id.
                                if (!StringsKt.equals(userID2, currentUser2.getUid(), false) && !CollectionsKt.contains(this.fragment.userIds, shopModel.getUserID())) {
                                    this.fragment.userIds.add(String.valueOf(shopModel.getUserID()));
                                }
                            }
                        }
                    }
                }
                // This block runs inside the outer loop, after each user's posts. arrayList keeps
                // growing, so the last pass shows everything collected. An empty result hides the
                // list and shows noMessageLayout.
                if (arrayList.size() == 0) {
                    View recyclerView = this.fragment.getBinding().recyclerView;
                    Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
                    recyclerView.setVisibility(View.GONE);
                    View noMessageLayout = this.fragment.getBinding().noMessageLayout;
                    Intrinsics.checkNotNullExpressionValue(noMessageLayout, "binding.noMessageLayout");
                    noMessageLayout.setVisibility(View.VISIBLE);
                } else {
                    Group filterGroup = this.fragment.getBinding().filterGroup;
                    Intrinsics.checkNotNullExpressionValue(filterGroup, "binding.filterGroup");
                    filterGroup.setVisibility(View.VISIBLE);
                    Group fullScreenGroup = this.fragment.getBinding().fullScreenGroup;
                    Intrinsics.checkNotNullExpressionValue(fullScreenGroup, "binding.fullScreenGroup");
                    fullScreenGroup.setVisibility(View.VISIBLE);
                    View recyclerView = this.fragment.getBinding().recyclerView;
                    Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
                    recyclerView.setVisibility(View.VISIBLE);
                    View noMessageLayout = this.fragment.getBinding().noMessageLayout;
                    Intrinsics.checkNotNullExpressionValue(noMessageLayout, "binding.noMessageLayout");
                    noMessageLayout.setVisibility(View.GONE);
                    // allShops is cleared first, so repeated passes replace its content instead of
                    // appending to it.
                    this.fragment.allShops.clear();
                    this.fragment.allShops.addAll(arrayList);
                    ShopAdapter adapter = this.fragment.adapter;
                    if (adapter != null) {
                        // A fresh copy is submitted because ListAdapter ignores a list instance it
                        // already holds, and arrayList keeps growing on later passes.
                        adapter.submitList(new ArrayList(arrayList));
                    } else {
                        // Throws UninitializedPropertyAccessException, which the catch below
                        // prints.
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                }
            }
            // Starts the sequential owner lookup at index 0, and each ExpiredItemNotifier moves on
            // by one. userIds is never cleared here, so ids from earlier loads remain.
            if (this.fragment.userIds.size() != 0) {
                ShopFragment.loadUser(this.fragment, 0);
            }
        } catch (Exception e) {
            // Prints any failure; UI changes and database removals already made in this pass stay
            // in place.
            e.printStackTrace();
        }
    }

    public ShopsLoadedListener(ShopFragment shopFragment) {
        this.fragment = shopFragment;
    }
}
