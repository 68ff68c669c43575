package app.cache3;

import ad.listener.PlayerStateMapper;

import android.content.Context;
import android.util.Log;

import app.ads.DispatchHandler;
import app.cleanup.ItemsLoader;
import app.cleanup.TilesLoader;
import app.cleanup.TonesLoader;
import app.ui.MaterialResultHandler;
import app.versions.ComicVersionManager;
import app.versions.IllustrationVersionManager;

import callback.RequestCallback;

import com.bytedance.sdk.component.tXY.Xj.DUg;
import com.bytedance.sdk.component.tXY.Xj.Uvw;
import com.bytedance.sdk.component.tXY.Xj.tXY_2;
import com.bytedance.sdk.component.tXY.Xj.ud;
import com.brivoro.android.paint.tablet.api.SuccessCallback;
import com.brivoro.android.paint.tablet.api.ApiRequestTask;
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

import download.DownloadTask;

import encode.EncodeOptions;
import encode.Encoder;

import entries.Entry;
import entries.EntryHandle;
import entries.EntryKey;
import entries.EntryStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

import loader.Loader;
import loader.LoaderCache;
import loader.LoaderFactory;
import loader.LoaderRegistry;
import loader.LoaderSpec;
import loader.SpecLoader;

import output.DataWriter;

import pool.BytePool;

import remote.DispatcherLoader;

/**
 * Serves several callback interfaces. kind picks the branch and fixes the type delegate must have.
 * Each method casts delegate for its branch, so a mismatched pair fails with ClassCastException
 * when called, not when built.
 */
public final class TaskDispatcher implements LoaderFactory, Encoder, ResponseListener, ud, SuccessCallback {
    public final int kind;
    public final Object delegate;

    public TaskDispatcher(Context context) {
        this.kind = 0;
        Context ctx = context;
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.g listener =
            new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.g(ctx, 8, false);
        this.delegate = listener;
    }

    /**
     * Kind 4 holds LoaderCache(500L), and kind 6 nests a kind-4 dispatcher. Every other kind,
     * including 3, gets LoaderSpec(7), the type createEncoder expects for kind 3.
     */
    public TaskDispatcher(int dispatcherType) {
        int i = dispatcherType;
        this.kind = i;
        switch (i) {
            case 4 -> {
                LoaderCache limiter = new LoaderCache(500L);
                this.delegate = limiter;
            }
            case 6 -> {
                TaskDispatcher consumer = new TaskDispatcher(4);
                this.delegate = consumer;
            }
            default -> {
                LoaderSpec dispatcher = new LoaderSpec(7);
                this.delegate = dispatcher;
            }
        }
    }

    /**
     * Nothing is checked here. The delegate must match what each method used with this kind casts
     * to.
     */
    public TaskDispatcher(Object delegate, int dispatcherType) {
        this.kind = dispatcherType;
        this.delegate = delegate;
    }

    /**
     * delegate must be a DownloadTask. A null response fails with 30002 and a non-success status
     * with the response's own code and message. A missing stream fails with 30003, and any
     * throwable during transfer with 30001.
     */
    @Override
    public void Xj(tXY_2 call, Uvw response) {
        if (response != null) {
            InputStream input = null;
            DUg body = null;
            try {
                DownloadTask owner = (DownloadTask) delegate;
                owner.successful = response.RKY();
                if (((DownloadTask) delegate).successful) {
                    body = response.Yn();
                } else {
                    DownloadTask.fail((DownloadTask) delegate, response.ud(), response.ZG());
                    // The finally block still runs and closes the response, and complete is
                    // skipped because successful is false.
                    return;
                }
                if (((DownloadTask) delegate).successful && body != null) {
                    ((DownloadTask) delegate).totalLength = body.Xj() + ((DownloadTask) delegate).startOffset;
                    input = body.ud();
                }
                if (input != null) {
                    byte[] buf = new byte[8192];
                    long nextOffset = ((DownloadTask) delegate).startOffset;
                    long dlBytes = 0;
                    int count = 0;
                    int n;
                    // Each read fills only the free tail of buf, so bytes accumulate until a flush
                    // resets count to 0.
                    while ((n = input.read(buf, count, 8192 - count)) != -1) {
                        count += n;
                        dlBytes += n;
                        // Write out once the buffer is full or the last chunk has arrived
                        boolean flush = dlBytes % 8192L == 0L || dlBytes == ((DownloadTask) delegate).totalLength - ((DownloadTask) delegate).startOffset;
                        long totalProgress = dlBytes + ((DownloadTask) delegate).startOffset;
                        long totalBytes = ((DownloadTask) delegate).totalLength;
                        ((DownloadTask) delegate).listener.uKn();
                        ((DownloadTask) delegate).listener.Qs();
                        // Flushes always leave dlBytes minus count a multiple of 8192, so a
                        // multiple means buf is full. With 4000 bytes from offset 1000, the end
                        // test flushes at dlBytes 4000.
                        if (flush) {
                            // File writes are serialized against any other code holding the task's
                            // lock.
                            synchronized (((DownloadTask) delegate).lock) {
                                RandomAccessFile file = ((DownloadTask) delegate).file;
                                ((DownloadTask) delegate).listener.uKn();
                                try {
                                    file.seek(Long.valueOf(nextOffset).intValue());
                                    // A failed seek or write is swallowed. nextOffset still
                                    // advances by count, so later chunks keep their own positions.
                                    file.write(buf, 0, count);
                                } catch (Throwable ignored) {
                                }
                                nextOffset += count;
                                count = 0;
                            }
                        }
                    }
                    long totalFinalProgress = ((DownloadTask) delegate).startOffset + dlBytes;
                    long totalFinalBytes = ((DownloadTask) delegate).totalLength;
                    ((DownloadTask) delegate).listener.Qs();
                } else {
                    DownloadTask.fail((DownloadTask) delegate, 30003, "input_stream is empty");
                }
            } catch (Throwable throwable) {
                DownloadTask.fail((DownloadTask) delegate, 30001, throwable.getMessage());
            } finally {
                // Runs on every path. complete fires only if successful and the target file length
                // equals totalLength, e.g. exactly 5000. A mismatch neither completes nor fails
                // here, and cleanup exceptions are ignored.
                try {
                    if (input != null) {
                        input.close();
                    }
                    if (body != null) {
                        body.close();
                    }
                    response.close();
                    if (((DownloadTask) delegate).successful && ((DownloadTask) delegate).targetFile.length() == ((DownloadTask) delegate).totalLength) {
                        DownloadTask.complete((DownloadTask) delegate);
                    }
                } catch (Throwable throwable) {
                }
            }
        } else {
            DownloadTask.fail((DownloadTask) delegate, 30002, "response is empty");
        }
    }

    /**
     * A transport failure before any response fails the task with 30000.
     */
    @Override
    public void Xj(tXY_2 call, IOException e) {
        String str = e.getMessage();
        DownloadTask.fail((DownloadTask) delegate, 30000, str);
    }

    /**
     * Priority 6 equals Android's Log.ERROR; delegate must be a DataWriter.
     */
    public void logException(Exception e) {
        String msg = e + " - " + Log.getStackTraceString(e);
        PlayerStateMapper.log(6, null, msg, (DataWriter) delegate);
    }

    public EntryHandle takeEntry() {
        com.android.billingclient.api.h client = (com.android.billingclient.api.h) delegate;
        EntryStore store = (EntryStore) client.d;
        Entry state;
        // c(true) and the lookup happen under the store's monitor, so nothing synchronizing on the
        // store runs between them.
        synchronized (store) {
            client.c(true);
            state = store.lookup(((EntryKey) client.b).key);
        }
        // No stored entry yields null rather than an empty handle.
        return state != null ? new EntryHandle(state) : null;
    }

    @Override
    public Loader createEncoder(LoaderRegistry signature) {
        int i = this.kind;
        Loader result;
        // Kind 3 expects the LoaderSpec that TaskDispatcher(3) creates. Other kinds expect a
        // TaskDispatcher delegate, as kind 6 creates.
        switch (i) {
            case 3 -> {
                LoaderSpec owner = (LoaderSpec) delegate;
                SpecLoader enc = new SpecLoader(owner, 1);
                result = enc;
            }
            default -> {
                TaskDispatcher holder = (TaskDispatcher) delegate;
                DispatcherLoader enc = new DispatcherLoader(holder);
                result = enc;
            }
        }
        return result;
    }

    @Override
    public boolean encodeStream(Object stream, File file, EncodeOptions options) {
        boolean success = false;
        InputStream is = (InputStream) stream;
        BytePool pool = (BytePool) delegate;
        byte[] buf = (byte[]) pool.acquire(65536, byte[].class);
        FileOutputStream os = null;
        try {
            os = new FileOutputStream(file);
            int n;
            while ((n = is.read(buf)) != -1) {
                os.write(buf, 0, n);
            }
            // Closing inside try makes a close failure count as failure. Clearing os keeps finally
            // from closing it twice.
            os.close();
            os = null;
            success = true;
        } catch (IOException e) {
            Log.isLoggable("StreamEncoder", 3);
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                }
            }
            // The buffer returns to the pool on every path.
            pool.release(buf);
        }
        return success;
    }

    @Override
    public void onFailure(String errorCode) {
        // Kinds 7, 10 and 13 notify a set pageCallback, and 8, 11 and 14 call onResultReady with
        // no data. Any other kind gets an empty list, and errorCode never changes the outcome.
        switch (this.kind) {
            case 7 -> {
                ItemsLoader loader = (ItemsLoader) delegate;
                DispatchHandler handler = loader.pageCallback;
                if (handler != null) {
                    handler.onFailure();
                }
            }
            case 8 -> {
                MaterialResultHandler handler = (MaterialResultHandler) delegate;
                handler.onResultReady();
            }
            case 9 -> {
                MaterialListConsumer consumer = (MaterialListConsumer) delegate;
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
        // delegate must be a TaskDispatcher holding a RequestCallback. Its kind 17 re-requests
        // comic versions, anything else illustration versions, each with a new callback tagged 17
        // or 18.
        TaskDispatcher holder = (TaskDispatcher) delegate;
        switch (((TaskDispatcher) delegate).kind) {
            case 17 -> {
                RequestCallback wrapper = (RequestCallback) holder.delegate;
                ComicVersionManager version = (ComicVersionManager) wrapper.target;
                ApiRequestTask apiRequestTask = new ApiRequestTask(
                    ComicItemsVersionsListResponse.class,
                    3,
                    new RequestCallback(version, (Context) wrapper.context, (String) wrapper.primaryId, (String) wrapper.secondaryId, 17)
                );
                Object[] taskParams = new Object[] { wrapper.context, wrapper.primaryId, wrapper.secondaryId };
                // The manager holds the task before it starts executing.
                version.task = apiRequestTask;
                apiRequestTask.execute(taskParams);
            }
            default -> {
                RequestCallback wrapper = (RequestCallback) holder.delegate;
                IllustrationVersionManager version = (IllustrationVersionManager) wrapper.target;
                ApiRequestTask apiRequestTask = new ApiRequestTask(
                    IllustrationsVersionsListResponse.class,
                    3,
                    new RequestCallback(version, (Context) wrapper.context, (String) wrapper.primaryId, (String) wrapper.secondaryId, 18)
                );
                Object[] taskParams = new Object[] { wrapper.context, wrapper.primaryId, wrapper.secondaryId };
                version.task = apiRequestTask;
                apiRequestTask.execute(taskParams);
            }
        }
    }

    @Override
    public void onSuccess(Object response) {
        // Kinds 7, 10 and 13 accumulate pages into a loader, and 8, 11 and 14 pass total and items
        // to a handler. The rest pass items to a consumer, read as tones.
        switch (kind) {
            case 7 -> {
                ItemsListResponse listResponse = (ItemsListResponse) response;
                // Body and total must be non-null; this branch has no null check.
                int totalItems = listResponse.getBody().getTotalItems().intValue();
                ItemsLoader loader = (ItemsLoader) delegate;
                loader.pageIndex = totalItems;
                // Without a pageCallback the page is dropped, neither stored nor reported.
                if (loader.pageCallback != null) {
                    // The list grows across pages, so the callback gets everything so far: two
                    // pages of 20 give 20, then 40.
                    if (loader.items == null) {
                        loader.items = new ArrayList();
                    }
                    List<MaterialItem> items = listResponse.getBody().getItems();
                    loader.items.addAll(items);
                    loader.pageCallback.onItemsLoaded(loader.items);
                }
            }
            case 8 -> {
                ItemsListResponse listResponse = (ItemsListResponse) response;
                ItemsListResponseBody body = listResponse.getBody();
                MaterialResultHandler handler = (MaterialResultHandler) delegate;
                // A missing body reports no data. A null item list is replaced by what the a_2
                // supplier yields.
                if (body == null) {
                    handler.onResultReady();
                } else {
                    var total = body.getTotalItems();
                    Supplier defaultList = new androidx.emoji2.text.flatbuffer.a_2(6);
                    Optional<List<MaterialItem>> optional = Optional.ofNullable(body.getItems());
                    List<MaterialItem> items = (List) optional.orElseGet(defaultList);
                    handler.handleResult(total, items);
                }
            }
            case 9 -> {
                ItemsListResponse listResponse = (ItemsListResponse) response;
                ItemsListResponseBody body = listResponse.getBody();
                MaterialListConsumer consumer = (MaterialListConsumer) delegate;
                // A missing body is delivered as an empty list.
                if (body == null) {
                    consumer.accept(Collections.EMPTY_LIST);
                } else {
                    Optional<List<MaterialItem>> optional = Optional.ofNullable(body.getItems());
                    Supplier defaultList = new androidx.emoji2.text.flatbuffer.a_2(6);
                    List<MaterialItem> items = (List) optional.orElseGet(defaultList);
                    consumer.accept(items);
                }
            }
            case 10 -> {
                TilesListResponse listResponse = (TilesListResponse) response;
                // Same rules as kind 7, for tiles.
                int totalItems = listResponse.getBody().getTotalItems().intValue();
                TilesLoader loader = (TilesLoader) delegate;
                loader.pageIndex = totalItems;
                if (loader.pageCallback != null) {
                    if (loader.items == null) {
                        loader.items = new ArrayList();
                    }
                    List<Tile> items = listResponse.getBody().getItems();
                    loader.items.addAll(items);
                    loader.pageCallback.onItemsLoaded(loader.items);
                }
            }
            case 11 -> {
                TilesListResponse listResponse = (TilesListResponse) response;
                TilesListResponseBody body = listResponse.getBody();
                MaterialResultHandler handler = (MaterialResultHandler) delegate;
                if (body == null) {
                    handler.onResultReady();
                } else {
                    var total = body.getTotalItems();
                    Supplier defaultList = new androidx.emoji2.text.flatbuffer.a_2(6);
                    Optional<List<Tile>> optional = Optional.ofNullable(body.getItems());
                    List<Tile> items = (List) optional.orElseGet(defaultList);
                    handler.handleResult(total, items);
                }
            }
            case 12 -> {
                TilesListResponse listResponse = (TilesListResponse) response;
                TilesListResponseBody body = listResponse.getBody();
                MaterialListConsumer consumer = (MaterialListConsumer) delegate;
                if (body == null) {
                    consumer.accept(Collections.EMPTY_LIST);
                } else {
                    Optional<List<Tile>> optional = Optional.ofNullable(body.getItems());
                    Supplier defaultList = new androidx.emoji2.text.flatbuffer.a_2(6);
                    List<Tile> items = (List) optional.orElseGet(defaultList);
                    consumer.accept(items);
                }
            }
            case 13 -> {
                TonesListResponse listResponse = (TonesListResponse) response;
                // Same rules as kind 7, for tones.
                int totalItems = listResponse.getBody().getTotalItems().intValue();
                TonesLoader loader = (TonesLoader) delegate;
                loader.pageIndex = totalItems;
                if (loader.pageCallback != null) {
                    if (loader.items == null) {
                        loader.items = new ArrayList();
                    }
                    List<Tone> items = listResponse.getBody().getItems();
                    loader.items.addAll(items);
                    loader.pageCallback.onItemsLoaded(loader.items);
                }
            }
            case 14 -> {
                TonesListResponse listResponse = (TonesListResponse) response;
                TonesListResponseBody body = listResponse.getBody();
                MaterialResultHandler handler = (MaterialResultHandler) delegate;
                if (body == null) {
                    handler.onResultReady();
                } else {
                    var total = body.getTotalItems();
                    Supplier defaultList = new androidx.emoji2.text.flatbuffer.a_2(6);
                    Optional<List<Tone>> optional = Optional.ofNullable(body.getItems());
                    List<Tone> items = (List) optional.orElseGet(defaultList);
                    handler.handleResult(total, items);
                }
            }
            default -> {
                TonesListResponse listResponse = (TonesListResponse) response;
                TonesListResponseBody body = listResponse.getBody();
                MaterialListConsumer consumer = (MaterialListConsumer) delegate;
                if (body == null) {
                    consumer.accept(Collections.EMPTY_LIST);
                } else {
                    Optional<List<Tone>> optional = Optional.ofNullable(body.getItems());
                    Supplier defaultList = new androidx.emoji2.text.flatbuffer.a_2(6);
                    List<Tone> items = (List) optional.orElseGet(defaultList);
                    consumer.accept(items);
                }
            }
        }
    }
}
