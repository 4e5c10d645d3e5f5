/*
 * Handles a user record read for ShopFragment2. It stores the mapped UserModel in the static
 * HomeFragment2.currentUser. It logs a "visit_shop_page" event to both Firebase Analytics and
 * Facebook app events, then loads the user's image into the fragment's profileImage.
 */
package app.listeners;

import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.facebook.appevents.AppEventsLogger;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.solravex.UserModel;

public class ShopVisitListener implements ValueEventListener
{
	public final ShopFragment2 fragment;

	@Override
	public void onDataChange(DataSnapshot dataSnapshot)
	{
		// The static field is assigned before the try, so it is updated even if a later step
		// throws.
		HomeFragment2.currentUser = dataSnapshot.getValue(UserModel.class);
		// Everything after the assignment shares one try, so any exception, for example from a
		// null user, skips the remaining steps and only prints the trace.
		try {
			FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(fragment.getActivity());
			Bundle bundle = new Bundle();
			// ITEM_ID carries the user's name and ITEM_NAME the email, and the same bundle goes to
			// both loggers.
			bundle.putString(FirebaseAnalytics.Param.ITEM_ID,HomeFragment2.currentUser.getName());
			bundle.putString(FirebaseAnalytics.Param.ITEM_NAME,HomeFragment2.currentUser.getEmail());
			bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE,"text");
			analytics.logEvent("visit_shop_page",bundle);
			AppEventsLogger.newLogger(fragment.getActivity()).logEvent("visit_shop_page", bundle);
			Glide.with(fragment.getActivity()).load(HomeFragment2.currentUser.getImageURL()).into(fragment.profileImage);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * A cancelled read leaves currentUser and the profile image unchanged.
	 */
	@Override
	public void onCancelled(DatabaseError databaseError) {
	}

	public ShopVisitListener(final ShopFragment2 fragment) {
		this.fragment = fragment;
	}

	}
