/*
 * A mutable holder whose headers, request builder and attributes are new for each instance;
 * getHeaders returns that same e8.p.
 */
package client.plugins;

public final class HttpRequestHolder implements e8.u_2 {
    public final e8.p headers = new e8.p(0);
    public final e8.d0_2 requestBuilder = new e8.d0_2();
    public final g8.f attributes = new g8.f();

    @Override
    public final e8.p getHeaders() {
        return this.headers;
    }
}
