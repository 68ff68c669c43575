/*
 * Holds the paging state shared by the item, tile and tone loaders: the accumulated results, the
 * running request task and the dpi that tile and tone requests filter on. Subclasses supply
 * loadPage, and cancel puts everything back to its starting values.
 */
package app.cleanup;

import android.content.Context;
import android.os.AsyncTask;

import com.brivoro.android.paint.tablet.api.ApiRequestTask;
import com.brivoro.drive.api.json.resources.enums.MaterialType;

import app.ads.DispatchHandler;

import java.util.ArrayList;

public abstract class MaterialLoader {
    public ArrayList items;
    public int pageIndex;
    public Long dpi;
    public ApiRequestTask task;
    public DispatchHandler pageCallback;

    public MaterialLoader() {
        this.pageIndex = -1;
        this.dpi = 350L;
    }

    /**
     * Assumes 100 results per page: a null list gives page 1, and 250 held items give 1 + 250/100
     * = 3 with integer division.
     */
    public final Long nextPage() {
        if (items == null) {
            return 1L;
        } else {
            return 1 + items.size() / 100L;
        }
    }

    /**
     * A pending, finished or cancelled task does not count, so loadPage may start a new request
     * then.
     */
    public final boolean isRunning() {
        return task != null && task.getStatus() == AsyncTask.Status.RUNNING;
    }

    public abstract void loadPage(Context context);

    /**
     * APIによるロードをキャンセルします。
     **/
    public final void cancel() {
        // Restores the constructor defaults, so the next loadPage starts again at page 1 with dpi
        // 350.
        this.pageIndex = -1;
        this.dpi = 350L;
        this.items = null;
        if (this.task != null) {
            this.task.cancel(true);
            this.task = null;
        }
    }

    /**
     * Gives the same list path the subclasses build inline.
     */
    public static String buildPathPrefix(MaterialType materialType) {
        return "/drive-api/v1/materials/" + materialType + "s/";
    }
}
