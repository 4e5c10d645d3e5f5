// Stands in for gun0912.tedimagepicker.builder.TedImagePicker (TedImagePicker library: its screens need the
// data-binding compiler's generated classes and TedPermission, which this build has not). Instead of its own
// gallery, start() opens the system picker (ACTION_GET_CONTENT, image/*, through TedImagePickerActivity) and hands
// the chosen Uri to the listener.
package gun0912.tedimagepicker.builder;

import android.content.Context;
import android.content.Intent;

import gun0912.tedimagepicker.TedImagePickerActivity;
import gun0912.tedimagepicker.builder.listener.OnSelectedListener;

import java.lang.ref.WeakReference;

public class TedImagePicker {
    public static class Builder {
        private final WeakReference<Context> contextReference;

        public Builder(WeakReference<Context> contextReference) {
            this.contextReference = contextReference;
        }

        public void start(OnSelectedListener onSelectedListener) {
            Context context = contextReference.get();
            if (context == null) return;
            TedImagePickerActivity.onSelectedListener = onSelectedListener;
            context.startActivity(new Intent(context, TedImagePickerActivity.class));
        }
    }
}
