package app.home;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.solravex.R;
import com.solravex.activity.HomeActivity;
import com.solravex.model.UserModel;

/**
 * Shows the signed-in user in the drawer header and the toolbar avatar.
 */
public class UserModelObserver implements Observer<UserModel> {
    public final HomeActivity activity;

    public UserModelObserver(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(UserModel userModel) {
        if (userModel == null) {
            return;
        }
        activity.getBinding().contentBinding.titleText.setText(userModel.getName());
        activity.getBinding().contentBinding.subtitleText.setText(userModel.getUserName());
        activity.getBinding().contentBinding.bodyText.setText(userModel.getEmail());
        activity.getBinding().contentBinding.legendText.setText(userModel.getUserCategory());
        Glide.with(activity).load(userModel.getImageURL()).placeholder(R.drawable.john_doe).into(activity.getBinding().contentBinding.rightImage);
        Glide.with(activity).load(userModel.getImageURL()).placeholder(R.drawable.john_doe).into(activity.getBinding().mainBinding.avatarImage);
    }
}
