/*
 * Holds everything one publish needs in a single shared object: the content kind, publish mode,
 * file path, page and illustration IDs, metadata, the listener, and the running tasks.
 * PublishProfileCallback reads contentsType, publishMode and filePath to choose a path, and stores
 * the task it starts in the matching task field. ComicPublishCallback, PublishStatusCallback and
 * PublishUploadCallback write contentId, published or resultUri back here. Every callback shown
 * checks listener for null before notifying, so clearing it silences results without stopping the
 * tasks.
 */
package com.brivoro.android.paint.tablet.model;

import android.net.Uri;

import com.brivoro.android.paint.tablet.api.ApiRequestTask;
import com.brivoro.android.paint.tablet.api.FileUploadTask;
import com.brivoro.android.paint.tablet.api.ImageSaveTask2;
import com.brivoro.android.paint.tablet.api.ProfileTask;
import com.brivoro.android.paint.tablet.api.UploadStatusTask;
import com.brivoro.android.paint.tablet.api.WaitTask;
import com.brivoro.android.paint.tablet.model.publish.ContentTag;

import java.util.List;

/**
 * 作品の投稿に必要な情報を管理し、実際に投稿を行うクラス
 */
public class ArtworkPublisher {

    /**
     * 作品のURI
     */
    public Uri resultUri;
    /**
     * イラストID
     */
    public Long illustrationId;
    /**
     * コンテンツの種類(0:イラスト, 1:漫画)
     */
    public int contentsType = -1;
    /**
     * 投稿モード 投稿先のモード(0:新規投稿, 1: 更新, 3: 再投稿)
     */
    public int publishMode = -1;
    /**
     * コンテンツID
     */
    public String contentId;
    /**
     * 投稿成否
     */
    public boolean published = false;
    /**
     * タイトル
     */
    public String title;
    /**
     * 説明文
     */
    public String description;
    /**
     * カテゴリー
     */
    public String category;
    /**
     * 年齢制限
     */
    public int ageRating;
    /**
     * タグ
     */
    public List<ContentTag> tags;
    /**
     * 漫画ID
     */
    public Long comicId;
    /**
     * ファイルパス
     */
    public String filePath;
    /**
     * ページID
     */
    public Long pageId;
    /**
     * ページ番号
     */
    public int pageIndex;
    /**
     * Listener
     */
    public PublishListener listener;
    /**
     * イラストアップタスク
     */
    ImageSaveTask2 uploadTask;
    /**
     * タスク
     */
    ApiRequestTask apiTask;
    /**
     * ファイルアップロードタスク
     */
    FileUploadTask publishTask;
    /**
     * 待機タスク
     */
    WaitTask statusTask;
    /**
     * アップロード状態取得タスク
     */
    UploadStatusTask urlTask;
    /**
     * プロフィール取得用タスク
     */
    public ProfileTask profileTask;
    /**
     * Singleton
     */
    private static ArtworkPublisher INSTANCE = new ArtworkPublisher();
    /**
     * ログ用タグ
     */
    static String TAG = ArtworkPublisher.class.getSimpleName();

    /**
     * Singletonを取得
     *
     * @return Singleton
     */
    public static ArtworkPublisher getInstance() {
        // INSTANCE is created when the class loads and is never reassigned, so every caller shares
        // the same fields, and values from an earlier publish stay until they are overwritten.
        return INSTANCE;
    }

    /**
     * Listener
     */
    public interface PublishListener {
        /**
         * 登録完了
         */
        void onUploaded();

        /**
         * 登録失敗
         *
         * @param errorMessage エラーメッセージ
         */
        void onPublishError(String errorMessage);

        /**
         * 投稿完了
         *
         * @param url 投稿作品のURL
         */
        void onPublished(String url);

        /**
         * 仮登録状態
         *
         * @param errorMessage メッセージ
         */
        void onRegistrationRequired(String errorMessage);
    }
}
