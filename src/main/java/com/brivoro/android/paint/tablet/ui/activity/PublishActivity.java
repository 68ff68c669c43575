/*
 * Runs a screen for publishing one work, taken either from a local draft folder or from an
 * illustration or comic stored online, by moving a ViewAnimator through numbered steps. onCreate
 * binds the views, fills the local grid from FileUtil, starts the cloud grid empty and wires every
 * listener. Source buttons show the local grid or ask PublishModel for cloud artworks; a grid tap
 * copies the choice into PublishModel and shows the preview step. The publish button hands the
 * model the title. The model's listener callbacks then fill the cloud grid or switch to the result
 * or error step. The model's fields, the publishing flag and detailUrl are shared between these
 * handlers.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.model.PublishModel;
import com.brivoro.android.paint.tablet.util.AnalyticsEvents;
import com.brivoro.android.paint.tablet.util.FileUtil;
import com.brivoro.drive.api.json.resources.ArtworkWithAdditionalMetaInfo;
import com.brivoro.drive.api.json.resources.enums.Type;
import com.squareup.picasso.Picasso;

import org.apache.commons.lang.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * [メディバンに公開する]画面
 */
public class PublishActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate and released by unbind in onDestroy, so these views
     * are only usable between those two calls.
     */
    @BindView(R.id.toolbar)                     Toolbar  mToolbar;
    @BindView(R.id.buttonDeviceGallery)         Button   mButtonDeviceGallery;
    @BindView(R.id.buttonOnlineIllust)          Button   mButtonOnlineIllust;
    @BindView(R.id.buttonOnlineComic)           Button   mButtonOnlineComic;
    @BindView(R.id.viewAnimator)                ViewAnimator mViewAnimator;
    @BindView(R.id.gridviewWorks)               GridView mGridviewWorks;
    @BindView(R.id.layout_thumbnail_frame)      FrameLayout mLayoutThumbnailFrame;
    @BindView(R.id.image_preview)               ImageView mImagePreview;
    @BindView(R.id.editTextTitle)               EditText mEditTextTitle;
    @BindView(R.id.textViewTitle)               TextView mTextViewTitle;
    @BindView(R.id.buttonPublish)               Button   mButtonPublish;
    @BindView(R.id.buttonBrivoroWeb)           Button   mButtonBrivoroWeb;
    @BindView(R.id.buttonCreators)              Button   mButtonCreators;
    @BindView(R.id.textViewStepMessage)         TextView mTextViewStepMessage;
    @BindView(R.id.gridviewCloudWorks)          GridView mGridviewCloudWorks;
    @BindView(R.id.textViewPublishErrorMessage) TextView mTextViewPublishErrorMessage;
    @BindView(R.id.textViewErrorMessage)        TextView mTextViewErrorMessage;

    /**
     * The local adapter holds draft folder paths; the cloud adapter starts empty and is refilled
     * by the model's onLoaded callback.
     */
    LocalWorksAdapter localWorksAdapter;
    CloudWorksAdapter cloudWorksAdapter;
    /**
     * Set from the publish result and preferred by the web button; while null or empty, that
     * button builds its own address from contentId.
     */
    String detailUrl;
    PublishModel publishModel;
    /**
     * True from the publish tap until onPublished or onError; onLoaded reads it so a late load
     * reply cannot replace the publishing step.
     */
    private boolean publishing;
    /**
     * Child indices of the ViewAnimator, in layout order. From their use: 0 starts, 1 is the local
     * grid, 2 the cloud grid, 3 the preview, 4 success, 5 error, 6 nothing to show, and 7 loading
     * or publishing.
     */
    private final int viewStep0 = 0;
    private final int viewStep1 = 1;
    private final int viewStep2 = 2;
    private final int viewStep3 = 3;
    private final int viewStep4 = 4;
    private final int viewStep5 = 5;
    private final int viewStep6 = 6;
    private final int viewStep7 = 7;

    /**
     * Kept from the bind call so onDestroy can release the bound views.
     */
    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_publish);
        unbinder = ButterKnife.bind(this);

        // One model serves the whole screen, and every handler below reads or writes its fields.
        publishModel = new PublishModel();

        // Toolbar
        mToolbar.setTitle(getString(R.string.lets_post_brivoro));

        // Starts at the first step whatever child the layout shows by default.
        mViewAnimator.setDisplayedChild(viewStep0);

        List<String> mdpList = FileUtil.listMdpFiles(getApplicationContext());
        localWorksAdapter = new LocalWorksAdapter(getApplicationContext(), mdpList);
        cloudWorksAdapter = new CloudWorksAdapter(getApplicationContext(), new ArrayList<ArtworkWithAdditionalMetaInfo>());

        mGridviewWorks.setAdapter(localWorksAdapter);
        mGridviewCloudWorks.setAdapter(cloudWorksAdapter);

        publishModel.fetchProfile(getApplicationContext());

        mViewAnimator.setInAnimation(AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_in));
        mViewAnimator.setOutAnimation(AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_out));
        // SCREEN_ORIENTATION_LOCKED exists only from API 18, so older devices skip the lock.
        if (Build.VERSION.SDK_INT >= 18) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }

        });

        // オンラインに保存しているイラストで公開する場合
        mButtonOnlineIllust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After onDestroy has unbound the views this field is null, so a late tap does
                // nothing.
                if (mViewAnimator == null) {
                    return;
                }
                // The model is checked right after the request. If it is still loading, the
                // loading step shows and onLoaded later switches to the grid. Otherwise the cloud
                // adapter's current count picks the empty step or the grid.
                publishModel.loadArtworks(getApplicationContext(), Type.ILLUSTRATION);

                // 取得中の場合は取得中の文字列を表示しておく
                if (publishModel.isLoading()) {
                    mViewAnimator.setDisplayedChild(viewStep7);
                } else if (cloudWorksAdapter.getCount() == 0) {
                    mViewAnimator.setDisplayedChild(viewStep6);
                } else {
                    mViewAnimator.setDisplayedChild(viewStep2);
                }
                AnalyticsEvents.sendCloudFilesClick();
            }
        });

        // オンラインに保存している作品で公開する場合
        mButtonOnlineComic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewAnimator == null) {
                    return;
                }
                // Same flow as the illustration button, but asks for comics.
                publishModel.loadArtworks(getApplicationContext(), Type.COMIC);

                // 取得中の場合は取得中の文字列を表示しておく
                if (publishModel.isLoading()) {
                    mViewAnimator.setDisplayedChild(viewStep7);
                } else if (cloudWorksAdapter.getCount() == 0) {
                    mViewAnimator.setDisplayedChild(viewStep6);
                } else {
                    mViewAnimator.setDisplayedChild(viewStep2);
                }
                AnalyticsEvents.sendCloudFilesClick();
            }
        });

        // ローカルに保存している作品で公開する場合
        mButtonDeviceGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewAnimator == null) {
                    return;
                }
                // Local drafts are listed once in onCreate, so an empty list always leads to the
                // empty step here.
                if (localWorksAdapter.getCount() == 0) {
                    mViewAnimator.setDisplayedChild(viewStep6);
                } else {
                    mViewAnimator.setDisplayedChild(viewStep1);
                }
                AnalyticsEvents.sendLocalFilesClick();
            }
        });

        mGridviewWorks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A local pick sets enabled to true, which later picks the local analytics label;
                // local drafts are always sent as illustrations.
                publishModel.enabled = true;
                String folderPath = localWorksAdapter.getItem(position);
                publishModel.folderPath = folderPath;
                publishModel.artworkType = Type.ILLUSTRATION;
                mTextViewTitle.setVisibility(View.GONE);
                // The title is cleared only when the field was hidden, which happens after a cloud
                // pick. So a title typed for an earlier local pick is kept, but a cloud title
                // copied in below is wiped.
                if (mEditTextTitle.getVisibility() != View.VISIBLE) {
                    mEditTextTitle.setText("");
                    mEditTextTitle.setVisibility(View.VISIBLE);
                }
                mTextViewStepMessage.setText(getString(R.string.message_brivoro_publish_step2));

                // プレビューに表示する
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)  {
                    // In portrait the preview is 1.7 times the tapped cell; for example, a 200 by
                    // 283 cell gives 340 by 481. In landscape it matches the cell.
                    mLayoutThumbnailFrame.getLayoutParams().width = (int) ((double) view.getWidth() * 1.7);
                    mLayoutThumbnailFrame.getLayoutParams().height = (int) ((double) view.getHeight() * 1.7);
                } else {
                    mLayoutThumbnailFrame.getLayoutParams().width = view.getWidth();
                    mLayoutThumbnailFrame.getLayoutParams().height = view.getHeight();
                }

                Bitmap bitmap = FileUtil.loadThumbnail(getApplicationContext(), folderPath);
                // A missing thumbnail clears the preview so the image from an earlier pick does
                // not stay on screen.
                if (null != bitmap) {
                    mImagePreview.setImageBitmap(bitmap);
                } else {
                    mImagePreview.setImageDrawable(null);
                }

                mViewAnimator.setDisplayedChild(viewStep3);
                AnalyticsEvents.sendPickLocalFileClick();
            }
        });

        mGridviewCloudWorks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A cloud pick sets enabled to false, which makes the publish and web buttons
                // choose their analytics label by artwork type.
                publishModel.enabled = false;
                ArtworkWithAdditionalMetaInfo work = cloudWorksAdapter.getItem(position);
                publishModel.artworkId = work.getId();
                publishModel.artworkType = work.getType();
                // The title is also copied into the hidden edit field because the publish button
                // always reads its title from that field.
                mEditTextTitle.setText(work.getTitle());
                mEditTextTitle.setVisibility(View.GONE);
                mTextViewTitle.setText(work.getTitle());
                mTextViewTitle.setVisibility(View.VISIBLE);
                mTextViewStepMessage.setText(getString(R.string.message_brivoro_publish_step2_cloud));

                // プレビューに表示する
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)  {
                    mLayoutThumbnailFrame.getLayoutParams().width = (int) ((double) view.getWidth() * 1.7);
                    mLayoutThumbnailFrame.getLayoutParams().height = (int) ((double) view.getHeight() * 1.7);
                } else {
                    mLayoutThumbnailFrame.getLayoutParams().width = view.getWidth();
                    mLayoutThumbnailFrame.getLayoutParams().height = view.getHeight();
                }

                // Each link of the thumbnail chain is null-checked before its URL is used.
                if (work.getThumbnail() != null && work.getThumbnail().getUrl() != null
                        && !TextUtils.isEmpty(work.getThumbnail().getUrl().toString())) {
                    String url = work.getThumbnail().getUrl().toString();
                    Picasso.get()
                            .load(url)
                            .placeholder(R.drawable.ic_placeholder)
                            .into(mImagePreview);
                } else {
                    // Loading a transparent color into the view replaces any earlier Picasso
                    // request for that view, so an old thumbnail cannot arrive later and show.
                    Picasso.get()
                            .load(android.R.color.transparent)
                            .into(mImagePreview);
                }

                mViewAnimator.setDisplayedChild(viewStep3);
                AnalyticsEvents.sendPickCloudFileClick();
            }
        });

        mButtonPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Local picks get the local label; cloud picks get the illustration label for
                // ILLUSTRATION and the comic label for any other type.
                if (publishModel.enabled) {
                    AnalyticsEvents.sendPublishBrivoroClick(getString(R.string.ga_label_local));
                } else if (Type.ILLUSTRATION.equals(publishModel.artworkType)) {
                    AnalyticsEvents.sendPublishBrivoroClick(getString(R.string.ga_label_illustration));
                } else {
                    AnalyticsEvents.sendPublishBrivoroClick(getString(R.string.ga_label_comic));
                }

                publishModel.artworkName = mEditTextTitle.getText().toString();
                // Set before publishing starts so that a load reply arriving meanwhile sees the
                // flag and leaves the shared loading step alone.
                publishing = true;
                publishModel.publish(getApplicationContext());

                mTextViewStepMessage.setText(getString(R.string.message_brivoro_publish_step3));
                // Step 7 doubles as the publishing screen; onPublished or onError moves on from
                // it.
                mViewAnimator.setDisplayedChild(viewStep7);
            }
        });

        mButtonBrivoroWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (publishModel.enabled) {
                    AnalyticsEvents.sendPrivacyConversionClick(getString(R.string.ga_label_local));
                } else if (Type.ILLUSTRATION.equals(publishModel.artworkType)) {
                    AnalyticsEvents.sendPrivacyConversionClick(getString(R.string.ga_label_illustration));
                } else {
                    AnalyticsEvents.sendPrivacyConversionClick(getString(R.string.ga_label_comic));
                }

                // StringUtils.isEmpty is true for null as well as "", so with no URL from the
                // publish result the address becomes the base string plus contentId and a slash;
                // for example, contentId 42 gives base + "42/".
                String url = detailUrl;
                if (StringUtils.isEmpty(url)) {
                    url = getString(R.string.brivoro_myPictures_detail_url) + publishModel.contentId + "/";
                }

                Intent intent = WebViewActivity.createIntent(getApplicationContext(),
                        url,
                        getString(R.string.brivoro_title));
                startActivity(intent);
            }
        });

        // All results from the model arrive through this listener; onDetachedFromWindow clears it.
        publishModel.listener = new PublishModel.PublishListener() {
            @Override
            public void onLoaded() {
                // Clearing before addAll replaces the grid's contents instead of appending to the
                // last load.
                cloudWorksAdapter.clear();
                cloudWorksAdapter.addAll(publishModel.artworks);
                cloudWorksAdapter.notifyDataSetChanged();
                // A load reply can arrive after the user has moved on, so the grid replaces only
                // the loading step and leaves any other step alone. That step is also what
                // publishing shows, so a reply landing during a publish leaves it alone.
                if (mViewAnimator.getDisplayedChild() == viewStep7 && !publishing) {
                    mViewAnimator.setDisplayedChild(viewStep2);
                }
            }

            @Override
            public void onPublished(String url) {
                // Clearing the flag lets later load replies switch steps again, and the stored URL
                // is used by the web button.
                publishing = false;
                detailUrl = url;
                mViewAnimator.setDisplayedChild(viewStep4);

                if (publishModel.enabled) {
                    AnalyticsEvents.sendPublishActivityClick(getString(R.string.ga_label_local));
                } else if (Type.ILLUSTRATION.equals(publishModel.artworkType)) {
                    AnalyticsEvents.sendPublishActivityClick(getString(R.string.ga_label_illustration));
                } else {
                    AnalyticsEvents.sendPublishActivityClick(getString(R.string.ga_label_comic));
                }
            }

            @Override
            public void onError(String message) {
                // The same message goes into two text views, and the error step shows it.
                publishing = false;
                mTextViewPublishErrorMessage.setText(message);
                mTextViewErrorMessage.setText(message);
                mViewAnimator.setDisplayedChild(viewStep5);
            }
        };

        mButtonCreators.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Signed-in users open their works page; anyone else is sent to WelcomeActivity,
                // with the result requested under code 256.
                if (ApiRequestFactory.hasToken(getApplicationContext())) {
                    AnalyticsEvents.sendPrivacySettingClick();
                    AnalyticsEvents.sendWebPageOpenDefault(1);
                    Intent intent = new Intent(getApplicationContext(), HeaderTabWebViewActivity.class);
                    intent.putExtra("url", getString(R.string.brivoro_myPictures_url));
                    intent.putExtra("title", getString(R.string.brivoro_title));
                    startActivity(intent);
                } else {
                    AnalyticsEvents.sendLoginSource(10);

                    Intent intent = new Intent(PublishActivity.this, WelcomeActivity.class);
                    startActivityForResult(intent, 256);
                }
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping the listener stops model callbacks that arrive after the window is gone from
        // reaching this screen's views.
        publishModel.listener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields, which is what the null checks in the source button handlers
        // test for.
        unbinder.unbind();
    }

    /**
     * Shows one thumbnail per local draft folder path, sized so that columns fit the grid width.
     */
    static final class LocalWorksAdapter extends ArrayAdapter<String> {
        public LocalWorksAdapter(Context context, List<String> folderPaths) {
            super(context, R.layout.list_item_draft_import, folderPaths);
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {

            int width = parent.getWidth();
            Resources resources = getContext().getResources();
            double displayDensity = resources.getDisplayMetrics().density;
            int columns = resources.getInteger(R.integer.num_columns_publish);
            // Subtracts 4 dp per column from each column's share. For example, width 1200, 3
            // columns and density 2 give 1200 / 3 - 24 = 376, and the height is then (int)(376 *
            // 1.414) = 531.
            int thumbWidth = width / columns - (int) (4 * columns * displayDensity);
            int thumbHeight = (int) (thumbWidth * 1.414); // A4の縦横比率

            // Reuses the recycled row when the grid passes one in and inflates a new one only when
            // it does not.
            if (convertView == null) {
                convertView = View.inflate(getContext(),
                        R.layout.list_item_draft_export, null);
            }

            FrameLayout thumbFrame = convertView.findViewById(R.id.layout_thumbnail_frame);
            // Only the height is set; the width is left to the row layout and the grid column.
            thumbFrame.getLayoutParams().height = thumbHeight;


            String directoryName = getItem(position);

            // The thumbnail is read again each time a row is bound. A null result clears the image
            // so a recycled row does not show another draft's picture.
            Bitmap bitmap = FileUtil.loadThumbnail(getContext(), directoryName);

            ImageView preview = convertView.findViewById(R.id.image_preview);
            if (bitmap != null) {
                preview.setImageBitmap(bitmap);
            } else {
                preview.setImageDrawable(null);
            }

            return convertView;
        }
    }

    /**
     * Shows one cloud artwork per row with its thumbnail and title, using the same sizing as the
     * local adapter.
     */
    static final class CloudWorksAdapter extends ArrayAdapter<ArtworkWithAdditionalMetaInfo> {
        public CloudWorksAdapter(Context context, List<ArtworkWithAdditionalMetaInfo> artworks) {
            super(context, R.layout.list_item_artworks_publish, artworks);
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {

            int width = parent.getWidth();
            Resources resources = getContext().getResources();
            double displayDensity = resources.getDisplayMetrics().density;
            int columns = resources.getInteger(R.integer.num_columns_publish);
            // Same formula as the local grid, so both grids get cells of the same size.
            int thumbWidth = width / columns - (int) (4 * columns * displayDensity);
            int thumbHeight = (int) (thumbWidth * 1.414); // A4の縦横比率

            if (convertView == null) {
                convertView = View.inflate(getContext(),
                        R.layout.list_item_artworks_publish, null);
            }

            RelativeLayout thumbFrame = convertView.findViewById(R.id.layout_thumbnail_frame);
            thumbFrame.getLayoutParams().height = thumbHeight;

            ArtworkWithAdditionalMetaInfo artwork = getItem(position);

            ImageView preview = convertView.findViewById(R.id.image_preview);
            TextView textViewTitle = convertView.findViewById(R.id.text_title);

            // With no usable thumbnail URL the transparent load cancels any pending Picasso
            // request still aimed at this recycled view.
            if (artwork.getThumbnail() != null && artwork.getThumbnail().getUrl() != null
                    && !TextUtils.isEmpty(artwork.getThumbnail().getUrl().toString())) {
                String url = artwork.getThumbnail().getUrl().toString();
                Picasso.get()
                        .load(url)
                        .placeholder(R.drawable.ic_placeholder)
                        .into(preview);
            } else {
                Picasso.get()
                        .load(android.R.color.transparent)
                        .into(preview);
            }

            // Set on every bind so a recycled row never keeps the previous artwork's title.
            textViewTitle.setText(artwork.getTitle());

            return convertView;
        }
    }
}
