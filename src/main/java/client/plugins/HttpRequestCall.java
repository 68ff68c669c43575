/*
 * A read-only a8.b view of an a8.d request. The constructor captures its method, the URL from
 * request.a.b(), its attributes, and its headers wrapped in a new e8.q over request.c_3.a.
 * getCoroutineContext always throws IllegalStateException, so only the captured fields are usable.
 */
package client.plugins;

import java.util.Map;

public final class HttpRequestCall implements a8.b {
    public final e8.v_2 method;
    public final e8.j0_2 url;
    public final g8.f attributes;
    public final e8.q headers;

    public HttpRequestCall(final a8.d request) {
        this.method = request.b;
        this.url = request.a.b();
        this.attributes = request.f;
        this.headers = new e8.q((Map) request.c_3.a);
    }

    @Override
    public final g8.f d() {
        return attributes;
    }

    @Override
    public final x9.h getCoroutineContext() {
        throw new IllegalStateException("Call is not initialized");
    }

    @Override
    public final e8.o getHeaders() {
        return headers;
    }

    @Override
    public final e8.v_2 getMethod() {
        return method;
    }

    @Override
    public final e8.j0_2 getUrl() {
        return url;
    }
}
