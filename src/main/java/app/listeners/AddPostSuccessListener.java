/*
 * Turns the download Uri of an uploaded file into a saved post. It deletes the local compressed
 * file, then builds an AddPostModel from several sources: the Uri, the owner's detail and
 * fileType, the static HomeFragment2.currentUser and the signed-in Firebase user. The model is
 * written under Posts with a key built from the current time and the user's uid.
 * AddPostCompleteListener handles the write's completion and reads back through this object's
 * parent field.
 */
package app.listeners;

import android.net.Uri;
import android.text.format.DateFormat;

import app.util.helpers.AppHelpers;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.solravex.AddPostModel;

import java.io.File;
import java.util.Date;

public class AddPostSuccessListener implements OnSuccessListener {
    public final VideoUploadSuccessListener parent;

    public AddPostSuccessListener(VideoUploadSuccessListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object o) {
        // The raw OnSuccessListener passes an Object, so this cast expects the upload step to
        // deliver a Uri and throws ClassCastException otherwise.
        Uri uri = (Uri) o;
        try {
            // File.delete reports failure by returning false rather than throwing, so the catch
            // covers only exceptions such as a SecurityException. Either way the post is still
            // saved.
            new File(parent.owner.activity.compressedPath).delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long timeStamp = AppHelpers.currentTimeMillis();
        AddPostModel addPostModel = new AddPostModel();
        addPostModel.setFileURL(uri.toString());
        addPostModel.setDetail(parent.owner.detail);
        addPostModel.setName(HomeFragment2.currentUser.getName());
        addPostModel.setProfileImageURL(HomeFragment2.currentUser.getImageURL());
        addPostModel.setUserID(FirebaseAuth.getInstance().getCurrentUser().getUid());
        // A new post starts with zero likes and zero comments.
        addPostModel.setNumberOfLikes(0);
        addPostModel.setNumberOfComments(0);
        String date = (String) DateFormat.format("dd", new Date());
        String month = (String) DateFormat.format("MMM", new Date());
        String year = (String) DateFormat.format("yyyy", new Date());
        addPostModel.setTimeStamp(timeStamp);
        // Both sides are lowercased, so "JPG" gives Image, "Mp4" gives Video and "GIF" gives GIF.
        // Any other extension leaves the model's fileType unset.
        if (parent.owner.fileType.toLowerCase().equals("jpg".toLowerCase())) {
            addPostModel.setFileType("Image");
        } else if (parent.owner.fileType.toLowerCase().equals("mp4".toLowerCase())) {
            addPostModel.setFileType("Video");
        } else if (parent.owner.fileType.toLowerCase().equals("gif".toLowerCase())) {
            addPostModel.setFileType("GIF");
        }
        // The key starts with timeStamp and includes the uid. getCurrentUser() must be non-null
        // here, as at the setUserID call.
        AppHelpers.rootChild("Posts")
                .child(AppHelpers.newBuilderWithLong(timeStamp, "_")
                        .append(FirebaseAuth.getInstance().getCurrentUser().getUid())
                        .toString())
                .setValue(addPostModel)
                .addOnCompleteListener(new AddPostCompleteListener(this));
    }
}
