/*
 * When an upload finishes with its download Uri, this removes the local compressed copy. It then
 * builds an AddPostModel from the upload's name and type and from the signed-in user's cached
 * profile, and writes it as a new child of Posts. The UploadSuccessListener supplies the activity,
 * the file name and the content type. PostAddCompleteListener receives this object once the write
 * completes.
 */
package app.listeners;

import android.net.Uri;
import android.text.format.DateFormat;

import app.util.helpers.AppHelpers;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.solravex.AddPostModel;

import java.io.File;
import java.util.Date;

/**
 * Fired when the uploaded file's URL is available
 * <p>Deletes the local file, fills in the post's info and saves the post.</p>
 */
public class AddPostUploadListener implements OnSuccessListener {

    /**
     * Source of the compressed file path, the caption text and the content type read in onSuccess.
     */
    public final UploadSuccessListener uploadTask;

    /**
     * Constructor
     *
     * @param uploadSuccessListener {@link UploadSuccessListener} with the activity and contents
     */
    public AddPostUploadListener(UploadSuccessListener uploadSuccessListener) { this.uploadTask = uploadSuccessListener; }

    @Override
    public void onSuccess(Object o) {
        // Because the listener type is raw, the result arrives as Object, so this listener must be
        // registered on a task whose result is a Uri.
        Uri result = (Uri) o;
        try {
            // File.delete reports failure by returning false rather than throwing, so a missing
            // file passes through here silently.
            new File(uploadTask.activity.compressedPath).delete();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // One timestamp serves both the stored time stamp and the database key, so the two always
        // agree.
        final long time = AppHelpers.currentTimeMillis();

        AddPostModel addPostModel = new AddPostModel();
        addPostModel.setFileURL(result.toString());
        addPostModel.setDetail(uploadTask.fileName);
        addPostModel.setName(HomeFragment2.currentUser.getName());
        addPostModel.setProfileImageURL(HomeFragment2.currentUser.getImageURL());
        addPostModel.setUserID(FirebaseAuth.getInstance().getCurrentUser().getUid());
        addPostModel.setNumberOfLikes(0);
        addPostModel.setNumberOfComments(0);


        // getting current date
        String dd = (String) DateFormat.format("dd", new Date());
        String mon = (String) DateFormat.format("MMM", new Date());
        String yy = (String) DateFormat.format("yyyy", new Date());
        addPostModel.setTimeStamp(time);

        // Matching ignores case, so "JPG" becomes Image. Any other content type leaves the file
        // type unset.
        if (uploadTask.contentType.toLowerCase().equals("jpg".toLowerCase()))
            addPostModel.setFileType("Image");
        else if (uploadTask.contentType.toLowerCase().equals("mp4".toLowerCase()))
            addPostModel.setFileType("Video");
        else if (uploadTask.contentType.toLowerCase().equals("gif".toLowerCase()))
            addPostModel.setFileType("GIF");

        // The post key is built from the shared time and the user's uid joined by "_".
        final DatabaseReference newPost = AppHelpers.rootChild("Posts").child(AppHelpers.newBuilderWithLong(time, "_").append(FirebaseAuth.getInstance().getCurrentUser().getUid()).toString());
        newPost.setValue(addPostModel).addOnCompleteListener(new PostAddCompleteListener(this));


    }
}
