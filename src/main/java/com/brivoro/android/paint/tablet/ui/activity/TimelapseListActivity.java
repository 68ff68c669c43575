/*
 * Lists the timelapse recordings stored under the app's timelapse folder, one row for each
 * non-empty subfolder. onCreate binds the views, wires the toolbar, empty view, swipe helper and
 * merge button, and builds the adapter on the timelapses list before calling loadTimelapses.
 * loadTimelapses rebuilds that list in place from the folder contents, resets the adapter's
 * selection and then posts a task to the UI thread. onDestroy releases the view bindings and any
 * open dialogs.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.widget.EmptyView;
import com.brivoro.android.paint.tablet.util.AppUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class TimelapseListActivity extends BaseActivity {

    //region View initialization related
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.timelapseList)
    RecyclerView mRecyclerView;

    @BindView(R.id.timelapseMergeButton)
    Button mMergeButton;

    @BindView(R.id.emptyView)
    EmptyView mEmptyView;
    //endregion View initialization related

    public Unbinder unbinder;
    /**
     * Raw list of ArtworkPostInfo items. onCreate passes this same object to the adapter, so
     * loadTimelapses clears and refills it instead of assigning a new list.
     */
    public ArrayList timelapses;
    public File timelapseDir = null;
    public TimelapseListAdapter adapter = null;
    public ProgressDialog progressDialog = null;
    public ProgressDialog loadingDialog = null;

    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_timelapse_list);
        unbinder = ButterKnife.bind(this);

        mToolbar.setNavigationOnClickListener(new TimelapseMergeClickListener(this, 0));

        timelapseDir = new File(AppUtils.getTimelapseDir(this, null));
        // If the folder is missing, setup stops here. Only the toolbar navigation is wired, and
        // the adapter, empty view, swipe helper and merge button listener stay unset.
        if (!timelapseDir.exists()) {
            return;
        }

        mEmptyView.setDisplayedChild(2);
        mEmptyView.setNoItemMessage(R.string.message_timelapse_list_empty);
        mEmptyView.setNoItemButtonText(R.string.timelapse_howto_use);
        mEmptyView.setListener(new ActivityRef(this, 21));
        timelapses = new ArrayList();
        adapter = new TimelapseListAdapter(this, timelapses);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        loadTimelapses();

        ItemTouchHelper ith = new ItemTouchHelper(new TimelapseListSwipeMenu(
                this, this, mRecyclerView));
        ith.attachToRecyclerView(mRecyclerView);
        mMergeButton.setOnClickListener(new TimelapseMergeClickListener(this, 1));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Either dialog may be null here. Each one is dismissed so its window does not outlive the
        // activity, then cleared so later checks see it as gone.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public final void loadTimelapses() {
        if (timelapseDir == null || !timelapseDir.exists()) {
            return;
        }

        timelapses.clear();
        // The selection is reset together with the list, so no selection carries over from the
        // previous contents.
        adapter.selectionActive = adapter.defaultSelection;
        adapter.selectedItems.clear();

        for (String dirName : timelapseDir.list()) {
            String timelapsePath = timelapseDir.getAbsolutePath() + File.separator + dirName;
            File dir = new File(timelapsePath);

            // Plain files directly in the timelapse folder are skipped. Each subfolder is one
            // timelapse, and every file in it counts as a frame.
            if (dir.isDirectory()) {
                String[] files = dir.list();
                ArrayList timelapseFileList = new ArrayList();
                for (String s : files) {
                    timelapseFileList.add(s);
                }
                // After this sort, the first and last names set the time range, and the last name
                // also sets the image path.
                timelapseFileList.sort(new SortComparator(2));

                if (timelapseFileList.size() <= 0) {
                    continue;
                }

                String first = (String) timelapseFileList.get(0);
                String last = (String) timelapseFileList.get(timelapseFileList.size()-1);
                SimpleDateFormat fileNameFormat = new SimpleDateFormat("yyyyMMdd-HHmmss");
                SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                // File names start with a "yyyyMMdd-HHmmss" timestamp
                String firstTime = "";
                String lastTime = "";
                try {
                    // The first 15 characters of each name must match yyyyMMdd-HHmmss. A name
                    // shorter than 15 characters throws StringIndexOutOfBoundsException, which
                    // this catch does not handle. If the first name parses but the last does not,
                    // only firstTime is set, and the item is still added.
                    firstTime = displayFormat.format(fileNameFormat.parse(first.substring(0, 15)));
                    lastTime = displayFormat.format(fileNameFormat.parse(last.substring(0, 15)));
                } catch (ParseException e) {
                    // do nothing
                }
                String imagePath = dir.getAbsolutePath() + File.separator + last;
                int frames = timelapseFileList.size();

                // ArtworkPostInfo fields are reused for timelapse data. description and tagText
                // carry the formatted first and last times, and mode carries the frame count, so a
                // folder of 240 files gives 240.
                ArtworkPostInfo artworkPostInfo = new ArtworkPostInfo();
                artworkPostInfo.storagePath = imagePath;
                artworkPostInfo.title = dirName;
                artworkPostInfo.file = dir;
                artworkPostInfo.description = firstTime;
                artworkPostInfo.tagText = lastTime;
                artworkPostInfo.mode = frames;
                artworkPostInfo.flag = false;
                timelapses.add(artworkPostInfo);
            }

            // This block runs once for each entry in the timelapse folder, so the last pass
            // decides visibility and order. If the folder has no entries, it never runs and both
            // views keep their current visibility.
            if (timelapses.size() == 0) {
                mEmptyView.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                mEmptyView.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
            timelapses.sort(new SortComparator(3));

        }
        runOnUiThread(new SonarPenConnectRunnable(this, 2));
        
    }
}
