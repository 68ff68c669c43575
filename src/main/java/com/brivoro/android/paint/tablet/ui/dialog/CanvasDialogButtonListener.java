/*
 * Handles clicks for two unrelated buttons, chosen by mode. Mode 0 validates the create-canvas
 * form: it requires all three fields, checks that they are numbers and that each passes
 * AppUtils.isIntegerString, converts sizes given in the second unit, and enforces the dpi and size
 * limits. It then either saves the settings and dismisses the dialog, or asks for confirmation
 * first when the canvas is very large. Any other mode passes a stored Integer from a
 * CommentStampAdapter to its owner's openSocialLink.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.util.AppUtils;

import app.adapter.CommentStampAdapter;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;

public final class CanvasDialogButtonListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 for the canvas form, any other value for the comment stamp
     * link.
     */
    public final int mode;
    /**
     * For mode 0 this is a DialogShowListener whose listener is the CreateCanvasDialog; otherwise
     * it is the CommentStampAdapter.
     */
    public final Object owner;
    /**
     * For mode 0 this is the DialogInterface dismissed on success; otherwise it is the Integer
     * passed to openSocialLink.
     */
    public final Object dialogInterface;

    public CanvasDialogButtonListener(int mode, Object owner, Object dialogInterface) {
        this.mode = mode;
        this.owner = owner;
        this.dialogInterface = dialogInterface;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
                DialogShowListener showListener = (DialogShowListener) this.owner;
                CreateCanvasDialog ccd = (CreateCanvasDialog) showListener.listener;

                String widthString = ccd.widthEdit.getText().toString();
                String heightString = ccd.heightEdit.getText().toString();
                String dpiString = ccd.dpiEdit.getText().toString();

                // Empty fields get the required-input toast and non-numeric ones get the
                // confirm-input toast; nothing is saved in either case.
                if (!StringUtils.isEmpty(widthString)
                        && !StringUtils.isEmpty(heightString)
                        && !StringUtils.isEmpty(dpiString)) {

                    // 入力の確認（数値以外が入力されたらトースト表示）
                    if (NumberUtils.isNumber(widthString)
                            && NumberUtils.isNumber(heightString)
                            && NumberUtils.isNumber(dpiString)) {

                        ccd.getActivity().getApplicationContext();
                        // The checks are chained, so a field is only tested when the earlier ones
                        // pass; result2 and result3 stay false otherwise.
                        boolean result1 = AppUtils.isIntegerString(widthString);
                        boolean result2 = false;
                        if (result1) {
                            ccd.getActivity().getApplicationContext();
                            result2 = AppUtils.isIntegerString(heightString);
                        }
                        boolean result3 = false;
                        if (result2) {
                            ccd.getActivity().getApplicationContext();
                            result3 = AppUtils.isIntegerString(dpiString);
                        }

                        // The dpi message with 1200 appears only when the dpi alone fails; a
                        // failing width or height gives the size message with 20000, even if the
                        // dpi would also fail.
                        if (result1 && result2 && !result3) {
                            String message = String.format(ccd.getResources().getString(R.string.message_over_dpi), 1200);
                            Toast.makeText(ccd.getActivity().getApplicationContext(), message, Toast.LENGTH_LONG).show();
                        } else if (!result1 || !result2) {
                            String message = String.format(ccd.getResources().getString(R.string.message_over_width_height), 20000);
                            Toast.makeText(ccd.getActivity().getApplicationContext(), message, Toast.LENGTH_LONG).show();
                        } else {
                            // 作成するキャンバスの解像度を取得
                            double width = Double.parseDouble(widthString);
                            double height = Double.parseDouble(heightString);
                            // Integer.parseInt is reached only after dpiString has passed
                            // AppUtils.isIntegerString, while width and height are parsed as
                            // doubles.
                            int dpi = Integer.parseInt(dpiString);
                            int widthSelected = ccd.widthUnitSpinner.getSelectedItemPosition();
                            int heightSelected = ccd.heightUnitSpinner.getSelectedItemPosition();

                            // 2番目の単位が選択されている場合はピクセルに変換して格納
                            if (widthSelected == 1) {
                                // Spinner position 1 converts the value with AppUtils.inchesToCm
                                // using the entered dpi, and intValue truncates the result before
                                // the limit checks.
                                width = (double) AppUtils.inchesToCm(width, dpi).intValue();
                            }
                            if (heightSelected == 1) {
                                height = (double) AppUtils.inchesToCm(height, dpi).intValue();
                            }

                            // キャンバスパラメータの最大値チェック
                            if (dpi <= 1200) {
                                // The limits are inclusive: a 20000 x 20000 canvas at 1200 dpi
                                // passes, while a width of 20001 or a dpi of 1201 shows a limit
                                // toast.
                                if (width <= 20000 && height <= 20000) {
                                    // The values are stored on the dialog before the size warning,
                                    // so they are already set whichever branch follows.
                                    ccd.canvasWidth = (int) width;
                                    ccd.canvasHeight = (int) height;
                                    ccd.canvasDpi = dpi;

                                    // キャンバスサイズが大きい場合は確認ダイアログを挟む
                                    if (ccd.canvasWidth > 7016 && ccd.canvasHeight > 7016) {
                                        // The warning appears only when both sides exceed 7016, so
                                        // an 8000 x 5000 canvas is saved at once. Here the form is
                                        // not dismissed, and OK goes to DialogButtonListener mode
                                        // 7.
                                        new AlertDialog.Builder(ccd.getActivity())
                                                .setMessage(R.string.message_warning_canvas_size)
                                                .setPositiveButton(R.string.ok, new DialogButtonListener(this, 7))
                                                .setNegativeButton(R.string.cancel, null)
                                                .show();
                                    } else {
                                        // The settings are saved through the static helper before
                                        // the dialog is dismissed.
                                        CreateCanvasDialog.saveSettings(ccd);
                                        ((DialogInterface) this.dialogInterface).dismiss();
                                    }
                                } else {
                                    String message = String.format(ccd.getResources().getString(R.string.message_over_width_height), 20000);
                                    Toast.makeText(ccd.getActivity().getApplicationContext(), message, Toast.LENGTH_LONG).show();
                                }
                            } else {
                                String message = String.format(ccd.getResources().getString(R.string.message_over_dpi), 1200);
                                Toast.makeText(ccd.getActivity().getApplicationContext(), message, Toast.LENGTH_LONG).show();
                            }

                        }

                    } else {
                        // 入力確認のトースト表示
                        String message = ccd.getResources().getString(R.string.message_confirm_input);
                        Toast.makeText(ccd.getActivity().getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    }

                } else {
                    // 必須入力のトースト表示
                    String message = ccd.getResources().getString(R.string.message_input_width_height_dpi);
                    Toast.makeText(ccd.getActivity().getApplicationContext(), message, Toast.LENGTH_LONG).show();
                }
                return;
            }
            default: {
                CommentStampAdapter adapter = (CommentStampAdapter) this.owner;
                // The adapter's owner is read and called while holding the adapter's lock, and
                // nothing happens if the owner is null.
                synchronized (adapter) {
                    ArtworkLoadCallback callback = (ArtworkLoadCallback) adapter.owner;
                    if (callback != null) {
                        callback.openSocialLink((Integer) this.dialogInterface);
                    }
                }
            }
        }
    }
}
