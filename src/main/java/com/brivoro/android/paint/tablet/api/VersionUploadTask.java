/*
 * Saves the open canvas to a local file and publishes it as a new version of a comic item or an
 * illustration, on an AsyncTask background thread. uploadVersion runs the steps in order: native
 * save and checks, a FileStat built from the canvas and the file bytes, the create-version call
 * that returns a version number and upload target, the multipart file upload, and the
 * create-completed call. Any failing step makes uploadVersion return null with the text in
 * errorMessage, which onPostExecute hands to the callback. A non-null result is the new version
 * number.
 */
package com.brivoro.android.paint.tablet.api;

import java.util.UUID;

import android.content.Context;
import android.os.AsyncTask;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.util.FileUtil;
import com.brivoro.android.paint.tablet.util.BrivoroObjectMapper;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.android.paint.tablet.util.AppConsts;
import com.brivoro.drive.api.json.comics.items.versions.create.request.ComicItemsVersionsCreateRequest;
import com.brivoro.drive.api.json.comics.items.versions.create.request.ComicItemsVersionsCreateRequestBody;
import com.brivoro.drive.api.json.comics.items.versions.create.response.ComicItemsVersionsCreateResponse;
import com.brivoro.drive.api.json.comics.items.versions.create.response.ComicItemsVersionsCreateResponseBody;
import com.brivoro.drive.api.json.comics.items.versions.createcompleted.request.ComicItemsVersionsCreateCompletedRequest;
import com.brivoro.drive.api.json.comics.items.versions.createcompleted.request.ComicItemsVersionsCreateCompletedRequestBody;
import com.brivoro.drive.api.json.comics.items.versions.createcompleted.response.ComicItemsVersionsCreateCompletedResponse;
import com.brivoro.drive.api.json.illustrations.versions.create.request.IllustrationsVersionsCreateRequest;
import com.brivoro.drive.api.json.illustrations.versions.create.request.IllustrationsVersionsCreateRequestBody;
import com.brivoro.drive.api.json.illustrations.versions.create.response.IllustrationsVersionsCreateResponse;
import com.brivoro.drive.api.json.illustrations.versions.create.response.IllustrationsVersionsCreateResponseBody;
import com.brivoro.drive.api.json.illustrations.versions.createcompleted.request.IllustrationsVersionsCreateCompletedRequest;
import com.brivoro.drive.api.json.illustrations.versions.createcompleted.request.IllustrationsVersionsCreateCompletedRequestBody;
import com.brivoro.drive.api.json.illustrations.versions.createcompleted.response.IllustrationsVersionsCreateCompletedResponse;
import com.brivoro.drive.api.json.resources.FileStat;
import com.brivoro.drive.api.json.resources.FileUploadInfo;
import com.brivoro.drive.api.json.resources.enums.ColorMode;
import com.brivoro.drive.api.json.resources.enums.ContentType;
import com.brivoro.drive.api.json.resources.enums.Type;
import com.squareup.okhttp.ResponseBody;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Takes its inputs as a positional Object array and yields the created version number, or null on
 * failure.
 */
public class VersionUploadTask extends AsyncTask<Object, Integer, Long>
{
	private static final String       TAG = "r";
	/**
	 * Set by whichever step fails; read in onPostExecute after the background work ends.
	 */
	private              String       errorMessage;
	/**
	 * Nulled by onCancelled; onPostExecute does nothing when it is null.
	 */
	private              UploadCallback callback;

	public VersionUploadTask(UploadCallback callback)
	{
		this.callback = callback;
	}

	@Override
	protected Long doInBackground(Object... params)
	{
		return uploadVersion(params);
	}

	private Long uploadVersion(Object... params)
	{
		// params must hold, in order: Context, file name, comicId, itemId, parent version number,
		// Type and temp folder path; a wrong type throws ClassCastException and a short array
		// throws ArrayIndexOutOfBoundsException here.
		Context context = (Context) params[0];

		String filename = (String) params[1];
		Long comicId = (Long)params[2];
		Long itemId = (Long)params[3];
		Long parentVersionNumber = (Long)params[4];
		Type type = (Type)params[5];
		String tmpFolder = (String)params[6];

		// The native side is told the temp folder before saving. The saved path is a plain
		// concatenation of tmpFolder and filename, so tmpFolder must end with a separator.
		PaintActivity.nSetTmpFolder(tmpFolder);

		// セーブ
		boolean res = PaintActivity.nSaveMDP(tmpFolder + filename);
		// The native save result, the MDP open check and the existence check all fail with the
		// same device-save message.
		if (!res)
		{
			errorMessage = context.getString(R.string.message_warning_cannot_save_in_device);
			return null;
		}
		res = FileUtil.canOpenMdpInDirectory(tmpFolder, filename);
		if (!res)
		{
			errorMessage = context.getString(R.string.message_warning_cannot_save_in_device);
			return null;
		}
		res = FileUtil.fileExists(tmpFolder + filename);
		if (!res)
		{
			errorMessage = context.getString(R.string.message_warning_cannot_save_in_device);
			return null;
		}

		// Worked out from the visible layers before the file is read; see chooseColorMode.
		ColorMode colorMode = chooseColorMode();

		FileStat fileStat = new FileStat();
		fileStat.setContentType(ContentType.IMAGE_VND_FIREALPACA);
		fileStat.setColorMode(colorMode);
		// Canvas size, dpi and layer count come from the native canvas, not from the saved file.
		fileStat.setWidth(new Integer(PaintActivity.nWidth()).longValue());
		fileStat.setHeight(new Integer(PaintActivity.nHeight()).longValue());
		fileStat.setDpi(new Integer(PaintActivity.nGetDpi()).longValue());
		fileStat.setNumberOfLayers(new Integer(PaintActivity.nGetLayerNum()).longValue());

		byte[]     bytes = null;
		FileInputStream fis;
		int        readSize;
		byte[]     buf = new byte[4096];
		// The whole file is held in memory, since the same bytes give the size, the MD5 and the
		// upload body.
		ByteArrayOutputStream os  = new ByteArrayOutputStream();


		// 投稿用ファイル準備
		try
		{
			fis = new FileInputStream(tmpFolder + filename);
			// Copies in 4096-byte chunks until read returns -1 at end of file.
			while ((readSize = fis.read(buf)) != -1)
			{
				os.write(buf, 0, readSize);
			}
			os.close();
			fis.close();
			bytes = os.toByteArray();
		} catch (IOException e)
		{
			// A read error uses the same device-save message as the save checks.
			errorMessage = context.getString(R.string.message_warning_cannot_save_in_device);
			return null;
		}

		// size is the byte count of the file read; a 1,234,567-byte file gives 1234567.
		fileStat.setSize(Long.parseLong(String.valueOf(bytes.length)));
		fileStat.setMd5(AppUtils.md5Hex(bytes));
		// The random UUID only names the uploaded part as <uuid>.mdp; the completion call uses the
		// UUID from fileUploadInfo instead.
		String uuid = UUID.randomUUID().toString();

		FileUploadInfo fileUploadInfo = null;
		Long versionNumber = null;

		// Only COMIC and ILLUSTRATION have a create step; it yields both the new version number
		// and the place to upload the file.
		if (Type.COMIC.equals(type))
		{
			// 漫画のバージョン投稿準備API
			String url = ApiRequestFactory.getApiUrl(context) + "/drive-api/v1/comics/" + comicId + "/items/" + itemId + "/versions/_create/";
			// With comicId 5 and itemId 7 the path after the API base is
			// /drive-api/v1/comics/5/items/7/versions/_create/.
			ComicItemsVersionsCreateResponseBody comicItemsVersionsCreateResponseBody = createComicVersion(context, fileStat, parentVersionNumber, url);
			if (comicItemsVersionsCreateResponseBody == null)
			{

				// createComicVersion has already set errorMessage.
				return null;

			}
			versionNumber = comicItemsVersionsCreateResponseBody.getVersionNumber();
			fileUploadInfo = comicItemsVersionsCreateResponseBody.getSourceFileUploadInfo();
		}
		else if (Type.ILLUSTRATION.equals(type))
		{
			// イラストのバージョン投稿準備API
			String url = ApiRequestFactory.getApiUrl(context) + "/drive-api/v1/illustrations/" + comicId + "/versions/_create/";
			// The illustration path is built from comicId; itemId is not part of it.
			IllustrationsVersionsCreateResponseBody illustrationsVersionsCreateResponseBody = createIllustrationVersion(context, fileStat, parentVersionNumber, url);
			if (illustrationsVersionsCreateResponseBody == null)
			{

				// createIllustrationVersion has already set errorMessage.
				return null;

			}
			versionNumber = illustrationsVersionsCreateResponseBody.getVersionNumber();
			fileUploadInfo = illustrationsVersionsCreateResponseBody.getSourceFileUploadInfo();
		}

		// ファイルアップロード
		String fileUploadResult = uploadFile(fileUploadInfo, bytes, uuid + ".mdp", ContentType.IMAGE_VND_FIREALPACA);
		// A non-null result means a success status with a body. A failure here is reported
		// with the device-save message, not the network one.
		if (fileUploadResult == null)
		{
			errorMessage = context.getString(R.string.message_warning_cannot_save_in_device);
			return null;
		}

		if (Type.COMIC.equals(type))
		{
			// 漫画のバージョン登録完了/同定API
			String url = ApiRequestFactory.getApiUrl(context) + "/drive-api/v1/comics/" + comicId + "/items/" + itemId + "/versions/" + versionNumber + "/_create_completed/";
			// Completion names the upload by the UUID from the create response, and the path
			// carries the version number from that response.
			Long result = completeComicVersion(context, fileUploadInfo.getUuid(), url);
			if (result == null)
			{
				// completeComicVersion has already set errorMessage.
				return null;
			}
		}
		else if (Type.ILLUSTRATION.equals(type))
		{
			// イラストのバージョン登録完了/同定API
			String url = ApiRequestFactory.getApiUrl(context) + "/drive-api/v1/illustrations/" + comicId + "/versions/" + versionNumber + "/_create_completed/";
			Long result = completeIllustrationVersion(context, fileUploadInfo.getUuid(), url);
			if (result == null)
			{
				// completeIllustrationVersion has already set errorMessage.
				return null;
			}
		}

		// The number returned is the one from the create step; the completion call's number only
		// has to be non-null.
		return versionNumber;
	}

	@Override
	protected void onPostExecute(Long result)
	{
		// A cancelled task never gets here, since AsyncTask calls onCancelled instead; this covers
		// a callback that was null from the start.
		if (callback == null)
		{
			return;
		}

		if (result != null)
		{
			callback.onVersionCreated(result);
		} else {
			// errorMessage holds the text left by the step that failed.
			callback.onError(errorMessage);
		}
	}

	/**
	 * 【漫画】バージョンを作成する（漫画のバージョン投稿準備API）
	 *
	 * @param context {@link Context}
	 * @param fileStat {@link FileStat}
	 * @param parentVersionNumber 親のバージョン番号
	 * @param url API URL
	 * @return null when failure
	 */
	private ComicItemsVersionsCreateResponseBody createComicVersion(Context context, FileStat fileStat, Long parentVersionNumber, String url)
	{
		// A new client per call with default timeouts, unlike uploadFile, which sets 30-second
		// ones.
		OkHttpClient okHttpClient = new OkHttpClient();
		Response okHttpResponse = null;

		// 漫画のバージョン投稿準備API

		try
		{
			ComicItemsVersionsCreateRequest requestBody = new ComicItemsVersionsCreateRequest();
			ComicItemsVersionsCreateRequestBody comicItemsVersionsCreateRequestBody = new ComicItemsVersionsCreateRequestBody();
			// Only the source file is described; the export file stat and the comment are sent as
			// null.
			comicItemsVersionsCreateRequestBody.setParentVersionNumber(parentVersionNumber);
			comicItemsVersionsCreateRequestBody.setExportFileStat(null);
			comicItemsVersionsCreateRequestBody.setSourceFileStat(fileStat);
			comicItemsVersionsCreateRequestBody.setComment(null);
			requestBody.setBody(comicItemsVersionsCreateRequestBody);
			ObjectMapper objectMapper = new ObjectMapper();

			String jsonRequest = objectMapper.writeValueAsString(requestBody);

			Request request = ApiRequestFactory.buildPostRequest(context, url, jsonRequest);
			okHttpResponse = okHttpClient.newCall(request).execute();

			// A status outside 200-299 takes its message from ApiRequestFactory.getErrorMessage
			// and stops before the body is parsed.
			if(!okHttpResponse.isSuccessful()) {
				errorMessage = ApiRequestFactory.getErrorMessage(context, okHttpResponse);
				return null;
			}
		}
		catch (NullPointerException e)
		{
			// A NullPointerException while building or sending the request is reported as a
			// network error.
			errorMessage = context.getString(R.string.message_network_error);
			e.printStackTrace();
			return null;
		}
		catch (IOException e)
		{
			// ネットワークエラー
			errorMessage = context.getString(R.string.message_network_error);
			e.printStackTrace();
			return null;
		}

		try
		{
			String result = okHttpResponse.body().string(); // 注意：一度しか呼べない
			BrivoroObjectMapper mapper = new BrivoroObjectMapper();
			ComicItemsVersionsCreateResponse createResponse;
			createResponse = mapper.readValue(result, ComicItemsVersionsCreateResponse.class);

			// Success is decided by the code's first letter: a code starting with "S" returns the
			// body; any other code becomes errorMessage as message(code), so message "fail" with
			// code "E1" gives "fail(E1)".
			if(createResponse.getCode().startsWith("S")) {
				return createResponse.getBody();
			} else {
				errorMessage = createResponse.getMessage() + "(" + createResponse.getCode() + ")";
				return null;
			}
		}
		catch (JsonParseException | JsonMappingException e)
		{
			// A body that is not valid JSON for the response type also counts as a network error.
			errorMessage = context.getString(R.string.message_network_error);
			e.printStackTrace();
			return null;
		}
		catch (IOException e)
		{
			// ネットワークエラー
			errorMessage = context.getString(R.string.message_network_error);
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 【イラスト】バージョンを作成する（イラストのバージョン投稿準備API）
	 *
	 * @param context {@link Context}
	 * @param fileStat {@link FileStat}
	 * @param parentVersionNumber 親のバージョン番号
	 * @param url API URL
	 * @return null when failure
	 */
	private IllustrationsVersionsCreateResponseBody createIllustrationVersion(Context context, FileStat fileStat, Long parentVersionNumber, String url)
	{
		// Same steps as createComicVersion, with the illustration request and response types.
		OkHttpClient okHttpClient = new OkHttpClient();
		Response okHttpResponse = null;

		// イラストのバージョン投稿準備API

		try
		{
			IllustrationsVersionsCreateRequest requestBody = new IllustrationsVersionsCreateRequest();
			IllustrationsVersionsCreateRequestBody illustrationsVersionsCreateRequestBody = new IllustrationsVersionsCreateRequestBody();
			illustrationsVersionsCreateRequestBody.setParentVersionNumber(parentVersionNumber);
			illustrationsVersionsCreateRequestBody.setExportFileStat(null);
			illustrationsVersionsCreateRequestBody.setSourceFileStat(fileStat);
			illustrationsVersionsCreateRequestBody.setComment(null);
			requestBody.setBody(illustrationsVersionsCreateRequestBody);
			ObjectMapper objectMapper = new ObjectMapper();

			String jsonRequest = objectMapper.writeValueAsString(requestBody);

			Request request = ApiRequestFactory.buildPostRequest(context, url, jsonRequest);
			okHttpResponse = okHttpClient.newCall(request).execute();

			if(!okHttpResponse.isSuccessful()) {
				errorMessage = ApiRequestFactory.getErrorMessage(context, okHttpResponse);
				return null;
			}
		}
		catch (NullPointerException e)
		{
			errorMessage = context.getString(R.string.message_network_error);
			e.printStackTrace();
			return null;
		}
		catch (IOException e)
		{
			// ネットワークエラー
			errorMessage = context.getString(R.string.message_network_error);
			e.printStackTrace();
			return null;
		}

		try
		{
			String result = okHttpResponse.body().string(); // 注意：一度しか呼べない
			BrivoroObjectMapper mapper = new BrivoroObjectMapper();
			IllustrationsVersionsCreateResponse createResponse;
			createResponse = mapper.readValue(result, IllustrationsVersionsCreateResponse.class);

			// Same "S" prefix rule as the comic call.
			if(createResponse.getCode().startsWith("S")) {
				return createResponse.getBody();
			} else {
				errorMessage = createResponse.getMessage() + "(" + createResponse.getCode() + ")";
				return null;
			}
		}
		catch (JsonParseException | JsonMappingException e)
		{
			errorMessage = context.getString(R.string.message_network_error);
			e.printStackTrace();
			return null;
		}
		catch (IOException e)
		{
			// ネットワークエラー
			errorMessage = context.getString(R.string.message_network_error);
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Posts the file as a multipart form to the URL in fileUploadInfo. Returns the response body
	 * text, or null on any exception or a missing body. It does not set errorMessage, so the
	 * caller does. A non-success response status also gives null.
	 */
	private static String uploadFile(FileUploadInfo fileUploadInfo, byte[] bytes, String fileName, ContentType contentType)
	{
		// The upload gets 30-second connect and read timeouts, longer than any set on the API
		// calls.
		OkHttpClient client = new OkHttpClient();

		client.setConnectTimeout(30000, TimeUnit.MILLISECONDS);
		client.setReadTimeout(30000, TimeUnit.MILLISECONDS);

		// The form fields come from the form data in the create response; the file part is added
		// last, under the field name the server gave, typed with the MDP content type.
		MultipartBuilder requestBodyBuilder = new MultipartBuilder();
		// アップロード用のフォームパラメータ設定
		requestBodyBuilder
				.addFormDataPart("AWSAccessKeyId",fileUploadInfo.getFormData().getAwsAccessKeyId())
				.addFormDataPart("key",fileUploadInfo.getFormData().getKey())
				.addFormDataPart("policy",fileUploadInfo.getFormData().getPolicy())
				.addFormDataPart("success_action_status",fileUploadInfo.getFormData().getSuccessActionStatus())
				.addFormDataPart("signature",fileUploadInfo.getFormData().getSignature())
				.addFormDataPart("Content-Type",contentType.toString())
				.addFormDataPart(fileUploadInfo.getFilePropertyName(), fileName,
						RequestBody.create(MediaType.parse(contentType.toString()), bytes));
		RequestBody multipartBody = requestBodyBuilder.build();

		String responseBodyString;
		try
		{
			// Any failure while building the request or making the call ends in one of the catches
			// below and returns null.
			Request httpRequest = new Request.Builder().header("Accept-Charset", "utf-8")
					.url(fileUploadInfo.getUrl().toURL())
					.method("POST", multipartBody).build();
			Response httpResponse = client.newCall(httpRequest).execute();
			ResponseBody httpResponseBody = httpResponse.body();
			if (httpResponseBody == null)
			{
				return null;
			}
			// The body is read first, so an error status still releases the connection.
			responseBodyString = httpResponseBody.string();
			if (!httpResponse.isSuccessful())
			{
				return null;
			}
		}
		catch (IOException e)
		{
			// ネットワークエラー
			return null;
		}
		catch (Exception e)
		{
			// Any other exception, such as a runtime one while building the request, also gives
			// null.
			return null;
		}

		return responseBodyString;
	}

	/**
	 * 【漫画】バージョンを登録完了する（漫画のバージョン登録完了/同定API）
	 *
	 * @param context {@link Context}
	 * @param sourceFileUploadUuid アップロードしたソースファイルのUUID
	 * @param url API URL
	 * @return null when failure
	 */
	private Long completeComicVersion(Context context, String sourceFileUploadUuid, String url)
	{
		// Marks the uploaded source file as complete for the version named in url; the caller
		// treats a null return as failure.
		OkHttpClient okHttpClient = new OkHttpClient();
		Response okHttpResponse = null;

		// 漫画のバージョン登録完了/同定API

		try
		{
			ComicItemsVersionsCreateCompletedRequest requestBody = new ComicItemsVersionsCreateCompletedRequest();
			ComicItemsVersionsCreateCompletedRequestBody comicItemsVersionsCreateCompletedRequestBody = new ComicItemsVersionsCreateCompletedRequestBody();
			comicItemsVersionsCreateCompletedRequestBody.setSourceFileUploadUUID(sourceFileUploadUuid);
			comicItemsVersionsCreateCompletedRequestBody.setExportFileUploadUUID(null);
			// withApply is true on every call; exportFileUploadUUID is null since only a source
			// file was uploaded.
			comicItemsVersionsCreateCompletedRequestBody.setWithApply(true);
			requestBody.setBody(comicItemsVersionsCreateCompletedRequestBody);
			ObjectMapper objectMapper = new ObjectMapper();

			String jsonRequest = objectMapper.writeValueAsString(requestBody);

			Request request = ApiRequestFactory.buildPostRequest(context, url, jsonRequest);
			okHttpResponse = okHttpClient.newCall(request).execute();

			if(!okHttpResponse.isSuccessful()) {
				errorMessage = ApiRequestFactory.getErrorMessage(context, okHttpResponse);
				return null;
			}
		}
		catch (NullPointerException e)
		{
			errorMessage = context.getString(R.string.message_network_error);
			e.printStackTrace();
			return null;
		}
		catch (IOException e)
		{
			// ネットワークエラー
			errorMessage = context.getString(R.string.message_network_error);
			e.printStackTrace();
			return null;
		}

		try
		{
			String result = okHttpResponse.body().string(); // 注意：一度しか呼べない
			BrivoroObjectMapper mapper = new BrivoroObjectMapper();
			ComicItemsVersionsCreateCompletedResponse completeResponse;
			completeResponse = mapper.readValue(result, ComicItemsVersionsCreateCompletedResponse.class);

			if(completeResponse.getCode().startsWith("S")) {
				// On success the version number inside the completion body is returned; if that
				// number is null the caller treats it as failure.
				return completeResponse.getBody().getVersionNumber();
			} else {
				errorMessage = completeResponse.getMessage() + "(" + completeResponse.getCode() + ")";
				return null;
			}
		}
		catch (JsonParseException | JsonMappingException e)
		{
			errorMessage = context.getString(R.string.message_network_error);
			e.printStackTrace();
			return null;
		}
		catch (IOException e)
		{
			// ネットワークエラー
			errorMessage = context.getString(R.string.message_network_error);
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 【イラスト】バージョンを登録完了する（イラストのバージョン登録完了/同定API）
	 *
	 * @param context {@link Context}
	 * @param sourceFileUploadUuid アップロードしたソースファイルのUUID
	 * @param url API URL
	 * @return null when failure
	 */
	private Long completeIllustrationVersion(Context context, String sourceFileUploadUuid, String url)
	{
		// Same steps as completeComicVersion, with the illustration request and response types.
		OkHttpClient okHttpClient = new OkHttpClient();
		Response okHttpResponse = null;

		// イラストのバージョン登録完了/同定API

		try
		{
			IllustrationsVersionsCreateCompletedRequest requestBody = new IllustrationsVersionsCreateCompletedRequest();
			IllustrationsVersionsCreateCompletedRequestBody illustrationsVersionsCreateCompletedRequestBody = new IllustrationsVersionsCreateCompletedRequestBody();
			illustrationsVersionsCreateCompletedRequestBody.setSourceFileUploadUUID(sourceFileUploadUuid);
			illustrationsVersionsCreateCompletedRequestBody.setExportFileUploadUUID(null);
			illustrationsVersionsCreateCompletedRequestBody.setWithApply(true);
			requestBody.setBody(illustrationsVersionsCreateCompletedRequestBody);
			ObjectMapper objectMapper = new ObjectMapper();

			String jsonRequest = objectMapper.writeValueAsString(requestBody);

			Request request = ApiRequestFactory.buildPostRequest(context, url, jsonRequest);
			okHttpResponse = okHttpClient.newCall(request).execute();

			if(!okHttpResponse.isSuccessful()) {
				errorMessage = ApiRequestFactory.getErrorMessage(context, okHttpResponse);
				return null;
			}
		}
		catch (NullPointerException e)
		{
			errorMessage = context.getString(R.string.message_network_error);
			e.printStackTrace();
			return null;
		}
		catch (IOException e)
		{
			// ネットワークエラー
			errorMessage = context.getString(R.string.message_network_error);
			e.printStackTrace();
			return null;
		}

		try
		{
			String result = okHttpResponse.body().string(); // 注意：一度しか呼べない
			BrivoroObjectMapper mapper = new BrivoroObjectMapper();
			IllustrationsVersionsCreateCompletedResponse completeResponse;
			completeResponse = mapper.readValue(result, IllustrationsVersionsCreateCompletedResponse.class);

			if(completeResponse.getCode().startsWith("S")) {
				return completeResponse.getBody().getVersionNumber();
			} else {
				errorMessage = completeResponse.getMessage() + "(" + completeResponse.getCode() + ")";
				return null;
			}
		}
		catch (JsonParseException | JsonMappingException e)
		{
			errorMessage = context.getString(R.string.message_network_error);
			e.printStackTrace();
			return null;
		}
		catch (IOException e)
		{
			// ネットワークエラー
			errorMessage = context.getString(R.string.message_network_error);
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onCancelled()
	{
		// After cancel AsyncTask runs this instead of onPostExecute, so the caller gets neither
		// callback method; the reference to the callback is dropped as well.
		callback = null;
		super.onCancelled();
	}

	/**
	 * 表示しているレイヤーから適切な色モードを返します。
	 *
	 * @return 色モード
	 */
	private static ColorMode chooseColorMode()
	{
		// Starts at the lowest mode; a visible, non-draft 8bpp layer raises it to GRAYSCALE_8 and
		// a 32bpp one to RGBA_32.
		ColorMode mode = ColorMode.MONOCHROME_1;

		// Scans from the highest layer index down; draft and hidden layers are skipped, and other
		// layer types leave the mode as it is.
		for (int i=PaintActivity.nGetLayerNum()-1; i>=0; i--) {
			boolean draft = PaintActivity.nGetDraft(i);
			boolean visible = PaintActivity.nGetLayerVisible(i);
			if (draft) {
				continue;
			}
			if (!visible) {
				continue;
			}

			int layerType = PaintActivity.nGetLayerType(i);
			if (layerType == AppConsts.LT_32BPP) {
				mode = ColorMode.RGBA_32;
				// A 32bpp layer gives the highest mode, so the scan stops; after an 8bpp layer it
				// goes on, since a lower 32bpp layer still wins. Layers 0 hidden 32bpp, 1 draft
				// 32bpp and 2 visible 8bpp give GRAYSCALE_8.
				break;
			} else if (layerType == AppConsts.LT_8BPP) {
				mode = ColorMode.GRAYSCALE_8;
			}
		}

		// With no layers, or only draft or hidden ones, the result stays MONOCHROME_1.
		return mode;
	}

	/**
	 * 画像投稿タスクのコールバックを表します。
	 */
	public interface UploadCallback
	{
		/**
		 * 画像の投稿が終了したときに呼ばれます。
		 *
		 * @param versionNumber バージョン番号
		 */
		void onVersionCreated(Long versionNumber);

		/**
		 * エラーが発生したときに呼ばれます。
		 *
		 * @param message メッセージ
		 */
		void onError(String message);
	}
}
