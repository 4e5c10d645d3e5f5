// Stands in for com.iceteck.silicompressorr.SiliCompressor (SiliCompressor library, not served).
// compress(): re-encodes the image as a JPEG scaled down to at most 1280 px on its longer side, quality 80,
// into the destination directory. compressVideo(): no transcoder is available here, so the video is copied
// unchanged into the destination directory. Both return the path of the file written.
package com.iceteck.silicompressorr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;

/**
 * Shrinks an image in three steps: a first decode reads its bounds, a power-of-two sample size is
 * chosen, and exact scaling then brings the longer side to at most 1280 px, saved as a quality 80
 * JPEG named by the current time. with() keeps the first context it gets for every later call.
 */
public class SiliCompressor {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;
    private static SiliCompressor singleton;
    private final Context context;

    private SiliCompressor(Context context) {
        this.context = context.getApplicationContext();
    }

    public static SiliCompressor with(Context context) {
        if (singleton == null) singleton = new SiliCompressor(context);
        return singleton;
    }

    public String compress(String imageUri, File destination) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = open(imageUri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap;
            try (InputStream in = open(imageUri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) throw new IOException("Cannot decode image " + imageUri);
            float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            if (scale < 1f) {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                        Math.round(bitmap.getHeight() * scale), true);
            }
            File out = target(destination.getPath(), "IMG_", ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The size and bitrate arguments are ignored and the video is copied byte for byte, whereas
     * SiliCompressor transcodes it to them.
     */
    public String compressVideo(String videoFilePath, String destinationDir, int outWidth, int outHeight, int bitrate)
            throws URISyntaxException {
        return copyVideo(videoFilePath, destinationDir);
    }

    public String compressVideo(Uri videoContentUri, String destinationDir, int outWidth, int outHeight, int bitrate)
            throws URISyntaxException {
        return copyVideo(videoContentUri.toString(), destinationDir);
    }

    private String copyVideo(String source, String destinationDir) {
        try {
            String name = source.substring(source.lastIndexOf('/') + 1);
            String extension = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".mp4";
            File out = target(destinationDir, "VIDEO_", extension);
            try (InputStream in = open(source); OutputStream os = new FileOutputStream(out)) {
                byte[] buffer = new byte[64 * 1024];
                for (int n; (n = in.read(buffer)) > 0; ) os.write(buffer, 0, n);
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** A path, a file: Uri or a content: Uri. */
    private InputStream open(String source) throws IOException {
        if (source.startsWith("content:") || source.startsWith("file:")) {
            InputStream in = context.getContentResolver().openInputStream(Uri.parse(source));
            if (in == null) throw new IOException("Cannot open " + source);
            return in;
        }
        return new FileInputStream(source);
    }

    private static File target(String directory, String prefix, String extension) throws IOException {
        File dir = new File(directory);
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
        return new File(dir, prefix + System.currentTimeMillis() + extension);
    }
}
