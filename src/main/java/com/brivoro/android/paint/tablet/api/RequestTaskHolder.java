package com.brivoro.android.paint.tablet.api;

import android.os.AsyncTask;

/**
 * One running request of a screen and the callback its result goes to. The screen clears both
 * under the holder's lock when it goes away.
 */
public final class RequestTaskHolder {

    public Object callback;

    public AsyncTask task;
}
