/*
 * Turns each incoming push message into a system notification on one app channel. The channel is
 * created when the service starts. Each message then takes its title and body from its
 * notification part, falling back to the app name and an empty body. It gets a tap action only
 * when the activity builds an intent from the message's data map.
 */
package com.brivoro.android.paint.tablet.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.FirebaseNotificationActivity;

import java.util.Objects;

public class FirebaseNotificationService extends FirebaseMessagingService {

    @Override
    public final void onCreate() {
        createChannel(getApplicationContext());
    }

    /** Creates the channel that this service and NotificationCreateActivity post to. */
    public static void createChannel(Context context) {
        // Creating a channel again with an existing id doesn't add a second channel, so this can
        // run on every service start.
        NotificationManager manager =
            ((NotificationManager) context.getSystemService(NOTIFICATION_SERVICE));

        NotificationChannel channel =
            new NotificationChannel("brivoro_firebase_notification",
                "Brivoro service notification channel", NotificationManager.IMPORTANCE_DEFAULT);

        manager.createNotificationChannel(channel);
    }

    @Override
    public final void onMessageReceived(RemoteMessage message) {
        Objects.toString(message);

        String title = getString(R.string.app_name);
        String body = "";
        RemoteMessage.Notification notification = message.getNotification();
        if (null != notification) {
            // Either value can be null when the notification part lacks it, and it replaces the
            // fallback as it is.
            title = notification.getTitle();
            body = notification.getBody();
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(
            getApplicationContext(), "brivoro_firebase_notification")
            .setSmallIcon(R.mipmap.ic_notification_small)
            .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_notification_large))
            .setContentTitle(title)
            .setColor(ContextCompat.getColor(getApplicationContext(), R.color.accent))
            .setContentText(body)
            .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
            .setPriority(Notification.PRIORITY_HIGH)
            .setAutoCancel(true);

        final Intent intent = FirebaseNotificationActivity.buildNotificationIntent(this, message.getData());
        if (null != intent) {
            int pendingIntentFlags;
            // From Android 12 a PendingIntent must state whether it is mutable, so the flag is
            // added only there. With request code 0 on every message, FLAG_UPDATE_CURRENT makes
            // the one existing pending intent take the newest intent's extras.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
            } else {
                pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT;
            }
            final PendingIntent pendingIntent = PendingIntent.getActivity(
                getApplicationContext(), 0, intent, pendingIntentFlags);
            builder.setContentIntent(pendingIntent);
        }

        Notification notify = builder.build();
        NotificationManagerCompat manager = NotificationManagerCompat.from(
            getApplicationContext());
        // Every message uses id 0, so a new message replaces the one still shown instead of adding
        // another.
        manager.notify(0, notify);
    }
}
