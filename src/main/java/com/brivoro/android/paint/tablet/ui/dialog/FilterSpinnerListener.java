/*
 * Serves two different spinners from one listener class, chosen by action. With action 0, target
 * must be a ContentSearchDialogFragment, and each selection shows or hides its keyword and tag
 * views by filter mode. With any other action, target must be an EditTextDialogFragment, and
 * selecting a font moves the list highlight and then runs a permission check. That check is
 * guarded by the fragment's shared fetchInProgress flag. A target of the wrong type fails with
 * ClassCastException on the first event.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.enums.ContentFilterMode;
import com.brivoro.android.paint.tablet.model.Font;

import app.adapter.FontListAdapter;
import app.paint.AdFeature;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FilterSpinnerListener implements AdapterView.OnItemSelectedListener
{

	public final int action;
	public final Object target;

	public FilterSpinnerListener(Object target, int action)
	{
		this.action = action;
		this.target = target;
	}

	@Override
	public final void onItemSelected(AdapterView adapter, View v, int pos, long id)
	{
		switch (action) {
			case 0: onFilterSelected(adapter, v, pos, id);
				break;
			default: onFontSelected(adapter, v, pos, id);
				break;
		}
	}

	@Override
	public final void onNothingSelected(AdapterView adapter)
	{
		switch (action) {
			case 0: onNoFilterSelected(adapter);
				break;
			default: onNoFontSelected(adapter);
				break;
		}
	}

	private final void onFilterSelected(AdapterView adapter, View v, int pos, long id)
	{
		final ContentSearchDialogFragment dialogFragment = (ContentSearchDialogFragment) target;
		// The item is read back from the filter spinner's own adapter at the selected position,
		// not from the adapter passed in.
		final ContentFilterItem item = (ContentFilterItem) dialogFragment.filterSpinner.getAdapter().getItem(pos);
		// Modes are compared by getValue(). KEYWORD shows only the keyword area, TAG shows the tag
		// headline and list, and any other mode hides all three.
		if (ContentFilterMode.KEYWORD.getValue() == item.mode.getValue()) {
			dialogFragment.keywordArea.setVisibility(View.VISIBLE);
			dialogFragment.tagHeadline.setVisibility(View.GONE);
			dialogFragment.tagList.setVisibility(View.GONE);
		}
		else if (ContentFilterMode.TAG.getValue() == item.mode.getValue()) {
			dialogFragment.keywordArea.setVisibility(View.GONE);
			dialogFragment.tagHeadline.setVisibility(View.VISIBLE);
			dialogFragment.tagList.setVisibility(View.VISIBLE);
		}
		else {
			dialogFragment.keywordArea.setVisibility(View.GONE);
			dialogFragment.tagHeadline.setVisibility(View.GONE);
			dialogFragment.tagList.setVisibility(View.GONE);
		}
	}

	private final void onNoFilterSelected(AdapterView adapter)
	{

	}

	private final void onNoFontSelected(AdapterView adapter)
	{

	}

	private final void onFontSelected(AdapterView adapter, View v, int pos, long id)
	{
		FontListAdapter fontListAdapter = (FontListAdapter) adapter.getAdapter();
		// The highlight index is updated and redrawn before the guard below, so the row highlight
		// moves even when the check is skipped.
		fontListAdapter.selectedIndex = pos;
		fontListAdapter.notifyDataSetChanged();

		//can/cannot use check
		final EditTextDialogFragment fragment = (EditTextDialogFragment) target;
		final AtomicBoolean inProgress = fragment.fetchInProgress;
		// getAndSet(true) both claims the flag and reports whether it was already set; when
		// another check holds it, this selection returns without checking.
		if (inProgress.getAndSet(true)) {
			return;
		}
		final Font font = (Font) fragment.fontSpinner.getSelectedItem();
		font.getName();
		// A font without permission is blocked only when canUsePremiumFont() is false. In that
		// case the position is kept in selectedFontIndex and the premium dialog opens as a child
		// fragment.
		if (!font.getHasPermission() && !fragment.canUsePremiumFont()) {
			fragment.selectedFontIndex = pos;
			PremiumInducementDialogFragment
					.newInstance(AdFeature.PREMIUM_FONT, R.string.premium_inducement_title_font)
					.show(fragment.getChildFragmentManager(), "PremiumInducementDialogFragment");
			return;
		}
		// Only a permitted font reaches this point, where the position is recorded and the flag is
		// cleared.
		fragment.checkedAlignId = pos;
		inProgress.set(false);
	}

}
