// Stand-in for Firebase Cloud Messaging (firebase-messaging, not served): FirebaseMessagingService.
// The base service the app's push receiver extends; with no push service nothing calls it.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
