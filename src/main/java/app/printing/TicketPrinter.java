package app.printing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.lvrenyang.io.IO;
import com.lvrenyang.io.Pos;

import java.io.ByteArrayOutputStream;

/**
 * Prints a ticket on an ESC/POS printer reached through the Pos connection: the logo, the label
 * text, the stamp and the device id line, each rendered to a bitmap of the paper width and sent as
 * a raster image (GS v 0), then a paper feed, and a beep, cut or drawer kick when asked.
 */
public class TicketPrinter {

    /**
     * Returns false when the connection is not open (only checked when bCheckStatus is set) or a
     * write fails. nPrintContent and nCompressMethod are accepted as the printer settings of the
     * caller; the raster is always sent uncompressed.
     */
    public static boolean printTicket(Context ctx, Pos pos, int nPrintWidth, boolean bCutter, boolean bDrawer,
                                      boolean bBeeper, int nCount, int nPrintContent, int nCompressMethod,
                                      boolean bCheckStatus, Bitmap logo, String label, String deviceId, Bitmap stamp) {
        IO io = pos.GetIO();
        if (io == null || (bCheckStatus && !io.IsOpened())) {
            return false;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int copy = 0; copy < Math.max(1, nCount); copy++) {
            out.write(0x1B);
            out.write('@');
            if (logo != null) {
                raster(out, fitWidth(logo, nPrintWidth));
            }
            if (label != null && !label.isEmpty()) {
                raster(out, renderText(label, nPrintWidth));
            }
            if (stamp != null) {
                raster(out, fitWidth(stamp, nPrintWidth));
            }
            if (deviceId != null && !deviceId.isEmpty()) {
                raster(out, renderText(deviceId, nPrintWidth));
            }
            // feed 4 lines
            out.write(0x1B);
            out.write('d');
            out.write(4);
            if (bCutter) {
                out.write(0x1D);
                out.write('V');
                out.write(1);
            }
        }
        if (bDrawer) {
            out.write(0x1B);
            out.write('p');
            out.write(0);
            out.write(50);
            out.write(250);
        }
        if (bBeeper) {
            out.write(0x1B);
            out.write('B');
            out.write(2);
            out.write(3);
        }
        byte[] data = out.toByteArray();
        return io.Write(data, 0, data.length) == data.length;
    }

    /** Black text on white, wrapped to the paper width. */
    static Bitmap renderText(String text, int width) {
        TextPaint paint = new TextPaint();
        paint.setColor(Color.BLACK);
        paint.setTextSize(22);
        paint.setTypeface(Typeface.MONOSPACE);
        StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, layout.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        layout.draw(canvas);
        return bitmap;
    }

    /** Scales a wider image down to the paper width, keeping its aspect ratio. */
    static Bitmap fitWidth(Bitmap bitmap, int width) {
        if (bitmap.getWidth() <= width) {
            return bitmap;
        }
        int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** GS v 0: one bit per dot, a dot black when its pixel is darker than mid grey. */
    static void raster(ByteArrayOutputStream out, Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int bytesPerRow = (width + 7) / 8;
        out.write(0x1D);
        out.write('v');
        out.write('0');
        out.write(0);
        out.write(bytesPerRow & 0xFF);
        out.write((bytesPerRow >> 8) & 0xFF);
        out.write(height & 0xFF);
        out.write((height >> 8) & 0xFF);
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            for (int b = 0; b < bytesPerRow; b++) {
                int value = 0;
                for (int bit = 0; bit < 8; bit++) {
                    int x = b * 8 + bit;
                    if (x < width) {
                        int p = row[x];
                        int luminance = (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000;
                        boolean opaque = Color.alpha(p) >= 128;
                        if (opaque && luminance < 128) {
                            value |= 0x80 >> bit;
                        }
                    }
                }
                out.write(value);
            }
        }
    }
}
