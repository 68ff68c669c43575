/*
 * Builds the canvas size dialog. It shows nine position cells with the middle one checked, width
 * and height fields filled from PaintActivity.nWidth and nHeight, and unit radios that start on
 * pixels. Cell clicks, unit changes and the comic guide fit button are handled by shared listener
 * classes with ids 0, 1 and 3. OK passes this fragment, the grid and the target's
 * CanvasSizeCallback to DialogActionClickListener2 with id 0, and cancel does nothing.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;

import app.adapter.ListItemAdapter;

import java.util.ArrayList;

/**
 * キャンバスサイズ変更ダイアログ
 */
public class CanvasSizeDialogFragment extends DialogFragment
{
    /**
     * These views are public so the listeners can read the entered size and the chosen unit.
     */
    public EditText widthEdit;
    public EditText heightEdit;
    public RadioGroup unitRadioGroup;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {

        // The target fragment must implement CanvasSizeCallback, or this cast throws.
        final CanvasSizeCallback callback = (CanvasSizeCallback) getTargetFragment();

        LayoutInflater inflater = getActivity().getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.dialog_canvas_size, null);
        final GridView gridView = (GridView) dialogView.findViewById(R.id.gridview_canvas_position);
        ArrayList<Integer> spinnerItems = new ArrayList<Integer>();

        // The items are just the indices 0 to 8, one for each cell.
        for(int i = 0; i < 9; i++){
            spinnerItems.add(Integer.valueOf(i));
        }

        ListItemAdapter canvasPositionAdapter = new ListItemAdapter(dialogView.getContext(),
                R.layout.list_item_canvas_position, spinnerItems, 0);

        // The adapter's inflater (cache) is set after construction, before the grid uses it.
        canvasPositionAdapter.cache = LayoutInflater.from(dialogView.getContext());

        gridView.setAdapter(canvasPositionAdapter);

        // Index 4 is the middle of the nine cells.
        gridView.setItemChecked(4, true);
        gridView.setOnItemClickListener(new ColorItemClickListener(gridView, 0));
        widthEdit = (EditText) dialogView.findViewById(R.id.edittext_canvas_size_width);
        widthEdit.setText(String.valueOf(PaintActivity.nWidth()));
        heightEdit = (EditText) dialogView.findViewById(R.id.edittext_canvas_size_height);
        heightEdit.setText(String.valueOf(PaintActivity.nHeight()));
        unitRadioGroup = (RadioGroup) dialogView.findViewById(R.id.radioGroup_size_unit);
        unitRadioGroup.check(R.id.radioButton_unit_px);
        unitRadioGroup.setOnCheckedChangeListener(new RadioCheckedListener(this, 1));

        /* コマガイド表示中は、コマガイドに合わせるボタンを表示する */

        Button fitButton  = (Button) dialogView.findViewById(R.id.buttonFitComicGuide);

        // The fit button is made visible and given a listener only while the comic guide is shown.
        if(PaintActivity.nGetComicGuideVisible()){
            fitButton.setVisibility(View.VISIBLE);
            fitButton.setOnClickListener(new DialogButtonClickListener(this, 3));

        }



        Dialog dialog = new AlertDialog.Builder(getActivity())
                .setView(dialogView)
                .setPositiveButton(R.string.ok, new DialogActionClickListener2(this, gridView,callback, 0))
                .setNegativeButton(R.string.cancel, null)
                .create();

        //キーボード表示時にダイアログをリサイズする
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // This is requested before the dialog is shown, because window features must be set before
        // the content view is.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }
}
