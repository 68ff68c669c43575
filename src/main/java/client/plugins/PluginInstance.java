/*
 * install builds an Object from ha.d; configure takes it with an s7.f scope.
 */
package client.plugins;

public abstract interface PluginInstance {
    public abstract Object install(ha.d parameters);
    public abstract void configure(Object install, s7.f scope);
    public abstract g8.a_2 getKey();
}
