/*
 * Measures and empties the app's internal cache directory, plus the external one while external
 * storage is mounted. Both public entry points recurse through the tree. The size is formatted
 * into a short human-readable string.
 */
package com.dalsalin.beijing.lsly.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/** Size and clearing of the internal and external cache directories. */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        // getExternalCacheDir can return null, which getFolderSize counts as zero, so an
        // unavailable external cache adds nothing.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /** Deletes the directory's contents, keeping the directory itself. */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) return;
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            deleteDir(file);
            // Children are emptied first by the recursive call, because File.delete fails on a
            // directory that still has entries.
            file.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null) return 0;
        // A plain file contributes its length; a file that does not exist has length 0.
        if (!file.isDirectory()) return file.length();
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        // Any total under 1024 bytes reports as "0k".
        if (kiloByte < 1) {
            return "0k";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        int i = 0;
        while (kiloByte >= 1024 && i < units.length - 1) {
            kiloByte /= 1024;
            i++;
        }
        // For example, 5,242,880 bytes gives 5120 KB, one division makes 5 with i at 1, and the
        // result is "5.00MB".
        return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[i];
    }
}
