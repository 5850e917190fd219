package com.bridaria.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

public class CameraUtils {

    /** Lets the gallery see a photo the app has just written. */
    public static void refreshGallery(Context context, String filePath) {
        MediaScannerConnection.scanFile(context, new String[]{filePath}, null, null);
    }
}
