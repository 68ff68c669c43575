package com.brivoro.android.paint.tablet.model.material;

import android.content.Context;
import android.os.AsyncTask;

import com.brivoro.android.paint.tablet.api.BrivoroTask;
import com.brivoro.drive.api.json.resources.enums.MaterialType;

import java.util.List;

/**
 * 画材リストを表すクラス
 */
public abstract class MaterialList {
    /** 1ページ毎の数 */
    protected static final int PER_PAGE = 100;

    /** 合計アイテム数が取得済みの場合はその値 */
    protected int mTotalItemCount = -1;

    /** 現在のDPI指定[pixel / inch] */
    protected Long mDpi = 350L;

    /** アイテムリスト */
    protected List mItems;

    /** MaterialListListener */
    protected MaterialListListener mListener;

    /** BrivoroTask */
    protected BrivoroTask mGetTask;

    /**
     * 公式素材のグループID
     */
    protected Long officialMaterialGroupId;

    /**
     * ロードします
     * @param context Activity Context
     */
    public abstract void load(Context context);

    /**
     * 指定した画材種類のURLを返します
     * @param materialType 画材種類
     * @return 画材種類に応じたURL
     */
    public static String getUrl(MaterialType materialType) {
        // The path ends with the type's string form followed by "s/".
        return "/drive-api/v1/materials/" + materialType + "s/";
    }

    /**
     * ロード済みのアイテムリストを返す
     * @return アイテムリスト
     */
    public List getItems() {
        return mItems;
    }

    /**
     * 現在の Page を取得
     * @return 1始まりのページ。まだ一度もロードしていなければ 1 を返す。
     */
    public Long getPage() {
        // This assumes full pages. With 250 items loaded, it returns 1 + 250 / 100 = 3.
        return mItems == null ? 1L : 1L + (mItems.size() / PER_PAGE);
    }

    /**
     * 検索中か否かを返します
     * @return ロード中の場合は true、そうでなければ false
     */
    public boolean isBusy() {
        // A PENDING task does not count as busy.
        return mGetTask != null && mGetTask.getStatus() == AsyncTask.Status.RUNNING;
    }

    /**
     * 終端まで達したか否かを返します
     * @return 終端まで検索済みの場合は true, そうでなければ false
     */
    public boolean isFinished() {
        // While mTotalItemCount is still -1, any loaded list, even an empty one, counts as
        // finished.
        return mItems != null && mItems.size() >= mTotalItemCount;
    }

    /**
     * ロードを中断して保持しているデータをクリアします
     */
    public void reset() {
        mTotalItemCount = -1;
        // The DPI returns to 350, as in the field initializer.
        mDpi = 350L;
        mItems = null;
        if (mGetTask != null) {
            // The running task is cancelled with interruption before the reference is dropped.
            mGetTask.cancel(true);
            mGetTask = null;
        }
    }

    /**
     * 素材のDPIを設定します
     * @param dpi DPI
     */
    public void setDpi(Long dpi) {
        mDpi = dpi;
    }

    /**
     * リスナーを設定します
     * @param listener リスナー
     */
    public void setListener(MaterialListListener listener) {
        mListener = listener;
    }

    /**
     * データをロードするリスナーです
     */
    public interface MaterialListListener {
        /**
         * ロードが終了した時点で呼び出されます
         *
         * @param items アイテムリスト
         */
        void onSuccess(List items);

        /**
         * ロードに失敗した時点で呼び出されます
         * @param errorMessage エラーメッセージ
         */
        void onFailure(String errorMessage);
    }

    /**
     * Unlike MaterialListListener, this listener passes the page number along with the typed
     * items.
     */
    public interface MaterialListListener2<T> {
        /**
         * ロードが終了した時点で呼び出されます
         *
         * @param page ページ番号
         * @param items アイテムリスト
         */
        void onSuccess(Long page, List<T> items);

        /**
         * ロードに失敗した時点で呼び出されます
         * @param errorMessage エラーメッセージ
         */
        void onFailure(String errorMessage);
    }
}
