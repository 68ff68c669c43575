/*
 * Empty-state panel for a list: a ViewAnimator that inflates a layout with a network-error button,
 * a no-item button and a team spinner. Each button and the spinner get a handler constructed with
 * this view, and setListener stores the EmptyStateListener in a package-visible field. Code
 * outside this view fills the team list and sets its selection through setSpinnerItemAdapter and
 * setSpinnerPosition.
 */
package com.brivoro.android.paint.tablet.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.ViewAnimator;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.SpinnerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * GridViewなどが空の時に表示するViewです。
 */
public class EmptyArtworkView extends ViewAnimator {

	EmptyStateListener listener;
	private Spinner teamSpinner;
	private ArrayAdapter<SpinnerItem> spinnerAdapter;
	
	/**
	 * コンストラクタ
	 *
	 * @param context コンテキスト
	 * @param attr    属性
	 */
	public EmptyArtworkView(Context context, AttributeSet attr) {
		super(context, attr);

		inflate(getContext(), R.layout.layout_artwork_empty, this);
		findViewById(R.id.button_network_error).setOnClickListener(new NetworkErrorClickListener(this));
		findViewById(R.id.button_no_item).setOnClickListener(new NoItemClickListener(this));

		teamSpinner = (Spinner)findViewById(R.id.spin_team_list);
		// Starts with an empty list; setSpinnerItemAdapter supplies the teams later.
		spinnerAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, new ArrayList<SpinnerItem>());
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		teamSpinner.setAdapter(spinnerAdapter);
		teamSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));
	}

	/**
	 * このViewの操作を通知するリスナをセットします。
	 *
	 * @param listener 操作時に呼び出されるリスナ
	 */
	public void setListener(EmptyStateListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Spinner用のアダプタを設定します。
	 * 
	 * @param list　表示するチーム一覧
	 */
	public void setSpinnerItemAdapter(List<SpinnerItem> list) {
		// Clearing first replaces the list instead of appending to it, so repeated calls do not
		// stack duplicates.
		spinnerAdapter.clear();
		spinnerAdapter.addAll(list);
	}
	
	/**
	 * Spinnerの選択位置を指定します。
	 * 
	 * @param position　Spinnerの選択位置
	 */
	public void setSpinnerPosition(int position){
		// position indexes the adapter's current items, so it refers to the list last passed to
		// setSpinnerItemAdapter.
		teamSpinner.setSelection(position);
	}
}
