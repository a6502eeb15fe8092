/*
 * Callback that receives a Bitmap once it has been loaded.
 */
package app.listeners;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);
}
