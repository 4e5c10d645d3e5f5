/*
 * Fragment version of the video-post profile opener. The same originalPostID check chooses
 * ProfileActivity or OtherProfileActivity. The intent is built against the fragment's host
 * activity, and the fragment itself starts it.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.util.helpers.AppHelpers;

import com.solravex.OtherProfileActivity;
import com.solravex.ProfileActivity;

public class OpenProfileFragmentClickListener implements View.OnClickListener {
    public final VideoPostBinder fragmentHolder;
    public final PostState sender;

    @Override
    public void onClick(View v) {
        Intent intent;
        Fragment fragment;
        if(AppHelpers.containsCurrentUid(sender.originalPostID)){
            fragment = fragmentHolder.fragment;
            // Fragment.getActivity() returns null while the fragment is not attached, so a tap is
            // only meaningful on an attached fragment.
            intent = new Intent(fragmentHolder.fragment.getActivity(), ProfileActivity.class);
        }
        else{
            fragment = fragmentHolder.fragment;
            intent = new Intent(fragmentHolder.fragment.getActivity(), OtherProfileActivity.class);
            // Element 1 of the "_" split is used, so "p_u" yields "u". Without an underscore the
            // index is out of range and onClick throws.
            String id = sender.originalPostID.split("_")[1];
            intent.putExtra("userID", id);
        }
        fragment.startActivity(intent);
    }

    public OpenProfileFragmentClickListener(VideoPostBinder fragmentHolder, PostState sender) {
        this.fragmentHolder = fragmentHolder;
        this.sender = sender;
    }
}
