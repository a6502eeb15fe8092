/*
 * Shows pictures in ImageViews through Glide: a web image (with a drawable while it loads or when
 * it fails), a drawable resource, or a web image that is also handed on as a Bitmap.
 */
package app.receipt;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.listeners.BitmapCallback;

public class ImageLoader {

    /** placeholder 0 shows nothing while loading. */
    public static void load(String url, int placeholder, ImageView view) {
        Glide.with(view).load(url).placeholder(placeholder).error(placeholder).into(view);
    }

    public static void load(String url, ImageView view) {
        Glide.with(view).load(url).into(view);
    }

    public static void load(int drawable, ImageView view) {
        Glide.with(view).load(drawable).into(view);
    }

    /** The bitmap is shown and handed to the callback; a failed load hands on null. */
    public static void load(String url, final ImageView view, final BitmapCallback callback) {
        Glide.with(view).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                view.setImageBitmap(bitmap);
                callback.onBitmapLoaded(bitmap);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                callback.onBitmapLoaded(null);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
