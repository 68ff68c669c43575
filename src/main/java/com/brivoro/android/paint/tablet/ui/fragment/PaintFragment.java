/*
 * Runs the drawing screen. It binds the canvas, the menus, the palettes and the full-screen
 * BreakingPanel, routes their callbacks, sends edits to the native engine through PaintActivity's
 * static n* calls, and then repaints with invalidateCanvas. Call order matters: onCreate registers
 * the result launcher; onCreateView binds views, sets listeners and resets native state;
 * onActivityCreated picks how to load the canvas from PaintManager's shared PaintInfo; onResume
 * starts the refresh timer and onPause stops it. Camera, gallery and file pickers open through
 * startActivityWithBackup, and their results come back to onActivityResult by request code, with
 * permission retries in onRequestPermissionsResult. PaintDocumentController.INSTANCE, AnnotationsRepository.instance
 * and FontList.getInstance() outlive this fragment, so the listeners it installs on them are cleared
 * in onDetach.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.adapter.ActionClickListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.analytics.HitBuilders;
import com.google.gson.Gson;
import com.brarorix.sonarpen.SonarPenUtilities;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiAuthHelper;
import com.brivoro.android.paint.tablet.api.ApiRequestTask;
import com.brivoro.android.paint.tablet.api.AppAsyncTask;
import com.brivoro.android.paint.tablet.model.Brush;
import com.brivoro.android.paint.tablet.ui.dialog.BrushDialogBase;
import com.brivoro.android.paint.tablet.ui.dialog.DialogMarker;
import com.brivoro.android.paint.tablet.ui.dialog.FragmentMarker;
import com.brivoro.android.paint.tablet.ui.dialog.ItemActionListener;
import com.brivoro.android.paint.tablet.ui.dialog.FillSelectBorderCallback;
import com.brivoro.android.paint.tablet.ui.dialog.DialogCallback;
import com.brivoro.android.paint.tablet.ui.dialog.BrushDialogCallback;
import com.brivoro.android.paint.tablet.ui.dialog.DialogMarkerA;
import com.brivoro.android.paint.tablet.ui.dialog.CanvasSizeCallback;
import com.brivoro.android.paint.tablet.model.Font;
import com.brivoro.android.paint.tablet.model.MaterialItem;
import com.brivoro.android.paint.tablet.model.TPerlinInfo;
import com.brivoro.android.paint.tablet.model.TextToolInfo;
import com.brivoro.android.paint.tablet.ui.activity.ActionConsumer;
import com.brivoro.android.paint.tablet.ui.activity.DialogButtonClickListener;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.dialog.BitmapBrushDialog;
import com.brivoro.android.paint.tablet.ui.dialog.WatercolorBitmapBrushDialog;
import com.brivoro.android.paint.tablet.ui.dialog.BrushImportDialogListener;
import com.brivoro.android.paint.tablet.ui.dialog.CommentDialogListener;
import com.brivoro.android.paint.tablet.ui.dialog.DialogDismissListener;
import com.brivoro.android.paint.tablet.ui.dialog.EffectDialogListener;
import com.brivoro.android.paint.tablet.ui.dialog.FillBorderDialogListener;
import com.brivoro.android.paint.tablet.ui.dialog.FontDialogListener;
import com.brivoro.android.paint.tablet.ui.dialog.HalftoneDialogListener;
import com.brivoro.android.paint.tablet.ui.dialog.LayerNameDialogListener;
import com.brivoro.android.paint.tablet.ui.dialog.MaterialPropDialogListener;
import com.brivoro.android.paint.tablet.ui.dialog.PaintLaunchListener;
import com.brivoro.android.paint.tablet.ui.dialog.PaletteDialogListener;
import com.brivoro.android.paint.tablet.ui.dialog.PatternBrushDialog;
import com.brivoro.android.paint.tablet.ui.dialog.SaveDialogListener;
import com.brivoro.android.paint.tablet.ui.dialog.ScatterBrushDialog;
import com.brivoro.android.paint.tablet.ui.dialog.ScatterWcDialog;
import com.brivoro.android.paint.tablet.ui.dialog.ShortcutDialogListener;
import com.brivoro.android.paint.tablet.ui.dialog.SnapDialogListener;
import com.brivoro.android.paint.tablet.ui.dialog.ColorDialogCallback;
import com.brivoro.android.paint.tablet.ui.dialog.EditTextDialogFragment;
import com.brivoro.android.paint.tablet.ui.widget.AwesomeShortcut;
import com.brivoro.android.paint.tablet.ui.widget.BannerAdFrameLayout;
import com.brivoro.android.paint.tablet.ui.widget.BreakingPanel;
import com.brivoro.android.paint.tablet.ui.widget.BrushPalette;
import com.brivoro.android.paint.tablet.ui.widget.BrushShortcut;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;
import com.brivoro.android.paint.tablet.ui.widget.CommandMenu;
import com.brivoro.android.paint.tablet.ui.widget.FloatingMenu;
import com.brivoro.android.paint.tablet.ui.widget.LayerPalette;
import com.brivoro.android.paint.tablet.ui.widget.MaterialPalette;
import com.brivoro.android.paint.tablet.ui.widget.ToolMenu;
import com.brivoro.android.paint.tablet.util.AdConfig;
import com.brivoro.android.paint.tablet.util.AdSize2;
import com.brivoro.android.paint.tablet.util.AnalyticsTracker;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.android.paint.tablet.util.CurrentBrushHolder;
import com.brivoro.android.paint.tablet.util.DeviceUtils;
import com.brivoro.android.paint.tablet.util.PreferenceUtil;
import com.brivoro.drive.api.json.comics.items.detail.response.ComicItemsDetailResponse;
import com.brivoro.drive.api.json.illustrations.create.response.IllustrationsCreateResponse;
import com.brivoro.drive.api.json.illustrations.detail.response.IllustrationsDetailResponse;
import com.brivoro.drive.api.json.resources.Annotation;
import com.brivoro.drive.api.json.resources.PaletteColor;
import com.brivoro.drive.api.json.resources.enums.MaterialType;
import com.brivoro.drive.api.json.resources.enums.Permission;
import com.brivoro.drive.api.json.resources.enums.Type;

import app.ui.FontConfirmListener;
import app.ui.PaintDialogClickListener;
import app.ui.ClickActionListener;
import app.ui.ChoiceClickListener;
import app.ui.MaterialGroupTabFragment;
import app.ui.PaintDialogClickListener2;
import app.ui.PaintFragmentObserver;
import app.ui.ActivityResultHandler;
import app.ui.SonarPenConnectCallback;
import app.ui.MaterialListFragment;

import viewmodels.AdController;
import viewmodels.AdTrigger;
import app.paint.BrushViewModel;
import app.paint.AdGate;
import app.paint.RewardAdViewModel;
import com.brivoro.android.paint.tablet.ui.viewmodel.HomeViewModel;
import viewmodels.InterstitialAdViewModel;

import com.brivoro.android.paint.tablet.enums.PaintState;
import com.brivoro.android.paint.tablet.enums.ToolType;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Timer;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;

import annotation.AnnotationsRepository;
import com.brivoro.android.paint.tablet.model.FontList;
import annotation.OfficialMaterialGroup;
import annotation.MaterialGroupKind;
import annotation.PaintInfo;
import annotation.PaintDocumentController;
import annotation.PaintDocumentResponseListener;

import app.paint.AdFeature;

import com.brivoro.android.paint.tablet.model.color.ColorPaletteInfo;

import com.brarorix.sonarpen.SonarPenCallBack;

import com.brivoro.android.paint.tablet.util.SonarPenWrapper;

import com.brivoro.android.paint.tablet.ui.widget.CanvasRefreshTask;

import image.curves.Channel;

import app.paint.tool.PaintTool;
import app.paint.tool.TransformTool;


/**
 * 「描く」画面を表すクラス
 */
public class PaintFragment extends BaseAdFragment implements
		SaveDialogListener,
		ColorDialogCallback,
		SnapDialogListener,
		HalftoneDialogListener,
		EffectDialogListener,
		FillBorderDialogListener,
		PaletteDialogListener,
		BrushImportDialogListener,
		MaterialPropDialogListener,
		PaintLaunchListener,
		LayerNameDialogListener,
		CommentDialogListener,
		FontDialogListener,
		DialogDismissListener,
		ShortcutDialogListener,
		BrushDialogBase.BrushDialogListener,
		SonarPenCallBack,
		CanvasSizeCallback,
		DialogMarkerA,
		BrushDialogCallback,
		DialogCallback,
		FillSelectBorderCallback,
		DialogMarker,
		ItemActionListener,
		FragmentMarker {

	public static final int DEFAULT_FLAG = 0;

	/**
	 * Editor view model scoped to this fragment. onCreateView observes its save, export, share and
	 * error states, each with its own PaintObserver number.
	 */
	public AdGate itemViewModel;
	public AlertDialog alertDialog;
	public int pendingAction;
	/**
	 * Read only by the 913 branch of onActivityResult. UnboxedEnums.ordinal turns it into a case
	 * number that picks which pending filter to apply.
	 */
	public int adLimitState;

	/**
	 * Assigned only in onCreateView, and only when DeviceUtils.isSmartphone is true, together with
	 * sidePanelAnimator.
	 */
	public LinearLayout sidePanelLayout;
	public ViewAnimator sidePanelAnimator;
	/**
	 * Set by showProgress, which also locks the screen orientation. It is dismissed by
	 * dismissProgress, which unlocks the orientation, or by onDestroyView.
	 */
	public ProgressDialog progressDialog;
	/**
	 * Comment markers built by showCommentButtons. There is one per annotation, and each view id
	 * equals its index in this array; removeCommentButtons detaches them but keeps the array.
	 */
	public ImageButton[] commentButtons;
	/**
	 * Latest text tool settings, stored by onTextToolChanged before the canvas and layer list are
	 * refreshed.
	 */
	public TextToolInfo textToolInfo;

	@BindView(R.id.adViewCanvasBanner)
	public BannerAdFrameLayout mAdViewCanvasBanner;

	@BindView(R.id.awesomeShortcut)
	public AwesomeShortcut mAwesomeShortcut;

	@BindView(R.id.breakingPanel)
	public BreakingPanel mBreakingPanel;

	@BindView(R.id.brushpalette)
	public BrushPalette mBrushPalette;

	@BindView(R.id.brushShortcut)
	public BrushShortcut mBrushShortcut;

	@BindView(R.id.canvas_export_and_share)
	public ImageButton mBtnCanvasExportAndShare;

	@BindView(R.id.canvasview)
	public CanvasView mCanvasView;

	@BindView(R.id.commandMenu)
	public CommandMenu mCommandMenu;

	@BindView(R.id.floatingMenu)
	public FloatingMenu mFloatingMenu;

	@BindView(R.id.layerpalette)
	public LayerPalette mLayerPalette;

	@BindView(R.id.area_canvas_overlay_buttons)
	public LinearLayout mLayoutCanvasOverLayButtons;

	@BindView(R.id.materialpalette)
	public MaterialPalette mMaterialPalette;

	@BindView(R.id.textView_circle_seek_bar_status)
	public TextView mTextViewCircleSeekBarStatus;

	@BindView(R.id.toolMenu)
	public ToolMenu mToolMenu;

	@BindView(R.id.viewanimator)
	public ViewAnimator mViewAnimator;

	public Unbinder unbinder;
	/**
	 * Filter parameters held while waiting for request code 913. Their runtime type (int[][],
	 * int[], double[] or TPerlinInfo) must match the filter chosen by adLimitState, or that filter
	 * is silently skipped.
	 */
	public Serializable pendingFilterParams;
	public PopupWindow popupWindow;
	public PopupWindow subPopupWindow;
	/**
	 * When set before onCreateView, the newly bound CanvasView gets needsZoomFit, and the flag
	 * is cleared so it applies to one view only.
	 */
	public boolean restoreCanvasFlag;
	/**
	 * Activity-scoped brush view model, obtained in onCreateView. onActivityResult and
	 * onMdpBrushSelected call importBrush on it, so they depend on the view having been created
	 * first.
	 */
	public BrushViewModel canvasViewModel;
	/**
	 * Registered in onCreate, where registerForActivityResult must be called; its results are
	 * handled by PaintResultCallback.
	 */
	public ActivityResultLauncher activityResultLauncher;
	/**
	 * Created in onCreateView as an InterstitialAdViewModel and cast back to that type wherever
	 * ads are preloaded or shown.
	 */
	public AdController exitHandler;

	/**
	 * Keeps the low-dpi halftone warning in applyHalftone to at most one appearance per fragment
	 * instance.
	 */
	public boolean halftoneWarningShown = false;
	/**
	 * True from onResume until onPause. showDialog and showBrushDialog do nothing while it is
	 * false, so result handlers that run before onResume set it themselves.
	 */
	public boolean isResumed = false;
	/**
	 * Last result of getDisabledTools. onResume compares a fresh result against it and refreshes
	 * the layer and filter locks only when the two differ.
	 */
	public HashSet enabledFeatures = new HashSet<>();
	/**
	 * Created lazily by startSonarPen, then started in onResume and stopped in onPause for as long
	 * as it exists.
	 */
	public SonarPenWrapper sonarPenConnection = null;
	/**
	 * Cleared when startSonarPen begins a connection attempt, and set by onStateChange when the
	 * pen reports state 2 or 3.
	 */
	public boolean sonarPenConnected = false;
	/**
	 * Connection checks made since the last SonarPen start; SonarPenConnectCallback gives up after
	 * more than 10.
	 */
	public int sonarPenRetryCount = 0;
	public int unusedCounter = 0;
	public float popupX = 0.0F;
	public float popupY = 0.0F;
	public float subPopupX = 0.0F;
	public float subPopupY = 0.0F;
	/**
	 * Ad state from the previous updateAdBanner call. Starting at 1 means the first time the state
	 * is 3, a banner load is triggered.
	 */
	public int lastAdState = 1;
	/**
	 * True only for the instance that performed the very first canvas open recorded in
	 * preferences; isAdAllowed returns false while it is true.
	 */
	public boolean isFirstOpen = false;
	/**
	 * Main-thread handler. onDestroyView removes all of its pending callbacks so that none runs
	 * against unbound views.
	 */
	public final Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * Places a view beside the command menu: with showRight it goes LEFT_OF the menu, otherwise
	 * RIGHT_OF it. The opposite rule is removed first because addRule does not clear the other
	 * rule. Views whose parent is not a RelativeLayout are left unchanged.
	 */
	public static void setRightOfCommandMenu(View view, boolean showRight) {
		view.getId();

		ViewGroup.LayoutParams params = view.getLayoutParams();
		if (params instanceof RelativeLayout.LayoutParams) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) params;
			if (showRight) {
				layoutParams.removeRule(RelativeLayout.RIGHT_OF);
				layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.commandMenu);
			} else {
				layoutParams.removeRule(RelativeLayout.LEFT_OF);
				layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.commandMenu);
			}
			view.setLayoutParams(layoutParams);
		}
	}

	/**
	 * Variant for panels on the far edge. With showRight the view goes LEFT_OF the command menu;
	 * otherwise it is aligned to the parent's right edge, dropping LEFT_OF first so the two rules
	 * never coexist.
	 */
	public static void setEndOfCommandMenu(View view, boolean showRight) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if (params instanceof RelativeLayout.LayoutParams) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) params;
			if (showRight) {
				layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.commandMenu);
			} else {
				layoutParams.removeRule(RelativeLayout.LEFT_OF);
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			}
			view.setLayoutParams(layoutParams);
		}
	}

	/**
	 * レイヤー変形モード開始
	 */
	public static void startLayerTransform(PaintFragment fragment, int mode) {

		// Three guards each show a toast and return without changing the tool: the active layer is
		// hidden, its layer type is 4, or it is locked.
		if (PaintActivity.isActiveLayerHidden()) {
			Toast.makeText(fragment.getActivity().getApplicationContext(),
					R.string.message_warning_invisible_layer,
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (PaintActivity.nGetLayerType(PaintActivity.nGetActiveLayer()) == 4) {
			Toast.makeText(fragment.getActivity().getApplicationContext(),
					R.string.message_warning_invalid_layer,
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (PaintActivity.isActiveLayerLocked()) {
			Toast.makeText(fragment.getActivity().getApplicationContext(),
					R.string.message_warning_locked_layer,
					Toast.LENGTH_SHORT).show();
			return;
		}

		// Transforming starts only when the current tool's ordinal is not 19; otherwise a toast
		// says it cannot transform. setTool must run first so that getCurrentTool returns the
		// TransformTool whose mode is then set and started.
		if (fragment.mCanvasView.getCurrentToolType().ordinal() != 19) {
			fragment.mCanvasView.trySetTool(ToolType.TRANSFORM_TOOL);
			TransformTool currentTool = (TransformTool) fragment.mCanvasView.getCurrentTool();
			currentTool.transformMode = mode;
			currentTool.applyTransform(fragment.mCanvasView);

			// The panel learns the mode before showBreakingPanel(0) shows child 0.
			// showBreakingPanel sets no tool for mode 0, so the transform tool chosen here stays
			// active.
			fragment.mBreakingPanel.setLayerTransformMode(mode);

			fragment.showBreakingPanel(0);
			return;
		}
		Toast.makeText(fragment.getActivity().getApplicationContext(),
				R.string.message_warning_cannot_transform,
				Toast.LENGTH_SHORT).show();
	}

	/**
	 * 現在のフォントでフォントダイアログを開く。フォント一覧が未取得なら先に読み込む。
	 */
	public static void prepareFontDialog(PaintFragment fragment) {
		// Fonts load lazily. If the list is null or empty, the end of this method installs
		// SonarPenConnectCallback and starts FontList.load, and no dialog is shown during this call.
		FontList fontManager = FontList.getInstance();
		List fonts = fontManager.getFontList();
		if (fonts != null && !fonts.isEmpty()) {
			// When the engine reports no current font name, the method returns without showing
			// anything.
			String fontName = PaintActivity.nGetFont();
			if (fontName != null && !fontName.isEmpty()) {
				// Lookup order is local fonts first, then cloud fonts, then the list's first font
				// as a fallback. A local match opens the dialog directly on that name.
				if (fontManager.getFontByName(fontName) != null) {
					fragment.showFontDialog(fontName);
					return;
				}
				Font font = fontManager.getFontByAlias(fontName);
				if (font == null) {
					// The current name is neither local nor cloud, so the dialog opens on the
					// first font of the loaded list.
					fragment.showFontDialog(fontManager.getFontList().get(0).getName());
					return;
				}
				// For a cloud font, a confirmation with a do-not-show-again checkbox appears while
				// pref_change_cloud_font_confirm is true, which is the default.
				// CloudFontConfirmListener gets both the checkbox and the font, so OK can act on
				// both.
				if (PreferenceUtil.getBoolean(fragment.requireContext(), "pref_change_cloud_font_confirm", true)) {
					View view = fragment.getLayoutInflater().inflate(R.layout.layout_dialog_with_checkbox, null);
					TextView description = (TextView) view.findViewById(R.id.text_view_description);
					description.setText(R.string.message_view_details);
					description.setOnClickListener(new FragmentDialogListener(fragment, 13));
					description.setTextColor(fragment.getResources().getColor(R.color.accent, null));
					description.setVisibility(View.VISIBLE);
					CheckBox checkBox = (CheckBox) view.findViewById(R.id.check_with_dialog);
					checkBox.setText(fragment.getString(R.string.message_not_display_again));
					new AlertDialog.Builder(fragment.requireActivity())
							.setMessage(fragment.getResources().getString(R.string.message_change_cloud_font_confirm))
							.setView(view)
							.setPositiveButton(fragment.getResources().getString(R.string.ok),
									new FontConfirmListener(fragment, checkBox, font))
							.setNegativeButton(fragment.getResources().getText(R.string.cancel),
									new DialogButtonClickListener(4))
							.show();
					return;
				}
				// The confirmation is turned off, so the cloud font opens directly.
				fragment.showFontDialog(font.getName());
			}
			return;
		}
		// The callback is installed before load starts, so it is already in place whenever loading
		// finishes.
		fontManager.setListener(new SonarPenConnectCallback(fragment));
		fontManager.load(fragment.requireContext());
	}

	/**
	 * Saves PaintInfo to preferences before leaving for this app's system details page, which the
	 * intent addresses by the app's package name.
	 */
	public static void openAppSettings(PaintFragment fragment) {
		PaintDocumentController.INSTANCE.saveLastPaintInfo(fragment.getActivity().getApplicationContext(), true);
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		intent.setData(Uri.fromParts("package", fragment.getActivity().getApplicationContext().getPackageName(), null));
		fragment.startActivity(intent);
	}

	/**
	 * Counterpart of showProgress. It returns orientation to unspecified, hides the progress
	 * dialog if it is showing, and repaints. Exceptions from a screen already torn down are
	 * swallowed, and the repaint after the try block still runs.
	 */
	public static void dismissProgress(PaintFragment fragment) {
		try {
			if (fragment.getActivity() != null) {
				fragment.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			}
			Dialog progressDialog = fragment.progressDialog;
			if (progressDialog != null && progressDialog.isShowing()) {
				fragment.progressDialog.dismiss();
			}
		} catch (Exception e) {
			// 画面が破棄済みの場合は無視する
		}
		fragment.mCanvasView.paintCanvas();
	}

	/**
	 * 素材用の画像をギャラリーから選択する
	 */
	public final void pickImageFromGallery() {
		// Two conditions must hold. External storage must be usable (checkExternalStorage shows
		// its own message otherwise), and below Android 11 the write permission must already be
		// granted.
		boolean hasPermission = AppUtils.checkExternalStorage(getActivity().getApplicationContext(),
				R.string.message_externalstorage_not_found_cannot_use);

		// 書き込み権限の許可チェック
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && !AppUtils.hasStoragePermission(getActivity().getApplicationContext())) {
			// 書き込み許可のリクエスト
			requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 816);
			// A permission request is now pending. If it is granted, onRequestPermissionsResult
			// code 816 calls this method again.
			hasPermission = false;
		}

		if (!hasPermission) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		// Request code 384 returns the picked image to onActivityResult, which copies it into the
		// material folder as a local material.
		startActivityWithBackup(384, intent);
	}

	/**
	 * 指定された方法でレイヤーを追加する。
	 * この前にカメラやフォトライブラリを開くため緊急バックアップを実行する。
	 *
	 * @param buttonId ボタンID
	 */
	public final void addLayerFromSource(int buttonId) {

		// Uses the same storage and permission gate as pickImageFromGallery. The request code
		// records which button to retry after a grant: 832 for the picture and 848 for the camera.
		boolean hasPermission = AppUtils.checkExternalStorage(getActivity().getApplicationContext(),
				R.string.message_externalstorage_not_found_cannot_use);

		// 書き込み権限の許可チェック
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && !AppUtils.hasStoragePermission(getActivity().getApplicationContext())) {
			// 書き込み許可のリクエスト
			if (buttonId == R.id.popup_add_layer_picture) {
				requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 832);
			} else {
				requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 848);
			}
			hasPermission = false;
		}

		// Button ids other than the camera and picture entries fall through and do nothing.
		if (hasPermission) {
			if (buttonId == R.id.popup_add_layer_camera) {
				// カメラを開く
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// The camera writes its photo to this freshly created URI. It is saved into
				// PaintInfo and persisted because onActivityResult for 624 reads the photo from
				// that stored URI instead of the returned data.
				Uri imageUri = PreferenceUtil.createCameraUri(getActivity().getApplicationContext());
				intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
				// 撮影画像の保存先を記録しておく
				PaintDocumentController paintManager = PaintDocumentController.INSTANCE;
				PaintInfo paintInfo = paintManager.info;
				paintInfo.imageUri = imageUri.toString();
				paintManager.info = paintInfo;
				paintManager.saveLastPaintInfo(getActivity().getApplicationContext(), true);

				// Code 624 marks a camera photo for a new layer, and 608 below marks a gallery
				// picture for a new layer. Both pass through the backup step first.
				startActivityWithBackup(624, intent);
				return;
			}
			if (buttonId == R.id.popup_add_layer_picture) {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");
				startActivityWithBackup(608, intent);
				return;
			}
		}
	}

	/**
	 * Below Android 11 both audio recording and storage writing are required (code 1536); later
	 * versions need only audio recording (code 1537). When everything is already granted
	 * startSonarPen runs at once; otherwise onRequestPermissionsResult starts it after the grant.
	 */
	public final void requestSonarPenPermissions() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
			if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
					|| ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
					!= PackageManager.PERMISSION_GRANTED) {
				requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO,
						Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1536);
				return;
			}
		} else if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
			requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 1537);
			return;
		}
		startSonarPen();
	}

	public final void closeCanvas() {
		// Clearing pref_last_backup prevents the restore path in onActivityCreated, which opens
		// the file named by this key, from reopening this canvas. Emptying the font list forces a
		// reload on the next font dialog.
		PreferenceUtil.putString(getActivity(), "pref_last_backup", null);
		FontList.getInstance().clear();
		PaintDocumentController paintManager = PaintDocumentController.INSTANCE;
		// Each of the five PaintManager tasks is cancelled with interruption only while its status
		// is RUNNING; pending or finished tasks are left as they are.
		AsyncTask comicDetailTask = paintManager.comicDetailTask;
		if (comicDetailTask != null && comicDetailTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
			paintManager.comicDetailTask.cancel(true);
		}
		AsyncTask openTask = paintManager.openTask;
		if (openTask != null && openTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
			paintManager.openTask.cancel(true);
		}
		AsyncTask saveTask = paintManager.saveTask;
		if (saveTask != null && saveTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
			paintManager.saveTask.cancel(true);
		}
		AsyncTask illustrationDetailTask = paintManager.illustrationDetailTask;
		if (illustrationDetailTask != null && illustrationDetailTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
			paintManager.illustrationDetailTask.cancel(true);
		}
		AsyncTask backupTask = paintManager.backupTask;
		if (backupTask != null && backupTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
			paintManager.backupTask.cancel(true);
		}
		// If an interstitial for CANVAS_CLOSE is already loaded it is shown; its closeEvent is
		// observed in onCreateView. Otherwise ClickAction(6) runs directly on the activity, if the
		// fragment still has one.
		AdController controller = this.exitHandler;
		FragmentActivity activity = getActivity();
		AdTrigger trigger = AdTrigger.CANVAS_CLOSE;
		if (!((InterstitialAdViewModel) controller).showIfLoaded(activity, trigger)) {
			Optional.ofNullable(getActivity()).ifPresent(new ActionConsumer(6));
		}
	}

	/**
	 * Returns 1 when ads are disabled, 2 while fewer than 30 minutes have passed since
	 * pref_reward_canvas_no_ad_date, and 3 otherwise. updateAdBanner shows a banner only for 3.
	 */
	public final int getAdState() {
		if (!AdConfig.isAdEnabled(getActivity(), false)) {
			return 1;
		}
		if (!PreferenceUtil.hasElapsedMinutes(getActivity().getApplicationContext(), 30, "pref_reward_canvas_no_ad_date")) {
			return 2;
		}
		return 3;
	}

	public final FloatingMenu getFloatingMenu() {
		return mFloatingMenu;
	}

	/**
	 * When the app lacks premium, every PremiumFeature is added, so the set is either all features
	 * or empty. It is also empty when the fragment has no activity. onResume compares two such
	 * sets to notice a change in premium state.
	 */
	public final HashSet getDisabledTools() {
		HashSet newDisabledTools = new HashSet<>();

		if (getActivity() != null) {
			for (AdFeature feature : AdFeature.values()) {
				if (!PreferenceUtil.hasPremium(getActivity().getApplicationContext())) {
					newDisabledTools.add(feature);
				}
			}
		}

		return newDisabledTools;
	}

	public final void exportImage() {
		String[] stringArray = getResources().getStringArray(R.array.spinner_export_image_file_type);
		// The one-element list starts at 0, matching the preselected item. The same list is passed
		// to ExportTypeSelectListener and to ExportConfirmListener, so the chosen type can reach
		// the OK handler.
		ArrayList selection = new ArrayList<>();
		selection.add(Integer.valueOf(0));
		new AlertDialog.Builder(getActivity()).setTitle(getString(R.string.output_type))
				.setSingleChoiceItems(stringArray, 0, new ChoiceClickListener(2, selection))
				.setPositiveButton(R.string.ok, new ClickActionListener(2, this, selection))
				.setNegativeButton(R.string.cancel, null)
				.show();
		AnalyticsTracker.logSelectContent("PaintFragment", "imageExport", "dialog show");
	}

	/**
	 * Closes at most one thing per call, the side panel before the tool menu. It returns true if
	 * something was open, so callers can tell whether the call had any effect.
	 */
	public final boolean closeSidePanels() {
		if (sidePanelLayout.getVisibility() == View.VISIBLE) {
			sidePanelLayout.setVisibility(View.GONE);
			mCommandMenu.setSidePanelState(-1);
			return true;
		}

		if (mToolMenu.getVisibility() == View.VISIBLE) {
			mToolMenu.setVisibility(View.GONE);
			mCommandMenu.setButtonSelected(R.id.button_command_tool_panel, false);
			return true;
		}

		return false;
	}

	/**
	 * Readers never have unsaved changes. Changes also count only while mViewAnimator shows child
	 * 1, which onCreateView starts at 0. After that, the native nChanged flag decides.
	 */
	public final boolean hasUnsavedChanges() {
		Permission permission = PaintDocumentController.INSTANCE.info.requesterPermission;
		if (Permission.READER.equals(permission)) {
			return false;
		}
		if (mViewAnimator.getDisplayedChild() != 1) {
			return false;
		}
		if (PaintActivity.nChanged()) {
			return true;
		}
		return false;
	}

	public final void onGuideChanged() {
		mCanvasView.paintCanvas();
	}

	/**
	 * Close sequence. It is ignored while the breaking panel is visible. While timelapse snapshots
	 * are still pending it asks first. With unsaved changes it offers the exit menu. Otherwise it
	 * closes at once.
	 */
	public final void requestClose() {
		View breakingPanel = this.mBreakingPanel;
		if (breakingPanel != null && breakingPanel.getVisibility() == View.VISIBLE) {
			return;
		}
		if (PaintActivity.nGetCanvasSnapShotCount() > 0) {
			new AlertDialog.Builder(getActivity()).setMessage(R.string.message_not_finished_saving_timelapse)
					.setPositiveButton(R.string.yes, new PaintDialogClickListener(this, 0))
					.setNegativeButton(R.string.no, new DialogButtonClickListener(4))
					.show();
			return;
		}
		if (hasUnsavedChanges()) {
			showExitMenu();
			return;
		}
		closeCanvas();
	}

	/**
	 * Pushes the palette's current brush into the native engine using the palette's context; it
	 * does nothing before the palette is bound.
	 */
	public final void applyCurrentBrush() {
		BrushPalette brushPalette = this.mBrushPalette;
		if (brushPalette != null) {
			brushPalette.getCurrentBrush().setNative(brushPalette.getContext());
		}
	}

	public final void onBrushSaved() {
		mBrushPalette.reloadFavoriteColors();
	}

	/**
	 * A brush dialog saved its edits into brush (the palette's brush at brushIndex); it becomes
	 * the palette's and the engine's brush.
	 */
	@Override
	public final void onBrushSaved(int brushIndex, Brush brush) {
		mBrushPalette.applyBrush(brush);
	}

	/**
	 * Brush dialogs preview their edits on the native brush; every close puts the palette's
	 * current brush back.
	 */
	@Override
	public final void onDialogDismissed() {
		applyCurrentBrush();
	}

	public final void onGridChanged() {
		mCanvasView.paintCanvas();
	}

	public final void onSelectionChanged() {
		mCanvasView.paintCanvas();
	}

	public final void onFilterApplied() {
		mCanvasView.paintCanvas();
	}

	public final void onBrushDeleted() {
		mBrushPalette.reloadFavoriteColors();
	}

	/**
	 * alphaPercent from 0 to 100 becomes 0 to 255 with integer division; for example, 50 gives 50
	 * * 255 / 100 = 127. Only types 0, 1 and 2 reach the engine, but the canvas repaint and layer
	 * refresh happen for every type.
	 */
	public final void applyEffect(int effectType, int px, int alphaPercent) {
		int alpha = alphaPercent * 255 / 100;
		if (effectType == 0) {
			PaintActivity.nSetEffectWcPx(px);
			PaintActivity.nSetEffectWcAlpha(alpha);
			PaintActivity.nSetEffectType(effectType);
		} else if (effectType == 1) {
			PaintActivity.nSetEffectWcPx(px);
			PaintActivity.nSetEffectWcAlpha(alpha);
			PaintActivity.nSetEffectType(effectType);
		} else if (effectType == 2) {
			PaintActivity.nSetEffectWcPx(px);
			PaintActivity.nSetEffectWcAlpha(alpha);
			PaintActivity.nSetEffectType(effectType);
		}
		mCanvasView.paintCanvas();
		mLayerPalette.refreshLayers();
	}

	public final void fillSelectionBorder(int radioButtonId, int width) {
		// Maps the selected radio button to the native border position: on boundary is 2, outside
		// is 1, and any other id is 0.
		int position = 0;
		switch (radioButtonId) {
			case R.id.radioButton_on_boundary:
				position = 2;
				break;
			case R.id.radioButton_outside:
				position = 1;
				break;
			default:
				break;
		}
		PaintActivity.nFillSelectBorder(position, width);
		mCanvasView.paintCanvas();
	}

	public final void applyHalftone(int type, int density, int angle, boolean antiAlias, boolean addLayer) {
		// With addLayer a new halftone layer is created; otherwise the active layer's halftone
		// settings change. Either way, the canvas is repainted and the layer list refreshed before
		// the dpi check.
		if (addLayer) {
			PaintActivity.nAddHalftoneLayer(type, density, angle, antiAlias);
		} else {
			PaintActivity.nSetHalftoneType(type, density, angle, antiAlias);
		}
		mCanvasView.paintCanvas();
		mLayerPalette.refreshLayers();
		// The first time a halftone is applied to a canvas below 350 dpi, a non-cancelable dialog
		// offers to change it. halftoneWarningShown stops it from appearing again in this fragment
		// instance.
		int dpi = PaintActivity.nGetDpi();
		if (!halftoneWarningShown && dpi < 350) {
			halftoneWarningShown = true;
			new AlertDialog.Builder(getActivity()).setMessage(R.string.message_halftone_dpi_validate)
					.setPositiveButton(R.string.change, new FragmentDialogListener(this, 1))
					.setNegativeButton(R.string.cancel, new DialogButtonClickListener(5))
					.setCancelable(false)
					.show();
		}
	}

	public final void onRulerChanged() {
		mCanvasView.paintCanvas();
	}

	public final void onLayerChanged() {
		mLayerPalette.refreshLayers();
		mCanvasView.paintCanvas();
	}

	/**
	 * Called after the native canvas size or resolution changed (canvas size dialogs); the layer
	 * thumbnails and the canvas are redrawn at the new size.
	 */
	public final void onCanvasResized() {
		mLayerPalette.refreshLayers();
		mCanvasView.paintCanvas();
	}

	/**
	 * Called after the auto split dialog added its frames.
	 */
	public final void onAutoSplitCompleted() {
		mLayerPalette.refreshLayers();
		mCanvasView.paintCanvas();
	}

	public final void onComicGuideChanged() {
		mCanvasView.paintCanvas();
	}

	public final void refreshCanvas() {
		mCanvasView.paintCanvas();
	}

	/**
	 * Called when the background colour dialog applied a new native background.
	 */
	public final void onBackgroundColorChanged() {
		mCanvasView.paintCanvas();
	}

	/**
	 * Called on every close of the background colour dialog (OK, cancel or back).
	 */
	public final void onBackgroundColorDialogDismissed() {
		mCanvasView.paintCanvas();
	}

	public final void reloadMaterials() {
		mMaterialPalette.refresh();
	}

	@Override
	public final void onCloudSaveRequested(Long folderId, String title, int buttonId) {
		// Only the new-cloud-save button is handled. The task is stored in PaintManager.createTask
		// and posts to the illustrations create endpoint with a body built from the title and
		// folder id.
		if (buttonId != R.id.popup_file_save_new_cloud) {
			return;
		}
		showProgress(R.string.saving);
		PaintDocumentController paintManager = PaintDocumentController.INSTANCE;
		Class<IllustrationsCreateResponse> responseClass = IllustrationsCreateResponse.class;
		// Parameter order is context, URL, body. Slot 0 is filled before the task is built and
		// slots 1 and 2 after; the array is read only when execute is called.
		Object[] params = new Object[3];
		Context applicationContext = getActivity().getApplicationContext();
		params[0] = applicationContext;
		paintManager.createTask = new ApiRequestTask(responseClass, 3,
				new PaintDocumentResponseListener(applicationContext, 4));
		params[1] = ApiAuthHelper.getApiUrl(applicationContext) + "/drive-api/v1/illustrations/_create/";
		params[2] = ApiAuthHelper.createIllustrationBody(title, folderId);
		paintManager.createTask.execute(params);
	}

	/**
	 * Ignored until the brush palette has been bound.
	 */
	public final void setPaletteColor(int index, ColorPaletteInfo colorPalette) {
		BrushPalette brushPalette = this.mBrushPalette;
		if (brushPalette == null) {
			return;
		}
		brushPalette.showPalette(index, colorPalette);
	}

	@Override
	public final void onMaterialPropChanged(int prop, int value) {
		PaintActivity.nSetMaterialProp(prop, value);
		mCanvasView.paintCanvas();
	}

	/**
	 * パレットの色を反映し、プリファレンスに保存する.
	 */
	public final void updateColorPalette(List colorList, boolean isOverwrite) {
		// Each PaletteColor string goes through Color.parseColor, and all colors are converted
		// before the palette is touched. With isOverwrite the palette is cleared first; otherwise
		// the colors are appended. The whole palette is then written to preferences.
		BrushPalette brushPalette = this.mBrushPalette;
		ArrayList colors = new ArrayList<>();
		for (PaletteColor color : (List<PaletteColor>) colorList) {
			colors.add(Integer.valueOf(Color.parseColor(color.getColor())));
		}
		if (isOverwrite) {
			brushPalette.colorAdapter.clear();
		}
		brushPalette.colorAdapter.addAll(colors);
		PreferenceUtil.savePaletteColors(brushPalette.getContext(), brushPalette.colorAdapter.getColors());
	}

	@Override
	public final void onIntEvent(int ev) {
	}

	/**
	 * Reads the snap mode saved in slot index and checks the matching radio button: 0
	 * radioButton_snap_para, 1 radioButton_snap_radial, 2 and 3 radioButton_snap_curve, 4
	 * radioButton_snap_four. Other values leave the group unchanged.
	 */
	public final void applySnapMode(int index) {
		ToolMenu toolMenu = this.mToolMenu;
		int snapMode = PaintActivity.nGetSavedSnapMode(index);
		switch (snapMode) {
			case 0:
				toolMenu.snapRadioGroup.check(R.id.radioButton_snap_para);
				break;
			case 1:
				toolMenu.snapRadioGroup.check(R.id.radioButton_snap_radial);
				break;
			case 2:
			case 3:
				toolMenu.snapRadioGroup.check(R.id.radioButton_snap_curve);
				break;
			case 4:
				toolMenu.snapRadioGroup.check(R.id.radioButton_snap_four);
				break;
			default:
				break;
		}
		mCanvasView.paintCanvas();
	}

	public final void onTextToolChanged(TextToolInfo info) {
		textToolInfo = info;
		mCanvasView.paintCanvas();
		mLayerPalette.refreshLayers();
	}

	/**
	 * After the native redo, the canvas and layer list are refreshed, a held control key is
	 * released, and the shortcut bar is updated for the current tool and brush. undo follows the
	 * same order.
	 */
	public final void redo() {
		CanvasView canvasView = this.mCanvasView;
		PaintActivity.nRedo(canvasView.canvasBitmap);
		canvasView.paintCanvas();
		mLayerPalette.refreshLayers();
		releaseControlKey();
		mAwesomeShortcut.updateForTool(this.mCanvasView.getCurrentToolType(), mBrushPalette.getCurrentBrush());
	}

	@Override
	public final void onLayerUpdated(int layerId, String layerName) {
		mLayerPalette.setLayerColorAndName(layerId, layerName);
	}

	/**
	 * The colour picker's layer colour and name, or the layer title dialog's new name (which sends
	 * -1, white, as the colour).
	 */
	@Override
	public final void onItemRenamed(int color, String name) {
		onLayerUpdated(color, name);
	}

	/**
	 * No colour-only picker reports to the editor.
	 */
	@Override
	public final void onItemRemoved(int color) {
	}

	@Override
	public final void onCancel() {
	}

	/**
	 * The colour picker's material colour and line width.
	 */
	@Override
	public final void onItemMoved(int color, int width) {
		onMaterialPropChanged(color, width);
	}

	/**
	 * Rebuilds layout and canvas behaviour from preferences. It is called from onCreateView and
	 * again after returning from settings with request code 288.
	 */
	public final void applyMenuLayout() {
		int orientation = getResources().getConfiguration().orientation;
		boolean showRight = PreferenceUtil.getBoolean(getActivity().getApplicationContext(), "pref_show_command_menu_right", false);
		// The command menu moves to a side only on non-smartphones in landscape. The palettes are
		// then placed relative to it with the two static helpers, so they follow it to the chosen
		// side.
		if (!DeviceUtils.isSmartphone(getActivity().getApplicationContext()) && orientation == Configuration.ORIENTATION_LANDSCAPE) {
			try {
				ViewGroup.LayoutParams layoutParams = this.mCommandMenu.getLayoutParams();
				if (layoutParams instanceof RelativeLayout.LayoutParams) {
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
					if (showRight) {
						params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
						params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					} else {
						params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					}
					this.mCommandMenu.setLayoutParams(params);
				}
				setRightOfCommandMenu(mToolMenu, showRight);
				setRightOfCommandMenu(mBrushShortcut, showRight);
				setRightOfCommandMenu(mBrushPalette, showRight);
				setEndOfCommandMenu(mLayerPalette, showRight);
				setEndOfCommandMenu(mMaterialPalette, showRight);
			} catch (ClassCastException e) {
				// レイアウトの配置を変更できない場合はそのままにする
			}
		}
		// In portrait the buttons are reordered inside the command menu. For the right side,
		// border, spoil, undo and redo are each re-added before the last child, giving border,
		// spoil, undo, redo, last. For the left side, border, spoil, redo and undo are each
		// inserted at index 1, so the last one inserted ends up first: first, undo, redo, spoil,
		// border.
		CommandMenu commandMenu = this.mCommandMenu;
		if (commandMenu.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			if (PreferenceUtil.getBoolean(commandMenu.getContext(), "pref_show_command_menu_right", false)) {
				int[] ids = {R.id.view_border_to_right_of_spoil, R.id.button_command_spoil, R.id.button_command_undo,
						R.id.button_command_redo};
				for (int index = 0; index < 4; index++) {
					View view = commandMenu.findViewById(ids[index]);
					commandMenu.removeView(view);
					commandMenu.addView(view, commandMenu.getChildCount() - 1);
				}
			} else {
				int[] ids = {R.id.view_border_to_right_of_spoil, R.id.button_command_spoil, R.id.button_command_redo,
						R.id.button_command_undo};
				for (int index = 0; index < 4; index++) {
					View view = commandMenu.findViewById(ids[index]);
					commandMenu.removeView(view);
					commandMenu.addView(view, 1);
				}
			}
		}
		// The undo, redo and spoil floating buttons get configurable shortcuts only on
		// non-smartphones. All the other floating buttons always map to their own preference keys.
		FloatingMenu floatingMenu = this.mFloatingMenu;
		if (!DeviceUtils.isSmartphone(floatingMenu.getContext())) {
			floatingMenu.reflectVisibility("pref_shortcut_command_undo", R.id.button_floating_undo);
			floatingMenu.reflectVisibility("pref_shortcut_command_redo", R.id.button_floating_redo);
			floatingMenu.reflectVisibility("pref_shortcut_command_spoil", R.id.button_floating_spoil);
		}
		floatingMenu.reflectVisibility("pref_shortcut_tool_pen", R.id.button_floating_tool_pen);
		floatingMenu.reflectVisibility("pref_shortcut_tool_eraser", R.id.button_floating_tool_eraser);
		floatingMenu.reflectVisibility("pref_shortcut_tool_transparent", R.id.button_floating_tool_transparent);
		floatingMenu.reflectVisibility("pref_shortcut_tool_palm", R.id.button_floating_tool_palm);
		floatingMenu.reflectVisibility("pref_shortcut_command_save", R.id.button_floating_save);
		floatingMenu.reflectVisibility("pref_shortcut_command_copy", R.id.button_floating_copy);
		floatingMenu.reflectVisibility("pref_shortcut_command_cut", R.id.button_floating_cut);
		floatingMenu.reflectVisibility("pref_shortcut_command_paste", R.id.button_floating_paste);
		floatingMenu.reflectVisibility("pref_shortcut_command_select_all", R.id.button_floating_select_all);
		floatingMenu.reflectVisibility("pref_shortcut_command_select_clear", R.id.button_floating_select_clear);
		floatingMenu.reflectVisibility("pref_shortcut_command_select_inverse", R.id.button_floating_select_inverse);
		floatingMenu.reflectVisibility("pref_shortcut_command_select_drawarea", R.id.button_floating_select_drawarea);
		floatingMenu.reflectVisibility("pref_shortcut_command_select_transform_zoom", R.id.button_floating_transform_zoom);
		floatingMenu.reflectVisibility("pref_shortcut_command_select_transform_free", R.id.button_floating_transform_free);
		floatingMenu.reflectVisibility("pref_shortcut_command_rotate_left", R.id.button_floating_image_rotate_left);
		floatingMenu.reflectVisibility("pref_shortcut_command_rotate_right", R.id.button_floating_image_rotate_right);
		floatingMenu.reflectVisibility("pref_shortcut_command_reverse", R.id.button_floating_reverse);
		floatingMenu.reflectVisibility("pref_shortcut_command_reset_size", R.id.button_floating_reset_size);
		floatingMenu.reflectVisibility("pref_shortcut_layer_clear", R.id.button_floating_layer_clear);
		floatingMenu.reflectVisibility("pref_shortcut_operation_guide", R.id.button_floating_operation_guide);
		AppUtils.prepareFolders(getActivity().getApplicationContext());
		// The auto-backup interval is stored as a count of minutes in a string. "0" turns backup
		// off; any other value becomes milliseconds, so "5" gives 5 * 60000 = 300000 ms.
		String backupInterval = PreferenceUtil.getString(getActivity().getApplicationContext(), "pref_auto_backup_interval",
				getString(R.string.backup_minutes));
		mCanvasView.setAutoBackup(!backupInterval.equals("0"));
		mCanvasView.setAutoBackupInterval(Long.parseLong(backupInterval) * 60000L);
		mCanvasView.setLastSaveTime(System.currentTimeMillis());
		// These flags come from preferences. Undo on a two-finger tap defaults to true, and the
		// others default to false.
		boolean zoomMagnification = PreferenceUtil.getBoolean(getActivity().getApplicationContext(), "pref_zoom_magnification_display", false);
		boolean gestureRotate = PreferenceUtil.getBoolean(getActivity().getApplicationContext(), "pref_use_gesture_rotate", false);
		boolean brushCursor = PreferenceUtil.getBoolean(getActivity().getApplicationContext(), "pref_use_brush_cursor", false);
		boolean spoitOnLongTap = PreferenceUtil.getBoolean(getActivity().getApplicationContext(), "pref_change_to_spoit_on_long_tap", false);
		boolean undoOnTwoFingerTap = PreferenceUtil.getBoolean(getActivity().getApplicationContext(), "pref_undo_on_two_finger_tap", true);
		mCanvasView.setGestureRotate(gestureRotate);
		mCanvasView.setZoomMagnification(zoomMagnification);
		mCanvasView.setBrushCursor(brushCursor);
		mCanvasView.setUndoOnTwoFingerTap(undoOnTwoFingerTap);
		// pref_display_brush_shortcut_right sets both the gravity and the internal layout of the
		// brush shortcut bar.
		boolean shortcutRight = PreferenceUtil.getBoolean(getActivity(), "pref_display_brush_shortcut_right", false);
		mBrushShortcut.setGravity(shortcutRight ? Gravity.RIGHT : Gravity.LEFT);
		mBrushShortcut.setBrushShortcutLayout(shortcutRight);
		mCanvasView.setIsDropperChangable(spoitOnLongTap);
	}

	@Override
	public final void onStateChange(int state) {
		// SonarPen state callback. Only states 2 and 3 mark the pen as connected; the other listed
		// states and any unknown value change nothing here.
		switch (state) {
			case -3:
			case -2:
			case -1:
			case 0:
			case 1:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
				break;
			case 2:
				sonarPenConnected = true;
				break;
			case 3:
				sonarPenConnected = true;
				break;
			default:
				new StringBuilder("Unknown :").append(state);
				break;
		}
	}

	/**
	 * Markers are rebuilt only while the comment tool is active. Old buttons are removed before
	 * new ones are added, so no stale marker stays in the container.
	 */
	public final void refreshCommentButtons() {
		if (ToolType.ADD_COMMENT_TOOL == mCanvasView.getCurrentToolType()) {
			removeCommentButtons();
			showCommentButtons();
		}
	}

	@Override
	public final void onMdpBrushSelected(String fileName) {
		// Imports an .mdp brush from the files directory. The mdp_brush folder must exist or be
		// creatable, and the file must pass the native multi-brush check. It is then copied under
		// a new name and handed to the view model; each failure shows its own message and stops.
		String filesDir = getActivity().getApplicationContext().getFilesDir().toString() + "/";
		String brushDir = getActivity().getApplicationContext().getFilesDir().toString() + "/mdp_brush/";
		String newFileName = new StringBuilder("b").append(System.currentTimeMillis()).append(".mdp").toString();
		if (!AppUtils.makeDirectory(brushDir)) {
			Toast.makeText(getActivity(), R.string.message_warning_cannot_save_in_device, Toast.LENGTH_LONG).show();
			return;
		}
		if (!PaintActivity.nCanMultiBrushMdp(filesDir, filesDir + fileName, 1)) {
			new AlertDialog.Builder(getActivity()).setMessage(R.string.message_multi_brush_validation)
					.setPositiveButton(R.string.ok, null).show();
			return;
		}
		// The import uses the name returned by copyFile, and only after checking that the copied
		// file exists in the brush folder.
		String copiedName = AppUtils.copyFile(filesDir, brushDir, fileName, newFileName);
		if (!AppUtils.fileExists(brushDir + copiedName)) {
			Toast.makeText(getActivity(), R.string.message_cannot_get_data, Toast.LENGTH_LONG).show();
			return;
		}
		canvasViewModel.createBrush(requireActivity(), copiedName);
	}

	/**
	 * Removal must use the same container that showCommentButtons used, chosen by the same rule:
	 * layout_container_relative on non-smartphones outside portrait, otherwise layout_container.
	 * Listeners are cleared before each view is removed.
	 */
	public final void removeCommentButtons() {
		ImageButton[] buttons = this.commentButtons;
		if (buttons != null && buttons.length > 0) {
			int orientation = getResources().getConfiguration().orientation;
			ViewGroup container = !DeviceUtils.isSmartphone(getActivity().getApplicationContext())
					&& orientation != Configuration.ORIENTATION_PORTRAIT
					? (RelativeLayout) getView().findViewById(R.id.layout_container_relative)
					: (RelativeLayout) getView().findViewById(R.id.layout_container);
			for (int index = 0; index < this.commentButtons.length; index++) {
				this.commentButtons[index].setOnClickListener(null);
				container.removeView(this.commentButtons[index]);
			}
		}
	}

	/**
	 * Sends a control-key-up to the engine only when the pen or selection pen is active, the
	 * current brush has mType 10, and the engine reports the control key as down. undo and redo
	 * call this after every step.
	 */
	public final void releaseControlKey() {
		if ((ToolType.PEN_TOOL == mCanvasView.getCurrentToolType()
				|| ToolType.SELECT_PEN_TOOL == mCanvasView.getCurrentToolType())
				&& 10 == mBrushPalette.getCurrentBrush().mType && PaintActivity.nIsControlKeyDown()) {
			PaintActivity.nKeyUpControlEvent(mCanvasView.canvasBitmap);
		}
	}

	@Override
	public final void onFileEvent(String filePath, String filePath1, Long artworkUid) {
	}

	/**
	 * Restores the normal chrome after the breaking panel: menus visible, and the export-and-share
	 * button only for files whose name starts with lib_. The tool returns to the current tool's
	 * return tool; if setTool refuses it, the pen button is selected instead.
	 */
	public final void resetPanelsAndTool() {
		mBreakingPanel.setVisibility(View.GONE);
		mFloatingMenu.setVisibility(View.VISIBLE);
		mCommandMenu.setVisibility(View.VISIBLE);
		mBtnCanvasExportAndShare.setVisibility(View.GONE);
		String fileName = PaintDocumentController.INSTANCE.info.fileName;
		if (fileName != null && fileName.startsWith("lib_")) {
			mBtnCanvasExportAndShare.setVisibility(View.VISIBLE);
		}
		ToolType returnTool = mCanvasView.getCurrentTool().getAction();
		if (!mCanvasView.trySetTool(returnTool)) {
			mToolMenu.checkToolForFloatingButton(R.id.button_floating_tool_pen);
		}
	}

	@Override
	public final void onToolChanged() {
		if (ToolType.SPOIT_TOOL.equals(mCanvasView.getCurrentToolType())) {
			// スポイトは単発ツールなので、元のツールに戻す
			PaintTool tool = mCanvasView.getCurrentTool();
			mCanvasView.trySetTool(tool.getAction());
			mFloatingMenu.changeSpoitButtonInactive();
			mCommandMenu.setSpoilIconWhite();
		}

		// After any SPOIT_TOOL swap above, the tool menu selection alternates: when the pen is
		// current the eraser button is selected, otherwise the pen button is.
		if (ToolType.PEN_TOOL.equals(mCanvasView.getCurrentToolType())) {
			mToolMenu.checkToolForFloatingButton(R.id.button_floating_tool_eraser);
			return;
		}
		mToolMenu.checkToolForFloatingButton(R.id.button_floating_tool_pen);
	}

	/**
	 * Repeats the resetPanelsAndTool steps, then reopens whatever the command menu still marks as
	 * selected. The tool menu reopens if its button is selected. On smartphones one side panel
	 * reopens if any palette button is selected; on tablets each selected palette reopens
	 * separately.
	 */
	public final void hideBreakingPanel() {
		mBreakingPanel.setVisibility(View.GONE);
		mFloatingMenu.setVisibility(View.VISIBLE);
		mCommandMenu.setVisibility(View.VISIBLE);
		mBtnCanvasExportAndShare.setVisibility(View.GONE);
		String fileName = PaintDocumentController.INSTANCE.info.fileName;
		if (fileName != null && fileName.startsWith("lib_")) {
			mBtnCanvasExportAndShare.setVisibility(View.VISIBLE);
		}
		resetPanelsAndTool();
		if (mCommandMenu.isButtonSelected(R.id.button_command_tool_panel)) {
			mToolMenu.setVisibility(View.VISIBLE);
		}
		if (DeviceUtils.isSmartphone(getActivity().getApplicationContext())) {
			if (mCommandMenu.isButtonSelected(R.id.button_command_color_panel)
					|| mCommandMenu.isButtonSelected(R.id.button_command_layer_panel)
					|| mCommandMenu.isButtonSelected(R.id.button_command_material_panel)) {
				sidePanelLayout.setVisibility(View.VISIBLE);
				return;
			}
		} else {
			if (mCommandMenu.isButtonSelected(R.id.button_command_color_panel)) {
				mBrushPalette.setVisibility(View.VISIBLE);
			}
			if (mCommandMenu.isButtonSelected(R.id.button_command_layer_panel)) {
				mLayerPalette.setVisibility(View.VISIBLE);
			}
			if (mCommandMenu.isButtonSelected(R.id.button_command_material_panel)) {
				mMaterialPalette.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 作業中のキャンバスをバックアップしてから、指定された画面を開く。
	 */
	public final void startActivityWithBackup(int code, Intent intent) {

		// Nothing opens for readers, while a backup is already running, or while the canvas is
		// being touched, and the caller gets no signal. Otherwise progress is shown and
		// PaintManager backs up the canvas, then starts the intent with the given request code.
		PaintDocumentController paintManager = PaintDocumentController.INSTANCE;
		Permission permission = paintManager.info.requesterPermission;
		if (Permission.READER.equals(permission)) {
			return;
		}

		if (paintManager.isTransferRunning()) {
			// すでにバックアップ保存を実行中なのでreturn
			return;
		}
		if (PaintActivity.nIsTouching()) {
			// キャンバス上でタッチ中なのでreturn
			return;
		}
		showProgress(R.string.backup_saving);
		paintManager.startRestoreFromIntent(getActivity().getApplicationContext(), intent, code, true);
	}

	@Override
	public final void onMessage(String message) {
	}

	/**
	 * Applies the setting to the engine, PaintManager, the floating menu and preferences, provided
	 * the fragment has an activity. Enabling creates and persists a random UUID session id only
	 * when the activity has none, so later enables reuse it.
	 */
	public final void setTimelapse(boolean isEnabled) {
		if (getActivity() != null) {
			PaintActivity activity = (PaintActivity) getActivity();
			if (activity != null) {

				// タイムラプスを実際に作成するか
				PaintActivity.nSetTimelapseEnabled(isEnabled);
				if (isEnabled) {
					String sessionId = activity.timelapseId;
					if (sessionId == null || sessionId.isEmpty()) {
						PreferenceUtil.saveTimelapseId(activity, activity.timelapseId = UUID.randomUUID().toString());
					}
				}

				PaintDocumentController.INSTANCE.timelapseEnabled = isEnabled;
				mFloatingMenu.setTimelapseEnabled(isEnabled);
				PreferenceUtil.putBoolean(activity.getApplicationContext(), "pref_last_time_lapse_enabled", isEnabled);
			}
		}
	}

	@Override
	public final void onBrushChanged() {
		BrushPalette brushPalette = this.mBrushPalette;
		if (brushPalette != null) {
			brushPalette.reloadFavoriteColors();
		}
	}

	public final void showCommentButtons() {
		AnnotationsRepository commentManager = AnnotationsRepository.instance;
		// Builds one ImageButton per annotation only while comments are visible; a null or empty
		// annotation list adds nothing.
		if (commentManager.visible) {
			mBreakingPanel.refreshComments();
			List annotations = commentManager.annotations;
			if (annotations != null && annotations.size() >= 1) {
				commentButtons = new ImageButton[annotations.size()];
				// Buttons are 40 dp square; for example, density 2.0 gives 80 px.
				int buttonSize = (int) (getActivity().getApplicationContext().getResources().getDisplayMetrics().density * 40.0);
				Point point = new Point(0, 0);
				for (int index = 0; index < annotations.size(); index++) {
					Annotation annotation = (Annotation) annotations.get(index);
					ImageButton button = new ImageButton(getActivity());
					button.setId(index);
					button.setTag(annotation.getId());
					// Annotation x and y are multiplied by the canvas width and height to get
					// image coordinates, which nImageToClient converts to screen coordinates.
					float[] position = PaintActivity.nImageToClient((float) (annotation.getX() * PaintActivity.nWidth()),
							(float) (annotation.getY() * PaintActivity.nHeight()));
					getActivity().getWindowManager().getDefaultDisplay().getSize(point);
					float x = position[0];
					// A marker is hidden unless x is within the display width and the button,
					// starting at y, fits above the breaking panel. For example, with an 1800 px
					// display, a 300 px panel and 80 px buttons, y must lie between 0 and 1420.
					if (!(0.0F > x) && !(x > point.x)) {
						float y = position[1];
						if (0.0F > y || y + buttonSize > point.y - mBreakingPanel.getHeight()) {
							button.setVisibility(View.INVISIBLE);
						}
					} else {
						button.setVisibility(View.INVISIBLE);
					}
					// Each button is centred on its point. half is buttonSize / 2 in integer
					// division, so 40 for an 80 px button.
					float half = buttonSize / 2;
					button.setX(position[0] - half);
					button.setY(position[1] - half);
					AnnotationsRepository current = AnnotationsRepository.instance;
					Long selectedId = current.selectedAnnotationId;
					// Icon priority: first the selected annotation, whose index is written back
					// into AnnotationsRepository; then inactivated ones; then read ones whose last
					// comment is not after the requester's read time; everything else is unread.
					if (selectedId != null && annotation.getId().equals(selectedId)) {
						button.setImageResource(R.drawable.ic_comment_selected);
						current.selectedId = index;
					} else if (annotation.getInactivatedAt() != null) {
						button.setImageResource(R.drawable.ic_comment);
					} else if (annotation.getRequesterReadAt() != null
							&& annotation.getLastCommentedAt().compareTo(annotation.getRequesterReadAt()) <= 0) {
						button.setImageResource(R.drawable.ic_comment_read);
					} else {
						button.setImageResource(R.drawable.ic_comment_unread);
					}
					button.setBackgroundResource(R.drawable.bg_button_comment_point);
					button.setOnClickListener(new CommentButtonClickListener(this, 0));
					commentButtons[index] = button;
					int orientation = getResources().getConfiguration().orientation;
					(!DeviceUtils.isSmartphone(getActivity().getApplicationContext())
							&& orientation != Configuration.ORIENTATION_PORTRAIT
							? (RelativeLayout) getView().findViewById(R.id.layout_container_relative)
							: (RelativeLayout) getView().findViewById(R.id.layout_container))
							.addView(commentButtons[index], buttonSize, buttonSize);
				}
			}
		}
	}

	public final void updateShortcuts(ToolType toolType) {
		mBrushShortcut.setBrushModeVisibility(toolType);
		mAwesomeShortcut.updateForTool(mCanvasView.getCurrentToolType(), mBrushPalette.getCurrentBrush());
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		// Picks how to bring up the canvas from PaintManager state, then starts that path. The
		// checks run in order and the first match wins, so a running task takes priority over
		// everything else.
		PaintDocumentController paintManager = PaintDocumentController.INSTANCE;
		Context applicationContext = getActivity().getApplicationContext();

		// 読み込み状態を判定する
		PaintState state;
		if ((paintManager.comicDetailTask != null && paintManager.comicDetailTask.getStatus().equals(AsyncTask.Status.RUNNING))
				|| (paintManager.openTask != null && paintManager.openTask.getStatus().equals(AsyncTask.Status.RUNNING))
				|| (paintManager.saveTask != null && paintManager.saveTask.getStatus().equals(AsyncTask.Status.RUNNING))
				|| (paintManager.illustrationDetailTask != null && paintManager.illustrationDetailTask.getStatus().equals(AsyncTask.Status.RUNNING))
				|| (paintManager.backupTask != null && paintManager.backupTask.getStatus().equals(AsyncTask.Status.RUNNING))) {
			state = PaintState.STATE_LOADING;
			state.toString();
		} else {
			PaintInfo paintInfo = paintManager.info;
			// A null PaintInfo yields STATE_MEMORY_KILL; every later check relies on PaintInfo
			// being non-null.
			if (paintInfo == null) {
				state = PaintState.STATE_MEMORY_KILL;
				state.toString();
			} else if (paintInfo.restart) {
				state = PaintState.STATE_RESTART;
				state.toString();
			} else if (paintInfo.localMode && (savedInstanceState == null || !paintInfo.fileLoad) && StringUtils.isEmpty(paintInfo.fileName)) {
				state = PaintState.STATE_LOCAL_NEW;
				state.toString();
			} else if (paintInfo.localMode && (savedInstanceState == null || !paintInfo.fileLoad) && !StringUtils.isEmpty(paintInfo.fileName)) {
				state = PaintState.STATE_LOCAL_LOAD;
				state.toString();
			} else if (!paintInfo.localMode && (savedInstanceState == null || !paintInfo.fileLoad)) {
				state = PaintState.STATE_CLOUD_LOAD;
				state.toString();
			} else if (savedInstanceState != null) {
				state = PaintState.STATE_ROTATE;
				state.toString();
			} else {
				try {
					BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
							.setCategory("PaintManager").setAction("Illegal PaintState").build());
					AnalyticsTracker.trackEvent("PaintManager", "Illegal PaintState", "");
				} catch (Exception e) {
					// 送信に失敗しても続行する
				}
				// No state matched. After the analytics report, the fallback is STATE_LOCAL_NEW.
				state = PaintState.STATE_LOCAL_NEW;
			}
		}

		// The cases follow the PaintState ordinals. Case 0 starts an empty canvas, and cases 1 and
		// 5 open the local file without restore.
		switch (state.ordinal()) {
			case 0:
				paintManager.createNewCanvas(applicationContext);
				break;

			case 1:
				paintManager.openLocalFile(applicationContext, false);
				break;

			// Cloud artwork. A comic item and an illustration use different detail endpoints, and
			// each task is kept in PaintManager, where closeCanvas can cancel it. Both run on the
			// thread-pool executor with an empty JSON body; other types start nothing.
			case 2:

				// キャンバスサイズの指定は必須なので初期値をセットしておく
				PaintActivity.setupEngine(0, 0, 2);
				AppUtils.prepareFolders(applicationContext);

				if (Type.COMIC.equals(paintManager.info.contentsType)) {
					// 漫画
					paintManager.comicDetailTask = new ApiRequestTask(ComicItemsDetailResponse.class, 3,
							new PaintDocumentResponseListener(applicationContext, 5));
					Object[] params = {applicationContext,
							new StringBuilder()
									.append(ApiAuthHelper.getApiUrl(applicationContext))
									.append("/drive-api/v1/comics/").append(paintManager.info.artworkId).append("/items/").append(paintManager.info.pageId).append("/").toString(),
							"{\"body\":{}}"};
					paintManager.comicDetailTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
				} else if (Type.ILLUSTRATION.equals(paintManager.info.contentsType)) {
					// イラスト
					paintManager.illustrationDetailTask = new ApiRequestTask(IllustrationsDetailResponse.class, 3,
							new PaintDocumentResponseListener(applicationContext, 6));
					Object[] params = {applicationContext,
							new StringBuilder()
									.append(ApiAuthHelper.getApiUrl(applicationContext))
									.append("/drive-api/v1/illustrations/").append(paintManager.info.artworkId).append("/").toString(),
							"{\"body\":{}}"};
					paintManager.illustrationDetailTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
				}
				break;

			// Nothing is reloaded. The listener installed in onCreateView is simply told that the
			// canvas is ready.
			case 3: {
				PaintSaveCallbacks listener = paintManager.fragment;
				if (listener != null) {
					listener.refreshBrushShortcuts();
				}
				break;
			}

			// Rebuilds PaintInfo from the JSON stored under pref_last_paint_info, then prefers the
			// backup file named by pref_last_backup over the saved file.
			case 4: {

				// キャンバスサイズの指定は必須なので初期値をセットしておく
				PaintActivity.setupEngine(0, 0, 2);
				AppUtils.prepareFolders(applicationContext);

				// JSONを取得
				String json = PreferenceUtil.getString(applicationContext, "pref_last_paint_info", "");
				Long revisionId = (paintManager.info = new Gson().fromJson(json, PaintInfo.class)).version;

				// A stored revisionId of 0 is normalized to null.
				if (revisionId != null && revisionId.longValue() == 0L) {
					paintManager.info.version = null;
				}

				// バックアップファイルを取得
				String backupFileName = PreferenceUtil.getString(applicationContext, "pref_last_backup", null);
				String backupPath = new StringBuilder().append(applicationContext.getFilesDir()).append("/backup/").toString();

				// When the backup exists, it is opened natively and an empty undo step is pushed.
				// For cloud artwork it is also copied to tmp.mdp in the tmp folder, and fileName
				// then points there.
				if (backupFileName != null && AppUtils.fileExists(backupPath + backupFileName)) {
					// バックアップファイルがある場合
					String tempPath = new StringBuilder().append(applicationContext.getFilesDir()).append("/tmp/").toString();
					String backupFolder = new StringBuilder().append(applicationContext.getFilesDir()).append("/backup/").toString();

					// バックアップファイルの存在チェック
					if (AppUtils.fileExists(backupFolder + backupFileName)) {
						// バックアップファイルの読み込み
						PaintActivity.nSetTmpFolder(backupFolder);
						PaintActivity.nOpenMDP(backupFolder + backupFileName);
						PaintActivity.nPushEmptyUndo();
					}

					if (!paintManager.info.localMode) {
						// Tempフォルダにバックアップファイルをコピー
						AppUtils.copyFile(backupPath, tempPath, backupFileName, "tmp.mdp");
						paintManager.info.fileName = "tmp.mdp";
						paintManager.updateArtworkInfo();
					} else {
						PaintActivity.nClearArtworkInfo();
					}
					// The restored PaintInfo is marked loaded and saved, so a later recreation
					// with saved state is classified as rotation and not reloaded.
					PaintInfo paintInfo = paintManager.info;
					paintInfo.fileLoad = true;
					paintInfo.lastSaveTime = System.currentTimeMillis();
					paintManager.saveLastPaintInfo(applicationContext, false);

					PaintSaveCallbacks listener = paintManager.fragment;
					if (listener != null) {
						listener.refreshBrushShortcuts();
					}
				} else if (StringUtils.isEmpty(paintManager.info.fileName)) {
					// 新規作成
					paintManager.createNewCanvas(applicationContext);
				} else if (!paintManager.info.localMode) {
					// ローカルファイルを読み込んで復元する
					paintManager.openLocalFile(applicationContext, true);
				} else {
					paintManager.openLocalFile(applicationContext, false);
				}
				break;
			}

			case 5:
				paintManager.openLocalFile(applicationContext, false);
				break;

			default:
				break;
		}

		// The export-and-share button is shown only for files named lib_. super runs last, after
		// the chosen load path has been started.
		mBtnCanvasExportAndShare.setVisibility(View.GONE);
		PaintInfo paintInfo = PaintDocumentController.INSTANCE.info;
		if (paintInfo != null) {
			String targetFileName = paintInfo.fileName;
			if (targetFileName != null && targetFileName.startsWith("lib_")) {
				mBtnCanvasExportAndShare.setVisibility(View.VISIBLE);
			}
		}
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * アクティビティの結果の受け取り
	 */
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 288 means the user is back from settings, so layout, shortcuts and the canvas are
		// refreshed from the new preferences.
		if (requestCode == 288 && getView() != null) {
			getView();
			// 設定画面からの復帰
			applyMenuLayout();
			updateShortcuts(mCanvasView.getCurrentToolType());
			mCanvasView.paintCanvas();
		} else if (requestCode == 256 && getView() != null) {
			if (ApiAuthHelper.isLoggedIn(getActivity().getApplicationContext())) {
				// フォント一覧を読み直す
				FontList fontManager = FontList.getInstance();
				fontManager.clear();
				fontManager.load(getActivity().getApplicationContext());
			}
			canvasViewModel.eraserEvent.setValue(null);
			updateAdBanner();
		} else if (requestCode == 913) {
			switch (adLimitState - 1) {
				case 7: {
					if (!(pendingFilterParams instanceof int[][]) || !AppUtils.canApplyTone(getActivity())) {
						return;
					}
					// Tone parameters are three int arrays, passed to nFilterTone in order.
					int[][] array = (int[][]) pendingFilterParams;
					PaintActivity.nFilterTone(array[0], array[1], array[2]);
					PaintActivity.nEndFilterMode();
					hideBreakingPanel();
					mCanvasView.paintCanvas();
					return;
				}
				case 8: {
					if (!(pendingFilterParams instanceof int[]) || !AppUtils.canApplyChromaticAberration(getActivity())) {
						return;
					}
					int[] array = (int[]) pendingFilterParams;
					PaintActivity.nFilterChromaticAberration(array[0], array[1]);
					PaintActivity.nEndFilterMode();
					hideBreakingPanel();
					mCanvasView.paintCanvas();
					return;
				}
				case 9: {
					if (!(pendingFilterParams instanceof double[]) || !AppUtils.canApplyUnsharpMask(getActivity())) {
						return;
					}
					double[] array = (double[]) pendingFilterParams;
					// This double array carries an int in its second slot, cast back for the
					// native call; the blur cases below cast similarly.
					PaintActivity.nFilterUnsharpMask(array[0], (int) array[1]);
					PaintActivity.nEndFilterMode();
					hideBreakingPanel();
					mCanvasView.paintCanvas();
					return;
				}
				case 10: {
					if (!(pendingFilterParams instanceof double[]) || !AppUtils.canApplyMotionBlur(getActivity())) {
						return;
					}
					double[] array = (double[]) pendingFilterParams;
					PaintActivity.nFilterMotionBlur((int) array[0], (int) array[1]);
					PaintActivity.nEndFilterMode();
					hideBreakingPanel();
					mCanvasView.paintCanvas();
					return;
				}
				case 11: {
					if (!(pendingFilterParams instanceof double[]) || !AppUtils.canApplyLensBlur(getActivity())) {
						return;
					}
					double[] array = (double[]) pendingFilterParams;
					PaintActivity.nFilterLensBlur((int) array[0], array[1]);
					PaintActivity.nEndFilterMode();
					hideBreakingPanel();
					mCanvasView.paintCanvas();
					return;
				}
				case 12: {
					if (!(pendingFilterParams instanceof int[]) || !AppUtils.canApplyWagara(getActivity())) {
						return;
					}
					int[] array = (int[]) pendingFilterParams;
					// Wagara parameters are seven ints, and the fourth stores a boolean as
					// nonzero.
					PaintActivity.nFilterWagara(array[0], array[1], array[2], array[3] != 0, array[4], array[5], array[6]);
					PaintActivity.nEndFilterMode();
					hideBreakingPanel();
					mCanvasView.paintCanvas();
					return;
				}
				case 13:
					if (!(pendingFilterParams instanceof TPerlinInfo) || !AppUtils.canApplyCustomNoise(getActivity())) {
						return;
					}
					PaintActivity.nFilterCustomNoise((TPerlinInfo) pendingFilterParams);
					PaintActivity.nEndFilterMode();
					hideBreakingPanel();
					mCanvasView.paintCanvas();
					return;
				default:
					return;
			}
		}
		// The remaining codes act only on success. data may be null, which gives a null URI and an
		// empty uriString.
		if (resultCode == Activity.RESULT_OK) {
			FragmentActivity activity = requireActivity();
			Uri surfaceUri = data == null ? null : data.getData();
			String uriString = surfaceUri == null ? "" : surfaceUri.toString();

			// Each brush-image code creates a default brush of a fixed type and name from
			// preferences and opens its dialog with the picked URI. isResumed is set first because
			// onActivityResult runs before onResume, and showBrushDialog does nothing while it is
			// false.
			if (requestCode == 304) {
				Brush brushPreference = PreferenceUtil.createBrush(getActivity().getApplicationContext(), 4,
						getString(R.string.bitmap));
				isResumed = true;
				showBrushDialog(brushPreference, uriString, new BitmapBrushDialog());
				return;
			} else if (requestCode == 305) {
				// ブラシ用の画像を選択した場合
				isResumed = true;
				// For 305 the picked image is scaled with scaleBitmap at 500, saved as
				// b<millis>.png in mdp_brush, and imported through the view model. A null URI, an
				// unreadable bitmap or a failed save leaves imageName null, and then nothing is
				// imported.
				Brush currentBrush = CurrentBrushHolder.brush;

				String imageName = null;
				if (surfaceUri != null) {
					Bitmap bitmap = AppUtils.loadBitmap(activity, surfaceUri);
					if (bitmap != null) {
						try {
							// 新規ビットマップファイル生成
							bitmap = AppUtils.scaleBitmap(bitmap, 500);
							String newName = "b" + System.currentTimeMillis() + ".png";
							if (AppUtils.saveBitmap(bitmap, activity.getFilesDir().toString() + "/mdp_brush/" + newName)) {
								bitmap.recycle();
								imageName = newName;
							}
						} catch (Exception ex) {
							surfaceUri.toString();
						} finally {
							bitmap.recycle();
						}
					}
				}
				if (imageName != null) {
					canvasViewModel.createBrush(activity, imageName);
				}
			} else if (requestCode == 320) {
				Brush brushPreference = PreferenceUtil.createBrush(getActivity().getApplicationContext(), 5,
						getString(R.string.scatter));
				isResumed = true;
				showBrushDialog(brushPreference, uriString, new ScatterBrushDialog());
				return;
			} else if (requestCode == 336) {
				Brush brushPreference = PreferenceUtil.createBrush(getActivity().getApplicationContext(), 6,
						getString(R.string.scatter_watercolor));
				isResumed = true;
				showBrushDialog(brushPreference, uriString, new ScatterWcDialog());
				return;
			} else if (requestCode == 656) {
				Brush brushPreference = PreferenceUtil.createBrush(getActivity().getApplicationContext(), 10,
						getString(R.string.bitmap_watercolor));
				isResumed = true;
				showBrushDialog(brushPreference, uriString, new WatercolorBitmapBrushDialog());
				return;
			} else if (requestCode == 800) {
				Brush brushPreference = PreferenceUtil.createBrush(getActivity().getApplicationContext(), 11,
						getString(R.string.pattern));
				isResumed = true;
				showBrushDialog(brushPreference, uriString, new PatternBrushDialog());
				return;
			} else if (requestCode == 1792) {
				// ブラシスクリプトファイルを選択した場合
				isResumed = true;
				// For 1792 the brush script's display name must end in .bs. It is copied in
				// 1024-byte chunks to mdp_brush/b<millis>.bs and imported only when the copy
				// completes. Rejected files show the invalid-file toast, and exceptions show the
				// failed-to-create toast.
				Brush currentBrush = CurrentBrushHolder.brush;

				String scriptName = null;
				if (surfaceUri == null) {
					Toast.makeText(activity, R.string.message_invalid_brush_script_file, Toast.LENGTH_SHORT).show();
				} else {
					try (Cursor cursor = activity.getContentResolver().query(surfaceUri, null, null, null, null, null)) {
						if (cursor == null || !cursor.moveToFirst()) {
							Toast.makeText(activity, R.string.message_invalid_brush_script_file, Toast.LENGTH_SHORT).show();
						} else {
							int indexName = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
							if (indexName < 0) {
								Toast.makeText(activity, R.string.message_invalid_brush_script_file, Toast.LENGTH_SHORT).show();
							} else {
								String uriFileName = cursor.getString(indexName);

								// 拡張子の確認
								if (uriFileName == null || !uriFileName.endsWith(".bs")) {
									Toast.makeText(activity, R.string.message_invalid_brush_script_file, Toast.LENGTH_SHORT).show();
								} else {
									// 新規スクリプトファイル生成
									String fileName = "b" + System.currentTimeMillis() + ".bs";
									String filePath = activity.getFilesDir().toString() + "/mdp_brush/" + fileName;

									boolean copied = false;
									try (InputStream is = activity.getContentResolver().openInputStream(surfaceUri);
										 FileOutputStream fos = new FileOutputStream(filePath)) {
										if (is != null) {
											byte[] buf = new byte[1024];
											int len;
											while ((len = is.read(buf)) != -1) {
												fos.write(buf, 0, len);
											}
											copied = true;
										}
									} catch (Exception e) {
										surfaceUri.toString();
										Toast.makeText(activity, R.string.message_failed_to_create_brush, Toast.LENGTH_SHORT).show();
									}

									if (copied) {
										scriptName = fileName;
									}
								}
							}
						}
					} catch (Exception e) {
						surfaceUri.toString();
						Toast.makeText(activity, R.string.message_failed_to_create_brush, Toast.LENGTH_SHORT).show();
					}
				}

				if (scriptName != null) {
					canvasViewModel.createBrush(activity, scriptName);
				}
				return;
			} else if (requestCode == 608 || requestCode == 624) {

				// レイヤーに使う画像を選択した場合、またはカメラで撮影した場合
				if (requestCode == 624) {
					// For a camera photo, the URI comes from PaintInfo.cameraUri, saved before the
					// camera opened, not from the returned data.
					surfaceUri = Uri.parse(PaintDocumentController.INSTANCE.info.imageUri);
				}
				Bitmap bitmap = AppUtils.loadBitmap(getActivity().getApplicationContext(), surfaceUri);
				if (bitmap == null) {
					Toast.makeText(getActivity().getApplicationContext(), R.string.message_cannot_get_data, Toast.LENGTH_LONG).show();
					return;
				}

				// The picture is placed on a new layer as a material paste centred on the canvas,
				// and the layer list is refreshed so the new layer appears.
				PaintActivity.nAddLayer();
				mLayerPalette.updateActiveLayerName();
				mLayerPalette.refreshLayers();
				PaintActivity.nSetIdentity(surfaceUri.getPath());
				PaintActivity.nSetMaterialImage32(bitmap, surfaceUri.getPath(), false);
				PaintActivity.nMaterialPasteStart(
						PaintActivity.nWidth() / 2, PaintActivity.nHeight() / 2);
				BigDecimal scaleValue = new BigDecimal(100);

				// A picture larger than the canvas in either dimension is zoomed to fit, using the
				// smaller of the two ratios. A 1000x800 canvas and a 2000x1000 picture give
				// min(0.5, 0.8) = 0.5, rounded to three decimals and times 100, so 50. Pictures
				// that already fit keep 100.
				if (PaintActivity.nWidth() < bitmap.getWidth() || PaintActivity.nHeight() < bitmap.getHeight()) {
					double zoom = Math.min((double) PaintActivity.nWidth() / bitmap.getWidth(),
							(double) PaintActivity.nHeight() / bitmap.getHeight());
					BigDecimal decimal = new BigDecimal(zoom);

					BigDecimal percent = decimal.setScale(3, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100));

					PaintActivity.nMaterialPasteZoomTo(decimal.doubleValue(), false);
					scaleValue = percent;
				}

				mCanvasView.paintCanvas();

				bitmap.recycle();
				mLayerPalette.refreshLayers();

				mBreakingPanel.setSeekBarAddPictureSizeProgress(scaleValue.intValue());

				// Mode 1 of the breaking panel switches to the material tool, so the pasted
				// picture can be adjusted before confirmation.
				showBreakingPanel(1);
				return;
			} else if (requestCode == 384 || requestCode == 592) {

				// 592 comes from openCamera and 384 from the gallery pick. Both store the image as
				// a local reference material.
				if (requestCode == 592) {
					surfaceUri = Uri.parse(PaintDocumentController.INSTANCE.info.imageUri);
				}

				// 参考素材の追加
				MaterialType materialType = AppUtils.defaultMaterialType;
				Context context = getActivity().getApplicationContext();
				String directoryPath = AppUtils.getMaterialFolder(context);
				String fileName = new StringBuilder().append(System.currentTimeMillis()).append(".png").toString();
				MaterialItem item = new MaterialItem(materialType, null, null, fileName, null);
				String filePath = directoryPath + "/" + fileName;

				MaterialGroupKind source;
				try (InputStream is = context.getContentResolver().openInputStream(surfaceUri);
					 FileOutputStream os = new FileOutputStream(filePath);
					 OutputStream outputStream = new BufferedOutputStream(os)) {
					byte[] buf = new byte[4096];
					while (true) {
						int len = is.read(buf);
						if (len == -1) {
							break;
						}
						outputStream.write(buf, 0, len);
					}
					outputStream.flush();
					outputStream.close();
					is.close();
					MaterialType itemType = item.getMaterialType();
					source = MaterialGroupKind.LOCAL;
					AppUtils.saveMaterialItem(context, itemType, source, item, 0);
					item.toString();
				} catch (IOException e) {
					Toast.makeText(getActivity().getApplicationContext(), R.string.message_warning_cannot_save_in_device, Toast.LENGTH_LONG).show();
					return;
				}

				// Only if the list page is attached: it is reset, page 1 of the pager reloads the
				// materials with a local loader, and the pager scrolls to that page.
				MaterialPalette materialPalette = this.mMaterialPalette;
				FragmentActivity paletteActivity = getActivity();
				MaterialGroupTabFragment pageFragment = materialPalette.pagerAdapter.getFirstPage();
				if (pageFragment.isAdded()) {
					pageFragment.refreshCurrentTab();
					MaterialType paletteType = materialPalette.getMaterialType();
					OfficialMaterialGroup loader = new OfficialMaterialGroup(paletteActivity, source);
					Objects.toString(paletteType);

					MaterialListFragment tab = (MaterialListFragment) ((ArrayList) materialPalette.pagerAdapter.pages).get(1);
					tab.palette = materialPalette;
					tab.bindList(paletteType, loader);

					materialPalette.viewPager.setCurrentItem(1, true);
					return;
				}
			}
		}
	}

	/**
	 * Fragmentの作成中に呼び出される
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// Both registrations run in onCreate. The fragment result listener takes results sent by
		// child fragments under the PremiumInducementDialogFragmentRequest key.
		super.onCreate(savedInstanceState);
		activityResultLauncher = registerForActivityResult(
				new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this));
		getChildFragmentManager()
				.setFragmentResultListener("PremiumInducementDialogFragmentRequest", this, new ActivityResultHandler(this));
	}

	/**
	 * Fragmentの作成中に呼び出される
	 */
	@Override
	public final View onCreateView(
			LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState) {

		// The first canvas open is recorded right away, so isFirstOpen is true only for this
		// instance, and isAdAllowed keeps ads off for it.
		boolean alreadyOpen = PreferenceUtil.getBoolean(getActivity().getApplicationContext(), "pref_is_already_first_open_canvas", false);
		isFirstOpen = !alreadyOpen;
		if (!alreadyOpen) {
			PreferenceUtil.putBoolean(getActivity().getApplicationContext(), "pref_is_already_first_open_canvas", true);
		}

		View view = inflater.inflate(R.layout.fragment_paint, container, false);
		// Views are bound before super.onCreateView and before any bound field is used below.
		unbinder = ButterKnife.bind(this, view);

		super.onCreateView(inflater, container, savedInstanceState);

		if (restoreCanvasFlag) {
			mCanvasView.needsZoomFit = true;
			restoreCanvasFlag = false;
		}

		mBreakingPanel.setFragment(this);
		// The animator starts at child 0, and hasUnsavedChanges only counts changes while child 1
		// is shown.
		mViewAnimator.setDisplayedChild(0);

		applyMenuLayout();

		mBtnCanvasExportAndShare.setOnClickListener(new ActionClickListener(this, 5));

		// PaintManager events reach this fragment through PaintStateCallback until onDetach clears
		// the listener.
		PaintDocumentController.INSTANCE.fragment = new PaintSaveCallbacks(this);

		if (DeviceUtils.isSmartphone(getActivity().getApplicationContext())) {
			sidePanelAnimator = (ViewAnimator) view.findViewById(R.id.viewAnimatorSidePanel);
			sidePanelLayout = (LinearLayout) view.findViewById(R.id.linearLayoutSidePanel);
			// サイドパネル左の余白をタップしたらパネルを閉じる
			view.findViewById(R.id.viewLeftSpaceOfSidePanel).setOnClickListener(new CommentButtonClickListener(this, 1));
		}

		// Each widget gets its own callback object; the PaintFragmentCallbacks instances are told
		// apart by their integer argument.
		mBrushShortcut.setListener(new PaintFragmentCallbacks(this, 0));
		mCommandMenu.setListener(new PaintMenuListener(this));
		mToolMenu.setListener(new PaintFragmentCallbacks(this, 1));
		mBrushPalette.setListener(new PaintFragmentCallbacks(this, 2));
		mLayerPalette.setListener(new PaintPopupActions(this));
		mMaterialPalette.setListener(new PaintFragmentCallbacks(this, 3));
		mCanvasView.setListener(new PaintMenuListener2(this));
		mFloatingMenu.setListener(new PaintFloatingMenuListener(this));
		mBreakingPanel.setListener(new BillingPurchaseCallback(this));
		mAwesomeShortcut.setListener(new PaintFragmentShortcutListener(this));

		AnnotationsRepository.instance.fragment = new PaintFragmentCallbacks(this, 6);

		// Native canvas state is reset only on a fresh start. After recreation with saved state,
		// the engine keeps its tool, selection, snap and gradient settings.
		if (savedInstanceState == null) {

			Context appContext = getActivity().getApplicationContext();

			// キャンバスの状態を初期化
			if (PaintActivity.nSelectTransforming()) {
				PaintActivity.nCancelSelectTransform();
			}
			if (PaintActivity.nQuickMask()) {
				PaintActivity.nSetQuickMask(false);
			}
			PaintActivity.nSelectClear();
			PaintActivity.nSetTool(0);
			PaintActivity.nSetDivWidthMargin(10);
			PaintActivity.nSetDivHeightMargin(10);
			PaintActivity.nCancelSelectTransform();
			PaintActivity.nMaterialPasteCancel();
			PaintActivity.nSetBrushDraw(0);
			PaintActivity.nSetSnapMode(0);
			PaintActivity.nSetGradMode(0);
			PaintActivity.nSetGradFill(0);
			PaintActivity.nSetPressureGamma(1.0f);
			PaintActivity.nSetBrushInterpolate(true);

			// 素材の操作ボタンを設定
			int resourceIds[] = {
					R.drawable.material_op_rot,
					R.drawable.material_op_flip,
					R.drawable.material_op_up,
					R.drawable.material_op_down,
					R.drawable.material_op_delete,
					R.drawable.material_op_prop,
			};
			// Each of the six material operation icons is decoded and passed by index, together
			// with the display density.
			for (int index = 0; index < 6; ++index) {
				Resources res = appContext.getResources();
				DisplayMetrics dm = res.getDisplayMetrics();
				double d = dm.density;
				Bitmap bitmap = BitmapFactory.decodeResource(res, resourceIds[index]);
				PaintActivity.nSetMaterialOpIconDensity(d);
				PaintActivity.nSetMaterialOpIcon(index, bitmap);
			}
			// The curve bar height is 40 dp converted to pixels, for example 120 at density 3.0.
			PaintActivity.nSetCurveBarHeight((int) (40 * appContext.getResources().getDisplayMetrics().density));

			// Multithreaded rendering is enabled only when there are at least four available
			// processors.
			if (Runtime.getRuntime().availableProcessors() >= 4) {
				PaintActivity.nSetMultiThread(true);
			} else {
				PaintActivity.nSetMultiThread(false);
			}
			PaintActivity.nSetPressureGamma(1.0f);

			boolean isGridEnable = PreferenceUtil.getBoolean(appContext, "pref_grid_display", false);
			boolean isPixelGridEnable = PreferenceUtil.getBoolean(appContext, "pref_pixel_grid_display", false);
			PaintActivity.nSetGridEnable(isGridEnable);
			PaintActivity.nSetPixelGrid(isPixelGridEnable);

			PaintActivity.nInitSnap();
		}

		// Records the current feature set and applies the layer and filter locks once here;
		// onResume repeats this only when the set changes.
		enabledFeatures = getDisabledTools();
		if (getActivity() != null) {
			LayerPalette layerPalette = this.mLayerPalette;
			if (layerPalette != null) {
				layerPalette.updateMultiSelectLock();
			}
			BreakingPanel breakingPanel = this.mBreakingPanel;
			if (breakingPanel != null) {
				breakingPanel.updateFilterLocks();
			}
		}

		Context context = getActivity();
		if (context != null) {
			// タイムラプスの設定を復元する
			boolean lastTimelapseEnabled = PreferenceUtil.getBoolean(context.getApplicationContext(), "pref_last_time_lapse_enabled", false);
			if (lastTimelapseEnabled) {
				Toast.makeText(getActivity(), R.string.message_timelapse_enable, Toast.LENGTH_SHORT).show();
			}
			setTimelapse(lastTimelapseEnabled);
		}

		// SonarPenの設定を復元する
		if (PreferenceUtil.getBoolean(getActivity().getApplicationContext(), "pref_last_sonarpen_used", false)) {
			requestSonarPenPermissions();
		}

		// The touch offset comes from the default shared preferences and is 0 on each axis when
		// unset.
		mCanvasView.setTouchOffset(new PointF(PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext()).getFloat("pref_touch_offset_x", 0.0F), PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext()).getFloat("pref_touch_offset_y", 0.0F)));

		updateAdBanner();

		// Brush events are observed with the view lifecycle owner, so the observers detach when
		// the view is destroyed; each PaintObserver number selects its handler.
		canvasViewModel = new ViewModelProvider(requireActivity()).get(BrushViewModel.class);
		canvasViewModel.brushRequest.observe(getViewLifecycleOwner(), new PaintFragmentObserver(this, 3));
		canvasViewModel.editedBrush.observe(getViewLifecycleOwner(), new PaintFragmentObserver(this, 4));
		canvasViewModel.needPremiumInducement.observe(getViewLifecycleOwner(), new PaintFragmentObserver(this, 5));

		new ViewModelProvider(requireActivity()).get(HomeViewModel.class).data.observe(
				getViewLifecycleOwner(), new FragmentChangeObserver(this, 1));
		// The interstitial view model is fragment-scoped. closeEvent is observed here for the
		// close ad that closeCanvas may show.
		exitHandler = new ViewModelProvider(this).get(InterstitialAdViewModel.class);
		((InterstitialAdViewModel) exitHandler).closeEvent.observe(getViewLifecycleOwner(), new PaintFragmentObserver(this, 6));

		itemViewModel = new ViewModelProvider(this).get(RewardAdViewModel.class);
		itemViewModel.adEvents().observe(getViewLifecycleOwner(), new PaintFragmentObserver(this, 7));
		itemViewModel.featureEvents().observe(getViewLifecycleOwner(), new PaintFragmentObserver(this, 0));
		itemViewModel.brushEvents().observe(getViewLifecycleOwner(), new PaintFragmentObserver(this, 1));
		itemViewModel.eraserEvents().observe(getViewLifecycleOwner(), new PaintFragmentObserver(this, 2));

		return view;
	}

	/**
	 * このFragmentのビューを破棄する
	 */
	@Override
	public final void onDestroyView() {
		// Dismisses any open dialogs, drops pending handler callbacks, releases widget resources
		// and detaches the layer palette listener. All of this must happen before unbind, since
		// the views cannot be used after it.
		super.onDestroyView();

		Dialog progress = this.progressDialog;
		if (progress != null && progress.isShowing()) {
			this.progressDialog.dismiss();
		}
		Dialog dialog = alertDialog;
		if (dialog != null && dialog.isShowing()) {
			alertDialog.dismiss();
		}

		mainHandler.removeCallbacksAndMessages(null);

		mBrushShortcut.releaseListeners();

		mBrushPalette.releaseColorPicker();

		mLayerPalette.setListener(null);

		unbinder.unbind();
	}

	/**
	 * このFragmentをアクティビティとの関連づけを解除する
	 */
	@Override
	public final void onDetach() {
		// The singletons outlive this fragment, so the PaintManager and FontList listeners are
		// cleared and AnnotationsRepository's annotations, selection and listener are reset to empty.
		PaintDocumentController.INSTANCE.fragment = null;
		FontList.getInstance().setListener(null);
		AnnotationsRepository commentManager = AnnotationsRepository.instance;
		commentManager.annotations = new ArrayList<>();
		commentManager.selectedId = -1;
		commentManager.selectedAnnotationId = null;
		commentManager.fragment = null;
		super.onDetach();
	}

	@Override
	public final void onFailure() {
	}

	/**
	 * Fragmentで保持されているUIを一時停止する
	 */
	@Override
	public final void onPause() {
		// Stops the canvas refresh timer started in onResume, but only when both the timer and the
		// handler exist. It then marks the fragment not resumed and stops SonarPen.
		CanvasView canvasView = this.mCanvasView;
		if (canvasView != null) {
			Timer timer = canvasView.timer;
			if (timer != null && canvasView.handler != null) {
				timer.cancel();
				canvasView.timer = null;
				canvasView.handler = null;
			}
		}

		isResumed = false;

		SonarPenWrapper connection = this.sonarPenConnection;
		if (connection != null) {
			connection.stop();
		}

		super.onPause();
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		for (String permission : permissions) {
		}
		for (int grantResult : grantResults) {
		}
		// Each code retries its action on a grant: 768 exportImage, 816 pickImageFromGallery, 832
		// picture layer, 848 camera layer, 864 openCamera. On denial, when no rationale is to be
		// shown, the dialog adds the settings message and OK runs PaintDialogActions with a number
		// per code; otherwise it only explains.
		switch (requestCode) {
			case 768:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					//内部ストレージ書き込み許可が有効な場合
					exportImage();
				} else if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					//ActivityCompat.requestPermissionsを呼んでも許可ダイアログが表示されない場合
					new AlertDialog.Builder(getActivity()).setTitle(R.string.permission_title_share)
							.setMessage(getString(R.string.permission_message_share) + "\n" + getString(R.string.permission_message_settings))
							.setPositiveButton(R.string.ok, new PaintDialogClickListener2(this, 1))
							.setCancelable(false)
							.create()
							.show();
				} else {
					//許可ダイアログを表示できる場合
					new AlertDialog.Builder(getActivity()).setTitle(R.string.permission_title_share)
							.setMessage(R.string.permission_message_share)
							.setPositiveButton(R.string.ok, null)
							.setCancelable(false)
							.create()
							.show();
				}
				break;

			case 816:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					//内部ストレージ書き込み許可が有効な場合
					pickImageFromGallery();
				} else if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					//ActivityCompat.requestPermissionsを呼んでも許可ダイアログが表示されない場合
					new AlertDialog.Builder(getActivity()).setTitle(R.string.permission_title_import)
							.setMessage(getString(R.string.permission_message_import) + "\n" + getString(R.string.permission_message_settings))
							.setPositiveButton(R.string.ok, new PaintDialogClickListener2(this, 2))
							.setCancelable(false)
							.create()
							.show();
				} else {
					//許可ダイアログを表示できる場合
					new AlertDialog.Builder(getActivity()).setTitle(R.string.permission_title_import)
							.setMessage(R.string.permission_message_import)
							.setPositiveButton(R.string.ok, null)
							.setCancelable(false)
							.create()
							.show();
				}
				break;

			case 832:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					//内部ストレージ書き込み許可が有効な場合
					addLayerFromSource(R.id.popup_add_layer_picture);
				} else if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					//ActivityCompat.requestPermissionsを呼んでも許可ダイアログが表示されない場合
					new AlertDialog.Builder(getActivity()).setTitle(R.string.permission_title_import)
							.setMessage(getString(R.string.permission_message_import) + "\n" + getString(R.string.permission_message_settings))
							.setPositiveButton(R.string.ok, new PaintDialogClickListener2(this, 4))
							.setCancelable(false)
							.create()
							.show();
				} else {
					//許可ダイアログを表示できる場合
					new AlertDialog.Builder(getActivity()).setTitle(R.string.permission_title_import)
							.setMessage(R.string.permission_message_import)
							.setPositiveButton(R.string.ok, null)
							.setCancelable(false)
							.create()
							.show();
				}
				break;

			case 848:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					//内部ストレージ書き込み許可が有効な場合
					addLayerFromSource(R.id.popup_add_layer_camera);
				} else if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					//ActivityCompat.requestPermissionsを呼んでも許可ダイアログが表示されない場合
					new AlertDialog.Builder(getActivity()).setTitle(R.string.permission_title_import)
							.setMessage(getString(R.string.permission_message_import) + "\n" + getString(R.string.permission_message_settings))
							.setPositiveButton(R.string.ok, new PaintDialogClickListener2(this, 5))
							.setCancelable(false)
							.create()
							.show();
				} else {
					//許可ダイアログを表示できる場合
					new AlertDialog.Builder(getActivity()).setTitle(R.string.permission_title_import)
							.setMessage(R.string.permission_message_import)
							.setPositiveButton(R.string.ok, null)
							.setCancelable(false)
							.create()
							.show();
				}
				break;

			case 864:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					//内部ストレージ書き込み許可が有効な場合
					openCamera();
				} else if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					//ActivityCompat.requestPermissionsを呼んでも許可ダイアログが表示されない場合
					new AlertDialog.Builder(getActivity()).setTitle(R.string.permission_title_import)
							.setMessage(getString(R.string.permission_message_import) + "\n" + getString(R.string.permission_message_settings))
							.setPositiveButton(R.string.ok, new PaintDialogClickListener2(this, 3))
							.setCancelable(false)
							.create()
							.show();
				} else {
					//許可ダイアログを表示できる場合
					new AlertDialog.Builder(getActivity()).setTitle(R.string.permission_title_import)
							.setMessage(R.string.permission_message_import)
							.setPositiveButton(R.string.ok, null)
							.setCancelable(false)
							.create()
							.show();
				}
				break;

			// 1536 needs both audio and storage granted, in the order requestSonarPenPermissions
			// requested them; 1537 needs audio only.
			case 1536:
				// RECORD_AUDIOと書き込みの許可判定
				if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
					startSonarPen();
				}
				break;

			case 1537:
				// RECORD_AUDIOの許可判定
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					startSonarPen();
				}
				break;

			default:
				break;
		}
	}

	/**
	 * Fragmentの処理を再開する
	 */
	@Override
	public final void onResume() {
		// タイマーを有効化する
		CanvasView canvasView = this.mCanvasView;
		// A daemon Timer runs CanvasRefreshTask every 16 ms after a 16 ms delay, about 62 times a
		// second; onPause cancels it.
		if (canvasView != null) {
			canvasView.handler = new Handler();
			canvasView.timer = new Timer(true);
			CanvasRefreshTask task = new CanvasRefreshTask(canvasView, 0);
			canvasView.timer.schedule(task, 16L, 16L);
		}

		// If the breaking panel was open, its preview is re-sent from the panel's current
		// controls. Child 6 is line art and 1 the picture size. Child 0 cancels any selection
		// transform and restarts the transform tool. Children 11 to 17 are filters, each followed
		// by refreshCanvasAndLayers.
		if (mBreakingPanel != null && mBreakingPanel.getVisibility() == View.VISIBLE) {
			// 現在のフィルタのプレビュー表示を復帰させる
			if (mBreakingPanel.getDisplayedChild() == 6) {
				mBreakingPanel.updateLinePreview();
			}
			if (mBreakingPanel.getDisplayedChild() == 1) {
				BreakingPanel breakingPanel = this.mBreakingPanel;
				breakingPanel.applyScaledValue(breakingPanel.addPictureMaterialSizeSeekBar.getIntValue());
			}
			if (mBreakingPanel.getDisplayedChild() == 0) {
				PaintActivity.nCancelSelectTransform();
				((TransformTool) mCanvasView.getCurrentTool()).applyTransform(mCanvasView);
			}
			if (mBreakingPanel.getDisplayedChild() == 11) {
				BreakingPanel breakingPanel = this.mBreakingPanel;
				PaintActivity.nFilterTonePreview(
						breakingPanel.toneCurveController.buildLookupTable(Channel.R),
						breakingPanel.toneCurveController.buildLookupTable(Channel.G),
						breakingPanel.toneCurveController.buildLookupTable(Channel.B)
				);
				((BillingPurchaseCallback) breakingPanel.listener).refreshCanvasAndLayers();
			}
			if (mBreakingPanel.getDisplayedChild() == 12) {
				BreakingPanel breakingPanel = this.mBreakingPanel;
				PaintActivity.nFilterChromaticAberrationPreview(
						breakingPanel.chromaticXSeekBar.getIntValue(), breakingPanel.chromaticYSeekBar.getIntValue()
				);
				((BillingPurchaseCallback) breakingPanel.listener).refreshCanvasAndLayers();
			}
			if (mBreakingPanel.getDisplayedChild() == 13) {
				BreakingPanel breakingPanel = this.mBreakingPanel;
				PaintActivity.nFilterUnsharpMaskPreview(
						breakingPanel.unsharpMaskRadiusSeekBar.getDoubleValue(), breakingPanel.unsharpMaskAmountSeekBar.getIntValue()
				);
				((BillingPurchaseCallback) breakingPanel.listener).refreshCanvasAndLayers();
			}
			if (mBreakingPanel.getDisplayedChild() == 14) {
				BreakingPanel breakingPanel = this.mBreakingPanel;
				PaintActivity.nFilterMotionBlurPreview(
						breakingPanel.motionBlurStrengthSeekBar.getIntValue(), breakingPanel.motionBlurAngleSeekBar.getIntValue()
				);
				((BillingPurchaseCallback) breakingPanel.listener).refreshCanvasAndLayers();
			}
			if (mBreakingPanel.getDisplayedChild() == 15) {
				BreakingPanel breakingPanel = this.mBreakingPanel;
				PaintActivity.nFilterLensBlurPreview(
						breakingPanel.lensBlurRadiusSeekBar.getIntValue(), breakingPanel.lensBlurBrightnessSeekBar.getDoubleValue()
				);
				((BillingPurchaseCallback) breakingPanel.listener).refreshCanvasAndLayers();
			}
			if (mBreakingPanel.getDisplayedChild() == 16) {
				BreakingPanel breakingPanel = this.mBreakingPanel;
				PaintActivity.nFilterWagaraPreview(
						breakingPanel.wagaraListSpinner.getSelectedItemPosition(), breakingPanel.wagaraSizeSeekBar.getIntValue(),
						breakingPanel.wagaraAngleSeekBar.getIntValue(), breakingPanel.wagaraAntiAliasCheckBox.isChecked(),
						breakingPanel.foreColor, breakingPanel.bgColor, breakingPanel.wagaraDensitySeekBar.getIntValue()
				);
				((BillingPurchaseCallback) breakingPanel.listener).refreshCanvasAndLayers();
			}
			if (mBreakingPanel.getDisplayedChild() == 17) {
				BreakingPanel breakingPanel = this.mBreakingPanel;
				// Noise settings are built from the seek bars. Persistence and cutoff are
				// percentages divided by 100, and rotation goes from degrees to radians, so 50, 20
				// and 90 become 0.5, 0.2 and π/2.
				TPerlinInfo info = new TPerlinInfo();
				info.denom_x = breakingPanel.noiseXSeekBar.getIntValue();
				info.denom_y = breakingPanel.noiseYSeekBar.getIntValue();
				info.octaves = breakingPanel.noiseOctaveSeekBar.getIntValue();
				info.persistence = breakingPanel.noisePersistenceSeekBar.getIntValue() / 100.0;
				info.xy_rad = breakingPanel.noiseRotateSeekBar.getIntValue() * Math.PI / 180.0;
				info.cutoff = breakingPanel.noiseCutoffSeekBar.getIntValue() / 100.0;
				info.gamma = breakingPanel.noiseGammaSeekBar.getDoubleValue();
				info.offset = breakingPanel.noiseOffsetSeekBar.getIntValue();
				info.z_value = breakingPanel.noiseVariationSeekBar.getDoubleValue();
				info.color1 = breakingPanel.color1;
				info.color2 = breakingPanel.color2;
				PaintActivity.nFilterCustomNoisePreview(info);
				((BillingPurchaseCallback) breakingPanel.listener).refreshCanvasAndLayers();
			}
		}

		// The locks are refreshed only if the premium-dependent set changed while the fragment was
		// paused.
		HashSet currentTools = getDisabledTools();
		if (!currentTools.equals(enabledFeatures)) {
			if (getActivity() != null) {
				LayerPalette layerPalette = this.mLayerPalette;
				if (layerPalette != null) {
					layerPalette.updateMultiSelectLock();
				}
				BreakingPanel breakingPanel = this.mBreakingPanel;
				if (breakingPanel != null) {
					breakingPanel.updateFilterLocks();
				}
			}
			enabledFeatures = currentTools;
		}

		isResumed = true;

		SonarPenWrapper connection = this.sonarPenConnection;
		if (connection != null) {
			connection.start();
		}

		// The banner state is recomputed, and interstitials for close, save and export are
		// preloaded so they can be shown later.
		updateAdBanner();

		((InterstitialAdViewModel) exitHandler).preload(requireActivity(), AdTrigger.CANVAS_CLOSE);
		((InterstitialAdViewModel) exitHandler).preload(requireActivity(), AdTrigger.CANVAS_SAVE);
		((InterstitialAdViewModel) exitHandler).preload(requireActivity(), AdTrigger.CANVAS_EXPORT);

		super.onResume();
	}

	/**
	 * Shows the given panel child, resets every control to its default, hides the other chrome,
	 * then picks a tool by mode. Mode 0 and unlisted modes set no tool, so the caller's tool stays
	 * active.
	 */
	public final void showBreakingPanel(int mode) {

		// 初期化
		mBreakingPanel.setVisibility(View.VISIBLE);
		mBreakingPanel.setDisplayedChild(mode);

		mBreakingPanel.hueHSeekBar.setIntValue(0);
		mBreakingPanel.hueSSeekBar.setIntValue(100);
		mBreakingPanel.hueVSeekBar.setIntValue(100);
		mBreakingPanel.materialSizeSeekBar.setIntValue(100);
		mBreakingPanel.materialAngleSeekBar.setIntValue(0);
		mBreakingPanel.mosaicSeekBar.setIntValue(0);
		mBreakingPanel.gaussSeekBar.setIntValue(0);
		mBreakingPanel.addPictureMaterialSizeSeekBar.setIntValue(100);
		mBreakingPanel.addPictureMaterialAngleSeekBar.setIntValue(0);
		mBreakingPanel.lineartShadowSeekBar.setIntValue(64);
		mBreakingPanel.lineartHalftoneSeekBar.setIntValue(128);
		mBreakingPanel.lineartHighlightSeekBar.setIntValue(192);
		mBreakingPanel.chromaticXSeekBar.setIntValue(0);
		mBreakingPanel.chromaticYSeekBar.setIntValue(0);
		mBreakingPanel.unsharpMaskRadiusSeekBar.setIntValue(0);
		mBreakingPanel.unsharpMaskAmountSeekBar.setIntValue(100);
		mBreakingPanel.chromaticXSeekBar.setIntValue(0);
		mBreakingPanel.chromaticYSeekBar.setIntValue(0);
		mBreakingPanel.lensBlurRadiusSeekBar.setIntValue(1);
		mBreakingPanel.lensBlurBrightnessSeekBar.setIntValue(0);
		mBreakingPanel.motionBlurStrengthSeekBar.setIntValue(10);
		mBreakingPanel.motionBlurAngleSeekBar.setIntValue(0);
		mBreakingPanel.noisePresetSpinner.setSelection(0);
		mBreakingPanel.noiseXSeekBar.setIntValue(128);
		mBreakingPanel.noiseYSeekBar.setIntValue(128);
		mBreakingPanel.noiseRotateSeekBar.setIntValue(0);
		mBreakingPanel.noiseOctaveSeekBar.setIntValue(4);
		mBreakingPanel.noisePersistenceSeekBar.setIntValue(50);
		mBreakingPanel.noiseCutoffSeekBar.setIntValue(20);
		mBreakingPanel.noiseGammaSeekBar.setIntValue(101);
		mBreakingPanel.noiseOffsetSeekBar.setIntValue(0);
		mBreakingPanel.noiseVariationSeekBar.setIntValue(0);
		mBreakingPanel.unusedFlag = true;
		mBreakingPanel.keepPresetSelection = false;
		mBreakingPanel.wagaraSizeSeekBar.setIntValue(128);
		mBreakingPanel.wagaraAngleSeekBar.setIntValue(0);
		mBreakingPanel.wagaraDensitySeekBar.setIntValue(50);
		mBreakingPanel.foreColor = 0xFF2CA9E1;
		mBreakingPanel.wagaraForeColorView.setBackgroundColor(0xFF2CA9E1);
		mBreakingPanel.bgColor = 0xFFFFFFFF;
		mBreakingPanel.wagaraBgColorView.setBackgroundColor(0xFFFFFFFF);

		// Layer alpha from 0 to 255 becomes a percentage rounded up; for example, 128 gives
		// ceil(50.2) = 51.
		int layerOpacity = (int) Math.ceil(PaintActivity.nGetLayerAlpha(PaintActivity.nGetActiveLayer()) * 100 / 255f);
		mBreakingPanel.layerAlphaPreviewSeekBar.setIntValue(layerOpacity);

		int blendMode = PreferenceUtil.getBlendMode();
		mBreakingPanel.blendPreviewSpinner.setSelection(blendMode);

		PaintActivity.nSetTransformParse(false);
		mBreakingPanel.transformParseCheckBox.setChecked(false);

		mBreakingPanel.setFilterList(false);

		mBtnCanvasExportAndShare.setVisibility(View.GONE);

		mToolMenu.setVisibility(View.GONE);
		if (DeviceUtils.isSmartphone(getActivity().getApplicationContext())) {
			sidePanelLayout.setVisibility(View.GONE);
		} else {
			mBrushPalette.setVisibility(View.GONE);
			mLayerPalette.setVisibility(View.GONE);
			mMaterialPalette.setVisibility(View.GONE);
		}
		mFloatingMenu.setVisibility(View.GONE);
		// The command menu becomes INVISIBLE, not GONE, so it still keeps its place in the layout.
		mCommandMenu.setVisibility(View.INVISIBLE);

		switch (mode) {
			case 1:
			case 2: {
				mCanvasView.trySetTool(ToolType.MATERIAL_TOOL);
				return;
			}
			case 3:
			case 4:
			case 5: {
				mCanvasView.trySetTool(ToolType.FILTER_NO_ZOOM_TOOL);
				return;
			}
			// 線画フィルターの設定
			case 6: {
				mCanvasView.trySetTool(ToolType.LINEART_TOOL);
				BreakingPanel breakingPanel = this.mBreakingPanel;
				PaintActivity.nFilterLinePreview(
						breakingPanel.lineartShadowSeekBar.getIntValue(), breakingPanel.lineartHalftoneSeekBar.getIntValue(),
						breakingPanel.lineartHighlightSeekBar.getIntValue());
				mCanvasView.paintCanvas();
				return;
			}
			case 7: {
				mCanvasView.trySetTool(ToolType.FILTER_TOOL);
				return;
			}
			case 8: {
				mCanvasView.trySetTool(ToolType.FILTER_TOOL);
				return;
			}
			// コメントパネル
			case 9: {
				// ズームとキャンバス回転を解除する
				CanvasView canvasView = this.mCanvasView;
				// Rotation and mirroring are cleared and the view fits the canvas before the
				// comment tool starts. Annotations are then loaded by artworkId for illustrations
				// or by itemId otherwise, at the current revision, and the panel shows its loading
				// state.
				canvasView.rotation = 0.0F;
				PaintActivity.nClearRotMirror(canvasView.canvasBitmap);
				canvasView.needsZoomFit = true;
				PaintActivity.nZoomFit();
				PaintActivity.nPaint(canvasView.canvasBitmap);

				mCanvasView.trySetTool(ToolType.ADD_COMMENT_TOOL);

				BreakingPanel breakingPanel = this.mBreakingPanel;
				((ImageButton) breakingPanel.findViewById(R.id.imageButtonIconVisibility)).setImageResource(R.drawable.ic_comment_visibility_off);
				AnnotationsRepository commentManager = AnnotationsRepository.instance;
				commentManager.visible = true;
				breakingPanel.commentViewAnimator.setVisibility(View.VISIBLE);
				((ImageButton) breakingPanel.findViewById(R.id.button_comment_panel)).setImageResource(R.drawable.ic_panel_close);

				// コメント関連の初期化
				PaintInfo paintInfo = PaintDocumentController.INSTANCE.info;
				commentManager.annotations = new ArrayList<>();
				commentManager.selectedId = -1;
				commentManager.selectedAnnotationId = null;
				if (Type.ILLUSTRATION.equals(paintInfo.contentsType)) {
					commentManager.loadAnnotations(breakingPanel.getContext(), paintInfo.artworkId, paintInfo.version);
				} else {
					commentManager.loadAnnotations(breakingPanel.getContext(), paintInfo.pageId, paintInfo.version);
				}
				breakingPanel.showCommentProgress();
				return;
			}
			// フィルター一覧
			case 10: {
				// Filter list: the engine renders one thumbnail per filter at the active layer's
				// thumb size, and the tone entry reuses the original. For layer type 2 all listed
				// items show; otherwise hue, mono, line art, chromatic aberration, unsharp mask
				// and lens blur are hidden.
				mCanvasView.trySetTool(ToolType.FILTER_NO_ZOOM_TOOL);
				BreakingPanel breakingPanel = this.mBreakingPanel;
				int[] thumbSize = PaintActivity.nGetActiveLayerThumbSize();
				int width = thumbSize[0];
				int height = thumbSize[1];
				Bitmap.Config config = Bitmap.Config.ARGB_8888;
				Bitmap original = Bitmap.createBitmap(width, height, config);
				Bitmap hue = Bitmap.createBitmap(thumbSize[0], thumbSize[1], config);
				Bitmap gauss = Bitmap.createBitmap(thumbSize[0], thumbSize[1], config);
				Bitmap mosaic = Bitmap.createBitmap(thumbSize[0], thumbSize[1], config);
				Bitmap mono = Bitmap.createBitmap(thumbSize[0], thumbSize[1], config);
				Bitmap lineArt = Bitmap.createBitmap(thumbSize[0], thumbSize[1], config);
				Bitmap inverse = Bitmap.createBitmap(thumbSize[0], thumbSize[1], config);
				Bitmap chromaticAberration = Bitmap.createBitmap(thumbSize[0], thumbSize[1], config);
				Bitmap unsharpMask = Bitmap.createBitmap(thumbSize[0], thumbSize[1], config);
				Bitmap motionBlur = Bitmap.createBitmap(thumbSize[0], thumbSize[1], config);
				Bitmap lensBlur = Bitmap.createBitmap(thumbSize[0], thumbSize[1], config);
				Bitmap wagara = Bitmap.createBitmap(thumbSize[0], thumbSize[1], config);
				Bitmap customNoise = Bitmap.createBitmap(thumbSize[0], thumbSize[1], config);
				PaintActivity.nGetActiveLayerThumb(original);
				PaintActivity.nGetActiveLayerThumbHue(hue);
				PaintActivity.nGetActiveLayerThumbGauss(gauss);
				PaintActivity.nGetActiveLayerThumbMosaic(mosaic);
				PaintActivity.nGetActiveLayerThumbMono(mono);
				PaintActivity.nGetActiveLayerThumbLineArt(lineArt);
				PaintActivity.nGetActiveLayerThumbInverse(inverse);
				PaintActivity.nGetActiveLayerThumbChromaticAberration(chromaticAberration);
				PaintActivity.nGetActiveLayerThumbUnsharpMask(unsharpMask);
				PaintActivity.nGetActiveLayerThumbMotionBlur(motionBlur);
				PaintActivity.nGetActiveLayerThumbLensBlur(lensBlur);
				PaintActivity.nGetActiveLayerThumbWagara(wagara);
				PaintActivity.nGetActiveLayerThumbCustomNoise(new TPerlinInfo(), customNoise);
				breakingPanel.previewNoneImage.setImageBitmap(original);
				breakingPanel.previewHsvImage.setImageBitmap(hue);
				breakingPanel.previewGaussianImage.setImageBitmap(gauss);
				breakingPanel.previewMosaicImage.setImageBitmap(mosaic);
				breakingPanel.previewMonochromeImage.setImageBitmap(mono);
				breakingPanel.previewLineartImage.setImageBitmap(lineArt);
				breakingPanel.previewColorInverseImage.setImageBitmap(inverse);
				breakingPanel.previewToneCurveImage.setImageBitmap(original);
				breakingPanel.previewChromaticImage.setImageBitmap(chromaticAberration);
				breakingPanel.previewUnsharpImage.setImageBitmap(unsharpMask);
				breakingPanel.previewMotionBlurImage.setImageBitmap(motionBlur);
				breakingPanel.previewLensBlurImage.setImageBitmap(lensBlur);
				breakingPanel.previewWagaraImage.setImageBitmap(wagara);
				breakingPanel.previewCustomNoiseImage.setImageBitmap(customNoise);
				if (PaintActivity.nGetLayerType(PaintActivity.nGetActiveLayer()) == 2) {
					breakingPanel.previewNoneLayout.setVisibility(View.VISIBLE);
					breakingPanel.previewHsvLayout.setVisibility(View.VISIBLE);
					breakingPanel.previewGaussianLayout.setVisibility(View.VISIBLE);
					breakingPanel.previewMosaicLayout.setVisibility(View.VISIBLE);
					breakingPanel.previewMonochromeLayout.setVisibility(View.VISIBLE);
					breakingPanel.previewLineartLayout.setVisibility(View.VISIBLE);
					breakingPanel.previewColorInverseLayout.setVisibility(View.VISIBLE);
					breakingPanel.previewChromaticLayout.setVisibility(View.VISIBLE);
					breakingPanel.previewUnsharpLayout.setVisibility(View.VISIBLE);
					breakingPanel.previewLensBlurLayout.setVisibility(View.VISIBLE);
				} else {
					breakingPanel.previewNoneLayout.setVisibility(View.VISIBLE);
					breakingPanel.previewHsvLayout.setVisibility(View.GONE);
					breakingPanel.previewGaussianLayout.setVisibility(View.VISIBLE);
					breakingPanel.previewMosaicLayout.setVisibility(View.VISIBLE);
					breakingPanel.previewMonochromeLayout.setVisibility(View.GONE);
					breakingPanel.previewLineartLayout.setVisibility(View.GONE);
					breakingPanel.previewColorInverseLayout.setVisibility(View.VISIBLE);
					breakingPanel.previewChromaticLayout.setVisibility(View.GONE);
					breakingPanel.previewUnsharpLayout.setVisibility(View.GONE);
					breakingPanel.previewLensBlurLayout.setVisibility(View.GONE);
				}
				mBreakingPanel.setFilterList(true);
				return;
			}
			default:
				return;
		}
	}

	@Override
	public final void onLayerClosed(String layerPagePath, Long layerId) {
	}

	/**
	 * Passes index -1 along with the brush and URI. The dialog targets this fragment so it can
	 * report back, and nothing is shown while the fragment is not resumed.
	 */
	public final void showBrushDialog(Brush brush, String uri, DialogFragment dialog) {
		if (!isResumed) {
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putInt("index", -1);
		bundle.putParcelable("brush", brush);
		bundle.putString("uri", uri);
		dialog.setArguments(bundle);
		dialog.setTargetFragment(this, 0);
		dialog.show(getParentFragmentManager(), "");
	}

	@Override
	public final BannerAdFrameLayout getBannerAdFrame() {
		return mAdViewCanvasBanner;
	}

	public final void showDialog(DialogFragment fragment) {
		if (!isResumed) {
			return;
		}
		fragment.setTargetFragment(this, 0);
		fragment.show(getParentFragmentManager(), "");
	}

	/**
	 * The menu items come from R.array.text_exit_menu, and PaintDialogActions(this, 0) handles the
	 * chosen index.
	 */
	public final void showExitMenu() {
		String[] stringArray = getResources().getStringArray(R.array.text_exit_menu);
		new AlertDialog.Builder(getActivity()).setTitle(getString(R.string.message_confirm_finish))
				.setItems(stringArray, new PaintDialogClickListener2(this, 0))
				.show();
	}

	/**
	 * Locks the screen orientation for as long as the dialog shows; dismissProgress unlocks it.
	 * The dialog is not cancelable by the user.
	 */
	public final void showProgress(int messageId) {
		if (getActivity() != null) {
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
		}
		(progressDialog = ProgressDialog.show(getActivity(), null, getString(messageId), false, false)).show();
	}

	@Override
	public final boolean isAdAllowed() {
		return adsEnabled && !isFirstOpen;
	}

	/**
	 * The controller is created once, attached to the canvas, and given this fragment as state
	 * listener. Each call resets the connected flag, shows progress, starts the pen and runs a
	 * 3000 ms WaitTask whose callback follows up on the attempt.
	 */
	public final void startSonarPen() {
		if (sonarPenConnection == null) {
			(sonarPenConnection = new SonarPenWrapper(getActivity())).addView(mCanvasView);
			sonarPenConnection.addCallback(this);
		}
		sonarPenConnected = false;
		showProgress(R.string.sonar_pen_connecting);
		sonarPenConnection.start();
		new AppAsyncTask(new SonarPenConnectCallback(this), 3).execute(Long.valueOf(3000L));
	}

	public final void showFontDialog(String fontName) {
		EditTextDialogFragment dialog = new EditTextDialogFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean("isCreate", false);
		bundle.putString("fontName", fontName);
		dialog.setArguments(bundle);
		showDialog(dialog);
	}

	/**
	 * Volume down while the canvas takes the volume keys (pref_invalid_volume_key off). The key
	 * is consumed by PaintActivity and does nothing more here.
	 */
	public final void onVolumeDownKey() {
	}

	/**
	 * Volume up, as onVolumeDownKey.
	 */
	public final void onVolumeUpKey() {
	}

	public final void undo() {
		CanvasView canvasView = this.mCanvasView;
		PaintActivity.nUndo(canvasView.canvasBitmap);
		canvasView.paintCanvas();
		mLayerPalette.refreshLayers();
		releaseControlKey();
		mAwesomeShortcut.updateForTool(this.mCanvasView.getCurrentToolType(), mBrushPalette.getCurrentBrush());
	}

	public final void updateAdBanner() {
		// In state 3 the banner is shown, and an ad loads only on entering state 3, with a minimum
		// height of 64 dp (192 px at density 3.0). In state 2 the canvas gets the reward end:
		// stored time plus 1800000 ms, the same 30 minutes getAdState checks. In other states the
		// end time is cleared.
		int adState = getAdState();
		if (adState == 3) {
			this.mAdViewCanvasBanner.setVisibility(View.VISIBLE);
			if (lastAdState != 3) {
				getActivity().getApplicationContext();
				String adId = this.mAdViewCanvasBanner.getAdId();
				AdSize2 bannerSize = this.mAdViewCanvasBanner.getBannerSize();
				Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
				DisplayMetrics metrics = new DisplayMetrics();
				defaultDisplay.getMetrics(metrics);
				int minHeight = (int) (metrics.density * 64.0F);
				if (minHeight > 0) {
					this.mAdViewCanvasBanner.setMinimumHeight(minHeight);
				}
				BannerAdFrameLayout banner = this.mAdViewCanvasBanner;
				loadBannerAd(adId, banner, bannerSize, banner.placementName);
				setBannerShown(true);
			}
		} else {
			this.mAdViewCanvasBanner.setVisibility(View.GONE);
		}
		if (adState == 2) {
			long rewardedAt = PreferenceUtil.getLong(getActivity().getApplicationContext(), "pref_reward_canvas_no_ad_date");
			if (rewardedAt > 0L) {
				Long limitTimestamp = rewardedAt + 1800000L;
				mCanvasView.setNoAdLimitTimestamp(limitTimestamp);
			}
		} else {
			mCanvasView.setNoAdLimitTimestamp(null);
		}
		lastAdState = adState;
	}

	public final void onMaterialAdded() {
		mMaterialPalette.refresh();
	}

	public final void openCamera() {
		// Uses the same storage and permission gate as pickImageFromGallery, with retry code 864.
		// The output URI is saved in PaintInfo before the camera opens with code 592, so
		// onActivityResult can find the photo and store it as a material.
		boolean hasPermission = AppUtils.checkExternalStorage(getActivity().getApplicationContext(),
				R.string.message_externalstorage_not_found_cannot_use);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && !AppUtils.hasStoragePermission(getActivity().getApplicationContext())) {
			requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 864);
			hasPermission = false;
		}
		if (!hasPermission) {
			return;
		}
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		Uri imageUri = PreferenceUtil.createCameraUri(getActivity().getApplicationContext());
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		// 撮影画像の保存先を記録しておく
		PaintDocumentController paintManager = PaintDocumentController.INSTANCE;
		PaintInfo paintInfo = paintManager.info;
		paintInfo.imageUri = imageUri.toString();
		paintManager.info = paintInfo;
		paintManager.saveLastPaintInfo(getActivity().getApplicationContext(), true);
		startActivityWithBackup(592, intent);
	}
}
