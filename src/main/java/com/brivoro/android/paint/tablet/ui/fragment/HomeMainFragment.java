/*
 * Shows the home screen by inflating its layout, binding its buttons and frames through
 * ButterKnife, and giving each button a click listener that carries this fragment and an index. A
 * fragment-scoped canvas view model is observed for the view's lifetime and asked to load the
 * continued canvas on every resume, so onCreateView must set viewModel before onResume runs.
 * checkCanvasState turns a CanvasInfo into a numeric status, and showLoadError shows a long toast
 * when data cannot be loaded.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import settings.HomeSettings;
import listeners.MyGalleryClickListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import common.BaseFragment;
import common.CanvasChangeObserver;
import common.HomeButtonClickListener;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ConnectionUtils;
import com.brivoro.android.paint.tablet.util.FileUtils;
import com.brivoro.drive.api.json.resources.enums.Type;

import viewmodel.CanvasAction;
import viewmodel.CanvasViewModel;
import viewmodel.CanvasViewModelBase;

import org.apache.commons.lang.StringUtils;

import model.CanvasInfo;

public class HomeMainFragment extends BaseFragment {

    /**
     * Typed as the base class but assigned a CanvasViewModel in onCreateView; the casts in
     * onCreateView and onResume depend on it holding that subclass.
     */
    public CanvasViewModelBase viewModel;

    @BindView(R.id.buttonCreateNewCanvas)
    Button mButtonCreateNewCanvas;

    @BindView(R.id.buttonPreviousCanvas)
    Button mButtonPreviousCanvas;

    @BindView(R.id.buttonMyGallery)
    Button mButtonMyGallery;

    @BindView(R.id.buttonMdbnLibrary)
    Button mButtonMdbnLibrary;

    @BindView(R.id.buttonTimelapse)
    Button mButtonTimelapse;

    @BindView(R.id.buttonMdbnSimpleMode)
    Button mButtonMdbnSimpleMode;

    @BindView(R.id.layoutMdbnSimpleMode)
    FrameLayout mLayoutMdbnSimpleMode;

    @BindView(R.id.layoutMdbnLibrary)
    FrameLayout mLayoutMdbnLibrary;

    @BindView(R.id.layoutCreateNewCanvas)
    FrameLayout mLayoutCreatenewCanvas;

    /**
     * Null until onCreateView binds the view, and null again after onDestroyView unbinds it.
     */
    public final FrameLayout getLayoutMdbnLibrary() {
        return mLayoutMdbnLibrary;
    }

    public final FrameLayout getLayoutCreatenewCanvas() {
        return mLayoutCreatenewCanvas;
    }


    /** Unbinder */
    public Unbinder unbinder;
    public HomeSettings settings;

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_home_main, container, false);
        unbinder = ButterKnife.bind(this, view);
        super.onCreateView(inflater, container, savedInstanceState);

        // The second argument is an index handed to the listener; the gallery and library buttons
        // both pass 2, but to different listener classes.
        mButtonCreateNewCanvas.setOnClickListener(new HomeButtonClickListener(this, 0));
        mButtonPreviousCanvas.setOnClickListener(new HomeButtonClickListener(this, 1));
        mButtonMyGallery.setOnClickListener(new MyGalleryClickListener (this,2));
        mButtonMdbnLibrary.setOnClickListener(new HomeButtonClickListener(this, 2));
        mButtonTimelapse.setOnClickListener(new HomeButtonClickListener(this, 3));
        mButtonMdbnSimpleMode.setOnClickListener(new HomeButtonClickListener(this,4));

        GoogleAnalytics analytics = BrivoroPaintApp.googleAnalytics;
        // ViewModelProvider(this) scopes the view model to this fragment, so one instance outlives
        // view recreation, while the observer is tied to the view lifecycle and stops with the
        // view.
        viewModel = new ViewModelProvider(this).get(CanvasViewModel.class);
        ((CanvasViewModel) viewModel).canvasLiveData.observe(getViewLifecycleOwner(), new CanvasChangeObserver(this, 1));

        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field; a second call throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public final void onResume() {
        // Reloads on each resume; the result arrives through the canvasLiveData observer
        // registered in onCreateView.
        super.onResume();

        ((CanvasViewModel) viewModel).load(requireContext(), CanvasAction.CONTINUE_CANVAS);
    }

    /**
     * Returns 0 when the local file is ready, 1 for cloud illustration data, 2 for other cloud data,
     * 98 without a connection and 99 when the data cannot be used.
     */
    public final int checkCanvasState(CanvasInfo ci) {
        if (ci == null) {
            return 99;
        }
        try {
            if (ci.local == true) {
                /* Local Data */
                if (!ci.external) {

                    // isBlank also rejects a null or whitespace-only name, so no path is built
                    // from it.
                    if (StringUtils.isBlank(ci.fileName))
                    {
                        return 99;
                    }

                    // Internal files sit in the app files directory, so the name a.png resolves to
                    // the files directory path followed by /a.png.
                    if (!FileUtils.fileExists(getActivity().getFilesDir().toString() + "/" + ci.fileName)) {
                        return 99;
                    }
                } else {
                    // Here directory and name are joined with no separator, so directory must
                    // already end with one: /sdcard/Pictures/ plus a.png gives
                    // /sdcard/Pictures/a.png.
                    if (!FileUtils.fileExists(ci.directory + ci.fileName)) {
                        return 99;
                    }
                }
                return 0;
            }
            /* Cloud Data */
            if (!ConnectionUtils.isOnline(getActivity())) {
                return 98;
            }
            // Reached only when online, because an offline illustration has already returned 98; a
            // null type falls through to 2.
            if (Type.ILLUSTRATION.equals(ci.type)) {
                return 1;
            }

            return 2;
        } catch (Exception e) {
            // Any exception, such as a null getActivity() while the fragment is detached, maps to
            // 99.
            return 99;
        }
    }

    public final void showLoadError() {
        final String SELECT_MESSAGE_FROM_GALLERY = getString(R.string.message_select_from_gallery);
        String message = null;

        // When the gallery hint is empty, only the cannot-get-data message is shown; otherwise the
        // hint follows on a new line.
        if (StringUtils.isEmpty(SELECT_MESSAGE_FROM_GALLERY)) {
            message = getString(R.string.message_cannot_get_data);
        } else {
            message = getString(R.string.message_cannot_get_data) + "\n" + SELECT_MESSAGE_FROM_GALLERY;
        }

        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();

    }


}
