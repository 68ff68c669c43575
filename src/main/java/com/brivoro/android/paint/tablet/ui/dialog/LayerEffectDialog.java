/*
 * Lets the user set up either a layer effect or a halftone and sends the result to the target
 * fragment through LayerEffectListener. Initial values come from PaintActivity's static getters.
 * The two factories differ in layer_add: the layer instance always shows the halftone panel, while
 * the effect instance picks the panel from the active layer type when the dialog is built. That
 * choice is stored in layerKind, which decides which callback the fix button calls and whether
 * effect spinner changes enable or disable the effect seek bars. The halftone release button sends
 * type 0 and closes the dialog on its own.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.BrivoroSeekBar;
import com.brivoro.android.paint.tablet.util.AnalyticsEvents;

/**
 * ダイアログを表示するためのFragmentです。
 */
public final class LayerEffectDialog extends DialogFragment {

    /**
     * Views are looked up once in onCreateDialog and read later by the button handlers, so they
     * are only valid after that call.
     */
    private Spinner effectSpinner;
    private BrivoroSeekBar effectPxSeekBar;
    private BrivoroSeekBar effectAlphaSeekBar;
    private LinearLayout effectLayout;
    private LinearLayout halftoneLayout;
    private Spinner halftoneTypeSpinner;
    private BrivoroSeekBar halftoneLineSeekBar;
    private Button halftoneReleaseButton;
    private BrivoroSeekBar halftoneAlphaSeekBar;
    private CheckBox halftoneAlphaFixCheckBox;

    /**
     * 2 means the effect panel and 1 the halftone panel; it stays 0 when the active layer is
     * neither type, and then the fix button calls no listener method.
     */
    private int layerKind;

    /**
     * True only for newLayerInstance dialogs: it forces the halftone panel, hides the release
     * button, starts with the density lock off and is returned as the layer flag of
     * onHalftoneFixed.
     */
    private boolean layerAdd;

    /** Callback interface for layer effect dialog. */
    public interface LayerEffectListener {
        /**
         * Callback method for effect.
         * @param type ID for effect type
         * @param px px of to be used for effect
         * @param alpha alpha of to be used for effect
         */
        void onEffectFixed(int type, int px, int alpha);

        /**
         * Callback method for halftone.
         * @param type type/base type used for halftone
         * @param line value of line of halftone
         * @param alpha value of density of halftone
         * @param fix alpha/density is fixed in fixation mode or not
         * @param layer layer halftone or not
         */
        void onHalftoneFixed(int type, int line, int alpha, boolean fix, boolean layer);
    }

    /**
     * Fragmentを生成します。
     * @return 生成したFragment
     */
    public static DialogFragment newEffectInstance() {
        DialogFragment dialog = new LayerEffectDialog();
        Bundle args = new Bundle();
        // Effect instances leave the panel choice to the active layer type at creation time.
        args.putBoolean("layer_add", false);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Fragmentを生成します。
     * @return 生成したFragment
     */
    public static DialogFragment newLayerInstance() {
        DialogFragment dialog = new LayerEffectDialog();
        Bundle args = new Bundle();
        args.putBoolean("layer_add", true);
        // This value becomes layerKind, so a new layer reports through onHalftoneFixed.
        args.putInt("layer_type", 1);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_layer_effect, null);
        effectSpinner = view.findViewById(R.id.spinner_layer_effect);
        // A new effect type re-evaluates which effect seek bars can be used.
        effectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                updateEffectControls(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        effectLayout = view.findViewById(R.id.linearLayout_layer_effect);

        effectPxSeekBar = view.findViewById(R.id.seek_effect_px);
        effectAlphaSeekBar = view.findViewById(R.id.seek_effect_alpha);
        double alpha = (double) PaintActivity.nGetEffectWcAlpha();
        effectSpinner.setSelection(PaintActivity.nGetEffectType());
        effectPxSeekBar.setProgress(PaintActivity.nGetEffectWcPx());
        // The stored alpha is on a 0–255 scale while the seek bar shows percent: 255 becomes 100
        // and 128 becomes 50 after truncation. The fix button sends back the seek bar progress,
        // that is, the percent value.
        effectAlphaSeekBar.setProgress((int) (alpha / 255.0 * 100.0));

        halftoneLayout = view.findViewById(R.id.linearLayout_layer_halftone);

        halftoneTypeSpinner = view.findViewById(R.id.spinner_layer_halftone_type);
        // Halftone positions also go through updateEffectControls, which acts only while layerKind
        // is 2.
        halftoneTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                updateEffectControls(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        halftoneLineSeekBar = view.findViewById(R.id.seek_halftone_line);
        // Halftone types start at 1 and spinner positions at 0, so type 1 selects position 0; the
        // fix button adds the 1 back.
        halftoneTypeSpinner.setSelection(PaintActivity.nGetHalftoneType() - 1);
        halftoneLineSeekBar.setProgress(PaintActivity.nGetHalftoneLine());

        halftoneReleaseButton = view.findViewById(R.id.button_halftone_release);
        halftoneReleaseButton.setVisibility(View.VISIBLE);
        halftoneReleaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayerEffectListener listener = (LayerEffectListener) getTargetFragment();
                // Release sends type 0 with layer false, together with the current line, density
                // and lock values, then closes without going through the fix button.
                listener.onHalftoneFixed(0, halftoneLineSeekBar.getProgress(),
                        halftoneAlphaSeekBar.getProgress(),
                        halftoneAlphaFixCheckBox.isChecked(),
                        false);
                dismiss();
            }
        });

        halftoneAlphaSeekBar = view.findViewById(R.id.seek_halftone_alpha);
        halftoneAlphaSeekBar.setProgress(PaintActivity.nGetHalftoneDensityValue());

        halftoneAlphaFixCheckBox = view.findViewById(R.id.checkbox_halftone_alpha_fix);
        // The density seek bar can be edited only while the lock checkbox is ticked.
        halftoneAlphaFixCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                halftoneAlphaSeekBar.setSeekBarEnabled(isChecked);
            }
        });

        layerAdd = getArguments().getBoolean("layer_add");
        // Density type 1 starts the lock ticked, but only when editing; a new halftone layer
        // always starts unlocked.
        if (!layerAdd && PaintActivity.nGetHalftoneDensityType() == 1) {
            halftoneAlphaFixCheckBox.setChecked(true);
            halftoneAlphaSeekBar.setSeekBarEnabled(true);
        } else {
            // setChecked fires the listener only when the state actually changes, so the seek bar
            // state is also set directly in both branches.
            halftoneAlphaFixCheckBox.setChecked(false);
            halftoneAlphaSeekBar.setSeekBarEnabled(false);
        }

        int layerPos;
        // Panel choice order: a new layer always gets halftone, then an active layer of type two
        // gets the effect panel, then type one gets halftone. Each branch also sends its own
        // analytics event.
        if (layerAdd) {
            halftoneReleaseButton.setVisibility(View.GONE);
            effectLayout.setVisibility(View.GONE);
            halftoneLayout.setVisibility(View.VISIBLE);
            layerKind = getArguments().getInt("layer_type");
            // This position only feeds updateEffectControls, which does nothing while layerKind is
            // 1.
            layerPos = effectSpinner.getSelectedItemPosition();
            AnalyticsEvents.sendHalftoneLayerUse(true);
        } else if (PaintActivity.isActiveLayerTypeTwo()) {
            effectLayout.setVisibility(View.VISIBLE);
            halftoneLayout.setVisibility(View.GONE);
            layerKind = 2;
            layerPos =  effectSpinner.getSelectedItemPosition();
            AnalyticsEvents.sendWaterColorEdgeUse();
        } else if (PaintActivity.isActiveLayerTypeOne()) {
            effectLayout.setVisibility(View.GONE);
            halftoneLayout.setVisibility(View.VISIBLE);
            layerKind = 1;
            layerPos = halftoneTypeSpinner.getSelectedItemPosition();
            AnalyticsEvents.sendHalftoneLayerUse(false);
        } else {
            // Neither layer type: both panels keep the visibility set by the layout and layerKind
            // stays 0.
            layerPos = 0;
        }

        // Sets the first enabled state of the effect seek bars now that layerKind is known.
        updateEffectControls(layerPos);

        return new AlertDialog.Builder(getActivity())
                .setView(view)
                .setPositiveButton(R.string.fix, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LayerEffectListener listener = (LayerEffectListener) getTargetFragment();
                        // Type 2 reports the effect spinner position as is; type 1 turns the
                        // halftone position back into a 1-based type. For any other layerKind the
                        // dialog closes with no callback.
                        if (layerKind == 2) {
                            listener.onEffectFixed(effectSpinner.getSelectedItemPosition(),
                                    effectPxSeekBar.getProgress(),
                                    effectAlphaSeekBar.getProgress());
                        } else if (layerKind == 1) {
                            listener.onHalftoneFixed(halftoneTypeSpinner.getSelectedItemPosition() + 1,
                                    halftoneLineSeekBar.getProgress(),
                                    halftoneAlphaSeekBar.getProgress(),
                                    halftoneAlphaFixCheckBox.isChecked(),
                                    layerAdd);
                        }
                        dismiss();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    /**
     * Only the effect panel has controls that depend on the chosen type, so halftone layers ignore
     * position changes.
     */
    private void updateEffectControls(int layerPos) {
        if (layerKind == 2) {
            setEffectSeekBarsEnabled(layerPos);
        }
    }

    /**
     * Position 0 disables both effect seek bars, positions 1 and 2 enable them, and any other
     * position leaves them unchanged; switching from 2 to 0, for example, greys out px and alpha.
     */
    private void setEffectSeekBarsEnabled(int position) {
        switch (position) {
            case 0:
                effectPxSeekBar.setSeekBarEnabled(false);
                effectAlphaSeekBar.setSeekBarEnabled(false);
                break;
            case 1:
            case 2:
                effectPxSeekBar.setSeekBarEnabled(true);
                effectAlphaSeekBar.setSeekBarEnabled(true);
                break;
            default:
                break;
        }
    }
}
