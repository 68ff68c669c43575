/*
 * One method: takes an a8.d and continuation, returns an Object.
 */
package client.plugins;

import z9.c;

public interface ClientHandler {
    public abstract Object handle(final a8.d requestData, final c completion);
}
