/*
 * Handles clicks on the comic project creation screen, with action choosing among four behaviours:
 * create the project, toggle the print settings panel, close the screen, or pick a paper size.
 * Creation first checks the selected team in order: team list present, permission not suspended,
 * storage quota not exceeded. It shows a toast or dialog and stops at the first failure. When all
 * pass, it fills the activity's shared request body, builds the list of cover and page items,
 * stores that list in the activity's ComicProjectLoader and sends the create request through an
 * ApiRequestTask2 whose callback is given that loader.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import annotation.ComicProjectLoader;

import android.text.TextUtils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.api.ApiRequestTask2;
import com.brivoro.android.paint.tablet.model.TeamsSpinnerItem;
import com.brivoro.drive.api.json.comics.create.request.ComicsCreateRequest;
import com.brivoro.drive.api.json.comics.create.request.ComicsCreateRequestBody;
import com.brivoro.drive.api.json.comics.create.response.ComicsCreateResponse;
import com.brivoro.drive.api.json.comics.items.create.request.ComicItemsCreateRequestBody;
import com.brivoro.drive.api.json.resources.RelatedTeam;
import com.brivoro.drive.api.json.resources.enums.ColorMode;
import com.brivoro.drive.api.json.resources.enums.ComicItemType;
import com.brivoro.drive.api.json.resources.enums.CoverSourceType;
import com.brivoro.drive.api.json.resources.enums.Permission;
import com.brivoro.drive.api.json.resources.enums.RenditionPageSpread;
import annotation.ComicRequestCallback;

import java.util.ArrayList;
import java.util.List;

public final class ComicProjectCreateClickListener implements View.OnClickListener {
    /**
     * 0 creates, 1 toggles print settings, 2 finishes the activity; any other value opens the
     * paper size dialog.
     */
    public final int action;
    /**
     * Read and written directly: the create branch uses its adapter, spinner, views, requestBody,
     * selectedPreset and comicCreator.
     */
    public final ComicProjectCreateActivity activity;

    public ComicProjectCreateClickListener(ComicProjectCreateActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ComicProjectCreateActivity act;
        ComicItemsCreateRequestBody body;
        ComicsCreateRequestBody createBody;
        ComicsCreateRequest request;
        String requestJson;
        switch (action) {
        case 0:
            act = activity;
            // With no adapter or no teams there is no spinner item to take the owner id from, so
            // only a toast is shown.
            if (act.teamsAdapter == null || act.teamsAdapter.getCount() == 0) {
                Toast.makeText(act.getApplicationContext(), R.string.message_publish_error, Toast.LENGTH_SHORT).show();
                break;
            }

            // 漫画創作へのアクセス権チェック
            RelatedTeam relatedTeam = ((TeamsSpinnerItem) act.mSpinnerNameList.getSelectedItem()).getTeam();
            // A suspended permission stops creation and offers a subscribe dialog whose message is
            // formatted with the team name.
            if (relatedTeam != null && relatedTeam.getRequesterPermissionSuspended()) {
                final RelatedTeam teamData = relatedTeam;
                new AlertDialog.Builder(act)
                        .setMessage(String.format(act.getResources().getString(R.string.message_subs_EM_TO_04), teamData.getName()))
                        .setPositiveButton(act.getResources().getString(R.string.message_subs_subscribe), new ComicSubscribeClickListener(this, 0))
                        .setNegativeButton(act.getResources().getString(R.string.cancel), null)
                        .show();
                break;
            }

            // コンテンツ登録可能枚数チェック
            if (relatedTeam.getIsStorageQuotaExceeded()) {
                // Owners get a subscribe dialog; any other permission gets a dialog whose positive
                // button is handled by DialogActionListener2 with the team.
                if (relatedTeam.getRequesterPermission().equals(Permission.OWNER)) {
                    new AlertDialog.Builder(act)
                            .setMessage(act.getResources().getString(R.string.message_subs_EM_CO_A_05))
                            .setPositiveButton(act.getResources().getString(R.string.message_subs_subscribe), new ComicSubscribeClickListener(this, 1))
                            .setNegativeButton(act.getResources().getString(R.string.cancel), null)
                            .show();
                } else {
                    new AlertDialog.Builder(act)
                            .setMessage(act.getResources().getString(R.string.message_subs_EM_CO_B_04))
                            .setPositiveButton(act.getResources().getString(R.string.message_subs_open_the_bulletin_board), new DialogActionListener2(1, this, relatedTeam))
                            .setNegativeButton(act.getResources().getString(R.string.cancel), null)
                            .show();
                }
                break;
            }

            // Every failure above breaks before this line, so the animator moves to its second
            // child only once the request is about to be built.
            act.mViewAnimator.setDisplayedChild(1);

            // An empty title field becomes the untitled string resource rather than an empty
            // title.
            if (TextUtils.isEmpty(act.mEdittextNameTitle.getText())) {
                act.requestBody.setTitle(act.getString(R.string.untitled));
            } else {
                act.requestBody.setTitle(act.mEdittextNameTitle.getText().toString());
            }

            // The owner id is taken from the adapter item at the selected position, read again
            // here by position rather than through getSelectedItem.
            TeamsSpinnerItem item = (TeamsSpinnerItem) act.teamsAdapter.getItem(act.mSpinnerNameList.getSelectedItemPosition());
            Long id = item.getId();
            act.requestBody.setOwnerId(id);

            // selectedPreset picks the colour mode for body pages only; cover items below are
            // always RGBA_32.
            int colorModePosition = act.selectedPreset;
            // Receives covers first and then pages, and is handed to the loader at the end; it may
            // be empty.
            ArrayList<ComicItemsCreateRequestBody> items = new ArrayList<>();

            ColorMode colorMode;

            // 選択位置ごとのカラーモード
            switch (colorModePosition) {
                // Positions 3, 5, 7 and 11 give GRAYSCALE_8; every other value, including 8, 9 and
                // anything past 11, gives RGBA_32.
                case 0:
                case 1:
                case 2:
                case 4:
                case 6:
                case 10:
                    colorMode = ColorMode.RGBA_32;
                    break;
                case 3:
                case 5:
                case 7:
                case 11:
                    colorMode = ColorMode.GRAYSCALE_8;
                    break;

                default:
                    colorMode = ColorMode.RGBA_32;
                    break;
            }

            // Cover items by type: SINGLE_1 adds one, SINGLE_2 two, SINGLE_4 four, SINGLE_4_SPINE
            // five, SPREAD_1 one and SPREAD_2 two. A null type or any other value adds no covers.
            CoverSourceType coverSourceType = act.requestBody.getCoverSourceType();
            List<ComicItemsCreateRequestBody> coverItems = new ArrayList<>();
            if (coverSourceType != null) {
                if (coverSourceType.equals(CoverSourceType.SINGLE_1)) { // 単ページ(表表紙)
                    body = new ComicItemsCreateRequestBody();
                    body.setComicItemType(ComicItemType.COVER_1);
                    body.setColorMode(ColorMode.RGBA_32);
                    body.setRenditionPageSpread(RenditionPageSpread.AUTO);
                    coverItems.add(body);
                } else if (coverSourceType.equals(CoverSourceType.SINGLE_2)) { // 単ページ(表表紙・裏表紙)
                    body = new ComicItemsCreateRequestBody();
                    body.setComicItemType(ComicItemType.COVER_1);
                    body.setColorMode(ColorMode.RGBA_32);
                    body.setRenditionPageSpread(RenditionPageSpread.AUTO);
                    coverItems.add(body);

                    body = new ComicItemsCreateRequestBody();
                    body.setComicItemType(ComicItemType.COVER_4);
                    body.setColorMode(ColorMode.RGBA_32);
                    body.setRenditionPageSpread(RenditionPageSpread.AUTO);
                    coverItems.add(body);
                } else if (coverSourceType.equals(CoverSourceType.SINGLE_4)) { // 単ページ(表表紙・表2・表3・裏表紙)
                    body = new ComicItemsCreateRequestBody();
                    body.setComicItemType(ComicItemType.COVER_1);
                    body.setColorMode(ColorMode.RGBA_32);
                    body.setRenditionPageSpread(RenditionPageSpread.AUTO);
                    coverItems.add(body);

                    body = new ComicItemsCreateRequestBody();
                    body.setComicItemType(ComicItemType.COVER_2);
                    body.setColorMode(ColorMode.RGBA_32);
                    body.setRenditionPageSpread(RenditionPageSpread.AUTO);
                    coverItems.add(body);

                    body = new ComicItemsCreateRequestBody();
                    body.setComicItemType(ComicItemType.COVER_3);
                    body.setColorMode(ColorMode.RGBA_32);
                    body.setRenditionPageSpread(RenditionPageSpread.AUTO);
                    coverItems.add(body);

                    body = new ComicItemsCreateRequestBody();
                    body.setComicItemType(ComicItemType.COVER_4);
                    body.setColorMode(ColorMode.RGBA_32);
                    body.setRenditionPageSpread(RenditionPageSpread.AUTO);
                    coverItems.add(body);
                } else if (coverSourceType.equals(CoverSourceType.SINGLE_4_SPINE)) { // 単ページ(表表紙・表2・表3・裏表紙・背)
                    body = new ComicItemsCreateRequestBody();
                    body.setComicItemType(ComicItemType.COVER_1);
                    body.setColorMode(ColorMode.RGBA_32);
                    body.setRenditionPageSpread(RenditionPageSpread.AUTO);
                    coverItems.add(body);

                    body = new ComicItemsCreateRequestBody();
                    body.setComicItemType(ComicItemType.COVER_2);
                    body.setColorMode(ColorMode.RGBA_32);
                    body.setRenditionPageSpread(RenditionPageSpread.AUTO);
                    coverItems.add(body);

                    body = new ComicItemsCreateRequestBody();
                    body.setComicItemType(ComicItemType.COVER_3);
                    body.setColorMode(ColorMode.RGBA_32);
                    body.setRenditionPageSpread(RenditionPageSpread.AUTO);
                    coverItems.add(body);

                    body = new ComicItemsCreateRequestBody();
                    body.setComicItemType(ComicItemType.COVER_4);
                    body.setColorMode(ColorMode.RGBA_32);
                    body.setRenditionPageSpread(RenditionPageSpread.AUTO);
                    coverItems.add(body);

                    body = new ComicItemsCreateRequestBody();
                    body.setComicItemType(ComicItemType.SPINE);
                    body.setColorMode(ColorMode.RGBA_32);
                    body.setRenditionPageSpread(RenditionPageSpread.AUTO);
                    coverItems.add(body);
                } else if (coverSourceType.equals(CoverSourceType.SPREAD_1)) { // 見開きページ(表1・表4)
                    body = new ComicItemsCreateRequestBody();
                    // SPREAD_1 yields a single COVER_14 item instead of separate COVER_1 and
                    // COVER_4 items.
                    body.setComicItemType(ComicItemType.COVER_14);
                    body.setColorMode(ColorMode.RGBA_32);
                    body.setRenditionPageSpread(RenditionPageSpread.AUTO);
                    coverItems.add(body);
                } else if (coverSourceType.equals(CoverSourceType.SPREAD_2)) { // 見開きページ(表1・表4、表2・表3)
                    body = new ComicItemsCreateRequestBody();
                    body.setComicItemType(ComicItemType.COVER_14);
                    body.setColorMode(ColorMode.RGBA_32);
                    body.setRenditionPageSpread(RenditionPageSpread.AUTO);
                    coverItems.add(body);

                    body = new ComicItemsCreateRequestBody();
                    body.setComicItemType(ComicItemType.COVER_23);
                    body.setColorMode(ColorMode.RGBA_32);
                    body.setRenditionPageSpread(RenditionPageSpread.AUTO);
                    coverItems.add(body);
                }
            }

            //表紙を入れる
            if (coverItems.size() > 0) {
                // Adding covers before the page loop keeps them ahead of every page in the list
                // order.
                items.addAll(coverItems);
            }

            // ページを入れる
            int count = act.mSeekBarPageCount.getIntValue();
            // Body pages are added only when the seek bar value is above 0. A value of 0 adds no
            // pages, so the list may hold only covers or be empty. For example, a count of
            // 3 with SINGLE_2 gives 2 covers plus 3 pages, 5 items in all.
            if (count > 0) {
                //本編ページのリスト
                List<ComicItemsCreateRequestBody> pageItems = new ArrayList<>();

                // Every page gets the same colour mode from selectedPreset and an AUTO spread.
                for (int i = 0; i < count; i++) {
                    body = new ComicItemsCreateRequestBody();
                    body.setComicItemType(ComicItemType.PAGE);
                    body.setColorMode(colorMode);
                    body.setRenditionPageSpread(RenditionPageSpread.AUTO);

                    pageItems.add(body);
                }

                items.addAll(pageItems);
            }

            // The loader's index is reset to 0 and its list replaced before the task is built, so
            // the loader holds the new list from its first entry when the task is executed below.
            ComicProjectLoader comicCreator = act.comicCreator;
            comicCreator.itemIndex = 0;
            comicCreator.items = items;

            Context context = act.getApplicationContext();
            createBody = act.requestBody;
            // Both the task and its callback are built with 3, and the task is stored on the
            // loader before it is executed.
            comicCreator.createTask = new ApiRequestTask2(ComicsCreateResponse.class, 3, new ComicRequestCallback(comicCreator, 3));
            // The create endpoint path is appended to the base URL that ApiRequestFactory returns
            // for this context.
            String url = ApiRequestFactory.getApiUrl(context) + "/drive-api/v1/comics/_create/";
            // If serialisation throws, requestJson stays null and the task is still executed with
            // null as its body.
            requestJson = null;
            try {
                request = new ComicsCreateRequest();
                request.setBody(createBody);
                // The request wraps the activity's requestBody, so the title and owner id set
                // above go into the JSON.
                ObjectMapper mapper = new ObjectMapper();
                requestJson = mapper.writeValueAsString(request);
            } catch (JsonProcessingException e) {
                // Do nothing.
            }
            comicCreator.createTask.execute(context, url, requestJson);
            break;
        case 1:
            act = activity;
            // Each click flips the panel between VISIBLE and GONE; a panel that is INVISIBLE is
            // made VISIBLE.
            if (act.mLinearLayoutPrintSetting.getVisibility() == View.VISIBLE) {
                act.mLinearLayoutPrintSetting.setVisibility(View.GONE);
            } else {
                act.mLinearLayoutPrintSetting.setVisibility(View.VISIBLE);
            }
            break;
        case 2:
            // Finishes the activity without sending any request.
            activity.finish();
            break;
        default:
            act = activity;
            // The dialog lists the paper size values array and preselects index 0.
            String[] langs = act.getResources().getStringArray(R.array.spinner_comic_cloud_paper_size_values);
            ArrayList<Integer> selectedItem = new ArrayList<>();
            // The same list instance goes to both the choice listener and the OK listener, and its
            // starting 0 matches the preselected index passed to setSingleChoiceItems.
            selectedItem.add(0); // Set default values
            new AlertDialog.Builder(act)
                    .setTitle(act.getString(R.string.canvas_size))
                    .setSingleChoiceItems(langs, 0, new LanguageSingleChoiceListener(0, selectedItem))
                    .setPositiveButton(act.getString(R.string.ok), new PaperSizeConfirmListener(this, selectedItem))
                    .setNegativeButton(act.getString(R.string.cancel), null)
                    .show();
            break;
        }
    }
}
