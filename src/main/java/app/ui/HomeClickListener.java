/*
 * Handles taps on the home screen buttons; actionId picks the button: new canvas, reopen last
 * canvas, library, timelapse list, or premium billing. Most branches record an analytics event and
 * start an activity from the fragment. Reopening reads a saved JSON description of the last canvas
 * and asks the fragment what state that artwork is in. It then builds an intent that matches the
 * answer and hands the launch to the view model's export dispatcher.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.gson.Gson;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.BillingActivity2;
import com.brivoro.android.paint.tablet.ui.activity.CreateNewCanvasActivity;
import com.brivoro.android.paint.tablet.ui.activity.MdbnLibraryBookListActivity;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.activity.TimelapseListActivity;
import com.brivoro.android.paint.tablet.ui.activity.WelcomeActivity;
import com.brivoro.android.paint.tablet.util.AnalyticsTracker;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.drive.api.json.resources.enums.Type;

import annotation.PaintInfo;
import app.paint.CanvasAction;
import app.paint.ExportDispatcher;

import org.apache.commons.lang.StringUtils;

public final class HomeClickListener implements View.OnClickListener {
    public final HomeFragment2 homeFragment;
    /**
     * 0 is new canvas, 1 last canvas, 2 library, 3 timelapse; any other value opens billing.
     */
    public final int actionId;

    public HomeClickListener(HomeFragment2 homeFragment, int actionId) {
        this.actionId = actionId;
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onClick(final View view) {
            HomeFragment2 fragment = this.homeFragment;
            switch (actionId) {
                case 0:
                    {
                            //「新しいキャンバス」ボタン
                            //Send new canvas button click to GA
                            try {
                                // Any exception from tracking is swallowed, so an analytics
                                // failure does not stop the new-canvas flow below.
                                HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
                                BrivoroPaintApp.tracker.send(builder.setCategory("HomeActivity").setAction("Click New Canvas").build());
                                AnalyticsTracker.logViewItem("HomeActivity", "Click New Canvas", "");
                            } catch (Exception e) {
                            }

                            // Marks the new-canvas coach mark as shown once the button has been
                            // used.
                            AppUtils.setBooleanPref(
                                    fragment.getActivity().getApplicationContext(),
                                    "pref_coach_mark_home_flagment_new_canvas_shown",
                                    true
                            );

                            Intent intent = new Intent(fragment.getActivity(), CreateNewCanvasActivity.class);
                            // Request code 400 is what the fragment's result handler sees when the
                            // creation screen returns.
                            fragment.startActivityForResult(intent, 400);
                            break;
                    }
                case 1:
                    {
                        try {
                            //「前回描いたキャンバスを開く」ボタン
                            Gson gson = new Gson();
                            String tmp = AppUtils.getStringPref(
                                    fragment.requireContext(),
                                    "pref_last_paint_info",
                                    ""
                            );
                            // An empty or whitespace-only pref means nothing was saved. This break
                            // leaves the outer switch, because the inner switch has not started
                            // yet.
                            if (StringUtils.isBlank(tmp)) {
                                fragment.showLoadError();
                                break;
                            }
                            // Malformed JSON throws here and is caught below, which also clears
                            // the pref.
                            PaintInfo info = gson.fromJson(tmp, PaintInfo.class);
                            // The returned code picks the launch: 0 is a local file, 1 a cloud
                            // illustration, 2 a cloud comic page, 98 means login is needed, and
                            // any other value is a load error. The code is sent to analytics
                            // before the choice is made.
                            int ret = fragment.checkArtworkState(info);
                            AnalyticsTracker.trackPreviousCanvas(ret);
                            Intent intent;
                            switch (ret) {
                                case 0:
                                    if (!info.externalFile) {
                                        // An internal file is opened by name only, with no artwork
                                        // or page id.
                                        intent = PaintActivity.createIntent(fragment.getActivity(), info.fileName, true, null, null,
                                                Type.ILLUSTRATION, 0, 0, 0);
                                    } else if (AppUtils.fileExists(info.externalDirectory + info.fileName)) {
                                        // The directory and file name were joined with no
                                        // separator added. When the file is found, its directory
                                        // is also remembered as the last external location.
                                        AppUtils.setStringPref(fragment.getActivity().getApplicationContext(),
                                                "pref_external_storage_last_time",
                                                info.externalDirectory);
                                        intent = PaintActivity.createLocalIntent(fragment.getActivity(), info.fileName, Type.ILLUSTRATION, 0, 0, 0,
                                                info.externalDirectory);
                                    } else {
                                        // When the external file is missing, the method shows a
                                        // toast and returns, so neither the dispatcher nor the
                                        // error path below runs.
                                        Toast.makeText(fragment.getActivity().getApplicationContext(), R.string.message_file_not_found, Toast.LENGTH_LONG)
                                                .show();
                                        return;
                                    }
                                    break;
                                case 98:
                                    {
                                        AnalyticsTracker.trackLoginSource(1);

                                        Toast.makeText(fragment.getActivity().getApplicationContext(), R.string.message_you_need_to_login, Toast.LENGTH_LONG)
                                                .show();

                                        // Sends the user to sign in with request code 256, and
                                        // abandons this last-canvas launch.
                                        Intent intentLogin = new Intent(fragment.getActivity(), WelcomeActivity.class);
                                        fragment.startActivityForResult(intentLogin, 256);
                                        return;
                                    }
                                    case 1:
                                        intent = PaintActivity.createIntent(fragment.getActivity(), null, false, info.artworkId, null,
                                                Type.ILLUSTRATION, 0, 0, 0);
                                        break;
                                    case 2:
                                        // A comic page needs both the artwork id and the page id,
                                        // and opens as Type.COMIC.
                                        intent = PaintActivity.createIntent(fragment.getActivity(), null, false, info.artworkId, info.pageId,
                                                Type.COMIC, 0, 0, 0);
                                        break;
                                    default:
                                        fragment.showLoadError();
                                        return;
                            }

                            // requireActivity below needs an attached fragment, so a fragment
                            // removed while the intent was built just stops here.
                            if (!fragment.isAdded()) {
                                return;
                            }
                            // continueCanvasAction is assigned before dispatch, so it holds the launch whichever
                            // answer dispatch gives. On false it is run right here.
                            fragment.continueCanvasAction = new CanvasOpenRunnable(fragment, intent);
                            // The view model has to be an ExportDispatcher. Otherwise the cast
                            // throws and the catch below handles it.
                            ExportDispatcher exportDispatcher = (ExportDispatcher) fragment.viewModel;
                            if (!exportDispatcher.dispatch(fragment.requireActivity(), CanvasAction.CONTINUE_CANVAS)) {
                                fragment.continueCanvasAction.run();
                            }
                            break;
                        } catch (Exception ex) {
                            // Any failure in this branch clears the saved info. The next tap then
                            // finds a blank pref and shows the error without parsing again.
                            fragment.showLoadError();
                            AppUtils.setStringPref(
                                    fragment.requireContext(),
                                    "pref_last_paint_info",
                                    ""
                            );
                            break;
                        }
                    }

                case 2:

                    {
                        //「BrivoroLibrary」ボタン
                        AnalyticsTracker.trackHomeFragment("Open BrivoRo library");
                        // Uses the same coach-mark pattern as the new-canvas button, under the
                        // library key.
                        AppUtils.setBooleanPref(
                                fragment.getActivity().getApplicationContext(),
                                "pref_coach_mark_home_flagment_library_shown",
                                true
                        );

                        Intent intent = new Intent(fragment.getActivity(), MdbnLibraryBookListActivity.class);
                        fragment.startActivity(intent);
                        break;
                    }

                case 3:
                    {

                        //「タイムラプスの確認」ボタン
                        AnalyticsTracker.trackHomeFragment("Open Timelapse");

                        Intent intent = new Intent(fragment.getActivity(), TimelapseListActivity.class);
                        fragment.startActivity(intent);
                        break;
                    }

                default: {
                    //「プレミアムプランに登録」ボタン
                    AnalyticsTracker.trackOpenBillingScreen("ホーム Premium 導線", "");
                    Intent intent = BillingActivity2.createIntent(fragment.getActivity());
                    // Started without a request code, so no result comes back to the fragment.
                    fragment.startActivity(intent);
                    break;
                }

            }
        }
    }
