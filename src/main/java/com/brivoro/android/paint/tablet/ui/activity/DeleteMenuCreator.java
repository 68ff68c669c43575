/*
 * Supplies the buttons revealed when a row of a SkillUpWebViewActivity list is swiped: one delete
 * icon on a fixed background colour, whose tap goes to DeleteConfirmListener.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.graphics.BitmapFactory;
import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.util.ItemHolder;
import com.brivoro.android.paint.tablet.util.SwipeRevealCallback;

import java.util.ArrayList;

public final class DeleteMenuCreator extends SwipeRevealCallback {

    public final SkillUpWebViewActivity activity;

    /**
     * The first activity is kept for resource lookup in fillButtons; the second is passed to the
     * base callback along with the list.
     */
    public DeleteMenuCreator(SkillUpWebViewActivity activity, SkillUpWebViewActivity skillUpWebViewActivity, RecyclerView recyclerView) {
        super(skillUpWebViewActivity, recyclerView);
        this.activity = activity;
    }

    @Override
    public final void fillButtons(ArrayList arrayList) {
        arrayList.add(new ItemHolder(BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_delete), Color.parseColor("#A73836"), new DeleteConfirmListener(this)));
    }
}
