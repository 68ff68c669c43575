/*
 * Keeps a pair of width and height fields in proportion while the aspect-ratio lock checkbox is
 * checked. Only afterTextChanged does any work. When the source field has focus and holds a valid
 * int, it scales the typed value by the canvas ratio from PaintActivity.nWidth() and nHeight() and
 * writes the result into the target field. A direction of 0 derives height from width, and any
 * other direction derives width from height.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CheckBox;
import android.widget.EditText;

import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;

/**
 * 縦横比固定チェックボックスが有効な時に横幅・高さテキストの自動計算を行う<br/>
 */
public final class AspectRatioWatcher implements TextWatcher
{
    /**
     * Direction value for width-to-height conversion; every other direction value takes the
     * height-to-width branch.
     */
    private static final int TYPE_WIDTH = 0;

    public final EditText sourceField;
    public final CheckBox lockCheckBox;
    public final EditText targetField;
    public final int direction;

    /**
     * コンストラクタ。初期状態にする
     *
     * @param direction
     *            方向
     * @param sourceField
     *            変換元フィールド
     * @param lockCheckBox
     *            縦横比固定チェックボックス
     * @param targetField
     *            変換先フィールド
     */
    public AspectRatioWatcher(EditText sourceField, CheckBox lockCheckBox, EditText targetField, int direction)
    {
        this.direction = direction;
        this.sourceField = sourceField;
        this.lockCheckBox = lockCheckBox;
        this.targetField = targetField;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        switch (direction)
        {
            case TYPE_WIDTH:
                // The focus test limits recalculation to edits typed into the focused field, so
                // text that setText puts into an unfocused field does not trigger a conversion
                // from that field.
                if (sourceField.isFocused() && lockCheckBox.isChecked())
                {
                    String sourceText = sourceField.getText().toString();
                    // 入力された文字列がinteger型に変換できない場合はリターンする
                    try
                    {
                        // The parsed value is discarded, because the call only validates the text:
                        // empty text, letters or a number outside int range throw and leave the
                        // target unchanged.
                        Integer.parseInt(sourceText);
                    }
                    catch (NumberFormatException e)
                    {
                        return;
                    }
                    // The division is done in double so that the ratio keeps its fraction, and the
                    // cast truncates toward zero. For example, with width 1000 and height 1500, a
                    // typed 200 gives 1.5 * 200 = 300, and a typed 201 gives 301.5, which becomes
                    // 301.
                    int targetHeight = (int) ((double) PaintActivity.nHeight()
                            / (double) PaintActivity.nWidth()
                            * Integer.parseInt(sourceText));
                    targetField.setText(String.valueOf(targetHeight));
                }
                break;
            default:
                if (sourceField.isFocused() && lockCheckBox.isChecked())
                {
                    String sourceText = sourceField.getText().toString();
                    // 入力された文字列がinteger型に変換できない場合はリターンする
                    try
                    {
                        Integer.parseInt(sourceText);
                    }
                    catch (NumberFormatException e)
                    {
                        return;
                    }
                    // This branch uses the inverse ratio. With width 1200 and height 800, a typed
                    // 400 gives 1.5 * 400 = 600.
                    int targetWidth = (int) ((double) PaintActivity.nWidth()
                            / (double) PaintActivity.nHeight()
                            * Integer.parseInt(sourceText));
                    targetField.setText(String.valueOf(targetWidth));
                }
                break;
        }
    }
}
