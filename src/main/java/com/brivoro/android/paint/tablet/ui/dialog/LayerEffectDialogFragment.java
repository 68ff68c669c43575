/*
 * Builds the dialog that edits either a watercolor-edge effect layer or a halftone layer, filling
 * every control from the native PaintActivity getters. onCreateDialog uses the "layer_add"
 * argument and the active layer's type to choose which section is shown and to set layerType.
 * updateSeekBarsEnabled and the OK handler, DialogButtonListener mode 8, read layerType later. The
 * public widget fields are how the listeners read the user's choices.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.analytics.HitBuilders;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.BrivoroSeekBar;
import com.brivoro.android.paint.tablet.util.AnalyticsTracker;

public class LayerEffectDialogFragment extends DialogFragment
{
    public Spinner effectSpinner;
    
    public BrivoroSeekBar effectPxSeek;
    
    public BrivoroSeekBar effectAlphaSeek;
    
    public Spinner halftoneTypeSpinner;
    
    public BrivoroSeekBar halftoneLineSeek;
    
    public Button halftoneReleaseButton;
    
    public BrivoroSeekBar halftoneAlphaSeek;
    
    public CheckBox halftoneAlphaFixBox;
    
    /**
     * True when the dialog adds a new halftone layer rather than editing one; read from
     * "layer_add" and passed on to applyHalftone.
     */
    public boolean addingLayer;
    
    public LinearLayout effectLayout;
    
    public LinearLayout halftoneLayout;
    
    /**
     * 2 for the effect section and 1 for the halftone section, or the "layer_type" argument when
     * adding; updateSeekBarsEnabled acts only on 2.
     */
    public int layerType;
    
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState)
    {
        View contentView = View.inflate(getActivity(), R.layout.dialog_layer_effect, null);
        
        // エフェクト
        effectSpinner = (Spinner)contentView.findViewById(R.id.spinner_layer_effect);
        effectSpinner.setOnItemSelectedListener(new SpinnerSelectListener(this, 0));
        effectLayout = (LinearLayout)contentView.findViewById(R.id.linearLayout_layer_effect);
        effectPxSeek = (BrivoroSeekBar)contentView.findViewById(R.id.seek_effect_px);
        effectAlphaSeek = (BrivoroSeekBar)contentView.findViewById(R.id.seek_effect_alpha);
        // Native alpha runs 0 to 255 while the bar shows a percentage; 128 becomes 50.19 and is
        // truncated to 50.
        double effectAlpha = (double)PaintActivity.nGetEffectWcAlpha() / 255.0D * 100.0D;
        effectSpinner.setSelection(PaintActivity.nGetEffectType());
        effectPxSeek.setIntValue(PaintActivity.nGetEffectWcPx());
        effectAlphaSeek.setIntValue((int)effectAlpha);
        
        // 網点
        halftoneLayout = (LinearLayout)contentView.findViewById(R.id.linearLayout_layer_halftone);
        halftoneTypeSpinner =
                (Spinner)contentView.findViewById(R.id.spinner_layer_halftone_type);
        halftoneTypeSpinner.setOnItemSelectedListener(new SpinnerSelectListener(this, 1));
        halftoneLineSeek = (BrivoroSeekBar)contentView.findViewById(R.id.seek_halftone_line);
        
        // 種類
        halftoneTypeSpinner.setSelection(PaintActivity.nGetHalftoneType() - 1);
        
        // 線数
        halftoneLineSeek.setIntValue(PaintActivity.nGetHalftoneLine());
        
        // 解除ボタン
        halftoneReleaseButton = (Button)contentView.findViewById(R.id.button_halftone_release);
        halftoneReleaseButton.setVisibility(View.VISIBLE);
        halftoneReleaseButton.setOnClickListener(new DialogButtonClickListener(this, 8));
        
        // 濃度
        halftoneAlphaSeek = (BrivoroSeekBar)contentView.findViewById(R.id.seek_halftone_alpha);
        halftoneAlphaSeek.setIntValue(PaintActivity.nGetHalftoneDensityValue());
        
        // 濃度チェックボックス
        halftoneAlphaFixBox = (CheckBox)contentView.findViewById(R.id.checkbox_halftone_alpha_fix);
        halftoneAlphaFixBox.setOnCheckedChangeListener(new CheckChangeDispatcher(this, 3));
        
        // 追加ボタンか、変更ボタンかの判定
        addingLayer = getArguments().getBoolean("layer_add");
        
        // 変更ボタンの表示の場合
        if (!addingLayer && PaintActivity.nGetHalftoneDensityType() == 1)
        {
            // 固定チェックを入れる
            halftoneAlphaFixBox.setChecked(true);
            // 濃度スライダー動作を有効に
            halftoneAlphaSeek.setSeekBarEnabled(true);
        }
        else
        {
            // 固定チェック解除
            halftoneAlphaFixBox.setChecked(false);
            // 濃度スライダー動作停止
            halftoneAlphaSeek.setSeekBarEnabled(false);
        }
        
        int initType = 0;
        
        // Adding shows only the halftone section and hides the release button. layerType comes
        // from the arguments rather than from the active layer.
        if (addingLayer)
        {
            // 追加ボタンの表示の場合
            // 解除ボタン非表示
            halftoneReleaseButton.setVisibility(View.GONE);
            // 水彩用エフェクト非表示
            effectLayout.setVisibility(View.GONE);
            // 網点用エフェクト表示
            halftoneLayout.setVisibility(View.VISIBLE);
            
            layerType = getArguments().getInt("layer_type");
            
            // UI初期化
            initType = effectSpinner.getSelectedItemPosition();
            
            AnalyticsTracker.trackHalftoneLayer(true);
            
        }
        else if (PaintActivity.nGetLayerType(PaintActivity.nGetActiveLayer()) == 2)
        {
            // 水彩グラデーション編集
            
            effectLayout.setVisibility(View.VISIBLE);
            // 網点非表示
            halftoneLayout.setVisibility(View.GONE);
            layerType = 2;
            
            // UI初期化
            initType = effectSpinner.getSelectedItemPosition();
            
            // Google Analytics Tracker
            try
            {
                BrivoroPaintApp.tracker
                        .send(new HitBuilders.EventBuilder()
                                .setCategory("PaintActivity").setAction(
                                        "Use WaterColorEdge").build());
                AnalyticsTracker.logSelectContent("PaintActivity", "Use WaterColorEdge", "");

            }
            catch (Exception ignored)
            {
                // ignore
            }
            
        }
        else if (PaintActivity.nGetLayerType(PaintActivity.nGetActiveLayer()) == 1)
        {
            // 網点レイヤー編集
            
            // 水彩非表示
            effectLayout.setVisibility(View.GONE);
            // 網点表示
            halftoneLayout.setVisibility(View.VISIBLE);
            
            // Editing an active layer of type 1 shows only the halftone section, and the halftone
            // type position seeds the sliders.
            layerType = 1;
            
            // UI初期化
            initType = halftoneTypeSpinner.getSelectedItemPosition();
            
            AnalyticsTracker.trackHalftoneLayer(false);
            
        }
        
        // If no branch matched, layerType keeps its current value and the layouts keep their
        // inflated visibility. This call changes nothing unless layerType is 2.
        this.updateSeekBarsEnabled(initType);
        
        // DialogButtonListener mode 8 applies the settings from these controls and layerType;
        // Cancel just closes the dialog.
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(contentView)
                .setPositiveButton(R.string.fix, new DialogButtonListener(this, 8)).setNegativeButton(
                        R.string.cancel, null).create();
        
        return dialog;
    }
    
    /**
     * エフェクトのスピナーのインデックスを比較してスライドバーの動作を促す
     *
     * @param type エフェクトのスピナーのインデックス
     */
    public final void updateSeekBarsEnabled(int type)
    {
        // The sliders are driven only for effect layers.
        if (layerType != 2)
        {
            return;
        }
        
        // Index 0 disables both sliders, and 1 or 2 enable them. Any other index leaves them
        // unchanged.
        switch (type)
        {
            case 0:
                effectPxSeek.setSeekBarEnabled(false);
                effectAlphaSeek.setSeekBarEnabled(false);
                break;
            case 1:
            case 2:
                effectPxSeek.setSeekBarEnabled(true);
                effectAlphaSeek.setSeekBarEnabled(true);
                break;
        }
    }
}
