/*
 * Shows the view's drawable cropped to a circle, optionally with a solid ring and a drop shadow
 * behind it. The constructor reads four styled attributes into the border width, the border paint
 * colour and the shadow. onDraw turns the current drawable into a bitmap on every pass, scales it
 * to the smaller side of the canvas, and paints it through a shader inside an inset circle drawn
 * over the larger border circle. onMeasure takes the parent's size whenever one is given and
 * otherwise falls back to the last drawn diameter.
 */
package utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import offline.games.tonk.R;

/**
 CircularImageView for TONK
 */
@SuppressLint("AppCompatCustomView")
public class CircularImageView extends ImageView {

    private int borderWidth;
    /**
     * Smaller of canvas width and height at the last onDraw. It is 0 until the first draw, and
     * onMeasure uses it for unspecified sizes.
     */
    private int diameter;
    private Bitmap bitmap;
    private Paint imagePaint = new Paint();
    private Paint borderPaint;

    public CircularImageView(Context context) {
        this(context, null);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.circularImageViewStyle);
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        imagePaint.setAntiAlias(true);
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircularImageView, defStyle, 0);
        // Index 0 turns the border on by default. When it is off, borderWidth stays 0 and
        // borderPaint keeps Paint's default colour.
        boolean hasBorder = a.getBoolean(0, true);
        if (hasBorder) {
            // Converts 4 dp to pixels with rounding; at density 2.625 this is (int)(10.5 + 0.5) =
            // 11.
            int defaultBorderSize = (int) (4 * getContext().getResources().getDisplayMetrics().density + 0.5f);
            setBorderWidth(a.getDimensionPixelOffset(2, defaultBorderSize));
            setBorderColor(a.getColor(1, Color.WHITE));
        }
        boolean hasShadow = a.getBoolean(3, false);
        if (hasShadow) {
            // Shadow layers on shapes need software rendering on hardware-accelerated views, so
            // the whole view is switched to a software layer.
            setLayerType(LAYER_TYPE_SOFTWARE, borderPaint);
            borderPaint.setShadowLayer(4f, 0f, 2f, Color.BLACK);
        }
        a.recycle();
    }

    // METHODS

    private static Bitmap toBitmap(Drawable drawable) {
        Bitmap bitmap = null;
        if (drawable == null) return null;
        // A BitmapDrawable's own bitmap is returned directly. If drawing fails, the partly drawn
        // bitmap is returned, or null if none was created.
        try {
            if (drawable instanceof BitmapDrawable) return ((BitmapDrawable) drawable).getBitmap();
            // A drawable without an intrinsic size, such as a plain colour, is drawn into one pixel.
            bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            bitmap = toBitmap(getDrawable());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bitmap == null) return;
        try {
            diameter = canvas.getWidth();
            if (canvas.getHeight() < diameter) diameter = canvas.getHeight();
            Bitmap b = Bitmap.createScaledBitmap(bitmap, diameter, diameter, false);
            BitmapShader shader = new BitmapShader(b, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            imagePaint.setShader(shader);
            // For diameter 100 and border 10, circleCenter is (100 - 20) / 2 = 40, so both circles
            // are centred at 50. The border circle has radius 40 + 10 - 4 = 46 and the image
            // circle 36, leaving a 10 px ring, and the 4 px inset keeps the ring inside the canvas
            // edge. On a non-square canvas the circle sits at the top left.
            int circleCenter = (diameter - (borderWidth * 2)) / 2;
            canvas.drawCircle(circleCenter + borderWidth, circleCenter + borderWidth, ((diameter - (borderWidth * 2)) / 2) + borderWidth - 4.0f, borderPaint);
            canvas.drawCircle(circleCenter + borderWidth, circleCenter + borderWidth, ((diameter - (borderWidth * 2)) / 2) - 4.0f, imagePaint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        // The measured height is 2 px more than the size the spec gives.
        setMeasuredDimension(width, height + 2);
    }

    private int measureWidth(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // EXACTLY and AT_MOST both take the offered size, so the view fills any maximum it is
        // given; only UNSPECIFIED uses diameter.
        if (specMode == MeasureSpec.EXACTLY || specMode == MeasureSpec.AT_MOST) result = specSize;
        else result = diameter;
        return result;
    }

    private int measureHeight(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY || specMode == MeasureSpec.AT_MOST) result = specSize;
        else result = diameter;
        return result;
    }

    public void setBorderColor(int borderColor) {
        if (borderPaint != null) borderPaint.setColor(borderColor);
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        // A width change affects both layout and drawing, so a new layout pass and a redraw are
        // both requested.
        this.requestLayout();
        this.invalidate();
    }
}
