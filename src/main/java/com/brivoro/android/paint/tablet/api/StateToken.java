package com.brivoro.android.paint.tablet.api;

/**
 * A marker stored as ApiRequestManager's callback when no caller callback is kept; its id only
 * tells the markers apart.
 */
public final class StateToken {

    public final int id;

    public StateToken(int id) {
        this.id = id;
    }
}
