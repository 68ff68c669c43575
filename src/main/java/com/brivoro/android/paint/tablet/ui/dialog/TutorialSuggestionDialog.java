/*
 * Suggests the tutorial through an image, a button and a do-not-show-again checkbox, and passes
 * the user's choices to the host activity through TutorialListener. The dialog cannot be
 * cancelled, so only the close button ends it, and that button reports whether the box was
 * checked. The listener is bound on attach and cleared on detach, and every call checks it for
 * null.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.brivoro.android.paint.tablet.R;

/**
 * チュートリアルへの誘導ダイアログ
 */
public final class TutorialSuggestionDialog extends DialogFragment {

	private TutorialListener	listener;

	public static DialogFragment newInstance() {
		DialogFragment dialog = new TutorialSuggestionDialog();
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final View view = View.inflate(getActivity(), R.layout.dialog_tutorial_suggestion, null);

		ImageView imageTutorial = (ImageView)view.findViewById(R.id.image_tutorial);
		// The image and the button both call onTutorialClick and leave the dialog open.
		imageTutorial.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onTutorialClick();
				}
			}
		});

		Button tutorialButton = (Button)view.findViewById(R.id.button_transition_tutorial);
		tutorialButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onTutorialClick();
				}
			}
		});

		// The box is read only when close is pressed, so its state at that moment is what gets
		// reported.
		final CheckBox checkBox = (CheckBox)view.findViewById(R.id.check_dont_show_again);

		// Back presses and outside touches do nothing, so the close button is the only way out.
		setCancelable(false);
		return new AlertDialog.Builder(getActivity())
				.setView(view)
				.setPositiveButton(R.string.close, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (listener != null) {
							listener.onClosed(checkBox.isChecked());
						}
					}
				})
				.create();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		attachListener(context);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// Before API 23 only this overload runs; later versions bind through onAttach(Context).
		if(Build.VERSION.SDK_INT < 23){
			attachListener(activity);
		}
	}

	private void attachListener(Context context) {
		if (context instanceof TutorialListener) {
			listener = (TutorialListener)context;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

	public interface TutorialListener {
		/**
		 * 「閉じる」ボタンを押したら呼び出される
		 * @param dontShowAgain 「次回から表示しない」がチェックされていたらtrue
		 */
		public void onClosed(boolean dontShowAgain);

		/**
		 * チュートリアルへの誘導リンクを押した場合に呼び出される
		 */
		public void onTutorialClick();
	}
}
