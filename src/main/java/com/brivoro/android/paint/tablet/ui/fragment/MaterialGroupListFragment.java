/*
 * Lists the official material groups of one MaterialType in a RecyclerView. The type comes from
 * arguments on first creation and from saved state after recreation. refresh asks the
 * OfficialMaterialGroupList singleton to load that type. The fragment registers with the singleton
 * in onCreateView and unregisters in onDestroyView. A load result for a matching type swaps the
 * empty view for the list and submits the data to the adapter. Group taps are forwarded, together
 * with the type, to the MaterialGroupListFragmentListener, and setOpaqueRate reapplies the
 * floating window alpha to the rows on screen.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.OfficialMaterialGroup;
import com.brivoro.android.paint.tablet.model.OfficialMaterialGroupList;
import com.brivoro.android.paint.tablet.ui.TransparableUi;
import com.brivoro.android.paint.tablet.ui.widget.EmptyView;
import com.brivoro.drive.api.json.resources.enums.MaterialType;

import java.util.List;

/**
 * <p>素材グループの一覧を表示するためのフラグメント。</p>
 * <p>エントリポイントは{@link MaterialGroupTabFragment}</p>
 */
public class MaterialGroupListFragment extends Fragment implements
        OfficialMaterialGroupList.OfficialMaterialGroupListListener,
        TransparableUi {

    /**
     * One key serves both the arguments Bundle and the saved state Bundle.
     */
    private static final String ARGS_TYPE = "type";

    private static final String TAG = MaterialGroupListFragment.class.getSimpleName();

    private RecyclerView mListView;
    private EmptyView mEmptyView;

    private MaterialType type;
    private MaterialGroupListFragmentListener mListener;

    private MaterialGroupListAdapter mAdapter;

    public MaterialGroupListFragment() {
        // To be created via newInstance
    }

    public static MaterialGroupListFragment newInstance(MaterialType type) {
        Bundle args = new Bundle();
        args.putSerializable(ARGS_TYPE, type);

        MaterialGroupListFragment fragment = new MaterialGroupListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Paired with onDetachedTransparable in onDetach.
        onAttachTransparable(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes priority over the arguments. With neither present, type stays null and
        // refresh does nothing.
        if (savedInstanceState != null) {
            type = (MaterialType) savedInstanceState.getSerializable(ARGS_TYPE);
        } else {
	    	Bundle args = getArguments();
	        if (args != null) {
	            type = (MaterialType) args.getSerializable(ARGS_TYPE);
	        }
        }
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
    	
        View rootView = inflater.inflate(R.layout.fragment_material_group_list, container, false);
        mEmptyView = rootView.findViewById(R.id.empty_view);
        // The loading indicator stays up and the list stays hidden until the first matching
        // onOfficialMaterialGroupLoaded call.
        mEmptyView.showLoading();
        mEmptyView.hideNoItemButton();
        mListView = rootView.findViewById(R.id.material_group_list);
        mListView.setVisibility(View.GONE);
        mListView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter is given MaterialGroupDiffCallback, which it uses to compare each submitted
        // list against the previous one.
        mAdapter = new MaterialGroupListAdapter(new MaterialGroupDiffCallback());
        // The alpha is read once here. Later changes arrive through setOpaqueRate.
        mAdapter.opaqueRateAlpha = getFloatingWindowOpaqueRateAlpha(requireContext());
        // Taps go through notifyGroupSelected, so they are dropped while no listener is set.
        mAdapter.listener =
                group -> MaterialGroupListFragment.this.notifyGroupSelected(group);
        mListView.setAdapter(mAdapter);

        // Registered before refresh() so a load result that reports back through the listener
        // reaches this fragment.
        OfficialMaterialGroupList.getInstance().addListener(this);

        refresh();
        return rootView;
    }


    /**
     * リスナーにグループが選択された事を通知する。
     */
    private void notifyGroupSelected(OfficialMaterialGroup group) {
        // mListener is null until setListener is called and again after onDestroyView, and
        // selections in that time are ignored.
        if (mListener != null) {
            mListener.onGroupSelected(type, group);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OfficialMaterialGroupList.getInstance().removeListener(this);
        // Clears the selection listener together with the singleton registration.
        setListener(null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        onDetachedTransparable(requireContext());
    }

    @Override
    public void onOfficialMaterialGroupLoaded(MaterialType type, List<OfficialMaterialGroup> list) {
        if (this.type != type) {
            // このオブジェクトがセットされているもの以外は無視する。
            return;
        }

        // Every matching load switches from the empty view to the list, even when the list is
        // empty.
        mEmptyView.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
        // Each call replaces the adapter's list with the newly loaded one.
        mAdapter.submitList(list);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(ARGS_TYPE, type);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // Reads the type from saved state again, matching the value stored in
            // onSaveInstanceState.
            type = (MaterialType) savedInstanceState.getSerializable(ARGS_TYPE);
        }
    }

    /**
     * Does nothing until a type is known. Results arrive through onOfficialMaterialGroupLoaded.
     */
    public void refresh() {
        if (type == null) {
            return;
        }

        OfficialMaterialGroupList.getInstance().load(getContext(), type);
    }

    public void setListener(MaterialGroupListFragmentListener listener) {
    	mListener = listener;
    }

    @Override
    public void setOpaqueRate() {
        if (mAdapter != null) {
            // Only the new alpha is stored here. Rows take it when they are rebound.
            mAdapter.opaqueRateAlpha = getFloatingWindowOpaqueRateAlpha(requireContext());

            // 表示中のアイテムだけViewを更新する。
            LinearLayoutManager lm = (LinearLayoutManager) mListView.getLayoutManager();
            if (lm != null) {
                // Only the visible range is rebound. Example: if first is 3 and last is 7, five
                // items starting at position 3 are notified. When nothing is visible, first is
                // NO_POSITION and nothing is notified.
                int first = lm.findFirstVisibleItemPosition();
                int last = lm.findLastVisibleItemPosition();
                if (first != RecyclerView.NO_POSITION) {
                    mAdapter.notifyItemRangeChanged(first, last - first + 1);
                }
            }
        }
    }

    public interface MaterialGroupListFragmentListener {
        void onGroupSelected(MaterialType type, OfficialMaterialGroup group);
    }
}
