/*
 * Applies one page of material results to a MaterialListFragment. Tiles (kind 0), tones (kind 1)
 * or other material items (any other kind) are converted to MaterialItem entries, appended to the
 * adapter, and the list is revealed. The page and whether all results have arrived are recorded.
 * onResultReady clears the same pending request and, for the first page, switches the empty view's
 * displayed child. In every kind, owner.currentRequest is set to null.
 */
package app.ui;

import android.view.View;

import com.brivoro.android.paint.tablet.model.MaterialItem;
import com.brivoro.drive.api.json.resources.Tile;
import com.brivoro.drive.api.json.resources.Tone;

import java.util.ArrayList;
import java.util.List;

public final class MaterialResultHandler {
	/**
	 * Copied into owner.currentPage and compared with 1 as the first page.
	 */
	public final long requestId;
	public final MaterialListFragment owner;
	public final int kind;

	public MaterialResultHandler(MaterialListFragment owner, long requestId, int kind) {
		this.kind = kind;
		this.owner = owner;
		this.requestId = requestId;
	}

	public void handleResult(Long total, List result) {
		MaterialListFragment owner = this.owner;

		switch (kind) {
			case 0:
				result.size();

				ArrayList<MaterialItem> tiles = new ArrayList<>();
				for (Object tile : result) {
					// Every element must be a Tile here, or the cast throws ClassCastException.
					tiles.add(MaterialItem.valueOf((Tile) tile));
				}
				owner.adapter.addItems(tiles);

				owner.emptyView.setVisibility(View.GONE);
				owner.materialList.setVisibility(View.VISIBLE);

				owner.currentPage = requestId;
				// pendingReload becomes true once the adapter holds at least total items. With
				// total 45, it is true at 45 loaded and false at 40.
				owner.pendingReload = total > owner.adapter.items.size() ? false : true;
				owner.adapter.items.size();
				owner.currentRequest = null;

				break;
			case 1:
				result.size();

				ArrayList<MaterialItem> tones = new ArrayList<>();
				for (Object tone : result) {
					// Every element must be a Tone for this kind.
					tones.add(MaterialItem.valueOf((Tone) tone));
				}
				owner.adapter.addItems(tones);

				owner.emptyView.setVisibility(View.GONE);
				owner.materialList.setVisibility(View.VISIBLE);

				owner.currentPage = requestId;
				owner.pendingReload = total > owner.adapter.items.size() ? false : true;
				owner.adapter.items.size();
				owner.currentRequest = null;

				break;
			default:
				result.size();

				ArrayList<MaterialItem> items = new ArrayList<>();
				for (Object item : result) {
					// Any other kind expects the drive API's own MaterialItem type, converted to
					// the app model.
					items.add(MaterialItem.valueOf((com.brivoro.drive.api.json.resources.MaterialItem) item));
				}
				owner.adapter.addItems(items);

				owner.emptyView.setVisibility(View.GONE);
				owner.materialList.setVisibility(View.VISIBLE);

				owner.currentPage = requestId;
				owner.pendingReload = total > owner.adapter.items.size() ? false : true;
				owner.adapter.items.size();
				owner.currentRequest = null;

				break;
		}
	}

	public void onResultReady() {
		MaterialListFragment owner = this.owner;

		switch (kind) {
			case 0:
				owner.currentRequest = null;
				// Only the first page changes the empty view; later pages leave it as it is.
				if (requestId == 1) {
					owner.emptyView.setDisplayedChild(1);
				}
				break;
			case 1:
				owner.currentRequest = null;
				if (requestId == 1) {
					owner.emptyView.setDisplayedChild(1);
				}
				break;
			default:
				owner.currentRequest = null;
				if (requestId == 1) {
					owner.emptyView.setDisplayedChild(1);
				}
				break;
		}

	}
}
