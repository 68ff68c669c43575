/*
 * Shows the official material groups of one material type in a list, fed by the shared
 * MaterialCache. The type comes from the arguments set by newInstance, or from saved state under
 * the same "type" key. Creating the view registers the fragment as a cache listener and requests a
 * load. onMaterialsLoaded swaps the empty view for the list when a result of the matching type
 * arrives, and onDestroyView unregisters the fragment. From attach to detach the fragment also
 * listens for shared preference changes, and setOpaqueRate pushes the current floating-window
 * alpha into the adapter and redraws the visible rows.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import annotation.MaterialCache;
import annotation.MaterialLoadListener;
import annotation.OfficialMaterialGroup;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.dialog.DispatchingConsumer;
import com.brivoro.android.paint.tablet.ui.widget.EmptyView;
import com.brivoro.drive.api.json.resources.enums.MaterialType;
import com.brivoro.android.paint.tablet.ui.TransparableUi;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 公式素材グループ一覧
 */
public class MaterialGroupFragment extends Fragment
        implements MaterialLoadListener, TransparableUi {

    /* ***********************************************
     * member declaration
     * ***********************************************/
    public MaterialType materialType;
    /**
     * Created in onCreateView, so it is null before the first view exists; setOpaqueRate checks
     * for that.
     */
    public MaterialGroupAdapter adapter;
    /**
     * Cleared in onDestroyView so the reference does not outlive the view.
     */
    public MaterialGroupTabFragment listener;
    public RecyclerView recyclerView;
    public EmptyView emptyView;


    /* ***********************************************
     * constructor
     * ***********************************************/

    public static MaterialGroupFragment newInstance(MaterialType materialType) {
        // This "type" key is the one read in onCreate and onViewStateRestored and written in
        // onSaveInstanceState, so the type set here survives recreation.
        Bundle args = new Bundle();
        args.putSerializable("type", materialType);
        MaterialGroupFragment fragment = new MaterialGroupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onMaterialsLoaded(MaterialType type, ArrayList<OfficialMaterialGroup> groups) {
        // Results for a different type are ignored, so fragments for several types can share the
        // cache's listener list.
        if (materialType == type) {
            Objects.toString(type);
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // submitList diffs against the current list with MaterialGroupDiffCallback, so only
            // changed rows rebind.
            adapter.submitList(groups);
        }
    }

    @Override
    public final void setOpaqueRate() {
        if (adapter != null) {
            // The alpha is stored first so that rows bound later, including off-screen ones
            // scrolled into view, also use it.
            adapter.alpha = getFloatingWindowOpaqueRateAlpha(requireContext());
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager != null) {
                int first = layoutManager.findFirstVisibleItemPosition();
                int last = layoutManager.findLastVisibleItemPosition();
                // refresh only the visible rows
                if (first != RecyclerView.NO_POSITION) {
                    // Example: first 3 and last 7 notify 7 - 3 + 1 = 5 rows, positions 3 to 7,
                    // which rebind with the new alpha.
                    adapter.notifyItemRangeChanged(first, last - first + 1);
                }
            }
        }
    }


    /* ***********************************************
     * implementation of superclass
     * ***********************************************/

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The no-argument setOpaqueRate would do nothing here, because the adapter is created only
        // in onCreateView.
        setOpaqueRate(context);
        // Paired with the unregister call in onDetach.
        PreferenceManager.getDefaultSharedPreferences(context)
                .registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state takes priority over the arguments when the fragment is recreated.
        if (savedInstanceState != null) {
            materialType = (MaterialType) savedInstanceState.getSerializable("type");
        } else {
            Bundle bundle = getArguments();
            if (bundle != null) {
                materialType = (MaterialType) bundle.getSerializable("type");
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Objects.toString(materialType);
        getId();
        View rootView = inflater.inflate(R.layout.fragment_material_group_list, container, false);

        // The empty view starts on its first child with its no-item button hidden, and the list
        // stays gone until a matching result arrives.
        emptyView = (EmptyView) rootView.findViewById(R.id.empty_view);
        emptyView.setDisplayedChild(0);
        emptyView.hideNoItemButton();

        recyclerView = (RecyclerView) rootView.findViewById(R.id.material_group_list);
        recyclerView.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        int alpha = getFloatingWindowOpaqueRateAlpha(requireContext());
        adapter = new MaterialGroupAdapter(new MaterialGroupDiffCallback());
        adapter.alpha = alpha;
        adapter.longClickHandler = new DispatchingConsumer(this, 5);
        recyclerView.setAdapter(adapter);

        // Registering before loadMaterials means a result delivered during the load call still
        // reaches onMaterialsLoaded.
        MaterialCache.instance.listeners.add(this);
        loadMaterials();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        Objects.toString(materialType);
        super.onDestroyView();
        // Paired with the add in onCreateView, so the cache stops calling onMaterialsLoaded once
        // the views it changes are gone.
        MaterialCache.instance.listeners.remove(this);
        hashCode();
        Objects.toString(materialType);
        listener = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        PreferenceManager.getDefaultSharedPreferences(requireContext())
                .unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("type", materialType);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (savedInstanceState != null) {
            materialType = (MaterialType) savedInstanceState.getSerializable("type");
        }
    }


    /* ***********************************************
     * methods
     * ***********************************************/

    public final void loadMaterials() {
        Objects.toString(materialType);
        // With no type there is nothing to request, and the list stays hidden behind the empty
        // view.
        if (materialType == null) {
            return;
        }

        // The result arrives later through onMaterialsLoaded rather than as a return value.
        MaterialCache.instance.load(getContext(), materialType);
    }

}
