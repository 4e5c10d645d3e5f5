/*
 * Handles a failed Tasks API operation started from an AddPostActivity.VideoCompressTask: it hides
 * the progress bar in that task's activity and shows the exception's localized message in a short
 * toast.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.util.helpers.AppHelpers;

import com.google.android.gms.tasks.OnFailureListener;
import com.solravex.AddPostActivity;
import com.solravex.R;

public class AddPostFailureListener implements OnFailureListener {
    /**
     * The task is kept only to reach its activity, which supplies both the view lookup and the
     * toast context.
     */
    public final AddPostActivity.VideoCompressTask activity;

    public AddPostFailureListener(AddPostActivity.VideoCompressTask activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        activity.activity.findViewById(R.id.progressBar).setVisibility(View.GONE);
        Toast.makeText(activity.activity, AppHelpers.newBuilderWithString("").append(e.getLocalizedMessage()).toString(), Toast.LENGTH_SHORT).show();
        
    }
}
