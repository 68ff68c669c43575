/*
 * Steps an integer shown in a TextView by one on each click. Actions 0 and 2 increment and stop at
 * 10; action 1 and any other value decrement and stop at 1. A value already past a limit is left
 * unchanged in that direction.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

public final class StepClickListener implements View.OnClickListener {
	public final int action;
	public final TextView textView;

	public StepClickListener(final TextView textView, final int action) {
		this.action = action;
		this.textView = textView;
	}

	@Override
	public void onClick(View v) {
		int value;
		switch (action) {
			case 1:
				// The text must parse as an integer, or a NumberFormatException is thrown.
				// Example: "1" stays 1 on a decrement.
				value = new Integer(textView.getText().toString());
				if (value >= 2) --value;
				textView.setText(String.valueOf(value));
				break;
			case 0:
				value = new Integer(textView.getText().toString());
				// "9" becomes 10, and "10" stays 10.
				if (value <= 9) ++value;
				textView.setText(String.valueOf(value));
				break;

			case 2:
				value = new Integer(textView.getText().toString());
				if (value <= 9) ++value;
				textView.setText(String.valueOf(value));
				break;
			default:
				value = new Integer(textView.getText().toString());
				if (value >= 2) --value;
				textView.setText(String.valueOf(value));
				break;
		}
	}

}
