package com.brivoro.android.paint.tablet.model.content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A request holding content use history: Gson writes {"body": {"products": [{"id": ...}, ...]}}.
 */
public class HistoryRequest {

    @SerializedName("body")
    @Expose
    private HistoryRequestBody body;

    public HistoryRequest(List<String> contentIdList) {
        body = new HistoryRequestBody(contentIdList);
    }

    public HistoryRequestBody getBody() {
        return body;
    }
}
