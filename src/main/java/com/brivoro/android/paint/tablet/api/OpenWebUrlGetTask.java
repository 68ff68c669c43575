/*
 * Asks the server for a page URL by posting an Argument, serialized with Gson, to the open_web
 * endpoint through BrivoroTask, and can open that URL in a browser. An instance keeps at most one
 * request in flight: mTask and mCallback are guarded by the instance's monitor, fetch refuses
 * while mTask is set, and the BrivoroTask callbacks clear mTask on completion. cancel drops the
 * callback so a late result goes nowhere. The static openWebWithSession wraps this with a progress
 * dialog, then opens the returned URL or shows the error as a toast.
 */
package com.brivoro.android.paint.tablet.api;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.google.gson.Gson;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.CategoryCode;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.auth.api.json.open_web.response.OpenWebResponse;

/**
 * 外部ブラウザを開く前、開くための URL を取得するためのクラスです。
 */
public class OpenWebUrlGetTask {
    /**
     * Receiver for the current fetch; it is read at completion time, so clearing it in cancel
     * silences the result.
     */
    private Callback mCallback;
    /**
     * Non-null while a request is running; this is what makes a second fetch fail immediately.
     */
    private AsyncTask mTask;

    /**
     * 指定した場所を開くための URL を取得し、ページを開きます。
     *
     * @param location 開くページの場所
     */
    public static void openWebWithSession(final Context context, final String location) {
        Argument argument = new Argument(location);
        openWebWithSession(context, argument);
    }

    /**
     * 開くページの場所を指定する引数
     */
    public static class Argument {
        /**
         * Gson writes fields by name, so these field names become the JSON keys of the request
         * body, e.g. {"body": {"location":"x"} }.
         */
        final String location;

        public Argument(String location) {
            this.location = location;
        }
    }

    /**
     * 投稿した作品のページを開くための情報
     */
    public static class PostedContentArgument extends Argument {
        final String categoryCode;
        final String contentId;

        public PostedContentArgument(CategoryCode categoryCode, String contentId) {
            super("mypage_posts");

            // Stores the string from getValue() rather than the CategoryCode object, so Gson emits
            // a plain string.
            this.categoryCode = categoryCode.getValue();
            this.contentId = contentId;
        }
    }

    /**
     * 出版社に送信した作品のページを開くための情報
     */
    public static class PostToShueishaArgument extends Argument {
        final String contentId;

        public PostToShueishaArgument() {
            // Gson skips null fields by default, so this form sends just the location.
            this(null);
        }

        public PostToShueishaArgument(String contentId) {
            super("mypage_send_to_publishers");
            this.contentId = contentId;
        }
    }

    /**
     * チームのオーナーへ連絡するための情報
     */
    public static class OwnerContactArgument extends Argument {
        final String teamId;

        public OwnerContactArgument() {
            this(null);
        }

        public OwnerContactArgument(Long teamId) {
            super("team_owner_contact");
            // A Long such as 42 becomes "42"; null stays null and is left out of the JSON by Gson.
            this.teamId = teamId == null ? null : teamId.toString();
        }
    }

    public synchronized void cancel() {
        mCallback = null;

        if (mTask != null) {
            // cancel(false) does not interrupt a running request; it marks the task cancelled, and
            // BrivoroTask.onCancelled then drops its own callback.
            mTask.cancel(false);
        }

        mTask = null;
    }

    /**
     * @param context  コンテキスト
     * @param location 開くページの場所
     * @param callback 処理結果を受け取るコールバック
     * @throws IllegalArgumentException コンテキストが null
     */
    public synchronized void fetch(final Context context,
                                   final String location,
                                   final Callback callback)
            throws IllegalStateException, IllegalArgumentException {
        this.fetch(context, new Argument(location), callback);
    }

    /**
     * @param context  コンテキスト
     * @param argument 開くページの情報
     * @param callback 処理結果を受け取るコールバック
     * @throws IllegalArgumentException コンテキストが null
     */
    public synchronized void fetch(final Context context,
                                   final Argument argument,
                                   final Callback callback)
            throws IllegalStateException, IllegalArgumentException {
        // A fetch while another is in flight reports a failure to the new callback and returns,
        // leaving the running request and its callback in place.
        if (mTask != null) {
            if (callback != null) {
                callback.onFailure(new NetworkError(context.getString(R.string.message_downloading)));
            }
            return;
        }

        mCallback = callback;

        // A null context throws here, after the busy check and before any request is built.
        if (context == null) {
            throw new IllegalArgumentException("context must not be null.");
        }

        // BrivoroTask reports on the main thread; each branch takes this instance's lock, forwards
        // to the current mCallback if there is one, and frees mTask.
        BrivoroTask<OpenWebResponse> task = new BrivoroTask<>(OpenWebResponse.class,
                                                                new BrivoroTask.Callback<OpenWebResponse>() {
                                                                    @Override
                                                                    public void onSuccess(OpenWebResponse result) {
                                                                        // Delivery reads mCallback at completion time under
                                                                        // the same lock, so a cancel drops the result.
                                                                        synchronized (OpenWebUrlGetTask.this) {
                                                                            if (mCallback != null) {
                                                                                mCallback.onSuccess(result);
                                                                            }

                                                                            mTask = null;
                                                                        }
                                                                    }

                                                                    @Override
                                                                    public void onFailure(String errorMessage) {
                                                                        synchronized (OpenWebUrlGetTask.this) {
                                                                            if (mCallback != null) {
                                                                                // The String failure is wrapped in NetworkError even
                                                                                // when it is a message supplied by the server.
                                                                                mCallback.onFailure(new NetworkError(errorMessage));
                                                                            }

                                                                            mTask = null;
                                                                        }
                                                                    }
                                                                });
        // THREAD_POOL_EXECUTOR lets this run beside other AsyncTasks instead of waiting in the
        // default serial queue. The path gets the base URL prepended, and the non-null body
        // selects the request overload with JSON.
        task.executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR,
                context,
                "/auth-api/v1/open_web/",
                "{\"body\": " + new Gson().toJson(argument) + " }");
        // Set after starting; the completion callbacks need the same lock that fetch holds, so
        // they cannot clear mTask before this assignment.
        mTask = task;
    }

    /**
     * 成功と失敗を返すインターフェース
     */
    public interface Callback {
        void onSuccess(OpenWebResponse response);

        void onFailure(ApiError e);
    }

    /**
     * Each call uses a new instance, so the busy check in fetch never trips here; the dialog
     * cannot be dismissed by the user and is closed on every callback path.
     */
    static public void openWebWithSession(final Context context, final Argument argument) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getResources().getString(R.string.message_processing));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();

        OpenWebUrlGetTask task = new OpenWebUrlGetTask();
        task.fetch(context,
                   argument,
                   new OpenWebUrlGetTask.Callback() {
                       @Override
                       public void onSuccess(OpenWebResponse response) {
                           // Only a code starting with S opens the URL via
                           // AppUtils.openUrlBrowsable; any other code shows the server message
                           // instead.
                           if (response.getCode().startsWith("S")) {
                               // 処理成功
                               AppUtils.openUrlBrowsable(context, response.getBody().getUrl().toString());
                               progressDialog.dismiss();
                           } else {
                               Toast.makeText(context, response.getMessage(), Toast.LENGTH_LONG).show();
                               progressDialog.dismiss();
                           }
                       }

                       @Override
                       public void onFailure(ApiError e) {
                           // Network, HTTP and parse failures all arrive here and are shown as a
                           // long toast with the ApiError message.
                           Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                           progressDialog.dismiss();
                       }
                   });

    }
}
