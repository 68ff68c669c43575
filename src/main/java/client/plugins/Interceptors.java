/*
 * Two interceptor lists, both empty at first, plus an enabled flag that starts true.
 */
package client.plugins;

public final class Interceptors {
    public final java.util.ArrayList requestInterceptors = new java.util.ArrayList();
    public final java.util.ArrayList responseInterceptors = new java.util.ArrayList();
    public boolean enabled = true;
}
