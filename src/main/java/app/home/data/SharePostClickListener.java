package app.home.data;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.solravex.TextPostsModel;
import com.solravex.home.PostItemBinder;

/**
 * Shares a home feed post as plain text: the detail, the file URL if there is one, and a store
 * link built from this app's package name.
 */
public class SharePostClickListener implements View.OnClickListener {
    public final PostItemBinder holder;
    public final TextPostsModel postModel;

    public SharePostClickListener(PostItemBinder holder, TextPostsModel postModel) {
        this.holder = holder;
        this.postModel = postModel;
    }

    @Override
    public void onClick(View v) {
        Activity activity = holder.homeFragment.getActivity();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        String text;
        if (postModel.getFileURL() != null && !postModel.getFileURL().isEmpty()) {
            text = postModel.getDetail() + "\n\n" + postModel.getFileURL();
        } else {
            text = postModel.getDetail();
        }
        intent.putExtra(Intent.EXTRA_TEXT, text + "\n\nhttps://play.google.com/store/apps/details?id="
                + activity.getApplicationContext().getPackageName());
        intent.putExtra(Intent.EXTRA_TITLE, "Share");
        activity.startActivity(Intent.createChooser(intent, "Share"));
    }
}
