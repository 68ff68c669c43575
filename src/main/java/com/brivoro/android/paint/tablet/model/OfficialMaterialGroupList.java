/*
 * Keeps one shared cache of official material groups per material type and decides, on each load
 * request, whether to serve it from memory, fetch it from the server or fall back to the stored
 * copy. A load that takes either cache path notifies every registered listener at once with that
 * type's whole group list. The network path hands the response to OfficialGroupsResponseListener
 * and notifies no one itself. loadThumbnail starts a first-page load for one group, and the static
 * on…ThumbnailLoaded bridges route each result back. Each result sets that group's thumbnail URL
 * and notifies the listeners again with the full list.
 */
package com.brivoro.android.paint.tablet.model;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.api.ApiUtils;
import com.brivoro.android.paint.tablet.api.BrivoroTask;
import com.brivoro.android.paint.tablet.model.material.ItemList;
import com.brivoro.android.paint.tablet.model.material.TileList;
import com.brivoro.android.paint.tablet.model.material.ToneList;
import com.brivoro.android.paint.tablet.ui.fragment.ItemFirstLoadListener;
import com.brivoro.android.paint.tablet.util.MdbnUtils;
import com.brivoro.drive.api.json.official_material_groups.list.request.OfficialMaterialGroupsListRequest;
import com.brivoro.drive.api.json.official_material_groups.list.request.OfficialMaterialGroupsListRequestBody;
import com.brivoro.drive.api.json.official_material_groups.list.response.OfficialMaterialGroupsListResponse;
import com.brivoro.drive.api.json.resources.Tile;
import com.brivoro.drive.api.json.resources.Tone;
import com.brivoro.drive.api.json.resources.enums.MaterialType;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public class OfficialMaterialGroupList
{
    static final String TAG = OfficialMaterialGroupList.class.getSimpleName();
    static final Set<Long> EXCLUDE_GROUP_ID = new CopyOnWriteArraySet<>(Collections.singletonList(110003L));
    /**
     * Created eagerly when the class is loaded, and the constructor is private, so this is the
     * only instance and every shared.map lookup reads this object's caches.
     */
    static final OfficialMaterialGroupList shared = new OfficialMaterialGroupList();
    /**
     * Path suffix per type, appended to the official_material_groups endpoint in load; a type
     * missing here makes load return without a request or notification.
     */
    private static final Map<MaterialType, String> typeUrlMap;

    static {
        typeUrlMap = new HashMap<>();
        typeUrlMap.put(MaterialType.BRUSH, "/brushes/");
        typeUrlMap.put(MaterialType.ITEM, "/items/");
        typeUrlMap.put(MaterialType.TONE, "/tones/");
        typeUrlMap.put(MaterialType.TILE, "/tiles/");
    }

    /**
     * Copy-on-write, so a listener may add or remove listeners while dispatchListener iterates
     * without causing a ConcurrentModificationException.
     */
    private List<OfficialMaterialGroupListListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Filled for BRUSH, TILE, TONE and ITEM in the constructor; for any type without an entry,
     * load and dispatchListener do nothing.
     */
    final Map<MaterialType, MaterialGroupCache> map = new ConcurrentHashMap<>();

    private OfficialMaterialGroupList()
    {
        map.put(MaterialType.BRUSH, new MaterialGroupCache(MaterialType.BRUSH));
        map.put(MaterialType.TILE, new MaterialGroupCache(MaterialType.TILE));
        map.put(MaterialType.TONE, new MaterialGroupCache(MaterialType.TONE));
        map.put(MaterialType.ITEM, new MaterialGroupCache(MaterialType.ITEM));
    }

    /**
     * Static entry point that forwards a loaded tone to the private applyToneThumbnail of the
     * given instance.
     */
    public static void onToneThumbnailLoaded(OfficialMaterialGroupList officialMaterialGroupList, OfficialMaterialGroup officialMaterialGroup, MaterialType type, Tone tone) {
        officialMaterialGroupList.applyToneThumbnail(officialMaterialGroup, type, tone);
    }

    /**
     * Static entry point that forwards a loaded item, along with its group cache, to the private
     * applyItemThumbnail.
     */
    public static void onItemThumbnailLoaded(OfficialMaterialGroupList officialMaterialGroupList, OfficialMaterialGroup officialMaterialGroup, MaterialGroupCache materialGroupCache, MaterialType type, com.brivoro.drive.api.json.resources.MaterialItem item) {
        officialMaterialGroupList.applyItemThumbnail(officialMaterialGroup, materialGroupCache, type, item);
    }

    /**
     * Static entry point that forwards a loaded tile to the private applyTileThumbnail.
     */
    public static void onTileThumbnailLoaded(OfficialMaterialGroupList officialMaterialGroupList, OfficialMaterialGroup officialMaterialGroup, MaterialType type, Tile tile) {
        officialMaterialGroupList.applyTileThumbnail(officialMaterialGroup, type, tile);
    }

    public static OfficialMaterialGroupList getInstance()
    {
        return shared;
    }

    /**
     * With a non-null item, copies the item's thumbnail URL onto the group and re-sends the type's
     * whole list to listeners; a null item leaves the group unchanged and notifies no one.
     */
    private void applyItemThumbnail(OfficialMaterialGroup officialMaterialGroup, MaterialGroupCache cache, MaterialType type, com.brivoro.drive.api.json.resources.MaterialItem item)
    {
        if (item != null)
        {
            officialMaterialGroup.setThumbnailUrl(item.getThumbnail().getUrl().toString());
            cache.groups.indexOf(officialMaterialGroup);
            dispatchListener(type);
        }

        Objects.toString(type);
        officialMaterialGroup.getId();
        officialMaterialGroup.getName();
        officialMaterialGroup.getThumbnailUrl();
    }

    /**
     * Same rule as for items: only a non-null tone updates the group's thumbnail URL and triggers
     * a dispatch.
     */
    private void applyToneThumbnail(OfficialMaterialGroup officialMaterialGroup, MaterialType type, Tone item)
    {
        if (item != null)
        {
            officialMaterialGroup.setThumbnailUrl(item.getThumbnail().getUrl().toString());
            dispatchListener(type);
        }

        Objects.toString(type);
        officialMaterialGroup.getId();
        officialMaterialGroup.getName();
        officialMaterialGroup.getThumbnailUrl();
    }

    /**
     * Same rule for tiles: a null tile neither updates the thumbnail nor notifies listeners.
     */
    private void applyTileThumbnail(OfficialMaterialGroup officialMaterialGroup, MaterialType type, Tile item)
    {
        if (item != null)
        {
            officialMaterialGroup.setThumbnailUrl(item.getThumbnail().getUrl().toString());
            dispatchListener(type);
        }

        Objects.toString(type);
        officialMaterialGroup.getId();
        officialMaterialGroup.getName();
        officialMaterialGroup.getThumbnailUrl();
    }

    public void addListener(OfficialMaterialGroupListListener listener)
    {
        listeners.add(listener);
    }

    /**
     * Requests the first page of the group's contents so its first entry can supply the group
     * thumbnail; BRUSH and any other type return without starting a load.
     */
    void loadThumbnail(Context context, MaterialType type, MaterialGroupCache cache, OfficialMaterialGroup officialMaterialGroup)
    {
        Objects.toString(type);
        officialMaterialGroup.getName();

        switch (type)
        {
            case ITEM:
                // Items report back through ItemFirstLoadListener, which also receives the cache;
                // tones and tiles use ItemDownloadCallback with 0 and 1 as its second argument.
                ItemList.loadFirst(context, officialMaterialGroup.getId(), new ItemFirstLoadListener(3, this, officialMaterialGroup, cache, type));
                break;
            case TONE:
                ToneList.loadFirst(context, officialMaterialGroup.getId(), new ItemDownloadCallback(this, 0, officialMaterialGroup, type));
                break;
            case TILE:
                TileList.loadFirst(context, officialMaterialGroup.getId(), new ItemDownloadCallback(this, 1, officialMaterialGroup, type));
                break;
            default:
                return;
        }
    }

    /**
     * Listeners receive the cache's own groups list rather than a copy, so later changes to that
     * cache show up in lists they keep.
     */
    final void dispatchListener(MaterialType key)
    {
        MaterialGroupCache materialGroupCache = shared.map.get(key);
        if (materialGroupCache != null)
        {
            for (OfficialMaterialGroupListListener listener : listeners)
            {
                listener.onOfficialMaterialGroupLoaded(key, materialGroupCache.groups);
            }
        }
    }

    /**
     * Example: a TONE cache stored 30 minutes ago (1,800,000 ms ≤ 3,600,000) under the current
     * locale is served from memory. If it is older or from another locale and the device is online
     * and unrestricted, a POST goes to base URL + "/drive-api/v1/official_material_groups/tones/".
     * Otherwise the stored copy is served regardless of age.
     */
    public void load(Context context, MaterialType type) {
        MaterialGroupCache materialGroupCache = shared.map.get(type);
        if (materialGroupCache != null)
        {
            // A cache loaded under another locale is not reused.
            boolean localeMatch = materialGroupCache.locale == null || materialGroupCache.locale.equals(Locale.getDefault());

            // Reused when at most 1000 * 3600 = 3,600,000 milliseconds, one hour, have passed since
            // loadedAt.
            if (localeMatch && materialGroupCache.loadedAt != null
                    && System.currentTimeMillis() - materialGroupCache.loadedAt.getTime() <= 1000 * 3600)
            {
                Objects.toString(type);
                // Fresh path: the cache is read and listeners are told before load returns.
                materialGroupCache.loadCache(context);
                dispatchListener(type);
                return;
            }

            // Network path only when access is not restricted and the device is connected; the
            // response listener handles the result later.
            if (!BrivoroPaintApp.isRestrictedAccessToBrivoro() && MdbnUtils.isConnected(context))
            {
                Objects.toString(type);
                String url = typeUrlMap.get(type);

                if (url == null)
                {
                    return;
                }

                BrivoroTask task = new BrivoroTask<>(OfficialMaterialGroupsListResponse.class, new OfficialGroupsResponseListener(this, type, context));

                OfficialMaterialGroupsListRequest request = new OfficialMaterialGroupsListRequest();
                request.setBody(new OfficialMaterialGroupsListRequestBody());
                // The thread-pool executor lets the requests started by refresh for several types
                // run in parallel instead of queuing on AsyncTask's serial default.
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                        context,
                        ApiUtils.getBaseUrl(context) + "/drive-api/v1/official_material_groups" + url,
                        new Gson().toJson(request));

                return;
            }

            Objects.toString(type);
            // Offline or restricted: the stored cache is served even when stale or saved under
            // another locale, so listeners still get some data.
            materialGroupCache.loadCache(context);
            dispatchListener(type);
            return;
        }
    }

    /**
     * Starts load for every MaterialType value. Types with fresh or offline caches notify
     * listeners synchronously, while network fetches complete afterwards.
     */
    public void refresh(Context context)
    {
        for (MaterialType type : MaterialType.values())
        {
            load(context, type);
        }
    }

    public void removeListener(OfficialMaterialGroupListListener listener)
    {
        listeners.remove(listener);
    }

    /**
     * Called with the type and its full group list after each cache load and after each group
     * thumbnail update.
     */
    public interface OfficialMaterialGroupListListener
    {
        void onOfficialMaterialGroupLoaded(MaterialType type, List<OfficialMaterialGroup> officialMaterialGroups);
    }
}
