package com.brivoro.android.paint.tablet.ui.activity;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Receives the push token fetched at start-up; the token is only fetched so that the messaging
 * service registers, and a failure is ignored.
 */
public final class FirebaseTokenListener implements OnCompleteListener<String> {
    public String token;

    @Override
    public void onComplete(@NonNull Task<String> task) {
        if (task.isSuccessful()) {
            token = task.getResult();
        }
    }
}
