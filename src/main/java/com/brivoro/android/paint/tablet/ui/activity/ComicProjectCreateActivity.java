/*
 * Sets up the screen for creating a comic project: it binds the views, asks the server for the
 * team list, and fills a ComicsCreateRequestBody from one of ten canvas presets. onCreate wires
 * the buttons, spinners and toolbar to listener objects, then restores the last preset index from
 * preferences and calls applyCanvasPreset. That method rebuilds requestBody from scratch. For
 * print presets 2 to 9 it also calls applyBookbinding and applyCoverSource, which read the
 * bindingIndex and coverIndex fields at that moment, so a new choice must be in those fields
 * before a preset is applied for it to reach the body.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import annotation.ComicProjectLoader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiAuthHelper;
import com.brivoro.android.paint.tablet.api.ApiRequestTask2;
import com.brivoro.android.paint.tablet.ui.widget.BrivoroSeekBar;
import com.brivoro.android.paint.tablet.util.PreferenceUtil;
import com.brivoro.drive.api.json.comics.create.request.ComicsCreateRequestBody;
import com.brivoro.drive.api.json.resources.enums.BookbindingType;
import com.brivoro.drive.api.json.resources.enums.ColorMode;
import com.brivoro.drive.api.json.resources.enums.CoverSourceType;
import com.brivoro.drive.api.json.resources.enums.DefaultColorMode;
import com.brivoro.drive.api.json.resources.enums.DefaultRenditionFirstPageSpread;
import com.brivoro.drive.api.json.resources.enums.DefaultUnit;
import com.brivoro.drive.api.json.resources.enums.PageProgressionDirection;
import com.brivoro.drive.api.json.resources.enums.RenditionLayout;
import com.brivoro.drive.api.json.resources.enums.RenditionOrientation;
import com.brivoro.drive.api.json.resources.enums.RenditionSpread;
import com.brivoro.drive.api.json.teams.list.response.TeamsListResponse;

import java.util.ArrayList;
import java.util.List;

public class ComicProjectCreateActivity extends BaseActivity {
    /**
     * Bookbinding choice read by applyBookbinding: 1 and 2 pick a binding type, and any other
     * value, including the starting 0, gives __EMPTY__.
     */
    public int bindingIndex;
    public Unbinder unbinder;
    /**
     * Cover choice read by applyCoverSource: 1 to 6 map to a cover source type, and anything else,
     * including the starting 0, gives __EMPTY__.
     */
    public int coverIndex;
    /**
     * Serves both as the selector passed to two listeners and as the fallback preset when no
     * preference is stored.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Preset index restored from the pref_create_comic_index preference in onCreate; it also
     * indexes the canvas-size name array, so it has to fall within that array.
     */
    public int selectedPreset;
    /**
     * Created in onCreate, where its listener is given ComicProjectCreateCallback index 1.
     */
    public ComicProjectLoader comicCreator;
    /**
     * Replaced by a new instance on every applyCanvasPreset call, so frame, bleed or cover values
     * from an earlier preset never carry over into the next one.
     */
    public ComicsCreateRequestBody requestBody;
    /**
     * Kept so that code outside onCreate can reach the adapter behind the name spinner, whose list
     * starts empty.
     */
    public ArrayAdapter teamsAdapter;
    public ApiRequestTask2 teamsTask;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.textCanvasSize)
    TextView mTextCanvasSize;
    @BindView(R.id.linearLayoutPrintSetting)
    LinearLayout mLinearLayoutPrintSetting;
    @BindView(R.id.textCanvasWidth)
    TextView mTextCanvasWidth;
    @BindView(R.id.textCanvasHeight)
    TextView mTextCanvasHeight;
    @BindView(R.id.textCanvasDpi)
    TextView mTextCanvasDpi;
    @BindView(R.id.edittext_name_title)
    EditText mEdittextNameTitle;
    @BindView(R.id.spinner_print_bookbind)
    Spinner mSpinnerPrintBookbind;
    @BindView(R.id.spinner_print_cover_type)
    Spinner mSpinnerPrintCoverType;
    @BindView(R.id.seekBar_page_count)
    BrivoroSeekBar mSeekBarPageCount;
    @BindView(R.id.buttonBaseComplete)
    Button mButtonBaseComplete;
    @BindView(R.id.buttonCanvasSizeEdit)
    Button mButtonCanvasSizeEdit;
    @BindView(R.id.buttonPrintSetting)
    Button mButtonPrintSetting;
    @BindView(R.id.viewAnimator)
    ViewAnimator mViewAnimator;
    @BindView(R.id.spinner_name_list)
    Spinner mSpinnerNameList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the annotated views up in
        // it; every m field is null until bind returns.
        setContentView(R.layout.activity_comic_project_create);
        unbinder = ButterKnife.bind(this);

        mToolbar.setTitle(getString(R.string.comic_create_title_base));
        mViewAnimator.setDisplayedChild(0);
        // タイトルの入力補助
        mEdittextNameTitle.setText(getString(R.string.untitled));

        // リストを生成
        List<String> nameList = new ArrayList<>();

        // TeamsListRequestBodyの送信
        Context applicationContext = getApplicationContext();
        // The request runs with the application context, and it starts before the name list and
        // adapter are built, so the spinner begins with no entries.
        teamsTask = new ApiRequestTask2(TeamsListResponse.class, 3, new ComicProjectCreateCallback(this, 0));
        // Posts an empty JSON body object to the teams endpoint under the API base URL.
        teamsTask.execute(applicationContext, ApiAuthHelper.getApiBaseUrl(applicationContext) + "/drive-api/v1/teams/",
                "{\"body\":{}}");

        // 名前ポップアップ初期化
        ArrayAdapter arrayAdapter = new ArrayAdapter(getApplicationContext(), android.R.layout.simple_spinner_item, nameList);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        teamsAdapter = arrayAdapter;
        mSpinnerNameList.setAdapter(arrayAdapter);

        // The handler is built before the listeners, but its listener is only set after them.
        comicCreator = new ComicProjectLoader();
        mToolbar.setNavigationOnClickListener(new ComicProjectCreateClickListener(this, 2));
        mButtonBaseComplete.setOnClickListener(new ComicProjectCreateClickListener(this, DEFAULT_INDEX));
        mButtonCanvasSizeEdit.setOnClickListener(new ComicProjectCreateClickListener(this, 3));
        mButtonPrintSetting.setOnClickListener(new ComicProjectCreateClickListener(this, 1));
        // The bookbinding and cover spinners share one listener class and are told apart by index
        // 0 and 1.
        mSpinnerPrintBookbind.setOnItemSelectedListener(new ComicProjectSpinnerListener(this, DEFAULT_INDEX));
        mSpinnerPrintCoverType.setOnItemSelectedListener(new ComicProjectSpinnerListener(this, 1));
        comicCreator.listener = new ComicProjectCreateCallback(this, 1);
        // Falls back to preset 0 when nothing has been stored under pref_create_comic_index.
        selectedPreset = PreferenceUtil.getInt(getApplicationContext(), DEFAULT_INDEX,
                "pref_create_comic_index");
        // Applied last, after binding and listener setup, because the preset writes into the bound
        // text views and reads bindingIndex and coverIndex.
        applyCanvasPreset(selectedPreset);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Every returning result closes this screen, whatever the request code, result code or
        // data.
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // unbinder is only assigned in onCreate, so this depends on onCreate having reached
        // ButterKnife.bind.
        unbinder.unbind();
    }

    /**
     * Rebuilds requestBody for preset defaultIndex and shows its size and DPI. Indices 0 and 1 are
     * pixel canvases with top-to-bottom progression and no print settings. Indices 2 to 9 are
     * print canvases with frame, bleed, cover colour mode, binding and cover source. Even print
     * indices use 350 DPI RGBA pages, and odd ones use 600 DPI grayscale pages with a 350 DPI RGBA
     * cover. Any other index keeps the base 1000 x 1414 at 96 DPI and leaves the three size text
     * views unchanged.
     */
    public final void applyCanvasPreset(int defaultIndex) {
        String unitLabel;
        requestBody = new ComicsCreateRequestBody();
        // Base values are written first and each case overwrites what it needs; they stay as
        // written only for an index outside 0 to 9.
        requestBody.setDescription("Undocumented");
        requestBody.setDefaultWidth(1000L);
        requestBody.setDefaultHeight(1414L);
        requestBody.setDefaultDPI(96L);
        requestBody.setDefaultColorMode(DefaultColorMode.RGBA_32);
        requestBody.setDefaultRenditionFirstPageSpread(DefaultRenditionFirstPageSpread.AUTO);
        requestBody.setDefaultDPICover(96L);
        requestBody.setPageProgressionDirection(PageProgressionDirection.TTB);
        requestBody.setRenditionOrientation(RenditionOrientation.AUTO);
        requestBody.setRenditionSpread(RenditionSpread.AUTO);
        requestBody.setRenditionLayout(RenditionLayout.PRE_PAGINATED);
        requestBody.setDefaultColorMode(DefaultColorMode.RGBA_32);

        // Unit label for the displayed size: px for indices 0 and 1, which show pixel counts, and
        // cm for 2 and up, which show the printed size. A negative index also gets px.
        unitLabel = getString(R.string.px);
        if (defaultIndex > 1) {
            unitLabel = getString(R.string.cm);
        }

        switch (defaultIndex) {
            // Screen presets 0 and 1 differ only in size, 960 x 1280 versus 1920 x 2560 at 350
            // DPI; neither writes bookbinding, cover source, frame or bleed on the fresh body.
            case 0:
                requestBody.setDefaultWidth(960L);
                requestBody.setDefaultHeight(1280L);
                requestBody.setDefaultDPI(350L);
                requestBody.setDefaultColorMode(DefaultColorMode.RGBA_32);
                requestBody.setDefaultRenditionFirstPageSpread(DefaultRenditionFirstPageSpread.AUTO);
                requestBody.setDefaultDPICover(350L);
                requestBody.setPageProgressionDirection(PageProgressionDirection.TTB);
                requestBody.setRenditionOrientation(RenditionOrientation.AUTO);
                requestBody.setRenditionSpread(RenditionSpread.AUTO);
                requestBody.setRenditionLayout(RenditionLayout.PRE_PAGINATED);
                requestBody.setDefaultColorMode(DefaultColorMode.RGBA_32);
                requestBody.setDefaultUnit(DefaultUnit.PX);
                requestBody.setDefaultBackgroundColor("#ffffff");
                // The size strings here are literals paired with the unit label, not values read
                // back from requestBody, so changing a preset means editing both the setters and
                // these strings.
                mTextCanvasWidth.setText("960" + unitLabel);
                mTextCanvasHeight.setText("1280" + unitLabel);
                mTextCanvasDpi.setText("350");
                break;
            case 1:
                requestBody.setDefaultWidth(1920L);
                requestBody.setDefaultHeight(2560L);
                requestBody.setDefaultDPI(350L);
                requestBody.setDefaultColorMode(DefaultColorMode.RGBA_32);
                requestBody.setDefaultRenditionFirstPageSpread(DefaultRenditionFirstPageSpread.AUTO);
                requestBody.setDefaultDPICover(350L);
                requestBody.setPageProgressionDirection(PageProgressionDirection.TTB);
                requestBody.setRenditionOrientation(RenditionOrientation.AUTO);
                requestBody.setRenditionSpread(RenditionSpread.AUTO);
                requestBody.setRenditionLayout(RenditionLayout.PRE_PAGINATED);
                requestBody.setDefaultColorMode(DefaultColorMode.RGBA_32);
                requestBody.setDefaultUnit(DefaultUnit.PX);
                requestBody.setDefaultBackgroundColor("#ffffff");
                mTextCanvasWidth.setText("1920" + unitLabel);
                mTextCanvasHeight.setText("2560" + unitLabel);
                mTextCanvasDpi.setText("350");
                break;
            // For print preset 2 the cm size shown matches the outer frame: 2039 px / 350 DPI x
            // 2.54 ≈ 14.8 cm, and 2894 px gives 21.0 cm. The full canvas is larger by about twice
            // the bleed, since 2122 - 2039 = 83 ≈ 2 x 41.
            case 2:
                requestBody.setDefaultWidth(2122L);
                requestBody.setDefaultHeight(2976L);
                requestBody.setDefaultDPI(350L);
                requestBody.setDefaultColorMode(DefaultColorMode.RGBA_32);
                requestBody.setDefaultColorModeCover(ColorMode.RGBA_32);
                // Presets 2 to 7 read right to left with the first spread on the left; presets 8
                // and 9 switch to left to right with the first spread on the right.
                requestBody.setDefaultRenditionFirstPageSpread(DefaultRenditionFirstPageSpread.LEFT);
                requestBody.setDefaultDPICover(350L);
                requestBody.setPageProgressionDirection(PageProgressionDirection.RTL);
                requestBody.setRenditionOrientation(RenditionOrientation.AUTO);
                requestBody.setRenditionSpread(RenditionSpread.AUTO);
                requestBody.setRenditionLayout(RenditionLayout.PRE_PAGINATED);
                requestBody.setDefaultUnit(DefaultUnit.PX);
                requestBody.setDefaultOuterFrameWidth(2039L);
                requestBody.setDefaultOuterFrameHeight(2894L);
                requestBody.setDefaultInnerFrameWidth(1681L);
                requestBody.setDefaultInnerFrameHeight(2480L);
                requestBody.setDefaultBleedWidth(41L);
                requestBody.setDefaultSpineWidth(0L);
                requestBody.setDefaultBackgroundColor("#ffffff");
                // Called after the preset's own fields are set, so the binding and cover choices
                // held in bindingIndex and coverIndex are added to this fresh body.
                applyBookbinding();
                applyCoverSource();
                mTextCanvasWidth.setText("14.8" + unitLabel);
                mTextCanvasHeight.setText("21.0" + unitLabel);
                mTextCanvasDpi.setText("350");
                break;
            // Same printed size as preset 2 but at 600 DPI: 3496 px / 600 x 2.54 ≈ 14.8 cm. Pages
            // are grayscale while the cover stays RGBA at 350 DPI.
            case 3:
                requestBody.setDefaultWidth(3638L);
                requestBody.setDefaultHeight(5102L);
                requestBody.setDefaultDPI(600L);
                requestBody.setDefaultColorMode(DefaultColorMode.GRAYSCALE_8);
                requestBody.setDefaultColorModeCover(ColorMode.RGBA_32);
                requestBody.setDefaultRenditionFirstPageSpread(DefaultRenditionFirstPageSpread.LEFT);
                requestBody.setDefaultDPICover(350L);
                requestBody.setPageProgressionDirection(PageProgressionDirection.RTL);
                requestBody.setRenditionOrientation(RenditionOrientation.AUTO);
                requestBody.setRenditionSpread(RenditionSpread.AUTO);
                requestBody.setRenditionLayout(RenditionLayout.PRE_PAGINATED);
                requestBody.setDefaultUnit(DefaultUnit.PX);
                requestBody.setDefaultOuterFrameWidth(3496L);
                requestBody.setDefaultOuterFrameHeight(4961L);
                requestBody.setDefaultInnerFrameWidth(2882L);
                requestBody.setDefaultInnerFrameHeight(4252L);
                requestBody.setDefaultBleedWidth(70L);
                requestBody.setDefaultSpineWidth(0L);
                requestBody.setDefaultBackgroundColor("#ffffff");
                applyBookbinding();
                applyCoverSource();
                mTextCanvasWidth.setText("14.8" + unitLabel);
                mTextCanvasHeight.setText("21.0" + unitLabel);
                mTextCanvasDpi.setText("600");
                break;
            // Presets 4 and 5 share the 18.2 x 25.7 cm label: 2508 px / 350 x 2.54 ≈ 18.2 here,
            // and 4299 px / 600 x 2.54 ≈ 18.2 in preset 5.
            case 4:
                requestBody.setDefaultWidth(2591L);
                requestBody.setDefaultHeight(3624L);
                requestBody.setDefaultDPI(350L);
                requestBody.setDefaultColorMode(DefaultColorMode.RGBA_32);
                requestBody.setDefaultColorModeCover(ColorMode.RGBA_32);
                requestBody.setDefaultRenditionFirstPageSpread(DefaultRenditionFirstPageSpread.LEFT);
                requestBody.setDefaultDPICover(350L);
                requestBody.setPageProgressionDirection(PageProgressionDirection.RTL);
                requestBody.setRenditionOrientation(RenditionOrientation.AUTO);
                requestBody.setRenditionSpread(RenditionSpread.AUTO);
                requestBody.setRenditionLayout(RenditionLayout.PRE_PAGINATED);
                requestBody.setDefaultUnit(DefaultUnit.PX);
                requestBody.setDefaultOuterFrameWidth(2508L);
                requestBody.setDefaultOuterFrameHeight(3541L);
                requestBody.setDefaultInnerFrameWidth(2067L);
                requestBody.setDefaultInnerFrameHeight(3031L);
                requestBody.setDefaultBleedWidth(41L);
                requestBody.setDefaultSpineWidth(0L);
                requestBody.setDefaultBackgroundColor("#ffffff");
                applyBookbinding();
                applyCoverSource();
                mTextCanvasWidth.setText("18.2" + unitLabel);
                mTextCanvasHeight.setText("25.7" + unitLabel);
                mTextCanvasDpi.setText("350");
                break;
            case 5:
                requestBody.setDefaultWidth(4441L);
                requestBody.setDefaultHeight(6213L);
                requestBody.setDefaultDPI(600L);
                requestBody.setDefaultColorMode(DefaultColorMode.GRAYSCALE_8);
                requestBody.setDefaultColorModeCover(ColorMode.RGBA_32);
                requestBody.setDefaultRenditionFirstPageSpread(DefaultRenditionFirstPageSpread.LEFT);
                requestBody.setDefaultDPICover(350L);
                requestBody.setPageProgressionDirection(PageProgressionDirection.RTL);
                requestBody.setRenditionOrientation(RenditionOrientation.AUTO);
                requestBody.setRenditionSpread(RenditionSpread.AUTO);
                requestBody.setRenditionLayout(RenditionLayout.PRE_PAGINATED);
                requestBody.setDefaultUnit(DefaultUnit.PX);
                requestBody.setDefaultOuterFrameWidth(4299L);
                requestBody.setDefaultOuterFrameHeight(6071L);
                requestBody.setDefaultInnerFrameWidth(3543L);
                requestBody.setDefaultInnerFrameHeight(5197L);
                requestBody.setDefaultBleedWidth(70L);
                requestBody.setDefaultSpineWidth(0L);
                requestBody.setDefaultBackgroundColor("#ffffff");
                applyBookbinding();
                applyCoverSource();
                mTextCanvasWidth.setText("18.2" + unitLabel);
                mTextCanvasHeight.setText("25.7" + unitLabel);
                mTextCanvasDpi.setText("600");
                break;
            // Presets 6 and 7 share the 23.4 x 32.4 cm label; preset 7 scales the pixel sizes for
            // 600 DPI and switches the pages to grayscale.
            case 6:
                requestBody.setDefaultWidth(3224L);
                requestBody.setDefaultHeight(4465L);
                requestBody.setDefaultDPI(350L);
                requestBody.setDefaultColorMode(DefaultColorMode.RGBA_32);
                requestBody.setDefaultColorModeCover(ColorMode.RGBA_32);
                requestBody.setDefaultRenditionFirstPageSpread(DefaultRenditionFirstPageSpread.LEFT);
                requestBody.setDefaultDPICover(350L);
                requestBody.setPageProgressionDirection(PageProgressionDirection.RTL);
                requestBody.setRenditionOrientation(RenditionOrientation.AUTO);
                requestBody.setRenditionSpread(RenditionSpread.AUTO);
                requestBody.setRenditionLayout(RenditionLayout.PRE_PAGINATED);
                requestBody.setDefaultUnit(DefaultUnit.PX);
                requestBody.setDefaultOuterFrameWidth(3031L);
                requestBody.setDefaultOuterFrameHeight(4272L);
                requestBody.setDefaultInnerFrameWidth(2480L);
                requestBody.setDefaultInnerFrameHeight(3720L);
                requestBody.setDefaultBleedWidth(96L);
                requestBody.setDefaultSpineWidth(0L);
                requestBody.setDefaultBackgroundColor("#ffffff");
                applyBookbinding();
                applyCoverSource();
                mTextCanvasWidth.setText("23.4" + unitLabel);
                mTextCanvasHeight.setText("32.4" + unitLabel);
                mTextCanvasDpi.setText("350");
                break;
            case 7:
                requestBody.setDefaultWidth(5528L);
                requestBody.setDefaultHeight(7654L);
                requestBody.setDefaultDPI(600L);
                requestBody.setDefaultColorMode(DefaultColorMode.GRAYSCALE_8);
                requestBody.setDefaultColorModeCover(ColorMode.RGBA_32);
                requestBody.setDefaultRenditionFirstPageSpread(DefaultRenditionFirstPageSpread.LEFT);
                requestBody.setDefaultDPICover(350L);
                requestBody.setPageProgressionDirection(PageProgressionDirection.RTL);
                requestBody.setRenditionOrientation(RenditionOrientation.AUTO);
                requestBody.setRenditionSpread(RenditionSpread.AUTO);
                requestBody.setRenditionLayout(RenditionLayout.PRE_PAGINATED);
                requestBody.setDefaultUnit(DefaultUnit.PX);
                requestBody.setDefaultOuterFrameWidth(5197L);
                requestBody.setDefaultOuterFrameHeight(7323L);
                requestBody.setDefaultInnerFrameWidth(4252L);
                requestBody.setDefaultInnerFrameHeight(6378L);
                requestBody.setDefaultBleedWidth(165L);
                requestBody.setDefaultSpineWidth(0L);
                requestBody.setDefaultBackgroundColor("#ffffff");
                applyBookbinding();
                applyCoverSource();
                mTextCanvasWidth.setText("23.4" + unitLabel);
                mTextCanvasHeight.setText("32.4" + unitLabel);
                mTextCanvasDpi.setText("600");
                break;
            // Presets 8 and 9: 3412 px / 350 x 2.54 ≈ 24.8 cm and 5250 px ≈ 38.1 cm; preset 9
            // gives the same size at 600 DPI, since 5850 px / 600 x 2.54 ≈ 24.8 cm.
            case 8:
                requestBody.setDefaultWidth(3588L);
                requestBody.setDefaultHeight(5425L);
                requestBody.setDefaultDPI(350L);
                requestBody.setDefaultColorMode(DefaultColorMode.RGBA_32);
                requestBody.setDefaultColorModeCover(ColorMode.RGBA_32);
                requestBody.setDefaultRenditionFirstPageSpread(DefaultRenditionFirstPageSpread.RIGHT);
                requestBody.setDefaultDPICover(350L);
                requestBody.setPageProgressionDirection(PageProgressionDirection.LTR);
                requestBody.setRenditionOrientation(RenditionOrientation.AUTO);
                requestBody.setRenditionSpread(RenditionSpread.AUTO);
                requestBody.setRenditionLayout(RenditionLayout.PRE_PAGINATED);
                requestBody.setDefaultUnit(DefaultUnit.PX);
                requestBody.setDefaultOuterFrameWidth(3412L);
                requestBody.setDefaultOuterFrameHeight(5250L);
                requestBody.setDefaultInnerFrameWidth(3150L);
                requestBody.setDefaultInnerFrameHeight(4988L);
                requestBody.setDefaultBleedWidth(87L);
                requestBody.setDefaultSpineWidth(0L);
                requestBody.setDefaultBackgroundColor("#ffffff");
                applyBookbinding();
                applyCoverSource();
                mTextCanvasWidth.setText("24.8" + unitLabel);
                mTextCanvasHeight.setText("38.1" + unitLabel);
                mTextCanvasDpi.setText("350");
                break;
            case 9:
                requestBody.setDefaultWidth(6150L);
                requestBody.setDefaultHeight(9300L);
                requestBody.setDefaultDPI(600L);
                requestBody.setDefaultColorMode(DefaultColorMode.GRAYSCALE_8);
                requestBody.setDefaultColorModeCover(ColorMode.RGBA_32);
                requestBody.setDefaultRenditionFirstPageSpread(DefaultRenditionFirstPageSpread.RIGHT);
                requestBody.setDefaultDPICover(350L);
                requestBody.setPageProgressionDirection(PageProgressionDirection.LTR);
                requestBody.setRenditionOrientation(RenditionOrientation.AUTO);
                requestBody.setRenditionSpread(RenditionSpread.AUTO);
                requestBody.setRenditionLayout(RenditionLayout.PRE_PAGINATED);
                requestBody.setDefaultUnit(DefaultUnit.PX);
                requestBody.setDefaultOuterFrameWidth(5850L);
                requestBody.setDefaultOuterFrameHeight(9000L);
                requestBody.setDefaultInnerFrameWidth(5400L);
                requestBody.setDefaultInnerFrameHeight(8550L);
                requestBody.setDefaultBleedWidth(150L);
                requestBody.setDefaultSpineWidth(0L);
                requestBody.setDefaultBackgroundColor("#ffffff");
                applyBookbinding();
                applyCoverSource();
                mTextCanvasWidth.setText("24.8" + unitLabel);
                mTextCanvasHeight.setText("38.1" + unitLabel);
                mTextCanvasDpi.setText("600");
                break;
            // An unknown index keeps the base values and skips binding and cover, but the array
            // lookup below still runs with it.
            default:
                break;
        }

        // The preset name comes from this resource array at position defaultIndex, so its order
        // must match the case numbers; an index past its end throws
        // ArrayIndexOutOfBoundsException.
        String[] canvasSizes = getResources().getStringArray(R.array.spinner_comic_cloud_paper_size_values);
        mTextCanvasSize.setText(canvasSizes[defaultIndex]);
    }

    /**
     * Sets the body's bookbinding type from bindingIndex; in the code here it runs only from print
     * presets 2 to 9, on a freshly built body.
     */
    public final void applyBookbinding() {
        // 0:表紙・綴じ方なし, 1:中綴じ, 2:無線綴じ
        switch (bindingIndex) {
            case 1:
                requestBody.setBookbindingType(BookbindingType.SADDLE_STITCHING);
                break;
            case 2:
                requestBody.setBookbindingType(BookbindingType.PERFECT_BIND);
                break;
            default:
                requestBody.setBookbindingType(BookbindingType.__EMPTY__);
        }
    }

    /**
     * Sets the body's cover source type from coverIndex; like applyBookbinding, it is called here
     * only from print presets 2 to 9, right after the body is rebuilt.
     */
    public final void applyCoverSource() {
        // 0:表紙なし, 1:単ページ(1個), 2:単ページ(2個), 3:単ページ(4個), 4:単ページ(4個/スピンあり), 5:見開きページ(1個), 6:見開きページ(2個)
        switch (coverIndex) {
            case 1:
                requestBody.setCoverSourceType(CoverSourceType.SINGLE_1);
                break;
            case 2:
                requestBody.setCoverSourceType(CoverSourceType.SINGLE_2);
                break;
            case 3:
                requestBody.setCoverSourceType(CoverSourceType.SINGLE_4);
                break;
            case 4:
                requestBody.setCoverSourceType(CoverSourceType.SINGLE_4_SPINE);
                break;
            case 5:
                requestBody.setCoverSourceType(CoverSourceType.SPREAD_1);
                break;
            case 6:
                requestBody.setCoverSourceType(CoverSourceType.SPREAD_2);
                break;
            default:
                // Index 0 and any value outside 1 to 6 give __EMPTY__.
                requestBody.setCoverSourceType(CoverSourceType.__EMPTY__);
        }
    }


}
