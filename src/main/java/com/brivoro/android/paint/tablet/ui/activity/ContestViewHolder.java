package com.brivoro.android.paint.tablet.ui.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one contest row (list_item_contest), kept in the row's tag by the contest list adapter.
 */
public final class ContestViewHolder {
    public ImageView banner;
    public ImageView newBadge;
    public TextView titleText;
    public TextView descriptionText;
    public TextView endDateText;
    public Button detailLinkButton;
    public Button laterButton;
    public Button subscribeButton;
}
