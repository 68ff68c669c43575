/*
 * Wraps the JSON stamps array; the list starts empty, so the getter returns non-null when the key
 * is absent.
 */
package com.brivoro.android.paint.tablet.model.comment;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * コメントスタンプ情報レスポンスボディ
 */
public class CommentStampInfoResponseBody {

    @JsonProperty("stamps")
    private List<CommentStampInfo> stamps = new ArrayList<>();

    public List<CommentStampInfo> getStamps() {
        return stamps;
    }

}
