package com.brivoro.android.paint.tablet.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * The one lifecycle observer of the app. BrivoroPaintApp registers INSTANCE both as activity
 * lifecycle callbacks and as an observer of the process lifecycle; every event is handed on to the
 * app-open ad manager, which tracks the current activity and shows its ad when the app comes to
 * the foreground.
 */
public final class AppLifecycleObserver implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    public static final AppLifecycleObserver INSTANCE = new AppLifecycleObserver();

    private AppLifecycleObserver() {
    }

    private static AppOpenAdManager manager() {
        return AppOpenAdManager.getInstance();
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        manager().onActivityCreated(activity, savedInstanceState);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        manager().onActivityStarted(activity);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        manager().onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        manager().onActivityPaused(activity);
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        manager().onActivityStopped(activity);
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        manager().onActivitySaveInstanceState(activity, outState);
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        manager().onActivityDestroyed(activity);
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        manager().onStart(owner);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        manager().onStop(owner);
    }
}
