/*
 * Bitmap work for printed receipts and labels: scaling a picture to a width, writing a caption
 * under a picture, drawing text lines into a receipt-wide picture, and stacking two pictures.
 */
package app.imaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.util.List;

import app.receipt2.ReceiptFormat;

public class BitmapScaler {

    /** The width of a printed receipt, in pixels. */
    private static final int RECEIPT_WIDTH = 384;

    /** Scales to the given width, keeping the proportions. */
    public Bitmap scale(Bitmap bitmap, int width) {
        int height = Math.max(1, Math.round(bitmap.getHeight() * (width / (float) bitmap.getWidth())));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** The bitmap on white with the text (in black, centred, of the given size) under it. */
    public Bitmap addCaption(Bitmap bitmap, String text, int textSize) {
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(textSize);
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, bitmap.getWidth())
                .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight() + layout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.translate(0, bitmap.getHeight());
        layout.draw(canvas);
        return result;
    }

    /** The lines, one under the other, each with its alignment, indent, size and weight. */
    public Bitmap renderLines(Context context, List<ReceiptFormat> lines) {
        int height = 0;
        StaticLayout[] layouts = new StaticLayout[lines.size()];
        for (int i = 0; i < lines.size(); i++) {
            ReceiptFormat line = lines.get(i);
            TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.BLACK);
            paint.setTextSize(line.getLineHeight() > 0 ? line.getLineHeight() : 22);
            paint.setTypeface(line.isBold() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            paint.setUnderlineText(line.isUnderlined());
            String text = (line.getPrefix() == null ? "" : line.getPrefix()) + (line.getText() == null ? "" : line.getText());
            int width = RECEIPT_WIDTH - Math.max(0, line.getIndent());
            layouts[i] = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                    .setAlignment(line.getAlignment() == null ? Layout.Alignment.ALIGN_NORMAL : line.getAlignment()).build();
            height += Math.max(layouts[i].getHeight(), (int) paint.getTextSize());
        }
        Bitmap result = Bitmap.createBitmap(RECEIPT_WIDTH, Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        for (int i = 0; i < layouts.length; i++) {
            canvas.save();
            canvas.translate(Math.max(0, lines.get(i).getIndent()), 0);
            layouts[i].draw(canvas);
            canvas.restore();
            canvas.translate(0, Math.max(layouts[i].getHeight(), (int) layouts[i].getPaint().getTextSize()));
        }
        return result;
    }

    /** The first bitmap above the second, on white, as wide as the wider one. */
    public Bitmap combineVertically(Bitmap top, Bitmap bottom) {
        Bitmap result = Bitmap.createBitmap(Math.max(top.getWidth(), bottom.getWidth()),
                top.getHeight() + bottom.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(top, 0, 0, null);
        canvas.drawBitmap(bottom, 0, top.getHeight(), null);
        return result;
    }
}
