package com.brivoro.android.paint.tablet.api;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 処理結果を表すクラス。
 *
 * @param <T> 戻り値の型
 */
public class Result<T> {

    private final boolean mIsSuccess;
    private final T mResult;
    private final String mMessage;

    /**
     * Instances come only from the factories. A failure always carries a null result, and a
     * success always carries a null message.
     */
    private Result(boolean isSuccess, @Nullable T result, @Nullable String message) {
        mIsSuccess = isSuccess;
        mResult = result;
        mMessage = message;
    }

    /**
     * 失敗時に失敗メッセージとともにResultを生成する。
     *
     * @param message 失敗メッセージ
     * @param <T> 戻り値の型
     * @return 失敗ステータスと失敗メッセージをセットしたResult
     */
    @NonNull
    public static <T> Result<T> failure(@NonNull String message) {
        return new Result<>(false, null, message);
    }

    /**
     * 失敗時に失敗メッセージとともにResultを生成する。
     *
     * @param context リソースを取得するContext
     * @param resId 失敗メッセージのリソースID
     * @param <T> 戻り値の型
     * @return 失敗ステータスと失敗メッセージをセットしたResult
     */
    @NonNull
    public static <T> Result<T> failure(@NonNull Context context, int resId) {
        return failure(context.getString(resId));
    }

    /**
     * 成功時に戻り値とともにResultを生成する。
     *
     * @param result 戻り値
     * @param <T> 戻り値の型
     * @return 成功ステータスと戻り値をセットしたResult
     */
    @NonNull
    public static <T> Result<T> success(@Nullable T result) {
        // A successful result may still hold null, so callers should check isSuccess rather than
        // the result.
        return new Result<>(true, result, null);
    }

    /**
     * 処理に成功したかを返す。
     *
     * @return 成功した場合True
     */
    public boolean isSuccess() {
        return mIsSuccess;
    }

    /**
     * 処理に失敗したかを返す。
     *
     * @return 失敗した場合True
     */
    public boolean isFailure() {
        return !mIsSuccess;
    }

    /**
     * 失敗メッセージを返す。
     *
     * @return 失敗時のメッセージ
     */
    public String getMessage() {
        // Returns null for successful results.
        return mMessage;
    }

    /**
     * 戻り値を返す。
     *
     * @return 成功時の戻り値
     */
    public T getResult() {
        return mResult;
    }

}
