package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import b.x.a.a;
import b.x.a.b_2;
import b.x.a.d;

import com.solravex.AddPostActivity;

/**
 * Handles the add-post source dialog: choice 0 opens the picker, 1 records video; other choices do
 * nothing.
 */
public class AddPostDialogListener implements DialogInterface.OnClickListener {
    public final AddPostActivity activity;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        AddPostActivity addPostActivity;

        switch (i) {
            case 0:
                addPostActivity = this.activity;

                d creator = new a(addPostActivity).a(b_2.d());
                b.x.a.f.a.d spec = b.x.a.f.a.d.b_2.a;
                spec.f = false;
                // The picker configuration is applied to the shared spec before launching with
                // request code 2.
                creator.b(1);
                spec.c = true;
                creator.c(0.85f);
                spec.m = true;
                creator.a(2);
                return;

            case 1:
                Intent intent = new Intent("android.media.action.VIDEO_CAPTURE");
                addPostActivity = this.activity;
                // Only launches when some app can capture video, avoiding
                // ActivityNotFoundException.
                if (intent.resolveActivity(addPostActivity.getPackageManager()) != null) {
                    // Request code 5 must match the result handling in AddPostActivity.
                    addPostActivity.startActivityForResult(intent, 5);
                }
                return;

        }
    }

    public AddPostDialogListener(AddPostActivity addPostActivity) {
        this.activity = addPostActivity;
    }
}
