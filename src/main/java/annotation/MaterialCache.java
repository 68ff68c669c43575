/*
 * Caches the official material lists for brushes, tiles, tones and items behind a singleton, with
 * one MaterialListBuilder per MaterialType. When the cache is fresh, load serves the cached
 * builder, filtering its items and notifying every registered listener at once. When the cache is
 * stale and the network is up, it posts a Gson list request to the type's server path on the
 * thread pool, with a MaterialResponseCallback. Listeners in the copy-on-write list receive the
 * type together with the builder's items.
 */
package annotation;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.gson.Gson;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.api.ApiRequestTask2;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.drive.api.json.official_material_groups.list.request.OfficialMaterialGroupsListRequest;
import com.brivoro.drive.api.json.official_material_groups.list.request.OfficialMaterialGroupsListRequestBody;
import com.brivoro.drive.api.json.official_material_groups.list.response.OfficialMaterialGroupsListResponse;
import com.brivoro.drive.api.json.resources.enums.MaterialType;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import app.cache.MaterialResponseCallback;

public final class MaterialCache {

	public static final MaterialCache instance;

	/**
	 * Copy-on-write, so notifyListeners iterates a snapshot even if listeners are added or removed
	 * meanwhile; each element must be a MaterialLoadListener.
	 */
	public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();

	public final ConcurrentHashMap cachesByType;

	public static final CopyOnWriteArraySet exemptIds = new CopyOnWriteArraySet(Collections.singletonList(110003L));

	/**
	 * Server path suffix for each type; a type missing here makes load return without a request or
	 * a notification.
	 */
	public static final HashMap pathByType = new HashMap();

	public MaterialCache() {
		cachesByType = new ConcurrentHashMap();
		MaterialType type = MaterialType.BRUSH;
		cachesByType.put(type, new MaterialListBuilder(type));
		type = MaterialType.TILE;
		cachesByType.put(type, new MaterialListBuilder(type));
		type = MaterialType.TONE;
		cachesByType.put(type, new MaterialListBuilder(type));
		type = MaterialType.ITEM;
		cachesByType.put(type, new MaterialListBuilder(type));
	}

	/**
	 * Reads the builder from instance rather than this, and does nothing when the type has no
	 * builder.
	 */
	public final void notifyListeners(MaterialType type){
		MaterialListBuilder b = (MaterialListBuilder) instance.cachesByType.get(type);
		if (b != null) {
			Iterator iterator = listeners.iterator();
			while (iterator.hasNext()) {
				MaterialLoadListener l = (MaterialLoadListener) iterator.next();
				l.onMaterialsLoaded(type, b.items);
			}
		}
	}

	public final void load(final Context context, final MaterialType type) {
		final MaterialListBuilder b = (MaterialListBuilder) instance.cachesByType.get(type);
		if (b == null) {
			return;
		}
		// cached items are reused only for the current locale and for at most one hour
		if ((b.locale != null && !b.locale.equals(Locale.getDefault())) || b.updatedAt == null || System.currentTimeMillis() - b.updatedAt.getTime() > 60 * 60 * 1000) {
			final GoogleAnalytics analytics = BrivoroPaintApp.googleAnalytics;
			// When offline, stale cached items are still filtered and sent to listeners.
			if (AppUtils.isNetworkAvailable(context)) {
				Objects.toString(type);
				final String path = (String) pathByType.get(type);
				if (path == null) {
					return;
				}
				ApiRequestTask2 apiRequestTask2 = new ApiRequestTask2(OfficialMaterialGroupsListResponse.class, 3, new MaterialResponseCallback(this, type, context));
				Object[] arr = new Object[3];
				String url = ApiRequestFactory.getApiUrl(context) + "/drive-api/v1/official_material_groups" + path;
				OfficialMaterialGroupsListRequest request = new OfficialMaterialGroupsListRequest();
				OfficialMaterialGroupsListRequestBody body = new OfficialMaterialGroupsListRequestBody();
				request.setBody(body);
				arr[0] = context;
				arr[1] = url;
				Gson gson = new Gson();
				arr[2] = gson.toJson(request);
				// The thread pool executor lets several types load at once instead of queuing on
				// AsyncTask's serial default executor.
				apiRequestTask2.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, arr);
			}
			else {
				Objects.toString(type);
				b.filterItems(context);
				notifyListeners(type);
			}
		}
		else {
			Objects.toString(type);
			b.filterItems(context);
			notifyListeners(type);
		}
	}

	static {
		// pathByType is initialized earlier in text order, so it exists when this block fills it
		// and creates instance.
		pathByType.put(MaterialType.BRUSH, "/brushes/");
		pathByType.put(MaterialType.ITEM, "/items/");
		pathByType.put(MaterialType.TONE, "/tones/");
		pathByType.put(MaterialType.TILE, "/tiles/");
		instance = new MaterialCache();
	}
}
