/*
 * Edits a brush in a dialog with a live preview. onCreateDialog reads the "brush" parcelable from
 * the arguments and inflates the subclass layout. Only when a brush is present does it call
 * bindViews and then refreshPreview. bindViews builds editedBrush from that brush, fills the
 * controls, can load an image named by the "uri" argument, and attaches the change listeners last.
 * The controls and preview work on editedBrush. On dismiss the target fragment is told through its
 * listener interface.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.Brush;
import com.brivoro.android.paint.tablet.ui.fragment.PaintFragment;
import com.brivoro.android.paint.tablet.ui.widget.BrushPreview;
import com.brivoro.android.paint.tablet.ui.widget.BrivoroSeekBar;
import com.brivoro.android.paint.tablet.util.MaterialUtils;

/**
 * ブラシの編集ダイアログのベースです。
 */
public abstract class BaseBrushDialog extends DialogFragment
{

	/**
	 * The view fields stay null until bindViews runs, and bindViews only runs when a brush was
	 * passed in.
	 */
	public BrushPreview brushPreview;
	public EditText titleEdit;
	public BrivoroSeekBar sizeSeekBar;
	public BrivoroSeekBar opacitySeekBar;
	public BrivoroSeekBar minWidthSeekBar;
	public CheckBox pressWidthCheckBox;
	public CheckBox pressTransCheckBox;

	/**
	 * Read from the arguments in onCreateDialog, and set back to null by bindViews when the image
	 * at "uri" cannot be decoded.
	 */
	public Brush brush;
	/**
	 * ライブプレビュー用に作成する Brush
	 */
	public Brush editedBrush;

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState)
	{
		// getArguments() must not be null here. A missing "brush" key yields null, and the layout
		// is then shown with no controls bound and no preview drawn.
		brush = (Brush) getArguments().getParcelable("brush");

		View view = View.inflate(getActivity(), getLayoutId(), null);
		if (brush != null) {
			bindViews(view);
			refreshPreview();
		}

		Dialog dialog = new AlertDialog.Builder(getActivity())
				.setView(view)
				.setPositiveButton(R.string.fix, null)
				.setNegativeButton(R.string.cancel, null)
				.create();

		// The positive button gets no click listener of its own; the only listener attached here
		// is the show listener with action 1.
		dialog.setOnShowListener(new DialogShowListener(this, 1));

		return dialog;
	}

	@Override
	public final void onDismiss(DialogInterface dialog)
	{
		// The base dismissal runs first. The target fragment must implement
		// BrushDialogBase.BrushDialogListener, or the cast throws ClassCastException.
		super.onDismiss(dialog);
		((BrushDialogBase.BrushDialogListener) getTargetFragment()).onDialogDismissed();
	}

	/**
	 * レイアウトIDを返します。
	 * @return レイアウトID
	 */
	public abstract int getLayoutId();

	/**
	 * ビューを処理します。
	 * サブクラスはこのメソッドをオーバライドできます。
	 * @param view ビュー
	 */
	public void bindViews(View view)
	{
		brushPreview = (BrushPreview) view.findViewById(R.id.brushPreview);
		titleEdit = (EditText) view.findViewById(R.id.edittext_brush_title);
		sizeSeekBar = (BrivoroSeekBar) view.findViewById(R.id.seekBarWidth);
		opacitySeekBar = (BrivoroSeekBar) view.findViewById(R.id.seekbar_opaque);
		minWidthSeekBar = (BrivoroSeekBar) view.findViewById(R.id.seekbar_min_width);
		pressWidthCheckBox = (CheckBox) view.findViewById(R.id.checkbox_press_width);
		pressTransCheckBox = (CheckBox) view.findViewById(R.id.checkbox_press_trans);

		editedBrush = new Brush();
		// editedBrush is a new Brush filled through getProperty(brush), and it is the object that
		// the controls are loaded from and that the preview renders.
		editedBrush.getProperty(brush);

		titleEdit.setText(editedBrush.mName);
		// The size is truncated to an int for the seek bar, so an mR of 12.7 shows as 12.
		sizeSeekBar.setIntValue((int) editedBrush.mR);
		// Fractions are scaled by 100 and truncated, so an mOpaque of 0.75 shows as 75 and an
		// mMinR of 0.257 shows as 25.
		opacitySeekBar.setIntValue((int) (editedBrush.mOpaque * 100.0F));
		minWidthSeekBar.setIntValue((int) (editedBrush.mMinR * 100.0F));
		pressWidthCheckBox.setChecked(editedBrush.mPressWidth);
		pressTransCheckBox.setChecked(editedBrush.mPressTrans);

		//uriが指定されていれば画像を読み込む
		if (getArguments().getString("uri") != null) {
			Uri uri = Uri.parse(getArguments().getString("uri"));
			Bitmap bitmap = MaterialUtils.decodeBitmapFromUri(getActivity().getApplicationContext(), uri);
			// If decoding fails, brush becomes null and the method returns before any listener is
			// attached. The controls keep their values but editing them triggers nothing.
			if (bitmap == null) {
				brush = null;
				return;
			}

			// The decoded image is scaled against the max_brush_size integer resource before it
			// becomes the brush bitmap.
			final int maxBrushSize = getResources().getInteger(R.integer.max_brush_size);
			editedBrush.mBitmap = MaterialUtils.scaleBitmapToMax(bitmap, maxBrushSize);
		}

		// The listeners are attached only after the initial values are set, so setIntValue and
		// setChecked above do not fire them. Indexes 0 to 2 select the seek bar, and 0 to 1 select
		// the check box.
		sizeSeekBar.setOnSeekBarChangeListener(new BrushSeekBarListener(this, 0));
		opacitySeekBar.setOnSeekBarChangeListener(new BrushSeekBarListener(this, 1));
		minWidthSeekBar.setOnSeekBarChangeListener(new BrushSeekBarListener(this, 2));
		pressWidthCheckBox.setOnCheckedChangeListener(new BrushCheckedChangeListener(this, 0));
		pressTransCheckBox.setOnCheckedChangeListener(new BrushCheckedChangeListener(this, 1));
	}

	/**
	 * ブラシプレビューを更新します。
	 */
	public final void refreshPreview()
	{
		// bindViews must have run first, or editedBrush and brushPreview are null. Native state is
		// rebuilt from editedBrush before the preview view is invalidated and redrawn.
		editedBrush.setNative(getActivity().getApplicationContext());
		brushPreview.invalidate();
	}

}
