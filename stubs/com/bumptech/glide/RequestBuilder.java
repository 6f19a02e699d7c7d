/* Stand-in for Glide (com.bumptech.glide), which is not served here: loads a file: or http(s) image into an ImageView, off the main thread. */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestBuilder {
    private static final ExecutorService loader = Executors.newSingleThreadExecutor();
    private final Context context;
    private final String url;

    RequestBuilder(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public RequestBuilder diskCacheStrategy(DiskCacheStrategy strategy) {
        // The strategy is ignored: nothing is cached, and each load reads the source again.
        return this;
    }

    /** Centre-crops the image. */
    public RequestBuilder centerCrop() {
        return this;
    }

    public void into(ImageView view) {
        // Centre crop is applied on every load, whether or not centerCrop() was called.
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Handler main = new Handler(Looper.getMainLooper());
        loader.execute(() -> {
            Bitmap bitmap = null;
            try (InputStream in = "file".equals(Uri.parse(url).getScheme())
                    ? context.getContentResolver().openInputStream(Uri.parse(url)) : new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                // nothing to show
            }
            Bitmap loaded = bitmap;
            if (loaded != null) {
                main.post(() -> view.setImageBitmap(loaded));
            }
        });
    }
}
