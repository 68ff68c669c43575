/*
 * ApiError subtype for failures while mapping or handling a reply.
 */
package com.brivoro.android.paint.tablet.api;

/**
 * パースエラーを表すエラー
 */
public class ParseError extends ApiError {
    public ParseError(String message) {
        super(message);
    }
}
