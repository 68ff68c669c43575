/*
 * Shows a set of tags in a wrapping row layout and reports the tapped tag to the host activity.
 * newInstance serializes the tags to JSON in the arguments. onCreateDialog parses them back and
 * hands them to TagListAdapter inside a RecyclerView managed by Flexbox. A tap calls the listener
 * bound on attach, when one is bound, and closes the dialog.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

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
import com.google.gson.reflect.TypeToken;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.indevice.Tag;
import com.brivoro.android.paint.tablet.ui.adapter.TagListAdapter;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

/**
 * タグコレクションのダイアログ
 */
public final class TagCollectionDialog extends DialogFragment {

    /**
     * Host activity, set only when it implements OnTagSelectedListener; onDetach clears it.
     */
    private OnTagSelectedListener tagSelectedListener;
    private RecyclerView tagRecyclerView;

    public static DialogFragment newInstance(List<Tag> tags) {
        DialogFragment dialog = new TagCollectionDialog();
        Bundle args = new Bundle();
        // The tags are stored in the Bundle as one JSON string, and onCreateDialog parses them
        // back with Gson.
        args.putString("tags", new Gson().toJson(tags));
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final View view = View.inflate(getActivity(), R.layout.dialog_tag_collection, null);
        tagRecyclerView = view.findViewById(R.id.list_tag);
        String tagsJson = getArguments().getString("tags");
        // The JSON is parsed with a Collection type token, and the result is assigned to
        // List<Tag>.
        Type collectionType = new TypeToken<Collection<Tag>>(){}.getType();
        List<Tag> tagsList = new Gson().fromJson(tagsJson, collectionType);
        TagListAdapter tagListAdapter = new TagListAdapter(tagsList, false, new TagListAdapter.TagSelectListener() {
            @Override
            public void onTagSelected(Tag tag) {
                if (tagSelectedListener != null) {
                    tagSelectedListener.onTagSelected(tag);
                }
                // The dialog closes on every selection, even when no listener is bound.
                dismiss();
            }
        });
        tagRecyclerView.setAdapter(tagListAdapter);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getActivity());
        // ROW direction places tags left to right and wraps them to new lines as the width runs
        // out.
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        tagRecyclerView.setLayoutManager(flexboxLayoutManager);
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(getActivity().getResources().getString(R.string.search_tag))
                .setView(view)
                .create();
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attachListener(context);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Before API 23 only this overload runs; later versions bind through onAttach(Context), so
        // the check keeps binding to one path.
        if (Build.VERSION.SDK_INT < 23) {
            attachListener(activity);
        }
    }

    private void attachListener(Context context) {
        if (context instanceof OnTagSelectedListener) {
            this.tagSelectedListener = (OnTagSelectedListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.tagSelectedListener = null;
    }

    public interface OnTagSelectedListener {
        public void onTagSelected(Tag tag);
    }
}
