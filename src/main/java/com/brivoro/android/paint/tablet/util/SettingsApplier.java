/*
 * Copies stored user preferences into the drawing engine through PaintActivity's static setters
 * and into static fields on the tool classes. It also converts a tool sub-menu setting into a flag
 * value. applyPreferences reads each preference once and copies it out, so it has to run again for
 * later changes to take effect. It also performs a one-shot reset of the confirmation-dialog
 * flags.
 */
package com.brivoro.android.paint.tablet.util;

import android.content.Context;

import com.brivoro.android.paint.tablet.tool.BrushTool;
import com.brivoro.android.paint.tablet.tool.CurveTool;
import com.brivoro.android.paint.tablet.tool.SnapTool;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;

/**
 * 設定値を読み出して機能を変更するユーティリティクラスです。
 *
 */
public final class SettingsApplier {

    /**
     * 設定値を読み出して機能を変更する
     *
     * @param context 設定値を読み出すコンテキスト
     */
    public static void applyPreferences(final Context context) {
        // アンカーの大きさ設定
        float density = context.getResources().getDisplayMetrics().density;
        // Converts 48 dp to pixels and truncates; density 2.0 gives 96, and density 1.33 gives
        // 63.84, truncated to 63.
        int anchorRange = (int) (48.0f * density);
        PaintActivity.nSetAnchorRange(anchorRange);

        // アンチエイリアス設定
        boolean isAntiAliasInvalid = PreferenceUtils.getBoolean(context, "pref_invalid_aa", false);
        // The preference stores "disabled", so each setter receives its negation; this one value
        // drives all six anti-alias settings.
        PaintActivity.nSetBrushAA(!isAntiAliasInvalid);
        PaintActivity.nSetFillAA(!isAntiAliasInvalid);
        PaintActivity.nSetBucketAA(!isAntiAliasInvalid);
        PaintActivity.nSetSelectAA(!isAntiAliasInvalid);
        PaintActivity.nSetSelectWandAA(!isAntiAliasInvalid);
        PaintActivity.nSetSelectPenAA(!isAntiAliasInvalid);

        // グリッド表示設定
        boolean isGridDisplayShown = PreferenceUtils.getBoolean(context, "pref_grid_display", false);
        boolean isPixelGridDisplay = PreferenceUtils.getBoolean(context, "pref_pixel_grid_display",
                                                                false
        );
        PaintActivity.nSetGridEnable(isGridDisplayShown);
        PaintActivity.nSetPixelGrid(isPixelGridDisplay);

        // 筆圧を反映するかどうか
        boolean usePressure = PreferenceUtils.getBoolean(context, "pref_use_pressure", false);
        // Both tools share the one pressure preference.
        SnapTool.usePressure = usePressure;
        BrushTool.usePressure = usePressure;

        // パームリジェクションを有効にするかどうか
        boolean usePalmRejection = PreferenceUtils.getBoolean(context, "pref_use_palm_rejection", false);
        // One preference sets both PaintActivity.isActive and CurveTool.curveMode to the same
        // value.
        PaintActivity.isActive = usePalmRejection;
        CurveTool.curveMode = usePalmRejection;

        // 確認ダイアログの設定をリセットし、すべてのダイアログが表示されるようにする
        if (PreferenceUtils.getBoolean(context, "pref_reset_confirm_dialog", false)) {
            // Clearing the trigger first makes the reset run once; later calls skip this block
            // until the key is set to true again.
            PreferenceUtils.putBoolean(context, "pref_reset_confirm_dialog", false);
            PreferenceUtils.putBoolean(context, "pref_delete_layer_confirm", true);
            PreferenceUtils.putBoolean(context, "pref_delete_brush_confirm", true);
            PreferenceUtils.putBoolean(context, "pref_mask_layer_notice", true);
            PreferenceUtils.putBoolean(context, "pref_stencil_layer_notice", true);
            PreferenceUtils.putBoolean(context, "pref_file_copy_external_storage_confirm", true);
        }

    }

    /**
     * ツールサブメニューの表示設定値を対応するフラグ値に変換します。
     *
     * @param  toolSubSetting ツールサブメニューの表示設定に対応する定数
     * @return 対応するフラグ値。該当しない場合は0
     */
    public static int mapToFlagValue(int toolSubSetting) {
        // The outputs are bit patterns: 2, 4 and 8 are single bits, 12 is 4|8 and 15 is 1|2|4|8;
        // any other input, including 0, returns 0.
        int result = 0;
        switch (toolSubSetting) {
        case 1:
            result = 2;
            break;
        case 2:
            result = 4;
            break;
        case 3:
            result = 8;
            break;
        case 4:
            result = 12;
            break;
        case 5:
            result = 15;
            break;
        }
        return result;
    }

}
