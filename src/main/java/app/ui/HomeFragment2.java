/*
 * Builds the home menu: it finds the buttons and frame layouts, gives each button a click listener
 * that carries a mode number, and registers the two frame layouts with a parent HomeFragment. An
 * ExportDispatcher view model scoped to this fragment is observed for the lifetime of the view. On
 * each resume it is asked to update the continue-canvas action. checkArtworkState sorts a saved
 * artwork into an open path or an error code, and showLoadError is the message for the error case.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.ui.fragment.HomeFragment;
import com.brivoro.android.paint.tablet.ui.fragment.HomeViewHolder;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.drive.api.json.resources.enums.Type;

import annotation.PaintInfo;
import app.adapter.ActionClickListener;
import app.paint.CanvasAction;
import app.paint.ExportDispatcher;
import app.paint.ExportListener;

import org.apache.commons.lang.StringUtils;

/**
 * Home screen with the main menu buttons.
 */
public class HomeFragment2 extends ProgressFragment {
    public static final int DEFAULT_CODE = 0;

    /**
     * These view fields are set in onCreateView and cleared in onDestroyView, so they are null
     * whenever no view exists.
     */
    public Button createCanvasButton;
    public Button previousCanvasButton;
    public Button myGalleryButton;
    public Button mdbnLibraryButton;
    public Button timelapseButton;
    public Button premiumUpgradeButton;

    public FrameLayout premiumUpgradeLayout;
    public FrameLayout mdbnLibraryLayout;
    public FrameLayout createCanvasLayout;

    /**
     * Typed as ExportListener but always created as an ExportDispatcher, which the casts in
     * onCreateView and onResume rely on.
     */
    public ExportListener viewModel;

    public Runnable continueCanvasAction;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home_main, container, false);
        createCanvasButton = (Button) rootView.findViewById(R.id.buttonCreateNewCanvas);
        previousCanvasButton = (Button) rootView.findViewById(R.id.buttonPreviousCanvas);
        myGalleryButton = (Button) rootView.findViewById(R.id.buttonMyGallery);

        mdbnLibraryButton = (Button) rootView.findViewById(R.id.buttonMdbnLibrary);
        timelapseButton = (Button) rootView.findViewById(R.id.buttonTimelapse);

        premiumUpgradeButton = (Button) rootView.findViewById(R.id.buttonMdbnPremiumUpgrade);

        premiumUpgradeLayout = (FrameLayout) rootView.findViewById(R.id.layoutMdbnPremiumUpgrade);

        mdbnLibraryLayout = (FrameLayout) rootView.findViewById(R.id.layoutMdbnLibrary);

        createCanvasLayout = (FrameLayout) rootView.findViewById(R.id.layoutCreateNewCanvas);

        // Runs after all views are looked up. Its return value is dropped and rootView is what
        // gets returned.
        super.onCreateView(inflater, container, savedInstanceState);

        // Only a HomeFragment parent gets the holder. Other parents leave it unset.
        if (getParentFragment() instanceof HomeFragment) {
            ((HomeFragment) getParentFragment()).contentHolder.viewHolder =
                    new HomeViewHolder(createCanvasLayout, mdbnLibraryLayout);
        }

        /* Set event listeners to respond to button taps */
        createCanvasButton.setOnClickListener(new HomeClickListener(this, 0));
        // The number passed to each listener picks the action that button performs.
        previousCanvasButton.setOnClickListener(new HomeClickListener(this, 1));
        // Unlike the other buttons, My Gallery goes through ActionClickListener with mode 2.
        myGalleryButton.setOnClickListener(new ActionClickListener(this, 2));

        mdbnLibraryButton.setOnClickListener(new HomeClickListener(this, 2));
        timelapseButton.setOnClickListener(new HomeClickListener(this, 3));

        premiumUpgradeButton.setOnClickListener(new HomeClickListener(this, 4));

        GoogleAnalytics analytics = BrivoroPaintApp.googleAnalytics;

        // A ViewModelProvider built on this fragment keeps the same ExportDispatcher across view
        // re-creation.
        viewModel = new ViewModelProvider(this).get(ExportDispatcher.class);
        ((ExportDispatcher) viewModel).exportEvents.observe(getViewLifecycleOwner(), new ViewModelObserver(this, 1));

        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Dropping the view references lets the destroyed view hierarchy be collected while the
        // fragment itself lives on.
        createCanvasButton = null;
        previousCanvasButton = null;
        myGalleryButton = null;
        mdbnLibraryButton = null;
        timelapseButton = null;

        premiumUpgradeButton = null;

        premiumUpgradeLayout = null;

        mdbnLibraryLayout = null;
        createCanvasLayout = null;
    }

    @Override
    public final void onResume() {
        super.onResume();

        ((ExportDispatcher) viewModel).update(requireContext(), CanvasAction.CONTINUE_CANVAS);
    }

    /**
     * Returns 0 for an existing local artwork, 1 for a cloud illustration, 2 for other cloud content,
     * 98 when not logged in and 99 when the artwork cannot be opened.
     */
    public final int checkArtworkState(PaintInfo info) {
        if (info == null) {
            return 99;
        }
        boolean doOpen;
        try {
            // Local artworks never need a login. Only cloud entries reach the login check below.
            if (info.localMode) {
                if (!info.externalFile) {
                    // A blank internal file name is treated as unopenable before any file-system
                    // check is made.
                    if (StringUtils.isBlank(info.fileName)) {
                        return 99;
                    }
                    // An internal file is looked up as filesDir + "/" + fileName, for example
                    // files/abc.mdp.
                    if (!AppUtils.fileExists(getActivity().getFilesDir().toString() +
                            "/" + info.fileName)) {
                        return 99;
                    }
                } else {
                    // An external path is built by plain concatenation with no separator, so
                    // externalDirectory must already end with one.
                    if (!AppUtils.fileExists(info.externalDirectory + info.fileName)) {
                        return 99;
                    }
                }
                return 0;
            }

            if (!ApiRequestFactory.isLoggedIn(getActivity())) {
                return 98;
            }

            // A null contentsType gives false here, so it counts as other cloud content (2).
            doOpen = Type.ILLUSTRATION.equals(info.contentsType);
        } catch (Exception e) {
            return 99;
        }
        if (doOpen) {
            return 1;
        }
        return 2;
    }

    /**
     * Show "error loading canvas" message
     */
    public final void showLoadError() {
        String message = getString(R.string.message_select_from_gallery);
        // When the gallery hint is non-empty, it goes on a second line under the cannot-get-data
        // text. Otherwise the base text is shown alone.
        if (!StringUtils.isEmpty(message)) {
            message = getString(R.string.message_cannot_get_data) + "\n" + message;
        } else {
            message = getString(R.string.message_cannot_get_data);
        }

        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
    }

}
