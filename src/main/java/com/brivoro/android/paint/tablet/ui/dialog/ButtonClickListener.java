package com.brivoro.android.paint.tablet.ui.dialog;

import com.brivoro.android.paint.tablet.util.ViewUtils;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.model.TeamsSpinnerItem;
import com.brivoro.android.paint.tablet.ui.activity.MainActivity;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.fragment.PaintFragment;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.drive.api.json.resources.RelatedTeam;
import com.brivoro.drive.api.json.resources.enums.DefaultUnit;
import com.brivoro.drive.api.json.resources.enums.Permission;

import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * DialogInterface.OnClickListenerの実装。コンストラクタで受け取った
 * id番目の処理を実行する
 */
public final class ButtonClickListener implements DialogInterface.OnClickListener {

    /**
     * Selects the branch onClick runs: 0 to 4 have their own branch, and any other value goes to
     * the API URL branch.
     */
    public final int id;
    public final Object source;
    public final Object extra;

    public ButtonClickListener(int id, Object obj1, Object obj2) {
        this.id = id;
        this.source = obj1;
        this.extra = obj2;
    }

    /**
     * The source and extra casts differ per id, so passing objects of the wrong type for an id
     * throws ClassCastException on click.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object extra = this.extra;
        Object source = this.source;
        switch (id) {
            case 0: {
                AutoSplitDialogFragment parent = (AutoSplitDialogFragment) source;
                if (PaintActivity.nIsKomaExists(PaintActivity.nGetActiveLayer())) {
                } else {
                    Toast.makeText(parent.getActivity().getApplicationContext(), R.string.message_exists_koma, Toast.LENGTH_SHORT).show();
                }
                // Text that is not a valid integer throws here. The handler then shows a toast and
                // returns before onAutoSplitCompleted, so the callback only runs after a
                // successful split.
                try {
                    int v, h;
                    // An empty field counts as one division.
                    if (StringUtils.isEmpty(parent.mEdittextSplitVertical.getText().toString())) {
                        v = 1;
                    } else {
                        v = (new Integer(parent.mEdittextSplitVertical.getText().toString()));
                    }
                    if (StringUtils.isEmpty(parent.mEdittextSplitHorizontal.getText().toString())) {
                        h = 1;
                    } else {
                        h = (new Integer(parent.mEdittextSplitHorizontal.getText().toString()));
                    }
                    // Each count is clamped to 1..20, so "0" or "-3" becomes 1 and "35" becomes
                    // 20.
                    if (h < 1) {
                        h = 1;
                    } else if (h > 20) {
                        h = 20;
                    }
                    if (v < 1) {
                        v = 1;
                    } else if (v > 20) {
                        v = 20;
                    }
                    // The horizontal count is passed before the vertical one.
                    PaintActivity.nEventDivFrameRectN(0, 0, h, v, 1, 1, 0);
                } catch (Exception e) {
                    String text = parent.getResources().getString(R.string.message_confirm_input);
                    Toast.makeText(parent.getActivity().getApplicationContext(), text, Toast.LENGTH_LONG).show();
                    return;
                }
                ((PaintFragment) ((DialogCallback) extra)).onAutoSplitCompleted();
                break;
            }
            case 1: {
                ComicGuideSettingDialogFragment parent2 = (ComicGuideSettingDialogFragment) source;
                // When the guide is switched off, the size fields are not validated at all. The
                // guide is hidden, the fragment is notified and the dialog closes.
                if (!parent2.mCheckboxEnableComicGuide.isChecked()) {
                    PaintActivity.nSetComicGuideVisible(false);
                    ((PaintFragment) ((BrushDialogCallback) extra)).onComicGuideChanged();
                    parent2.dismiss();
                    return;
                }
                //入力チェック
                if (!ViewUtils.isEmpty(parent2.mEdittextOutsideSizeWidth)
                        && !ViewUtils.isEmpty(parent2.mEdittextOutsideSizeHeight)
                        && !ViewUtils.isEmpty(parent2.mEdittextInsideSizeWidth)
                        && !ViewUtils.isEmpty(parent2.mEdittextInsideSizeHeight)
                        ) {

                    //塗り足し・背幅が空欄の場合は0が入力されているものとして計算する
                    if (ViewUtils.isEmpty(parent2.mEdittextBleed)) {
                        // A blank bleed or spine field is written back as "0". This lets the
                        // BigDecimal parse below succeed, and the dialog then shows 0.
                        parent2.mEdittextBleed.setText(String.valueOf(0));
                    }
                    if (ViewUtils.isEmpty(parent2.mEdittextSpineWidth)) {
                        parent2.mEdittextSpineWidth.setText(String.valueOf(0));
                    }

                    BigDecimal outSize, outSize2, inSize, inSize2, bleed, spineWidth;
                    try {
                        outSize = new BigDecimal( parent2.mEdittextOutsideSizeWidth.getText().toString());
                        outSize2 = new BigDecimal( parent2.mEdittextOutsideSizeHeight.getText().toString());
                        inSize =new BigDecimal( parent2.mEdittextInsideSizeWidth.getText().toString());
                        inSize2 =new BigDecimal( parent2.mEdittextInsideSizeHeight.getText().toString());
                        bleed = new BigDecimal(parent2.mEdittextBleed.getText().toString());
                        spineWidth = new BigDecimal(parent2.mEdittextSpineWidth.getText().toString());
                    } catch (NumberFormatException e) {
                        String message = parent2.getResources().getString(R.string.message_over_width_height_cloud);
                        Toast.makeText(parent2.getActivity().getApplicationContext(), message, Toast.LENGTH_LONG).show();
                        return;
                    }

                    Context context = parent2.getActivity().getApplicationContext();

                    //エラーチェック
                    if (!AppUtils.isIntValue(outSize)
                            || !AppUtils.isIntValue(outSize2)
                            || !AppUtils.isIntValue(inSize)
                            || !AppUtils.isIntValue(inSize2)
                            || !AppUtils.isIntValue(bleed)
                            || !AppUtils.isIntValue(spineWidth)
                            ){
                        // Any value rejected by AppUtils.isIntValue gets the size-limit message,
                        // and the dialog stays open.
                        String message = parent2.getResources().getString(R.string.message_over_width_height_cloud);
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    }else{
                        //その他エラーチェック
                        int dpi = PaintActivity.nGetDpi();
                        double tempWidth = outSize.doubleValue();
                        double tempHeight = outSize2.doubleValue();
                        // Each width and height pair is converted with the current dpi before the
                        // pixel limit check.
                        tempWidth = AppUtils.convertAndRound(tempWidth, dpi, 1, 0);
                        tempHeight = AppUtils.convertAndRound(tempHeight, dpi, 1, 0);
                        //縦、横長さチェック
                        if (!AppUtils.isWithinLimit(tempWidth, tempHeight, dpi, DefaultUnit.PX)) {
                            String message =  parent2.getResources().getString(R.string.message_over_width_height_cloud);
                            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                        }else{
                            double tempWidth2 = inSize.doubleValue();
                            double tempHeight2 = inSize2.doubleValue();
                            tempWidth2 = AppUtils.convertAndRound(tempWidth2, dpi, 1, 0);
                            tempHeight2 = AppUtils.convertAndRound(tempHeight2, dpi, 1, 0);
                            //縦、横長さチェック
                            if (!AppUtils.isWithinLimit(tempWidth2, tempHeight2, dpi, DefaultUnit.PX)) {
                                String message =  parent2.getResources().getString(R.string.message_over_width_height_cloud);
                                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                            }else{

                                double tempWidth3 = bleed.doubleValue();
                                double tempHeight3 = spineWidth.doubleValue();
                                tempWidth3 = AppUtils.convertAndRound(tempWidth3, dpi, 1, 0);
                                tempHeight3 = AppUtils.convertAndRound(tempHeight3, dpi, 1, 0);
                                //縦、横長さチェック
                                if (!AppUtils.isWithinLimit(tempWidth3, tempHeight3, dpi, DefaultUnit.PX)) {
                                    String message =  parent2.getResources().getString(R.string.message_over_width_height_cloud);
                                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                                }else{

                                    //塗り足しを含めたサイズのチェック
                                    double tempWidth4 = outSize.doubleValue();
                                    double tempHeight4 = outSize2.doubleValue();
                                    // Bleed is divided by 10 as below and added to both sides. For
                                    // example, an outside width of 14.8 with bleed 3 is checked as
                                    // 14.8 + 0.3 * 2 = 15.4.
                                    tempWidth4 += bleed.doubleValue() / 10 * 2;
                                    tempHeight4 += bleed.doubleValue() / 10 * 2;

                                    tempWidth4 = AppUtils.convertAndRound(tempWidth4, dpi, 1, 0);
                                    tempHeight4 = AppUtils.convertAndRound(tempHeight4, dpi, 1, 0);
                                    //縦、横長さチェック
                                    if (!AppUtils.isWithinLimit(tempWidth4, tempHeight4, dpi, DefaultUnit.PX)) {
                                        String message =  parent2.getResources().getString(R.string.message_over_width_height_cloud);
                                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                                    }else{

                                        //エラーがなければコマガイドを設定する
                                        int dpi2 = PaintActivity.nGetDpi();
                                        // Bleed and spine are divided by 10 before use (3 becomes
                                        // 0.3). The outside and inside sizes are passed exactly as
                                        // entered.
                                        double bleedMm = new Double(parent2.mEdittextBleed.getText().toString()) / 10;
                                        double widthMm = new Double(parent2.mEdittextSpineWidth.getText().toString()) / 10;
                                        double outsideWidth = new Double(parent2.mEdittextOutsideSizeWidth.getText().toString());
                                        double outsideHeight = new Double(parent2.mEdittextOutsideSizeHeight.getText().toString());
                                        double insideWidth = new Double(parent2.mEdittextInsideSizeWidth.getText().toString());
                                        double insideHeight = new Double(parent2.mEdittextInsideSizeHeight.getText().toString());


                                        PaintActivity.nSetComicGuideVisible(true);
                                        // The arguments are, in order: outside width and height,
                                        // inside width and height, bleed, spine, dpi, 3, and the
                                        // spread-cover flag.
                                        PaintActivity.nSetComicGuide(outsideWidth,
                                                outsideHeight,
                                                insideWidth,
                                                insideHeight,
                                                bleedMm,
                                                widthMm,
                                                dpi2,
                                                3,
                                                parent2.mCheckboxSpredCover.isChecked());
                                        ((PaintFragment) ((BrushDialogCallback) extra)).onComicGuideChanged();
                                        parent2.dismiss();
                                        // Only the success path returns here, so it skips the
                                        // toast below.
                                        return;
                                    }
                                }

                            }
                        }
                    }
                } else {
                    // Only an empty size field reaches this message. A rejected size shows just
                    // its own message.
                    Toast.makeText(parent2.getActivity().getApplicationContext(), parent2.getString(R.string.message_input_width_height), Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 2: {
                ArrayList<Integer> obj1 = (ArrayList<Integer>) extra;

                // With no selection nothing changes. Only the first selected index is used.
                if (obj1.isEmpty()) break;
                // The source is a DialogButtonClickListener whose target is the comic guide dialog
                // being filled.
                ComicGuideSettingDialogFragment parent3 = (ComicGuideSettingDialogFragment) ((DialogButtonClickListener) source).target;

                // An index outside 0..3 leaves all six fields unchanged. Each preset overwrites
                // every field, including bleed and spine.
                switch (obj1.get(0).intValue()) {
                    case 0:{
                        parent3.mEdittextOutsideSizeWidth.setText(String.valueOf(14.8));
                        parent3.mEdittextOutsideSizeHeight.setText(String.valueOf(21.0));
                        parent3.mEdittextInsideSizeWidth.setText(String.valueOf(12.2));
                        parent3.mEdittextInsideSizeHeight.setText(String.valueOf(18.0));
                        parent3.mEdittextBleed.setText(String.valueOf(3));
                        parent3.mEdittextSpineWidth.setText(String.valueOf(0));
                        break;
                    }
                    case 1:{
                        parent3.mEdittextOutsideSizeWidth.setText(String.valueOf(18.2));
                        parent3.mEdittextOutsideSizeHeight.setText(String.valueOf(25.7));
                        parent3.mEdittextInsideSizeWidth.setText(String.valueOf(15.0));
                        parent3.mEdittextInsideSizeHeight.setText(String.valueOf(22.0));
                        parent3.mEdittextBleed.setText(String.valueOf(3));
                        parent3.mEdittextSpineWidth.setText(String.valueOf(0));
                        break;
                    }
                    case 2:{
                        parent3.mEdittextOutsideSizeWidth.setText(String.valueOf(23.4));
                        parent3.mEdittextOutsideSizeHeight.setText(String.valueOf(32.4));
                        parent3.mEdittextInsideSizeWidth.setText(String.valueOf(18.0));
                        parent3.mEdittextInsideSizeHeight.setText(String.valueOf(27.0));
                        parent3.mEdittextBleed.setText(String.valueOf(7));
                        parent3.mEdittextSpineWidth.setText(String.valueOf(0));
                        break;
                    }
                    case 3:{
                        parent3.mEdittextOutsideSizeWidth.setText(String.valueOf(24.8));
                        parent3.mEdittextOutsideSizeHeight.setText(String.valueOf(38.1));
                        parent3.mEdittextInsideSizeWidth.setText(String.valueOf(22.9));
                        parent3.mEdittextInsideSizeHeight.setText(String.valueOf(36.2));
                        parent3.mEdittextBleed.setText(String.valueOf(3));
                        parent3.mEdittextSpineWidth.setText(String.valueOf(0));
                        break;
                    }
                }

                break;
            }
            case 3: {
                AddProjectDialog parent4 = (AddProjectDialog) source;
                int[] obj1 = (int[]) extra;

                // Skip if the fragment is detached or the selected position is past the end of the
                // adapter.
                if (parent4.getActivity() == null
                        || parent4.adapter.getCount() <= parent4.teamSpinner.getSelectedItemPosition()) break;

                TeamsSpinnerItem item;
                try {
                    item = (TeamsSpinnerItem) parent4.adapter.getItem(parent4.teamSpinner.getSelectedItemPosition());
                } catch (ArrayIndexOutOfBoundsException e) {
                    return;
                }
                RelatedTeam team = item.getTeam();

                parent4.getActivity();

                // A team with suspended permission is deselected without reading the title.
                if (team.getRequesterPermissionSuspended()) {
                    parent4.listener.onTeamDeselected(team);
                } else {
                    boolean isStorageQuotaExceeded = team.getIsStorageQuotaExceeded();

                    // Over quota: an owner gets onCancelled when the first extra value is 2 and
                    // onDismissed otherwise. A non-owner gets onTeamSelected.
                    if(isStorageQuotaExceeded)
                    {
                        if(team.getRequesterPermission().equals(Permission.OWNER)){
                            if(obj1[0] == 2)
                                parent4.listener.onCancelled();

                            else
                                parent4.listener.onDismissed();

                        }
                        else{
                            parent4.listener.onTeamSelected(team);
                        }
                    }else{
                        String title = parent4.titleEdit.getText().toString();
                        // 前後の空白(全角スペースを含む)を除くと空になる場合は無題とする
                        int end = title.length();
                        char[] chars = title.toCharArray();
                        int start;
                        for (start = 0; start < end; start++) {
                            char ch = chars[start];
                            if (ch > ' ' && ch != '\u3000') {
                                break;
                            }
                        }
                        for (; start < end; end--) {
                            char ch = chars[end - 1];
                            if (ch > ' ' && ch != '\u3000') {
                                break;
                            }
                        }
                        // No new string is made when nothing was trimmed.
                        String trimmed = start <= 0 && end >= title.length() ? title : title.substring(start, end);
                        if (TextUtils.isEmpty(trimmed)) {
                            title = parent4.getActivity().getResources().getString(R.string.no_title);
                        }

                        // An empty team list is reported as a network error.
                        if (parent4.adapter == null || parent4.adapter.getCount() == 0) {
                            Toast.makeText(parent4.getActivity(),
                                    R.string.message_network_error,
                                    Toast.LENGTH_LONG).show();
                            return;
                        }

                        Long teamId = ((TeamsSpinnerItem) parent4.adapter
                                .getItem(parent4.teamSpinner.getSelectedItemPosition())).getId();

                        // The target fragment must implement ProjectCallback.
                        ProjectCallback projectCallback = (ProjectCallback) parent4.getTargetFragment();
                        int buttonId = parent4.getArguments().getInt("button_id", 0);
                        // A non-zero button_id means add. Otherwise a missing file_name argument
                        // means a folder was selected, and a present one means rename.
                        if (buttonId != 0) {
                            projectCallback.onProjectAdded(teamId, title, buttonId);

                        } else if (parent4.getArguments().get("file_name") == null) {
                            projectCallback.onFolderSelected(title, teamId);

                        } else {
                            projectCallback.onProjectRenamed(
                                    title,
                                    parent4.getArguments().getString("file_name"),
                                    teamId);
                        }
                    }
                }

                break;
            }
            case 4: {
                CanvasBackgroundColorDialogFragment parent5 = (CanvasBackgroundColorDialogFragment) source;
                int checkedRadioButtonId = parent5.backgroundGroup.getCheckedRadioButtonId();
                // If neither radio button is checked, the native background is left unchanged, but
                // the fragment is still notified.
                switch (checkedRadioButtonId) {
                    case R.id.radioButton_background_color_clear: {
                        PaintActivity.nSetCheckerBG(true);
                        // The clear option turns the checkerboard on and resets the default colour
                        // to white.
                        PaintActivity.nSetDefaultBGColor(255, 255, 255, true);
                        break;
                    }
                    case R.id.radioButton_background_color_specification: {
                        PaintActivity.nSetCheckerBG(false);
                        // Only the RGB channels are passed, so the alpha of backgroundColor is
                        // dropped.
                        PaintActivity.nSetDefaultBGColor(Color.red(parent5.color), Color.green(parent5.color), Color.blue(parent5.color), false);
                        break;
                    }
                }
                ((PaintFragment) ((DialogMarker) extra)).onBackgroundColorChanged();
                break;
            }
            default: {
                UrlChangeDialogFragment.Listener listener = ((UrlChangeDialogFragment) source).mListener;
                // Without a listener, no preference is written.
                if (listener == null) break;
                String url_value = ((EditText) extra).getText().toString();
                // The listener must be a MainActivity, or the cast throws.
                MainActivity activity = (MainActivity) listener;
                com.squareup.okhttp.MediaType JSON = ApiRequestFactory.jsonMediaType;
                try {
                    // ホスト名が許可されたドメインで終わる場合のみAPIのURLとして保存する
                    URL url = new URL(url_value);
                    // Only a parsable URL whose host is this domain or one of its subdomains is
                    // stored. Anything else, including malformed text, stores an empty string.
                    if (url.getHost().equals("paint.example") || url.getHost().endsWith(".paint.example"))
                    {
                        AppUtils.setStringPref(activity, "api_url", url_value);
                    } else{
                        AppUtils.setStringPref(activity, "api_url", "");
                    }
                }catch (MalformedURLException me){
                    AppUtils.setStringPref(activity, "api_url", "");
                }

            }
        }
    }
    }
