/*
 * Keeps the currently picked bitmaps in a shared static list and decodes image files at a reduced
 * size.
 */
package com.prileno.shared.utils.selectphoto;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;

/**
 * Description: 选图暂存与图片压缩
 */
public class Bimp {
    /** 长边不超过此像素 */
    private static final int MAX_SIDE = 1280;

    public static ArrayList<Bitmap> tempSelectBitmap = new ArrayList<>();

    /**
     * 按2的幂缩小采样,使长边不超过MAX_SIDE
     */
    public static Bitmap compressImageFromFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only decode reads the dimensions without allocating pixels.
        BitmapFactory.decodeFile(path, options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // Example: a long side of 4000 gives 4000/2 = 2000, still over 1280, and 4000/4 = 1000, so
        // the sample size is 4.
        while (longSide / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
