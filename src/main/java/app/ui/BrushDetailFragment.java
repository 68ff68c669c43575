/*
 * Edits one brush's settings, either inside a non-cancelable alert dialog or as an embedded page.
 * In page mode, onViewCreated binds the views and observes the shared BrushViewModel. In dialog
 * mode, onCreateDialog inflates the view itself and hands the root to a show listener. bindViews
 * must run before bindBrush. bindBrush picks a mapper from the brush type, hides and detaches
 * every type-specific control, then lets each present setting fill its control again. Edits go
 * back through commitTitle and applyBrush, which push the brush to the palette's view model as a
 * brush or an eraser, depending on the palette's mode.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.brivoro.android.paint.tablet.model.BrushOption;
import app.ads.MultiRouter;
import app.brush.BrushOptionProvider;
import app.paint.BrushViewModel;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.Brush;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.BrushPalette;
import com.brivoro.android.paint.tablet.ui.widget.BrushPaletteListener;
import com.brivoro.android.paint.tablet.ui.widget.BrushPreview;
import com.brivoro.android.paint.tablet.ui.widget.BrivoroSeekBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;

/**
 * ブラシの詳細設定を行うフラグメント。
 * 詳細設定の際のダイアログとして表示する場合と従属画面として表示する場合がある。
 */
public class BrushDetailFragment extends DialogFragment
{
    /**
     * Mapper flag that bindBrush uses for brush type 6.
     */
    public static final int DEFAULT_FLAG = 0;
    /**
     * Activity-scoped view model, so other fragments of the same activity share it; it is null
     * until bindViews assigns it.
     */
    public BrushViewModel viewModel;
    /**
     * Outside dialog mode, resolveBrush uses this to choose the active brush (true) or the active
     * eraser (false).
     */
    public boolean usePalette;
    /**
     * Route for pushing edits to the palette. onDestroyView clears it, so later commitTitle or
     * applyBrush calls skip the palette update.
     */
    public BrushPaletteListener palette;
    /**
     * Brush last loaded by bindBrush. commitTitle renames this object, while applyBrush resolves
     * the brush again instead of using it.
     */
    public Brush brush;

    // 共通項目
    public EditText titleEdit;
    public BrivoroSeekBar widthBar;
    public BrivoroSeekBar opaqueBar;
    public BrivoroSeekBar minWidthBar;
    public CheckBox pressWidthCheck;
    public CheckBox pressTransCheck;
    public BrushPreview preview;

    // スクリプトオプション用
    public LinearLayout scriptOptionsLayout;

    /**
     * Script options read from native code for type 9 brushes. A type 9 bind replaces them and
     * also attaches them to the brush.
     */
    public ArrayList options;

    // 各種設定項目
    // 以下、GONEの場合もあるのでそのつもりで
    public BrivoroSeekBar intervalBar;
    public CheckBox rotateCheck;
    public BrivoroSeekBar angleBar;
    public TextView angleGuide;
    public BrivoroSeekBar angleRandomBar;
    public CheckBox applyCheck;

    public BrivoroSeekBar edgeWidthBar;
    public CheckBox softEdgeCheck;

    public BrivoroSeekBar directionBar;
    public BrivoroSeekBar patternRandomBar;
    public CheckBox directionFixCheck;

    public CheckBox irinukiCheck;

    public BrivoroSeekBar scatterStrongBar;
    public BrivoroSeekBar scatterSizeBar;
    public BrivoroSeekBar scatterRandomBar;

    public BrivoroSeekBar intensityBar;
    public BrivoroSeekBar hjBar;
    public BrivoroSeekBar cjBar;
    public BrivoroSeekBar wcMixBar;
    public BrivoroSeekBar wcLoadBar;
    /**
     * Chosen in bindBrush from the brush type. It supplies the optional values that fill the
     * type-specific controls.
     */
    public BrushOptionProvider settingsMapper;

    /**
     * Builds the dialog around a view made by calling onCreateView directly with a null container,
     * so the layout is attached to no parent.
     */
    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View root = onCreateView(
                requireActivity().getLayoutInflater(), null, savedInstanceState
        );
        Objects.requireNonNull(root);

        // Converts 8 dp to pixels, truncated by the cast; at a density of 2.0 this is 16. Only the
        // bottom padding stays 0.
        int dp8 = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()
        );
        root.setPadding(dp8, dp8, dp8, 0);

        // Cancelable is turned off on the fragment as well as on the builder, because a
        // DialogFragment applies its own flag to its dialog. Back presses and outside touches then
        // do not close it.
        setCancelable(false);
        AlertDialog dialog = new AlertDialog.Builder(requireActivity())
                .setView(root)
                .setCancelable(false)
                .setPositiveButton(
                        R.string.fix, new BrushResetClickListener(this, 1)
                )
                .setNegativeButton(R.string.cancel, new BrushResetClickListener(this, 2))
                .create();

        // The show listener receives the root view, because in dialog mode onViewCreated binds
        // nothing and registers no observers.
        DialogShowListener dialogShowListener = new DialogShowListener(
                this, root, 0
        );
        dialog.setOnShowListener(dialogShowListener);

        return dialog;
    }

    /**
     * Used both by the fragment lifecycle and directly by onCreateDialog.
     */
    @Nullable
    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        return inflater.inflate(
                R.layout.fragment_brush_detail, container, false
        );
    }

    /**
     * Only the palette link is dropped, so a destroyed page no longer forwards edits. The view
     * fields still point at the old views until bindViews runs again.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        palette = null;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only page mode binds here. The observers use the view lifecycle owner, so they stop when
        // this view is destroyed and are not doubled when it is created again.
        if (!getShowsDialog()) {
            bindViews(view);

            viewModel.pendingBrush.observe(getViewLifecycleOwner(), new BrushObserver(this, 0));
            viewModel.brushChanged.observe(getViewLifecycleOwner(), new BrushObserver(this, 2));
            viewModel.eraserChanged.observe(getViewLifecycleOwner(), new BrushObserver(this, 3));
        }
    }

    /**
     * Hides the keyboard on every call first. It returns true only when the title was written to
     * the brush. An empty or whitespace-only title, or one equal to the current name, returns
     * false and leaves the brush untouched. True is returned whether or not a palette was there to
     * receive the update. The method needs brush and titleEdit, which bindBrush and bindViews
     * fill.
     */
    public final boolean commitTitle() {
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(
                Context.INPUT_METHOD_SERVICE
        );
        imm.hideSoftInputFromWindow(requireView().getWindowToken(), 0);

        String title = titleEdit.getText().toString();
        if (!StringUtils.isNotBlank(title)) {
            return false;
        }
        if (Objects.equals(brush.getName(), title)) {
            return false;
        }
        // The Brush object that bindBrush loaded is renamed in place before the palette is told.
        Brush target = brush;
        target.mName = title;
        BrushPaletteListener listener = palette;
        if (listener != null) {
            BrushPalette brushPalette = listener.palette;
            // The palette's mode decides whether the view model receives the brush through
            // updateEraser or updateBrush.
            if (!brushPalette.isBrushMode()) {
                brushPalette.viewModel.updateEraser(brushPalette.getContext(), target);
            } else {
                brushPalette.viewModel.updateBrush(brushPalette.getContext(), target);
            }
        }
        return true;
    }

    /**
     * プレビューウィンドウのブラシ表示を更新する
     */
    public final void applyBrush() {
        Brush brush = resolveBrush();
        brush.setNative(requireContext());
        preview.invalidate();
        BrushPaletteListener listener = palette;
        if (listener != null) {
            BrushPalette brushPalette = listener.palette;
            if (!brushPalette.isBrushMode()) {
                brushPalette.viewModel.updateEraser(brushPalette.getContext(), brush);
                return;
            }
            brushPalette.viewModel.updateBrush(brushPalette.getContext(), brush);
        }
    }

    /**
     * 各部処理からの呼び出しに対する適切なブラシを取得する。
     *
     * @return ブラシのインスタンス
     */
    @Nullable
    public final Brush resolveBrush() {
        if (getShowsDialog()) {
            // ダイアログで表示されている場合は編集中ブラシが対象となる。
            return viewModel.editedBrush.getValue();
        } else if (usePalette) {
            // パレットの場合はアクティブブラシを返す。
            return viewModel.activeBrush.getValue();
        } else {
            // 消しゴムの場合はアクティブ消しゴムを返す。
            return viewModel.activeEraser.getValue();
        }
    }

    /**
     * 各ビューを取得し、リスナを設定する。
     */
    public final void bindViews(View root) {
        // ViewModelを取得
        viewModel = new ViewModelProvider(requireActivity()).get(BrushViewModel.class);

        // The header is shown only in page mode. In a dialog it is hidden, and the back listener
        // is never set.
        if (getShowsDialog()) {
            root.findViewById(R.id.header).setVisibility(View.GONE);
        } else {
            root.findViewById(R.id.button_back).setOnClickListener(
                    new BrushResetClickListener2(this, 0)
            );
        }

        scriptOptionsLayout = root.findViewById(R.id.layout_script_options);

        preview = root.findViewById(R.id.brushPreview);
        root.findViewById(R.id.button_reset).setOnClickListener(new BrushResetClickListener2(this, 1));

        titleEdit = root.findViewById(R.id.edittext_brush_title);
        titleEdit.setOnEditorActionListener(new EditorActionListener(this));

        widthBar = root.findViewById(R.id.seekBarWidth);
        widthBar.setOnSeekBarChangeListener(
            new MultiRouter(29, this, new SeekBarSetupConsumer( this, 12))
        );

        opaqueBar = root.findViewById(R.id.seekbar_opaque);
        opaqueBar.setOnSeekBarChangeListener(
            new MultiRouter(29, this, new BrushSettingConsumer( this, 0))
        );

        minWidthBar = root.findViewById(R.id.seekbar_min_width);
        minWidthBar.setOnSeekBarChangeListener(
            new MultiRouter(29, this, new BrushSettingConsumer( this, 1))
        );

        pressWidthCheck = root.findViewById(R.id.checkbox_press_width);
        pressWidthCheck.setOnCheckedChangeListener(
            new CheckedChangeListener(
                this,
                new BrushSettingConsumer( this, 2)
            )
        );

        pressTransCheck = root.findViewById(R.id.checkbox_press_trans);
        pressTransCheck.setOnCheckedChangeListener(
            new CheckedChangeListener(
                this,
                new BrushSettingConsumer( this, 3)
            )
        );

        // These controls are only looked up here, with no listeners attached. bindBrush resets
        // their visibility and listeners on each bind.
        intervalBar = root.findViewById(R.id.seekbar_interval);
        rotateCheck = root.findViewById(R.id.checkbox_rotate);
        angleBar = root.findViewById(R.id.seekbar_angle);
        angleGuide = root.findViewById(R.id.text_angle_guide);
        angleRandomBar = root.findViewById(R.id.seekbar_angle_random);
        applyCheck = root.findViewById(R.id.checkbox_apply);
        cjBar = root.findViewById(R.id.seekbar_cj);
        hjBar = root.findViewById(R.id.seekbar_hj);
        wcMixBar = root.findViewById(R.id.seekbar_wc_mix);
        wcLoadBar = root.findViewById(R.id.seekbar_wc_load);
        intensityBar = root.findViewById(R.id.seekbar_intensity);
        edgeWidthBar = root.findViewById(R.id.seekbar_edge_width);
        softEdgeCheck = root.findViewById(R.id.checkbox_soft_edge);
        directionBar = root.findViewById(R.id.seekbar_direction);
        patternRandomBar = root.findViewById(R.id.seekbar_pattern_random);
        directionFixCheck = root.findViewById(R.id.checkbox_direction_fix);
        irinukiCheck = root.findViewById(R.id.checkbox_irinuki);
        scatterRandomBar = root.findViewById(R.id.seekbar_scatter_random);
        scatterSizeBar = root.findViewById(R.id.seekbar_scatter_size);
        scatterStrongBar = root.findViewById(R.id.seekbar_scatter_strong);
    }

    /**
     * 対象のブラシを取得し、設定項目の表示を更新する。
     */
    public final void bindBrush() {
        brush = resolveBrush();
        int type = brush.mType;

        switch (type) {
            case 6:
                settingsMapper = new BrushOptionMapper(DEFAULT_FLAG);
                break;
            case 0:
                settingsMapper = new BrushOptionMapper(9);
                break;
            case 1:
                settingsMapper = new BrushOptionMapper(1);
                break;
            case 2:
            case 8:
            case 9:
                settingsMapper = new BrushOptionMapper(2);
                break;
            case 3:
                settingsMapper = new BrushOptionMapper(3);
                break;
            case 4:
                settingsMapper = new BrushOptionMapper(10);
                break;
            case 5:
                settingsMapper = new BrushOptionMapper(8);
                break;
            case 7:
                settingsMapper = new BrushOptionMapper(6);
                break;
            case 10:
                settingsMapper = new BrushOptionMapper(7);
                break;
            case 11:
                settingsMapper = new BrushOptionMapper(5);
                break;
            case 12:
                settingsMapper = new BrushOptionMapper(4);
                break;
            default:
                throw new IllegalStateException("Unknown brush type: " + type);
        }

        // 基本情報
        titleEdit.setText(brush.getName());

        // Values are truncated to int. An mR of 12.7 shows 12, and opacity and minimum width are
        // scaled by 100, so an mOpaque of 0.5 shows 50.
        widthBar.setIntValue((int) brush.mR);
        opaqueBar.setIntValue((int) (brush.mOpaque * 100));
        minWidthBar.setIntValue((int) (brush.mMinR * 100));

        pressWidthCheck.setChecked(brush.mPressWidth);
        pressTransCheck.setChecked(brush.mPressTrans);
        // Every type-specific control is hidden and its listener removed before the mapper runs,
        // so nothing shown or wired for the previous brush type carries over. pressTransCheck is
        // made visible again here because type 9 hides it further down.
        pressTransCheck.setVisibility(View.VISIBLE);
        intervalBar.setVisibility(View.GONE);
        intervalBar.setOnSeekBarChangeListener(null);
        rotateCheck.setVisibility(View.GONE);
        rotateCheck.setOnCheckedChangeListener(null);
        angleBar.setVisibility(View.GONE);
        angleBar.setOnSeekBarChangeListener(null);
        angleGuide.setVisibility(View.GONE);
        angleRandomBar.setVisibility(View.GONE);
        angleRandomBar.setOnSeekBarChangeListener(null);
        applyCheck.setVisibility(View.GONE);
        applyCheck.setOnCheckedChangeListener(null);

        cjBar.setVisibility(View.GONE);
        cjBar.setOnSeekBarChangeListener(null);
        hjBar.setVisibility(View.GONE);
        hjBar.setOnSeekBarChangeListener(null);
        wcMixBar.setVisibility(View.GONE);
        wcMixBar.setOnSeekBarChangeListener(null);
        wcLoadBar.setVisibility(View.GONE);
        wcLoadBar.setOnSeekBarChangeListener(null);

        intensityBar.setVisibility(View.GONE);
        intensityBar.setOnSeekBarChangeListener(null);
        edgeWidthBar.setVisibility(View.GONE);
        edgeWidthBar.setOnSeekBarChangeListener(null);
        softEdgeCheck.setVisibility(View.GONE);
        softEdgeCheck.setOnCheckedChangeListener(null);
        directionBar.setVisibility(View.GONE);
        directionBar.setOnSeekBarChangeListener(null);
        patternRandomBar.setVisibility(View.GONE);
        patternRandomBar.setOnSeekBarChangeListener(null);
        directionFixCheck.setVisibility(View.GONE);
        directionFixCheck.setOnCheckedChangeListener(null);
        irinukiCheck.setVisibility(View.GONE);
        irinukiCheck.setOnCheckedChangeListener(null);
        scatterStrongBar.setVisibility(View.GONE);
        scatterStrongBar.setOnSeekBarChangeListener(null);
        scatterSizeBar.setVisibility(View.GONE);
        scatterSizeBar.setOnSeekBarChangeListener(null);
        scatterRandomBar.setVisibility(View.GONE);
        scatterRandomBar.setOnSeekBarChangeListener(null);

        // Drops option rows from an earlier bind, so repeated calls do not pile up rows.
        scriptOptionsLayout.setVisibility(View.GONE);
        scriptOptionsLayout.removeAllViewsInLayout();

        // ブラシ設定に応じた各種表示バーの値を設定する
        settingsMapper.getInterval(brush)
            .ifPresent(new BrushSettingConsumer(this, 4));
        settingsMapper.isAlong(brush)
            .ifPresent(new BrushSettingConsumer(this, 14));
        settingsMapper.getAngle(brush)
            .ifPresent(new BrushSettingConsumer(this, 15));
        settingsMapper.getRotation(brush)
            .ifPresent(new BrushSettingConsumer(this, 16));
        settingsMapper.isApplied(brush)
            .ifPresent(new BrushSettingConsumer(this, 17));
        settingsMapper.getCjValue(brush)
            .ifPresent(new BrushSettingConsumer(this, 18));
        settingsMapper.getHjValue(brush)
            .ifPresent(new BrushSettingConsumer(this, 19));
        settingsMapper.getMix(brush)
            .ifPresent(new BrushSettingConsumer(this, 20));
        settingsMapper.getLoad(brush)
            .ifPresent(new BrushSettingConsumer(this, 21));
        settingsMapper.getBlurStrength(brush)
            .ifPresent(new BrushSettingConsumer(this, 22));
        settingsMapper.getEdgeWidth(brush)
            .ifPresent(new BrushSettingConsumer(this, 5));
        settingsMapper.getSoftEdge(brush)
            .ifPresent(new BrushSettingConsumer(this, 6));
        settingsMapper.getPatternDirection(brush)
            .ifPresent(new BrushSettingConsumer(this, 7));
        settingsMapper.getPatternRandom(brush)
            .ifPresent(new BrushSettingConsumer(this, 8));
        settingsMapper.isDirectionFixed(brush)
            .ifPresent(new BrushSettingConsumer(this, 9));
        settingsMapper.getIriNuki(brush)
            .ifPresent(new BrushSettingConsumer(this, 10));
        settingsMapper.getScatterRandom(brush)
            .ifPresent(new BrushSettingConsumer(this, 11));
        settingsMapper.getSize(brush)
            .ifPresent(new BrushSettingConsumer(this, 12));
        settingsMapper.getStrength(brush)
            .ifPresent(new BrushSettingConsumer(this, 13));

        // Only type 9 builds script options. For other types, the options field keeps whatever an
        // earlier type 9 bind set.
        if (brush.mType == 9) {
            pressTransCheck.setVisibility(View.GONE);

            // Locale.equals compares language, country and variant. So ja_JP or plain ja give ja,
            // but ja with another region falls to en. CHINA and SIMPLIFIED_CHINESE are both zh_CN,
            // and TAIWAN and TRADITIONAL_CHINESE are both zh_TW, so zh_HK also ends as en.
            String lang;
            if (Locale.JAPAN.equals(Locale.getDefault())
                || Locale.JAPANESE.equals(Locale.getDefault())
            ) {
                lang = "ja";
            } else if (Locale.KOREA.equals(Locale.getDefault())
                || Locale.KOREAN.equals(Locale.getDefault())
            ) {
                lang = "ko";
            } else if (Locale.CHINA.equals(Locale.getDefault())
                || Locale.CHINESE.equals(Locale.getDefault())
                || Locale.SIMPLIFIED_CHINESE.equals(Locale.getDefault())
            ) {
                lang = "zh_Hans";
            } else if (Locale.TAIWAN.equals(Locale.getDefault())
                || Locale.TRADITIONAL_CHINESE.equals(Locale.getDefault())
            ) {
                lang = "zh_Hant";
            } else {
                lang = "en";
            }
            // The language is passed to native code before any option is read.
            PaintActivity.nSetBrushScriptParams(lang, false);

            // A new list is made on each bind, so options from an earlier type 9 brush are not
            // reused.
            ArrayList options = new ArrayList<BrushOption>();
            // The count is queried on every iteration. Native values 0, 1 and 2 are stored in
            // min, max and value.
            for (int i = 0; i < PaintActivity.nGetBrushScriptOptionCount(); i++) {
                BrushOption option = new BrushOption();
                option.setName(PaintActivity.nGetBrushScriptOptionName(i));
                option.setMin(PaintActivity.nGetBrushScriptOptionValue(i, 0));
                option.setMax(PaintActivity.nGetBrushScriptOptionValue(i, 1));
                option.setValue(PaintActivity.nGetBrushScriptOptionValue(i, 2));
                options.add(option);
            }
            this.options = options;
            // The list is stored and passed to the brush before any view is built from it.
            brush.setOptions(options);

            LayoutInflater inflater = getLayoutInflater();
            Iterator<BrushOption> iterator = this.options.iterator();
            while (iterator.hasNext()) {
                BrushOption option = iterator.next();
                // Max 1 makes a checkbox, checked when the value is 1. Any other max makes a seek
                // bar set up from the whole option.
                if (option.getMax() == 1) {
                    // Inflated against the options layout so its layout params apply, but attached
                    // only by the explicit addView below.
                    CheckBox checkBox = (CheckBox) inflater.inflate(
                        R.layout.layout_brush_option_checkbox, scriptOptionsLayout,
                        false
                    );
                    checkBox.setText(option.getName());
                    boolean checked = option.getValue() == 1;
                    checkBox.setChecked(checked);
                    checkBox.setOnCheckedChangeListener(
                        new CheckedChangeListener(
                            this,
                            new CheckedChangeConsumer(this, option, 0)
                        )
                    );
                    scriptOptionsLayout.addView(checkBox);
                } else {
                    BrivoroSeekBar seekBar = (BrivoroSeekBar) inflater.inflate(
                        R.layout.layout_brush_option_seekbar, scriptOptionsLayout,
                        false
                    );
                    seekBar.setBrushOption(option);
                    CheckedChangeConsumer consumer = new CheckedChangeConsumer(
                        this, option, 1
                    );
                    seekBar.setOnSeekBarChangeListener(
                        new MultiRouter(29, this, consumer)
                    );
                    scriptOptionsLayout.addView(seekBar);
                }
            }
            // The options area becomes visible only here, even when the native count is zero and
            // the area stays empty.
            scriptOptionsLayout.setVisibility(View.VISIBLE);
        }
    }
}
