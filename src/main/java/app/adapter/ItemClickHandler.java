/*
 * Routes a click on a list row or row button to one of four actions chosen by kind. These are a
 * page popup menu for ComicPageAdapter rows, a layer dialog for LayerListAdapter rows, a selection
 * toggle for tag buttons, and a delete confirmation for TagListAdapter rows. The target is stored
 * as an Object and cast in the matching case, so kind and target type must agree or a
 * ClassCastException follows.
 */
package app.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupMenu;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.indevice.Tag;
import com.brivoro.android.paint.tablet.ui.activity.ArtworkPostCallback;
import com.brivoro.android.paint.tablet.ui.activity.ConfirmDeleteListener;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.activity.TagListAdapter;
import com.brivoro.android.paint.tablet.ui.dialog.ColorPickerDialog;
import com.brivoro.android.paint.tablet.ui.dialog.LayerTitleDialogFragment;
import com.brivoro.android.paint.tablet.ui.fragment.PaintFragment;
import com.brivoro.android.paint.tablet.ui.fragment.PaintPopupActions;
import com.brivoro.android.paint.tablet.ui.widget.LayerPalette;

import annotation.FilterState;
import app.holder.TypedHolder;

public final class ItemClickHandler implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public final int position;

    /**
     * The kind selects the case in onClick, and the target must be of the class that case casts
     * to.
     */
    public ItemClickHandler(Object target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    /**
     * Constructor for tag buttons; it always sets kind 2, the selection toggle.
     */
    public ItemClickHandler(TagButtonViewHolder target, int position, Tag data) {
        this.kind = 2;
        this.target = target;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        final int position = this.position;
        final Object target = this.target;

        switch (this.kind) {
            case 0: {
                ComicPageAdapter adapter = (ComicPageAdapter) target;
                // The popup is anchored to the clicked view. Its listener is set after show, which
                // still comes before any menu choice can be made.
                PopupMenu popup = new PopupMenu(adapter.getContext(), view);
                popup.getMenuInflater().inflate(R.menu.popup_comic_item_list, popup.getMenu());
                popup.show();
                popup.setOnMenuItemClickListener(new ComicMenuItemClickListener(adapter, position, 0));
                return;
            }
            case 1: {
                LayerListAdapter adapter = (LayerListAdapter) target;
                TypedHolder callbacks = adapter.holder;
                // A layer adapter without its holder ignores clicks.
                if(callbacks == null) {
                    return;
                }

                // The holder's target is cast to LayerPalette. Its own layer adapter supplies the
                // clicked item, and its listener is cast to PaintPopupActions to reach the paint
                // fragment.
                LayerPalette owner = (LayerPalette) callbacks.target;
                FilterState item = owner.layerAdapter.getItem(position);

                // The mask type comes from native code using item.pageNumber and is checked in the
                // first branch below.
                int layerMaskType = PaintActivity.nGetLayerMaskType(item.pageNumber);

                // item.maxWidth holds the type value that picks the dialog.
                int typeValue = item.maxWidth;
                // Types 0 and 1 with no layer mask (mask type -1) open the color picker with the
                // layer's color and name. Type 4 (text) opens the font dialog. Every other
                // case, including masked layers of type 0 or 1, opens the title dialog.
                if ((typeValue == 0 || typeValue == 1) && layerMaskType == -1) {
                    int color = item.sortOrder;
                    String title = item.queryText;
                    PaintPopupActions actions = (PaintPopupActions) owner.listener;
                    ColorPickerDialog dialogFragment = new ColorPickerDialog();
                    // The picker is built with no color listener. It gets its color from
                    // item.sortOrder and its layer name from item.queryText.
                    dialogFragment.colorListener = null;
                    Bundle args = new Bundle();
                    args.putInt("color", color);
                    args.putString("layer_name", title);
                    dialogFragment.setArguments(args);
                    actions.fragment.showDialog(dialogFragment);
                    return;
                }

                if (typeValue == 4) {
                    PaintFragment.prepareFontDialog(((PaintPopupActions) owner.listener).fragment);
                    return;
                }

                String title = item.queryText;

                PaintFragment fragment = ((PaintPopupActions) owner.listener).fragment;
                LayerTitleDialogFragment dialogFragment = new LayerTitleDialogFragment();
                Bundle args = new Bundle();
                args.putString("text", title);
                dialogFragment.setArguments(args);
                fragment.showDialog(dialogFragment);
                return;
            }
            case 2: {
                TagButtonViewHolder holder = (TagButtonViewHolder) target;
                TagAdapter tagAdapter = holder.adapter;
                // Toggle example: with selectedIndex 3, clicking row 3 sets it to -1. Clicking row
                // 5 sets it to 5 and redraws row 3. When nothing was selected (-1), no old row is
                // redrawn.
                int previous = tagAdapter.selectedIndex;
                if (previous == position) {
                    tagAdapter.selectedIndex = -1;
                } else {
                    tagAdapter.selectedIndex = position;
                    if (previous >= 0) {
                        tagAdapter.notifyItemChanged(previous);
                    }
                }
                return;
            }
            // Any kind other than 0 to 2 is treated as a tag-list delete. Nothing is removed until
            // the positive button runs the listener with this position.
            default: {
                TagListAdapter adapter = (TagListAdapter) target;
                ArtworkPostCallback callback = adapter.listener;
                // The callback's activity serves as the dialog context and supplies the button
                // labels.
                Context context = callback.activity;
                // ConfirmDeleteListener kind 0 receives the callback and this row's position.
                new AlertDialog.Builder(context)
                        .setMessage(R.string.message_agree_delete)
                        .setPositiveButton(
                                context.getApplicationContext().getResources().getString(R.string.ok),
                                new ConfirmDeleteListener(callback, position, 0))
                        .setNegativeButton(
                                context.getApplicationContext().getResources().getString(R.string.cancel),
                                null)
                        .show();
            }
        }
    }
}
