/*
 * Picks an attachment image for a form: a photo from the camera or an image from the gallery.
 * The activity receives the result; getPickedImagePath turns it into the path of a local JPEG
 * file in the app's files (the camera writes there directly, a gallery image is copied there).
 */
package app.receipt;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class ImagePicker {

    public static final int CAMERA_REQUEST = 2101;
    public static final int GALLERY_REQUEST = 2102;

    /**
     * The file the last camera request writes to, read back when its result arrives.
     */
    private static File cameraFile;

    private static File newImageFile(Activity activity) {
        File dir = new File(activity.getFilesDir(), "attachments");
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    public static void openCamera(Activity activity) {
        cameraFile = newImageFile(activity);
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, CAMERA_REQUEST);
    }

    public static void openGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, GALLERY_REQUEST);
    }

    /**
     * The local path of the picked image, or null when the result is not a picked image (another
     * request code, cancelled, or unreadable).
     */
    public static String getPickedImagePath(int requestCode, int resultCode, Intent data, Activity activity) {
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        if (requestCode == CAMERA_REQUEST) {
            return cameraFile != null && cameraFile.exists() ? cameraFile.getAbsolutePath() : null;
        }
        if (requestCode == GALLERY_REQUEST && data != null && data.getData() != null) {
            File file = newImageFile(activity);
            try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                return file.getAbsolutePath();
            } catch (Exception e) {
                Log.d("ImagePicker", "Image not copied: " + e.getMessage());
            }
        }
        return null;
    }
}
