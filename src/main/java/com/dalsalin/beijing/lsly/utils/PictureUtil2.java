package com.dalsalin.beijing.lsly.utils;

import android.graphics.Bitmap;

import com.dalsalin.beijing.lsly.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PictureUtil2 {

    /** Writes a downsampled JPEG copy to a new file in the app cache and returns its path. */
    public static String bitmapToPath(String srcPath) throws IOException {
        Bitmap bm = PictureUtil.decode(srcPath, 1280);
        if (bm == null) {
            throw new IOException("cannot decode " + srcPath);
        }
        File file = File.createTempFile("img_", ".jpg", BaseApplication.baseApplication.getCacheDir());
        FileOutputStream out = new FileOutputStream(file);
        try {
            bm.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }
}
