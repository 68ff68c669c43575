/*
 * Holds the signed-in user's profile response as LiveData so that observers are updated whenever
 * setProfile replaces it.
 */
package com.brivoro.android.paint.tablet.ui.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brivoro.auth.api.json.profile.response.ProfileResponseBody;

public class UserViewModel extends ViewModel {
    private final MutableLiveData<ProfileResponseBody> mProfile = new MutableLiveData<>();

    public LiveData<ProfileResponseBody> getProfile() {
        return mProfile;
    }

    /**
     * LiveData.setValue must be called on the main thread.
     */
    public void setProfile(ProfileResponseBody body) {
        mProfile.setValue(body);
    }
}
