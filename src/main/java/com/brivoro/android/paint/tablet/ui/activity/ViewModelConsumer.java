package com.brivoro.android.paint.tablet.ui.activity;

import com.brivoro.android.paint.tablet.ui.viewmodel.HomeViewModel;
import com.brivoro.auth.api.json.profile.response.ProfileResponseBody;

import io.reactivex.functions.Consumer;

/**
 * Result end of BaseActivity.checkSubscription when logged in: the loaded profile is posted to the
 * activity's HomeViewModel, whose observers refresh their user views.
 */
public final class ViewModelConsumer implements Consumer<Object> {
    public final HomeViewModel viewModel;
    public final int mode;

    public ViewModelConsumer(HomeViewModel viewModel, int mode) {
        this.viewModel = viewModel;
        this.mode = mode;
    }

    @Override
    public void accept(Object value) {
        viewModel.data.setValue((ProfileResponseBody) value);
    }
}
