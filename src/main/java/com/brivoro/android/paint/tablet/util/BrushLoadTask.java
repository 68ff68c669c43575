/*
 * Runs a one-off brush migration off the main thread and reports whether it succeeded. It first
 * turns a stored active-brush index into a stored brush id, then requires a non-empty normal brush
 * list and the target folder before doing anything else. Each loaded brush gets its localized
 * names filled from its single name and its files renamed. Brushes whose files cannot be moved are
 * dropped, and the survivors are written back as the brush list and appended to the eraser list.
 * The result flag is set in doInBackground and read in onPostExecute, which passes it to the
 * callback.
 */
package com.brivoro.android.paint.tablet.util;

import android.content.Context;
import android.os.AsyncTask;

import com.brivoro.android.paint.tablet.model.Brush;
import com.brivoro.android.paint.tablet.ui.activity.BaseActivity;
import com.brivoro.android.paint.tablet.ui.dialog.DispatchingConsumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;

/**
 * Moves brush bitmaps and scripts into the mdp_brush folder and splits the brushes
 * into the brush list and the eraser list.
 */
public final class BrushLoadTask extends AsyncTask {
    /**
     * Used as the Context for preferences and the files directory for the whole run.
     */
    public final BaseActivity activity;
    /**
     * Receives the success flag on the main thread once doInBackground has finished.
     */
    public final BrushMigrationCallback callback;
    /**
     * Written in doInBackground and read in onPostExecute; false only when the normal list is
     * empty or the folder cannot be made.
     */
    public boolean success;

    @Override
    public final Object doInBackground(Object[] objArr) {
        // Reset first so an empty legacy list counts as success: nothing is migrated and the
        // callback still gets true.
        this.success = true;
        Context context = this.activity;
        List<Brush> brushes = BrushStore.loadBrushList(context);
        if (!brushes.isEmpty()) {
            // -1 means no stored index. The bounds check skips a stale value: index 3 with only 2
            // brushes is ignored and the preference stays. A valid index is converted to the brush
            // id and then reset to -1, so it is not converted again.
            int activeNumber = AppUtils.getIntPref(context, -1, "paint_active_brush_number");
            if (activeNumber >= 0 && activeNumber < brushes.size()) {
                AppUtils.setStringPref(context, "paint_active_brush_id", brushes.get(activeNumber).mId);
                AppUtils.setIntPref(context, -1, "paint_active_brush_number");
            }
            // The active-brush step above has already run even when this check fails; with an
            // empty normal list no files move and the callback gets false.
            if (BrushStore.parseBrushList(AppUtils.getStringPref(context, "brush_list_normal", null)).isEmpty()) {
                this.success = false;
            } else {
                StringBuilder dirBuilder = new StringBuilder();
                dirBuilder.append(context.getFilesDir().toString());
                dirBuilder.append("/mdp_brush");
                String brushDirPath = dirBuilder.toString();
                File brushDir = new File(brushDirPath);
                // Either an existing folder or a successful mkdir lets migration continue;
                // otherwise the whole list is left untouched and success is false.
                if (brushDir.exists() || brushDir.mkdir()) {
                    String filesDirPath = context.getFilesDir().toString();
                    // Holds only the brushes whose files were moved or that had none to move; a
                    // brush whose rename fails is missing from every list saved below.
                    ArrayList migrated = new ArrayList();
                    for (Brush brush : brushes) {
                        BrushStore.saveDefaults(brush, brush);
                        // Every localized name gets the same single stored name, so the brush
                        // shows that name in each language.
                        brush.mNameEn = brush.mName;
                        brush.mNameJa = brush.mName;
                        brush.mNameEs = brush.mName;
                        brush.mNameKo = brush.mName;
                        brush.mNameRu = brush.mName;
                        brush.mNameZhCN = brush.mName;
                        brush.mNameZhTW = brush.mName;
                        String bitmapName = brush.mBitmapName;
                        if (bitmapName != null && !StringUtils.isEmpty(bitmapName)) {
                            StringBuilder sourceBuilder = new StringBuilder();
                            sourceBuilder.append(filesDirPath);
                            sourceBuilder.append("/");
                            sourceBuilder.append(brush.mBitmapName);
                            // By default the bitmap name is taken as relative to the files
                            // directory.
                            String sourcePath = sourceBuilder.toString();
                            // An .mdp bitmap without artwork id only gets its name shortened and is not moved
                            boolean moveBitmap = true;
                            if (brush.mBitmapName.endsWith(".mdp")) {
                                // An .mdp name is used as a full path. For example, "/x/y/a.mdp"
                                // with no artwork id becomes "a.mdp" and stays where it is; with
                                // artwork id 42 it is moved to mdp_brush/42.mdp.
                                sourcePath = brush.mBitmapName;
                                if (brush.mArtworkId == null) {
                                    brush.mBitmapName = sourcePath.substring(sourcePath.lastIndexOf("/") + 1);
                                    moveBitmap = false;
                                } else {
                                    StringBuilder mdpNameBuilder = new StringBuilder();
                                    mdpNameBuilder.append(brush.mArtworkId);
                                    mdpNameBuilder.append(".mdp");
                                    brush.mBitmapName = mdpNameBuilder.toString();
                                }
                            } else if (brush.mArtworkId != null) {
                                // Non-.mdp bitmaps with an artwork id are renamed to <id>.png;
                                // without one they keep their name, e.g. files/b.png moves to
                                // files/mdp_brush/b.png.
                                StringBuilder pngNameBuilder = new StringBuilder();
                                pngNameBuilder.append(brush.mArtworkId);
                                pngNameBuilder.append(".png");
                                brush.mBitmapName = pngNameBuilder.toString();
                            }
                            if (moveBitmap) {
                                StringBuilder targetBuilder = new StringBuilder();
                                targetBuilder.append(brushDirPath);
                                targetBuilder.append("/");
                                targetBuilder.append(brush.mBitmapName);
                                // On a failed rename the rest of this brush is skipped, including
                                // its script, and it is not added to migrated.
                                if (!MaterialUtils.renameFile(sourcePath, targetBuilder.toString())) {
                                    brush.getName();
                                    continue;
                                }
                            }
                        }
                        String scriptPath = brush.mScriptPath;
                        if (scriptPath != null && !StringUtils.isEmpty(scriptPath)) {
                            // The script path is used as given. "/s/t.bs" becomes "t.bs", or
                            // "42.bs" when the artwork id is 42. The file is moved into mdp_brush
                            // under that name, and mScriptPath keeps only the file name.
                            String sourceScriptPath = brush.mScriptPath;
                            if (brush.mArtworkId != null) {
                                StringBuilder scriptNameBuilder = new StringBuilder();
                                scriptNameBuilder.append(brush.mArtworkId);
                                scriptNameBuilder.append(".bs");
                                brush.mScriptPath = scriptNameBuilder.toString();
                            } else {
                                brush.mScriptPath = sourceScriptPath.substring(sourceScriptPath.lastIndexOf("/") + 1);
                            }
                            StringBuilder scriptTargetBuilder = new StringBuilder();
                            scriptTargetBuilder.append(brushDirPath);
                            scriptTargetBuilder.append("/");
                            scriptTargetBuilder.append(brush.mScriptPath);
                            if (!MaterialUtils.renameFile(sourceScriptPath, scriptTargetBuilder.toString())) {
                                brush.getName();
                                continue;
                            }
                        }
                        migrated.add(brush);
                    }
                    // Brushes without an artwork id are filtered out first because groupingBy
                    // throws NullPointerException on a null key; the map goes from artwork id to
                    // the migrated brushes that share it.
                    Map groupedBrushes = (Map) migrated.stream().filter(b -> ((Brush) b).mArtworkId != null).collect(Collectors.groupingBy(b -> ((Brush) b).mArtworkId));
                    // The normal list is parsed again from preferences, and each entry is passed
                    // to DispatchingConsumer in mode 1 together with the map; the parsed list is
                    // not written back in this method.
                    BrushStore.parseBrushList(AppUtils.getStringPref(context, "brush_list_normal", null)).forEach(new DispatchingConsumer(groupedBrushes, 1));
                    // A key is absent when no brush falls in that group, e.g. with no erasers
                    // get(Boolean.TRUE) is null; the Optional fallbacks below turn that into an
                    // empty list.
                    Map byEraserFlag = (Map) migrated.stream().collect(Collectors.groupingBy(b -> ((Brush) b).mType == Brush.ERASER));
                    // Non-eraser brushes replace the stored brush list as a whole.
                    BrushStore.saveBrushList(context, Optional.ofNullable((List) byEraserFlag.get(Boolean.FALSE)).orElseGet(ArrayList::new));
                    // Erasers are appended after the eraser list already stored, not written over
                    // it.
                    ArrayList eraserList = new ArrayList(BrushStore.parseBrushList(AppUtils.getStringPref(context, "eraser_list", null)));
                    eraserList.addAll((Collection) Optional.ofNullable((List) byEraserFlag.get(Boolean.TRUE)).orElseGet(ArrayList::new));
                    BrushStore.saveEraserList(context, eraserList);
                } else {
                    this.success = false;
                }
            }
        }
        return null;
    }

    public BrushLoadTask(BaseActivity baseActivity, BrushMigrationCallback brushMigrationCallback) {
        this.activity = baseActivity;
        this.callback = brushMigrationCallback;
    }

    @Override
    public final void onPostExecute(Object obj) {
        // Runs on the main thread after doInBackground returns, so the callback sees the final
        // value of success.
        super.onPostExecute((Void) obj);
        this.callback.accept(Boolean.valueOf(this.success));
    }
}
