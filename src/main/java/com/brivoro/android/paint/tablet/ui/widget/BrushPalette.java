/*
 * Builds the paint screen's tool palette: a color picker with favorite-color grids and an RGB
 * slider popup, opacity and width sliders, and the brush group, eraser group and brush detail
 * fragments. The foreground and background colors live in the foregroundColor and backgroundColor fields.
 * They are read from preferences at construction, pushed to the native painter through
 * PaintActivity's static n-methods, and written back on detach. Brush state comes from a
 * BrushViewModel whose LiveData are observed against the hosting activity. Whether the brush or
 * the eraser is current follows the displayed child of mViewAnimatorBrushes. The context must be a
 * FragmentActivity that is also a ViewModelStoreOwner.
 */
package com.brivoro.android.paint.tablet.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.adapter.FavoriteColorAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.Brush;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.enums.ToolType;
import com.brivoro.android.paint.tablet.model.color.ColorPaletteInfo;
import com.brivoro.android.paint.tablet.ui.fragment.PaintFragmentCallbacks;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.android.paint.tablet.util.BrushUtils;
import com.brivoro.android.paint.tablet.util.PreferenceUtil;

import app.paint.BrushViewModel;
import app.paint.listeners.BrushPaletteClickListener;
import app.ui.BrushDetailFragment;
import app.ui.BrushListGroupFragment;

import java.util.ArrayList;

/**
 * Implements the seek bar callback itself, so all five sliders (red, green and blue in the popup,
 * plus opacity and width) share one onProgressChanged that dispatches on the slider's view id.
 */
public class BrushPalette extends TransparableLinearLayout implements BrivoroSeekBar.SimpleOnSeekBarChangeListener {
	public static final int DEFAULT_PALETTE = 0;
	/**
	 * Taken from the activity's ViewModelStore, so its state is held by the activity rather than
	 * by this view instance.
	 */
	public final BrushViewModel viewModel;

	@BindView(R.id.circleColorPickerView) NoSelfDetachCircleColorPickerView mCircleColorPickerView;
	@BindView(R.id.imageButtonAddColor) CustomImageButton mImageButtonAddColor;
	@BindView(R.id.imageButtonRemoveColor) CustomImageButton mImageButtonRemoveColor;
	@BindView(R.id.gridViewFavoriteColors) GridView mGridViewFavoriteColors;
	public final FavoriteColorAdapter colorAdapter;
	/** The favorite color grid's adapter (the same object as colorAdapter). */
	public final FavoriteColorAdapter favoriteAdapter;
	public final TextView rgbText;
	public final BrivoroSeekBar redSeekBar;
	public final BrivoroSeekBar greenSeekBar;
	public final BrivoroSeekBar blueSeekBar;
	public final PopupWindow rgbPopup;
	public PaintFragmentCallbacks callbacks;
	@BindView(R.id.imageButtonRgb) ImageButton mImageButtonRgb;
	@BindView(R.id.imageViewColorBackground) ImageView mImageViewColorBackground;
	@BindView(R.id.imageViewColorForeground) ImageView mImageViewColorForeground;
	@BindView(R.id.frameLayoutColorSelector) FrameLayout mFrameLayoutColorSelector;
	@BindView(R.id.frameLayoutCheckerPattern) FrameLayout mFrameLayoutCheckerPattern;
	@BindView(R.id.seekBarAlpha) BrivoroSeekBar mSeekBarAlpha;
	@BindView(R.id.seekBarWidth) BrivoroSeekBar mSeekBarWidth;
	@BindView(R.id.viewAnimatorBrushes) ViewAnimator mViewAnimatorBrushes;
	@BindView(R.id.imageButtonColorCircle) ImageButton mImageButtonColorCircle;
	@BindView(R.id.imageButtonColorPalette) ImageButton mImageButtonColorPalette;
	@BindView(R.id.viewAnimatorColorMode) ViewAnimator mViewAnimatorColorMode;
	@BindView(R.id.imageButtonPaletteChange) ImageButton mImageButtonPaletteChange;
	@BindView(R.id.textPaletteTitle) TextView mTextPaletteTitle;
	@BindView(R.id.view_animator_navigation) ViewAnimator mViewAnimatorNavigation;

	public int backgroundColor;
	/**
	 * Full ARGB int, but only the red, green and blue parts ever reach the native side; alpha is
	 * dropped by Color.red/green/blue.
	 */
	public int foregroundColor;
	/**
	 * Set to false by showPalette when a fixed ColorPalette is shown instead of one of the two
	 * user palettes.
	 */
	public boolean favoriteMode = true;
	/**
	 * Values 0 and 1 are the two user palettes kept in preferences; any other value means the
	 * palette object passed to showPalette was shown.
	 */
	public int colorSlot = 0;

	public BrushListGroupFragment brushGroup;
	public BrushListGroupFragment eraserGroup;
	public BrushDetailFragment brushDetail;

	/**
	 * Kept so onDetachedFromWindow can reach the fragment manager; it is nulled there.
	 */
	public Context context;

	public BrushPalette(Context context, AttributeSet attrs) {
		super(context, attrs);

		// The cast happens before inflation, so a context that is not a ViewModelStoreOwner fails
		// with ClassCastException before any view exists.
		viewModel = new ViewModelProvider((ViewModelStoreOwner) context).get(BrushViewModel.class);

		inflate(context, R.layout.layout_brush_palette, this);
		// Must follow inflate, because binding looks up the views just inflated into this layout
		// and throws if any is missing.
		ButterKnife.bind(this);
		setOrientation(VERTICAL);

		// Favorite colors
		colorAdapter = new FavoriteColorAdapter(getContext(), 1);
		mGridViewFavoriteColors.setAdapter(colorAdapter);
		favoriteAdapter = colorAdapter;
		// The title starts at the first user palette, matching the default colorSlot of 0.
		mTextPaletteTitle.setText(getContext().getString(R.string.my_palette_list) + "1");
		// Starts disabled because no grid item is checked; setColor and showPalette disable it
		// again whenever the check is cleared.
		mImageButtonRemoveColor.setEnabled(false);

		// Brushes
		mFrameLayoutColorSelector.setSelected(true);

		// RGB Picker
		mImageButtonColorCircle.setSelected(true);
		View view = View.inflate(getContext(), R.layout.layout_popup_rgb, null);
		rgbText = view.findViewById(R.id.text_color_rgb);
		redSeekBar = view.findViewById(R.id.seekbar_color_red);
		greenSeekBar = view.findViewById(R.id.seekbar_color_green);
		blueSeekBar = view.findViewById(R.id.seekbar_color_blue);
		// Passing true makes the popup focusable; with a background drawable set, a touch outside
		// it dismisses it.
		rgbPopup = new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		rgbPopup.setBackgroundDrawable(new ColorDrawable());

		// ColorPicker
		foregroundColor = PreferenceUtil.getInt(getContext().getApplicationContext(), Color.BLACK, "paint_color_foreground");
		backgroundColor = PreferenceUtil.getInt(getContext().getApplicationContext(), Color.WHITE, "paint_color_background");
		mImageViewColorForeground.setImageDrawable(new ColorDrawable(foregroundColor));
		mImageViewColorBackground.setImageDrawable(new ColorDrawable(backgroundColor));
		// fromColorPicker is false, so the circle picker is synced too. callbacks is still null
		// here, so no onColorChanged callback fires during construction.
		setColor(foregroundColor, false, false);

		redSeekBar.setSimpleOnSeekBarChangeListener(this);
		greenSeekBar.setSimpleOnSeekBarChangeListener(this);
		blueSeekBar.setSimpleOnSeekBarChangeListener(this);
		mSeekBarAlpha.setSimpleOnSeekBarChangeListener(this);
		mSeekBarWidth.setSimpleOnSeekBarChangeListener(this);

		// The int passed to each shared listener class selects which action it performs for that
		// view.
		mCircleColorPickerView.setListener(new BrushPaletteListener(this));
		mGridViewFavoriteColors.setOnItemClickListener(new PaletteItemClickListener(this, 0));
		mImageButtonAddColor.setOnClickListener(new PaletteClickListener(this, 0));
		mImageButtonRemoveColor.setOnClickListener(new PaletteClickListener(this, 1));
		mFrameLayoutColorSelector.setOnClickListener(new PaletteClickListener(this, 2));
		mFrameLayoutCheckerPattern.setOnClickListener(new BrushPaletteClickListener(this, 1));
		mImageButtonRgb.setOnClickListener(new PaletteClickListener(this, 3));
		mImageButtonColorCircle.setOnClickListener(new PaletteClickListener(this, 4));
		mImageButtonColorPalette.setOnClickListener(new PaletteClickListener(this, 5));
		mImageButtonPaletteChange.setOnClickListener(new BrushPaletteClickListener(this, 0));

		// Runs before this.context is assigned, which is why setupBrushView uses its parameter
		// instead of the field.
		setupBrushView(context);
		this.context = context;
	}

	private void setupBrushView(Context context) {
		// Both the LiveData observers and the fragment manager below need the activity, not just
		// any context.
		if (!(context instanceof FragmentActivity)) {
			throw new IllegalStateException("context must be instance of FragmentActivity");
		}
		// Observers are bound to the activity's lifecycle, not this view's. They stay registered
		// after the view detaches, until the activity is destroyed.
		viewModel.activeBrush.observe((FragmentActivity) context, new BrushPaletteObserver(this, 0));
		viewModel.activeEraser.observe((FragmentActivity) context, new BrushPaletteObserver(this, 1));
		viewModel.brushChanged.observe((FragmentActivity) context, new BrushPaletteObserver(this, 0));
		viewModel.eraserChanged.observe((FragmentActivity) context, new BrushPaletteObserver(this, 1));
		viewModel.editedBrush.observe((FragmentActivity) context, new BrushPaletteObserver(this, 3));

		final FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
		final FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Existing fragments are found by tag and reused, so a recreated palette does not add
		// duplicates; only missing ones are created and placed in their containers.
		brushGroup = (BrushListGroupFragment) fragmentManager.findFragmentByTag("brush_group");
		if (brushGroup == null) {
			brushGroup = new BrushListGroupFragment();
			Bundle args = new Bundle();
			// The is_brush flag is the only difference between the brush group and the eraser
			// group instances.
			args.putBoolean("is_brush", true);
			brushGroup.setArguments(args);
			transaction.replace(R.id.fragment_brush_group, brushGroup, "brush_group");
		}
		eraserGroup = (BrushListGroupFragment) fragmentManager.findFragmentByTag("eraser_group");
		if (eraserGroup == null) {
			eraserGroup = new BrushListGroupFragment();
			Bundle args = new Bundle();
			args.putBoolean("is_brush", false);
			eraserGroup.setArguments(args);
			transaction.replace(R.id.fragment_eraser_group, eraserGroup, "eraser_group");
		}
		brushDetail = (BrushDetailFragment) fragmentManager.findFragmentByTag("brush_detail");
		if (brushDetail == null) {
			brushDetail = new BrushDetailFragment();
			transaction.replace(R.id.fragment_brush_detail, brushDetail, "brush_detail");
		}
		// commit is asynchronous, so the fragments are not necessarily attached when the
		// constructor returns.
		transaction.commit();
	}

	/**
	 * Read-append-write on user palette 0 or 1; other types are ignored, duplicates are kept, and
	 * the on-screen grid is not refreshed here.
	 */
	public final void addFavoriteColor(int type, int color) {
		if (type == 0) {
			ArrayList<Integer> paletteColors = PreferenceUtil.getPaletteColors(getContext(), 0);
			paletteColors.add(color);
			PreferenceUtil.setPaletteColors(getContext(), type, paletteColors);
		} else if (type == 1) {
			ArrayList<Integer> paletteColors = PreferenceUtil.getPaletteColors(getContext(), 1);
			paletteColors.add(color);
			PreferenceUtil.setPaletteColors(getContext(), type, paletteColors);
		}
	}

	/**
	 * Clears the grid, refills it by index, sets the title and button states, clears any checked
	 * cell, records the index, then passes the new color list to the callbacks. For example, index
	 * 1 shows the second title and preference slot 1. Any index other than 0 or 1 reads name and
	 * colors from palette, so palette must be non-null then.
	 */
	public final void showPalette(int index, ColorPaletteInfo palette) {
		colorAdapter.clear();
		colorAdapter.notifyDataSetChanged();

		if(index == 0) {
			mTextPaletteTitle.setText(getContext().getString(R.string.my_palette_list) + "1");
			colorAdapter.addAll(PreferenceUtil.loadPaletteColors(getContext()));
			colorAdapter.notifyDataSetChanged();
			favoriteMode = true;
			mImageButtonAddColor.setEnabled(true);
			mImageButtonRemoveColor.setEnabled(false);
		} else if (index == 1) {
			mTextPaletteTitle.setText(getContext().getString(R.string.my_palette_list) + "2");
			colorAdapter.addAll(PreferenceUtil.getPaletteColors(getContext(), index));
			colorAdapter.notifyDataSetChanged();
			favoriteMode = true;
			mImageButtonAddColor.setEnabled(true);
			mImageButtonRemoveColor.setEnabled(false);
		} else {
			mTextPaletteTitle.setText(palette.getTitle());
			new ArrayList<>();
			colorAdapter.addAll(palette.getColors());
			colorAdapter.notifyDataSetChanged();
			favoriteMode = false;
			mImageButtonAddColor.setEnabled(true);
			mImageButtonRemoveColor.setEnabled(false);
		}
		// The old checked position would point into the replaced list, so the check is cleared.
		int checkedItemPosition = mGridViewFavoriteColors.getCheckedItemPosition();
		mGridViewFavoriteColors.setItemChecked(checkedItemPosition, false);
		// The listener call that follows has no null check, so setListener must already have been
		// called.
		this.colorSlot = index;
		callbacks.updateShortcutList(colorAdapter.getColors());
	}

	/**
	 * Child 0 is the brush page and child 1 the eraser page; this decides getCurrentBrush and
	 * which view model save methods run.
	 */
	public final boolean isBrushMode() {
		return mViewAnimatorBrushes.getDisplayedChild() == 0;
	}

	/**
	 * Goes back only from the second navigation page; on the first page nothing happens.
	 */
	public final void backToPreviousPage() {
		if (mViewAnimatorNavigation.getDisplayedChild() == 1) {
			mViewAnimatorNavigation.showPrevious();
		}
	}

	/**
	 * A non-.mdp bitmap is loaded from the mdp_brush folder only once, because the loaded bitmap
	 * is stored on the brush. Colors are pushed to native before the brush's own native setup. The
	 * sliders then mirror the brush: opacity 0.5 becomes 50, and width 12.7 becomes 12 by
	 * truncation.
	 */
	public final void applyBrush(Brush brush) {
		brush.getName();
		if (brush.mBitmapName != null) {
			final String bitmapName = brush.mBitmapName;
			if (brush.mBitmap == null && !".mdp".equals(AppUtils.getExtension(bitmapName))) {
				brush.mBitmap = AppUtils.loadBitmap(getContext(), "/mdp_brush/" + brush.mBitmapName);
			}
		}
		applyColorToNative();
		brush.setNative(getContext());
		mSeekBarAlpha.setIntValue((int) (brush.mOpaque * 100.0F));
		mSeekBarWidth.setIntValue((int) brush.mR);

		if (callbacks != null) {
			callbacks.onBrushSelected(brush);
		}
		// Also published through the static CurrentBrushHolder for code outside this view.
		BrushUtils.setCurrentBrush(brush);
	}

	public final void applyColorToNative() {
		PaintActivity.nSetColor(Color.red(foregroundColor), Color.green(foregroundColor), Color.blue(foregroundColor));
		PaintActivity.nSetColorBG(Color.red(backgroundColor), Color.green(backgroundColor), Color.blue(backgroundColor));
	}

	/**
	 * Tools in neither list return early, so neither the page nor the native brush changes.
	 */
	public final void onToolChanged(ToolType toolType) {
		// The tool's ordinal selects the brush page (0) or the eraser page (1); other tools leave the palette as it is
		switch (toolType.ordinal()) {
			case 0:
			case 15:
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
			case 32:
				mViewAnimatorBrushes.setDisplayedChild(0);
				break;
			case 1:
			case 16:
				mViewAnimatorBrushes.setDisplayedChild(1);
				break;
			default:
				return;
		}
		// Re-applies the brush of the page just shown, pushing its settings and the colors to
		// native.
		applyBrush(getCurrentBrush());
	}

	/**
	 * fromColorPicker true skips writing the value back into the circle picker that produced it.
	 * keepColor true leaves the favorite grid's checked cell and the Remove button alone. The
	 * background color is never touched here.
	 */
	public final void setColor(int value, boolean fromColorPicker, boolean keepColor) {
		if (!fromColorPicker) {
			mCircleColorPickerView.setColor(value);
		}
		if (!keepColor) {
			int checkedItemPosition = mGridViewFavoriteColors.getCheckedItemPosition();
			mGridViewFavoriteColors.setItemChecked(checkedItemPosition, false);
			mImageButtonRemoveColor.setEnabled(false);
		}
		mImageViewColorForeground.setImageDrawable(new ColorDrawable(value));
		foregroundColor = value;
		PaintActivity.nSetColor(Color.red(foregroundColor), Color.green(foregroundColor), Color.blue(foregroundColor));
		// The listener receives the current opacity slider value along with the new color.
		if (callbacks != null) {
			callbacks.updateShortcutColorAndAlpha(value, getBrushOpaque());
		}
	}

	/** Same as setColor. */
	public final void selectColor(int value, boolean fromColorPicker, boolean keepColor) {
		setColor(value, fromColorPicker, keepColor);
	}

	/** Same as addFavoriteColor. */
	public final void addColorToPalette(int type, int color) {
		addFavoriteColor(type, color);
	}

	/** Same as addFavoriteColor. */
	public final void addItem(int type, int color) {
		addFavoriteColor(type, color);
	}

	/** Pushes both colors to native (applyColorToNative). */
	public final void refreshColors() {
		applyColorToNative();
	}

	/** false selects the color selector frame and leaves checker mode (setCheckerPatternMode). */
	public final void setColorSelectorExpanded(boolean expanded) {
		setCheckerPatternMode(expanded);
	}

	/** Re-applies the current brush of the shown page, with the colors, to native and the sliders. */
	public final void refresh() {
		applyBrush(getCurrentBrush());
	}

	public void setListener(PaintFragmentCallbacks listener) {
		this.callbacks = listener;
	}

	/**
	 * An empty array means no child is exempt from becoming transparent.
	 */
	@Override
	public View[] getShouldTransparentChildViews() {
		// ユーザーが操作中に透過状態にさせたくない view をここに設定する
		return new View[]{};
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		return true;
	}

	/**
	 * Always reloads the first user palette, whatever colorSlot is, and leaves the checked cell
	 * and the listener alone.
	 */
	public final void reloadFavoriteColors() {
		colorAdapter.clear();
		colorAdapter.addAll(PreferenceUtil.loadPaletteColors(getContext()));
		colorAdapter.notifyDataSetChanged();
	}

	@Override
	public final void onDetachedFromWindow() {
		Context applicationContext = getContext().getApplicationContext();
		PreferenceUtil.putInt(applicationContext, foregroundColor, "paint_color_foreground");
		PreferenceUtil.putInt(applicationContext, backgroundColor, "paint_color_background");

		BrushViewModel vm = viewModel;
		Context context = getContext();
		if (vm.activeBrush.getValue() != null) {
			PreferenceUtil.putActiveId(context, "paint_active_brush_id", vm.activeBrush.getValue().mId);
		}
		if (vm.activeEraser.getValue() != null) {
			PreferenceUtil.putActiveId(context, "paint_active_eraser_id", vm.activeEraser.getValue().mId);
		}

		// commitAllowingStateLoss is used because detaching can happen after the activity has
		// saved its state, where commit would throw.
		if (this.context != null) {
			FragmentManager fragmentManager = ((FragmentActivity) this.context).getSupportFragmentManager();
			final FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.remove(brushGroup);
			transaction.remove(eraserGroup);
			transaction.remove(brushDetail);
			transaction.commitAllowingStateLoss();
		}

		// After this, getCurrentBrushGroup throws until a new palette is constructed; reattaching
		// does not recreate the fragments.
		brushGroup = null;
		eraserGroup = null;
		brushDetail = null;
		this.context = null;

		super.onDetachedFromWindow();
	}

	@Override
	public final void onProgressChanged(BrivoroSeekBar seekBar, int progress, boolean fromUser) {
		switch (seekBar.getId()) {
			case R.id.seekbar_color_red:
			case R.id.seekbar_color_green:
			case R.id.seekbar_color_blue:
				int rgb = Color.argb(255, redSeekBar.getIntValue(), greenSeekBar.getIntValue(), blueSeekBar.getIntValue());

				String red = PreferenceUtil.toHex(redSeekBar.getIntValue());
				String green = PreferenceUtil.toHex(greenSeekBar.getIntValue());
				String blue = PreferenceUtil.toHex(blueSeekBar.getIntValue());

				rgbText.setText(" #" + red + green + blue);
				if (fromUser) {
					setColor(rgb, false, false);
				}
				break;

			case R.id.seekBarAlpha:
				PaintActivity.nSetBrushOpaque(progress / 100f);
				if (callbacks != null) {
					callbacks.onOpacityChanged(progress);
				}
				if (isBrushMode()) {
					viewModel.setBrushOpacity(getContext(), progress);
				} else {
					viewModel.setEraserOpacity(getContext(), progress);
				}
				break;

			case R.id.seekBarWidth:
				PaintActivity.nSetBrushSize(progress);
				if (callbacks != null) {
					callbacks.onWidthChanged(progress);
				}
				if (isBrushMode()) {
					viewModel.setBrushSize(getContext(), progress);
				} else {
					viewModel.setEraserSize(getContext(), progress);
				}
				break;
		}
	}

	/**
	 * Returns null while the matching LiveData has no value yet.
	 */
	public Brush getCurrentBrush() {
		return isBrushMode() ? viewModel.activeBrush.getValue() : viewModel.activeEraser.getValue();
	}

	/**
	 * The nulled check catches calls after onDetachedFromWindow has cleared the fragment fields.
	 */
	public BrushListGroupFragment getCurrentBrushGroup() {
		BrushListGroupFragment fragment = mViewAnimatorBrushes.getDisplayedChild() == 0 ? brushGroup : eraserGroup;
		if (fragment == null) {
			throw new IllegalStateException("brushGroup is null");
		}
		return fragment;
	}

	/**
	 * Adds a delta and clamps it to 0..max: with width 10, max 100 and amount -15 the result is 0.
	 * It then saves the value for the current page.
	 */
	public void setBrushWidth(int amount) {
		int value;
		if (mSeekBarWidth.getIntValue() + amount > mSeekBarWidth.getMax()) {
			value = mSeekBarWidth.getMax();
		} else if (mSeekBarWidth.getIntValue() + amount < 0) {
			value = 0;
		} else {
			value = mSeekBarWidth.getIntValue() + amount;
		}
		mSeekBarWidth.setIntValue(value);

		if (isBrushMode()) {
			viewModel.setBrushSize(getContext(), value);
		} else {
			viewModel.setEraserSize(getContext(), value);
		}
	}

	/**
	 * Adds a delta and clamps it to the 0..100 percent range: 95 plus 10 gives 100.
	 */
	public void setBrushOpaque(int amount) {
		int value;
		if (mSeekBarAlpha.getIntValue() + amount > 100) {
			value = 100;
		} else if (mSeekBarAlpha.getIntValue() + amount < 0) {
			value = 0;
		} else {
			value = mSeekBarAlpha.getIntValue() + amount;
		}
		mSeekBarAlpha.setIntValue(value);

		if (isBrushMode()) {
			viewModel.setBrushOpacity(getContext(), value);
		} else {
			viewModel.setEraserOpacity(getContext(), value);
		}
	}

	public int getColor() {
		return foregroundColor;
	}

	public int getBrushWidth() {
		return mSeekBarWidth.getIntValue();
	}

	public int getBrushOpaque() {
		return mSeekBarAlpha.getIntValue();
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		if (visibility == View.VISIBLE) {
			viewModel.visibleEvent.setValue(null);
		}
	}

	/**
	 * The two selector frames are kept mutually exclusive. Leaving checker mode re-pushes both
	 * colors and, for brush type 10, reruns the brush's native setup.
	 */
	public final void setCheckerPatternMode(boolean enable) {
		mFrameLayoutCheckerPattern.setSelected(enable);
		mFrameLayoutColorSelector.setSelected(!enable);
		if (enable) {
			PaintActivity.nSetBrushDraw(1);
			if (callbacks != null) {
				callbacks.onCleannessChanged(1);
			}
		} else {
			PaintActivity.nSetBrushDraw(0);
			applyColorToNative();
			if (getCurrentBrush().mType == 10) {
				getCurrentBrush().setNative(getContext());
			}
			if (callbacks != null) {
				callbacks.onCleannessChanged(0);
			}
		}
	}

	/**
	 * Detaches the picker and both overlays from their listeners so they no longer call back into
	 * this palette.
	 */
	public final void releaseColorPicker() {
		mCircleColorPickerView.hueOverlayView.setListener(null);
		mCircleColorPickerView.svOverlayView.setListener(null);
		mCircleColorPickerView.setListener(null);
	}
}
