/*
 * Fetches the data for a comic's overview screen by starting two requests at once: the first page
 * of the comic's item list and the comic's detail. Each request runs as an ApiRequestTask2 on the
 * shared thread pool, with a ComicsResponseCallback that is given this loader and a kind number.
 * comicId must be set before load() is called. isAnyTaskRunning() checks every task field, so a
 * caller can tell whether any request is still in flight.
 */
package annotation;

import android.content.Context;
import android.os.AsyncTask;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.api.ApiRequestTask2;
import com.brivoro.android.paint.tablet.api.ApiTask;
import com.brivoro.android.paint.tablet.api.DriveVersionUploadTask;
import com.brivoro.drive.api.json.comics.detail.response.ComicsDetailResponse;
import com.brivoro.drive.api.json.comics.detail.response.ComicsDetailResponseBody;
import com.brivoro.drive.api.json.comics.items.list.request.ComicItemsListRequest;
import com.brivoro.drive.api.json.comics.items.list.request.ComicItemsListRequestBody;
import com.brivoro.drive.api.json.comics.items.list.response.ComicItemsListResponse;

import java.util.ArrayList;

/**
 * コミックの概要表示画面のデータを取得するためのクラス
 */
public final class ComicLoader {
	public Long comicId;
	public ArrayList items;
	// 以下、各APIと同期に使う非同期タスク
	public ApiRequestTask2 itemsTask;
	public ApiRequestTask2 statusTask;
	public DriveVersionUploadTask teamTask;
	public ApiTask cacheTask;
	public ApiRequestTask2 coverTask;
	public ApiRequestTask2 pageTask;
	public ApiRequestTask2 authorTask;
	public ApiRequestTask2 detailTask;
	public ComicsDetailResponseBody comic;
	public Long itemId;
	public PaintCallback listener;
	

	
	/**
	 * コミックのページ一覧と詳細情報の取得を始めるメソッド
	 * @param context コンテキスト
	 */
	public final void load(Context context) {
		// itemsTask is replaced on each load(), and isAnyTaskRunning() only sees the newest task.
		itemsTask = new ApiRequestTask2(ComicItemsListResponse.class, 3, new ComicsResponseCallback(this, 0));

		// comicId is concatenated as is. For comicId 42 the URL is
		// <apiUrl>/drive-api/v1/comics/42/items/, and a null id puts "null" in the path.
		String url = ApiRequestFactory.getApiUrl(context) + "/drive-api/v1/comics/" + comicId + "/items/";
		String requestString = null;
		ObjectMapper objectMapper = new ObjectMapper();
		try {
			ComicItemsListRequest request = new ComicItemsListRequest();
			ComicItemsListRequestBody body = new ComicItemsListRequestBody();
			// Only page 1 is requested here.
			body.setPage(1L);
			request.setBody(body);
			// If serialization throws, requestString stays null and the task is still started with
			// it.
			requestString = objectMapper.writeValueAsString(request);
		} catch (JsonProcessingException ignored) {

		}

		itemsTask.executeOnExecutor(ApiRequestTask2.THREAD_POOL_EXECUTOR, context, url, requestString);

		// Started without waiting for itemsTask, so the two requests run in parallel and either
		// may finish first.
		detailTask = new ApiRequestTask2(ComicsDetailResponse.class, 3, new ComicsResponseCallback(this, 7));

		url = ApiRequestFactory.getApiUrl(context) + "/drive-api/v1/comics/" + comicId + "/";
		// The detail request sends a fixed JSON body with an empty "body" object.
		detailTask.executeOnExecutor(ApiRequestTask2.THREAD_POOL_EXECUTOR, context, url, "{\"body\":{}}");

	}
	
	/**
	 * タスクが動作中か示すメソッド
	 * @return trueで動作中、falseで動作中でない
	 */
	public final boolean isAnyTaskRunning() {
		// Only RUNNING counts, so a null field, a task created but not yet executed (PENDING) or a
		// FINISHED task all give false.
		if (itemsTask != null && itemsTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
			return true;
		}
		if (statusTask != null && statusTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
			return true;
		}
		if (cacheTask != null && cacheTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
			return true;
		}
		if (coverTask != null && coverTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
			return true;
		}
		if (pageTask != null && pageTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
			return true;
		}
		if (authorTask != null && authorTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
			return true;
		}
		if (detailTask != null && detailTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
			return true;
		}
		if (teamTask != null && teamTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
			return true;
		}
		return false;
	}
}
