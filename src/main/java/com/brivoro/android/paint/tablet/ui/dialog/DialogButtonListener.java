/*
 * Handles the button presses of many dialogs through one DialogInterface.OnClickListener, picking
 * the work by mode and casting target to the object that mode expects. Most modes read the
 * dialog's widgets, turn them into parameters and hand them to the dialog's target fragment or
 * listener, or to the native PaintActivity calls. Mode 5 only records which button was pressed
 * into a list. Each branch casts without checks, so the mode given to the constructor must match
 * the target's type, and any mode outside 0 to 9 goes to the page-reorder branch.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.enums.ContentFilterMode;
import com.brivoro.android.paint.tablet.enums.ContentSortOrder;
import com.brivoro.android.paint.tablet.model.IllustrationParameter;
import com.brivoro.android.paint.tablet.model.SortInfo;
import com.brivoro.android.paint.tablet.model.cloud.CloudStoragePresentation;
import com.brivoro.android.paint.tablet.model.content.ContentLoader;
import com.brivoro.android.paint.tablet.model.indevice.Tag;
import com.brivoro.android.paint.tablet.ui.activity.ArtworkPostActivity;
import com.brivoro.android.paint.tablet.ui.activity.ContentListActivity;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.activity.WelcomeActivity;
import com.brivoro.android.paint.tablet.ui.fragment.ComicItemListFragment;
import com.brivoro.android.paint.tablet.ui.fragment.PaintFragment;

import app.adapter.TagAdapter;
import app.cloud2.SyncManager;
import app.ui.GalleryFragment;

import java.util.ArrayList;

public final class DialogButtonListener implements android.content.DialogInterface.OnClickListener
{
    public final int mode;
    public final Object target;
    
    @Override
    public final void onClick(DialogInterface dialog, int id)
    {
        switch (mode) {
            case 0:
                // Merging needs at least two layers; with one layer the button does nothing. The
                // three checkboxes become the native merge options, and the PaintFragment, if
                // still set as target, refreshes its layers.
                if (PaintActivity.nGetLayerNum() > 1) {
                    LayerMergeAllDialogFragment targetFragment = (LayerMergeAllDialogFragment)target;
                    PaintActivity.nLayerMergeAll(targetFragment.mCheckBoxPreserveUnmerged.isChecked(), targetFragment.mCheckBoxIgnoreTextLayer.isChecked(), targetFragment.mCheckBoxWithBGColor.isChecked());

                    PaintFragment parentFragment = (PaintFragment) targetFragment.getTargetFragment();
                    if (parentFragment != null) {
                        parentFragment.onLayerChanged();
                    }

                }
                break;
            case 1:
                // Without a listener the press only closes the dialog; otherwise the listener,
                // cast to ArtworkPostActivity, opens the artwork input.
                ArtworkPostTarget postTarget = ((ArtStreetPostSuggestionDialog)target).listener;
                if (postTarget != null) {
                    // 作品投稿入力
                    ((ArtworkPostActivity) postTarget).showArtworkInput();
                }
                break;
            case 2:
                CloudUploadDialog cloudUploadDialog = (CloudUploadDialog)target;
                String prevName = cloudUploadDialog.getArguments().getString("name");
                String newName = cloudUploadDialog.fileNameEdit.getText().toString() ;
                // An empty name field keeps the original file name.
                if (TextUtils.isEmpty(newName)) {
                    newName = prevName;
                }

                int position = cloudUploadDialog.cloudSpinner.getSelectedItemPosition();
                // A position below 0, such as the spinner's -1 when nothing is selected, skips the
                // upload.
                if (position >= 0) {
                    // The storage whose id equals the spinner position becomes the sync mode, and
                    // if none matches it stays 3; for example, position 1 with a storage of id 1
                    // gives mode 1. This local variable shadows the mode field.
                    int mode = 3;
                    for(CloudStoragePresentation.Storage storage : CloudStoragePresentation.Storage.values()) {
                        int cloudId = storage.getId();
                        if(cloudId == position) {
                            mode = cloudId;
                            break;
                        }
                    }

                    ToolOptionMarker uploadTarget = (ToolOptionMarker)cloudUploadDialog.getTargetFragment();
                    // Both names get the ".mdp" extension. The source file is read from the app's
                    // files directory and uploaded under the new name, without overwrite or
                    // recursion.
                    String sourceName = prevName + ".mdp";
                    String destinationName = newName + ".mdp";
                    GalleryFragment galleryFragment = (GalleryFragment) uploadTarget;
                    String sourcePath = galleryFragment.getActivity().getFilesDir().toString() + "/" + sourceName;
                    // ファイル名で初期化
                    SyncManager task = new SyncManager(mode);
                    task.enabled = true;
                    task.mode = mode;
                    // The SyncManager is stored on the GalleryFragment and fully configured before
                    // startSync is called.
                    galleryFragment.syncHelper = task;
                    task.remotePath = destinationName;
                    task.localPath = sourcePath;
                    task.overwrite = false;
                    task.recursive = false;
                    galleryFragment.startSync();
                }
                break;
            case 3:
                ColorPickerDialog cpDialog = (ColorPickerDialog)target;
                // An explicit colorListener takes precedence over the target fragment.
                ItemActionListener targetColor = cpDialog.colorListener;
                if (targetColor == null) {
                    targetColor = (ItemActionListener) cpDialog.getTargetFragment();
                }
                // The arguments decide the callback. With material_width, the color and the width
                // bar's value go to onItemMoved. With layer_name, the color and the edited name go
                // to onItemRenamed. Otherwise the color alone goes to onItemRemoved.
                if (cpDialog.getArguments().get("material_width") != null)
                {
                    targetColor.onItemMoved(cpDialog.selectedColor, cpDialog.materialWidthSeekBar.getIntValue());
                }
                else if (cpDialog.getArguments().get("layer_name") != null)
                {
                    // レイヤー名を変更する
                    targetColor.onItemRenamed(cpDialog.selectedColor, cpDialog.layerNameEdit.getText().toString());
                }
                else
                {
                    targetColor.onItemRemoved(cpDialog.selectedColor);
                }
                break;
            case 4:
                ((ComicGuideSettingDialogFragment)target).dismiss();
                break;
            case 5:
                ArrayList<Integer> itemArrayList = ((ArrayList<Integer>)target);
                // After this the list holds only the id of the pressed button, such as
                // BUTTON_POSITIVE (-1).
                itemArrayList.clear();
                itemArrayList.add(Integer.valueOf(id));
                break;
            case 6:
                ContentSearchDialogFragment searchFragment = (ContentSearchDialogFragment)target;
                if (searchFragment.listener != null) {
                    // キーワードの入力値を取得
                    String keyword = searchFragment.keywordEdit.getText().toString();
                    // A tag is used only when the adapter's selected index lies inside the tag
                    // list; -1 or an index past the end leaves it null.
                    Tag tag = null;
                    TagAdapter adapter = searchFragment.tagAdapter;
                    int tagId = adapter.selectedIndex;
                    if ((tagId >= 0)
                            && (tagId < adapter.tags.size())) {
                        tag = (Tag)adapter.tags.get(adapter.selectedIndex);
                    }

                    // NEW and NONE are the defaults when the spinners hold items of other types.
                    ContentSortOrder sortOrder = ContentSortOrder.NEW;
                    if (searchFragment.sortSpinner.getSelectedItem() instanceof SortOrderItem) {
                        sortOrder = ((SortOrderItem)searchFragment.sortSpinner.getSelectedItem()).sortOrder;
                    }
                    ContentFilterMode filterMode = ContentFilterMode.NONE;
                    if (searchFragment.filterSpinner.getSelectedItem() instanceof ContentFilterItem) {
                        filterMode = ((ContentFilterItem)searchFragment.filterSpinner.getSelectedItem()).mode;
                    }
                    // Tag filtering without a chosen tag clears and hides the search info text and
                    // starts no search.
                    if ((filterMode == ContentFilterMode.TAG) && (tag == null)) {
                        ((ContentListActivity)searchFragment.listener).binding.textSearchInfo.setText("");
                        ((ContentListActivity)searchFragment.listener).binding.textSearchInfo.setVisibility(View.GONE);
                    }
                    else
                    {
                        // フィルターモードに合わせてパラメータをセットする
                        switch (filterMode)
                        {
                            case TAG:
                                keyword = null;
                                break;
                            case KEYWORD:
                                tag = null;
                                break;
                            default:
                                keyword = null;
                                tag = null;
                                break;
                        }

                        IllustrationParameter param = new IllustrationParameter();
                        param.setKeyword(keyword);
                        param.setTag(tag);
                        param.setSortOrder(sortOrder);
                        param.setFilterMode(filterMode);
                        ((ContentListActivity)searchFragment.listener).illustrationParameter = param;

                        // FAVORITE and FOLLOW need a login. Without one, WelcomeActivity starts
                        // with request code 256 and nothing loads here; the parameter is already
                        // stored on the activity either way. Otherwise a new ContentLoader is
                        // built from the parameter, the search condition is shown, the first child
                        // of the view animator is displayed and contents reload.
                        if (((filterMode == ContentFilterMode.FAVORITE) || (filterMode == ContentFilterMode.FOLLOW)) && (!ApiRequestFactory.isLoggedIn((ContentListActivity)searchFragment.listener)))
                        {
                            Intent intent = new Intent((ContentListActivity)searchFragment.listener, WelcomeActivity.class);
                            ContentListActivity activity = (ContentListActivity)searchFragment.listener;
                            activity.startActivityForResult(intent, 256);


                        }
                        else
                        {
                            ((ContentListActivity)searchFragment.listener).illustrationRequest = new ContentLoader(((ContentListActivity)searchFragment.listener).illustrationParameter);
                            ((ContentListActivity)searchFragment.listener).updateSearchCondition(((ContentListActivity)searchFragment.listener).illustrationParameter);
                            ((ContentListActivity)searchFragment.listener).binding.viewAnimator.setDisplayedChild(0);
                            ((ContentListActivity)searchFragment.listener).loadContents(true);
                        }
                    }
                }
                break;
            case 7:
                // Closes this dialog first, then saves the settings of the CreateCanvasDialog
                // behind the owner, then closes the dialog held by the CanvasDialogButtonListener.
                dialog.dismiss();
                CanvasDialogButtonListener buttonListener = (CanvasDialogButtonListener)target;
                CreateCanvasDialog.saveSettings((CreateCanvasDialog)((DialogShowListener)buttonListener.owner).listener);
                ((DialogInterface)buttonListener.dialogInterface).dismiss();
                break;
            case 8:
                LayerEffectDialogFragment layerEffectDialogFragment = (LayerEffectDialogFragment)target;
                FragmentMarker layerEffectTarget = (FragmentMarker)layerEffectDialogFragment.getTargetFragment();
                int layerEffectLayerType = layerEffectDialogFragment.layerType;
                
                // layerType picks the apply call: 2 sends effect type, pixel and alpha values, and
                // 1 sends the halftone values. Any other layer type applies nothing, and the
                // dialog closes in every case.
                if (layerEffectLayerType == 2)
                {
                    
                    int effectType = layerEffectDialogFragment.effectSpinner.getSelectedItemPosition();
                    int effectPx = layerEffectDialogFragment.effectPxSeek.getIntValue();
                    int effectAlpha = layerEffectDialogFragment.effectAlphaSeek.getIntValue();
                    PaintFragment targetFragment = (PaintFragment)layerEffectTarget;
                    targetFragment.applyEffect(effectType, effectPx, effectAlpha);
                    
                }
                else if (layerEffectLayerType == 1)
                {
                    
                    // Spinner positions start at 0 and halftone types at 1, which undoes the minus
                    // one used when the dialog set the selection; position 0 sends type 1.
                    int htType = layerEffectDialogFragment.halftoneTypeSpinner.getSelectedItemPosition() + 1;
                    int htLine = layerEffectDialogFragment.halftoneLineSeek.getIntValue();
                    int htAlpha = layerEffectDialogFragment.halftoneAlphaSeek.getIntValue();
                    
                    boolean htFix = layerEffectDialogFragment.halftoneAlphaFixBox.isChecked();
                    boolean htAdd = layerEffectDialogFragment.addingLayer;
                    
                    PaintFragment targetFragment = (PaintFragment)layerEffectTarget;
                    targetFragment.applyHalftone(htType, htLine, htAlpha, htFix, htAdd);
                    
                }
                
                layerEffectDialogFragment.dismiss();
                break;
            case 9:
                LayerTitleDialogFragment layerTitleDialogFragment = (LayerTitleDialogFragment)target;
                // An empty layer name is ignored and no rename is sent.
                if (!layerTitleDialogFragment.layerNameEdit.getText().toString().isEmpty()) {
                    ((ItemActionListener) layerTitleDialogFragment.getTargetFragment()).onItemRenamed(-1, layerTitleDialogFragment.layerNameEdit.getText().toString());
                }
                break;
            default: {
                // Collects page ids in the adapter's current order and hands the list to the
                // target fragment's reorderPages.
                ArrayList<Long> orderArray = new ArrayList();
                for (int i = 0; i < ((PageOrderDialog)target).pageOrderAdapter.getCount(); i++) {
                    SortInfo info = (SortInfo)((PageOrderDialog)target).pageOrderAdapter.getItem(i);
                    orderArray.add(info.id);
                }

                ((ComicItemListFragment) ((PageOrderDialog)target).getTargetFragment()).reorderPages(orderArray);
            }
        }
    }

    public DialogButtonListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }
}
