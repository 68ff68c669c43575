/*
 * Image button that shows a popup of help text for one tool. The constructor inflates the popup
 * layout, keeps its text view, and wraps it in a focusable, wrap-content PopupWindow. The click
 * listener registered there shows the popup in one of two ways: in portrait it drops down below
 * the button. Otherwise it first appears at the window origin and is moved to the button's left
 * once its size is known. setHelpTool swaps the text by looking up a string resource in a static
 * table keyed by tool.
 */
package com.brivoro.android.paint.tablet.ui.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import androidx.appcompat.widget.AppCompatImageButton;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.enums.ToolType;

import java.util.HashMap;
import java.util.Map;

/**
 * ヘルプボタン
 */
public class HelpButton extends AppCompatImageButton {

	/**
	 * The constructor assigns these three before it returns, so the click listener and setHelpTool
	 * can use them without null checks.
	 */
	private TextView popupHelpText;
	private PopupWindow popupWindow;
	private View popupView;

	/**
	 * Several tools share one message here. A tool passed to setHelpTool must be a key, or get
	 * returns null and unboxing it throws NullPointerException.
	 */
	private static final Map<ToolType, Integer> helpMessages = new HashMap<ToolType, Integer>() {
		{
			put(ToolType.PEN_TOOL, R.string.message_help_pen);
			put(ToolType.ERASER_TOOL, R.string.message_help_eraser);
            put(ToolType.MOVE_TOOL, R.string.message_help_move);
			put(ToolType.BUCKET_TOOL, R.string.message_help_bucket);
			put(ToolType.SELECT_WAND_TOOL, R.string.message_help_wand);
			put(ToolType.SELECT_PEN_TOOL, R.string.message_help_select_pen);
			put(ToolType.SELECT_ERASER_TOOL, R.string.message_help_select_eraser);
			put(ToolType.DIV_TOOL, R.string.message_help_div);
			put(ToolType.CONTROL_TOOL, R.string.message_help_control);
			put(ToolType.TEXT_TOOL, R.string.message_help_text);
			put(ToolType.SNAP_SETTING_TOOL, R.string.message_help_snap_setting);
			put(ToolType.FILL_RECT_TOOL, R.string.message_help_fill_rect);
			put(ToolType.FILL_ELLIPSE_TOOL, R.string.message_help_fill_ellipse);
			put(ToolType.FILL_POLYGON_TOOL, R.string.message_help_fill_polygon);
			put(ToolType.GRAD_TOOL, R.string.message_help_gradation_rect);
			put(ToolType.GRAD_CIRCLE_TOOL, R.string.message_help_gradation_ellipse);
			put(ToolType.SELECT_RECT_TOOL, R.string.message_help_select_rect);
			put(ToolType.SELECT_ELLIPSE_TOOL, R.string.message_help_select_ellipse);
			put(ToolType.SELECT_POLYGON_TOOL, R.string.message_help_select_polygon);
			put(ToolType.SELECT_ROPE_TOOL, R.string.message_help_select_rope);
			put(ToolType.DRAW_LINE_TOOL, R.string.message_help_draw_line);
			put(ToolType.DRAW_POLYLINE_TOOL, R.string.message_help_draw_polyline);
			put(ToolType.DRAW_POLYGON_TOOL, R.string.message_help_draw_polygon);
			put(ToolType.DRAW_RECT_TOOL, R.string.message_help_draw_rect);
			put(ToolType.DRAW_ELLIPSE_TOOL, R.string.message_help_draw_ellipse);
			put(ToolType.DRAW_CURVE_TOOL, R.string.message_help_draw_curve);
			put(ToolType.SPOIT_TOOL, R.string.message_help_spoit);
			put(ToolType.TRANSFORM_TOOL, R.string.message_help_transform);
			put(ToolType.MATERIAL_TOOL, R.string.message_help_material);
			put(ToolType.FILTER_TOOL, R.string.message_help_layer_filter);
			put(ToolType.FILTER_NO_ZOOM_TOOL, R.string.message_help_layer_filter);
			put(ToolType.SCRIPT_BRUSH_MARK_TOOL, R.string.message_help_script_brush_mark);
			put(ToolType.LINEART_TOOL, R.string.message_help_layer_filter);
			put(ToolType.ADD_COMMENT_TOOL, R.string.message_help_add_comment);
		}
	};

	/**
	 * The listener is registered before the popup exists. This works because no click can arrive
	 * until construction has finished.
	 */
	public HelpButton(final Context context, AttributeSet attrs) {
		super(context, attrs);
		
		setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                final int[] location = new int[2];
                // Portrait: drop down below the button; otherwise place the popup to the left of the tap position
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    popupWindow.showAsDropDown(HelpButton.this);
                } else {
                    // The popup's width is unknown before it is laid out, so it is first placed at
                    // the window origin and moved later by the layout listener.
                    popupWindow.showAtLocation(HelpButton.this, Gravity.NO_GRAVITY, 0, 0);
                    // These are window coordinates of the clicked view's top-left corner. The
                    // array is captured by the listener below.
                    v.getLocationInWindow(location);

                    popupView.getViewTreeObserver().addOnGlobalLayoutListener(
                            new ViewTreeObserver.OnGlobalLayoutListener() {

                        @Override
                        public void onGlobalLayout() {
                            // A width of 0 means the popup has not been measured yet. The listener
                            // stays registered and tries again on the next layout pass.
                            if (popupView.getWidth() != 0) {
                                // Say the button is at x=800 and the popup is 300 wide: x becomes
                                // 500, so the popup's right edge meets the button's left edge,
                                // with tops aligned.
                                int x = location[0] - popupView.getWidth();
                                int y = location[1];
                                popupWindow.update(x, y, popupView.getWidth(), popupView.getHeight());
                                // Removing the listener stops later layouts from moving the popup
                                // again. The older method name is used below API 16, where
                                // removeOnGlobalLayoutListener does not exist.
                                if (Build.VERSION.SDK_INT < 16) {
                                    popupView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                } else {
                                    popupView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }
                            }
                        }
                    });
                }
            }
        });

        // The view is inflated with no parent, so the popup's size comes from the WRAP_CONTENT
        // values passed below.
        popupView = View.inflate(getContext(), R.layout.layout_popup_help, null);
        popupHelpText = (TextView) popupView.findViewById(R.id.text_help);

        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // An empty ColorDrawable gives the popup window a transparent background.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
	}
	
	public final void setHelpTool(ToolType tool) {
		// Example: PEN_TOOL gives message_help_pen, which replaces any earlier text, even while
		// the popup is showing.
		Integer messageId = helpMessages.get(tool);
		String message = getResources().getString(messageId);
    	popupHelpText.setText(message);
	}
}
