/*
 * Shows a list of tags in an AlertDialog and passes the tag the user taps to the host activity.
 * newInstance turns the tag list into a JSON string with Gson and stores it in the arguments.
 * onCreateDialog parses that string back through TagCollectionTypeToken and hands the list to the
 * adapter in a flexbox RecyclerView. The host becomes the listener on attach only if it implements
 * Listener, and the reference is dropped on detach.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.indevice.Tag;
import com.brivoro.android.paint.tablet.ui.adapter.TagCollectionAdapter;

import java.lang.reflect.Type;
import java.util.List;

public class TagCollectionDialogFragment extends DialogFragment {

    private static final String ARG_TAGS = "tags";

    /**
     * Stays null when the host does not implement Listener, and is null again after detach, so the
     * tap callback checks it before use.
     */
    Listener mListener;
    private RecyclerView mTag;

    public interface Listener{
        void onTagClicked(Tag tag);
    }

    public static DialogFragment newInstance(List<Tag> tags) {
        DialogFragment dialog = new TagCollectionDialogFragment();
        Bundle args = new Bundle();

        Gson gson = new Gson();
        // The list is kept as one string in the arguments bundle, so the framework restores it
        // along with the fragment when the fragment is recreated.
        String tagsJson = gson.toJson(tags);
        args.putString(ARG_TAGS, tagsJson);
        dialog.setArguments(args);

        return dialog;
    }

    /**
     * The listener lookup runs from the Context overload, which the platform calls from API
     * 23, and from the Activity overload below that level.
     */
    @TargetApi(23)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        onAttachToContext(context);
    }

    public void onAttachToContext(Context context) {
        if (context instanceof Listener) {
            mListener = (Listener) context;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onAttachToContext(activity);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_tag_collection, null);
        mTag = (RecyclerView) view.findViewById(R.id.list_tag);
        String tagsJson = getArguments().getString(ARG_TAGS);
        // The token carries the full Collection<Tag> type, so Gson builds Tag objects rather than
        // plain maps. Gson creates an ArrayList for a Collection type, and that ArrayList is what
        // gets assigned to the List<Tag>.
        Type itemsType = new TagCollectionTypeToken().getType();
        Gson gson = new Gson();
        List<Tag> tags = gson.fromJson(tagsJson, itemsType);
        TagCollectionAdapter adapter = new TagCollectionAdapter(tags, false, tag -> {
            // The tapped tag goes to the host, when it implements Listener.
            if (mListener != null) {
                mListener.onTagClicked(tag);
            }
        });
        mTag.setAdapter(adapter);

        // ROW places the tags one after another along a line, left to right.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getActivity());
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        mTag.setLayoutManager(flexboxLayoutManager);

        return new AlertDialog.Builder(getActivity())
                .setTitle(getActivity().getResources().getString(R.string.search_tag))
                .setView(view)
                .create();

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the host here keeps the fragment from holding on to an activity it is no longer
        // attached to.
        mListener = null;
    }
}
