/*
 * Supplies shared activity state: a progress dialog, a subscribing flag, a HomeViewModel and the
 * current window insets. onCreate obtains the view model and installs a window-insets listener on
 * the root view. checkSubscription shows a non-cancellable progress dialog, builds a chain of
 * steps chosen by login state, observes the result on the main thread and registers its consumer
 * in a new CompositeDisposable.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiAuthHelper;

import com.brivoro.android.paint.tablet.ui.viewmodel.HomeViewModel;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;

import java.util.Objects;

/**
 * 共通の機能を提供するActivity
 */
public class BaseActivity extends AppCompatActivity {

    public static final int DEFAULT_PROGRESS_STYLE = ProgressDialog.STYLE_SPINNER;

    public ProgressDialog progressDialog;

    public boolean isSubscribing;

    public HomeViewModel homeViewModel;

    /**
     * Starts as Insets.NONE, zero on all four sides, so readers before any insets are stored see
     * no padding.
     */
    public Insets insets = Insets.NONE;

    /**
     * The activity must be a BaseAdActivity, since both paths cast this and throw
     * ClassCastException otherwise; when logged in, onCreate must already have set homeViewModel.
     */
    public final void checkSubscription(boolean isShowExpireMessage) {
        // Every call creates a new dialog and overwrites the field; neither back nor a touch
        // outside dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(DEFAULT_PROGRESS_STYLE);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setTitle(R.string.message_subs_startup_processing);
        progressDialog.show();
        ApiAuthHelper.isLoggedIn(BaseActivity.this);

        final CompositeDisposable ___rxPreviousDisposables = new CompositeDisposable();
        // Without login only the first step runs before the result is handled
        if (!ApiAuthHelper.isLoggedIn(BaseActivity.this)) {
            BaseAdActivity activity = (BaseAdActivity) this;
            Single single = Single.create(new BaseActivityInsetsListener(BaseActivity.this, 2))
                    .doOnDispose(new BaseAdDismissRunnable(activity, ___rxPreviousDisposables, 0))
                    .observeOn(AndroidSchedulers.mainThread());
            ConsumerSingleObserver consumer = new ConsumerSingleObserver(
                    new ActivityStep(activity, 0),
                    new ActivityStep(activity, 0)
            );
            single.subscribe(consumer);
            ___rxPreviousDisposables.add(consumer);
            return;
        }

        // Logged in: each step is chained onto the previous one, ending in the BillingCallback that
        // receives isShowExpireMessage, and the final result is delivered on the main thread.
        BaseAdActivity activity = (BaseAdActivity) this;
        Single single = Single.create(
                        new BaseActivityInsetsListener(BaseActivity.this, 2)
                )
                .doOnDispose(new BaseAdDismissRunnable(activity, ___rxPreviousDisposables, 1))
                .flatMap(new ActivityStep(activity, 1))
                .flatMap(new ActivityStep(activity, 2))
                .flatMap(new BillingCallback(activity, isShowExpireMessage, 2))
                .observeOn(AndroidSchedulers.mainThread());
        HomeViewModel viewModel = this.homeViewModel;
        // Throws NullPointerException before subscribing if onCreate has not yet assigned the view
        // model.
        Objects.requireNonNull(viewModel);
        ConsumerSingleObserver consumer = new ConsumerSingleObserver(
                new ViewModelConsumer(viewModel, 1),
                new ActivityStep(activity, 0)
        );
        single.subscribe(consumer);
        ___rxPreviousDisposables.add(consumer);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to this activity, so the provider returns the same HomeViewModel across its
        // configuration changes.
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        // Listens for window insets on the root of the content view; the listener is constructed
        // with this activity.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content).getRootView(), new BaseActivityInsetsListener(BaseActivity.this, 0));
    }
}
