package com.moloco.sdk.internal.bidtoken;

import async.FileStorageHolder;

import storage.BidTokenSerializer;
import storage.Storage;

/**
 * Holds the one serializer for bid tokens. It is assigned once, during static initialization.
 */
public abstract class BidTokenDefaults {
    public static final BidTokenSerializer bidTokenSerializer;

    static {
        // Touches the holder first so that it is initialized before the default is read.
        Storage storage = FileStorageHolder.STORAGE;
        bidTokenSerializer = BidTokenSerializer.DEFAULT;
    }
}
