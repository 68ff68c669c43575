/*
 * Jackson maps the JSON key "content" onto the one field.
 */
package com.brivoro.android.paint.tablet.model.illust;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.brivoro.android.paint.tablet.model.indevice.Content;

/**
 * Httpレスポンスオブジェクト（イラスト情報）
 */
public class IllustrationDetailResponseBody {
    @JsonProperty("content")
    private Content content;

    /**
     * Null when the JSON had no content key.
     */
    public Content getContent() {
        return content;
    }
}
