/*
 * Routes API list and version callbacks to app components. Items, tiles and tones each have three
 * styles: a loader that appends pages and notifies its pageCallback, a result handler given the
 * total and the list, and a consumer given only the list. onFailure maps the same kinds to a
 * no-data signal for each style. onSuccess() repeats a comic or illustration version request with
 * a fresh callback.
 */
package app.cache3;


import android.content.Context;

import app.ads.DispatchHandler;
import app.cleanup.ItemsLoader;
import app.cleanup.TilesLoader;
import app.cleanup.TonesLoader;
import app.ui.MaterialResultHandler;
import app.versions.ComicVersionManager;
import app.versions.IllustrationVersionManager;

import app.versions.VersionListRequestCallback;

import com.brivoro.android.paint.tablet.api.SuccessCallback;
import com.brivoro.android.paint.tablet.api.ApiRequestTask;
import com.brivoro.android.paint.tablet.api.ApiRequestTask2;
import com.brivoro.android.paint.tablet.api.ResponseListener;
import com.brivoro.android.paint.tablet.util.MaterialListConsumer;
import com.brivoro.drive.api.json.comics.items.versions.list.response.ComicItemsVersionsListResponse;
import com.brivoro.drive.api.json.illustrations.versions.list.response.IllustrationsVersionsListResponse;
import com.brivoro.drive.api.json.materials.items.list.response.ItemsListResponse;
import com.brivoro.drive.api.json.materials.items.list.response.ItemsListResponseBody;
import com.brivoro.drive.api.json.materials.tiles.list.response.TilesListResponse;
import com.brivoro.drive.api.json.materials.tiles.list.response.TilesListResponseBody;
import com.brivoro.drive.api.json.materials.tones.list.response.TonesListResponse;
import com.brivoro.drive.api.json.materials.tones.list.response.TonesListResponseBody;
import com.brivoro.drive.api.json.resources.MaterialItem;
import com.brivoro.drive.api.json.resources.Tile;
import com.brivoro.drive.api.json.resources.Tone;




import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;





/**
 * Serves several callback interfaces. kind picks the branch and fixes the type delegate must have.
 * Each method casts delegate for its branch, so a mismatched pair fails with ClassCastException
 * when called, not when built. (The roles it also had inside image-loading, download and billing
 * SDKs the app does not ship are left out.)
 */
public final class TaskDispatcher implements ResponseListener, SuccessCallback {
    /**
     * Values 7, 10 and 13 select the items, tiles and tones loaders; 8, 11 and 14 the result
     * handlers; 9 and 12 the items and tiles consumers. Every other value falls to the default
     * branches, which treat the delegate as a consumer and, on success, the response as a tones
     * list.
     */
    public final int kind;
    /**
     * Held as given; the loader branches write pageIndex and items straight into it, so the loader
     * itself sees those changes.
     */
    public final Object delegate;

    /**
     * Nothing here checks kind against the delegate's type.
     */
    public TaskDispatcher(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * errorCode is not read; each branch reports failure the same way whatever the code.
     */
    @Override
    public void onFailure(String errorCode) {
        switch (this.kind) {
            case 7 -> {
                ItemsLoader loader = (ItemsLoader) delegate;
                DispatchHandler handler = loader.pageCallback;
                // Without a pageCallback the failure goes nowhere, and the loader's items and
                // pageIndex stay as they were.
                if (handler != null) {
                    handler.onFailure();
                }
            }
            case 8 -> {
                MaterialResultHandler handler = (MaterialResultHandler) delegate;
                // This is the same call the success path makes for a missing body, so a handler
                // cannot tell a failed request from an empty response.
                handler.onResultReady();
            }
            case 9 -> {
                MaterialListConsumer consumer = (MaterialListConsumer) delegate;
                // Collections.EMPTY_LIST is a shared immutable list, so a consumer must not modify
                // the list it receives in this case.
                consumer.accept(Collections.EMPTY_LIST);
            }
            case 10 -> {
                TilesLoader loader = (TilesLoader) delegate;
                DispatchHandler handler = loader.pageCallback;
                if (handler != null) {
                    handler.onFailure();
                }
            }
            case 11 -> {
                MaterialResultHandler handler = (MaterialResultHandler) delegate;
                handler.onResultReady();
            }
            case 12 -> {
                MaterialListConsumer consumer = (MaterialListConsumer) delegate;
                consumer.accept(Collections.EMPTY_LIST);
            }
            case 13 -> {
                TonesLoader loader = (TonesLoader) delegate;
                DispatchHandler handler = loader.pageCallback;
                if (handler != null) {
                    handler.onFailure();
                }
            }
            case 14 -> {
                MaterialResultHandler handler = (MaterialResultHandler) delegate;
                handler.onResultReady();
            }
            default -> {
                MaterialListConsumer consumer = (MaterialListConsumer) delegate;
                consumer.accept(Collections.EMPTY_LIST);
            }
        }
    }

    @Override
    public void onSuccess() {
        // delegate must be a TaskDispatcher holding a VersionListRequestCallback. Its kind 17 re-requests
        // comic versions, anything else illustration versions, each with a new callback tagged 17
        // or 18.
        TaskDispatcher holder = (TaskDispatcher) delegate;
        // Switches on the inner dispatcher's kind; this instance's own kind is never read by
        // onSuccess().
        switch (((TaskDispatcher) delegate).kind) {
            case 17 -> {
                VersionListRequestCallback wrapper = (VersionListRequestCallback) holder.delegate;
                ComicVersionManager versionManager = (ComicVersionManager) wrapper.target;
                // The replacement callback is built from the same manager, context and both ids
                // that the old callback held.
                ApiRequestTask2 apiRequestTask = new ApiRequestTask2(
                    ComicItemsVersionsListResponse.class,
                    3,
                    new VersionListRequestCallback(versionManager, (Context) wrapper.context, (String) wrapper.primaryId, (String) wrapper.secondaryId, 17)
                );
                // Execute arguments go in the order context, primary id, secondary id.
                Object[] taskParams = new Object[] { wrapper.context, wrapper.primaryId, wrapper.secondaryId };
                // The manager is pointed at the new task before execute is called, replacing
                // whatever request it referenced.
                versionManager.apiRequest = apiRequestTask;
                apiRequestTask.execute(taskParams);
            }
            // Kind 18 and every other value land here, so wrapper.target must then be an
            // IllustrationVersionManager.
            default -> {
                VersionListRequestCallback wrapper = (VersionListRequestCallback) holder.delegate;
                IllustrationVersionManager versionManager = (IllustrationVersionManager) wrapper.target;
                ApiRequestTask2 apiRequestTask = new ApiRequestTask2(
                    IllustrationsVersionsListResponse.class,
                    3,
                    new VersionListRequestCallback(versionManager, (Context) wrapper.context, (String) wrapper.primaryId, (String) wrapper.secondaryId, 18)
                );
                Object[] taskParams = new Object[] { wrapper.context, wrapper.primaryId, wrapper.secondaryId };
                versionManager.apiRequest = apiRequestTask;
                apiRequestTask.execute(taskParams);
            }
        }
    }

    @Override
    public void onSuccess(Object response) {
        switch (kind) {
            // Unlike the handler and consumer branches, this one requires a non-null body and
            // total, since both are dereferenced without a check.
            case 7 -> {
                ItemsListResponse listResponse = (ItemsListResponse) response;
                int totalItems = listResponse.getBody().getTotalItems().intValue();
                ItemsLoader loader = (ItemsLoader) delegate;
                // pageIndex takes the reported total item count and is updated even when no
                // pageCallback is registered.
                loader.pageIndex = totalItems;
                // Pages accumulate only while a callback is set. After two responses of 20 items
                // each, onItemsLoaded receives the loader's own list, now holding 40. A response
                // that arrives with no callback adds nothing.
                if (loader.pageCallback != null) {
                    if (loader.items == null) {
                        loader.items = new ArrayList();
                    }
                    List<MaterialItem> items = listResponse.getBody().getItems();
                    // A page with a null item list adds nothing, but the accumulated list is still
                    // reported.
                    if (items != null) loader.items.addAll(items);
                    loader.pageCallback.onItemsLoaded(loader.items);
                }
            }
            case 8 -> {
                ItemsListResponse listResponse = (ItemsListResponse) response;
                ItemsListResponseBody body = listResponse.getBody();
                MaterialResultHandler handler = (MaterialResultHandler) delegate;
                // A missing body reports no data. A null item list is replaced by a new empty
                // list.
                if (body == null) {
                    handler.onResultReady();
                } else {
                    // The total is passed on boxed, as the body returned it; only the loader
                    // branches unwrap it with intValue.
                    var total = body.getTotalItems();
                    Supplier defaultList = ArrayList::new;
                    Optional<List<MaterialItem>> optional = Optional.ofNullable(body.getItems());
                    // When the body has a list, the handler receives that same list object, not a
                    // copy.
                    List<MaterialItem> items = optional.orElseGet(defaultList);
                    handler.handleResult(total, items);
                }
            }
            // Consumers get only the items; the total is dropped. A missing body yields the shared
            // immutable empty list, while a body with no items yields a new mutable ArrayList, so
            // consumers may see either.
            case 9 -> {
                ItemsListResponse listResponse = (ItemsListResponse) response;
                ItemsListResponseBody body = listResponse.getBody();
                MaterialListConsumer consumer = (MaterialListConsumer) delegate;
                if (body == null) {
                    consumer.accept(Collections.EMPTY_LIST);
                } else {
                    Optional<List<MaterialItem>> optional = Optional.ofNullable(body.getItems());
                    Supplier defaultList = ArrayList::new;
                    List<MaterialItem> items = optional.orElseGet(defaultList);
                    consumer.accept(items);
                }
            }
            // Same page accumulation as kind 7, applied to tiles and the TilesLoader.
            case 10 -> {
                TilesListResponse listResponse = (TilesListResponse) response;
                int totalItems = listResponse.getBody().getTotalItems().intValue();
                TilesLoader loader = (TilesLoader) delegate;
                loader.pageIndex = totalItems;
                if (loader.pageCallback != null) {
                    if (loader.items == null) {
                        loader.items = new ArrayList();
                    }
                    List<Tile> items = listResponse.getBody().getItems();
                    if (items != null) loader.items.addAll(items);
                    loader.pageCallback.onItemsLoaded(loader.items);
                }
            }
            // Tiles counterpart of kind 8.
            case 11 -> {
                TilesListResponse listResponse = (TilesListResponse) response;
                TilesListResponseBody body = listResponse.getBody();
                MaterialResultHandler handler = (MaterialResultHandler) delegate;
                if (body == null) {
                    handler.onResultReady();
                } else {
                    var total = body.getTotalItems();
                    Supplier defaultList = ArrayList::new;
                    Optional<List<Tile>> optional = Optional.ofNullable(body.getItems());
                    List<Tile> items = optional.orElseGet(defaultList);
                    handler.handleResult(total, items);
                }
            }
            // Tiles counterpart of kind 9, with the same empty-list rules.
            case 12 -> {
                TilesListResponse listResponse = (TilesListResponse) response;
                TilesListResponseBody body = listResponse.getBody();
                MaterialListConsumer consumer = (MaterialListConsumer) delegate;
                if (body == null) {
                    consumer.accept(Collections.EMPTY_LIST);
                } else {
                    Optional<List<Tile>> optional = Optional.ofNullable(body.getItems());
                    Supplier defaultList = ArrayList::new;
                    List<Tile> items = optional.orElseGet(defaultList);
                    consumer.accept(items);
                }
            }
            // Tones counterpart of kind 7; the same non-null body requirement applies.
            case 13 -> {
                TonesListResponse listResponse = (TonesListResponse) response;
                int totalItems = listResponse.getBody().getTotalItems().intValue();
                TonesLoader loader = (TonesLoader) delegate;
                loader.pageIndex = totalItems;
                if (loader.pageCallback != null) {
                    if (loader.items == null) {
                        loader.items = new ArrayList();
                    }
                    List<Tone> items = listResponse.getBody().getItems();
                    if (items != null) loader.items.addAll(items);
                    loader.pageCallback.onItemsLoaded(loader.items);
                }
            }
            // Tones counterpart of kind 8.
            case 14 -> {
                TonesListResponse listResponse = (TonesListResponse) response;
                TonesListResponseBody body = listResponse.getBody();
                MaterialResultHandler handler = (MaterialResultHandler) delegate;
                if (body == null) {
                    handler.onResultReady();
                } else {
                    var total = body.getTotalItems();
                    Supplier defaultList = ArrayList::new;
                    Optional<List<Tone>> optional = Optional.ofNullable(body.getItems());
                    List<Tone> items = optional.orElseGet(defaultList);
                    handler.handleResult(total, items);
                }
            }
            // Every kind not listed above ends here, so the response must then be a
            // TonesListResponse and the delegate a MaterialListConsumer.
            default -> {
                TonesListResponse listResponse = (TonesListResponse) response;
                TonesListResponseBody body = listResponse.getBody();
                MaterialListConsumer consumer = (MaterialListConsumer) delegate;
                if (body == null) {
                    consumer.accept(Collections.EMPTY_LIST);
                } else {
                    Optional<List<Tone>> optional = Optional.ofNullable(body.getItems());
                    Supplier defaultList = ArrayList::new;
                    List<Tone> items = optional.orElseGet(defaultList);
                    consumer.accept(items);
                }
            }
        }
    }
}
