package com.brivoro.android.paint.tablet.api;

/**
 * エラーコード付きのエラー情報
 */
public final class CodedNotice extends ErrorInfo {

    /**
     * コード
     */
    public String code;

    /**
     * コンストラクタ
     * @param code コード
     * @param errorMessage メッセージ
     */
    public CodedNotice(String code, String errorMessage) {
        super(errorMessage);
        this.code = code;
    }

    /**
     * メッセージにコードを追加して返す
     * @return メッセージ（コード付き）
     */
    @Override
    public final String getMessage() {
        // For example, message "Failed" with code "E1" gives "Failed(E1)". A null code gives
        // "Failed(null)".
        return super.message + "(" + code + ")";
    }

}
