/*
 * Multipart pieces for uploads: a picture file under a form field name and file name, and a plain
 * text field.
 */
package app.receipt;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RequestBodies {

    public static MultipartBody.Part createFilePart(File file, String partName, String fileName) {
        return MultipartBody.Part.createFormData(partName, fileName, RequestBody.create(file, MediaType.parse("image/*")));
    }

    public static RequestBody createTextPart(String text) {
        return RequestBody.create(text, MediaType.parse("text/plain"));
    }
}
