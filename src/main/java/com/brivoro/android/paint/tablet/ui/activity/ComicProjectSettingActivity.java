/*
 * Shows a multi-step editor for an existing comic project, with the steps held as children of a
 * ViewAnimator. Back navigation walks from a later step to the previous one until step 0 closes
 * the screen. onCreate binds the views and attaches listeners that each receive this activity
 * together with an index. It then attaches a callback to comicsApi and passes it the artwork
 * id taken from the launching intent. Lifecycle methods undo this setup: the callback is dropped
 * when the window detaches, and the view bindings are released on destroy.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.drive.api.json.comics.update.request.ComicsUpdateRequestBody;

import annotation.ComicProjectLoader;

public class ComicProjectSettingActivity extends BaseActivity {

    public static final int DEFAULT_TAB = 0;
    /**
     * Read from the intent in onCreate; it is 1 when the extra is absent.
     */
    public Long comicId;
    public ComicsUpdateRequestBody updateRequest;
    // ButterKnife
    public Unbinder unbinder;
    /**
     * Created in onCreate; its listener field holds this screen's callback from onCreate until the window
     * detaches.
     */
    public ComicProjectLoader comicsApi;
    public int currentUnit;
    public int bookbindingIndex;
    public int coverIndex;

    /**
     * Filled in by ButterKnife.bind in onCreate and nulled by unbind in onDestroy, so these fields
     * are usable only between those two calls. Each id must exist in
     * activity_comic_project_setting.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.text_team_name)
    TextView mTextTeamName;
    @BindView(R.id.edittext_title)
    EditText mEdittextTitle;
    @BindView(R.id.edittext_description)
    EditText mEdittextDescription;
    @BindView(R.id.buttonBaseComplete)
    Button mButtonBaseComplete;

    @BindView(R.id.checkboxEnableComicGuide)
    CheckBox mCheckboxEnableComicGuide;
    @BindView(R.id.edittext_page_resolution)
    EditText mEdittextPageResolution;
    @BindView(R.id.edittext_cover_resolution)
    EditText mEdittextCoverResolution;

    @BindView(R.id.linearLayout_size_base)
    LinearLayout mLinearLayoutSizeBase;
    @BindView(R.id.text_width)
    TextView mTextWidth;
    @BindView(R.id.edittext_page_width)
    EditText mEdittextPageWidth;
    @BindView(R.id.text_height)
    TextView mTextHeight;
    @BindView(R.id.edittext_page_height)
    EditText mEdittextPageHeight;
    @BindView(R.id.linearLayout_size_default)
    LinearLayout mLinearLayoutSizeDefault;
    @BindView(R.id.edittext_outside_size_width)
    EditText mEdittextOutsideSizeWidth;
    @BindView(R.id.edittext_outside_size_height)
    EditText mEdittextOutsideSizeHeight;
    @BindView(R.id.edittext_inside_size_width)
    EditText mEdittextInsideSizeWidth;
    @BindView(R.id.edittext_inside_size_height)
    EditText mEdittextInsideSizeHeight;
    @BindView(R.id.edittext_bleed)
    EditText mEdittextBleed;
    @BindView(R.id.edittext_spine_width)
    EditText mEdittextSpineWidth;
    @BindView(R.id.linearLayout_size_comic_guide)
    LinearLayout mLinearLayoutSizeComicGuide;
    @BindView(R.id.buttonSizeComplete)
    Button mButtonSizeComplete;

    @BindView(R.id.spinner_page_color)
    Spinner mSpinnerPageColor;
    @BindView(R.id.spinner_cover_color)
    Spinner mSpinnerCoverColor;
    @BindView(R.id.radioButton_background_color_white)
    RadioButton mRadioButtonBackgroundColorWhite;
    @BindView(R.id.radioButton_background_color_clear)
    RadioButton mRadioButtonBackgroundColorClear;
    @BindView(R.id.radioGroup_background_color)
    RadioGroup mRadioGroupBackgroundColor;
    @BindView(R.id.buttonColorComplete)
    Button mButtonColorComplete;

    @BindView(R.id.spinner_page_feed_direction)
    Spinner mSpinnerPageFeedDirection;
    @BindView(R.id.spinner_page_direction)
    Spinner mSpinnerPageDirection;
    @BindView(R.id.spinner_renditionSpread)
    Spinner mSpinnerRenditionSpread;
    @BindView(R.id.spinner_defaultRenditionFirstPageSpread)
    Spinner mSpinnerDefaultRenditionFirstPageSpread;
    @BindView(R.id.buttonPageComplete)
    Button mButtonPageComplete;

    @BindView(R.id.spinner_print_bookbind)
    Spinner mSpinnerPrintBookbind;
    @BindView(R.id.spinner_print_cover_type)
    Spinner mSpinnerPrintCoverType;
    @BindView(R.id.buttonPrintComplete)
    Button mButtonPrintComplete;
    @BindView(R.id.viewAnimator)
    ViewAnimator mViewAnimator;

    @BindView(R.id.radioButton_size_px)
    RadioButton mRadioButtonSizePx;
    @BindView(R.id.radioButton_size_cm)
    RadioButton mRadioButtonSizeCm;
    @BindView(R.id.radioButton_size_inch)
    RadioButton mRadioButtonSizeInch;
    @BindView(R.id.radioGroup_size_unit)
    RadioGroup mRadioGroupSizeUnit;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, which looks up the annotated ids in
        // the inflated content; every mX field used below depends on that bind.
        setContentView(R.layout.activity_comic_project_setting);
        unbinder = ButterKnife.bind(this);

        comicsApi = new ComicProjectLoader();

        mToolbar.setTitle(getString(R.string.edit_project));
        // Child 5 is shown first, and it is set before the fade animations are attached, so this
        // initial switch does not fade. goBack has no case for 5, so back presses on that child do
        // nothing.
        mViewAnimator.setDisplayedChild(5);
        mViewAnimator.setInAnimation(AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_in));
        mViewAnimator.setOutAnimation(AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_out));
        // The toolbar listener gets index 5, while the base, size, color, page and print complete
        // buttons get 0 to 4 in that order.
        mToolbar.setNavigationOnClickListener(new ComicProjectSettingClickListener(this, 5));
        mButtonBaseComplete.setOnClickListener(new ComicProjectSettingClickListener(this, 0));
        mButtonSizeComplete.setOnClickListener(new ComicProjectSettingClickListener(this, 1));
        mButtonColorComplete.setOnClickListener(new ComicProjectSettingClickListener(this, 2));
        mButtonPageComplete.setOnClickListener(new ComicProjectSettingClickListener(this, 3));
        mButtonPrintComplete.setOnClickListener(new ComicProjectSettingClickListener(this, 4));
        // The checkbox listener gets this activity with index 0.
        mCheckboxEnableComicGuide.setOnCheckedChangeListener(new SettingToggleListener(this, 0));
        // One listener class serves both print spinners; index 0 goes with the bookbinding spinner
        // and 1 with the cover type spinner.
        mSpinnerPrintBookbind.setOnItemSelectedListener(new PrintSpinnerItemSelectedListener(this, 0));
        mSpinnerPrintCoverType.setOnItemSelectedListener(new PrintSpinnerItemSelectedListener(this, 1));
        mRadioGroupSizeUnit.setOnCheckedChangeListener(new UnitCheckedListener(this));

        // Assigned before load is called with the artwork id below, and cleared again in
        // onDetachedFromWindow.
        comicsApi.listener = new ActivityRef(this, 1);

        Intent intent = getIntent();
        // A missing extra falls back to 1, so an intent without artwork_id yields comicId = 1.
        comicId = intent.getLongExtra("artwork_id", 1L);

        comicsApi.load(getApplicationContext(), comicId);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Finishes on any returned result, whatever the request or result code, including a
        // cancelled one.
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Runs the binding's unbind, which nulls every view field and throws IllegalStateException
        // if it is called a second time.
        unbinder.unbind();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Drops the callback set in onCreate so comicsApi no longer references this activity
        // through it.
        comicsApi.listener = null;
    }

    @Override
    public final void onBackPressed() {
        // Back goes through goBack instead of finishing directly, so the back key steps through
        // the animator children.
        goBack();
    }

    public final void goBack() {

        // Child 0 finishes, and children 1 to 4 show the previous child; for example, 3 shows 2.
        // Any other index, such as 5 from onCreate, matches no case and leaves the screen
        // unchanged.
        switch (mViewAnimator.getDisplayedChild()) {
            case 0:
                finish();
                break;
            case 1:
                mViewAnimator.setDisplayedChild(0);
                break;
            case 2:
                mViewAnimator.setDisplayedChild(1);
                break;
            case 3:
                mViewAnimator.setDisplayedChild(2);
                break;
            case 4:
                mViewAnimator.setDisplayedChild(3);
                break;
        }
    }
}
