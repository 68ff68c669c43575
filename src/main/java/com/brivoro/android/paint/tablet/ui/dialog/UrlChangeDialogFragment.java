/*
 * Shows a dialog for editing a URL. newInstance puts the starting URL in the arguments, and
 * onCreateDialog copies it into the text field. The OK button's listener receives both this
 * fragment and that text field. The same dialog has a button that turns a stored purchase flag on
 * or off in preferences; togglePurchaseStatus does this and is private, so other classes reach it
 * through the static onPurchaseStatusClicked. The host activity is kept as mListener from attach
 * to detach when it implements Listener.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.util.PrefUtils;

public class UrlChangeDialogFragment extends DialogFragment {

    private static String ARG_URL = "arg_url";

    Listener mListener;

    public interface Listener{
        void onUrlChangeClicked(String url);
    }

    /**
     * This static entry point lets another class that holds this fragment run the private toggle.
     */
    public static void onPurchaseStatusClicked(UrlChangeDialogFragment fragment, View view) {
        fragment.togglePurchaseStatus(view);
    }

    private void togglePurchaseStatus(View view) {
        // The application context is used for the preference writes and the toasts. getActivity()
        // must not be null here, so this method only works while the fragment is attached.
        Context context = getActivity().getApplicationContext();
        // The flag defaults to false. If it is unset or false, it is set to true. If it is already
        // true, it is set back to false and four reward date values are reset to 0. Each branch
        // then shows a short toast.
        boolean isBuy = PrefUtils.getBoolean(context, "pref_buy_no_ad_item", false);
        if (!isBuy) {
            PrefUtils.setBoolean(context, "pref_buy_no_ad_item", true);
            final String msg = "購入状態にしました";
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            PrefUtils.setBoolean(context, "pref_buy_no_ad_item", false);
            PrefUtils.setLong(context, "pref_reward_external_storage_date", 0);
            PrefUtils.setLong(context, "pref_reward_cloud_storage_date", 0);
            PrefUtils.setLong(context, "pref_reward_paint_premium_function_date", 0);
            PrefUtils.setLong(context, "pref_reward_canvas_no_ad_date", 0);
            final String msg = "未購入の状態に戻しました";
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }


    public static DialogFragment newInstance(String url) {
        DialogFragment dialog = new UrlChangeDialogFragment();
        Bundle args = new Bundle();

        args.putString(ARG_URL, url);
        dialog.setArguments(args);

        return dialog;
    }

    @TargetApi(23)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        onAttachToContext(context);
    }

    public void onAttachToContext(Context context) {
        if (context instanceof Listener) {
            mListener = (Listener) context;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        onAttachToContext(activity);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_url_change, null);

        // toggle purchase status
        Button togglePurchaseStatus = view.findViewById(R.id.purchase_status_switching);
        togglePurchaseStatus.setOnClickListener(new UrlChangePurchaseClickListener(this));

        // text field
        EditText editText = view.findViewById(R.id.edittext_url);
        // Bundle returns the default when the key is missing or holds null, so newInstance(null)
        // opens the dialog with an empty field.
        editText.setText(getArguments().getString(ARG_URL, ""));

        return new AlertDialog.Builder(getActivity())
                .setView(view)
                .setPositiveButton(getActivity().getResources().getString(R.string.ok), new UrlChangeOkClickListener(this, editText))
                .setNegativeButton(getActivity().getResources().getString(R.string.cancel), null)
                .create();

    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
