/*
 * Handles the one-time read of the current user's Users node and, if the record has a name, writes
 * presence fields back to that same node. The online flag is fixed at construction, one listener
 * per read.
 */
package com.solravex;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.solravex.model.UserModel;

import java.util.Date;

public final class PresenceListener implements ValueEventListener {
    public final boolean online;

    @Override
    public void onCancelled(DatabaseError error) {
        // Nothing to do when the read is cancelled.
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // A missing node, or one that maps to null, leaves the database untouched.
        if (snapshot.exists()) {
            UserModel userModel = snapshot.getValue(UserModel.class);
            if (userModel == null) {
                return;
            }
            // Records without a name are skipped, so no presence fields are created for them.
            if (userModel.getName() != null) {
                DatabaseReference databaseReferenceInfo;
                // Unblocked users get the requested status plus lastSeen set to the current epoch
                // milliseconds.
                if (!userModel.getBlockedUser()) {
                    databaseReferenceInfo = FirebaseDatabase.getInstance().getReference("Users");
                    databaseReferenceInfo.child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child("onlineStatus").setValue(this.online);
                    databaseReferenceInfo = FirebaseDatabase.getInstance().getReference("Users");
                    databaseReferenceInfo.child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child("lastSeen").setValue((new Date()).getTime());
                } else {
                    // Blocked users are always written as offline, whatever the flag, and their
                    // lastSeen is not updated.
                    databaseReferenceInfo = FirebaseDatabase.getInstance().getReference("Users");
                    databaseReferenceInfo.child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child("onlineStatus").setValue(false);
                }
            }
        }
    }

    public PresenceListener(boolean online) {
        this.online = online;
    }
}
