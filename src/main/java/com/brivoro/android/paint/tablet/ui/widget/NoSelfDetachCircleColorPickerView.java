/*
 * Inflates a saturation/value square plus hue-ring and saturation/value overlays, and forwards
 * every overlay change to one ColorCallback as a color rebuilt from the overlays' HSV. Listeners
 * are bound after inflation and again on each window attach, and the ring's stroke follows the
 * view size.
 */
package com.brivoro.android.paint.tablet.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.github.alsario.smoothcolorpicker.CircleHueOverlayView;
import com.github.alsario.smoothcolorpicker.CircleHueView;
import com.github.alsario.smoothcolorpicker.SvOverlayView;
import com.github.alsario.smoothcolorpicker.SvView;
import com.github.alsario.smoothcolorpicker.HueListener;
import com.brivoro.android.paint.tablet.R;

import app.color.ColorCallback;

public class NoSelfDetachCircleColorPickerView extends FrameLayout {
	public ColorCallback colorListener;
	public CircleHueOverlayView hueOverlayView;
	public SvOverlayView svOverlayView;
	public SvView svView;

	/**
	 * A hue change first re-tints the square, then reports the color; touch-up reports a final
	 * selection.
	 */
	private HueListener hueListener = new HueListener() {
		@Override
		public void onHueChanged(float hue, boolean isFromUserAction) {
			svView.setHue(hue);
			if (colorListener != null) {
				colorListener.onColorChanged(getColor(), isFromUserAction);
			}
		}

		@Override
		public void onTouchUp() {
			if (colorListener != null) {
				colorListener.onColorSelected(getColor());
			}
		}

		@Override
		public void onTouchDown() {
		}
	};

	/**
	 * Saturation and value live in the overlay itself, so only the callback needs notifying here.
	 */
	private SvOverlayView.SvListener svListener = new SvOverlayView.SvListener() {
		@Override
		public void onSvChanged(boolean isFromUserAction) {
			if (colorListener != null) {
				colorListener.onColorChanged(getColor(), isFromUserAction);
			}
		}

		@Override
		public void onTouchUp() {
			if (colorListener != null) {
				colorListener.onColorSelected(getColor());
			}
		}

		@Override
		public void onTouchDown() {
		}
	};

	public NoSelfDetachCircleColorPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);

		inflate(getContext(), R.layout.color_picker_view, this);

		svView = (SvView) findViewById(R.id.svView);
		hueOverlayView = (CircleHueOverlayView) findViewById(R.id.hueOverlayView);
		svOverlayView = (SvOverlayView) findViewById(R.id.svOverlayView);
		bindListeners();
	}

	private void bindListeners() {
		hueOverlayView.setListener(hueListener);
		svOverlayView.setListener(svListener);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// The stroke is one eighth of the shorter side; a 400×320 view gives 40 pixels.
		float density = Math.min(getWidth(), getHeight()) / 8f;
		CircleHueView hueView = (CircleHueView) findViewById(R.id.circleHueView);
		hueView.setStrokeWidth(density);
		hueOverlayView.setStrokeWidth(density);
	}

	/**
	 * Attaching again resets both overlays' listeners to this view's handlers.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		bindListeners();
	}

	/**
	 * Alpha is dropped, since getColor rebuilds an opaque color from HSV.
	 */
	public void setColor(int color) {
		float[] hsv = new float[3];
		Color.colorToHSV(color, hsv);
		setHsv(hsv);
	}

	/**
	 * Needs at least three entries; the hue goes to both the ring and the square.
	 */
	public void setHsv(float[] hsv) {
		hueOverlayView.setHue(hsv[0]);
		svView.setHue(hsv[0]);
		svOverlayView.setSaturationValue(hsv[1], hsv[2]);
	}

	public int getColor() {
		return Color.HSVToColor(getHsv());
	}

	/**
	 * A new array is returned on each call.
	 */
	public float[] getHsv() {
		return new float[]{
				hueOverlayView.getHue(),
				svOverlayView.getSaturation(),
				svOverlayView.getValue()
		};
	}

	/**
	 * Null is allowed; each callback checks before calling.
	 */
	public void setListener(ColorCallback listener) {
		this.colorListener = listener;
	}
}
