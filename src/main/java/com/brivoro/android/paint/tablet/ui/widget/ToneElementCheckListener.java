package com.brivoro.android.paint.tablet.ui.widget;

import android.widget.RadioGroup;

import com.brivoro.android.paint.tablet.R;

import image.curves.Channel;
import image.curves.CurveManager;
import image.curves.ToneCurve;

/**
 * The tone curve's RGB, R, G and B radio buttons: the checked button becomes the channel the graph
 * edits, that channel's curve is marked selected, and the graph is redrawn.
 */
public final class ToneElementCheckListener implements RadioGroup.OnCheckedChangeListener {

    public final BreakingPanel panel;
    public final int code;

    public ToneElementCheckListener(BreakingPanel panel, int code) {
        this.panel = panel;
        this.code = code;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Channel channel;
        if (checkedId == R.id.radioButton_tone_red) {
            channel = Channel.R;
        } else if (checkedId == R.id.radioButton_tone_green) {
            channel = Channel.G;
        } else if (checkedId == R.id.radioButton_tone_blue) {
            channel = Channel.B;
        } else {
            channel = Channel.COMMON;
        }
        CurveManager manager = panel.toneCurveController;
        manager.currentChannel = channel;
        ((ToneCurve) manager.curves.get(channel)).selected = true;
        manager.dragIndex = -1;
        manager.updateGraph();
    }
}
