/*
 * Draws its bitmap through a matrix made of two parts. baseMatrix turns the bitmap about its
 * centre and fits the turned bounds, centred, in the view. zoomMatrix holds the pinch zoom in view
 * coordinates. applyMatrix multiplies them, base first and then zoom, whenever either changes. The
 * base is rebuilt on a new bitmap or size, while the zoom survives unless reset is asked for.
 */
package com.garlelio.exam;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView whose bitmap is fitted to the view and can be zoomed with a pinch (between 1x and 4x
 * of the fitted size).
 */
public class ImageViewTouch extends ImageView {
	/**
	 * Upper bound of zoom, relative to the fitted size.
	 */
	private static final float MAX_ZOOM = 4f;
	private final Matrix baseMatrix = new Matrix();
	private final Matrix zoomMatrix = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	private Bitmap bitmap;
	private int rotation;
	/**
	 * Product of all pinch steps applied so far, kept between 1 and MAX_ZOOM.
	 */
	private float zoom = 1f;

	public ImageViewTouch(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// Clamps the target zoom, then turns it into the step still to apply. At zoom 3.5,
				// a factor of 1.5 would reach 5.25; that is clamped to 4, so scale is 4/3.5, about
				// 1.14.
				float scale = Math.max(1f, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor())) / zoom;
				zoom *= scale;
				// Scaling about the gesture focus keeps the point under the fingers fixed.
				zoomMatrix.postScale(scale, scale, detector.getFocusX(), detector.getFocusY());
				applyMatrix();
				return true;
			}
		});
	}

	/**
	 * Shows bitmap turned by rotation degrees; reset drops any zoom so it starts fitted.
	 */
	public void setImageBitmapReset(Bitmap bitmap, int rotation, boolean reset) {
		this.bitmap = bitmap;
		this.rotation = rotation;
		if (reset) {
			zoom = 1f;
			zoomMatrix.reset();
		}
		setImageBitmap(bitmap);
		fitBitmap();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitBitmap();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		// Always consumes the event so the detector sees every pointer of the gesture.
		return true;
	}

	private void fitBitmap() {
		baseMatrix.reset();
		// Before the first layout the width is 0, so the base stays identity until onSizeChanged
		// calls this again.
		if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
			RectF src = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
			Matrix rotate = new Matrix();
			rotate.setRotate(rotation, src.centerX(), src.centerY());
			// mapRect gives the axis-aligned bounds after turning, and those are what must fit.
			// For example, a 200x100 bitmap turned 90 degrees gives a 100x200 box.
			rotate.mapRect(src);
			baseMatrix.setRotate(rotation, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
			Matrix fit = new Matrix();
			// CENTER keeps the aspect ratio and centres the box. That 100x200 box in a 400x400
			// view scales by 2 and spans x 100 to 300.
			fit.setRectToRect(src, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
			baseMatrix.postConcat(fit);
		}
		applyMatrix();
	}

	private void applyMatrix() {
		Matrix matrix = new Matrix(baseMatrix);
		matrix.postConcat(zoomMatrix);
		setImageMatrix(matrix);
	}
}
