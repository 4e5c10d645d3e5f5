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
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import k.w.c.a0_2;
import t.v.c.j_2;

/**
 * Any exception while processing is printed and dropped, which can leave the UI partly updated.
 */
public final class ShopsLoadedListener<TResult> implements OnSuccessListener {
    public final ShopFragment fragment;

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object result) {
        DataSnapshot dataSnapshot = (DataSnapshot) result;
        Iterable<DataSnapshot> children;
        try {
            View progressBar = this.fragment.getBinding().progressBar;
            j_2.d(progressBar, "binding.progressBar");
            progressBar.setVisibility(8);
            DatabaseReference child = this.fragment.usersReference.child(this.fragment.currentUserId);
            j_2.d(child, "userCollection.child(currentUserId)");
            ExtensionsKt.observeValue(child);
            ArrayList arrayList = new ArrayList();
            if (dataSnapshot != null) {
                children = dataSnapshot.getChildren();
            } else {
                children = null;
            }
            // A null snapshot fails here and is swallowed by the catch below, leaving the list
            // untouched.
            j_2.c(children);
            // The snapshot is two levels deep: first by owner key, then by post key.
            for (DataSnapshot dataSnapshot2 : children) {
                j_2.d(dataSnapshot2, "dataSnapshot");
                for (DataSnapshot dataSnapshot3 : dataSnapshot2.getChildren()) {
                    ShopModel shopModel = dataSnapshot3.getValue(ShopModel.class);
                    if (shopModel != null) {
                        String userID = shopModel.getUserID();
                        FirebaseAuth instance = FirebaseAuth.getInstance();
                        j_2.d(instance, "FirebaseAuth.getInstance()");
                        FirebaseUser currentUser = instance.getCurrentUser();
                        // Throws if no user is signed in; the catch below turns that into a logged
                        // stack trace.
                        j_2.c(currentUser);
                        j_2.d(currentUser, "FirebaseAuth.getInstance().currentUser!!");
                        // Any undeleted item by the current user sets the shared static flag; it
                        // is never reset here.
                        if (t.a0.e.f(userID, currentUser.getUid(), false, 2) && !shopModel.getDeleted()) {
                            Objects.requireNonNull(ShopFragment.Companion);
                            ShopFragment.canAddItem = true;
                        }
                        if (shopModel.getApproved() && shopModel.getPaymentSuccessful() && !shopModel.getDeleted()) {
                            // Owner and post ids are taken from the snapshot keys rather than the
                            // stored fields, so later removeValue paths match the tree.
                            shopModel.setUserID(dataSnapshot2.getKey());
                            j_2.d(dataSnapshot3, "shopSnapshot");
                            shopModel.setPostID(dataSnapshot3.getKey());
                            // Items up to 30 whole days old are kept; day 31 onward sends the
                            // owner for expiry notice. Example: 30.9 days converts to 30 and is
                            // still shown.
                            if (TimeUnit.DAYS.convert(System.currentTimeMillis() - shopModel.getTimeStamp(), TimeUnit.MILLISECONDS) <= 30) {
                                // Items whose stored month differs from the current month name and
                                // with under 50 views are deleted from the database instead of
                                // shown.
                                if (shopModel.getLastMonth() != null && !t.a0.e.f(shopModel.getLastMonth(), DateFormat.format("MMMM", System.currentTimeMillis()).toString(), false, 2) && shopModel.getViews() < 50) {
                                    j_2.d(this.fragment.shopReference.child(String.valueOf(shopModel.getUserID())).child(String.valueOf(shopModel.getPostID())).removeValue(), "shopCollection\n         \u2026           .removeValue()");
                                } else {
                                    arrayList.add(shopModel);
                                }
                            } else if (shopModel.getUserID() != null) {
                                String userID2 = shopModel.getUserID();
                                FirebaseAuth instance2 = FirebaseAuth.getInstance();
                                j_2.d(instance2, "FirebaseAuth.getInstance()");
                                FirebaseUser currentUser2 = instance2.getCurrentUser();
                                j_2.c(currentUser2);
                                j_2.d(currentUser2, "FirebaseAuth.getInstance().currentUser!!");
                                // Other users' ids are queued once each for notification; the
                                // current user is never added.
                                if (!t.a0.e.f(userID2, currentUser2.getUid(), false, 2) && !t.r.e.b(this.fragment.userIds, shopModel.getUserID())) {
                                    this.fragment.userIds.add(String.valueOf(shopModel.getUserID()));
                                }
                            }
                        }
                    }
                }
                // This check runs inside the outer loop, so the views and adapter are refreshed
                // after every owner, using the items gathered so far.
                if (arrayList.size() == 0) {
                    View recyclerView = this.fragment.getBinding().recyclerView;
                    j_2.d(recyclerView, "binding.recyclerView");
                    recyclerView.setVisibility(8);
                    View noMessageLayout = this.fragment.getBinding().noMessageLayout;
                    j_2.d(noMessageLayout, "binding.noMessageLayout");
                    noMessageLayout.setVisibility(0);
                } else {
                    Group group = this.fragment.getBinding().filterGroup;
                    j_2.d(group, "binding.filterGroup");
                    group.setVisibility(0);
                    Group group2 = this.fragment.getBinding().fullScreenGroup;
                    j_2.d(group2, "binding.fullScreenGroup");
                    group2.setVisibility(0);
                    View recyclerView2 = this.fragment.getBinding().recyclerView;
                    j_2.d(recyclerView2, "binding.recyclerView");
                    recyclerView2.setVisibility(0);
                    View noMessageLayout2 = this.fragment.getBinding().noMessageLayout;
                    j_2.d(noMessageLayout2, "binding.noMessageLayout");
                    noMessageLayout2.setVisibility(8);
                    this.fragment.allShops.clear();
                    this.fragment.allShops.addAll(arrayList);
                    a0_2 adapter = this.fragment.adapter;
                    if (adapter != null) {
                        adapter.i(arrayList);
                    } else {
                        j_2.l("adapter");
                        throw null;
                    }
                }
            }
            // Starts the notification chain at index 0; ExpiredItemNotifier moves to the next
            // index.
            if (this.fragment.userIds.size() != 0) {
                ShopFragment.loadUser(this.fragment, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ShopsLoadedListener(ShopFragment shopFragment) {
        this.fragment = shopFragment;
    }
}
