/*
 * Shows a grid of downloadable materials of one type, fetched page by page from a list model, and
 * lets the user check items to download. The type given at creation picks which model feeds the
 * grid. The fragment registers a listener on that model, and its callbacks switch the ViewAnimator
 * between a waiting child (0), the grid (1) and an error child (2). Loads start on first creation,
 * on swipe refresh, on retry, when scrolling near the end, and after sign-in through the welcome
 * screen.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.model.FontModel;
import com.brivoro.android.paint.tablet.model.MaterialItem;
import com.brivoro.android.paint.tablet.model.materials.ItemsModel;
import com.brivoro.android.paint.tablet.model.materials.MaterialListModel;
import com.brivoro.android.paint.tablet.model.materials.TilesModel;
import com.brivoro.android.paint.tablet.model.materials.TonesModel;
import com.brivoro.android.paint.tablet.ui.adapter.MaterialListAdapter;
import com.brivoro.android.paint.tablet.ui.widget.GridViewWithHeaderAndFooter;
import com.brivoro.android.paint.tablet.util.AnalyticsEvents;
import com.brivoro.android.paint.tablet.ui.activity.WelcomeActivity;
import com.brivoro.drive.api.json.resources.AbstractMaterial2;
import com.brivoro.drive.api.json.resources.enums.MaterialType;

import java.util.ArrayList;
import java.util.List;

public final class MaterialDownloadFragment extends Fragment {

	public interface MaterialSelectionListener {
		void onMaterialsSelected();
	}

	/**
	 * Set in onAttach by casting the host activity and cleared in onDetach, so it is only valid
	 * while the fragment is attached.
	 */
	MaterialSelectionListener listener;
	private MaterialType materialType;
	/**
	 * Chosen in onCreateView from the material type and stays null for any type other than TILE,
	 * TONE or ITEM.
	 */
	MaterialListModel materialSource;
	private Button retryButton;

	SwipeRefreshLayout refreshLayout;
	ViewAnimator viewAnimator;
	GridViewWithHeaderAndFooter gridView;

	View footerView;
	MaterialListAdapter adapter;

	/**
	 * The type is stored in the arguments under "material_type" so it survives fragment
	 * recreation, and onCreateView reads it back from there.
	 */
	public static Fragment newInstance(MaterialType materialType) {
		Fragment fragment = new MaterialDownloadFragment();
		Bundle args = new Bundle();
		args.putSerializable("material_type", materialType);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_material_download_list, container, false);

		materialType = (MaterialType) getArguments().get("material_type");

		refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
		viewAnimator = (ViewAnimator) view.findViewById(R.id.viewAnimator);
		gridView = (GridViewWithHeaderAndFooter) view.findViewById(R.id.gridView);
		retryButton = (Button) view.findViewById(R.id.button_network_error);
		// Footer spinner that starts hidden and is shown only while the scroll listener has
		// requested another page.
		footerView = inflater.inflate(R.layout.list_footer_progress, null);

		switch (materialType) {
			case TILE:
				materialSource = TilesModel.getInstance();
				break;

			case TONE:
				materialSource = TonesModel.getInstance();
				break;

			case ITEM:
				materialSource = ItemsModel.getInstance();
				break;
            default:
                break;
		}

		Context context = getActivity().getApplicationContext();
		adapter = new MaterialListAdapter(context, new ArrayList<AbstractMaterial2>());
		gridView.addFooterView(footerView, true);
		gridView.setAdapter(adapter);
		footerView.setVisibility(View.GONE);

		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				reload(null);
			}
		});

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				final AbstractMaterial2 item = adapter.getItem(position);
				// A tapped item the requester cannot use is unchecked again, and the welcome
				// screen is opened with request code 256, which onActivityResult checks for.
				if (!item.getRequesterCanUse()) {
					//ダウンロード拒否
					gridView.setItemChecked(position, false);
					AnalyticsEvents.sendLoginSource(3);
					Intent intent = new Intent(getActivity(), WelcomeActivity.class);
					startActivityForResult(intent, 256);
					Toast.makeText(getActivity().getApplicationContext(),
							R.string.message_warning_cannot_download, Toast.LENGTH_LONG).show();
				} else {
					//ダウンロード許可
					listener.onMaterialsSelected();
				}
			}
		});
		gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Prefetch starts within ten items of the end: with first 20, visible 12 and total
				// 40, 32 > 30 triggers a load.
				if (firstVisibleItem + visibleItemCount > totalItemCount - 10) {
					// The isLoading and isAllLoaded checks stop repeated scroll events from
					// starting overlapping loads or fetching past the last page.
					if (materialSource != null && !materialSource.isLoading() && !materialSource.isAllLoaded()) {
						materialSource.load(getActivity().getApplicationContext());
						footerView.setVisibility(View.VISIBLE);
					}
				}
			}
		});

		retryButton.setOnClickListener(new View.OnClickListener () {
			@Override
			public void onClick(View view) {
				viewAnimator.setDisplayedChild(0);
				materialSource.load(getActivity().getApplicationContext());
			}
		});

		materialSource.setListener(new MaterialListModel.MaterialListener() {
			@Override
			public void onLoaded(List<AbstractMaterial2> items) {
				refreshLayout.setRefreshing(false);
				viewAnimator.setDisplayedChild(1);
				footerView.setVisibility(View.GONE);
				adapter.clear();
				adapter.addAll(items);
			}

			@Override
			public void onError() {
				// The error child is shown only when there is nothing on screen or a swipe refresh
				// was running. A failed page fetch during scrolling keeps the existing items and
				// leaves the footer as it is.
				if (adapter.getCount() == 0 || refreshLayout.isRefreshing()) {
					viewAnimator.setDisplayedChild(2);
					refreshLayout.setRefreshing(false);
					footerView.setVisibility(View.GONE);
					adapter.clear();
				}
			}
		});

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// On recreation, items the model still holds are shown without a network call; otherwise
		// the model is reset and the first page is fetched.
		if (savedInstanceState != null && materialSource.getItems2() != null) {
			viewAnimator.setDisplayedChild(1);
            adapter.addAll(materialSource.getItems2());
		} else {
			materialSource.reset();
			materialSource.load(getActivity().getApplicationContext());
		}
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
		// The activity can be gone by the time the result arrives, and every call below needs it
		// for the application context.
		if (getActivity() == null) {
			return;
		}
        // Only a return from the welcome screen with a token now stored reloads materials and
        // fonts. The font cache is cleared first so fonts are fetched again.
        if (256 == requestCode &&
                ApiRequestFactory.hasToken(getActivity().getApplicationContext())) {
            // リクエスト成功時にモデルをリロードする
            materialSource.reset();
            materialSource.load(getActivity().getApplicationContext());
			FontModel.getInstance().cache = null;
			FontModel.getInstance().load(getActivity().getApplicationContext());
        }
    }

	@Override
	public void onAttach(final Activity activity) {
		super.onAttach(activity);
		// A host activity that does not implement MaterialSelectionListener fails here with a
		// ClassCastException.
		listener = (MaterialSelectionListener) activity;
	}

	@Override
	public void onDetach() {
		// Unregistering stops the model from calling back into this fragment's views after it is
		// detached.
		materialSource.setListener(null);
		listener = null;
		super.onDetach();
	}

	public int getCheckedCount() {
		if (gridView == null) {
			return 0;
		} else {
			return gridView.getCheckedItemCount();
		}
	}

	/**
	 * Returns one MaterialItem per checked position, built from the fragment's type and the item's
	 * id and title. Before the view exists it returns an empty list.
	 */
	public List<MaterialItem> getSelectedItems() {

		if (gridView == null || adapter == null) {
			return new ArrayList<>();
		}

		List<MaterialItem> ret = new ArrayList<>();

		SparseBooleanArray checkedItems = gridView.getCheckedItemPositions();
		for (int i = 0; i < gridView.getCount(); i++) {
			if (checkedItems.get(i)) {
				AbstractMaterial2 item = adapter.getItem(i);
				ret.add(new MaterialItem(this.materialType, item.getId(), item.getTitle(), null, null));
			}
		}

		return ret;
	}

	/**
	 * Unchecks every item and shows the waiting child before restarting from the first page. A
	 * non-null limit is applied after the reset; swipe refresh passes null, leaving the model's
	 * limit unchanged.
	 */
	public void reload(Long limit) {
		for (int i = 0; i < adapter.getCount(); i++) {
			gridView.setItemChecked(i, false);
		}
		viewAnimator.setDisplayedChild(0);
		materialSource.reset();
		if (limit != null) {
			materialSource.setLimit(limit);
		}
		materialSource.load(getActivity().getApplicationContext());
	}
}
