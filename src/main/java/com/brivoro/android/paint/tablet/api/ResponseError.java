/*
 * Represents an error from an API response, carrying a domain error code alongside the message and
 * offering checks for two specific codes.
 */
package com.brivoro.android.paint.tablet.api;

/**
 * APIレスポンスのエラーを表現するクラス。
 */
public class ResponseError extends ApiError {

    private static final String ERROR_CODE_NOT_FOUND = "E500002";
    private static final String ERROR_CODE_MAINTENANCE = "E004001";

    private String mCode;

    /**
     * コンストラクタ。
     *
     * @param code ドメイン仕様のエラーコード
     * @param message エラー詳細
     */
    public ResponseError(String code, String message) {
        super(message);
        mCode = code;
    }

    /**
     * エラーコードを返す。
     *
     * @return ドメイン仕様のエラーコード
     */
    public String getCode() {
        return mCode;
    }

    /**
     * エラーの詳細を返す。
     *
     * @return エラーの詳細
     */
    @Override
    public String getDescription() {
        // For message Error and code E004001 this returns Error(E004001); a null code prints as
        // null.
        return getMessage() + "(" + mCode + ")";
    }

    /**
     * 対象が見つからないことによるエラーかを返す。
     *
     * @return このエラーが対象が見つからないことによるエラーの場合にtrue、そうでない場合はfalseを返す。
     */
    public boolean isNotFound() {
        // Comparing from the constant's side makes a null code give false instead of throwing.
        return ERROR_CODE_NOT_FOUND.equals(mCode);
    }

    /**
     * メンテナンスによるエラーかを返す。
     *
     * @return このエラーがメンテナンスによるエラーの場合にtrue、そうでない場合はfalseを返す。
     */
    public boolean isMaintenanceError() {
        return ERROR_CODE_MAINTENANCE.equals(mCode);
    }

}
