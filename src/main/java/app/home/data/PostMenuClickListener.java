/*
 * Builds a popup from menu_download on the tapped view. Picking an item starts a Glide bitmap load
 * of the post's file URL. When the bitmap arrives, it is written at full JPEG quality to a file
 * named with a timestamp in a public Pictures subfolder. A media-scanner broadcast and a toast
 * follow. If the folder can't be made or the write throws, no broadcast or toast follows.
 */
package app.home.data;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.solravex.R;
import com.solravex.TextPostsModel;
import com.solravex.home.PostItemBinder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

/**
 * The "more" menu of an image post (menu_download): its item saves the image as a JPEG in
 * Pictures/woofline and asks the media scanner to list it.
 */
public class PostMenuClickListener implements View.OnClickListener {
    public final PostItemBinder host;
    public final TextPostsModel post;

    public PostMenuClickListener(PostItemBinder host, TextPostsModel post) {
        this.host = host;
        this.post = post;
    }

    @Override
    public void onClick(View view) {
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the button is tapped.
        final Context context = host.homeFragment.requireContext();
        PopupMenu popupMenu = new PopupMenu(context, view);
        popupMenu.getMenuInflater().inflate(R.menu.menu_download, popupMenu.getMenu());
        // The item is not inspected, so any item of the menu starts the save; returning true marks
        // the click as handled.
        popupMenu.setOnMenuItemClickListener(item -> {
            Glide.with(context).asBitmap().load(post.getFileURL()).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    File imagesFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "woofline");
                    // exists() short-circuits, so mkdirs runs only for a missing folder; if mkdirs
                    // fails, the save is skipped without a message.
                    if (imagesFolder.exists() || imagesFolder.mkdirs()) {
                        // The name ends in the current epoch milliseconds, e.g.
                        // JPEG_<folder>_<millis>.jpg, inside that folder.
                        File file = new File(imagesFolder, "JPEG_woofline_" + new Date().getTime() + ".jpg");
                        try {
                            FileOutputStream outStream = new FileOutputStream(file);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                            outStream.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Returning here skips the scan and the toast for a file that may be
                            // empty or partly written.
                            return;
                        }
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(Uri.fromFile(file));
                        context.sendBroadcast(intent);
                        Toast.makeText(context, "IMAGE SAVED", Toast.LENGTH_LONG).show();
                    }
                }

                // The bitmap is not kept after saving, so there is nothing to release when Glide
                // clears the load.
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
            return true;
        });
        popupMenu.show();
    }
}
