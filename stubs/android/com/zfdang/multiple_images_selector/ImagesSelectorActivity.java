// Stand-in for the zfdang multiple-images selector (no registry here serves it): starts the platform's
// own pick intent for several images and returns their file paths under "selector_results".
package com.zfdang.multiple_images_selector;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.esafirm.imagepicker.features.ImagePicker;

import java.util.ArrayList;

public class ImagesSelectorActivity extends Activity {

    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // Opens the system picker instead of the library's own image grid, so the maximum is
            // not enforced while choosing, only by dropping extra picks afterwards.
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true), PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            int max = getIntent().getIntExtra("selector_max_image_number", Integer.MAX_VALUE);
            ArrayList<String> paths = new ArrayList<>();
            for (Uri uri : ImagePicker.pickedUris(data)) {
                if (paths.size() < max) {
                    paths.add(ImagePicker.localPath(this, uri));
                }
            }
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("selector_results", paths));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
