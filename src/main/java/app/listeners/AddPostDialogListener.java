/*
 * Handles the two-choice dialog for adding a video post. Choice 0 opens a Matisse gallery picker
 * and choice 1 opens the system camera recorder. Each choice starts an activity for a result on
 * the stored AddPostActivity, so that activity receives the picked or recorded video under request
 * code 2 or 5.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;

import com.solravex.AddPostActivity;

public class AddPostDialogListener implements DialogInterface.OnClickListener {
    public final AddPostActivity activity;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        AddPostActivity addPostActivity;

        // Any index other than 0 or 1 matches no case and does nothing.
        switch (i) {
            case 0:
                addPostActivity = this.activity;

                // The picker is limited to one video, allows capturing a new one, shows only
                // videos and scales thumbnails to 85%.
                SelectionCreator creator = Matisse.from(addPostActivity).choose(MimeType.ofVideo());
                creator.countable(false);
                creator.maxSelectable(1);
                creator.capture(true);
                creator.thumbnailScale(0.85f);
                creator.showSingleMediaType(true);
                // The activity must recognise request code 2 as a picker result, apart from code 5
                // used by the camera choice.
                creator.forResult(2);
                return;

            case 1:
                Intent intent = new Intent("android.media.action.VIDEO_CAPTURE");
                addPostActivity = this.activity;
                // Android throws ActivityNotFoundException if no app handles the intent, so the
                // launch is skipped when nothing resolves.
                if (intent.resolveActivity(addPostActivity.getPackageManager()) != null) {
                    addPostActivity.startActivityForResult(intent, 5);
                }
                return;

        }
    }

    public AddPostDialogListener(AddPostActivity addPostActivity) {
        this.activity = addPostActivity;
    }
}
