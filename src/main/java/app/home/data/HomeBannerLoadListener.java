package app.home.data;

import android.view.View;

import com.bumptech.glide.Glide;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.solravex.home.HomeFragment;
import com.solravex.model.HomeBannerModel;

/**
 * Keeps the home banner: stores it on the fragment and shows its image on the ads board while it
 * is marked visible.
 */
public class HomeBannerLoadListener implements ValueEventListener {
    public final HomeFragment fragment;

    public HomeBannerLoadListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        HomeBannerModel banner = snapshot.getValue(HomeBannerModel.class);
        fragment.banner = banner;
        if (banner == null || !Boolean.TRUE.equals(banner.isVisible()) || fragment.getContext() == null) {
            fragment.adsBoard.setVisibility(View.GONE);
            return;
        }
        fragment.adsBoard.setVisibility(View.VISIBLE);
        Glide.with(fragment.requireContext()).load(banner.getBannerImageUrl()).into(fragment.adsBoard);
    }

    @Override
    public void onCancelled(DatabaseError error) {

    }
}
