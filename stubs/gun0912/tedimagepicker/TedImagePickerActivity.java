// Stands in for gun0912.tedimagepicker.TedImagePickerActivity (TedImagePicker library; see
// builder.TedImagePicker): instead of its gallery it opens the system picker (ACTION_GET_CONTENT, image/*) and hands
// the chosen Uri to the waiting listener. Declared in the app manifest.
package gun0912.tedimagepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import gun0912.tedimagepicker.builder.listener.OnSelectedListener;

public class TedImagePickerActivity extends Activity {
    public static OnSelectedListener onSelectedListener;
    private static final int REQUEST_CODE_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
        startActivityForResult(pick, REQUEST_CODE_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        OnSelectedListener listener = onSelectedListener;
        onSelectedListener = null;
        if (resultCode == RESULT_OK && data != null && data.getData() != null && listener != null) {
            listener.onSelected(data.getData());
        }
        finish();
    }
}
