// Stand-in for ImageSelector's FileUtils: image files under a folder of external storage.
package com.yancy.imageselector.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class FileUtils {
    public static void createFile(String filePath) {
        new File(Environment.getExternalStorageDirectory(), filePath).mkdirs();
    }

    // A new empty .jpg in filePath, or in the app's cache when that folder can't be made.
    public static File createTmpFile(Context context, String filePath) {
        File dir = new File(Environment.getExternalStorageDirectory(), filePath);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            dir = context.getCacheDir();
        }
        try {
            return File.createTempFile("IMG_", ".jpg", dir);
        } catch (IOException e) {
            return null;
        }
    }
}
