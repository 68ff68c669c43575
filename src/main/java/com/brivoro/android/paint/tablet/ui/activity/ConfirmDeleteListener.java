/*
 * Runs the confirmed delete of a dialog, with the target type chosen by the action code. It
 * removes a post tag from the shared PublishSession and refreshes the tag adapter, or deletes a
 * gallery file and reloads the first page, or removes a point from the current tone curve. For the
 * tone curve, a change to the common channel is copied into the R, G and B curves before the graph
 * is redrawn.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.DialogInterface;
import android.graphics.Point;

import annotation.PublishSession;
import image.curves.Channel;
import image.curves.CurveManager;
import image.curves.ToneCurve;
import com.brivoro.android.paint.tablet.ui.widget.BreakingPanel;
import app.ui.GalleryFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The action decides the type of target. Code 0 takes an ArtworkPostCallback and removes a tag, code
 * 1 takes a GalleryFragment and deletes a file, and other codes take a BreakingPanel and remove a
 * curve point.
 */
public final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object target;
    public final int index;

    public ConfirmDeleteListener(Object target, int index, int action) {
        this.action = action;
        this.target = target;
        this.index = index;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            case 0:
                PublishSession publishSession = PublishSession.INSTANCE;
                ArrayList arrayList = publishSession.tags;
                // An index past the end leaves the tags unchanged, but the adapter is still
                // refreshed.
                if (arrayList != null && arrayList.size() > this.index) {
                    publishSession.tags.remove(this.index);
                }
                TagListAdapter tagListAdapter = ((ArtworkPostCallback) this.target).activity.tagAdapter;
                // The adapter is pointed at the session list, so both show the same tags.
                tagListAdapter.tags = publishSession.tags;
                tagListAdapter.notifyDataSetChanged();
                return;
            case 1:
                GalleryFragment galleryFragment = (GalleryFragment) this.target;
                // The file name is read from the adapter before deletion, at the clicked index.
                String fileName = (String) galleryFragment.adapter.getItem(this.index);
                // Backup files are deleted by full path in the backup folder; other files are
                // deleted through Context.deleteFile in the app's private storage.
                if (galleryFragment.isBackup) {
                    new File(GalleryFragment.getFolderPath(galleryFragment.getActivity().getApplicationContext(), galleryFragment.isBackup) + fileName).delete();
                } else {
                    galleryFragment.getActivity().deleteFile(fileName);
                }
                // The spinner is shown while the first page loads again without the deleted file.
                galleryFragment.refreshLayout.setRefreshing(true);
                galleryFragment.loadPage(1);
                galleryFragment.loadPage(1);
                return;
            default:
                CurveManager curveManager = ((BreakingPanel) this.target).toneCurveController;
                // Only the curve of the selected channel is edited.
                ToneCurve toneCurve = (ToneCurve) curveManager.curves.get(curveManager.currentChannel);
                Point[] points = toneCurve.getPoints();
                int position = this.index;
                // An index out of range is ignored, e.g. index 5 on a curve with 5 points.
                if (position < 0 || position >= points.length) {
                    return;
                }
                toneCurve.points.remove(position);
                // The common curve is copied into each color channel
                if (curveManager.currentChannel == Channel.COMMON) {
                    for (Channel childChannel : new Channel[]{Channel.R, Channel.G, Channel.B}) {
                        ToneCurve channelCurve = (ToneCurve) curveManager.curves.get(childChannel);
                        Point[] commonPoints = toneCurve.getPoints();
                        // Each color channel is cleared and refilled, so it ends with exactly the
                        // common curve's points.
                        channelCurve.points.clear();
                        channelCurve.points.addAll(Arrays.asList(commonPoints));
                    }
                }
                // Removing a point shifts the later indexes, so any drag in progress is cancelled.
                curveManager.dragIndex = -1;
                curveManager.updateGraph();
                return;
        }
    }
}
