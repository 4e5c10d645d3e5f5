/*
 * Shares a text post as plain text through the system chooser. The body is the post detail, then
 * the file URL after a blank line when there is one, then a Play Store link built from the app's
 * package name.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.solravex.OtherProfileActivityNew;
import com.solravex.TextPostsModel;

public class TextPostShareClickListener implements View.OnClickListener {
    public final TextPostsModel postModel;
    public final OtherProfileActivityNew.PostItemBinder holder;

    public TextPostShareClickListener(OtherProfileActivityNew.PostItemBinder itemBinder, TextPostsModel textPostModel) {
        this.holder = itemBinder;
        this.postModel = textPostModel;
    }

    @Override
    public void onClick(View v) {
        Activity activity = holder.activity;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        String text;
        if (postModel.getFileURL() != null) {
            text = postModel.getDetail() + "\n\n" + postModel.getFileURL();
        } else {
            text = postModel.getDetail();
        }
        intent.putExtra(Intent.EXTRA_TEXT, text + "\n\nhttps://play.google.com/store/apps/details?id="
                + activity.getApplicationContext().getPackageName());
        intent.putExtra(Intent.EXTRA_TITLE, "Share");
        // Wrapping the intent in a chooser shows the app picker each time, titled "Share".
        activity.startActivity(Intent.createChooser(intent, "Share"));
    }
}
