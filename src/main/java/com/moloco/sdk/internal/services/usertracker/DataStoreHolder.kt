package com.moloco.sdk.internal.services.usertracker

import com.moloco.sdk.internal.services.k

/** Simple holder class that holds the dataStoreService */
class  DataStoreHolder (val dataStoreService: k)
