/*
 * The picked media the order screens handle, by MIME type.
 */
package app.receipt;

import java.util.Optional;

public enum MediaType2 {
    IMAGE_GIF("image/gif"),
    IMAGE_JPG("image/jpeg"),
    IMAGE_PNG("image/png"),
    VIDEO_WEBM("video/webm");

    private final String mimeType;

    MediaType2(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getMimeType() {
        return mimeType;
    }

    /** @throws IllegalArgumentException for a type none of these is */
    public static Optional<MediaType2> parse(String mimeType) {
        for (MediaType2 type : values()) {
            if (type.mimeType.equalsIgnoreCase(mimeType)) {
                return Optional.of(type);
            }
        }
        throw new IllegalArgumentException("Unsupported media type: " + mimeType);
    }
}
