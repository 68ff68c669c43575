/*
 * Fades out and hides the zoom status label once the one-second WaitTask started in onFlagChanged
 * finishes.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.view.animation.AnimationUtils;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.WaitTask;

final class PaintFragment$7$2 implements WaitTask.WaitListener
{
  final PaintFragment$7 this$1;

  PaintFragment$7$2(PaintFragment$7 param7)
  {
    this.this$1 = param7;
  }

  @Override
  public final void onComplete()
  {
    // If the label is null, nothing happens. Otherwise 4 (INVISIBLE) hides it while keeping its
    // layout space.
    if (this$1.fragment.mTextViewCircleSeekBarStatus != null)
    {
      this$1.fragment.mTextViewCircleSeekBarStatus.startAnimation(AnimationUtils.loadAnimation(this$1.fragment.getActivity().getApplicationContext(), R.anim.fade_out_short));
      this$1.fragment.mTextViewCircleSeekBarStatus.setVisibility(4);
    }
  }
}
