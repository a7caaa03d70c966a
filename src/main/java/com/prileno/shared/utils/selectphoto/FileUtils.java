/*
 * Saves a bitmap as a JPEG at quality 90 into the app cache and returns its path.
 */
package com.prileno.shared.utils.selectphoto;

import android.graphics.Bitmap;

import com.prileno.shared.CSApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Description: 保存压缩后的图片
 */
public class FileUtils {

    /**
     * 以JPEG保存到应用缓存目录,返回 .jpg 文件的绝对路径;保存失败返回null
     */
    public static String saveBitmap2(Bitmap bm, String picName) {
        File dir = CSApplication.getInstance().getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is unavailable, so the internal
        // cache is used instead.
        if (dir == null)
            dir = CSApplication.getInstance().getCacheDir();
        // FileOutputStream overwrites an existing file of the same name.
        File file = new File(dir, picName + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                // The stream closes even if compress throws, and a failing close also ends in the
                // null return.
                out.close();
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
