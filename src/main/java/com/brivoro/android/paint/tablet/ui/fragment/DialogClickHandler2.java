/*
 * Dialog click listener that runs one of six confirm actions chosen by mode, casting target and
 * payload to the types that mode expects. Modes 0, 2 and 3 send delete requests for a comic item,
 * a comic and an illustration. Mode 1 creates a cover item, mode 4 deletes the active paint layer,
 * and any other mode sets the active layer's mask type. Each network branch starts the owning
 * fragment's refresh spinner, stores its task on the owning loader and posts JSON to a drive-api
 * URL built from ApiRequestFactory.getApiUrl. If mode and target types do not match, a
 * ClassCastException is thrown when the button is clicked.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.CheckBox;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.api.ApiRequestTask;
import com.brivoro.android.paint.tablet.api.ApiRequestTask2;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.LayerPalette;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.drive.api.json.comics.delete.response.ComicsDeleteResponse;
import com.brivoro.drive.api.json.comics.items.create.request.ComicItemsCreateRequest;
import com.brivoro.drive.api.json.comics.items.create.request.ComicItemsCreateRequestBody;
import com.brivoro.drive.api.json.comics.items.create.response.ComicItemsCreateResponse;
import com.brivoro.drive.api.json.illustrations.delete.response.IllustrationsDeleteResponse;
import com.brivoro.drive.api.json.resources.enums.ColorMode;
import com.brivoro.drive.api.json.resources.enums.ComicItemType;
import com.brivoro.drive.api.json.resources.enums.RenditionPageSpread;

import annotation.ArtworkListCallback;
import annotation.ArtworkListController;
import annotation.ComicLoader;
import annotation.ComicsResponseCallback;
import annotation.DriveListLoader;
import annotation.ResponseHandler;

import java.util.ArrayList;

public final class DialogClickHandler2 implements DialogInterface.OnClickListener {
    /**
     * What target and payload hold depends on this branch: payload is a Long id for the deletes,
     * an ArrayList whose first element is the chosen index for the selections, and a CheckBox for
     * layer deletion.
     */
    public final int mode;
    public final Object target;
    public final Object payload;

    public DialogClickHandler2(int mode, Object target, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                // Delete a comic item
                ComicItemListFragment comicItemListFragment = (ComicItemListFragment) this.target;
                comicItemListFragment.mSwipeLayout.setRefreshing(true);
                ComicLoader comicLoader = comicItemListFragment.comicLoader;
                Context applicationContext = comicItemListFragment.getActivity().getApplicationContext();
                // getClass() throws NullPointerException when the fragment has no loader, so no
                // task is built. The spinner has already been started at that point.
                comicLoader.getClass();
                ApiRequestTask2 deleteItemTask = new ApiRequestTask2(ComicsDeleteResponse.class, 3, new ComicsResponseCallback(comicLoader, 4));
                comicLoader.coverTask = deleteItemTask;
                // Example: comicId 12 and payload 34 give
                // <base>/drive-api/v1/comics/12/items/34/_delete/, posted with an empty body
                // object. The result goes to ComicsResponseCallback mode 4.
                deleteItemTask.execute(applicationContext, new StringBuilder().append(ApiRequestFactory.getApiUrl(applicationContext)).append("/drive-api/v1/comics/").append(comicLoader.comicId).append("/items/").append((Long) this.payload).append("/_delete/").toString(), "{\"body\":{}}");
                return;
            case 1:
                // Create a cover item of the chosen type
                ArrayList coverSelection = (ArrayList) this.payload;
                // An empty list means no index was recorded, so nothing is created and the spinner
                // stays off.
                if (coverSelection.isEmpty()) {
                    return;
                }
                int coverIndex = ((Integer) coverSelection.get(0)).intValue();
                PopupMenuClickListener popupMenuClickListener = (PopupMenuClickListener) this.target;
                // Index 0 gives COVER, 1 to 4 give COVER_1 to COVER_4, 5 gives COVER_14, 6 gives
                // COVER_23 and 7 gives SPINE. Any other index falls back to COVER, so 9 creates a
                // plain COVER.
                ComicItemType comicItemType = coverIndex != 0 ? coverIndex != 1 ? coverIndex != 2 ? coverIndex != 3 ? coverIndex != 4 ? coverIndex != 5 ? coverIndex != 6 ? coverIndex != 7 ? ComicItemType.COVER : ComicItemType.SPINE : ComicItemType.COVER_23 : ComicItemType.COVER_14 : ComicItemType.COVER_4 : ComicItemType.COVER_3 : ComicItemType.COVER_2 : ComicItemType.COVER_1 : ComicItemType.COVER;
                ComicItemListFragment comicItemListFragment2 = popupMenuClickListener.fragment;
                comicItemListFragment2.mSwipeLayout.setRefreshing(true);
                ComicLoader comicLoader2 = comicItemListFragment2.comicLoader;
                Context applicationContext2 = comicItemListFragment2.getActivity().getApplicationContext();
                comicLoader2.getClass();
                ApiRequestTask2 createItemTask = new ApiRequestTask2(ComicItemsCreateResponse.class, 3, new ComicsResponseCallback(comicLoader2, 2));
                // statusTask is the same field that the plain page creation in
                // PopupMenuClickListener uses, so both kinds of creation share one slot on the
                // loader.
                comicLoader2.statusTask = createItemTask;
                String url = new StringBuilder().append(ApiRequestFactory.getApiUrl(applicationContext2)).append("/drive-api/v1/comics/").append(comicLoader2.comicId).append("/items/_create/").toString();
                Long ownerId = comicLoader2.itemId;
                String requestJson = null;
                try {
                    ComicItemsCreateRequest comicItemsCreateRequest = new ComicItemsCreateRequest();
                    ComicItemsCreateRequestBody comicItemsCreateRequestBody = new ComicItemsCreateRequestBody();
                    comicItemsCreateRequestBody.setDescription("");
                    comicItemsCreateRequestBody.setTitle("");
                    // The item is attached to the loader's itemId, with empty title and
                    // description, AUTO page spread and RGBA_32 color.
                    comicItemsCreateRequestBody.setOwnerId(ownerId);
                    comicItemsCreateRequestBody.setComicItemType(comicItemType);
                    comicItemsCreateRequestBody.setRenditionPageSpread(RenditionPageSpread.AUTO);
                    comicItemsCreateRequestBody.setColorMode(ColorMode.RGBA_32);
                    comicItemsCreateRequest.setBody(comicItemsCreateRequestBody);
                    // If Jackson throws, requestJson stays null, and execute below is still called
                    // with that null.
                    requestJson = new ObjectMapper().writeValueAsString(comicItemsCreateRequest);
                } catch (JsonProcessingException unused) {
                }
                createItemTask.execute(applicationContext2, url, requestJson);
                return;
            case 2:
                // Delete a comic
                ComicListFragment comicListFragment = (ComicListFragment) this.target;
                comicListFragment.mSwipeRefreshLayout.setRefreshing(true);
                DriveListLoader driveListLoader = DriveListLoader.INSTANCE;
                Context applicationContext3 = comicListFragment.getActivity().getApplicationContext();
                driveListLoader.getClass();
                // The result goes to the shared DriveListLoader through ResponseHandler mode 3.
                // This is the same handler type that ComicListCallback.publishArtwork uses with
                // mode 1.
                ApiRequestTask2 deleteComicTask = new ApiRequestTask2(ComicsDeleteResponse.class, 3, new ResponseHandler(driveListLoader, 3));
                driveListLoader.detailRequest = deleteComicTask;
                // Example: payload 8 gives <base>/drive-api/v1/comics/8/_delete/ with an empty
                // body object.
                deleteComicTask.execute(applicationContext3, new StringBuilder().append(ApiRequestFactory.getApiUrl(applicationContext3)).append("/drive-api/v1/comics/").append((Long) this.payload).append("/_delete/").toString(), "{\"body\":{}}");
                return;
            case 3:
                // Delete an illustration
                IllustrationListFragment illustrationListFragment = (IllustrationListFragment) this.target;
                illustrationListFragment.mSwipeRefreshLayout.setRefreshing(true);
                ArtworkListController artworkListController = ArtworkListController.INSTANCE;
                Context applicationContext4 = illustrationListFragment.getActivity().getApplicationContext();
                artworkListController.getClass();
                // This branch uses ApiRequestTask rather than the ApiRequestTask2 of the other
                // deletes. Its result goes to ArtworkListController through ArtworkListCallback
                // mode 2.
                ApiRequestTask deleteIllustrationTask = new ApiRequestTask(IllustrationsDeleteResponse.class, 3, new ArtworkListCallback(artworkListController, 2));
                artworkListController.historyTask = deleteIllustrationTask;
                deleteIllustrationTask.execute(applicationContext4, new StringBuilder().append(ApiRequestFactory.getApiUrl(applicationContext4)).append("/drive-api/v1/illustrations/").append((Long) this.payload).append("/_delete/").toString(), "{\"body\":{}}");
                return;
            case 4:
                // Delete the active layer, optionally turning off the confirmation
                if (((CheckBox) this.payload).isChecked()) {
                    PaintPopupActions paintPopupActions = (PaintPopupActions) this.target;
                    AppUtils.setBooleanPref(paintPopupActions.fragment.getActivity().getApplicationContext(), "pref_delete_layer_confirm", false);
                }
                LayerPalette layerPalette = ((PaintPopupActions) this.target).fragment.mLayerPalette;
                layerPalette.getClass();
                // The native delete runs before the redraw, so refreshCanvas and refreshLayers
                // show the layer list without the removed layer.
                PaintActivity.nDeleteLayer();
                // The palette's listener must be a PaintPopupActions, or this cast throws.
                PaintPopupActions paletteListener = (PaintPopupActions) layerPalette.listener;
                paletteListener.refreshCanvas();
                layerPalette.refreshLayers();
                return;
            default:
                // Apply the chosen mask type to the active layer
                ArrayList maskSelection = (ArrayList) this.payload;
                if (maskSelection.isEmpty()) {
                    return;
                }
                // The active layer index is read once and used for whichever native mask call
                // follows.
                int nGetActiveLayer = PaintActivity.nGetActiveLayer();
                int maskIndex = ((Integer) maskSelection.get(0)).intValue();
                // Index 0 turns the mask off with (false, -1). Index 1 turns it on with type 0,
                // and index 2 with type 1. Any other index changes nothing but still repaints
                // below.
                if (maskIndex != 0) {
                    if (maskIndex != 1) {
                        if (maskIndex == 2) {
                            PaintActivity.nSetLayerMaskType(nGetActiveLayer, true, 1);
                        }
                    } else {
                        PaintActivity.nSetLayerMaskType(nGetActiveLayer, true, 0);
                    }
                } else {
                    PaintActivity.nSetLayerMaskType(nGetActiveLayer, false, -1);
                }
                PaintPopupActions paintPopupActions = (PaintPopupActions) this.target;
                // Repaints and rebuilds the layer list after the native change, so the UI shows
                // the new mask state.
                paintPopupActions.fragment.mCanvasView.paintCanvas();
                paintPopupActions.fragment.mLayerPalette.refreshLayers();
                return;
        }
    }
}
