/*
 * Shows an update-information dialog with a +1 button and a caption. Each time the dialog is built
 * it reports through GAUtils and hides both views for three Chinese locale values. The button is
 * initialized in onResume, after onCreateDialog has assigned it.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.plus.PlusOneButton;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.util.GAUtils;

import java.util.Locale;

public class GPlusOneDialogFragment extends DialogFragment {

    private static final String URL = "https://play.google.com/store/apps/details?id=com.brivoro.android.paint.tablet";
    private PlusOneButton mPlusOneButton;
    private TextView mPlusOneText;

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        GAUtils.sendUpdateInfoCount();
        View v = View.inflate(getActivity(), R.layout.dialog_gplus_one, null);
        mPlusOneButton = (PlusOneButton) v.findViewById(R.id.plus_one_button);
        mPlusOneText = (TextView) v.findViewById(R.id.plus_one_text);
        // Locale.equals compares language, country and variant exactly, so only a default locale
        // equal to one of the three constants hides the views.
        Locale locale = Locale.getDefault();
        if (Locale.CHINESE.equals(locale) || Locale.CHINA.equals(locale)
                || Locale.SIMPLIFIED_CHINESE.equals(locale)) {
            mPlusOneText.setVisibility(View.GONE);
            mPlusOneButton.setVisibility(View.GONE);
        }
        return new AlertDialog.Builder(getActivity()).setTitle(R.string.update_info).setView(v)
                .setPositiveButton(R.string.close, null).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume and relies on onCreateDialog having already set mPlusOneButton.
        mPlusOneButton.initialize(URL, 0);
    }
}
