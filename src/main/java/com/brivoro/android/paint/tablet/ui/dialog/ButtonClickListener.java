/*
 * Dispatches a dialog button click to one of several actions, chosen by the id given at
 * construction, and casts source and extra to the types that action expects. The actions cover the
 * auto-split frame dialog, applying comic guide settings and filling their presets, the
 * new-project team dialog, the canvas background color dialog, and, for any other id, the API URL
 * dialog. Each action reads the dialog's public views or fields, then calls static PaintActivity
 * methods, updates the dialog, writes a preference or notifies a fragment or listener. If source
 * or extra has the wrong type for an id, the cast throws a ClassCastException when the button is
 * clicked.
 */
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
     * Selects the branch in onClick: 0 auto split, 1 apply comic guide, 2 guide preset, 3 project
     * team, 4 background color, and any other value the URL setting.
     */
    public final int id;
    /**
     * The dialog the click came from. For id 2 it is a DialogButtonClickListener whose target is
     * the guide dialog.
     */
    public final Object source;
    /**
     * The payload for each id: a callback fragment for 0, 1 and 4, the selected preset indices for
     * 2, an int array whose first element identifies the caller for 3, and the URL EditText
     * otherwise.
     */
    public final Object extra;

    /**
     * All three fields are final, so one listener instance always runs the same branch with the
     * same objects.
     */
    public ButtonClickListener(int id, Object source, Object extra) {
        this.id = id;
        this.source = source;
        this.extra = extra;
    }

    /**
     * The which-button argument i is ignored and only id decides the action, so the listener acts
     * the same whichever button it is attached to.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object extra = this.extra;
        Object source = this.source;
        switch (id) {
            case 0: {
                AutoSplitDialogFragment parent = (AutoSplitDialogFragment) source;
                // The toast appears when nIsKomaExists reports false for the active layer, but the
                // split below runs in either case.
                if (PaintActivity.nIsKomaExists(PaintActivity.nGetActiveLayer())) {
                } else {
                    Toast.makeText(parent.getActivity().getApplicationContext(), R.string.message_exists_koma, Toast.LENGTH_SHORT).show();
                }
                try {
                    int v, h;
                    // A blank field counts as one division. Non-numeric text makes new Integer
                    // throw, and the catch below handles it.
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
                    // Both counts are clamped to 1..20. For example, 0 becomes 1 and 35 becomes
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
                    // Any exception, including one from the native split call, shows the
                    // confirm-input toast and returns before onAutoSplitCompleted, so the fragment
                    // is not notified.
                    String text = parent.getResources().getString(R.string.message_confirm_input);
                    Toast.makeText(parent.getActivity().getApplicationContext(), text, Toast.LENGTH_LONG).show();
                    return;
                }
                ((PaintFragment) ((DialogCallback) extra)).onAutoSplitCompleted();
                break;
            }
            case 1: {
                ComicGuideSettingDialogFragment guideDialog = (ComicGuideSettingDialogFragment) source;
                // Unchecking the guide hides it, notifies the fragment and closes the dialog
                // without validating any field.
                if (!guideDialog.mCheckboxEnableComicGuide.isChecked()) {
                    PaintActivity.nSetComicGuideVisible(false);
                    ((PaintFragment) ((BrushDialogCallback) extra)).onComicGuideChanged();
                    guideDialog.dismiss();
                    return;
                }
                //入力チェック
                if (!ViewUtils.isEmpty(guideDialog.mEdittextOutsideSizeWidth)
                        && !ViewUtils.isEmpty(guideDialog.mEdittextOutsideSizeHeight)
                        && !ViewUtils.isEmpty(guideDialog.mEdittextInsideSizeWidth)
                        && !ViewUtils.isEmpty(guideDialog.mEdittextInsideSizeHeight)
                        ) {

                    //塗り足し・背幅が空欄の場合は0が入力されているものとして計算する
                    if (ViewUtils.isEmpty(guideDialog.mEdittextBleed)) {
                        // Writing 0 back into the field matters because the final step parses the
                        // field text again, not the BigDecimal values.
                        guideDialog.mEdittextBleed.setText(String.valueOf(0));
                    }
                    if (ViewUtils.isEmpty(guideDialog.mEdittextSpineWidth)) {
                        guideDialog.mEdittextSpineWidth.setText(String.valueOf(0));
                    }

                    // BigDecimal rejects text such as 1.2.3 with a NumberFormatException, which
                    // shows the size error toast and returns with the dialog still open.
                    BigDecimal outWidth, outHeight, inWidth, inHeight, bleed, spineWidth;
                    try {
                        outWidth = new BigDecimal( guideDialog.mEdittextOutsideSizeWidth.getText().toString());
                        outHeight = new BigDecimal( guideDialog.mEdittextOutsideSizeHeight.getText().toString());
                        inWidth =new BigDecimal( guideDialog.mEdittextInsideSizeWidth.getText().toString());
                        inHeight =new BigDecimal( guideDialog.mEdittextInsideSizeHeight.getText().toString());
                        bleed = new BigDecimal(guideDialog.mEdittextBleed.getText().toString());
                        spineWidth = new BigDecimal(guideDialog.mEdittextSpineWidth.getText().toString());
                    } catch (NumberFormatException e) {
                        String message = guideDialog.getResources().getString(R.string.message_over_width_height_cloud);
                        Toast.makeText(guideDialog.getActivity().getApplicationContext(), message, Toast.LENGTH_LONG).show();
                        return;
                    }

                    Context context = guideDialog.getActivity().getApplicationContext();

                    //エラーチェック
                    if (!AppUtils.isIntValue(outWidth)
                            || !AppUtils.isIntValue(outHeight)
                            || !AppUtils.isIntValue(inWidth)
                            || !AppUtils.isIntValue(inHeight)
                            || !AppUtils.isIntValue(bleed)
                            || !AppUtils.isIntValue(spineWidth)
                            ){
                        // The error toast is shown if any of the six values fails
                        // AppUtils.isIntValue.
                        String message = guideDialog.getResources().getString(R.string.message_over_width_height_cloud);
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    }else{
                        //その他エラーチェック
                        int dpi = PaintActivity.nGetDpi();
                        double tempWidth = outWidth.doubleValue();
                        double tempHeight = outHeight.doubleValue();
                        // The outer size is converted with the current dpi through
                        // convertAndRound(value, dpi, 1, 0) and must pass isWithinLimit in pixels.
                        tempWidth = AppUtils.convertAndRound(tempWidth, dpi, 1, 0);
                        tempHeight = AppUtils.convertAndRound(tempHeight, dpi, 1, 0);
                        //縦、横長さチェック
                        if (!AppUtils.isWithinLimit(tempWidth, tempHeight, dpi, DefaultUnit.PX)) {
                            String message =  guideDialog.getResources().getString(R.string.message_over_width_height_cloud);
                            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                        }else{
                            // The inner frame size gets the same conversion and limit check.
                            double tempWidth2 = inWidth.doubleValue();
                            double tempHeight2 = inHeight.doubleValue();
                            tempWidth2 = AppUtils.convertAndRound(tempWidth2, dpi, 1, 0);
                            tempHeight2 = AppUtils.convertAndRound(tempHeight2, dpi, 1, 0);
                            //縦、横長さチェック
                            if (!AppUtils.isWithinLimit(tempWidth2, tempHeight2, dpi, DefaultUnit.PX)) {
                                String message =  guideDialog.getResources().getString(R.string.message_over_width_height_cloud);
                                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                            }else{

                                // Bleed and spine width are checked as a pair with the same limit,
                                // using the width and height slots of the call.
                                double tempWidth3 = bleed.doubleValue();
                                double tempHeight3 = spineWidth.doubleValue();
                                tempWidth3 = AppUtils.convertAndRound(tempWidth3, dpi, 1, 0);
                                tempHeight3 = AppUtils.convertAndRound(tempHeight3, dpi, 1, 0);
                                //縦、横長さチェック
                                if (!AppUtils.isWithinLimit(tempWidth3, tempHeight3, dpi, DefaultUnit.PX)) {
                                    String message =  guideDialog.getResources().getString(R.string.message_over_width_height_cloud);
                                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                                }else{

                                    //塗り足しを含めたサイズのチェック
                                    double tempWidth4 = outWidth.doubleValue();
                                    double tempHeight4 = outHeight.doubleValue();
                                    // Bleed is divided by 10 as below and added to both sides. For
                                    // example, an outside width of 14.8 with bleed 3 is checked as
                                    // 14.8 + 0.3 * 2 = 15.4.
                                    tempWidth4 += bleed.doubleValue() / 10 * 2;
                                    tempHeight4 += bleed.doubleValue() / 10 * 2;

                                    // The outer size with bleed added goes through the same
                                    // conversion and limit as the other pairs.
                                    tempWidth4 = AppUtils.convertAndRound(tempWidth4, dpi, 1, 0);
                                    tempHeight4 = AppUtils.convertAndRound(tempHeight4, dpi, 1, 0);
                                    //縦、横長さチェック
                                    if (!AppUtils.isWithinLimit(tempWidth4, tempHeight4, dpi, DefaultUnit.PX)) {
                                        String message =  guideDialog.getResources().getString(R.string.message_over_width_height_cloud);
                                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                                    }else{

                                        //エラーがなければコマガイドを設定する
                                        int dpi2 = PaintActivity.nGetDpi();
                                        // The values are read again from the field text rather
                                        // than taken from the BigDecimals. Bleed and spine are
                                        // divided by 10, the same scale used in the bleed check
                                        // above.
                                        double bleedMm = new Double(guideDialog.mEdittextBleed.getText().toString()) / 10;
                                        double widthMm = new Double(guideDialog.mEdittextSpineWidth.getText().toString()) / 10;
                                        double outsideWidth = new Double(guideDialog.mEdittextOutsideSizeWidth.getText().toString());
                                        double outsideHeight = new Double(guideDialog.mEdittextOutsideSizeHeight.getText().toString());
                                        double insideWidth = new Double(guideDialog.mEdittextInsideSizeWidth.getText().toString());
                                        double insideHeight = new Double(guideDialog.mEdittextInsideSizeHeight.getText().toString());


                                        // The guide is made visible before its geometry is set.
                                        // The constant 3 and the spread-cover checkbox state are
                                        // passed as given.
                                        PaintActivity.nSetComicGuideVisible(true);
                                        PaintActivity.nSetComicGuide(outsideWidth,
                                                outsideHeight,
                                                insideWidth,
                                                insideHeight,
                                                bleedMm,
                                                widthMm,
                                                dpi2,
                                                3,
                                                guideDialog.mCheckboxSpredCover.isChecked());
                                        ((PaintFragment) ((BrushDialogCallback) extra)).onComicGuideChanged();
                                        // Only this fully validated path dismisses the dialog from
                                        // code.
                                        guideDialog.dismiss();
                                        return;
                                    }
                                }

                            }
                        }
                    }
                } else {
                    // Only an empty size field reaches this message. A rejected size shows just
                    // its own message.
                    Toast.makeText(guideDialog.getActivity().getApplicationContext(), guideDialog.getString(R.string.message_input_width_height), Toast.LENGTH_SHORT).show();
                }
                // Failure paths that show a toast fall through to here without dismissing the
                // dialog or notifying the fragment.
                return;
            }
            case 2: {
                // extra is the list of chosen preset indices. An empty list does nothing, and only
                // the first index is used.
                ArrayList<Integer> selectedIndices = (ArrayList<Integer>) extra;

                if (selectedIndices.isEmpty()) break;
                ComicGuideSettingDialogFragment guideDialog = (ComicGuideSettingDialogFragment) ((DialogButtonClickListener) source).target;

                // Each of the four presets, indices 0 to 3, overwrites all six guide fields as
                // text. Any other index leaves the fields unchanged. The values are validated only
                // when the apply branch runs.
                switch (selectedIndices.get(0).intValue()) {
                    case 0:{
                        guideDialog.mEdittextOutsideSizeWidth.setText(String.valueOf(14.8));
                        guideDialog.mEdittextOutsideSizeHeight.setText(String.valueOf(21.0));
                        guideDialog.mEdittextInsideSizeWidth.setText(String.valueOf(12.2));
                        guideDialog.mEdittextInsideSizeHeight.setText(String.valueOf(18.0));
                        guideDialog.mEdittextBleed.setText(String.valueOf(3));
                        guideDialog.mEdittextSpineWidth.setText(String.valueOf(0));
                        break;
                    }
                    case 1:{
                        guideDialog.mEdittextOutsideSizeWidth.setText(String.valueOf(18.2));
                        guideDialog.mEdittextOutsideSizeHeight.setText(String.valueOf(25.7));
                        guideDialog.mEdittextInsideSizeWidth.setText(String.valueOf(15.0));
                        guideDialog.mEdittextInsideSizeHeight.setText(String.valueOf(22.0));
                        guideDialog.mEdittextBleed.setText(String.valueOf(3));
                        guideDialog.mEdittextSpineWidth.setText(String.valueOf(0));
                        break;
                    }
                    case 2:{
                        guideDialog.mEdittextOutsideSizeWidth.setText(String.valueOf(23.4));
                        guideDialog.mEdittextOutsideSizeHeight.setText(String.valueOf(32.4));
                        guideDialog.mEdittextInsideSizeWidth.setText(String.valueOf(18.0));
                        guideDialog.mEdittextInsideSizeHeight.setText(String.valueOf(27.0));
                        // This preset sets bleed to 7, where the others use 3. Every preset sets
                        // spine width to 0.
                        guideDialog.mEdittextBleed.setText(String.valueOf(7));
                        guideDialog.mEdittextSpineWidth.setText(String.valueOf(0));
                        break;
                    }
                    case 3:{
                        guideDialog.mEdittextOutsideSizeWidth.setText(String.valueOf(24.8));
                        guideDialog.mEdittextOutsideSizeHeight.setText(String.valueOf(38.1));
                        guideDialog.mEdittextInsideSizeWidth.setText(String.valueOf(22.9));
                        guideDialog.mEdittextInsideSizeHeight.setText(String.valueOf(36.2));
                        guideDialog.mEdittextBleed.setText(String.valueOf(3));
                        guideDialog.mEdittextSpineWidth.setText(String.valueOf(0));
                        break;
                    }
                }

                break;
            }
            case 3: {
                // The first element of caller identifies the screen that opened the dialog. Only
                // the value 2 is tested below.
                AddProjectDialog addProjectDialog = (AddProjectDialog) source;
                int[] caller = (int[]) extra;

                // The click ends with no action when the fragment is detached or the spinner
                // position is past the last loaded team.
                if (addProjectDialog.getActivity() == null
                        || addProjectDialog.adapter.getCount() <= addProjectDialog.teamSpinner.getSelectedItemPosition()) break;

                TeamsSpinnerItem item;
                // If the adapter throws ArrayIndexOutOfBoundsException here, the click ends
                // silently.
                try {
                    item = (TeamsSpinnerItem) addProjectDialog.adapter.getItem(addProjectDialog.teamSpinner.getSelectedItemPosition());
                } catch (ArrayIndexOutOfBoundsException e) {
                    return;
                }
                RelatedTeam team = item.getTeam();

                addProjectDialog.getActivity();

                // A team whose requester permission is suspended is passed to onTeamDeselected,
                // and no project is created.
                if (team.getRequesterPermissionSuspended()) {
                    addProjectDialog.listener.onTeamDeselected(team);
                } else {
                    boolean isStorageQuotaExceeded = team.getIsStorageQuotaExceeded();

                    // When storage quota is exceeded, owners go to onCancelled if caller[0] is 2
                    // and to onDismissed otherwise, while non-owners go to onTeamSelected. Neither
                    // case creates a project.
                    if(isStorageQuotaExceeded)
                    {
                        if(team.getRequesterPermission().equals(Permission.OWNER)){
                            if(caller[0] == 2)
                                addProjectDialog.listener.onCancelled();

                            else
                                addProjectDialog.listener.onDismissed();

                        }
                        else{
                            addProjectDialog.listener.onTeamSelected(team);
                        }
                    }else{
                        // Trimming drops leading and trailing characters at or below the ASCII
                        // space and the ideographic space. For example, two spaces, then ab, then
                        // U+3000 gives start 2 and end 4, so the result is ab.
                        String title = addProjectDialog.titleEdit.getText().toString();
                        // 前後の空白(全角スペースを含む)を除くと空になる場合は無題とする
                        int end = title.length();
                        char[] chars = title.toCharArray();
                        int start;
                        for (start = 0; start < end; start++) {
                            char ch = chars[start];
                            // A character counts as content only if it is above U+0020 and is not
                            // U+3000, so control characters are skipped as well.
                            if (ch > ' ' && ch != '\u3000') {
                                break;
                            }
                        }
                        // The backward scan stops at start, so an all-blank title leaves end equal
                        // to start and an empty result.
                        for (; start < end; end--) {
                            char ch = chars[end - 1];
                            if (ch > ' ' && ch != '\u3000') {
                                break;
                            }
                        }
                        // trimmed only decides whether to fall back to the no_title string. A
                        // non-empty title is passed on untrimmed, surrounding spaces included.
                        String trimmed = start <= 0 && end >= title.length() ? title : title.substring(start, end);
                        if (TextUtils.isEmpty(trimmed)) {
                            title = addProjectDialog.getActivity().getResources().getString(R.string.no_title);
                        }

                        // When no teams are loaded, a network error toast is shown and no callback
                        // is made.
                        if (addProjectDialog.adapter == null || addProjectDialog.adapter.getCount() == 0) {
                            Toast.makeText(addProjectDialog.getActivity(),
                                    R.string.message_network_error,
                                    Toast.LENGTH_LONG).show();
                            return;
                        }

                        // The team id is looked up again from the current spinner position.
                        Long teamId = ((TeamsSpinnerItem) addProjectDialog.adapter
                                .getItem(addProjectDialog.teamSpinner.getSelectedItemPosition())).getId();

                        // The target fragment must implement ProjectCallback, or this cast throws.
                        ProjectCallback projectCallback = (ProjectCallback) addProjectDialog.getTargetFragment();
                        // The arguments pick the callback: a non-zero button_id adds a project, a
                        // missing file_name selects a folder, and otherwise the named file is
                        // renamed.
                        int buttonId = addProjectDialog.getArguments().getInt("button_id", 0);
                        if (buttonId != 0) {
                            projectCallback.onProjectAdded(teamId, title, buttonId);

                        } else if (addProjectDialog.getArguments().get("file_name") == null) {
                            projectCallback.onFolderSelected(title, teamId);

                        } else {
                            projectCallback.onProjectRenamed(
                                    title,
                                    addProjectDialog.getArguments().getString("file_name"),
                                    teamId);
                        }
                    }
                }

                break;
            }
            case 4: {
                CanvasBackgroundColorDialogFragment backgroundDialog = (CanvasBackgroundColorDialogFragment) source;
                int checkedRadioButtonId = backgroundDialog.backgroundGroup.getCheckedRadioButtonId();
                // Only the two known radio ids change the background. Any other checked id skips
                // both calls, but the fragment is still notified.
                switch (checkedRadioButtonId) {
                    case R.id.radioButton_background_color_clear: {
                        // Clear mode turns on the checker pattern and resets the default color to
                        // white (255, 255, 255) with the flag set to true.
                        PaintActivity.nSetCheckerBG(true);
                        PaintActivity.nSetDefaultBGColor(255, 255, 255, true);
                        break;
                    }
                    case R.id.radioButton_background_color_specification: {
                        PaintActivity.nSetCheckerBG(false);
                        // Only the red, green and blue parts of color are used, and its alpha is
                        // dropped.
                        PaintActivity.nSetDefaultBGColor(Color.red(backgroundDialog.color), Color.green(backgroundDialog.color), Color.blue(backgroundDialog.color), false);
                        break;
                    }
                }
                ((PaintFragment) ((DialogMarker) extra)).onBackgroundColorChanged();
                break;
            }
            default: {
                // Without a listener nothing is saved.
                UrlChangeDialogFragment.Listener listener = ((UrlChangeDialogFragment) source).mListener;
                if (listener == null) break;
                String url_value = ((EditText) extra).getText().toString();
                // The listener is cast to MainActivity and used as the Context for writing the
                // preference.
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
