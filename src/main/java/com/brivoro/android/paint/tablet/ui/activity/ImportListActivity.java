/*
 * Shows the file names found in the export directory as a list the user can pick from for import.
 * onCreate checks external storage, binds the toolbar, path label and list view through
 * ButterKnife, fills an ArrayAdapter with the file names of the export directory, shows that
 * directory path, and hands navigation and item clicks to listener objects. onDestroy releases the
 * bindings made in onCreate.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.util.AppUtils;

/**
 * ローカルファイルインポートリストActivity
 */

public class ImportListActivity extends BaseActivity {
    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy; a second unbind call throws.
     */
    public Unbinder unbinder;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.text_export_file_path) TextView textExportFilePath;
    @BindView(R.id.listViewFile) ListView mlistViewFile;

    public ArrayAdapter listAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_import_list);

        // finish() only schedules the close, so the statements below still run in this call even
        // when storage is unavailable.
        if (!AppUtils.checkExternalStorage(getApplicationContext(), R.string.message_externalstorage_not_found)) {
            finish();
        }

        AppUtils.getExportDirectoryPath(ImportListActivity.this);

        // Binding must come before the first use of mToolbar, textExportFilePath or mlistViewFile,
        // which are null until this call.
        unbinder = ButterKnife.bind(this);
        mToolbar.setTitle(getString(R.string.message_select_file));

        // The adapter holds the names returned for the export directory; an empty list gives an
        // empty ListView.
        listAdapter = new ArrayAdapter(this, android.R.layout.simple_expandable_list_item_1,
                AppUtils.getFileNameList(AppUtils.getExportDirectoryPath(this)));
        mlistViewFile.setAdapter(listAdapter);

        textExportFilePath.setText(AppUtils.getExportDirectoryPath(ImportListActivity.this));

        mToolbar.setNavigationOnClickListener(new BaseActivityClickListener(this, 4));
        mlistViewFile.setOnItemClickListener(new ListItemClickListener(this, 1));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields; it relies on onCreate having run bind, otherwise unbinder
        // is null here.
        unbinder.unbind();
    }
}
