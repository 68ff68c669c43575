/*
 * Wraps a model-file detail reply as a Responsible: a status code plus a body holding the file
 * record. The message is never stored, because the getter always returns an empty string.
 */
package com.brivoro.android.paint.tablet.model.mdbnlibrary;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.brivoro.drive.api.interfaces.Responsible;

/**
 * モデルファイル詳細のレスポンス
 */
public class MdbnLibraryModelFileDetailResponse implements Responsible {

    @JsonProperty("code")
    private String code;

    @JsonProperty("body")
    private MdbnLibraryMdpFile body;

    /**
     * @return body
     */
    public MdbnLibraryMdpFile getBody() {
        return body;
    }

    @Override
    public String getCode() {
        return code;
    }

    /**
     * Always returns an empty string, whatever was passed to setMessage.
     */
    @Override
    public String getMessage() {
        return "";
    }

    /**
     * @param body body
     */
    public void setBody(MdbnLibraryMdpFile body) {
        this.body = body;
    }

    @Override
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * The argument is dropped, so the message cannot be read back later.
     */
    @Override
    public void setMessage(String message) {
    }
}
