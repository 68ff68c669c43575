/*
 * Pairs an a8.d value with an int index, both final.
 */
package client.plugins;

public final class Call {
    public final a8.d call;
    public final int index;

    public Call(final a8.d call, int index) {
        this.call = call;
        this.index = index;
    }
}
