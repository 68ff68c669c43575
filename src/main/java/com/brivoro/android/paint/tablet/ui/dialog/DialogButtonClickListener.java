/*
 * Runs one dialog button action, picked by the action code given at construction, against the
 * target object passed with it. Each branch casts target to the dialog type it expects, so a
 * mismatched pair fails with ClassCastException only when the button is clicked. The actions save
 * an edited brush, open a color picker, fill the canvas size fields from the comic guide, open a
 * guide preset chooser, open a web page, reset search filters, or apply a halftone effect. Any
 * code without its own case, including negative ones, runs the halftone branch.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.fragment.PaintFragment;
import com.brivoro.android.paint.tablet.util.AnalyticsTracker;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.android.paint.tablet.util.MaterialUtils;

import app.ui.ChoiceClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog button click event listener
 */
public final class DialogButtonClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 7 each have a case, and every other value falls through
     * to the halftone default.
     */
    private final int actionCode;
    public final Object target;

    /**
     * @param target object the action is applied to
     */
    public DialogButtonClickListener(Object target, int actionCode) {
        this.actionCode = actionCode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (actionCode) {
            case 0: {
                // Saving a brush: an empty name only shows a warning and leaves both the brush and
                // the dialog untouched.
                BaseBrushDialog brushDialog = (BaseBrushDialog)target;
                // Check setting
                if (brushDialog.titleEdit.getText().toString().isEmpty()) {
                    Toast.makeText(brushDialog.getActivity().getApplicationContext(), R.string.message_warning_empty_name, Toast.LENGTH_LONG).show();
                } else {

                    // Update Brush object properties
                    brushDialog.editedBrush.mName = brushDialog.titleEdit.getText().toString();

                    // If the special brush has been modified, save the brush image again.
                    if (brushDialog.getArguments().getString("uri") != null && brushDialog.editedBrush.mBitmap != null) {
                        // File name is "b" plus the millisecond clock, so each save writes a new
                        // file unless two land in the same millisecond.
                        String bitmapName = "b" + System.currentTimeMillis();

                        // A failed write shows a warning and the break leaves the whole switch, so
                        // the original brush is not updated and the dialog stays open.
                        if (!MaterialUtils.saveBitmapAsPng(brushDialog.editedBrush.mBitmap,
                                brushDialog.getActivity().getFilesDir() + "/" + bitmapName)) {
                            Toast.makeText(brushDialog.getActivity().getApplicationContext(), R.string.message_warning_cannot_save_in_device, Toast.LENGTH_LONG).show();
                            break;
                        }

                        // Set only after the PNG was written, so editedBrush never names a file
                        // that failed to save.
                        brushDialog.editedBrush.mBitmapName = bitmapName;
                    }

                    // Pass properties to original object
                    brushDialog.brush.getProperty(brushDialog.editedBrush);

                    // The properties are copied into the original brush first, so the listener
                    // receives it already updated; index tells the listener which slot the brush
                    // belongs to.
                    int index = brushDialog.getArguments().getInt("index");

                    BrushDialogBase.BrushDialogListener fragment = (BrushDialogBase.BrushDialogListener) brushDialog.getTargetFragment();
                    fragment.onBrushSaved(index, brushDialog.brush);
                    brushDialog.dismiss();

                }
                break;
            }
            case 1: {
                CanvasBackgroundColorDialogFragment colorDialog = (CanvasBackgroundColorDialogFragment)target;
                // Picker starts from the dialog's current color and targets that dialog so the
                // picked color can be handed back to it.
                ColorPickerDialog dialog = ColorPickerDialog.newInstance(colorDialog.color);
                dialog.setTargetFragment(colorDialog, 0);
                dialog.show(colorDialog.getFragmentManager(), "");
                break;
            }
            case 2: {
                CanvasNoAdDialogFragment noAdDialog = (CanvasNoAdDialogFragment)target;
                if (noAdDialog.getTargetFragment() != null) {
                    throw new ClassCastException();
                }

                noAdDialog.dismiss();
                break;
            }
            case 3: {

                // guide[0] and guide[1] are the outer width and height, converted to pixels below
                // with the current dpi.
                double[] guide = PaintActivity.nGetComicGuideOutside();

                int width;
                int height;

                // Calculate the current guide size in pixels
                int dpi = PaintActivity.nGetDpi();
                width = PaintActivity.nCalcPixelSize(guide[0], dpi, 1);
                height = PaintActivity.nCalcPixelSize(guide[1], dpi, 1);
                // The bleed is doubled to cover both edges. Example: width 1000 px, height 1400
                // px, nuri 40, spine 20 gives a spread width of 2*1000+20+40 = 2060, or 1040 when
                // not a spread, and height 1440 in both cases.
                int nuri = PaintActivity.nCalcPixelSize(2 * PaintActivity.nGetComicGuideNuritashi(), dpi, 1);
                int back = 0;
                if (PaintActivity.nGetComicGuideIsSpread()) {
                    back = PaintActivity.nCalcPixelSize(PaintActivity.nGetComicGuideSpineWidth(), dpi, 1);
                    width = 2 * width + back + nuri;
                } else {
                    width = width + nuri;
                }

                height = height + nuri;

                // View on screen
                CanvasSizeDialogFragment canvasSizeDialog = (CanvasSizeDialogFragment)target;
                // Switches to the px unit before writing the numbers, because the values computed
                // above are pixel counts.
                canvasSizeDialog.unitRadioGroup.check(R.id.radioButton_unit_px);
                canvasSizeDialog.widthEdit.setText(String.valueOf(width));
                canvasSizeDialog.heightEdit.setText(String.valueOf(height));
                break;
            }
            case 4: {
                ComicGuideSettingDialogFragment guideSetting = (ComicGuideSettingDialogFragment)target;
                String[] items = guideSetting.getResources().getStringArray(R.array.spinner_comic_guide_setting_values);
                // Starts at 0 to match the item that is preselected below; the same list goes to
                // the choice listener and the OK listener, so the OK handler can read the last
                // choice.
                final ArrayList<Integer> selectedIndexList = new ArrayList<>();
                selectedIndexList.add(0);
                new AlertDialog.Builder(guideSetting.getActivity())
                        .setTitle(guideSetting.getString(R.string.canvas_size))
                        .setSingleChoiceItems(items, 0, new ChoiceClickListener(5, selectedIndexList))
                        .setPositiveButton(guideSetting.getString(R.string.ok),
                                new ButtonClickListener(2, this, selectedIndexList))
                        .setNegativeButton(guideSetting.getString(R.string.cancel), null).show();
                break;
            }
            case 5: {
                AnalyticsTracker.trackWebPageById(14);
                ContentSearchDialogFragment search = (ContentSearchDialogFragment)target;
                // Page address is the API base URL followed by the relative path held in a string
                // resource.
                String url = ApiRequestFactory.getApiUrl(search.getActivity().getApplicationContext()) + search.getString(R.string.web_illustration_list_url);
                AppUtils.openUrlBrowsable(search.getActivity(), url);
                break;
            }
            case 6: {
                // Here target is the show listener, and its listener field holds the search
                // dialog. The reset clears the keyword, sets the tag selection to -1 so no tag is
                // chosen, redraws the tag list and puts the filter back on its first entry.
                DialogShowListener showListener = (DialogShowListener) target;
                ((ContentSearchDialogFragment) showListener.listener).keywordEdit.setText("");
                ((ContentSearchDialogFragment) showListener.listener).tagAdapter.selectedIndex = -1;
                ((ContentSearchDialogFragment) showListener.listener).tagAdapter.notifyDataSetChanged();
                ((ContentSearchDialogFragment) showListener.listener).filterSpinner.setSelection(0);
                break;
            }

            case 7: {
                CreateCanvasDialog createCanvasDialog = (CreateCanvasDialog) target;
                ColorPickerDialog colorPickerDialog = ColorPickerDialog.newInstance(createCanvasDialog.colorCode);
                colorPickerDialog.setTargetFragment(createCanvasDialog, 0);
                colorPickerDialog.show(createCanvasDialog.getFragmentManager(), "");
                break;
            }

            default: {
                // Applies halftone on the target paint fragment with line and alpha values read
                // from the seek bars and the alpha-fix checkbox, then closes the dialog.
                LayerEffectDialogFragment dialog = (LayerEffectDialogFragment) target;
                FragmentMarker targetFragment = (FragmentMarker) dialog.getTargetFragment();
                ((PaintFragment) targetFragment).applyHalftone(0,
                        dialog.halftoneLineSeek.getIntValue(),
                        dialog.halftoneAlphaSeek.getIntValue(),
                        dialog.halftoneAlphaFixBox.isChecked(), false);
                dialog.dismiss();
            }
        }
    }
}
