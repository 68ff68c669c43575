/*
 * Records the position clicked in a dialog into a list that the creator of this listener passes in
 * and keeps. In every mode the list is cleared before the position is added, so after any click it
 * holds only that one position.
 */
package app.ui;

import android.content.DialogInterface;

import java.util.ArrayList;

public final class ChoiceClickListener implements DialogInterface.OnClickListener {
	public final int mode;
	public final ArrayList selectedPositions;

	/**
	 * The list is stored by reference, so the caller reads each selection from the same list it
	 * passed in.
	 */
	public ChoiceClickListener(int mode, ArrayList array) {
		this.mode = mode;
		selectedPositions = array;
	}

	@Override
	public void onClick(DialogInterface dialog, int position) {
		final ArrayList<Integer> arr;

		switch (mode) {
			case 0:
				arr = selectedPositions;
				arr.clear();
				arr.add(position);
				break;
			case 1:
				arr = selectedPositions;
				arr.clear();
				arr.add(position);
				break;
			case 2:
				arr = selectedPositions;
				arr.clear();
				arr.add(position);
				break;
			case 3:
				arr = selectedPositions;
				arr.clear();
				arr.add(position);
				break;
			default:
				arr = selectedPositions;
				arr.clear();
				arr.add(position);
				break;

		}
	}
}
