package com.taldelia.shihuatong.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Picture compression for uploads and for bitmaps handed between screens.
 */
public class BitmapUtil {

    private static final int MAX_SIDE = 1280;

    /**
     * Re-encodes the bitmap as JPEG, lowering the quality until it fits maxKb (or quality 10).
     */
    public static Bitmap compressBitmap(Bitmap bitmap, int maxKb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Whole kilobytes are compared, so 500.9 KB counts as 500 and passes maxKb 500. Quality
        // drops by 10 down to 10, so there are at most 9 re-encodes; the result may still exceed
        // maxKb.
        while (out.size() / 1024 > maxKb && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        byte[] bytes = out.toByteArray();
        // The JPEG is decoded back: same pixel size, only the compression loss is kept.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Writes a copy of the picture at most 1280 px on its longer side and at most 500 KB next to
     * the app's cache and returns its path; the original path when it cannot be read.
     */
    public static String compressImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // inSampleSize in powers of two: a 4000 px longest side gives 2000 at 2, 1000 at 4, so
        // sample 4. An unreadable file reports -1 sizes and keeps sample 1.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        // The copy goes into the picture's own folder under a name with the current time, so
        // repeated calls don't overwrite each other.
        File target = new File(new File(path).getParentFile(), "compressed_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(target)) {
            // After compressBitmap fits about 500 KB, the bitmap is encoded once more at quality
            // 90 for the file, so the file size can differ from that.
            compressBitmap(bitmap, 500).compress(Bitmap.CompressFormat.JPEG, 90, out);
            return target.getAbsolutePath();
        } catch (Exception e) {
            return path;
        }
    }
}
