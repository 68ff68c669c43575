/*
 * Shows a plain text message in an alert dialog with a close button and an optional title. The two
 * newInstance methods store the message, and optionally the title, in the arguments, and
 * onCreateDialog reads them back to choose between the titled and untitled builder. The dialog
 * dismisses itself when the fragment pauses.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.brivoro.android.paint.tablet.R;

/**
 * シンプルなメッセージダイヤログクラス
 */
public class SimpleMessageDialog extends DialogFragment {

    /** メッセージのキー */
    private static final String MESSAGE = "message";
    /** タイトルのキー */
    private static final String TITLE = "title";

    /**
     * メッセージを渡してダイヤログクラスのインスタンスを返します。
     *
     * @param message メッセージ
     * @return ダイヤログクラスのインスタンス
     */
    public static SimpleMessageDialog newInstance(String message) {

        Bundle args = new Bundle();
        args.putString(MESSAGE, message);

        SimpleMessageDialog fragment = new SimpleMessageDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View view = View.inflate(getActivity(), R.layout.dialog_simple_message, null);

        TextView textView = (TextView) view.findViewById(R.id.textView);
        // Each "<br>" is deleted rather than turned into a line break, so "a<br>b" is shown as
        // "ab"; a message left out of the arguments would make this throw.
        textView.setText(
                getArguments().getString(MESSAGE).replaceAll("<br>",  ""));

        // The untitled branch is used both when no title was stored and when the two-argument
        // factory was given a null title.
        if (getArguments().get(TITLE) == null) {
            return new AlertDialog.Builder(getActivity())
                    .setView(view)
                    .setNegativeButton(R.string.close, null)
                    .create();
        }

        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString(TITLE))
                .setView(view)
                .setNegativeButton(R.string.close, null)
                .create();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing on pause means the dialog does not reappear when the screen comes back.
        dismiss();
    }

    /**
     * タイトルとメッセージを渡してダイヤログクラスのインスタンスを返します。
     *
     * @param title タイトル
     * @param message メッセージ
     * @return ダイヤログクラスのインスタンス
     */
    public static SimpleMessageDialog newInstance(String title, String message) {

        // Title and message go into the same Bundle keys that onCreateDialog reads.
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(MESSAGE, message);

        SimpleMessageDialog fragment = new SimpleMessageDialog();
        fragment.setArguments(args);
        return fragment;
    }
}
