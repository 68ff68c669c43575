/*
 * Builds the project edit dialog for a comic project. onCreateDialog inflates the layout, binds
 * its many page, cover and print views with ButterKnife, starts a ComicProjectLoader for the
 * "artwork_id" argument, and returns an AlertDialog around the content. A ProjectInfoClickListener
 * on the network error button and a DialogShowListener on the dialog both receive this fragment.
 * Bound fields are valid from onCreateDialog until onDestroyView, and onDetach drops the loader's
 * listener.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import annotation.ComicProjectLoader;

import android.app.AlertDialog;
import android.app.Dialog;
import androidx.fragment.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivoro.android.paint.tablet.R;

public class ProjectInfoDialogFragment extends DialogFragment {

    public static final int defaultIndex = 0;
    @BindView(R.id.text_team_name)
    TextView mTextTeamName;
    @BindView(R.id.edittext_title)
    EditText mEdittextTitle;
    @BindView(R.id.spinner_page_feed_direction)
    Spinner mSpinnerPageFeedDirection;
    @BindView(R.id.spinner_renditionSpread)
    Spinner mSpinnerRenditionSpread;
    @BindView(R.id.spinner_defaultRenditionFirstPageSpread)
    Spinner mSpinnerDefaultRenditionFirstPageSpread;
    @BindView(R.id.spinner_page_direction)
    Spinner mSpinnerPageDirection;
    @BindView(R.id.edittext_page_width)
    EditText mEdittextPageWidth;
    @BindView(R.id.edittext_page_height)
    EditText mEdittextPageHeight;
    @BindView(R.id.edittext_page_resolution)
    EditText mEdittextPageResolution;
    @BindView(R.id.spinner_page_color)
    Spinner mSpinnerPageColor;
    @BindView(R.id.edittext_description)
    EditText mEdittextDescription;
    @BindView(R.id.button_network_error)
    Button mButtonNetworkError;
    @BindView(R.id.viewanimator)
    ViewAnimator mViewanimator;
    @BindView(R.id.text_width)
    TextView mTextWidth;
    @BindView(R.id.text_height)
    TextView mTextHeight;
    @BindView(R.id.edittext_cover_resolution)
    EditText mEdittextCoverResolution;
    @BindView(R.id.edittext_outside_size_width)
    EditText mEdittextOutsideSizeWidth;
    @BindView(R.id.edittext_outside_size_height)
    EditText mEdittextOutsideSizeHeight;
    @BindView(R.id.edittext_inside_size_width)
    EditText mEdittextInsideSizeWidth;
    @BindView(R.id.edittext_inside_size_height)
    EditText mEdittextInsideSizeHeight;
    @BindView(R.id.edittext_bleed)
    EditText mEdittextBleed;
    @BindView(R.id.edittext_spine_width)
    EditText mEdittextSpineWidth;
    @BindView(R.id.spinner_cover_color)
    Spinner mSpinnerCoverColor;
    @BindView(R.id.radioButton_background_color_white)
    RadioButton mRadioButtonBackgroundColorWhite;
    @BindView(R.id.radioButton_background_color_clear)
    RadioButton mRadioButtonBackgroundColorClear;
    @BindView(R.id.radioGroup_background_color)
    RadioGroup mRadioGroupBackgroundColor;
    @BindView(R.id.spinner_print_bookbind)
    Spinner mSpinnerPrintBookbind;
    @BindView(R.id.spinner_print_cover_type)
    Spinner mSpinnerPrintCoverType;
    @BindView(R.id.textUnit)
    TextView mTextUnit;
    public Unbinder unbinder;
    public ComicProjectLoader loader;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = View.inflate(
                getActivity(),
                R.layout.dialog_project_info,
                null);
        // Must precede the use of mButtonNetworkError two lines below, since the bound fields stay
        // null until this call.
        unbinder = ButterKnife.bind(this, contentView);

        loader = new ComicProjectLoader();
        // The listener is set before load is called, so it is in place when the load begins.
        loader.listener = new ArtworkLoadCallback(this, 1);
        mButtonNetworkError.setOnClickListener(new ProjectInfoClickListener(this, 0));

        // The application context is passed rather than the activity. A missing "artwork_id" key
        // makes Bundle.getLong return 0, and with no arguments bundle at all this line throws
        // NullPointerException.
        loader.load(getActivity().getApplicationContext(), getArguments().getLong("artwork_id"));

        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.project_edit)
                .setView(contentView)
                .setPositiveButton(R.string.fix, null)
                .setNegativeButton(R.string.cancel, null)
                .create();

        // Both buttons get null listeners above, and this show listener runs once the dialog is
        // displayed, which is when AlertDialog.getButton can return those buttons.
        dialog.setOnShowListener(new DialogShowListener(this, 8));

        return dialog;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Releases the loader's hold on the callback created with this fragment.
        loader.listener = null;
    }
}
