/*
 * Draws a circular hue ring around a saturation/value square on a transparent SurfaceView and
 * turns touches into an ARGB color. onTouchEvent decides on ACTION_DOWN whether the ring or the
 * square is being dragged, derives the color, moves the matching marker through drawPicker, and
 * reports the color to the ColorChangedListener. setColor works the other way and places both
 * markers from a color. Sizes live in static fields that onSizeChanged recomputes from the view
 * width, after which initPaints rebuilds the shaders so the square's gradients match the new
 * bounds.
 */
package com.brivoro.android.paint.tablet.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class ColorPickerView extends SurfaceView implements
		SurfaceHolder.Callback {

    /**
     * Red is repeated at the end so the ring closes, and onTouchEvent interpolates between
     * neighbouring stops to turn an angle into a color.
     */
    private final int[] hueColors = { // 色相リング
            0xFFFF0000, // red (≡ hsv: 0, 1, 1)
            0xFFFF00FF, // magenta
            0xFF0000FF, // blue
            0xFF00FFFF, // cyan
            0xFF00FF00, // green
            0xFFFFFF00, // yellow
            0xFFFF0000, // red
    };
    
    private int[] svGradientColors = { // 飽和 - 明度グラデーション
            0xFF000000,
            0xFF888888,
            0xFFFFFFFF
    };
    private Shader sweepShader; // 色相リング用
    private Shader gradientShader; // 飽和 - 明度グラデーション用

    private int color = 0;
    private float hue = 0;

    private float svMarkerX;
    private float svMarkerY;
    private float hueMarkerX;
    private float hueMarkerY;
    
    private boolean draggingHue = false;
    private boolean draggingSv = false;

    /**
     * Static, so these sizes are shared by every instance; onSizeChanged overwrites them, e.g.
     * width 400 gives halfSize 200, ringWidth 48 and a square from -100 to 100.
     */
    private static int halfSize = 200; // half width of view
    private static int halfHeight = 200; // half height of view
    
    private static int ringWidth = 48; // hue ring width
    
    private static float gradientMin = -halfSize / 2;
    private static float gradientMax = halfSize / 2;
    
    private int markerRadius;

    private Paint squarePaint;
    private Paint ringPaint;
    private Paint markerPaint;

	private ColorChangedListener colorChangedListener;

	public ColorPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initPaints();
	}

    /**
     * Linear blend of one channel: a=255, b=0, pos=0.5 gives 255 + round(-127.5) = 128.
     */
    private static int interpolate(int a, int b, float pos) {
        return a + Math.round(pos * (b - a));
    }

    private void initPaints() {
        setFocusable(true);
        setZOrderOnTop(true);
        getHolder().addCallback(this);
        getHolder().setFormat(PixelFormat.TRANSPARENT); // makes the surface transparent
        hue = hueOf(color);
		sweepShader = new SweepGradient(0, 0, hueColors, null);
        gradientShader = new LinearGradient(gradientMin, 0, gradientMax, 0,
                svGradientColors, null, Shader.TileMode.CLAMP);

        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setShader(sweepShader);
        ringPaint.setStrokeWidth(ringWidth);
        
        squarePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        squarePaint.setStyle(Paint.Style.FILL);
        squarePaint.setShader(gradientShader);
        squarePaint.setStrokeWidth(2);

        markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        markerPaint.setColor(0xFFFFFFFF);
        markerRadius = (int) (8 * getResources().getDisplayMetrics().density);
    }

    /**
     * x, y and distance are the touch offset from the centre; they move a marker only while a drag
     * flag is set, so calls with zeros just repaint.
     */
    private void drawPicker(float x, float y, float distance) {
		Canvas canvas = getHolder().lockCanvas();
		if (canvas != null) {
			final float oval_width = halfSize - (ringPaint.getStrokeWidth() * .5f);

			canvas.translate(halfSize, halfSize);
			canvas.drawColor(0xFF424242);

			// 色相リングを描画
			canvas.drawOval(new RectF(-oval_width, -oval_width, oval_width, oval_width), ringPaint);

			// 色相で採用している色を適用
			drawHueRing(canvas);

			if (draggingSv) {
				if (x >= gradientMin && x < gradientMax
						&& y >= gradientMin && y < gradientMax) {
					svMarkerX = x;
					svMarkerY = y;
				} else {
					// Outside the square, each coordinate past an edge is pinned to gradientMax
					// with the touch's sign, e.g. (150, 40) becomes (100, 40) for a 400-pixel
					// view.
					if (gradientMax <= Math.abs(x) && gradientMax <=Math.abs(y)){
						svMarkerX = gradientMax * (x / Math.abs(x));
						svMarkerY = gradientMax * (y / Math.abs(y));
					}
					if (gradientMax <= Math.abs(x) && Math.abs(y)< gradientMax){
						svMarkerX = gradientMax * (x / Math.abs(x));
						svMarkerY = y;
					}
					if (Math.abs(x)< gradientMax&& gradientMax <=Math.abs(y)){
						svMarkerX = x;
						svMarkerY = gradientMax *(y / Math.abs(y));
					}
				}
			}
			if(draggingHue) {
				// project the touch point onto the middle of the ring
				float scale = (halfSize * 2 - ringWidth) / (2f * distance);
				// Scaling brings the point to radius halfSize - ringWidth/2, the ring's centre
				// line; with halfSize 200 and ringWidth 48, a touch at distance 190 is scaled by
				// 176/190.
				hueMarkerX = x * scale;
				hueMarkerY = scale * y;
			}
			canvas.drawCircle(svMarkerX, svMarkerY, markerRadius, markerPaint);
			canvas.drawCircle(hueMarkerX, hueMarkerY, markerRadius, markerPaint);

			getHolder().unlockCanvasAndPost(canvas);
		}
    }
    
    /**
     * Fills the square with about 250 horizontal lines; each line's gradient runs from saturation
     * 0 to 0.9 in ten stops at value step, and its y, gradientMax - halfSize*step, puts value 0 at
     * the bottom and 1 at the top.
     */
    private void drawHueRing(Canvas canvas) {
        for (float step = 0f; step < 1f; step += .004f) {

            svGradientColors = new int[10];

            float shading = 0f;
            for (int i = 0; i < 10; i++) {
                svGradientColors[i] = hsvToColor(hue, shading, step);
            	shading += .1;
            }
    		gradientShader = new LinearGradient(gradientMin, 0, gradientMax, 0,
    	            svGradientColors, null, Shader.TileMode.CLAMP);
            squarePaint.setShader(gradientShader);
            
            canvas.drawLine(gradientMin, -gradientMin - halfSize * step, gradientMax, -gradientMin - halfSize * step, squarePaint);
        }
    }
    
    private static float hueOf(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return hsv[0];
    }
    
	/**
	 * @param h hue(0hsv-360hsv)
	 * @param s saturation(0%-100%)
	 * @param v value(0-100%)
	 * @return color
	 */
    private static int hsvToColor(float h, float s, float v) {
        float[] hsv = new float[3];
    	// Clamps into the ranges Color.HSVToColor accepts, capping hue at 359, so touches beyond
    	// the square give edge values.
    	hsv[0] = h>=360?359 : h<0?0 : h;
    	hsv[1] = s>1?1 : s<0?0 : s;
    	hsv[2] = v>1?1 : v<0?0 : v;
        
        return Color.HSVToColor(hsv);
    }
    
	/**
	 * update color from the hue and the saturation/value marker position
	 */
	private void updateColorFromHsv() {
		// Maps the square's left edge to saturation 0 and its top edge to value 1; for halfSize
		// 200 a marker at (0, 0) gives x = y = 100, so s = v = 0.5.
		float x = svMarkerX - gradientMin;
		float y = - svMarkerY - gradientMin;
			
    	color = hsvToColor(hue, x / halfSize, y / halfSize);
   }

    public final void setColor(int color) {
        // parse the color
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);

        // calculate positions
        int hueRadiusOut = halfSize;
        int hueRadiusIn = hueRadiusOut - ringWidth;
        int hueRadiusCenter = (hueRadiusOut + hueRadiusIn) / 2;

        // Inverse of updateColorFromHsv: saturation 1 puts the marker on the right edge and value
        // 1 on the top edge, since screen y grows downward.
        svMarkerX = (int) ((hsv[1] - .5) * 2f * gradientMax);
        svMarkerY = (int) (-(hsv[2] - .5) * 2f * gradientMax);
        // Places the marker at the hue angle in degrees, with y negated for screen coordinates, on
        // the ring's centre line (radius 176 for halfSize 200 and ringWidth 48).
        hueMarkerX = (float) (Math.cos(Math.toRadians(hsv[0])) * hueRadiusCenter);
        hueMarkerY = - (float) (Math.sin(Math.toRadians(hsv[0])) * hueRadiusCenter);
        this.color = color;
        hue = hueOf(this.color);
        updateColorFromHsv();
        
        drawPicker(0,0,0);
    }
    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        halfSize = width / 2;
        
        halfHeight = height / 2;
        ringWidth = (int)(halfSize * 0.24);
        gradientMin = -halfSize / 2;
        gradientMax = halfSize / 2;
        // Default marker positions: hue at angle 0 on the ring's centre line and saturation/value
        // on the top edge; setColor below replaces them from the current color.
        hueMarkerX = (halfSize * 2 - ringWidth) / 2;

        svMarkerY = gradientMin;
        initPaints();
        drawPicker(0,0,0);
        setColor(color);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Offsets from the centre; y uses halfSize, the same centre as the drawing.
        float x = event.getX() - halfSize;
        float y = event.getY() - halfSize;
        float distance = (float) Math.sqrt(x * x + y * y);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            	// A drag starts only here: a touch in the ring band (distance over 152 up to 200
            	// for halfSize 200) drags the hue, a touch inside the square drags
            	// saturation/value, and a touch anywhere else starts neither.
            	if (distance <= halfSize) {
            		if (distance > halfSize - ringWidth) {
            			draggingHue = true;
            		} else {
                		if (x >= gradientMin && x < gradientMax
                				&& y >= gradientMin && y < gradientMax) {
                			draggingSv = true;
                		}
            		}
            	}
            	break;
            // Breaks to the shared update below, as ACTION_DOWN does, so the color follows the
            // first touch as well as each move.
            case MotionEvent.ACTION_MOVE:
                break;
            // On release the listener gets the color last computed, the markers are drawn at the
            // release point, and the drag ends.
            case MotionEvent.ACTION_UP:
            	if(colorChangedListener != null) {
            		colorChangedListener.onColorChanged(color);
                }
            	drawPicker(x, y, distance);
            	draggingSv = false;
            	draggingHue = false;
            	return true;
            case MotionEvent.ACTION_CANCEL:
            	draggingSv = false;
            	draggingHue = false;
            	return true;
            default:
                return true;
        }
        
        if (draggingHue) {	// 色相
        	// atan2 returns -π to π; dividing by 2π and adding 1 to negatives maps the angle to
        	// 0..1, running clockwise on screen because y points down.
        	float unit = (float) Math.atan2(y, x) / (float) (Math.PI * 2);
        	if (unit < 0) {
        		unit += 1;
        	}
        	int color;
        	if (unit <= 0){
        		color = hueColors[0];
        	} else if (unit >= 1){
        		color = hueColors[hueColors.length - 1];
        	} else {
        		// Picks two neighbouring stops and the fraction between them: unit 0.25 gives p =
        		// 1.5, so i = 1, and the color is halfway from magenta to blue, (128, 0, 255).
        		float p = unit * (hueColors.length - 1);
        		int i = (int)p;
        		p -= i;
        		
        		int c0 = hueColors[i];
        		int c1 = hueColors[i+1];
        		int a = interpolate(Color.alpha(c0), Color.alpha(c1), p);
        		int r = interpolate(Color.red(c0), Color.red(c1), p);
        		int g = interpolate(Color.green(c0), Color.green(c1), p);
        		int b = interpolate(Color.blue(c0), Color.blue(c1), p);
        		
        		color = Color.argb(a, r, g, b);
        	}
        	this.color = color;
            hue = hueOf(this.color);
            // The new hue is combined with the current square marker, so saturation and value keep
            // their values.
            updateColorFromHsv();
        	drawPicker(x,y, distance);
        } else if (draggingSv) { // 採り上げた色
        	float xx = x - gradientMin;
        	float yy = -y - gradientMin;
        	
            this.color = hsvToColor(hue, xx / halfSize, yy / halfSize);
        	drawPicker(x,y, distance);
        }

    	// Reached after DOWN and MOVE, so the listener is told on every move even when no drag is
    	// active.
    	if(colorChangedListener != null) {
        	colorChangedListener.onColorChanged(color);
        }
        
        return true;
    }
    
	public void setOnColorChangedListener(ColorChangedListener listener) {
		colorChangedListener = listener;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
    	drawPicker(0,0,0);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
