package com.brivoro.android.paint.tablet.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brivoro.auth.api.json.profile.response.ProfileResponseBody;

/**
 * Activity-scoped profile of the logged-in user. BaseActivity posts each loaded profile to data;
 * the home and paint screens observe it to refresh their user views.
 */
public class HomeViewModel extends ViewModel {

    public final MutableLiveData<ProfileResponseBody> data = new MutableLiveData<>();
}
