/*
 * Abstract HTTP response that is also a CoroutineScope, exposing the request, body content,
 * request and response timestamps, protocol version and headers through its implementations.
 */
package net.jalvovia;

import message.HttpHeaders;
import message.HttpMessage;
import message.HttpProtocolVersion;

import io.ktor.utils.io.r;

import scope.CoroutineScope;

import app.cache2.SerializerUtils;
import date.Timestamp;
import request.ClientRequest;

public abstract class HttpResponse implements HttpMessage, CoroutineScope {
    /**
     * 返回客户端请求
     */
    public abstract ClientRequest getRequest();

    /**
     * 获取服务端响应内容
     */
    public abstract r getContent();

    /**
     * 获取请求的时间标记
     */
    public abstract Timestamp getRequestTime();

    /**
     * 获取响应的时间标记
     */
    public abstract Timestamp getResponseTime();

    public abstract HttpProtocolVersion getVersion();

    public abstract HttpHeaders getHeaders();

    @Override
    public final String toString() {
        // Renders as "HttpResponse[url, version]", with the url taken from
        // SerializerUtils.getHttpClientEngine(this).
        return "HttpResponse[" + SerializerUtils.getHttpClientEngine(this).getUrl() + ", " + this.getVersion() + "]";
    }
}
