/*
 * An IOException built from a message alone, with no cause attached.
 */
package client.plugins;

import java.io.IOException;

public final class TransportException extends IOException {
    public TransportException(final String message) {
        super(message);
    }
}
