/*
 * Fills the shop list from the Shop node, laid out as Shop/<user>/<item>, and then keeps it
 * updated. The first read keeps approved, paid items. Except for one account, it checks each
 * seller's package in a separate single read and deletes the item and package once the end date
 * has passed. Afterwards a live listener on the same node rebuilds the list on each change. All
 * passes refill the static ShopFragment2.items, shuffle it, and switch the fragment's progress
 * bar, empty layout and safety tips.
 */
package app.listeners;

import android.view.View;

import app.util.helpers.AppHelpers;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.solravex.PackagesModel;
import com.solravex.ShopModel;

import java.util.Collections;
import java.util.Date;
import java.util.Iterator;

public class ShopLoadListener implements ValueEventListener {
    public final ShopFragment2 fragment;

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // AppHelpers.clearAndGetChildren receives the shared list and this snapshot, and its
        // iterator yields the user nodes under Shop.
        Iterator<DataSnapshot> iterator = ((AppHelpers)null).clearAndGetChildren(ShopFragment2.items, dataSnapshot);
        while(iterator.hasNext()) {
            DataSnapshot user = iterator.next();
            for(DataSnapshot snapshot: user.getChildren()){
                ShopModel shopModel = snapshot.getValue(ShopModel.class);
                // Only items both approved and paid are kept, and the model takes the user and
                // item keys from the tree path.
                if(shopModel.isApproved() && shopModel.isPaymentSuccessful()){
                    shopModel.setUserID(user.getKey());
                    shopModel.setPostID(snapshot.getKey());
                    // Items of this account are listed without checking a package
                    if(user.getKey().equals("0jpkrr5SyKagoj0dEJBaGgCknHX2")){
                        ShopFragment2.items.add(shopModel);
                        fragment.progressBar.setVisibility(View.GONE);
                        fragment.adapter.notifyDataSetChanged();
                    }
                    else{
                        ((AppHelpers)null).rootChild("Users").child(user.getKey()).child("packages").child(shopModel.getPackageID()).child(shopModel.getPackageSelected()).addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot dataSnapshot) {
                                // For a missing node Firebase still passes a snapshot but getValue
                                // returns null, so the model check is what skips the item.
                                if(dataSnapshot != null){
                                    PackagesModel model = dataSnapshot.getValue(PackagesModel.class);
                                    if(model != null){
                                        long endDate = model.getEndDate();
                                        long time = new Date().getTime();

                                        // A negative difference means the package has ended. For
                                        // example, endDate 1000 with now 1500 gives -500 and the
                                        // item is deleted, while endDate equal to now gives 0 and
                                        // the item is still shown.
                                        if((endDate - time) < 0){
                                            // Expiry removes the item from Shop and the user's
                                            // whole packages/<packageID> node, not only the
                                            // selected entry.
                                            FirebaseDatabase.getInstance().getReference("Shop").child(user.getKey()).child(snapshot.getKey()).removeValue();
                                            FirebaseDatabase.getInstance().getReference("Users").child(user.getKey()).child("packages").child(shopModel.getPackageID()).removeValue(new DatabaseReference.CompletionListener() {
                                                @Override
                                                public void onComplete(DatabaseError error, DatabaseReference ref) {

                                                }
                                            });
                                        }
                                        else{
                                            ShopFragment2.items.add(shopModel);
                                            fragment.progressBar.setVisibility(View.GONE);
                                            fragment.adapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onCancelled(DatabaseError error) {

                            }
                        });
                    }

                }
            }
        }
        // The flag stays set while the live listener is attached, so that listener's first
        // callback, which repeats the initial load, is skipped.
        fragment.firstLoad = true;

        // This check runs right after the loop, when only directly added items are in the list.
        // With none of those, the empty layout shows and the safety tips are hidden.
        if(ShopFragment2.items.size() == 0){
            fragment.progressBar.setVisibility(View.GONE);
            fragment.safetyTipsGroup.setVisibility(View.GONE);

            fragment.noMessageLayout.setVisibility(View.VISIBLE);
        }
        else{
            Collections.shuffle(ShopFragment2.items);

            fragment.progressBar.setVisibility(View.GONE);
            fragment.noMessageLayout.setVisibility(View.GONE);
            ShopFragment2.updateSafetyTips(fragment);
            fragment.adapter.notifyDataSetChanged();

        }

        fragment.shopReference = ((AppHelpers)null).rootChild("Shop");

        // Kept on the fragment, which removes it when its view is destroyed.
        fragment.shopListener = fragment.shopReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if(!fragment.firstLoad){

                    // A later change rebuilds the list from the whole snapshot. No package is read
                    // and nothing is deleted here, so every approved, paid item is added.
                    Iterator<DataSnapshot> iterator = ((AppHelpers)null).clearAndGetChildren(ShopFragment2.items, dataSnapshot);
                    while(iterator.hasNext()) {
                        DataSnapshot user = iterator.next();
                        for(DataSnapshot snapshot: user.getChildren()){
                            ShopModel shopModel = snapshot.getValue(ShopModel.class);
                            if(shopModel.isApproved() && shopModel.isPaymentSuccessful()){
                                shopModel.setUserID(user.getKey());
                                shopModel.setPostID(snapshot.getKey());

                                ShopFragment2.items.add(shopModel);
                                fragment.progressBar.setVisibility(View.GONE);
                                fragment.adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    if(ShopFragment2.items.size() == 0){
                        fragment.progressBar.setVisibility(View.GONE);
                        fragment.safetyTipsGroup.setVisibility(View.GONE);

                        fragment.noMessageLayout.setVisibility(View.VISIBLE);
                    }
                    else{
                        Collections.shuffle(ShopFragment2.items);
                        fragment.progressBar.setVisibility(View.GONE);
                        fragment.noMessageLayout.setVisibility(View.GONE);
                        ShopFragment2.updateSafetyTips(fragment);
                        fragment.adapter.notifyDataSetChanged();
                    }

                }
                else{
                    // Once the flag is cleared, every later change takes the rebuild branch.
                    fragment.firstLoad = false;
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    public ShopLoadListener(ShopFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancelled(DatabaseError error) {
        // Only the first read's failure is handled: the spinner stops and the list is left as it
        // was.
        fragment.progressBar.setVisibility(View.GONE);
    }
}
