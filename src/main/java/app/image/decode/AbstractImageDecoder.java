/*
 * Decodes ImageDecoder sources into Glide resources. Glide's decode options are read up front and
 * captured in an OnHeaderDecodedListener, which sets allocator, memory policy, target size,
 * partial-image handling and target color space once the image header is known. The subclass's
 * decodeBitmap performs the decode and must pass that listener on for any of these settings to
 * apply. Width and height flow from decode into the listener, where Integer.MIN_VALUE is replaced
 * by the source size before the downsample strategy picks a scale.
 */
package app.image.decode;

import android.annotation.SuppressLint;
import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.PreferredColorSpace;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.HardwareConfigState;

import java.io.IOException;

/**
 * A base class for decoding images using {@link android.graphics.ImageDecoder}.
 *
 * <p>Allocator, memory policy, target size and target color space are set from the given
 * {@link Options}; subclasses perform the decode itself.
 *
 * @param <T> See {@link ResourceDecoder}
 */
public abstract class AbstractImageDecoder<T> implements
        ResourceDecoder<ImageDecoder.Source, T> {

    /**
     * Glide's shared HardwareConfigState, consulted on each decode to decide whether a hardware
     * bitmap may be used.
     */
    final HardwareConfigState hardwareConfig;

    public AbstractImageDecoder() {
        hardwareConfig = HardwareConfigState.getInstance();
    }

    /**
     * Accepts every source; no format or option is checked before decode.
     */
    @Override
    public final boolean handles(ImageDecoder.Source source, Options options) {
        return true;
    }

    @Override
    public final Resource<T> decode(ImageDecoder.Source source, final int width, final int height,
                                         Options options) throws IOException {
        final DecodeFormat decodeFormat = options.get(Downsampler.DECODE_FORMAT);
        final DownsampleStrategy scaleStrategy = options.get(DownsampleStrategy.OPTION);
        // The null check keeps a missing value from failing on unboxing and treats it as false.
        final boolean asHardware =
                options.get(Downsampler.ALLOW_HARDWARE_CONFIG) != null
                        && options.get(Downsampler.ALLOW_HARDWARE_CONFIG);
        final PreferredColorSpace colorSpaceMode = options.get(Downsampler.PREFERRED_COLOR_SPACE);

        return decodeBitmap(
                source,
                width,
                height,
                new ImageDecoder.OnHeaderDecodedListener() {
                    // Runs after the header is read and before pixels are decoded, so every
                    // decoder setting must be made here. The hardware check receives the requested
                    // width and height, which may still be Integer.MIN_VALUE, rather than the
                    // source size from info.
                    @SuppressLint("Override")
                    @Override
                    public void onHeaderDecoded(
                            android.graphics.ImageDecoder decoder,
                            android.graphics.ImageDecoder.ImageInfo info,
                            android.graphics.ImageDecoder.Source source) {
                        // Hardware bitmaps only where the size and the options allow them.
                        if (hardwareConfig.isHardwareConfigAllowed(width, height, asHardware, false)) {
                            decoder.setAllocator(android.graphics.ImageDecoder.ALLOCATOR_HARDWARE);
                        } else {
                            decoder.setAllocator(android.graphics.ImageDecoder.ALLOCATOR_SOFTWARE);
                        }

                        if (decodeFormat == DecodeFormat.PREFER_RGB_565) {
                            // LOW_RAM lets the platform choose a smaller config when that saves
                            // memory; any other format keeps the default policy.
                            decoder.setMemorySizePolicy(android.graphics.ImageDecoder.MEMORY_POLICY_LOW_RAM);
                        }

                        decoder.setOnPartialImageListener(
                                new android.graphics.ImageDecoder.OnPartialImageListener() {
                                    @Override
                                    public boolean onPartialImage(android.graphics.ImageDecoder.DecodeException e) {
                                        // Returning false makes ImageDecoder abort and throw the
                                        // DecodeException for an incomplete or corrupt image,
                                        // instead of returning a partly filled bitmap.
                                        return false;
                                    }
                                });

                        Size size = info.getSize();

                        // Integer.MIN_VALUE requests the original size.
                        int targetWidth = width == Integer.MIN_VALUE ? size.getWidth() : width;
                        int targetHeight = height == Integer.MIN_VALUE ? size.getHeight() : height;

                        float scaleFactor = scaleStrategy.getScaleFactor(
                                size.getWidth(),
                                size.getHeight(),
                                targetWidth,
                                targetHeight);
                        // Both sides use the same factor, so the aspect ratio holds up to
                        // rounding. For example, a 4000x3000 image with a 1000x1000 target and a
                        // factor of 0.25 is resized to 1000x750.
                        int resizeWidth = Math.round(size.getWidth() * scaleFactor);
                        int resizeHeight = Math.round(size.getHeight() * scaleFactor);

                        if (Log.isLoggable("ImageDecoder", Log.VERBOSE)) {
                            Log.v("ImageDecoder",
                                    "Resizing from [" + size.getWidth() + "x" + size.getHeight()
                                            + "] to [" + resizeWidth + "x" + resizeHeight + "] scaleFactor: "
                                            + scaleFactor);
                        }
                        decoder.setTargetSize(resizeWidth, resizeHeight);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            // Display P3 is chosen only when it is the preferred space and the
                            // source itself is wide gamut; a null source color space or any other
                            // preference gives sRGB.
                            boolean isDisplayP3 = (colorSpaceMode == PreferredColorSpace.DISPLAY_P3) &&
                                    info.getColorSpace() != null &&
                                    info.getColorSpace().isWideGamut();

                            decoder.setTargetColorSpace(
                                    ColorSpace.get(isDisplayP3 ? ColorSpace.Named.DISPLAY_P3 : ColorSpace.Named.SRGB));
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // On API 26 and 27 the preference is ignored and sRGB is always
                            // requested.
                            decoder.setTargetColorSpace(
                                    ColorSpace.get(ColorSpace.Named.SRGB));
                        }
                    }
                });
    }

    /**
     * Implementations decode the source with the given listener and wrap the result. Width and
     * height are the values passed to decode and may be Integer.MIN_VALUE.
     */
    protected abstract Resource<T> decodeBitmap(ImageDecoder.Source source, int width, int height,
                                               ImageDecoder.OnHeaderDecodedListener listener) throws IOException;
}
