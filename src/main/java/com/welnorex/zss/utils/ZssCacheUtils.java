/*
 * Measures and empties the app's internal and external cache directories. getTotalCacheSize sums
 * file lengths recursively through getFolderSize and turns the byte count into a K/M/G/T string
 * with getFormatSize. clearAllCache walks the same two directories and deletes each child
 * depth-first. The external directory is read or cleared only while external storage reports
 * mounted.
 */
package com.welnorex.zss.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Description: 缓存大小统计与清除 (the app's internal cache dir and, when mounted, its external one)
 */
public class ZssCacheUtils {

    /**
     * Total size of both cache dirs, formatted by getFormatSize: "0.00K" when
     * empty.
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        // getFolderSize returns 0 for a null or missing dir, and deleteContents skips one, so an
        // absent external cache dir adds nothing and removes nothing.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * Deletes everything inside both cache dirs; the dirs themselves stay.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteFile(child);
        }
    }

    /**
     * A directory's children are deleted before the directory itself, because File.delete does not
     * remove a directory that still has entries; callers ignore the returned flag.
     */
    private static boolean deleteFile(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }

    /**
     * A file counts its length and a directory the sum of its children; a directory whose
     * listFiles gives null counts as 0.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Bytes as K below 1 MB, then M, G and T, each with two decimals: 0 → "0.00K",
     * 1258291 → "1.20M".
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        double megaByte = kiloByte / 1024;
        // The K branch covers every size below exactly 1024 K, so 1048575 bytes is 1023.999 K and
        // rounds to "1024.00K".
        if (megaByte < 1) {
            return twoDecimals(kiloByte) + "K";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return twoDecimals(megaByte) + "M";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return twoDecimals(gigaByte) + "G";
        }
        return twoDecimals(teraBytes) + "T";
    }

    /**
     * Going through Double.toString rounds the printed decimal rather than the binary value, so
     * 1.005 becomes "1.01" with HALF_UP.
     */
    private static String twoDecimals(double value) {
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
