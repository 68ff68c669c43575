/*
 * Runs one request per execute call on a fresh single-thread executor instead of an AsyncTask,
 * building it with ApiUtils.createRequest and mapping the JSON reply onto the class given to the
 * constructor. The Callable does the work and stores any failure in mError. The FutureTask's done
 * then reads the result and calls onSuccess or onFailure. done runs on the worker thread that
 * finished the task, so callbacks arrive off the main thread, and UI work inside them has to be
 * posted back by the caller. Error texts carry the exception message after the generic network
 * error string.
 */
package com.brivoro.android.paint.tablet.api;

import android.content.Context;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.util.CustomObjectMapper;
import com.brivoro.android.paint.tablet.util.PrefUtils;
import com.brivoro.drive.api.interfaces.Responsible;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import org.apache.commons.lang.StringUtils;

/**
 * 汎用非同期リクエストクラス
 *
 * @param <T> JSONのレスポンスを格納するクラス
 */
public class MdbnTask<T> {
    private static final String TAG = MdbnTask.class.getSimpleName();
    private Callback mCallback;
    private Class<T> mResponse;
    /**
     * Read on the worker thread for the base URL, the request and the error strings, including
     * inside done.
     */
    private Context mContext;
    /**
     * Written by call and read in done; both run on the same worker thread, one after the other,
     * so done sees the value call left.
     */
    private ApiError mError;

    /**
     * 汎用非同期リクエスト生成
     *
     * @param klass JSONのレスポンスを格納するクラス
     * @param context コンテキスト
     * @param callback コールバック
     */
    public MdbnTask(Class<T> klass, Context context, Callback callback) {
        mResponse = klass;
        mContext = context;
        mCallback = callback;
    }

    /**
     * 非同期実行
     *
     * @param uri URL
     * @param requestBody リクエストボディ
     */
    public void execute(final String uri, final String requestBody) {
        // Each execute call creates its own executor and thread, so calls on one instance do not
        // queue behind each other.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Callable<T> task = new Callable<T>() {
            @Override
            public T call() {
                String url;
                if (uri.startsWith("http://") || uri.startsWith("https://")) {
                    url = uri;
                } else {
                    url = ApiUtils.getBaseUrl(mContext) + uri;
                }

                OkHttpClient client = new OkHttpClient();
                Request request;
                Response response;
                try {
                    if (requestBody == null) {
                        request = ApiUtils.createRequest(mContext, url);
                    } else {
                        request = ApiUtils.createRequest(mContext, url, requestBody);
                    }

                    response = client.newCall(request).execute();

                    // Same visitor-key gate as BrivoroGetTask: setVguid sees responses only while
                    // no key is stored.
                    if (StringUtils.isEmpty(PrefUtils.getVisitorKey())) {
                        ApiUtils.setVguid(mContext, response);
                    }

                    if (!response.isSuccessful()) {
                        mError = ApiUtils.createError(mContext, response);
                        return null;
                    }
                } catch (NullPointerException e) {
                    // The exception text follows after a space; when the exception has no message,
                    // string concatenation appends "null".
                    mError = new NetworkError(mContext.getString(R.string.message_network_error)
                                                      + " " + e.getMessage());
                    return null;
                } catch (IOException e) {
                    mError = new NetworkError(mContext.getString(R.string.message_network_error)
                                                      + " " + e.getMessage());
                    return null;
                }

                try {
                    String results = response.body().string();

                    CustomObjectMapper mapper = new CustomObjectMapper();
                    Responsible json = (Responsible) mapper.readValue(results, mResponse);
                    if (json.getCode().startsWith("S")) {
                        return (T) json;
                    } else {
                        mError = new ResponseError(json.getCode(), json.getMessage());
                        return null;
                    }
                } catch (JsonParseException | JsonMappingException e) {
                    // No return here; control falls through to the final return null, with the
                    // parse error kept in mError.
                    mError = new ParseError(mContext.getString(R.string.message_network_error)
                                                    + "(ParseError) " + e.getMessage());
                } catch (IOException e) {
                    mError = new NetworkError(mContext.getString(R.string.message_network_error)
                                                      + " " + e.getMessage());
                    return null;
                }

                return null;
            }
        };
        FutureTask<T> future = new FutureTask<T>(task) {
            @Override
            public void done() {
                if (mCallback != null) {
                    try {
                        // get() does not block because the task has already finished. An exception
                        // escaping call(), such as a null code or a response class that is not
                        // Responsible, arrives as ExecutionException and is reported through
                        // onFailure.
                        T res = get();
                        if (res != null) {
                            mCallback.onSuccess(res);
                        } else {
                            mCallback.onFailure(mError);
                        }
                    } catch (ExecutionException e) {
                        mCallback.onFailure(new ParseError(mContext.getString(R.string.message_network_error)
                                                                   + "(ParseError) " + e.getMessage()));
                    } catch (InterruptedException e) {
                        // Ignore
                    }
                }
            }
        };

        executor.execute(future);
        // shutdown lets the queued future finish and then lets the thread end, since this executor
        // is never used again.
        executor.shutdown();
    }

    public interface Callback<T> {
        void onSuccess(T result);

        void onFailure(ApiError e);
    }
}
