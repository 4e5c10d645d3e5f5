/*
 * Fills OtherProfileActivityNew from the viewed user's profile snapshot. It scans the "friends"
 * child to set the add-friend and chat buttons and to count friends. The snapshot is then mapped
 * to a UserModel. A missing snapshot, a missing name or username, or a blockedUser flag shows a
 * "blocked" toast and leaves the screen. Otherwise names, about and services texts and the profile
 * image are filled, and an OtherProfilePostsListener is attached to "Posts".
 */
package app.listeners;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.util.helpers.AppHelpers;
import com.bumptech.glide.Glide;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.solravex.OtherProfileActivityNew;
import com.solravex.UserModel;

public class ProfileLoadListener implements ValueEventListener
{
	public final OtherProfileActivityNew activity;
	public ProfileLoadListener(final OtherProfileActivityNew activity) {
		this.activity = activity;
	}
	@Override
	public void onDataChange(final DataSnapshot dataSnapshot)
	{
		// friendStatus is reset on each update, so it stays empty unless a matching friends entry
		// sets it.
		activity.friendStatus = "";
		boolean flag = false;
		boolean hasFriends = false;
		int friendCount = 0;
		for (final DataSnapshot snapshot : dataSnapshot.getChildren()) {
			if (snapshot.getKey().equals("friends")) {
				for (final DataSnapshot friendEntry : snapshot.getChildren()) {
					// Only the entry keyed by the current user's id decides the buttons, and only
					// while someone is signed in.
					if (FirebaseAuth.getInstance().getCurrentUser() != null && AppHelpers.equalsCurrentUid(friendEntry.getKey())) {
						if (friendEntry.getValue(String.class).equals("Friends")) {
							activity.addFriendButton.setVisibility(View.GONE);
							activity.chatButton.setVisibility(View.VISIBLE);
							activity.chatButton.setText("Chat");
							activity.friendStatus = "Friends";
						} else {
							Log.e("requestType", AppHelpers.newBuilderWithString(": ").append(friendEntry.getValue(String.class)).toString());
							// The stored value is mirrored. "Request Sent" sets friendStatus to
							// "Request Received" with an accept button, and "Request Received"
							// sets it to "Request Sent".
							if (friendEntry.getValue(String.class).equals("Request Sent")) {
								activity.addFriendButton.setText("Cancel friend request");
								activity.chatButton.setText("Accept friend request");
								activity.friendStatus = "Request Received";
							} else if (friendEntry.getValue(String.class).equals("Request Received")) {
								activity.addFriendButton.setText("Friend request pending");
								activity.chatButton.setText("Chat");
								activity.friendStatus = "Request Sent";
							} else {
								activity.addFriendButton.setText("Send friend request");
								activity.chatButton.setText("Chat");
							}
						}
						// Marks that the current user was found among the entries, so the default
						// labels below are skipped.
						flag = true;
					}
					// Every entry whose value equals "Friends", ignoring case, is counted,
					// including the current user's own entry.
					if (friendEntry.getValue().toString().equalsIgnoreCase("Friends")) {
						friendCount++;
					}
				}
				// The count gets a leading space, so 4 friends reads " 4". The "0" fallback below
				// has no space.
				activity.friendsTextView.setText(" " + friendCount);
				hasFriends = true;
			}
		}
		// This check follows the loop. A snapshot with no value has no children, so the loop does
		// nothing before the screen closes.
		if (dataSnapshot.getValue() == null) {
			Toast.makeText(activity, "User is blocked by Barkmoor", Toast.LENGTH_SHORT).show();
			activity.onBackPressed();
			return;
		}
		if (!flag) {
			activity.addFriendButton.setText("Send friend request");
			activity.chatButton.setText("Chat");
		}
		activity.user = new UserModel();
		// The fresh UserModel is replaced right away by the mapped snapshot. The user id comes
		// from the activity, not from the snapshot.
		activity.user = dataSnapshot.getValue(UserModel.class);
		activity.user.setUserID(activity.userId);
		if (!hasFriends) {
			activity.friendsTextView.setText("0");
		}
		// Each failed check shows the same toast, calls onBackPressed and returns. Views filled
		// before that point, such as the name, keep their new text.
		if (activity.user.getName() == null) {
			Toast.makeText(activity, "User is blocked by Barkmoor", Toast.LENGTH_SHORT).show();
			activity.onBackPressed();
			return;
		}
		if (activity.user.blockedUser) {
			Toast.makeText(activity, "User is blocked by Barkmoor", Toast.LENGTH_SHORT).show();
			activity.onBackPressed();
			return;
		}
		activity.nameTextView.setText(activity.user.getName());
		if (activity.user.getUserName() == null) {
			Toast.makeText(activity, "User is blocked by Barkmoor", Toast.LENGTH_SHORT).show();
			activity.onBackPressed();
			return;
		}
		if (activity.user.blockedUser) {
			Toast.makeText(activity, "User is blocked by Barkmoor", Toast.LENGTH_SHORT).show();
			activity.onBackPressed();
			return;
		}
		activity.usernameTextView.setText(activity.user.getUserName());
		if (activity.user.getAboutPets() == null || activity.user.getAboutPets().isEmpty()) {
			// An empty or missing about text collapses its view to a height of one pixel.
			activity.aboutYourPetTextView.getLayoutParams().height = 1;
		} else {
			activity.aboutYourPetTextView.setText(activity.user.getAboutPets());
		}
		// Only a null services value collapses its view. An empty string is set as text.
		if (activity.user.getServices() != null) {
			activity.servicesTextView.setText(activity.user.getServices());
		} else {
			activity.servicesTextView.getLayoutParams().height = 1;
		}
		(activity.databaseReference = FirebaseDatabase.getInstance().getReference("Posts")).addValueEventListener(new OtherProfilePostsListener(activity));
		Log.e("USERMODEL", new StringBuilder().append(": ").append(activity.user.getServices()).toString());
		// Any exception from Glide loading the image is caught and printed, leaving the rest of
		// the profile in place.
		try {
			Glide.with(activity).load(activity.user.getImageURL()).into(activity.profileImageView);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCancelled(final DatabaseError databaseError) {
	}
}
