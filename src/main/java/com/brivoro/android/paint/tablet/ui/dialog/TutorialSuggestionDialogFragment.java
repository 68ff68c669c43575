/*
 * Shows a tutorial suggestion dialog that the user cannot cancel. The tutorial image, the
 * transition button and the Close button each get their own listener object, and each of those
 * objects receives this fragment. The Close listener also receives the don't-show-again checkbox.
 * The host activity is kept as mListener between attach and detach, provided it implements
 * Listener.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.brivoro.android.paint.tablet.R;

public class TutorialSuggestionDialogFragment extends DialogFragment {

    /**
     * This field is package-private, so the click listener classes in the same package can read it
     * through the fragment they are given.
     */
    Listener mListener;

    public interface Listener{
        void onTutorialSuggestionClosed(boolean doNotShowAgain);
        void onTutorialTransitionClicked();
    }

    public static DialogFragment newInstance() {
        return new TutorialSuggestionDialogFragment();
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

        // This overload looks up the listener at every API level, not only below API 23.
        onAttachToContext(activity);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_tutorial_suggestion, null);

        ImageView mImageTutorial = view.findViewById(R.id.image_tutorial);
        mImageTutorial.setOnClickListener(new TutorialImageClickListener(this));
        Button mButtonTransitionTutorial = view.findViewById(R.id.button_transition_tutorial);
        mButtonTransitionTutorial.setOnClickListener(new TutorialTransitionClickListener(this));
        CheckBox mCheckDontShowAgain = view.findViewById(R.id.check_dont_show_again);

        // The back key and taps outside the dialog do not close it. The dialog is left through the
        // controls set up here, and the Close button is the one whose listener sees the checkbox.
        setCancelable(false);

        return new AlertDialog.Builder(getActivity())
                .setView(view)
                .setPositiveButton(R.string.close, new TutorialCloseClickListener(this, mCheckDontShowAgain))
                .create();

    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
