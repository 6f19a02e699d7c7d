/*
 * Loads an image URL into an ImageView with Glide, center-cropped, with both source and
 * transformed data cached on disk. A null context, a null view or an empty URL returns without
 * loading, and any exception thrown while starting the load is printed instead of propagated.
 */
package com.calnevia.android;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ImageLoader {

    public static void loadImage(Context context, ImageView imageView, String imageUrl) {
        if (context == null || imageView == null || TextUtils.isEmpty(imageUrl)) {
            return;
        }
        try {
            Glide.with(context)
                    .load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
