/*
 * Shows a search dialog that restores an earlier search from an IllustrationParameter and reports
 * the user's new choice. newInstance stores the parameter as JSON in the arguments, and
 * onCreateDialog builds the sort and filter spinners, the tag chips and the buttons, then restores
 * that state. The tags come from the shared SearchTagList instance through a TagListAdapter, whose
 * list and selectedIndex are read by the Search and Clear buttons. The Search button collects
 * keyword, tag, sort order and filter mode and hands them to a SearchListener. That listener is
 * the host activity, set in onAttach when it implements the interface and cleared in onDetach.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.enums.ContentFilterMode;
import com.brivoro.android.paint.tablet.enums.ContentSortOrder;
import com.brivoro.android.paint.tablet.model.IllustrationParameter;
import com.brivoro.android.paint.tablet.model.indevice.Tag;
import com.brivoro.android.paint.tablet.model.search.SearchTagList;
import com.brivoro.android.paint.tablet.ui.adapter.TagListAdapter;
import com.brivoro.android.paint.tablet.util.AnalyticsEvents;
import com.brivoro.android.paint.tablet.util.SocialShareHelper;

import org.apache.commons.lang.StringUtils;

/**
 * 検索ダイアログ
 */
public final class ContentSearchDialog extends DialogFragment {

    /**
     * Bundle key under which newInstance stores the parameter JSON and onCreateDialog reads it
     * back.
     */
    private static final String ARG_PARAMETER = "arg_parameter";

    private EditText keywordEdit;
    /**
     * Owns the tag list and selectedIndex. The Search button reads them, and the Clear button
     * resets the index to -1.
     */
    private TagListAdapter tagAdapter;
    /**
     * Stays null before attach, after detach, or when the host does not implement SearchListener;
     * in those cases Search does nothing.
     */
    private SearchListener listener;
    private Spinner sortSpinner;
    private Spinner filterSpinner;

    private RecyclerView tagList;
    private LinearLayout keywordArea;
    private TextView tagHeadline;

    private TextView moreSearchText;

    /**
     * Creates a new instance.
     *
     * @param parameter IllustrationParameter
     * @return ContentSearchDialog
     */
    public static DialogFragment newInstance(IllustrationParameter parameter) {
        DialogFragment dialog = new ContentSearchDialog();

        Bundle args = new Bundle();
        Gson gson = new Gson();
        // A Bundle holds only the JSON string here; Gson rebuilds the IllustrationParameter from
        // it in onCreateDialog.
        args.putString(ARG_PARAMETER, gson.toJson(parameter));
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View dialogLayout = View.inflate(getActivity(), R.layout.dialog_content_search, null);

        keywordEdit           = dialogLayout.findViewById(R.id.edittext_keyword);
        tagList               = dialogLayout.findViewById(R.id.list_tag);
        sortSpinner           = dialogLayout.findViewById(R.id.spinner_sort_order);
        filterSpinner         = dialogLayout.findViewById(R.id.spinner_filter_type);
        keywordArea           = dialogLayout.findViewById(R.id.area_keyword);
        tagHeadline           = dialogLayout.findViewById(R.id.text_tag_headline);

        moreSearchText        = dialogLayout.findViewById(R.id.text_more_search);

        Bundle args = getArguments();

        // Array order is the spinner position matched by the restore loop below, and
        // SortItem.toString supplies the label ArrayAdapter shows.
        SortItem[] sortSpinnerItems = new SortItem[] {
                new SortItem(ContentSortOrder.POPULAR,
                        getString(R.string.popular_category_title)),
                new SortItem(ContentSortOrder.NEW,
                        getString(R.string.latest_category_title))
        };
        ArrayAdapter<SortItem>
                sortSpinnerAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item,
                sortSpinnerItems);
        sortSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sortSpinner.setAdapter(sortSpinnerAdapter);

        // Position 0 (NONE) is the item the Clear button selects.
        FilterItem[] filterSpinnerItems = new FilterItem[] {
                new FilterItem(ContentFilterMode.NONE,
                        getString(R.string.filter_all)),
                new FilterItem(ContentFilterMode.KEYWORD,
                        getString(R.string.search_keyword)),
                new FilterItem(ContentFilterMode.TAG,
                        getString(R.string.search_tag)),
                new FilterItem(ContentFilterMode.FAVORITE,
                        getString(R.string.filter_favorite)),
                new FilterItem(ContentFilterMode.FOLLOW,
                        getString(R.string.filter_follow))
        };
        ArrayAdapter<FilterItem> filterSpinnerAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item,
                filterSpinnerItems);
        filterSpinnerAdapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);
        // KEYWORD shows only the keyword area, TAG shows only the tag headline and list, and every
        // other mode hides all three. The listener also runs for selections made in code, such as
        // the restore loop or Clear.
        filterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                FilterItem selectedItem = (FilterItem) filterSpinner.getAdapter().getItem(position);
                if (ContentFilterMode.KEYWORD.getValue() == selectedItem.mode.getValue()) {
                    keywordArea.setVisibility(View.VISIBLE);
                    tagHeadline.setVisibility(View.GONE);
                    tagList.setVisibility(View.GONE);
                } else if (ContentFilterMode.TAG.getValue() == selectedItem.mode.getValue()) {
                    keywordArea.setVisibility(View.GONE);
                    tagHeadline.setVisibility(View.VISIBLE);
                    tagList.setVisibility(View.VISIBLE);
                } else {
                    keywordArea.setVisibility(View.GONE);
                    tagHeadline.setVisibility(View.GONE);
                    tagList.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        filterSpinner.setAdapter(filterSpinnerAdapter);

        // 詳細検索リンクに下線を付ける
        Spannable text = Spannable.Factory.getInstance()
                .newSpannable(moreSearchText.getText());
        // The span runs from 0 to the full text length, so the whole link is underlined.
        UnderlineSpan underlineSpan = new UnderlineSpan();
        text.setSpan(underlineSpan, 0, moreSearchText.getText()
                .length(), text.getSpanFlags(underlineSpan));
        // The SPANNABLE buffer type keeps the span on the displayed text.
        moreSearchText.setText(text, TextView.BufferType.SPANNABLE);
        moreSearchText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AnalyticsEvents.sendWebPageOpenDefault(14);
                // The page address is the API base URL from ApiRequestFactory followed by a path
                // taken from string resources.
                String url = ApiRequestFactory
                        .getApiUrl(getActivity().getApplicationContext()) +
                        getString(R.string.web_illustration_list_url);
                SocialShareHelper.openUrl(getActivity(), url);
            }

        });

        // The adapter shows the shared tag list, and the flexbox manager with ROW direction lays
        // the chips out side by side.
        SearchTagList tags = SearchTagList.getInstance();
        tagAdapter = new TagListAdapter(tags.getList(), true, null);
        tagList.setAdapter(tagAdapter);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getActivity());
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        tagList.setLayoutManager(flexboxLayoutManager);

        // Restoring happens only when JSON was stored; without it the spinners keep position 0 and
        // the keyword stays as inflated.
        String json = args.getString(ARG_PARAMETER, null);
        if (json != null) {
            Gson gson = new Gson();
            IllustrationParameter parameter = gson.fromJson(json, IllustrationParameter.class);
            keywordEdit.setText(parameter.getKeyword());
            Tag tag = parameter.getTag();
            // A tag with an empty label is ignored. If selectTag returns false because the tag is
            // not in the list, the tag is appended and the adapter refreshed. selectTag is then
            // called again so the restored tag ends up selected.
            if (tag != null && StringUtils.isNotEmpty(tag.getLabel())) {
                if (!tagAdapter.selectTag(tag)) {
                    tagAdapter.tags.add(tag);
                    tagAdapter.notifyDataSetChanged();
                    tagAdapter.selectTag(tag);
                }
            }

            // Matches by enum identity. For example, NEW selects position 1, and if nothing
            // matches the spinner keeps position 0.
            for (int i = 0; i < sortSpinnerItems.length; i++) {
                if (sortSpinnerItems[i].order == parameter.getSortOrder()) {
                    sortSpinner.setSelection(i);
                    break;
                }
            }

            // For example, FOLLOW selects position 4, and the selection listener then hides the
            // keyword area and tag list.
            for (int i = 0; i < filterSpinnerItems.length; i++) {
                if (filterSpinnerItems[i].mode == parameter.getFilterMode()) {
                    filterSpinner.setSelection(i);
                    break;
                }
            }

            keywordEdit.setText(parameter.getKeyword());
        }

        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(getActivity().getResources().getString(R.string.search_title))
                .setView(dialogLayout)
                .setPositiveButton(getActivity().getResources().getString(R.string.search_title),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // With no listener the click only closes the dialog.
                                if (listener == null) {
                                    return;
                                }

                                String keyword = keywordEdit.getText().toString();
                                // Any selectedIndex outside the list, such as the -1 set by Clear,
                                // yields a null tag.
                                Tag tag = tagAdapter.selectedIndex >= 0
                                        && tagAdapter.selectedIndex < tagAdapter.tags.size()
                                        ? tagAdapter.tags.get(tagAdapter.selectedIndex) : null;
                                // These defaults are used only when a spinner's selected item is
                                // not of the expected item type, for example when nothing is
                                // selected.
                                ContentSortOrder sortOrder = ContentSortOrder.NEW;
                                ContentFilterMode filterMode = ContentFilterMode.NONE;
                                if (sortSpinner.getSelectedItem() instanceof SortItem) {
                                    sortOrder = ((SortItem) sortSpinner.getSelectedItem()).order;
                                }
                                if (filterSpinner.getSelectedItem() instanceof FilterItem) {
                                    filterMode = ((FilterItem) filterSpinner.getSelectedItem()).mode;
                                }

                                listener.onSearch(keyword, tag, sortOrder, filterMode);
                            }
                        })
                .setNegativeButton(getActivity().getResources().getString(R.string.cancel), null)
                .setNeutralButton(getActivity().getResources().getString(R.string.clear),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // overridden below
                            }
                        })
                .create();
        // The button's View listener is replaced once the dialog is shown, because the button only
        // exists then. The replacement keeps the dialog open, whereas the builder's listener
        // closes it after the click.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEUTRAL)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Clear resets keyword, tag selection and filter to NONE, which
                                // hides the keyword area and tag list through the filter listener.
                                // The sort order is left unchanged.
                                keywordEdit.setText("");
                                tagAdapter.selectedIndex = -1;
                                tagAdapter.notifyDataSetChanged();
                                filterSpinner.setSelection(0);
                            }
                        });
            }
        });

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

        // From API 23 onAttach(Context) is also invoked and already attaches the listener; below
        // 23 only this overload runs.
        if (Build.VERSION.SDK_INT < 23) {
            attachListener(activity);
        }
    }

    /**
     * A context that does not implement SearchListener leaves listener unchanged.
     */
    private void attachListener(Context activity) {

        if ((activity instanceof SearchListener)) {
            listener = (SearchListener) activity;
        }

    }

    @Override
    public void onDetach() {

        super.onDetach();

        // Cleared so a search click after detach never calls into the old activity.
        listener = null;
    }

    /**
     * 検索結果を取得する時のリスナー
     */
    public interface SearchListener {
        /**
         * 検索が実行された
         *
         * @param keyword    検索キーワード
         * @param tag        タグ
         * @param sortOrder  sorting type
         * @param filterMode filtering type
         */
        void onSearch(
                String keyword, Tag tag, ContentSortOrder sortOrder, ContentFilterMode filterMode);
    }


    /**
     * Pairs a sort order with its label, and toString gives ArrayAdapter the text to display.
     */
    static final class SortItem {
        ContentSortOrder order;
        private String label;

        SortItem(ContentSortOrder order, String label) {
            this.order = order;
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * Pairs a filter mode with its label, and toString provides the spinner text.
     */
    static final class FilterItem {
        ContentFilterMode mode;
        private String label;

        FilterItem(ContentFilterMode mode, String label) {
            this.mode = mode;
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

}
