/*
 * Receives a downloaded material as a File. When the File is non-null, its absolute path goes to
 * the host's applyMaterial along with the material and the host's current materialType. A null
 * File applies nothing, and the progress dialog is dismissed in both cases.
 */
package app.ui;

import android.app.ProgressDialog;

import com.brivoro.android.paint.tablet.model.MaterialItem;

import java.io.File;
import java.util.function.Consumer;

public final class MaterialDownloadCallback implements Consumer {

    public final ProgressDialog progressDialog;

    public final MaterialItem material;

    public final MaterialListFragment host;

    public MaterialDownloadCallback(MaterialListFragment it, MaterialItem mi, ProgressDialog dialog) {
        host = it;
        material = mi;
        progressDialog = dialog;
    }

    @Override
    public final void accept(Object obj) {
        File f = (File) obj;
        MaterialListFragment h =
                this.host;
        if (f != null) {
            h.applyMaterial(h
                            .materialType,
                    this.material, f.getAbsolutePath());
        }
        this.progressDialog.dismiss();
    }
}
