/*
 * Builds the content search dialog from dialog_content_search: a keyword field, a tag list laid
 * out in flex rows, a sort order spinner and a filter type spinner. When the arguments carry a
 * JSON IllustrationParameter under arg_parameter, Gson parses it, and it is used to prefill the
 * keyword, select or add its tag, and pick the matching spinner entries. The Search, Clear and
 * show actions are wired to separate listener classes. The host context serves as the callback
 * only while the fragment is attached.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.style.UnderlineSpan;
import android.view.View;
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
import com.brivoro.android.paint.tablet.enums.ContentFilterMode;
import com.brivoro.android.paint.tablet.enums.ContentSortOrder;
import com.brivoro.android.paint.tablet.model.IllustrationParameter;
import com.brivoro.android.paint.tablet.model.indevice.Tag;
import com.brivoro.android.paint.tablet.model.search.SearchTagList;
import com.brivoro.android.paint.tablet.ui.activity.ActivityDialogClickListener;

import app.adapter.TagAdapter;

import org.apache.commons.lang.StringUtils;

public class ContentSearchDialogFragment extends DialogFragment {

    public TagAdapter tagAdapter;

    public EditText keywordEdit;
    public RecyclerView tagList;
    public Spinner sortSpinner;
    public Spinner filterSpinner;
    public LinearLayout keywordArea;
    public TextView tagHeadline;
    public TextView moreSearchText;
    /**
     * Set in onAttach only when the host context implements ContentSearchCallback and reset to
     * null in onDetach, so it can be null.
     */
    public ContentSearchCallback listener;

    public ContentSearchDialogFragment() {
    }

    /**
     * The int argument is ignored; this constructor behaves like the no-argument one.
     */
    public ContentSearchDialogFragment(int i) {
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ContentSearchCallback) {
            this.listener = (ContentSearchCallback) context;
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_content_search, null);
        this.keywordEdit = view.findViewById(R.id.edittext_keyword);
        this.tagList = view.findViewById(R.id.list_tag);
        this.sortSpinner = view.findViewById(R.id.spinner_sort_order);
        this.filterSpinner = view.findViewById(R.id.spinner_filter_type);
        this.keywordArea = view.findViewById(R.id.area_keyword);
        this.tagHeadline = view.findViewById(R.id.text_tag_headline);
        this.moreSearchText = view.findViewById(R.id.text_more_search);

        // getArguments must return non-null, because args.getString is called on it below without
        // a check.
        Bundle args = this.getArguments();

        // Create sort order adapter
        SortOrderItem[] sortOrderItems = {
                new SortOrderItem(ContentSortOrder.POPULAR, getString(R.string.popular_category_title)),
                new SortOrderItem(ContentSortOrder.NEW, getString(R.string.latest_category_title)),
        };
        // Spinner positions follow the order of the sortOrderItems array, which the selection loop
        // below uses to map a sort order to an index.
        ArrayAdapter<SortOrderItem> sortOrderAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, sortOrderItems);
        sortOrderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.sortSpinner.setAdapter(sortOrderAdapter);

        // Create filter type adapter
        ContentFilterItem[] filterItems = {
                new ContentFilterItem(ContentFilterMode.NONE, getString(R.string.filter_all)),
                new ContentFilterItem(ContentFilterMode.KEYWORD, getString(R.string.search_keyword)),
                new ContentFilterItem(ContentFilterMode.TAG, getString(R.string.search_tag)),
                new ContentFilterItem(ContentFilterMode.FAVORITE, getString(R.string.filter_favorite)),
                new ContentFilterItem(ContentFilterMode.FOLLOW, getString(R.string.filter_follow)),
        };

        ArrayAdapter<ContentFilterItem> contentFilterAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, filterItems);
        contentFilterAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        this.filterSpinner.setOnItemSelectedListener(new FilterSpinnerListener(this, 0));
        this.filterSpinner.setAdapter(contentFilterAdapter);

        // The whole more-search label is wrapped in one UnderlineSpan. getSpanFlags on a span that
        // is not yet attached returns 0, so no special flags are used.
        Spannable spannableText = Spannable.Factory.getInstance().newSpannable(this.moreSearchText.getText());
        UnderlineSpan underlineSpan = new UnderlineSpan();
        spannableText.setSpan(underlineSpan, 0, moreSearchText.getText().length(), spannableText.getSpanFlags(underlineSpan));
        this.moreSearchText.setText(spannableText, TextView.BufferType.SPANNABLE);

        // A tap on the underlined text is handled by DialogButtonClickListener mode 5.
        this.moreSearchText.setOnClickListener(new DialogButtonClickListener(this, 5));

        // Tag list
        SearchTagList searchTagList = SearchTagList.getInstance();
        // The tag adapter is built over the list taken from the shared SearchTagList instance.
        this.tagAdapter = new TagAdapter(searchTagList.getList());
        this.tagList.setAdapter(this.tagAdapter);

        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getActivity());
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);

        this.tagList.setLayoutManager(flexboxLayoutManager);

        // The parameter is optional; without it, the spinners, keyword and tag list keep their
        // initial state.
        String parameterString = args.getString("arg_parameter", null);

        // selection
        if (parameterString != null) {
            Gson gson = new Gson();
            IllustrationParameter parameter = gson.fromJson(parameterString, IllustrationParameter.class);

            // keyword
            this.keywordEdit.setText(parameter.getKeyword());

            // tag
            Tag tag = parameter.getTag();
            // A false result from selectTag means the tag is not in the list. The tag is then
            // appended, the adapter is notified, and selectTag is called again so the tag shows as
            // selected. A tag with an empty label is skipped.
            if (tag != null && StringUtils.isNotEmpty(tag.getLabel()) && !this.tagAdapter.selectTag(tag)) {
                TagAdapter adapter = this.tagAdapter;
                adapter.tags.add(tag);
                adapter.notifyDataSetChanged();
                this.tagAdapter.selectTag(tag);
            }

            // sort order
            for (int i = 0; i < sortOrderItems.length; i++) {
                // Sort orders are compared by reference, so a value with no match leaves the
                // spinner on its current selection.
                if (sortOrderItems[i].sortOrder == parameter.getSortOrder()) {
                    this.sortSpinner.setSelection(i);
                    break;
                }
            }

            // filter type
            for (int i = 0; i < filterItems.length; i++) {
                if (filterItems[i].mode == parameter.getFilterMode()) {
                    this.filterSpinner.setSelection(i);
                    break;
                }
            }

            this.keywordEdit.setText(parameter.getKeyword());
        }

        // The negative button has no listener, so it only closes the dialog; Search goes to
        // DialogButtonListener mode 6 and Clear goes to ActivityDialogClickListener 2.
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(getActivity().getResources().getString(R.string.search_title))
                .setView(view)
                .setPositiveButton(getActivity().getResources().getString(R.string.search_title), new DialogButtonListener(this, 6))
                .setNegativeButton(getActivity().getResources().getString(R.string.cancel), null)
                .setNeutralButton(getActivity().getResources().getString(R.string.clear), new ActivityDialogClickListener(2)).create();
        // The dialog's show event is handled by DialogShowListener mode 4.
        dialog.setOnShowListener(new DialogShowListener(this, 4));
        return dialog;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Clears the callback so the detached host is no longer referenced or called.
        this.listener = null;
    }
}
