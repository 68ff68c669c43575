/*
 * Wraps any non-null adapter in a private FooterAdapter that reports the wrapped count plus the
 * footer count, so the grid lays out footer views as trailing cells. The footer list is copied on
 * each setAdapter, so addFooterView and removeFooterView call setAdapter again with the stored
 * original adapter to rebuild the wrapper. With no footers, or a null adapter, GridView gets the
 * adapter unwrapped.
 */
package com.brivoro.android.paint.tablet.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView that can show footer views after its items. The footers are appended as extra cells
 * after the adapter's items, so item positions stay those of the wrapped adapter; footer cells
 * are not enabled (not clickable or checkable).
 */
public class GridViewWithHeaderAndFooter extends GridView {

    /**
     * The order of this list is the order in which footers appear after the items.
     */
    private final List<View> footerViews = new ArrayList<>();
    private ListAdapter originalAdapter;

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addFooterView(View v) {
        footerViews.add(v);
        // Before any adapter is set, the footer is only queued, and the next setAdapter picks it
        // up.
        if (originalAdapter != null) {
            setAdapter(originalAdapter);
        }
    }

    /**
     * Footers are never selectable here, so isSelectable only documents the caller's intent.
     */
    public void addFooterView(View v, boolean isSelectable) {
        addFooterView(v);
    }

    public boolean removeFooterView(View v) {
        // A view that was never added returns false and leaves the adapter as it is.
        boolean removed = footerViews.remove(v);
        if (removed && originalAdapter != null) {
            setAdapter(originalAdapter);
        }
        return removed;
    }

    public int getFooterViewCount() {
        return footerViews.size();
    }

    /** The adapter given to setAdapter, without the footer cells. */
    public ListAdapter getOriginalAdapter() {
        return originalAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        originalAdapter = adapter;
        if (adapter == null || footerViews.isEmpty()) {
            super.setAdapter(adapter);
        } else {
            // A copy is passed, so later footer edits do not change a wrapper already in use; they
            // take effect only through a new setAdapter.
            super.setAdapter(new FooterAdapter(adapter, new ArrayList<>(footerViews)));
        }
    }

    private static final class FooterAdapter implements ListAdapter {
        private final ListAdapter inner;
        private final List<View> footers;

        FooterAdapter(ListAdapter inner, List<View> footers) {
            this.inner = inner;
            this.footers = footers;
        }

        @Override public boolean areAllItemsEnabled() { return false; }
        /**
         * Positions at or past the inner count are footers and report disabled; for example, with
         * 5 items and 2 footers, positions 5 and 6 give false.
         */
        @Override public boolean isEnabled(int position) {
            return position < inner.getCount() && inner.isEnabled(position);
        }
        /**
         * Observers attach to the inner adapter, so its data change notices refresh the grid,
         * footers included.
         */
        @Override public void registerDataSetObserver(DataSetObserver observer) { inner.registerDataSetObserver(observer); }
        @Override public void unregisterDataSetObserver(DataSetObserver observer) { inner.unregisterDataSetObserver(observer); }
        @Override public int getCount() { return inner.getCount() + footers.size(); }
        @Override public Object getItem(int position) {
            return position < inner.getCount() ? inner.getItem(position) : null;
        }
        @Override public long getItemId(int position) {
            return position < inner.getCount() ? inner.getItemId(position) : -1;
        }
        @Override public boolean hasStableIds() { return inner.hasStableIds(); }
        @Override public View getView(int position, View convertView, ViewGroup parent) {
            if (position < inner.getCount()) {
                return inner.getView(position, convertView, parent);
            }
            // Footer views are returned as they are and convertView is ignored; their
            // IGNORE_ITEM_VIEW_TYPE keeps them out of view recycling.
            return footers.get(position - inner.getCount());
        }
        @Override public int getItemViewType(int position) {
            return position < inner.getCount() ? inner.getItemViewType(position) : IGNORE_ITEM_VIEW_TYPE;
        }
        @Override public int getViewTypeCount() { return inner.getViewTypeCount(); }
        /**
         * The grid counts as empty only when it has neither items nor footers.
         */
        @Override public boolean isEmpty() { return inner.isEmpty() && footers.isEmpty(); }
    }
}
