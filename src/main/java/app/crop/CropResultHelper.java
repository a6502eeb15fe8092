package app.crop;

import android.content.Intent;
import android.net.Uri;

/**
 * Reads the result of an image crop (request code 69): the cropped image's Uri is the result's
 * data.
 */
public class CropResultHelper {

    public static Uri getOutput(Intent data) {
        return data.getData();
    }
}
