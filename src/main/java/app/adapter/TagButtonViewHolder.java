/*
 * Binds one tag to the row's button, and viewType picks how it behaves. Type 1 uses a
 * ToggleButton: both labels are set to the tag, it is checked when its position is the adapter's
 * selectedIndex, and clicks go to ItemClickHandler. Any other type sets the label on a plain
 * button whose click listener does nothing.
 */
package app.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatButton;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.indevice.Tag;

public final class TagButtonViewHolder extends TagViewHolder {
	public final int viewType;
	public final TagAdapter adapter;
	public final Button button;

	public TagButtonViewHolder(TagAdapter adapter, View view, int viewType) {
		super(view);
		this.viewType = viewType;
		switch (viewType) {
		case 1: {
			this.adapter = adapter;
			// The cast only works when the inflated layout's button view is a ToggleButton, as in
			// the toggle layout.
			this.button = (ToggleButton) view.findViewById(R.id.button);
			break;
		}
		default: {
			this.adapter = adapter;
			this.button = (AppCompatButton) view.findViewById(R.id.button);
			break;
		}
		}
	}

	@Override
	public void bind(Tag tag, int position) {
		switch (viewType) {
		case 0: {
			String label = tag.getLabel();
			AppCompatButton appCompatButton = (AppCompatButton)button;
			appCompatButton.setText(label);
			appCompatButton.setOnClickListener(new ActionClickListener(this, tag));
			break;
		}
		default: {
			String label = tag.getLabel();
			ToggleButton toggleButton = (ToggleButton)button;
			toggleButton.setTextOn(label);
			toggleButton.setTextOff(tag.getLabel());
			// Checking each bind against selectedIndex keeps recycled toggles in step after
			// selectTag rebinds every row.
			toggleButton.setChecked(adapter.selectedIndex == position);
			toggleButton.setOnClickListener(new ItemClickHandler(this, position, tag));
			break;
		}
		}
	}
}
