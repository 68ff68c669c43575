/*
 * Displays a notification's title and message, which arrive as intent extras. The detail button is
 * routed to a NotificationMessageClickListener that holds the url, opentype and title.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.brivoro.android.paint.tablet.R;

/**
 * 通知メッセージを表示するActivity<br>
 */
public class NotificationMessageActivity extends BaseActivity {

	public static final int DEFAULT_VALUE = 0x00;

	@Override
	public final void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notification_message);

		// Each of these four extras is null when the launching intent omits it. setText shows a
		// null message as empty text, and the listener receives any nulls as given.
		String title = getIntent().getStringExtra("title");
		String message = getIntent().getStringExtra("message");
		String url = getIntent().getStringExtra("url");
		String opentype = getIntent().getStringExtra("opentype");

		setTitle(title);
		TextView text = (TextView)findViewById(R.id.textMessage);
		text.setText(message);

		((Button) findViewById(R.id.buttonDetail)).setOnClickListener(new NotificationLinkClickListener(
			this, opentype, url, title));
	}
}
