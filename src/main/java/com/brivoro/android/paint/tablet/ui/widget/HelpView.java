/*
 * Help panel with a toggle and a text line: showHelpFor looks up a tool's string resource in a
 * static map and shows it, while the toggle and the text each get a handler that receives this
 * view.
 */
package com.brivoro.android.paint.tablet.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.enums.ToolType;

import java.util.Map;

public class HelpView extends LinearLayout {
	/**
	 * Built once and shared by every HelpView.
	 */
	private static final Map<ToolType, Integer> descriptionIds = new HelpDescriptionMap();

	public ToggleButton helpToggle;
	private TextView helpText;
	public HelpView(Context context, AttributeSet attrs) {
		super(context, attrs);

		inflate(getContext(), R.layout.layout_help_view, this);

		helpToggle = (ToggleButton)findViewById(R.id.toggleButton_help);
		helpToggle.setOnCheckedChangeListener(new HelpToggleCheckListener(this));

		helpText = (TextView)findViewById(R.id.text_help);
		helpText.setOnClickListener(new HelpTextClickListener(this));
	}

	/**
	 * ツールのヘルプ表示を行います。
	 * 
	 * @param tool 選択したツール
	 */
	public final void showHelpFor(ToolType tool) {
		// The tool needs an entry in the map, because the Integer is unboxed to an int for
		// getString.
		Integer descriptionId = descriptionIds.get(tool);
		String description = getResources().getString(descriptionId);
		helpText.setText(description);
	}
}
