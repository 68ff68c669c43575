/*
 * Provides a debug screen with three buttons, each wired to a NotificationCreateClickListener that
 * holds this activity and a number from 0 to 2. The static showNotification builds one
 * high-priority notification titled with the app name, picks its tap action by type, and posts it
 * under id 0. Type 0 opens MainActivity in this app, while type 1 opens a launcher activity named
 * by fixed package and class strings. onDestroy releases the view bindings.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.FirebaseNotificationService;

/**
 * 通知生成デバッグ用画面を表す
 */
public class NotificationCreateActivity extends BaseActivity {

	public Unbinder unbinder;

	@BindView(R.id.button_create)
	Button mButtonCreate;

	@BindView(R.id.button_create_type_pkg)
	Button mButtonCreateTypePkg;

	@BindView(R.id.button_call_notification_view)
	Button mButtonCallNotificationView;

	@Override
	public final void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notification_create);

		unbinder = ButterKnife.bind(this);

		mButtonCreate.setOnClickListener(new NotificationCreateClickListener(this, 0));
		mButtonCreateTypePkg.setOnClickListener(new NotificationCreateClickListener(this, 1));
		mButtonCallNotificationView.setOnClickListener(new NotificationCreateClickListener(this, 2));

	}

    /**
     * テスト用の通知を表示する
     * @param activity このActivity
	 * @param type 0の場合・・・MainActivityを起動する通知.
	 *             1の場合・・・パッケージとクラス名を指定して起動する通知.
     */
    public static void showNotification(NotificationCreateActivity activity, int type) {

	    Intent intent;

        String title = activity.getString(R.string.app_name);

        // Both cases share this builder, and only the content intent differs between them. The
        // channel is made first: on Android 8 and later a post to a missing channel shows nothing.
        FirebaseNotificationService.createChannel(activity.getApplicationContext());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(activity.getApplicationContext(), "brivoro_firebase_notification")
                .setSmallIcon(R.mipmap.ic_notification_small)
                .setLargeIcon(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_notification_large))
	            .setContentTitle(title)
                .setColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.accent))
                .setContentText("通知テスト")
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true);

	    Notification notification = null;
	    switch (type) {
		    case 0:
			    intent = new Intent(activity.getApplicationContext(), MainActivity.class);
			    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			    // With FLAG_UPDATE_CURRENT, a matching existing PendingIntent is kept but takes
			    // this intent's extras.
			    int flag = PendingIntent.FLAG_UPDATE_CURRENT;
			    // From Android 12 (API 31), a PendingIntent must state its mutability, so
			    // FLAG_MUTABLE is added. Plain addition works here because the two flags are
			    // distinct bits.
			    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
				    flag += PendingIntent.FLAG_MUTABLE;
			    }
			    PendingIntent pendingIntent = PendingIntent.getActivity(activity.getApplicationContext(),
					    0, intent,flag);
			    builder.setContentIntent(pendingIntent);
			    notification = builder.build();
			    break;
		    case 1:
			    intent = new Intent();
			    intent.setAction(Intent.ACTION_MAIN);
			    intent.addCategory(Intent.CATEGORY_LAUNCHER);
			    // The target is named by package and class strings rather than a class reference.
			    // It therefore resolves only if an app with that package and activity is
			    // installed.
			    intent.setPackage("com.brivoro.android.paint.tablet.debug");
			    intent.setClassName(activity.getApplicationContext(), "com.brivoro.android.paint.tablet.debug.MainActivity");
			    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			    int flag1 = PendingIntent.FLAG_UPDATE_CURRENT;
			    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
				    flag1 += PendingIntent.FLAG_MUTABLE;
			    }
			    PendingIntent pendingIntent1 = PendingIntent.getActivity(activity.getApplicationContext(),
					    0, intent,flag1);
			    builder.setContentIntent(pendingIntent1);
			    notification = builder.build();
			    break;
	    }

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(activity.getApplicationContext());
        // Because the id is fixed at 0, each new test notification replaces the previous one
        // instead of stacking.
        notificationManager.notify(0, notification);
    }

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy. There is no null check here, and unbind throws if the
		// bindings were already cleared.
		unbinder.unbind();
	}
}
