package com.brivoro.android.paint.tablet.model.comment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * コメント一覧レスポンスボディ
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CommentListResponseBody {

    /**
     * Starts empty, so a response without "comments" gives an empty list, not null.
     */
    @JsonProperty("comments")
    private List<Comment> comments = new ArrayList<>();

    public List<Comment> getComments() {
        return comments;
    }
}
