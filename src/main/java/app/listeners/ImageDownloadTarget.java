/*
 * Glide calls onResourceReady once the bitmap is decoded, and the folder check, file write,
 * gallery registration and toast all run in that one callback. onLoadCleared has nothing to
 * release because the bitmap is not kept after saving.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.solravex.OtherProfileActivityNew;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

/**
 * Image loader target of the post menu's download item: saves the loaded bitmap as a JPEG in
 * Pictures/woofline and adds it to the gallery.
 */
public class ImageDownloadTarget extends CustomTarget<Bitmap> {
    public final OtherProfileActivityNew activity;

    public ImageDownloadTarget(OtherProfileActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
        File imagesFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "woofline");
        // mkdirs runs only when the folder is missing; if it cannot be created, nothing is saved
        // and no toast is shown.
        if (imagesFolder.exists() || imagesFolder.mkdirs()) {
            // Names use the millisecond clock, so two saves in the same millisecond get one name
            // and the second overwrites the first.
            File file = new File(imagesFolder, "JPEG_woofline_" + new Date().getTime() + ".jpg");
            try {
                FileOutputStream outStream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                outStream.close();
                // Registration comes after close so the gallery sees a complete file.
                OtherProfileActivityNew.addImageToGallery(file.getAbsolutePath(), activity);
                Toast.makeText(activity, "IMAGE SAVED", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(activity, "IMAGE NOT SAVED", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
