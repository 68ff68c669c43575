/*
 * Handles a dialog button press, with the action code deciding what the three untyped fields hold
 * and how they are cast. Code 0 validates the width and height typed into a
 * CanvasSizeDialogFragment and resizes the native canvas. Code 1 passes a border choice and
 * thickness to a fill-selection callback, and code 2 sets mesh transform divisions and starts a
 * layer transform. Code 3 renames a file listed by an SdStorageFragment, and any other code
 * exports one file in the first selected format. Each branch casts the fields to fixed types, so
 * the constructor arguments must match the code used.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import com.brivoro.android.paint.tablet.util.ViewUtils;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.ads.DispatchHandler;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ExportFormat;
import com.brivoro.android.paint.tablet.api.ExportOrUploadTask;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.fragment.PaintFragment;
import com.brivoro.android.paint.tablet.ui.fragment.SdStorageFragment;
import com.brivoro.android.paint.tablet.ui.widget.BrivoroSeekBar;
import com.brivoro.android.paint.tablet.util.AppUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * Dialogのちょっとした処理用クラス
 */
public final class DialogActionClickListener2 implements DialogInterface.OnClickListener {
    /**
     * Chooses the branch in onClick; the second constructor always sets it to 1.
     */
    public final int action;
    /**
     * Slots whose meaning depends on action. For example, for code 3 first is the name EditText,
     * second the File to rename, and target the SdStorageFragment.
     */
    public final Object first, second, target;

    /**
     * @param fragment 処理対象のフラグメント
     * @param first 処理に使う1つ目の値
     * @param second 処理に使う2つ目の値
     * @param action 処理の種類
     */
    public DialogActionClickListener2(Fragment fragment, Object first, Object second, int action) {
        this.action = action;
        this.target = fragment;
        this.first = first;
        this.second = second;
    }

    /**
     * 塗りつぶしの選択範囲を設定するダイアログで使用されるボタンの処理用
     * @param fillSelectBorderCallback 設定値を受け取るコールバック
     * @param borderRadioGroup 選択されたラジオボタンを持つグループ
     * @param borderThicknessSeekbar 値を持つシークバー
     */
    public DialogActionClickListener2(FillSelectBorderCallback fillSelectBorderCallback, RadioGroup borderRadioGroup, BrivoroSeekBar borderThicknessSeekbar) {
        // The fields are filled in the order the code 1 branch casts them: callback, radio group,
        // then seek bar.
        this.action = 1;
        this.first = fillSelectBorderCallback;
        this.second = borderRadioGroup;
        this.target = borderThicknessSeekbar;
    }

    /**
     * Dialogが表示されてボタンを押した時の処理
     * @param dialog このクラスが呼び出されたDialog
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                CanvasSizeDialogFragment dialogFragment = (CanvasSizeDialogFragment) this.target;
                String widthStr = dialogFragment.widthEdit.getText().toString();
                String heightStr = dialogFragment.heightEdit.getText().toString();

                // Empty width or height stops here with a prompt to enter both values, before any
                // parsing.
                if (StringUtils.isEmpty(widthStr) || StringUtils.isEmpty(heightStr)) {
                    String errorMessage = dialogFragment.getResources().getString(R.string.message_input_width_height);
                    Toast.makeText(dialogFragment.getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
                    return;
                }

                try {
                    // BigDecimal throws on text such as "12a", which falls into the catch below
                    // and shows the same prompt as empty input.
                    BigDecimal width = new BigDecimal(widthStr);
                    BigDecimal height = new BigDecimal(heightStr);

                    int dpi = PaintActivity.nGetDpi();

                    double convertedWidth;
                    double convertedHeight;

                    // Centimetre input goes through convertAndRound with the native DPI. Pixel
                    // input, or any other checked button, is cut to an int by intValue, so 1500.7
                    // becomes 1500.
                    switch (dialogFragment.unitRadioGroup.getCheckedRadioButtonId()) {
                        case R.id.radioButton_unit_cm:
                            convertedWidth = AppUtils.convertAndRound(width.doubleValue(), dpi, 1, 0);
                            convertedHeight = AppUtils.convertAndRound(height.doubleValue(), dpi, 1, 0);
                            break;
                        case R.id.radioButton_unit_px:
                            convertedWidth = width.intValue();
                            convertedHeight = height.intValue();
                            break;
                        default:
                            convertedWidth = width.intValue();
                            convertedHeight = height.intValue();
                            break;
                    }

                    dialogFragment.getActivity().getApplicationContext();
                    // Both raw strings must pass AppUtils.isIntegerString. The height is checked
                    // only when the width passed, and either failure shows the over-size message.
                    boolean validSize = AppUtils.isIntegerString(widthStr);
                    if (validSize) {
                        dialogFragment.getActivity().getApplicationContext();
                        validSize = AppUtils.isIntegerString(heightStr);
                    }
                    if (!validSize) {
                        String errorMessage = dialogFragment.getResources().getString(R.string.message_over_width_height_cloud);
                        Toast.makeText(dialogFragment.getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
                        return;
                    }

                    // The limit applies to the converted pixel values, so centimetre input is
                    // checked after conversion: 20000 passes and 20000.5 is rejected.
                    if (convertedWidth > 20000.0 || convertedHeight > 20000.0) {
                        String errorMessage = dialogFragment.getResources().getString(R.string.message_over_width_height_cloud);
                        Toast.makeText(dialogFragment.getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
                        return;
                    }

                    // first must be the GridView whose checked position becomes the third resize
                    // argument. second must be the PaintFragment that is told afterwards that the
                    // canvas changed.
                    PaintActivity.nCanvasResize((int) convertedWidth, (int) convertedHeight, ((GridView) this.first).getCheckedItemPosition());
                    ((PaintFragment) (CanvasSizeCallback) this.second).onCanvasResized();
                } catch (Exception e) {
                    String errorMessage = dialogFragment.getResources().getString(R.string.message_input_width_height);
                    Toast.makeText(dialogFragment.getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
                }
                break;
            // Passes the checked radio button id and the seek bar's integer value; the callback
            // cast works only when it is a PaintFragment.
            case 1:
                ((PaintFragment) (FillSelectBorderCallback) this.first).fillSelectionBorder(((RadioGroup) this.second).getCheckedRadioButtonId(), ((BrivoroSeekBar) this.target).getIntValue());
                break;
            case 2:
                // Both TextViews must hold integer text, and each count is raised by one, so "3"
                // and "4" give nSetMeshTransParam(4, 5). Non-numeric text throws here, since this
                // branch has no catch.
                PaintActivity.nSetMeshTransParam(new Integer(((TextView) this.first).getText().toString()) + 1, new Integer(((TextView) this.second).getText().toString()) + 1);
                PaintFragment.startLayerTransform((PaintFragment) this.target, 2);
                break;
            case 3:
                EditText editText = (EditText) this.first;
                // A blank name only shows a warning and leaves the file untouched.
                if (ViewUtils.isEmpty(editText)) {
                    Toast.makeText(((SdStorageFragment) this.target).getActivity().getApplicationContext(), R.string.message_warning_empty_name, Toast.LENGTH_SHORT).show();
                } else {
                    String newName = editText.getText().toString();
                    File selectedFile = (File) this.second;
                    // Only non-directories get the ".mdp" extension appended to the new name.
                    if (!selectedFile.isDirectory()) {
                        newName = newName + ".mdp";
                    }
                    // The new path keeps the original parent. Renaming the file /d/old.mdp to
                    // "sketch" gives /d/sketch.mdp, while a directory renamed to "set" becomes
                    // /d/set.
                    File newFile = new File(selectedFile.getParent() + "/" + newName);

                    try {
                        // A false result from renameTo is reported like the exceptions caught
                        // below. On success the current directory is shown again so the new name
                        // appears.
                        if (selectedFile.renameTo(newFile)) {
                            Toast.makeText(((SdStorageFragment) this.target).getActivity().getApplicationContext(), R.string.message_finished_processing, Toast.LENGTH_SHORT).show();
                            ((SdStorageFragment) this.target).showDirectory(((SdStorageFragment) this.target).currentPath);
                        } else {
                            Toast.makeText(((SdStorageFragment) this.target).getActivity().getApplicationContext(), R.string.message_error_rename, Toast.LENGTH_SHORT).show();
                        }
                    } catch (SecurityException | NullPointerException e) {
                        Toast.makeText(((SdStorageFragment) this.target).getActivity().getApplicationContext(), R.string.message_error_rename, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                // Only the first entry of the format list counts: 1 gives PNG_TRANSPARENT, 2 JPEG,
                // 3 PSD, and anything else PNG. An empty list does nothing.
                ArrayList<Integer> selectedFormatList = (ArrayList<Integer>) this.first;
                if (!selectedFormatList.isEmpty()) {
                    // The task is stored on the fragment as loadTask before it runs, and reports
                    // through a DispatchHandler built on this listener with code 23.
                    ExportOrUploadTask exportTask = new ExportOrUploadTask(new DispatchHandler(this, 23));
                    ((SdStorageFragment) this.target).loadTask = exportTask;
                    ArrayList<String> fileNames = new ArrayList<>();
                    File selectedFile = (File) this.second;
                    fileNames.add(selectedFile.getName());

                    com.brivoro.android.paint.tablet.api.ExportFormat format;
                    if (selectedFormatList.get(0) == 1) {
                        format = ExportFormat.PNG_TRANSPARENT;
                    } else if (selectedFormatList.get(0) == 2) {
                        format = ExportFormat.JPEG;
                    } else if (selectedFormatList.get(0) == 3) {
                        format = ExportFormat.PSD;
                    } else {
                        format = ExportFormat.PNG;
                    }
                    ((SdStorageFragment) this.target).loadTask.execute(((SdStorageFragment) this.target).getActivity(), fileNames, selectedFile.getParent() + "/", format);
                }
                break;
        }
    }
}
