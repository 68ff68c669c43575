/*
 * Callable whose work is picked by kind at construction, with the payload cast to a different type
 * per kind. Kind 0 returns the payload unchanged. Kind 1 runs a billing-support check on a b0_2
 * payload, probing API levels for subscriptions and one-time products and reporting the outcome
 * through the payload's own methods. Kind 2 runs a Room shared update/delete statement inside a
 * transaction. Every other kind trims a JournalCache under its lock and rebuilds it when needed.
 * apply ignores its argument and returns the payload.
 */
package util.task;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.android.billingclient.api.b0_2;
import com.android.billingclient.api.i0;
import com.android.billingclient.api.j;
import com.android.billingclient.api.k0_2;
import com.google.android.gms.internal.play_billing.zzam;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzhz;
import com.google.android.gms.internal.play_billing.zzib;
import com.google.android.gms.internal.play_billing.zzic;
import com.google.android.gms.internal.play_billing.zzie;
import com.google.android.gms.internal.play_billing.zzig;
import com.google.android.gms.internal.play_billing.zzjm;
import com.google.android.gms.internal.play_billing.zzjo;
import com.google.android.gms.internal.play_billing.zzjt;
import com.google.android.gms.internal.play_billing.zzjv;
import com.moloco.sdk.acm.db.i;

import java.io.IOException;
import java.util.concurrent.Callable;

import cache.JournalCache;
import core.BrushItem;
import functions.ValueFunction;

public final class TaskCallable implements Callable, ValueFunction {

    public final Object payload;

    public final int kind;

    public TaskCallable(final Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }


    @Override
    public Object call() throws IOException {
        switch (this.kind) {
            case 0:
                return payload;
            case 1:
                final b0_2 taskParams = (b0_2) payload;
                final com.android.billingclient.api.d billingClient = taskParams.e;
                boolean querySubsSupported = false;
                // The lock on field a guards the reads of b: a b of 3 ends the call with null
                // before any probing, and a b of 1 sets querySubsSupported for the report later.
                synchronized (billingClient.a) {
                    if (billingClient.b == 3) {
                        return null;
                    }
                    if (billingClient.b == 1) {
                        querySubsSupported = true;
                    }
                }
                final Bundle extraParams;
                if (!TextUtils.isEmpty(null)) {
                    extraParams = androidx.media3.exoplayer.upstream.d.d("accountName", null);
                    zzc.zzc(extraParams, billingClient.c, billingClient.d, billingClient.F);
                } else {
                    extraParams = null;
                }
                zzie reason = zzie.REASON_UNSPECIFIED;
                final zzam serviceBrokerLocal;
                // The broker field is read under the same lock into a local, so the rest of the
                // method uses one consistent reference.
                synchronized (billingClient.a) {
                    serviceBrokerLocal = billingClient.i;
                }
                // Without a broker no level is probed, and the outcome is reported as
                // SERVICE_RESET_TO_NULL with the k0_2.j_2 result.
                if (serviceBrokerLocal == null) {
                    final com.android.billingclient.api.d billingClient1 = taskParams.e;
                    billingClient1.o(0);
                    billingClient1.n(taskParams.d_3, k0_2.j_2, zzie.SERVICE_RESET_TO_NULL);
                    taskParams.f(k0_2.j_2);
                } else {
                    final com.android.billingclient.api.d billingClient2 = taskParams.e;
                    final String packageName = billingClient2.g.getPackageName();
                    int emptyIntentParamsCode = 3;
                    try {
                        // stays 0 when no subscription API level is supported
                        int highestLevelSupportedForSubsLocal = 0;
                        // Probes from the highest level downward and stops at the first call that
                        // returns 0, so the highest accepted level wins; for example, if 25 to 10
                        // return nonzero and 9 returns 0, the loop ends with 9.
                        for (int level = 25; level >= 3; --level) {
                            if (extraParams == null) {
                                emptyIntentParamsCode = serviceBrokerLocal.zzw(level, packageName, "subs");
                            }else {
                                emptyIntentParamsCode = serviceBrokerLocal.zzc(level, packageName, "subs", extraParams);
                            }
                            if (emptyIntentParamsCode == 0) {
                                highestLevelSupportedForSubsLocal = level;
                                zzc.zzm("BillingClient", "highestLevelSupportedForSubs: " + level);
                                break;
                            }
                        }
                        // Continuing the example, 9 sets both l and k true; a level of 4 would set
                        // only k, and no accepted level leaves both false and records
                        // SUBSCRIPTIONS_NOT_SUPPORTED.
                        billingClient2.l = highestLevelSupportedForSubsLocal >= 5;
                        billingClient2.k = highestLevelSupportedForSubsLocal >= 3;
                        if (highestLevelSupportedForSubsLocal < 3) {
                            zzc.zzm("BillingClient", "In-app billing API does not support subscription on this device.");
                            reason = zzie.SUBSCRIPTIONS_NOT_SUPPORTED;
                        }

                        // The same downward probe for "inapp"; m is written only when some level
                        // returns 0, and emptyIntentParamsCode keeps the last code returned, which
                        // is level 3's when none succeeds.
                        for (int level = 25; level >= 3; --level) {
                            if (extraParams == null) {
                                emptyIntentParamsCode = serviceBrokerLocal.zzw(level, packageName, "inapp");
                            } else {
                                emptyIntentParamsCode = serviceBrokerLocal.zzc(level, packageName, "inapp", extraParams);
                            }
                            if (emptyIntentParamsCode == 0) {
                                billingClient2.m = level;
                                zzc.zzm("BillingClient", "mHighestLevelSupportedForInApp: " + level);
                                break;
                            }
                        }

                        com.android.billingclient.api.d.u(billingClient2, billingClient2.m);
                        // This check runs second, so a value below 3 replaces any subscription
                        // reason with ONE_TIME_PRODUCT_NOT_SUPPORTED.
                        if (billingClient2.m < 3) {
                            zzc.zzn("BillingClient", "In-app billing API version 3 is not supported on this device.");
                            reason = zzie.ONE_TIME_PRODUCT_NOT_SUPPORTED;
                        }

                        com.android.billingclient.api.d.v(billingClient2, emptyIntentParamsCode);
                    } catch (Exception e) {
                        zzc.zzo("BillingClient", "Exception while checking if billing is supported; try to reconnect", e);
                        // DeadObjectException is a subclass of RemoteException, so it must be
                        // tested first or it would be reported as a plain remote exception.
                        boolean isRetryable = e instanceof DeadObjectException;

                        if(isRetryable) {
                            reason = zzie.IS_BILLING_SUPPORTED_DEAD_OBJECT_EXCEPTION;
                        }else if(e instanceof RemoteException) {
                                reason = zzie.IS_BILLING_SUPPORTED_REMOTE_EXCEPTION;
                            } else if(e instanceof SecurityException) {
                                reason = zzie.IS_BILLING_SUPPORTED_SECURITY_EXCEPTION;
                            } else {
                                reason = zzie.IS_BILLING_SUPPORTED_SERVICE_CALL_EXCEPTION;
                            }

                        String exceptionLog = null;

                        // Only the generic service-call reason passes i0.a(e) on; the other
                        // reasons pass null.
                        if (reason.equals(zzie.IS_BILLING_SUPPORTED_SERVICE_CALL_EXCEPTION)) {
                            exceptionLog = i0.a(e);
                        }

                        taskParams.e.o(0);
                        // A dead-object failure reports k0_2.j_2 and any other exception reports
                        // k0_2.h, in both report calls.
                        taskParams.e(isRetryable ? k0_2.j_2 : k0_2.h, reason, exceptionLog, querySubsSupported);
                        taskParams.f(isRetryable ? k0_2.j_2 : k0_2.h);

                        return null;
                    }

                    // A nonzero code here means the one-time-product probe never returned 0, since
                    // that loop ran last; the outcome is k0_2.b with whatever reason was recorded.
                    if (emptyIntentParamsCode != 0) {
                        j failureResult = k0_2.b;
                        taskParams.e(failureResult, reason, null, querySubsSupported);
                        taskParams.f(failureResult);
                    } else {
                        try {
                            // Logging is best effort: any Throwable from building or sending the
                            // log is caught, so the k0_2.i result below is still delivered.
                            Long defaultLoggingParams = taskParams.d(querySubsSupported);
                            // Which log entry is built depends on querySubsSupported, captured
                            // under the lock at the start.
                            if (querySubsSupported) {
                                zzhz subsLog = zzib.zzc();
                                subsLog.zzo(6);
                                zzjt subsParams = zzjv.zzc();
                                subsParams.zza(taskParams.d_3 > 0);
                                subsParams.zzl(taskParams.d_3);
                                if (defaultLoggingParams != null) {
                                    subsParams.zzm(defaultLoggingParams);
                                }
                                subsLog.zzn(subsParams);
                                taskParams.e.m((zzib) subsLog.zze());
                            }else {
                                    zzjm inAppBuilder = zzjo.zzc();
                                    zzic inAppClientParams = zzig.zzc();
                                    inAppClientParams.zzo(0);
                                    inAppBuilder.zza(inAppClientParams);
                                    if (defaultLoggingParams != null) {
                                        inAppBuilder.zzl(defaultLoggingParams);
                                    }
                                    taskParams.e.h.w((zzjo) inAppBuilder.zze());
                                }
                            } catch(Throwable byPassThrowable){
                            zzc.zzo("BillingClient", "Unable to log.", byPassThrowable);
                        }
                        taskParams.f(k0_2.i);
                    }
                }
                return null;
            case 2:
                final i query = (i) payload;
                final SharedSQLiteStatement sharedStatement = query.d;
                // The statement is taken from the shared holder and handed back in the finally, so
                // it is released even when the update throws.
                SupportSQLiteStatement statement = sharedStatement.acquire();

                RoomDatabase database = query.a;
                database.beginTransaction();
                try {
                    // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
                    // endTransaction rolls the work back.
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                    sharedStatement.release(statement);
                }
                return BrushItem.VALUE;
            default:
                // All work happens while holding the cache object's monitor; with a null writer
                // nothing is trimmed or rebuilt.
                synchronized (payload) {
                    if (((JournalCache) payload).writer != null) {
                        ((JournalCache) payload).trimToSize();
                        // redundantCount is reset to 0 only after a rebuild.
                        if (((JournalCache) payload).needsRebuild()) {
                            ((JournalCache) payload).rebuild();
                            ((JournalCache) payload).redundantCount = 0;
                        }
                    }
                }
                return null;

        }
    }

    @Override
    public Object apply(Object o) {
        return payload;
    }
}
