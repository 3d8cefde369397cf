package utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The turn timer ring around a player's avatar. The value is the part of the turn left, from 1
 * (full circle) down to 0; the arc starts at the top and runs clockwise.
 */
public class CircularProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float value;
    private boolean pieStyle;

    public CircularProgress(Context context) {
        super(context);
        init();
    }

    public CircularProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.STROKE);
    }

    // Values outside 0..1 are clamped.
    public void setValue(float value) {
        this.value = Math.max(0f, Math.min(1f, value));
        invalidate();
    }

    public void setForegroundColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    // A pie fills the swept sector; otherwise only a ring is stroked.
    public void setPieStyle(boolean pieStyle) {
        this.pieStyle = pieStyle;
        paint.setStyle(pieStyle ? Paint.Style.FILL : Paint.Style.STROKE);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = pieStyle ? 0f : Math.min(getWidth(), getHeight()) / 12f;
        paint.setStrokeWidth(stroke);
        bounds.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        canvas.drawArc(bounds, -90f, 360f * value, pieStyle, paint);
    }
}
