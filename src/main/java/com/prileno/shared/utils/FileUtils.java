/*
 * Finds a cache file location, preferring the external cache when storage is mounted, and deletes
 * file trees recursively.
 */
package com.prileno.shared.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Description: 缓存文件
 */
public class FileUtils {

    /**
     * 缓存目录下的文件,有外部存储时用外部缓存目录
     */
    public static File getDiskCacheDir(Context context, String uniqueName) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
            dir = context.getExternalCacheDir();
        // getExternalCacheDir can return null even when storage is mounted, so the internal cache
        // is the fallback.
        if (dir == null)
            dir = context.getCacheDir();
        return new File(dir, uniqueName);
    }

    /**
     * 删除文件,或连同内容删除目录
     */
    public static void deleteFolder(String path) {
        delete(new File(path));
    }

    private static void delete(File file) {
        // listFiles returns null for a plain file or an unreadable path, and that ends the
        // recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // Children go first because File.delete fails on a non-empty directory; a failed delete is
        // ignored.
        file.delete();
    }
}
