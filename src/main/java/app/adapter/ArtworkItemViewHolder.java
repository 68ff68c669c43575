package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Viewを保持するクラス
 */
public final class ArtworkItemViewHolder {
    /**
     * サムネイル
     */
    public ImageView previewImage;

    /**
     * タイトル
     */
    public TextView titleText;

    /**
     * 作者
     */
    public TextView authorText;

    /**
     * ステータス
     */
    public TextView statusText;

    /**
     * 詳細
     */
    public TextView detailText;

    /**
     * 時間
     */
    public TextView timeText;

    /**
     * レイヤーアイコン
     */
    public ImageView iconImage;

    /**
     * ロック
     */
    public ImageView lockImage;
}
