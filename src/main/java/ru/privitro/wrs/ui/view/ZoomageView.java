/*
 * Zoom is kept as two matrices. baseMatrix is a snapshot of the image matrix that the original
 * scale type had produced when zooming started. zoomMatrix collects pinch scaling and drag
 * panning. Their product, moved to stay over the view, is set as the image matrix under
 * ScaleType.MATRIX. currentScale tracks the zoom relative to the fitted image and stays between 1
 * and MAX_SCALE. reset hands the image back to the original scale type. Every touch event goes to
 * both detectors.
 */
package ru.privitro.wrs.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import ru.privitro.wrs.ui.view.listeners.OnTapListener;

/**
 * ImageView with pinch zoom: pinch scales the image, a drag pans it while it is scaled, a double
 * tap restores it and a single tap is reported to the tap listener.
 */
public class ZoomageView extends AppCompatImageView {

    /**
     * The upper limit of currentScale, relative to the fitted image.
     */
    private static final float MAX_SCALE = 8f;

    @Nullable
    private OnTapListener onTapListener;
    /**
     * The scale type from XML or the default, read after the super constructor has applied
     * attributes, and restored by reset.
     */
    private ScaleType startScaleType;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF bounds = new RectF();
    /**
     * 1 means not zoomed. onScale clamps it to 1 through MAX_SCALE.
     */
    private float currentScale = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector tapDetector;

    public ZoomageView(Context context) {
        super(context);
        init(context);
    }

    public ZoomageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZoomageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        startScaleType = getScaleType();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (getDrawable() == null) return false;
                // The first step out of the unzoomed state snapshots the fitted matrix and
                // switches to MATRIX, so zoom starts from what was on screen.
                if (!isScaled()) startZoom();
                // Clamps the target scale and applies only the ratio actually reached. For
                // example, at 6 with a factor of 1.5 the target of 9 becomes 8, so the matrix is
                // scaled by 8/6. At 1 with a factor of 0.8 the scale stays 1 and the factor
                // becomes 1.
                float newScale = Math.max(1f, Math.min(MAX_SCALE, currentScale * detector.getScaleFactor()));
                float factor = newScale / currentScale;
                currentScale = newScale;
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyZoom();
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                // onScale never goes below 1, so this fires when a pinch ends back at exactly the
                // fitted size.
                if (currentScale <= 1f) reset();
            }
        });
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onTapListener != null) onTapListener.onTap();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Resets whether or not the image is zoomed.
                reset();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Unzoomed drags are not consumed here. The distances are the previous point minus
                // the current one, so they are negated to move the image with the finger.
                if (!isScaled()) return false;
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                applyZoom();
                return true;
            }
        });
    }

    public void setOnTapListener(@Nullable OnTapListener listener) {
        this.onTapListener = listener;
    }

    /**
     * True while the image is zoomed in beyond its fitted size.
     */
    public boolean isScaled() {
        return currentScale > 1f;
    }

    private void startZoom() {
        // At this point the image matrix is the one computed for the start scale type, that is,
        // the fitted image.
        baseMatrix.set(getImageMatrix());
        zoomMatrix.reset();
        setScaleType(ScaleType.MATRIX);
    }

    private void applyZoom() {
        // Rebuilt from the base on every step, so the result depends only on the two matrices.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // Keeps the scaled image over the view: no empty gap at an edge while it is larger
            // than the view, centred while it is smaller.
            bounds.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(bounds);
            float dx = correction(bounds.left, bounds.right, getWidth());
            float dy = correction(bounds.top, bounds.bottom, getHeight());
            // The correction also goes into zoomMatrix, so the next pan or scale continues from
            // the corrected position instead of the unbounded one.
            zoomMatrix.postTranslate(dx, dy);
            drawMatrix.postTranslate(dx, dy);
        }
        setImageMatrix(drawMatrix);
    }

    /**
     * Shift along one axis. For view size 100: a span of 10..70 (length 60) gives (100-60)/2-10 =
     * 10, which centres it at 20..80. A span of 10..210 gives -10, aligning the left edge. A span
     * of -150..50 gives 50, aligning the right edge. A span of -30..170 gives 0.
     */
    private static float correction(float start, float end, int size) {
        float length = end - start;
        if (length <= size) return (size - length) / 2f - start;
        if (start > 0) return -start;
        if (end < size) return size - end;
        return 0f;
    }

    private void reset() {
        currentScale = 1f;
        zoomMatrix.reset();
        // baseMatrix is left alone because the next startZoom overwrites it.
        setScaleType(startScaleType);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        tapDetector.onTouchEvent(event);
        // Every event is consumed, so the view keeps getting the rest of each gesture even when
        // neither detector acted on it.
        return true;
    }
}
