// Stands in for gun0912.tedimagepicker.builder.listener.OnSelectedListener (TedImagePicker library; see
// TedImagePicker): receives the one picked image.
package gun0912.tedimagepicker.builder.listener;

import android.net.Uri;

public interface OnSelectedListener {
    void onSelected(Uri uri);
}
