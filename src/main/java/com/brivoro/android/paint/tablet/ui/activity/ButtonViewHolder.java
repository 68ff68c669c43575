/*
 * ViewHolder for a button row; it only hands the item view to RecyclerView.ViewHolder and leaves
 * the public button field for other code to assign.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ボタン用のViewHolder
 */
public final class ButtonViewHolder extends RecyclerView.ViewHolder {
    public AppCompatButton button;

    /**
     * ボタン用のViewHolderを構築する
     * @param itemView 項目全体のView
     */
    public ButtonViewHolder(View itemView) {
        super(itemView);
    }
}
