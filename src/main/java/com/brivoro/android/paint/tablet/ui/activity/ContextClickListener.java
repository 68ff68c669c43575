package com.brivoro.android.paint.tablet.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.brivoro.android.paint.tablet.api.MaterialDownloadService;

/**
 * Dialog button that acts with an application context. Action 2 starts the material migration:
 * MaterialDownloadService with download type 2 moves the legacy materials and reports back through
 * the material_download broadcast.
 */
public final class ContextClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final int action;

    public ContextClickListener(Context context, int action) {
        this.context = context;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 2:
                Intent intent = new Intent(context, MaterialDownloadService.class);
                intent.putExtra("material_download_type", 2);
                context.startService(intent);
                break;
            default:
                break;
        }
    }
}
