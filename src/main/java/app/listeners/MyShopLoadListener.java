/*
 * Fills the static MyShopActivity.shopItems list with the shop posts read from one snapshot. Each
 * post gets its user id and post id from the snapshot keys. When the snapshot has no children, the
 * activity shows its adRulesGroup view in place of the list.
 */
package app.listeners;

import android.view.View;

import app.util.helpers.AppHelpers;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.solravex.MyShopActivity;
import com.solravex.R;
import com.solravex.ShopModel;

import java.util.Iterator;

public class MyShopLoadListener implements ValueEventListener
{
	public final MyShopActivity activity;
	@Override
	public void onDataChange(DataSnapshot dataSnapshot)
	{
		// The static list and the snapshot go together to AppHelpers.clearAndGetChildren, whose
		// iterator drives the loop.
		Iterator iterator = AppHelpers.clearAndGetChildren(MyShopActivity.shopItems, dataSnapshot);
		while (iterator.hasNext()) {
			final DataSnapshot snapshot = (DataSnapshot) iterator.next();
			final ShopModel value = snapshot.getValue(ShopModel.class);
			// The user id comes from the parent snapshot's key and the post id from the child's
			// key, so the node being read is keyed by user.
			value.setUserID(dataSnapshot.getKey());
			value.setPostID(snapshot.getKey());
			MyShopActivity.shopItems.add(value);
			activity.progressBar.setVisibility(View.GONE);
			activity.shopAdapter.notifyDataSetChanged();
		}

		final long childrenCount = dataSnapshot.getChildrenCount();
		View view = activity.findViewById(R.id.adRulesGroup);
		// An empty node shows adRulesGroup and hides the list. Otherwise the list is shown and
		// that group is hidden.
		if (childrenCount == 0L) {
			view.setVisibility(View.VISIBLE);
			activity.recyclerView.setVisibility(View.GONE);
		} else {
			view.setVisibility(View.GONE);
			activity.recyclerView.setVisibility(View.VISIBLE);
		}
		// Hiding the progress bar here also covers the empty case, where the loop never runs.
		activity.progressBar.setVisibility(View.GONE);
		activity.shopAdapter.notifyDataSetChanged();
	}

	@Override
	public void onCancelled(DatabaseError databaseError) {

	}

	public MyShopLoadListener(final MyShopActivity activity) {
		this.activity = activity;
	}
}
