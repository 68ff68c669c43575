/*
 * A strip of shortcut buttons laid over the toolbar; updateForTool decides which buttons show and
 * what the main button says, from the current tool, the brush type and state queried through
 * PaintActivity's static methods. Each button is bound by ButterKnife and given its own
 * ShortcutClickListener with an index 0 to 7. The popup's add button comes back to onClick here,
 * which saves the popup's settings and then hands the id to the listener. shortcutMode records
 * what the main button currently stands for, and setListener must be called before that popup
 * button is pressed.
 */
package com.brivoro.android.paint.tablet.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.Brush;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.util.PreferenceUtil;

import com.brivoro.android.paint.tablet.enums.ToolType;

/**
 * ツールバー上の『かんたん』ボタンのためのOverlay表示View
 * 
 */
public class AwesomeShortcut extends LinearLayout implements View.OnClickListener{

    /**
     * Both labels are read once in setupView so updateForTool can swap the main button's text on
     * each call without reading resources again.
     */
    public String selectClearLabel;
    public String layerClearLabel;
    @BindView(R.id.button_awesome_shortcut)
    Button mButtonAwesomeShortcut;
    @BindView(R.id.button_set_mark_point)
    Button mButtonSetMarkPoint;
    @BindView(R.id.button_clear_mark_point)
    Button mButtonClearMarkPoint;
    @BindView(R.id.button_set_edge_keep)
    Button mButtonSetEdgeKeep;
    @BindView(R.id.button_clear_edge_keep)
    Button mButtonClearEdgeKeep;
    @BindView(R.id.button_awesome_add_koma)
    Button mButtonAwesomeAddKoma;
    @BindView(R.id.button_awesome_undo_line)
    Button mButtonAwesomeUndoLine;
    @BindView(R.id.button_awesome_fix_line)
    Button mButtonAwesomeFixLine;
    /**
     * onClick hands the popup's add button to it, so with none set that button fails.
     */
    public ShortcutListener listener;
    /**
     * Inflated once in setupView and kept, so the seek bar, radio group and checkbox that onClick
     * reads keep their values between showings.
     */
    public View popupView;
    public PopupWindow popupWindow;
	/**
     * shortcut mode
     * 0: not work
     * 1: layer clear
     * 2: select inside clear
     */
    public int shortcutMode = 0;

    /**
     * コンストラクタ
     * 
     * @param context Context
     * @param attrs AttributeSet
     */
    public AwesomeShortcut(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_awesom_shortcut, this);
        // Binding must follow inflate, because the button ids are looked up among the children it
        // just added; before this line every button field is null.
        ButterKnife.bind(this);
        setupView(context);
        // The second argument tells the shared ShortcutClickListener class which button was
        // pressed, in order from the main button (0) to fix line (7).
        mButtonAwesomeShortcut.setOnClickListener(new ShortcutClickListener(this, 0));
        mButtonAwesomeAddKoma.setOnClickListener(new ShortcutClickListener(this, 1));
        mButtonSetMarkPoint.setOnClickListener(new ShortcutClickListener(this, 2));
        mButtonClearMarkPoint.setOnClickListener(new ShortcutClickListener(this, 3));
        mButtonSetEdgeKeep.setOnClickListener(new ShortcutClickListener(this, 4));
        mButtonClearEdgeKeep.setOnClickListener(new ShortcutClickListener(this, 5));
        mButtonAwesomeUndoLine.setOnClickListener(new ShortcutClickListener(this, 6));
        mButtonAwesomeFixLine.setOnClickListener(new ShortcutClickListener(this, 7));
    }
    
    private void setupView(Context context) {
        selectClearLabel = context.getText(R.string.select_clear).toString();
        layerClearLabel = context.getText(R.string.layer_clear).toString();
        popupView = View.inflate(getContext(), R.layout.layout_popup_add_koma, null);
        popupView.findViewById(R.id.button_add_koma).setOnClickListener(this);
        popupWindow = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        // Creating the window as focusable and giving it a background drawable lets a touch
        // outside dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * 『かんたん』のshortcutをツールに応じて更新
     *
     * @param toolType ToolType
     * @param brush Brush
     */
    public final void updateForTool(final ToolType toolType, final Brush brush) {
    	// スクリプトマークツール
    	if (ToolType.SCRIPT_BRUSH_MARK_TOOL == toolType) {
    		// While the script-mark tool itself is active, neither mark button is shown.
    		mButtonSetMarkPoint.setVisibility(View.GONE);
    		mButtonClearMarkPoint.setVisibility(View.GONE);
    	} else if (((ToolType.PEN_TOOL == toolType) || (ToolType.SELECT_PEN_TOOL == toolType) || (ToolType.DRAW_LINE_TOOL == toolType)
    			|| (ToolType.DRAW_POLYLINE_TOOL == toolType) || (ToolType.DRAW_CURVE_TOOL == toolType) || (ToolType.DRAW_RECT_TOOL == toolType) 
    			|| (ToolType.DRAW_ELLIPSE_TOOL == toolType) || (ToolType.DRAW_POLYGON_TOOL == toolType)) && (9 == brush.mType) && PaintActivity.nUseScriptMark()) {
    		// A point of (-1, -1) means no mark is set, so Set is offered; any other pair offers
    		// Clear, for example [120, -1] shows Clear because both values must be -1 to show Set.
    		int markPoint[] = PaintActivity.nGetScriptMarkPoint();
        	if ((-1 == markPoint[0]) && (-1 == markPoint[1])) {
        		mButtonSetMarkPoint.setVisibility(View.VISIBLE);
        		mButtonClearMarkPoint.setVisibility(View.GONE);
        	} else {
        		mButtonSetMarkPoint.setVisibility(View.GONE);
        		mButtonClearMarkPoint.setVisibility(View.VISIBLE);
        	}
    	} else {
    		mButtonSetMarkPoint.setVisibility(View.GONE);
    		mButtonClearMarkPoint.setVisibility(View.GONE);
    	}
    	
    	// エッジ保持ツール
    	if (((ToolType.PEN_TOOL == toolType) || (ToolType.SELECT_PEN_TOOL == toolType) || (ToolType.DRAW_LINE_TOOL == toolType)
    			|| (ToolType.DRAW_POLYLINE_TOOL == toolType) || (ToolType.DRAW_CURVE_TOOL == toolType) || (ToolType.DRAW_RECT_TOOL == toolType) 
    			|| (ToolType.DRAW_ELLIPSE_TOOL == toolType) || (ToolType.DRAW_POLYGON_TOOL == toolType)) && (10 == brush.mType)) {
    		// With the control key reported down, Clear replaces Set, so exactly one of the two
    		// edge buttons shows for these tools with brush type 10.
    		if (PaintActivity.nIsControlKeyDown()) {
        		mButtonSetEdgeKeep.setVisibility(View.GONE);
        		mButtonClearEdgeKeep.setVisibility(View.VISIBLE);
        	} else {
        		mButtonSetEdgeKeep.setVisibility(View.VISIBLE);
        		mButtonClearEdgeKeep.setVisibility(View.GONE);
        	}
    	} else {
    		mButtonSetEdgeKeep.setVisibility(View.GONE);
    		mButtonClearEdgeKeep.setVisibility(View.GONE);
    	}

    	// 選択インクリア『かんたん』ボタンの表示
        if (PaintActivity.nSelectExists()) {
            // A selection wins over the eraser: with both present the button reads selection clear
            // and shortcutMode is 2, not 1.
            mButtonAwesomeShortcut.setVisibility(VISIBLE);
            mButtonAwesomeShortcut.setText(selectClearLabel);
            shortcutMode = 2;
        } else if (ToolType.ERASER_TOOL == toolType) {
            mButtonAwesomeShortcut.setVisibility(VISIBLE);
            mButtonAwesomeShortcut.setText(layerClearLabel);
            shortcutMode = 1;
        } else {
            // Resetting the mode to 0 keeps a value from an earlier tool from surviving while the
            // button is hidden.
            mButtonAwesomeShortcut.setVisibility(GONE);
            shortcutMode = 0;
        }
        
        // コマ割ツールは「コマを追加する」を表示
        if (ToolType.DIV_TOOL == toolType) {
        	// Add panel is offered only for the division tool.
        	mButtonAwesomeAddKoma.setVisibility(VISIBLE);
        } else {
        	mButtonAwesomeAddKoma.setVisibility(GONE);
        }
        // 曲線・多角形ツールで点指定モードが有効の場合は「1つ戻す」と「仮線を確定」を表示。
        if ((ToolType.DRAW_CURVE_TOOL == toolType) && (PaintActivity.nIsCurvePointMode())) {
        	// Undo and fix show only when the tool's own point mode is on; the fill-polygon and
        	// select-polygon tools both use the polygon point-mode flag.
        	mButtonAwesomeUndoLine.setVisibility(View.VISIBLE);
        	mButtonAwesomeFixLine.setVisibility(View.VISIBLE);
        } else if ((ToolType.DRAW_POLYLINE_TOOL == toolType) && (PaintActivity.nIsPolylinePointMode())) {
        	mButtonAwesomeUndoLine.setVisibility(View.VISIBLE);
        	mButtonAwesomeFixLine.setVisibility(View.VISIBLE);
        } else if ((ToolType.DRAW_POLYGON_TOOL == toolType) && (PaintActivity.nIsPolygonPointMode())) {
        	mButtonAwesomeUndoLine.setVisibility(View.VISIBLE);
        	mButtonAwesomeFixLine.setVisibility(View.VISIBLE);
        } else if ((ToolType.FILL_POLYGON_TOOL == toolType) && (PaintActivity.nIsPolygonPointMode())) {
        	mButtonAwesomeUndoLine.setVisibility(View.VISIBLE);
        	mButtonAwesomeFixLine.setVisibility(View.VISIBLE);
        } else if ((ToolType.SELECT_POLYGON_TOOL == toolType) && (PaintActivity.nIsPolygonPointMode())) {
        	mButtonAwesomeUndoLine.setVisibility(View.VISIBLE);
        	mButtonAwesomeFixLine.setVisibility(View.VISIBLE);
        } else {
        	mButtonAwesomeUndoLine.setVisibility(View.GONE);
        	mButtonAwesomeFixLine.setVisibility(View.GONE);
        }
    }

    public void setListener(ShortcutListener listener) {
        this.listener = listener;
    }
    
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Consuming every touch keeps taps on the strip's background from reaching the views
        // underneath.
        return true;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_add_koma:
            	// 現在のコマ割線即指定色に対する設定値を取得し、保存
            	BrivoroSeekBar divLineWidth = (BrivoroSeekBar) popupView.findViewById(R.id.seek_option_add_koma_border_width);
            	RadioGroup divLineColor = (RadioGroup) popupView.findViewById(R.id.radioGroup_koma_color);
            	CheckBox divLineTitle = (CheckBox) popupView.findViewById(R.id.checkbox_koma_title);
            	boolean nUseSpecColor = false;
            	// Colour applies only when the apply radio button is checked; any other choice, or
            	// none, saves false.
            	if (divLineColor.getCheckedRadioButtonId() == R.id.radioButton_koma_color_apply)  nUseSpecColor = true;
            	// The spread value is stored only while the comic guide is visible; otherwise
            	// false is saved in its place.
            	if (PaintActivity.nGetComicGuideVisible()) {
            		boolean bUseValue = PaintActivity.nGetComicGuideIsSpread();
            		PreferenceUtil.saveAddKomaSettings(divLineWidth.getIntValue(), bUseValue, nUseSpecColor, divLineTitle.isChecked());
            	} else {
            		PreferenceUtil.saveAddKomaSettings(divLineWidth.getIntValue(), false, nUseSpecColor, divLineTitle.isChecked());
            	}
            	listener.onButtonClick(v.getId());
            	// The popup closes only after saving and notifying.
            	popupWindow.dismiss();
                break;
            // Only the popup's add button registers this class as its click listener, so other ids
            // do nothing.
            default:
                break;
        }
    }

    /**
     * Listener of the shortcut bar: told the id of the button pressed.
     */
    public interface ShortcutListener {
        void onButtonClick(int resId);

        void clearSelection();

        void clearLayer();
    }
}
