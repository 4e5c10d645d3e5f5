// Stands in for com.zhihu.matisse.ui.MatisseActivity (Matisse library, not served): instead of Matisse's gallery
// it opens the system picker (ACTION_GET_CONTENT) for the requested types and returns the chosen Uris to its
// caller under Matisse.EXTRA_RESULT_SELECTION. Declared in the app manifest.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.zhihu.matisse.Matisse;

import java.util.ArrayList;

public class MatisseActivity extends Activity {
    public static final String EXTRA_MIME_TYPES = "matisse_mime_types";
    public static final String EXTRA_MAX_SELECTABLE = "matisse_max_selectable";
    private static final int REQUEST_CODE_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        ArrayList<String> types = getIntent().getStringArrayListExtra(EXTRA_MIME_TYPES);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_MAX_SELECTABLE, 1) > 1);
        pick.setType(commonType(types));
        if ("*/*".equals(pick.getType())) pick.putExtra(Intent.EXTRA_MIME_TYPES, types.toArray(new String[0]));
        startActivityForResult(pick, REQUEST_CODE_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<Uri> selection = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            int max = getIntent().getIntExtra(EXTRA_MAX_SELECTABLE, 1);
            ClipData clip = data.getClipData();
            for (int i = 0; clip != null && i < clip.getItemCount() && selection.size() < max; i++) {
                selection.add(clip.getItemAt(i).getUri());
            }
            if (selection.isEmpty() && data.getData() != null) selection.add(data.getData());
        }
        if (selection.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, selection));
        }
        finish();
    }

    /** "image/*" or "video/*" when all types share that family, the one type when there is one, else "*" + "/*". */
    private static String commonType(ArrayList<String> types) {
        if (types == null || types.isEmpty()) return "*/*";
        if (types.size() == 1) return types.get(0);
        String family = types.get(0).substring(0, types.get(0).indexOf('/'));
        for (String type : types) {
            if (!type.startsWith(family + "/")) return "*/*";
        }
        return family + "/*";
    }
}
