/*
 * Dialog offering a rewarded ad or the premium purchase, plus a cancel button. On attach it closes
 * other copies in the same fragment manager; creating the dialog reads placement and text ids from
 * the arguments and binds to an activity-scoped view model chosen by placement.
 * PremiumInducementObserver instances react to that model's four event streams, enabling the
 * reward button or posting a result and dismissing. Results go to the parent fragment manager
 * under REQUEST, with the code in PARAM_RESULT_CODE.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.paint.AdFeature;
import app.paint.AdGate;
import app.paint.AdViewModel;
import app.paint.PremiumBrushViewModel;

import com.brivoro.android.paint.tablet.R;

/**
 * 報酬型広告を挟んでプレミアム版購入を誘導するダイアログ
 */
public class PremiumInducementDialogFragment extends DialogFragment {

    private static final String PARAM_PLACEMENT = "placement";

    private static final String PARAM_TITLE_ID = "titleId";

    private static final String PARAM_MESSAGE_ID = "messageId";

    /**
     * Fragment result request key of this dialog.
     */
    public static final String REQUEST = "PremiumInducementDialogFragmentRequest";

    /**
     * Result value key.
     */
    public static final String PARAM_RESULT_CODE = "PremiumInducementDialogFragmentResultCode";

    /**
     * Codes 4 and 5 are posted by PremiumInducementObserver on ad and eraser events; onDismiss
     * posts 2.
     */
    public static final int RESULT_PREMIUM = 4;

    public static final int RESULT_ERASER = 5;

    public Button rewardButton;
    /**
     * Brush-event retries so far; each one lengthens the next retry delay by a second.
     */
    public int rewardCount;
    public AdFeature placement;

    /**
     * View model behind the dialog; null until bindViewModel runs.
     */
    public AdGate presenter;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The newest instance closes every other instance already attached to the parent manager.
        getParentFragmentManager().getFragments()
                .forEach(new DispatchingConsumer(this, 0));
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args == null) {
            throw new IllegalArgumentException("Arguments must not be null");
        }
        // An unknown placement name makes valueOf throw IllegalArgumentException; a missing one
        // defaults to PREMIUM_BRUSH.
        placement = AdFeature.valueOf(args.getString(PARAM_PLACEMENT, "PREMIUM_BRUSH"));

        int titleResourceId = args.getInt(PARAM_TITLE_ID, R.string.premium_inducement_title);
        int messageResourceId = args.getInt(PARAM_MESSAGE_ID, R.string.premium_inducement_message);

        View view = View.inflate(getActivity(), R.layout.dialog_premium_inducement, null);
        ((TextView) view.findViewById(R.id.title)).setText(titleResourceId);
        ((TextView) view.findViewById(R.id.message)).setText(messageResourceId);
        rewardButton = view.findViewById(R.id.button_reward);
        rewardButton.setOnClickListener(new PremiumInducementClickListener(this, 0));
        // The reward button starts disabled and greyed; a feature event for this placement enables
        // it.
        rewardButton.setEnabled(false);
        rewardButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.button_dialog_disabled));
        view.findViewById(R.id.button_premium)
                .setOnClickListener(new PremiumInducementClickListener(this, 1));
        view.findViewById(R.id.button_cancel)
                .setOnClickListener(new PremiumInducementClickListener(this, 2));

        bindViewModel();

        return new AlertDialog.Builder(getActivity()).setView(view).create();
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Bundle result = new Bundle();
        // Code 2 is posted on every dismissal, whatever button or event caused it.
        result.putInt(PARAM_RESULT_CODE, 2);
        getParentFragmentManager().setFragmentResult(REQUEST, result);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Binding normally happens in onCreateDialog; this covers the case where presenter is
        // still null.
        if (presenter == null) bindViewModel();
    }

    /**
     * Create an instance of the dialog with appropriate arguments.
     * @param placement the ad placement the dialog is shown for
     * @param titleResourceId resource id for title string
     * @return the created instance
     */
    public static PremiumInducementDialogFragment newInstance(AdFeature placement, int titleResourceId) {
        // The message id is always the default premium message; only placement and title vary.
        PremiumInducementDialogFragment dialog = new PremiumInducementDialogFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_PLACEMENT, placement.name());
        args.putInt(PARAM_TITLE_ID, titleResourceId);
        args.putInt(PARAM_MESSAGE_ID, R.string.premium_inducement_message);
        dialog.setArguments(args);
        return dialog;
    }

    public final void bindViewModel() {
        // Both view models come from the activity's ViewModelProvider, so every fragment of that
        // activity sees the same events and the observers must filter by placement.
        if (placement == AdFeature.PREMIUM_BRUSH) {
            presenter = new ViewModelProvider(requireActivity())
                    .get(PremiumBrushViewModel.class);
        } else {
            presenter = new ViewModelProvider(requireActivity())
                    .get(AdViewModel.class);
        }
        // Observers follow this fragment's lifecycle: 0 takes feature events, 1 brush events, 2 ad
        // events, 3 eraser events.
        presenter.featureEvents().observe(this, new PremiumInducementObserver(this, 0));
        presenter.brushEvents().observe(this, new PremiumInducementObserver(this, 1));
        presenter.adEvents().observe(this, new PremiumInducementObserver(this, 2));
        presenter.eraserEvents().observe(this, new PremiumInducementObserver(this, 3));

        // Records the display only while the fragment is attached.
        if (isAdded() && presenter != null) {
            presenter.recordAdShown(requireActivity(), placement);
        }
    }
}
