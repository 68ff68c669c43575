/*
 * Builds the canvas resize dialog from four controls. The first is a grid of nine canvas positions
 * with the middle one checked. Next are width and height fields filled with the current canvas
 * size, then a unit radio group that starts at pixels. Last is a fit button shown only when the
 * comic guide is visible. The views go to helper listeners built around this fragment, and the OK
 * listener also receives the grid view and the target fragment cast to
 * CanvasSizeChangeDialogFragmentListener. Nothing is put into instance state, so after recreation
 * the fields are filled again from the activity.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.adapter.GridCanvasPositionAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * DialogFragment to change canvas size
 *
 */
public class CanvasSizeChangeDialogFragment extends DialogFragment {

    EditText mEditTextHeight;
    EditText mEditTextWidth;
    RadioGroup mRadioGroupSizeUnit;

    public interface CanvasSizeChangeDialogFragmentListener {
        void onCanvasSizeChangeDialogPositiveClick();
    }

    /**
     * Returns the list for GridView
     * @return the list
     */
    public static List<Integer> getCanvasPositionList() {
        // Yields the values 0 through 8 in order, one per grid cell, so each item's index and
        // value are the same.
        List<Integer> list = new ArrayList<>();
        list.add(0);
        list.add(1);
        list.add(2);
        list.add(3);
        list.add(4);
        list.add(5);
        list.add(6);
        list.add(7);
        list.add(8);
        return list;
    }

    public static DialogFragment newInstance() {
        return new CanvasSizeChangeDialogFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final CanvasSizeChangeDialogFragmentListener listener =
                (CanvasSizeChangeDialogFragmentListener) getTargetFragment();

        LayoutInflater inflater = getActivity().getLayoutInflater();
        @SuppressLint("InflateParams") View root = inflater.inflate(R.layout.dialog_canvas_size, null);

        GridView gridView = (GridView)root.findViewById(R.id.gridview_canvas_position);
        List<Integer> canvasPositionList = getCanvasPositionList();
        // The adapter is built with the root view's context and the nine-entry list.
        GridCanvasPositionAdapter gridCanvasPositionAdapter = new GridCanvasPositionAdapter(root.getContext(), canvasPositionList);
        gridView.setAdapter(gridCanvasPositionAdapter);
        // Index 4 is the middle of the nine entries, so that cell starts checked.
        gridView.setItemChecked(4, true);
        gridView.setOnItemClickListener(new GridItemClickListener(gridView, 0));

        mEditTextWidth = (EditText)root.findViewById(R.id.edittext_canvas_size_width);
        mEditTextWidth.setText(String.valueOf(PaintActivity.nWidth()));

        mEditTextHeight = (EditText)root.findViewById(R.id.edittext_canvas_size_height);
        mEditTextHeight.setText(String.valueOf(PaintActivity.nHeight()));

        mRadioGroupSizeUnit = (RadioGroup)root.findViewById(R.id.radioGroup_size_unit);
        mRadioGroupSizeUnit.check(R.id.radioButton_unit_px);
        // Reuses BgColorCheckedListener, here with 1 as its second argument where the background
        // dialog passes 0.
        mRadioGroupSizeUnit.setOnCheckedChangeListener(new BgColorCheckedListener(this, 1));

        Button buttonFitGuide = (Button)root.findViewById(R.id.buttonFitComicGuide);
        // When the guide is hidden, the button keeps its layout visibility and gets no click
        // listener.
        if (PaintActivity.nGetComicGuideVisible()) {
            buttonFitGuide.setVisibility(View.VISIBLE);
            buttonFitGuide.setOnClickListener(new FitComicGuideClickListener(this));
        }

        Dialog dialog = new AlertDialog.Builder(getActivity())
                .setView(root)
                .setPositiveButton(R.string.ok, new CanvasSizeOkListener(this, gridView, listener))
                .setNegativeButton(R.string.cancel, null)
                .create();
        // Resizes the window when the soft keyboard opens, so the size fields stay reachable while
        // typing.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }
}
