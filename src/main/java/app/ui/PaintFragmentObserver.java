/*
 * Observes live data for the paint screen, with kind choosing what the value means: changes for
 * the premium brush rewarded ad (kinds 0 to 2 and the default), a chosen brush type, a brush to
 * show in detail, a premium prompt, or an interstitial ad trigger. Each kind casts the value to
 * the type its branch expects, so an observer must be attached only to data of that type. Delayed
 * or retried work goes through PaintFragmentTask, posted on the fragment's handler or the main
 * looper. The default kind stores a brush reward expiry three hours ahead and then pushes a null
 * brush event.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import com.brivoro.android.paint.tablet.enums.CreateBrushType;
import app.paint.AdFeature;
import app.paint.RewardAdViewModel;
import viewmodels.AdTrigger;
import viewmodels.InterstitialAdViewModel;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.Brush;
import com.brivoro.android.paint.tablet.ui.dialog.PremiumInducementDialogFragment;
import com.brivoro.android.paint.tablet.ui.fragment.PaintFragment;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.android.paint.tablet.util.CurrentBrushHolder;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PaintFragmentObserver implements Observer {
    public final PaintFragment fragment;
    public final int kind;

    public PaintFragmentObserver(PaintFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object data) {
        final AdFeature premiumBrush = AdFeature.PREMIUM_BRUSH;
        final PaintFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                // Only the premium brush feature matters; while its dialog is up, the positive
                // button (-1, DialogInterface.BUTTON_POSITIVE) is enabled.
                if ((AdFeature) data == AdFeature.PREMIUM_BRUSH) {
                    if (fragment.alertDialog != null && fragment.alertDialog.isShowing()) {
                        View button = fragment.alertDialog.getButton(-1);
                        if (button != null) {
                            button.setEnabled(true);
                        }
                    }
                } else {
                    int brushFeature = PaintFragment.DEFAULT_FLAG;
                }
                break;
            case 1:
                if ((AdFeature) data == AdFeature.PREMIUM_BRUSH) {
                    if (fragment.alertDialog != null && fragment.alertDialog.isShowing()) {
                        // Each retry waits one second longer, capped at 30 s: the counter is
                        // incremented before use, so the first wait is 1000 ms, the fifth 5000 ms,
                        // and the thirtieth and later 30000 ms. The counter lives on the fragment,
                        // so it keeps growing across retries.
                        int delay = Math.min(++fragment.pendingAction * 1000, 30000);
                        // Clearing the handler first leaves at most one pending item on it, so
                        // repeated changes do not stack loads.
                        fragment.mainHandler.removeCallbacksAndMessages(null);
                        fragment.mainHandler.postDelayed(new PaintFragmentTask(fragment, 0), delay);
                    }
                } else {
                    int brushFeature = PaintFragment.DEFAULT_FLAG;
                }
                break;
            case 2:
                if ((AdFeature) data == AdFeature.PREMIUM_BRUSH) {
                    if (fragment.alertDialog != null && fragment.alertDialog.isShowing()) {
                        // When this feature's value arrives, the open premium brush dialog is
                        // closed.
                        fragment.alertDialog.dismiss();
                    }
                } else {
                    int brushFeature = PaintFragment.DEFAULT_FLAG;
                }
                break;
            // Kind 3: a brush type was chosen. Image, multi and script types are checked in that order, so a
            // type in several groups takes the first match. A null type does nothing.
            case 3:
                CreateBrushType brushItem = (CreateBrushType) data;
                int brushFeature = PaintFragment.DEFAULT_FLAG;
                if (brushItem != null) {
                    brushItem.toString();
                    if (brushItem.useImage()) {
                        // Image brushes pick any image through GET_CONTENT, and the result comes
                        // back under request code 305.
                        Intent selectImageIntent = new Intent("android.intent.action.GET_CONTENT");
                        selectImageIntent.setType("image/*");
                        fragment.startActivityForResult(selectImageIntent, 305);
                    } else {
                        if (brushItem.isMulti()) {
                            String[] items = { fragment.getString(R.string.select_file), fragment.getString(R.string.select_canvas) };
                            // The flag starts true, matching the first item preselected at index
                            // 0, and the same AtomicBoolean goes to both the choice listener and
                            // the OK listener, so the OK handler works with the choice made in the
                            // list.
                            AtomicBoolean value = new AtomicBoolean(true);
                            new AlertDialog.Builder(fragment.requireActivity())
                                    .setTitle(fragment.getString(R.string.brush_multi_title))
                                    .setSingleChoiceItems(items, 0, new NewItemChoiceListener(value, 0))
                                    .setPositiveButton(com.brivoro.android.paint.tablet.R.string.ok, new MultiBrushDialogListener(fragment, value))
                                    .setNegativeButton(com.brivoro.android.paint.tablet.R.string.cancel, null)
                                    .show();
                        } else {
                            if (brushItem.useScript()) {
                                Intent selectFileIntent = new Intent("android.intent.action.OPEN_DOCUMENT");
                                selectFileIntent.addCategory("android.intent.category.OPENABLE");
                                selectFileIntent.setType("*/*");
                                // The initial Downloads folder hint is added only from API 29,
                                // where MediaStore.Downloads exists.
                                if (Build.VERSION.SDK_INT >= 29) {
                                    selectFileIntent.putExtra("android.provider.extra.INITIAL_URI", MediaStore.Downloads.INTERNAL_CONTENT_URI);
                                }
                                fragment.startActivityForResult(selectFileIntent, 1792);
                            }
                        }
                    }
                }
                break;
            case 4:
                Brush brush = (Brush) data;
                // The detail dialog is shown only while the paint fragment is resumed, since
                // committing a dialog fragment after state is saved can throw.
                if (fragment.isResumed) {
                    BrushDetailFragment detailFragment = new BrushDetailFragment();
                    detailFragment.show(fragment.getChildFragmentManager(), BrushDetailFragment.class.getSimpleName());
                }
                break;
            case 5:
                Void none = (Void) data;
                brushFeature = PaintFragment.DEFAULT_FLAG;
                // Kind 5 carries no value; each emission shows the premium inducement dialog for
                // the brush under a fixed tag.
                PremiumInducementDialogFragment.newInstance(premiumBrush, R.string.premium_inducement_title_brush).show(fragment.getChildFragmentManager(), "PremiumInducementDialogFragment");
                break;
            case 6:
                AdTrigger action = (AdTrigger) data;
                brushFeature = PaintFragment.DEFAULT_FLAG;
                // Branches are chosen by ordinal, so reordering AdTrigger constants changes
                // which one runs.
                switch (action.ordinal()) {
                    case 1:
                    case 2:
                        // Ordinals 1 and 2 preload the next interstitial only while attached, since
                        // requireActivity throws when detached.
                        if (!fragment.isAdded()) {
                        } else {
                            ((InterstitialAdViewModel) fragment.exitHandler).preload(fragment.requireActivity(), action);
                        }
                        break;
                    // Ordinal 0 posts PaintFragmentTask kind 1 to the main looper, which hands the
                    // activity, if there is one, to ActionConsumer 6.
                    case 0:
                        new Handler(Looper.getMainLooper())
                                .post(new PaintFragmentTask(fragment, 1));
                        break;
                }
                break;
            default:
                AdFeature feature = (AdFeature) data;
                brushFeature = PaintFragment.DEFAULT_FLAG;
                // For the premium brush, the expiry is now plus 10,800,000 ms (three hours), saved
                // through the application context rather than the fragment, and a null brush event
                // is set on the canvas view model.
                if (feature == premiumBrush) {
                    Context context = BrivoroPaintApp.appContext;
                    if (CurrentBrushHolder.brush == null) {
                    }
                    AppUtils.setLongPref(System.currentTimeMillis() + 3 * 60 * 60 * 1000L, "pref_brush_reward_expired_at", context);
                    fragment.canvasViewModel.brushEvent.setValue(null);
                }
                break;
        }
    }
}
