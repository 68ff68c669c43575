/*
 * Holds one eagerly created instance, reached only through getInstance because the constructor is
 * private.
 */
package com.brivoro.android.paint.tablet.util;

import android.content.Context;

public class StoreAccessor {

    private static StoreAccessor mInstance = new StoreAccessor();

    private StoreAccessor(){
    }

    public static StoreAccessor getInstance(){
        return mInstance;
    }

    public void updateSubscriptionState(Context context){

    }

}
