/*
 * Handles the positive button of a resolution dialog. It reads the width, height and dpi text and
 * checks them in a fixed order: empty fields first, then integer format, then the dpi limit, then
 * the size limits. The first failure shows a long toast and returns without changing anything. If
 * every check passes, the three values are stored through PaintActivity and the listener, cast to
 * PaintFragment, is told that the canvas was resized.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.fragment.PaintFragment;
import com.brivoro.android.paint.tablet.util.AppUtils;

import org.apache.commons.lang.StringUtils;

/**
 * 画像リサイズダイアログのposi buttonのリスナー
 */
public final class CanvasSizeConfirmListener implements android.content.DialogInterface.OnClickListener
{
    public final EditText widthField;
    public final EditText heightField;
    public final EditText dpiField;
    /**
     * onClick casts this to PaintFragment, so any object passed here must be a PaintFragment or
     * the cast throws ClassCastException.
     */
    public final DialogMarkerA listener;
    public final ImageResolutionDialog dialog;

    public CanvasSizeConfirmListener(ImageResolutionDialog dialog, EditText widthField, EditText heightField, EditText dpiField, DialogMarkerA listener)
    {
        this.dialog = dialog;
        this.widthField = widthField;
        this.heightField = heightField;
        this.dpiField = dpiField;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which)
    {
        String strWidth = widthField.getText().toString();
        String strHeight = heightField.getText().toString();
        String strDpi = dpiField.getText().toString();

        // 値が空か数字じゃない場合に弾く
        if (StringUtils.isEmpty(strWidth) || StringUtils.isEmpty(strHeight) || StringUtils.isEmpty(strDpi)) {
            String message = dialog.getResources().getString(R.string.message_input_width_height_dpi);
            Toast.makeText(dialog.getActivity().getApplicationContext(), message, Toast.LENGTH_LONG).show();
            return;
        }
        // アクティビティがアタッチされていることを前提とする
        dialog.getActivity().getApplicationContext();
        // Width or height text that fails AppUtils.isIntegerString gets the same message as the
        // size limit further down.
        if (!(AppUtils.isIntegerString(strWidth)
                && AppUtils.isIntegerString(strHeight)))
        {
            String message = dialog.getResources().getString(R.string.message_over_width_height_cloud);
            Toast.makeText(dialog.getActivity().getApplicationContext(), message, Toast.LENGTH_LONG).show();
            return;
        }
        // Non-integer dpi text shares its message with the over-2400 check.
        if (!AppUtils.isIntegerString(strDpi)) {
            String message = dialog.getResources().getString(R.string.message_over_dpi_cloud);
            Toast.makeText(dialog.getActivity().getApplicationContext(), message, Toast.LENGTH_LONG).show();
            return;
        }

        // These values are parsed only after the format checks above have passed.
        int nWidth = Integer.parseInt(strWidth);
        int nHeight = Integer.parseInt(strHeight);
        int nDpi = Integer.parseInt(strDpi);

        // 2400dpiを超える場合弾く
        if (nDpi > 2400) {
            String message = dialog.getResources().getString(R.string.message_over_dpi_cloud);
            Toast.makeText(dialog.getActivity().getApplicationContext(), message, Toast.LENGTH_LONG).show();
            return;
        }

        // 横幅・高さが20000を超える場合弾く
        if (nWidth > 20000 || nHeight > 20000) {
            String message = dialog.getResources().getString(R.string.message_over_width_height_cloud);
            Toast.makeText(dialog.getActivity().getApplicationContext(), message, Toast.LENGTH_LONG).show();
            return;
        }

        // PaintActivityに値を渡す
        PaintActivity.nCanvasResolution(nWidth, nHeight);
        // Resolution and dpi are both stored before onCanvasResized runs.
        PaintActivity.nSetDpi(nDpi);

        ((PaintFragment)listener).onCanvasResized();
    }
}
