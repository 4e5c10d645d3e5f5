/*
 * Handles a failed upload task in AddPostActivity by hiding its progress bar and showing the
 * exception's localized message as a short toast.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import app.util.helpers.AppHelpers;

import com.google.android.gms.tasks.OnFailureListener;
import com.solravex.AddPostActivity;
import com.solravex.R;

public class UploadFailureListener implements OnFailureListener {

	public final AddPostActivity activity;

	public UploadFailureListener(final AddPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Exception e)
	{
		// The progress bar is looked up by id on each failure, so the activity needs no stored
		// reference to it.
		activity.findViewById(R.id.progressBar).setVisibility(View.GONE);
		Toast.makeText(activity, AppHelpers.newBuilderWithString("").append(e.getLocalizedMessage()).toString(), Toast.LENGTH_SHORT).show();
	}

}
