/*
 * Two static wrappers over Glide: one loads a URL into a caller-supplied SimpleTarget, the other
 * loads a local file path into an ImageView. Both show errorResId when loading fails, and
 * Glide.with ties each request to the given Context.
 */
package com.prileno.shared.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;

/**
 * Description: Glide加载网络与本地图片,失败时显示errorResId
 */
public class GlideShowImageUtils {

    public static void displayNetImage(Context context, String url, SimpleTarget<GlideDrawable> target, int errorResId) {
        Glide.with(context).load(url).error(errorResId).into(target);
    }

    public static void displayNativeImage(Context context, String path, ImageView imageView, int errorResId) {
        // The path is wrapped in a File, so it must be a filesystem path, not a URI string.
        Glide.with(context).load(new File(path)).error(errorResId).into(imageView);
    }
}
