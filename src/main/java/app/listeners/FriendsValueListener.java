package app.listeners;

import android.util.Log;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.solravex.model.FriendsModel;
import com.solravex.RequestsReceivedModel;

/**
 * Rebuilds the friends list from the whole Users node. It adds users who mark the current user as
 * a friend or as "Request Sent".
 */
public class FriendsValueListener implements ValueEventListener {
    //This ValueEventListener loads the friends and sent requests of the current user from the Users list.

    public final FriendsFragment2 fragment;

    public FriendsValueListener(FriendsFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        Log.e("changeFragment", "Friends: Called");
        //We first remove all the current items.
        FriendsFragment2.items.clear();
        //Then pass the emptied list to our adapter.
        FriendsFragment2.adapter.updateData(FriendsFragment2.items);

        //Loop over every user in the database.
        for(DataSnapshot data : dataSnapshot.getChildren()) {
            //The current user and this one excluded account are skipped.
            if(!AppHelpers.equalsCurrentUid(data.getKey()) && !data.getKey().equals("0jpkrr5SyKagoj0dEJBaGgCknHX2")) {
                //Whether the other user lists the current user as a friend.
                boolean isFriend = false;
                //Whether the other user lists a sent request for the current user.
                boolean isRequestSent = false;

                for(DataSnapshot item : data.getChildren()) {
                    //From each user we target the "friends".
                    if(item.getKey().equals("friends")) {
                        for(DataSnapshot innerDataItem : item.getChildren()) {
                            if(AppHelpers.equalsCurrentUid(innerDataItem.getKey())) { //If the current user is included
                                //And if they are friends
                                if(innerDataItem.getValue(String.class).toLowerCase().equals("Friends".toLowerCase())) {
                                    isFriend = true;
                                    //Or the request is sent.
                                } else if(
                                            innerDataItem.getValue(String.class).toLowerCase().equals("Request Sent".toLowerCase()
                                        )
                                ) {
                                    isRequestSent = true;
                                }
                                // The scan stops at the first entry for the current user, so only
                                // that one entry is used.
                                break;
                            }
                        }
                    }
                }
                FriendsModel model;
                RequestsReceivedModel requestModel;
                // Being a friend takes priority, so a user who matched as a friend is never also
                // added as a request.
                if(isFriend && !data.getKey().equals("0jpkrr5SyKagoj0dEJBaGgCknHX2")) {
                    model = data.getValue(FriendsModel.class);
                    model.setUserID(data.getKey());
                    FriendsFragment2.items.add(model);
                    this.fragment.progressBar.setVisibility(View.GONE);
                } else if(isRequestSent && !data.getKey().equals("0jpkrr5SyKagoj0dEJBaGgCknHX2")) {
                    requestModel = data.getValue(RequestsReceivedModel.class);
                    requestModel.setUserID(data.getKey());
                    FriendsFragment2.items.add(requestModel);
                    this.fragment.progressBar.setVisibility(View.GONE);
                }
                // The adapter is notified once for every user, whether or not an item was added.
                FriendsFragment2.adapter.notifyDataSetChanged();
            }
        }
        // This also hides the bar when no users matched at all.
        this.fragment.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
    }
}
