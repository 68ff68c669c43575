package com.brivoro.drive.api.interfaces;

/**
 * Interface of request JSON: marks the envelopes whose "body" the app sends to drive-api.
 */
public interface Requestable {
}
