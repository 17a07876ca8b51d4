package com.dalsalin.beijing.lsly.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class PictureUtil {

    /** The picture as Base64 (NO_WRAP) of a downsampled JPEG, or "" if there is none. */
    public static String bitmapToString(String filePath) {
        Bitmap bm = decode(filePath, 1024);
        if (bm == null) return "";
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 60, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
    }

    /** Decodes with a power-of-two sample size so that neither side exceeds maxSide. */
    static Bitmap decode(String filePath, int maxSide) {
        if (TextUtils.isEmpty(filePath)) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(filePath, options);
    }
}
