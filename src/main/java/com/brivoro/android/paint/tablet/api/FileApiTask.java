/*
 * Downloads a file from a URL on a background thread into the app's files/tmp folder and passes
 * the written file name to a Callback. The file is named tmp.png for READER permission and tmp.mdp
 * otherwise. doInBackground builds the request through ApiUtils and turns HTTP errors or network
 * failures into mMessage. It also points the native temp folder at the same directory before
 * writing. onPostExecute reports onSuccess with the file name or onFailure with mMessage;
 * onCancelled clears the callback so nothing is reported after cancellation.
 */
package com.brivoro.android.paint.tablet.api;

import android.content.Context;
import android.os.AsyncTask;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.drive.api.json.resources.enums.Permission;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * ファイルAPIを呼び出すタスク
 */
public class FileApiTask extends AsyncTask<Object, Void, String> {
	@SuppressWarnings("unused")
	private static final String TAG = FileApiTask.class.getSimpleName();

	public interface Callback {
		void onSuccess(String path);
		void onFailure(String message);
	}

	private Callback mCallback;

	private String mMessage;

	public FileApiTask(Callback callback) {
		super();
		mCallback = callback;
	}

	private static String createBody() throws IOException {
		return "";
	}

	@Override
	public void onCancelled() {
		mCallback = null;
		super.onCancelled();
	}

	@Override
	public String doInBackground(Object... params) {
		// Params are the Context, the URL and the permission value string, in that order.
		Context context = (Context) params[0];
		String url = (String) params[1];
		Permission permission = Permission.fromValue((String) params[2]);

		OkHttpClient client = new OkHttpClient();

		Response response;
		try {
			Request request = ApiUtils.createRequest(context, url);
			request.headers().toString();
			response = client.newCall(request).execute();

			if (!response.isSuccessful()) {
				mMessage = ApiUtils.createErrorMessage(context, response);
				return null;
			}
		} catch (NullPointerException | IOException e) {
			mMessage = context.getString(R.string.message_network_error);
			return null;
		}

		FileOutputStream fos = null;
		InputStream is = null;
		try {
			try {
				is = response.body().byteStream();
			} catch (IOException e) {
				mMessage = context.getString(R.string.message_network_error);
				return null;
			}

			// ファイルパスとファイル名
			String path = context.getFilesDir().toString() + "/tmp";

			// 一時置き場
			PaintActivity.nSetTmpFolder(path + "/");

			String fileName;
			if (Permission.READER.equals(permission)) {
				fileName = "tmp.png";
			} else {
				fileName = "tmp.mdp";
			}

			// 保存処理
			fos = new FileOutputStream(path + "/" + fileName);

			// Streams the body in 4 KB chunks until read returns -1; both streams are closed in
			// finally, ignoring close errors, and a write failure returns null with the
			// device-save message.
			byte[] buf = new byte[4 * 1024];
			for (; ; ) {
				int len = is.read(buf);
				if (len == -1) {
					break;
				}
				fos.write(buf, 0, len);
			}
			fos.flush();

			return fileName;
		} catch (IOException e) {
			mMessage = context.getString(R.string.message_warning_cannot_save_in_device);
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
				}
			}
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}

		return null;
	}

	@Override
	public void onPostExecute(String result) {
		if (mCallback == null) {
			return;
		}

		if (result != null) {
			mCallback.onSuccess(result);
		} else {
			mCallback.onFailure(mMessage);
		}
	}
}
