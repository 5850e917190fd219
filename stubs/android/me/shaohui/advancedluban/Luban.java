// Stand-in for AdvancedLuban (no registry here serves it): really compresses an image to JPEG, lowering
// the quality and then the scale until the file is within the size asked for, and reports the new file.
package me.shaohui.advancedluban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Luban {

    public static final int CUSTOM_GEAR = 4;

    private final Context context;
    private final File file;
    private int maxSizeKb = Integer.MAX_VALUE;

    private Luban(Context context, File file) {
        this.context = context;
        this.file = file;
    }

    public static Luban compress(Context context, File file) {
        return new Luban(context, file);
    }

    public Luban setMaxSize(int maxSizeKb) {
        this.maxSizeKb = maxSizeKb;
        return this;
    }

    /**
     * The gear is ignored in this stub; unlike AdvancedLuban, every gear gets the same
     * quality-then-halving loop in launch.
     */
    public Luban putGear(int gear) {
        return this;
    }

    /**
     * Runs on the calling thread and returns only after the listener is called, where
     * AdvancedLuban compresses in the background.
     */
    public void launch(OnCompressListener listener) {
        listener.onStart();
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (bitmap == null) {
                throw new IOException("not an image: " + file);
            }
            byte[] jpeg = jpeg(bitmap, 90);
            for (int quality = 80; jpeg.length > maxSizeKb * 1024L && quality >= 20; quality -= 10) {
                jpeg = jpeg(bitmap, quality);
            }
            while (jpeg.length > maxSizeKb * 1024L && bitmap.getWidth() > 1) {
                bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, Math.max(1, bitmap.getHeight() / 2), true);
                jpeg = jpeg(bitmap, 20);
            }
            File out = new File(context.getCacheDir(), "luban_" + System.nanoTime() + ".jpg");
            try (FileOutputStream stream = new FileOutputStream(out)) {
                stream.write(jpeg);
            }
            listener.onSuccess(out);
        } catch (IOException e) {
            listener.onError(e);
        }
    }

    private static byte[] jpeg(Bitmap bitmap, int quality) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        return bytes.toByteArray();
    }
}
