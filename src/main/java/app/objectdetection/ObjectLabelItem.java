/*
 * Holds one label row's data for ObjectItemAdapter, including the picture shown in the row; the
 * measures stay text so they can be put into the editable fields as given.
 */
package app.objectdetection;

import android.graphics.Bitmap;

/** One label found for a scanned object, with its confidence and the object's measures (as text). */
public class ObjectLabelItem {
    private final Bitmap bitmap;
    private final String imageUrl;
    private final String text;
    private final String confidence;
    private final String length;
    /**
     * The only field that is not final: setWidth can replace the width after construction, while
     * every other value is fixed.
     */
    private String width;
    private final String height;

    /**
     * Every argument is stored exactly as passed, with no checks.
     */
    public ObjectLabelItem(Bitmap bitmap, String imageUrl, String text, String confidence, String length,
                           String width, String height) {
        this.bitmap = bitmap;
        this.imageUrl = imageUrl;
        this.text = text;
        this.confidence = confidence;
        this.length = length;
        this.width = width;
        this.height = height;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getText() {
        return text;
    }

    public String getConfidence() {
        return confidence;
    }

    public String getLength() {
        return length;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }
}
