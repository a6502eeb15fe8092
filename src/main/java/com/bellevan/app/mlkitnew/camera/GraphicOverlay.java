package com.bellevan.app.mlkitnew.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/** Drawn over the camera preview: a frame around the barcode or object found, if any. */
public class GraphicOverlay extends View {
    private final Paint paint = new Paint();
    private Rect box;

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.YELLOW);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
    }

    /** Frames the box, given in the overlay's own coordinates. */
    public void setBox(Rect box) {
        this.box = box;
        postInvalidate();
    }

    public void clear() {
        box = null;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (box != null) {
            canvas.drawRect(box, paint);
        }
    }
}
