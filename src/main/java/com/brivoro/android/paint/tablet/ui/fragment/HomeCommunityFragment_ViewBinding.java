/*
 * Assigns HomeCommunityFragment's six bound fields from the view passed to ButterKnife.bind, and
 * sets all six back to null in unbind. It is the Unbinder stored in the fragment's unbinder field,
 * so the fragment's onDestroyView must unbind it only once per binding.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivoro.android.paint.tablet.R;

public class HomeCommunityFragment_ViewBinding implements Unbinder {
  public HomeCommunityFragment target;

  @UiThread
  public HomeCommunityFragment_ViewBinding(HomeCommunityFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or holds a different view class, so
    // fragment_home_community must contain all six ids with matching types.
    target.mButtonPublish = Utils.findRequiredViewAsType(source, R.id.buttonPublish, "field 'mButtonPublish'", Button.class);
    target.mButtonContest = Utils.findRequiredViewAsType(source, R.id.buttonContest, "field 'mButtonContest'", Button.class);
    target.mButtonMoreOnline = Utils.findRequiredViewAsType(source, R.id.buttonMoreOnline, "field 'mButtonMoreOnline'", Button.class);
    target.mButtonTimelapseMovies = Utils.findRequiredViewAsType(source, R.id.buttonTimelapseMovies, "field 'mButtonTimelapseMovies'", Button.class);
    target.mButtonSkillUp = Utils.findRequiredViewAsType(source, R.id.buttonSkillUp, "field 'mButtonSkillUp'", Button.class);
    target.mLayoutSubmitWork = Utils.findRequiredViewAsType(source, R.id.layoutSubmitWork, "field 'mLayoutSubmitWork'", LinearLayout.class);
  }

  @Override
  public final void unbind() {
    HomeCommunityFragment target = this.target;
    // target is nulled on the first call, so any later unbind throws here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment's view fields are null, so listeners or callbacks that run after
    // onDestroyView must not use them.
    target.mButtonPublish = null;
    target.mButtonContest = null;
    target.mButtonMoreOnline = null;
    target.mButtonTimelapseMovies = null;
    target.mButtonSkillUp = null;
    target.mLayoutSubmitWork = null;
  }
}
