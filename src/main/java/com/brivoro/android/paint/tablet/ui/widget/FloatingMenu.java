/*
 * A draggable horizontal bar of shortcut buttons, inflated from a layout into this view. Every
 * button sends its click to the one onClick, which passes the button's resource id (or a yes/no
 * flag) to the FloatingMenuListener given to setListener; clicks are dropped while no listener is
 * set. A touch handler on the move area drags the whole bar by changing its translation. Callers
 * are expected to refresh the display themselves: setupShortcutVisibility reads preferences to
 * show or hide buttons, changeUndoRedoButtonState reads the undo/redo state from PaintActivity,
 * and the spoil and transparent buttons keep their look in a color filter and in the view's
 * selected flag.
 */
package com.brivoro.android.paint.tablet.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.util.PrefUtils;
import com.brivoro.android.paint.tablet.util.WindowUtils;

/**
 * ショートカットボタンを並べた、ドラッグで移動できるメニュー
 */
public class FloatingMenu extends TransparableLinearLayout implements View.OnClickListener {

    /**
     * Null until setListener is called; onClick returns at once while it is null, so taps before
     * then do nothing.
     */
    private FloatingMenuListener mListener;
    private ImageButton operationGuideButton = null;
    private ImageButton mImageButtonSpoil;
    /**
     * Public so other code can reach the undo/redo buttons directly; changeUndoRedoButtonState
     * tints them from the undo/redo history.
     */
    public ImageButton undoButton;
    public ImageButton redoButton;

    /**
     * Constructor
     *
     * @param context Context
     * @param attrs   Attributes
     */
    public FloatingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Must run before the findViewById calls below, because the child buttons exist only after
        // the layout is inflated into this view; without it the lookups return null and
        // setOnClickListener throws.
        inflate(getContext(), R.layout.layout_floating_menu, this);

        setOrientation(LinearLayout.HORIZONTAL);
        mImageButtonSpoil = (ImageButton) findViewById(R.id.button_floating_spoil);
        undoButton = (ImageButton) findViewById(R.id.button_floating_undo);
        redoButton = (ImageButton) findViewById(R.id.button_floating_redo);
        operationGuideButton = (ImageButton) findViewById(R.id.button_floating_operation_guide);

        mImageButtonSpoil.setOnClickListener(this);
        undoButton.setOnClickListener(this);
        redoButton.setOnClickListener(this);

        findViewById(R.id.button_floating_tool_pen).setOnClickListener(this);
        findViewById(R.id.button_floating_tool_eraser).setOnClickListener(this);
        findViewById(R.id.button_floating_tool_transparent).setOnClickListener(this);
        findViewById(R.id.button_floating_tool_palm).setOnClickListener(this);

        findViewById(R.id.button_floating_save).setOnClickListener(this);
        findViewById(R.id.button_floating_copy).setOnClickListener(this);
        findViewById(R.id.button_floating_cut).setOnClickListener(this);
        findViewById(R.id.button_floating_paste).setOnClickListener(this);

        findViewById(R.id.button_floating_select_all).setOnClickListener(this);
        findViewById(R.id.button_floating_select_clear).setOnClickListener(this);
        findViewById(R.id.button_floating_select_inverse).setOnClickListener(this);
        findViewById(R.id.button_floating_select_drawarea).setOnClickListener(this);

        findViewById(R.id.button_floating_transform_zoom).setOnClickListener(this);
        findViewById(R.id.button_floating_transform_free).setOnClickListener(this);

        findViewById(R.id.button_floating_image_rotate_left).setOnClickListener(this);
        findViewById(R.id.button_floating_image_rotate_right).setOnClickListener(this);

        findViewById(R.id.button_floating_reverse).setOnClickListener(this);
        findViewById(R.id.button_floating_reset_size).setOnClickListener(this);

        findViewById(R.id.button_floating_layer_clear).setOnClickListener(this);
        findViewById(R.id.button_floating_operation_guide).setOnClickListener(this);

        findViewById(R.id.button_timelapse_recording).setOnClickListener(this);

        // Only the move area gets the drag handler, so touches on buttons stay clicks, while
        // dragging the handle moves the whole menu, not just the handle.
        findViewById(R.id.view_move_area).setOnTouchListener(new MoveViewHandler(this));

        final ImageButton button = (ImageButton) findViewById(R.id.button_floating_tool_transparent);
        final ImageButton timelapseButton = (ImageButton) findViewById(R.id.button_timelapse_recording);
        // Fades alpha from 0 to 1 over 1000 ms; REVERSE with INFINITE repeats makes the timelapse
        // button pulse back and forth for as long as the animation runs.
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(1000);
        anim.setStartOffset(0);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        timelapseButton.startAnimation(anim);
    }

    public ImageButton getOperationGuideButton() {
        return operationGuideButton;
    }

    /**
     * スポイトボタンをアクティブなアイコンにします。
     */
    public void changeSpoitButtonActive() {
        // The color filter tints the icon; changeSpoitButtonInactive resets it to white, so the
        // caller decides which state shows.
        this.mImageButtonSpoil.setColorFilter(getResources().getColor(R.color.accent));
    }

    /**
     * スポイトボタンを非アクティブなアイコンにします。
     */
    public void changeSpoitButtonInactive() {
        this.mImageButtonSpoil.setColorFilter(getResources().getColor(android.R.color.white));
    }

    /**
     * アンドゥ・リドゥボタンの状態を視覚的に変更します。
     */
    public void changeUndoRedoButtonState() {
        // White means the action is available, the pressed-background color means it is not.
        // Nothing here runs on its own, so call this after each change to the undo/redo history.
        undoButton.setColorFilter(getResources().getColor(
                PaintActivity.nCanUndo() ? android.R.color.white : R.color.background_image_button_pressed));
        redoButton.setColorFilter(getResources().getColor(
                PaintActivity.nCanRedo() ? android.R.color.white : R.color.background_image_button_pressed));
    }

    /**
     * Keeps the last raw screen position between touch events. Screen coordinates are used because
     * the handle moves with the menu, so coordinates relative to the view would shift under the
     * finger.
     */
    public static class MoveViewHandler implements View.OnTouchListener {
        private int oldX, oldY;
        private FloatingMenu mFloatingMenu;

        public MoveViewHandler(FloatingMenu floatingMenu) {
            mFloatingMenu = floatingMenu;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int newX = (int) event.getRawX();
            int newY = (int) event.getRawY();
            // 前回の座標と新しい座標の差分を出す
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                int diffX = newX - oldX;
                int diffY = newY - oldY;
                // Viewの座標を移動する
                float x = mFloatingMenu.getTranslationX() + diffX;
                float y = mFloatingMenu.getTranslationY() + diffY;
                mFloatingMenu.setTranslationX(x);
                // Y is applied only when the new translation is zero or less, so the menu cannot
                // be dragged below its laid-out position. Example: translationY -10 with diffY +25
                // gives 15, which is skipped; X still moves.
                if (y <= 0) {
                    mFloatingMenu.setTranslationY(y);
                }
            }
            // 座標を保存する
            oldX = newX;
            oldY = newY;
            // Consuming the event is what keeps MOVE events coming to this handler after the DOWN.
            return true;
        }
    }

    /**
     * The cast throws ClassCastException if the menu is placed in any parent other than a
     * RelativeLayout.
     */
    public RelativeLayout parent() {
        return (RelativeLayout) getParent();
    }

    @Override
    public void onClick(View v) {
        if (mListener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.button_timelapse_recording:
                // Yes calls confirmTimelapseStop; No has no handler and just closes the dialog,
                // leaving recording as it was.
                new AlertDialog.Builder(this.getContext())
                    .setMessage(R.string.message_timelapse_recording)
                    .setPositiveButton(R.string.yes, (dialog, which) -> {
                        confirmTimelapseStop(dialog,  which);
                    })
                    .setNegativeButton(R.string.no, null)
                    .show();
                break;
            case R.id.button_floating_tool_pen:
            case R.id.button_floating_tool_eraser:
            case R.id.button_floating_tool_palm:
                // The three tool buttons share one callback; the listener tells them apart by the
                // id passed.
                mListener.onToolMenuShortcutClicked(v.getId());
                break;

            case R.id.button_floating_undo:
            case R.id.button_floating_redo:
                // Undo, redo, spoil, clipboard, selection, transform, rotate, reverse and
                // reset-size all go to the same callback with their id; the separate case groups
                // only sort them and do not change behavior.
                mListener.onCommandMenuShortcutClicked(v.getId());
                break;

            case R.id.button_floating_spoil:
                mListener.onCommandMenuShortcutClicked(v.getId());
                break;

            case R.id.button_floating_save:
            case R.id.button_floating_copy:
            case R.id.button_floating_cut:
            case R.id.button_floating_paste:
                mListener.onCommandMenuShortcutClicked(v.getId());
                break;

            case R.id.button_floating_select_all:
            case R.id.button_floating_select_clear:
            case R.id.button_floating_select_inverse:
            case R.id.button_floating_select_drawarea:
                mListener.onCommandMenuShortcutClicked(v.getId());
                break;

            case R.id.button_floating_transform_zoom:
            case R.id.button_floating_transform_free:
                mListener.onCommandMenuShortcutClicked(v.getId());
                break;

            case R.id.button_floating_image_rotate_left:
            case R.id.button_floating_image_rotate_right:
                mListener.onCommandMenuShortcutClicked(v.getId());
                break;

            case R.id.button_floating_reverse:
            case R.id.button_floating_reset_size:
                mListener.onCommandMenuShortcutClicked(v.getId());
                break;

            case R.id.button_floating_tool_transparent:

                // The on/off state lives only in the button's selected flag: it is read, flipped,
                // written back, and the new value goes to the listener. Example: not selected, so
                // the button becomes selected and the listener gets true.
                boolean isSelected = ((ImageButton)findViewById(R.id.button_floating_tool_transparent)).isSelected();
                setTransparentColor(!isSelected);
                mListener.onTransparentColorSelectChanged(!isSelected);
                break;

            case R.id.button_floating_layer_clear:
                // Layer clear has its own callback, separate from the command shortcuts.
                mListener.onLayerPaletteShortcutClicked(v.getId());
                break;

            case R.id.button_floating_operation_guide:
                mListener.onOperationGuideClicked();
                break;

            // Any other id, such as the move area's, is ignored.
            default:
                break;
        }
    }

    private void confirmTimelapseStop(DialogInterface dialog, int which) {
        // dialog and which are not used; this only tells the listener, which by then is the one
        // current when Yes was tapped.
        mListener.onTimelapseRecordingStop();
    }
    /**
     * 便利リスナを設定します。
     *
     * @param listener 便利リスナ
     */
    public void setListener(FloatingMenuListener listener) {
        // Passing null makes onClick ignore every later click until a listener is set again.
        mListener = listener;
    }

    /**
     * タイムラプスボタンのVisibilityを設定します
     * @param setTo
     */
    public void setTimelapseEnabled(boolean setTo) {
        // GONE also removes the button from the layout, so the bar gets shorter; VISIBLE puts it
        // back.
        final ImageButton timelapseButton = (ImageButton) findViewById(R.id.button_timelapse_recording);
        if (setTo) {
            timelapseButton.setVisibility(VISIBLE);
        } else {
            timelapseButton.setVisibility(GONE);
        }
    }

    /**
     * パレットのよく使う道具で表示するアイテムの表示設定をプリファレンスの設定を参照して行います。
     */
    public void setupShortcutVisibility() {
        // On phones, undo, redo and spoil are not changed here, so they keep whatever visibility
        // the layout or earlier calls gave them.
        if (!WindowUtils.isPhone(getContext())) {
            reflectVisibility("pref_shortcut_command_undo", R.id.button_floating_undo);
            reflectVisibility("pref_shortcut_command_redo", R.id.button_floating_redo);
            reflectVisibility("pref_shortcut_command_spoil", R.id.button_floating_spoil);
        }
        reflectVisibility("pref_shortcut_tool_pen", R.id.button_floating_tool_pen);
        reflectVisibility("pref_shortcut_tool_eraser", R.id.button_floating_tool_eraser);
        reflectVisibility("pref_shortcut_tool_transparent", R.id.button_floating_tool_transparent);
        reflectVisibility("pref_shortcut_tool_palm", R.id.button_floating_tool_palm);
        reflectVisibility("pref_shortcut_command_save", R.id.button_floating_save);
        reflectVisibility("pref_shortcut_command_copy", R.id.button_floating_copy);
        reflectVisibility("pref_shortcut_command_cut", R.id.button_floating_cut);
        reflectVisibility("pref_shortcut_command_paste", R.id.button_floating_paste);
        reflectVisibility("pref_shortcut_command_select_all", R.id.button_floating_select_all);
        reflectVisibility("pref_shortcut_command_select_clear", R.id.button_floating_select_clear);
        reflectVisibility("pref_shortcut_command_select_inverse", R.id.button_floating_select_inverse);
        reflectVisibility("pref_shortcut_command_select_drawarea", R.id.button_floating_select_drawarea);
        reflectVisibility("pref_shortcut_command_select_transform_zoom", R.id.button_floating_transform_zoom);
        reflectVisibility("pref_shortcut_command_select_transform_free", R.id.button_floating_transform_free);
        reflectVisibility("pref_shortcut_command_rotate_left", R.id.button_floating_image_rotate_left);
        reflectVisibility("pref_shortcut_command_rotate_right", R.id.button_floating_image_rotate_right);
        reflectVisibility("pref_shortcut_command_reverse", R.id.button_floating_reverse);
        reflectVisibility("pref_shortcut_command_reset_size", R.id.button_floating_reset_size);
        reflectVisibility("pref_shortcut_layer_clear", R.id.button_floating_layer_clear);
        reflectVisibility("pref_shortcut_operation_guide", R.id.button_floating_operation_guide);
    }

    /**
     * A preference that is missing reads as false, so its button is hidden. resId must be a child
     * of this menu, otherwise findViewById returns null and setVisibility throws.
     */
    public void reflectVisibility(String prefKey, int resId) {
        if (PrefUtils.getBoolean(getContext(), prefKey, false)) {
            findViewById(resId).setVisibility(VISIBLE);
        } else {
            findViewById(resId).setVisibility(GONE);
        }
    }

    /**
     * Changes only the selected flag that onClick reads back and does not notify the listener, so
     * outside code can use it to sync the button without firing a callback.
     */
    public void setTransparentColor(boolean isSelected) {
        ((ImageButton)findViewById(R.id.button_floating_tool_transparent)).setSelected(isSelected);
    }

    /**
     * ツールボタンクリックリスナ
     */
    public interface FloatingMenuListener {
        /**
         * ツールメニューをクリックしたときに、選択したメニューのIDとともに呼ばれます。
         *
         * @param id メニューのID
         */
        void onToolMenuShortcutClicked(int id);

        /**
         * コマンドメニューをクリックしたときに、選択したメニューのIDとともに呼ばれます。
         *
         * @param id メニューのID
         */
        void onCommandMenuShortcutClicked(int id);

        /**
         * レイヤーパレットをクリックしたときに、選択したメニューのIDとともに呼ばれます。
         *
         * @param id メニューのID
         */
        void onLayerPaletteShortcutClicked(int id);

        /**
         * 透過色クリックリスナ
         *
         * @param value 色が変更された時の値
         */
        void onTransparentColorSelectChanged(boolean value);

        /**
         * 操作ガイドクリックリスナ
         */
        void onOperationGuideClicked();

        /**
         * Called only after the user taps Yes in the timelapse dialog opened by onClick.
         */
        void onTimelapseRecordingStop();
    }
}
