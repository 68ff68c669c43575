/*
 * Wraps the JSON categories array of stamp categories; the list starts empty, so it stays non-null
 * when the key is absent.
 */
package com.brivoro.android.paint.tablet.model.comment;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * コメントスタンプカテゴリー一覧レスポンスボディ
 */
public class CommentStampCategoryResponseBody {

    @JsonProperty("categories")
    private List<CommentStampCategory> categories = new ArrayList<>();

    public List<CommentStampCategory> getCategories() {
        return categories;
    }

}
