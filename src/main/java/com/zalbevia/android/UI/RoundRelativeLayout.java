/*
 * Clips a RelativeLayout to a rounded rectangle the size of the view, with the corner radius and
 * the clipBackground flag read from XML attributes. onSizeChanged keeps bounds equal to the view
 * size, and buildClipPath rebuilds the one shared path from bounds and radius on each draw pass.
 * On API 28 and later the canvas is clipped to the path. On older versions the content is drawn
 * into a layer and the rounded path is painted over it with DST_IN, which keeps only the pixels
 * inside the path. Children are clipped in every case, and the view's own drawing in draw() only
 * when clipBackground is true.
 */
package com.zalbevia.android.UI;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.zalbevia.android.R;

public class RoundRelativeLayout extends RelativeLayout {
    public float radius;
    public boolean clipEnabled;
    public Paint clipPaint;
    public Path clipPath;

    public RectF bounds;

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            canvas.save();
            canvas.clipPath(buildClipPath());
            super.dispatchDraw(canvas);
            canvas.restore();
        } else {
            // saveLayer gives an offscreen buffer, so DST_IN only masks this view's pixels and not
            // what is already on the canvas beneath it.
            canvas.saveLayer(bounds, null, Canvas.ALL_SAVE_FLAG);
            super.dispatchDraw(canvas);
            canvas.drawPath(buildClipPath(), clipPaint);
            canvas.restore();
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void draw(Canvas canvas) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (clipEnabled) {
                canvas.save();
                canvas.clipPath(buildClipPath());
                super.draw(canvas);
                canvas.restore();
            } else {
                super.draw(canvas);
            }
        } else {
            if (clipEnabled) {
                canvas.saveLayer(bounds, null, Canvas.ALL_SAVE_FLAG);
                super.draw(canvas);
                canvas.drawPath(buildClipPath(), clipPaint);
                canvas.restore();
            } else {
                super.draw(canvas);
            }
        }
    }

    public RoundRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundRelativeLayout);
        // clipBackground decides whether draw() is clipped too
        radius = typedArray.getDimension(R.styleable.RoundRelativeLayout_roundRadius, 0);
        clipEnabled = typedArray.getBoolean(R.styleable.RoundRelativeLayout_clipBackground, true);
        typedArray.recycle();

        clipPath = new Path();
        clipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bounds = new RectF();
        // DST_IN keeps destination pixels only where the painted path covers them, and the
        // anti-aliased paint softens the corner edges.
        clipPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public final Path buildClipPath() {
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        return clipPath;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.set(0, 0, w, h);
    }

    /**
     * postInvalidate may be called from any thread and schedules a redraw that uses the new
     * radius.
     */
    public void setRadius(float radius) {
        this.radius = radius;
        postInvalidate();
    }
}
