/*
 * Drives an MRAID creative and a set of comic API calls from one object whose Object-typed fields
 * are cast at each use. start pushes the first MRAID properties through the bridge, then pairs the
 * session's viewable and snapshot flows with ViewableChangeLambda and MraidStateLambda in the
 * stored scope. The three comic methods each build an ApiRequestTask2 against the API base URL;
 * createItems posts the item at index switchingData of the state list, or sends onClosed when
 * there is none to post.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid;

import android.content.Context;

import download.MediaSource;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.api.ApiRequestTask2;
import com.brivoro.drive.api.json.comics.create.response.ComicsCreateResponse;
import com.brivoro.drive.api.json.comics.detail.response.ComicsDetailResponse;
import com.brivoro.drive.api.json.comics.items.create.request.ComicItemsCreateRequest;
import com.brivoro.drive.api.json.comics.items.create.request.ComicItemsCreateRequestBody;
import com.brivoro.drive.api.json.comics.items.create.response.ComicItemsCreateResponse;
import com.brivoro.drive.api.json.comics.update.request.ComicsUpdateRequest;
import com.brivoro.drive.api.json.comics.update.request.ComicsUpdateRequestBody;
import com.moloco.sdk.acm.db.ContentTypeMapper;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidSession;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidStateSnapshot;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.bridge.MraidBridge;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.TransformingFlow;

import annotation.ComicEventListener;
import annotation.ComicRequestCallback;

import java.util.ArrayList;

import org.json.JSONObject;

import va.b2;
import va.v_2;

public final class MraidController {
    public Object listener;
    public Object content;
    public Object scope;
    public Object bridge;
    public Object updateRequest;
    public Object mraidState;
    public Object createRequest;
    public Object state;
    /**
     * Used two ways: start sets it to 2 and turns it into a state name, while createItems reads it
     * as an index into the state list.
     */
    public int switchingData;

    public MraidController() {
        this.switchingData = 0;
    }

    /**
     * The int argument is not stored, and switchingData keeps Java's default 0, the same as after
     * the no-argument constructor.
     */
    public MraidController(int i) {
    }

    /**
     * bridge and mraidState must be set before this runs, since a null in either fails at its
     * first dereference; scope is passed on as it is.
     */
    public void start() {
        this.switchingData = 2;
        MraidBridge mraidBridge = (MraidBridge) this.bridge;
        mraidBridge.evaluate("mraidbridge.setSupports(false,false,false,false,true)");
        int i = this.switchingData;
        String typeName = ContentTypeMapper.typeName(i);
        // JSONObject.quote wraps the name in double quotes and escapes it, so the page receives a
        // JavaScript string literal, as in setPlacementType("interstitial") below.
        mraidBridge.evaluate("mraidbridge.setState(" + JSONObject.quote(typeName) + ')');
        mraidBridge.evaluate("mraidbridge.setPlacementType(" + JSONObject.quote("interstitial") + ')');
        MraidSession mraidSession = (MraidSession) this.mraidState;
        // The session's current snapshot is applied once before either flow is set up, so the
        // bridge has a state before the collectors start.
        mraidBridge.applyState(((MraidStateSnapshot) ((b2) mraidSession.snapshotFlow).getValue()).state);
        ViewableChangeLambda viewableChangeLambda = new ViewableChangeLambda(this, null);
        TransformingFlow viewableFlow = new TransformingFlow((b2) mraidSession.viewableFlow, viewableChangeLambda, 2);
        xa.c coroutineScope = (xa.c) this.scope;
        v_2.v(viewableFlow, coroutineScope);
        MraidStateLambda mraidStateLambda = new MraidStateLambda(this, null);
        v_2.v(new TransformingFlow((b2) mraidSession.snapshotFlow, mraidStateLambda, 2), coroutineScope);
    }

    /**
     * Requests comic details from base URL + /drive-api/v1/comics/{id}/ with a fixed empty body
     * wrapper; an id of 42 gives .../comics/42/, and a null id is concatenated as the text null.
     */
    public void fetchComic(Context context, Long l) {
        // The task is kept in a local, so the bridge field that start casts to MraidBridge is left as it is.
        ApiRequestTask2 comicTask = new ApiRequestTask2(ComicsDetailResponse.class, 3, new ComicRequestCallback(this, 0));
        comicTask.execute(context, ApiRequestFactory.getApiUrl(context) + "/drive-api/v1/comics/" + l + "/", "{\"body\":{}}");
    }

    public void updateComic(Context context, Long l, ComicsUpdateRequestBody comicsUpdateRequestBody) {
        this.updateRequest = new ApiRequestTask2(ComicsCreateResponse.class, 3, new ComicRequestCallback(this, 2));
        String apiUrl = ApiRequestFactory.getApiUrl(context);
        String str = apiUrl + "/drive-api/v1/comics/" + l + "/_update/";
        // Stays null if Jackson cannot serialize the request, and the task below still runs with
        // it.
        String str2 = null;
        try {
            ComicsUpdateRequest comicsUpdateRequest = new ComicsUpdateRequest();
            comicsUpdateRequest.setBody(comicsUpdateRequestBody);
            str2 = new ObjectMapper().writeValueAsString(comicsUpdateRequest);
        } catch (JsonProcessingException unused) {
        }
        ((ApiRequestTask2) this.updateRequest).execute(context, str, str2);
    }

    /**
     * Posts the item at index switchingData to .../comics/{id}/items/_create/ with owner id l2;
     * nothing here advances the index, so a repeat call with the same index posts the same item
     * again.
     */
    public void createItems(Context context, Long l, Long l2) {
        ArrayList itemList = (ArrayList) this.state;
        // A null or empty list ends things at once: the listener, if any, gets onClosed and
        // nothing is posted.
        if (itemList == null || itemList.size() == 0) {
            ComicEventListener comicEventListener = (ComicEventListener) this.listener;
            if (comicEventListener != null) {
                comicEventListener.onClosed();
                return;
            }
            return;
        }
        int i = this.switchingData;
        // Indexes above 16 also close, so at most indexes 0 to 16, 17 items, are posted; a 20-item
        // list closes once the index reaches 17.
        if (i > 16) {
            ComicEventListener comicEventListener2 = (ComicEventListener) this.listener;
            if (comicEventListener2 != null) {
                comicEventListener2.onClosed();
                return;
            }
            return;
        }
        // With 3 items, indexes 0 to 2 post and index 3 falls through to onClosed; a negative
        // index would make get throw IndexOutOfBoundsException.
        if (i < ((ArrayList) this.state).size()) {
            ComicItemsCreateRequestBody comicItemsCreateRequestBody = (ComicItemsCreateRequestBody) ((ArrayList) this.state).get(this.switchingData);
            this.createRequest = new ApiRequestTask2(ComicItemsCreateResponse.class, 3, new MediaSource(this, context, l, l2, 13));
            String apiUrl = ApiRequestFactory.getApiUrl(context);
            String str = apiUrl + "/drive-api/v1/comics/" + l + "/items/_create/";
            String str2 = null;
            try {
                ComicItemsCreateRequest comicItemsCreateRequest = new ComicItemsCreateRequest();
                // This sets the owner id on the list's own element, so the stored item itself is
                // changed.
                comicItemsCreateRequestBody.setOwnerId(l2);
                comicItemsCreateRequest.setBody(comicItemsCreateRequestBody);
                str2 = new ObjectMapper().writeValueAsString(comicItemsCreateRequest);
            } catch (JsonProcessingException unused) {
            }
            ((ApiRequestTask2) this.createRequest).execute(context, str, str2);
            return;
        }
        ComicEventListener comicEventListener3 = (ComicEventListener) this.listener;
        if (comicEventListener3 != null) {
            comicEventListener3.onClosed();
        }
    }
}
