/*
 * Builds an RGB colour picker dialog from a factory-made argument bundle. It offers three channel
 * seek bars, a circular picker, a preview swatch, a grid of saved favourite colours and optional
 * material-width, layer-name and transparent controls. The working colour lives in selectedColor:
 * the argument seeds it, the seek bars rebuild it on each change, and user moves on a bar also
 * clear the favourite selection and push the colour to the circular picker. On detach, favourites
 * are saved and onCancel is sent either to the supplied listener or to the target fragment.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.adapter.FavoriteColorAdapter;
import app.paint.listeners.SeekBarProgressCallback;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.widget.BrivoroSeekBar;
import com.brivoro.android.paint.tablet.ui.widget.NoSelfDetachCircleColorPickerView;
import com.brivoro.android.paint.tablet.util.AppUtils;

/**
 * カラーピッカーダイアログ
 */
public class ColorPickerDialog extends DialogFragment implements SeekBarProgressCallback {

    /**
     * May be null. onDetach then casts getTargetFragment() to ItemActionListener instead, so a
     * caller of newInstance must set a target fragment that implements it.
     */
    public ItemActionListener colorListener;

    public GridView favoriteColorsGrid;
    public FavoriteColorAdapter favoriteColorsAdapter;
    public View colorPreview;
    public BrivoroSeekBar redSeekBar, greenSeekBar, blueSeekBar, materialWidthSeekBar;
    public NoSelfDetachCircleColorPickerView colorPicker;
    public Button transparentButton;
    public EditText layerNameEdit;
    public ImageButton removeColorButton;

    /**
     * Starts as black, is overwritten from the "color" argument in onCreateDialog, and is rebuilt
     * as a fully opaque colour whenever a bar moves.
     */
    public int selectedColor = Color.BLACK;

    /**
     * @param argColor initial color
     * @return color dialog
     */
    public static ColorPickerDialog newInstance(int argColor) {
        // No "with_transparent" key is stored, so dialogs made here never show the transparent
        // button.
        ColorPickerDialog f = new ColorPickerDialog();
        f.colorListener = null;
        Bundle b = new Bundle();
        b.putInt("color", argColor);
        f.setArguments(b);
        return f;
    }

    /**
     * @param argColor argColor
     * @param flg      透明ボタンを出す場合はtrue
     * @return color dialog
     */
    public static ColorPickerDialog newInstanceWithTransparent(int argColor, boolean flg, ItemActionListener colorDialogCallback) {
        ColorPickerDialog f = new ColorPickerDialog();
        f.colorListener = colorDialogCallback;
        Bundle b = new Bundle();
        b.putInt("color", argColor);
        // Stored as a boolean. onCreateDialog first checks the key exists and then that it is true
        // before showing the button.
        b.putBoolean("with_transparent", flg);
        f.setArguments(b);
        return f;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_color_picker, null);
        // getArguments() must be non-null, so the dialog must come from one of the factories. A
        // missing "color" key would read as 0.
        selectedColor = getArguments().getInt("color");

        favoriteColorsGrid = (GridView) view.findViewById(R.id.gridViewFavoriteColors);
        removeColorButton = (ImageButton) view.findViewById(R.id.imageButtonRemoveColor);
        colorPreview = view.findViewById(R.id.view_color);
        redSeekBar = (BrivoroSeekBar) view.findViewById(R.id.seekbar_color_red);
        greenSeekBar = (BrivoroSeekBar) view.findViewById(R.id.seekbar_color_green);
        blueSeekBar = (BrivoroSeekBar) view.findViewById(R.id.seekbar_color_blue);
        colorPicker = (NoSelfDetachCircleColorPickerView) view.findViewById(R.id.circleColorPickerView);
        transparentButton = (Button) view.findViewById(R.id.button_transparent_color);
        // Hidden by default. It is shown further down only when "with_transparent" is true.
        transparentButton.setVisibility(View.GONE);

        // The int passed to each listener below selects the action inside its shared class. For
        // example, the three ColorButtonClickListener values 0, 1 and 2 cover add, remove and
        // transparent.
        colorPicker.setListener(new ArtworkLoadCallback(this, 2));

        view.findViewById(R.id.imageButtonAddColor).setOnClickListener(new ColorButtonClickListener(this, 0));

        // by default, there is no favorite color selected
        removeColorButton.setEnabled(false);

        removeColorButton.setOnClickListener(new ColorButtonClickListener(this, 1));

        FragmentActivity context = getActivity();
        // The adapter is filled from stored favourites and given an inflater before it is attached
        // to the grid, so rows can be created from the first layout pass.
        favoriteColorsAdapter = new FavoriteColorAdapter(context, R.layout.list_item_favorite_colors, 0);
        favoriteColorsAdapter.addAll(AppUtils.getFavoriteColors(favoriteColorsAdapter.getContext()));
        favoriteColorsAdapter.inflater = LayoutInflater.from(context);
        favoriteColorsGrid.setAdapter(favoriteColorsAdapter);
        favoriteColorsGrid.setOnItemClickListener(new ColorItemClickListener(this, 1));

        // Neither factory puts this key, so this section appears only if the caller adds
        // "material_width" to the arguments itself. The shared border view is shown by this block
        // or the next.
        if (getArguments().get("material_width") != null) {
            materialWidthSeekBar = (BrivoroSeekBar) view.findViewById(R.id.seekbar_material_width);
            materialWidthSeekBar.setIntValue(getArguments().getInt("material_width"));
            materialWidthSeekBar.setVisibility(View.VISIBLE);
            view.findViewById(R.id.view_border).setVisibility(View.VISIBLE);
        }

        if (getArguments().get("layer_name") != null) {
            layerNameEdit = (EditText) view.findViewById(R.id.editText_layer_name);
            layerNameEdit.setText(getArguments().getString("layer_name"));
            layerNameEdit.setVisibility(View.VISIBLE);
            view.findViewById(R.id.view_border).setVisibility(View.VISIBLE);
        }

        // The key is tested before reading because getBoolean would return false for a missing key
        // anyway. The nested check keeps the button hidden unless the value is explicitly true.
        if (getArguments().get("with_transparent") != null) {
            if (getArguments().getBoolean("with_transparent")) {
                transparentButton.setVisibility(View.VISIBLE);
            }
        }
        // Attached unconditionally, but it can only be clicked when the button was made visible
        // above.
        transparentButton.setOnClickListener(new ColorButtonClickListener(this, 2));

        // All three bars report to this dialog's onProgressChanged, which rebuilds the colour from
        // all three values, not just the bar that moved.
        redSeekBar.setSimpleOnSeekBarChangeListener(this);
        greenSeekBar.setSimpleOnSeekBarChangeListener(this);
        blueSeekBar.setSimpleOnSeekBarChangeListener(this);

        // Colours with an alpha below 0x10 fail the length check in setSeekBarsFromColor, so the
        // bars then keep their layout defaults.
        setSeekBarsFromColor(selectedColor);

        // Cancel gets no listener, so closing without OK relies on onDetach to report
        // cancellation.
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setView(view)
                .setPositiveButton(getActivity().getResources().getString(R.string.ok),
                        new DialogButtonListener(this, 3))
                .setNegativeButton(getActivity().getResources().getString(R.string.cancel),
                        null)
                .create();

        alertDialog.setOnShowListener(new DialogShowListener(this, 2));

        return alertDialog;
    }

    /**
     * Runs on every detach, whether after OK or Cancel. It saves the adapter's current favourites,
     * then calls onCancel on colorListener, or on the target fragment when colorListener is null,
     * before the base detach.
     */
    @Override
    public final void onDetach() {
        // before we quit, save the user's set of favorite colors
        AppUtils.saveFavoriteColors(getActivity(), favoriteColorsAdapter.getColors());
        (null == colorListener ? (ItemActionListener) getTargetFragment() : colorListener).onCancel();
        super.onDetach();
    }

    @Override
    public final void onProgressChanged(BrivoroSeekBar brivoroSeekBar, int progress, boolean fromUser) {
        // Alpha is fixed at 0xFF. For example, bars at red 255, green 128 and blue 0 give
        // 0xFFFF8000.
        selectedColor = Color.argb(0xFF,
                redSeekBar.getIntValue(),
                greenSeekBar.getIntValue(),
                blueSeekBar.getIntValue());
        colorPreview.setBackgroundColor(selectedColor);

        // if this results from the user adjusting a bar,
        // then we need to de-select favorite color checking
        if (fromUser) {
            // Only user moves clear the favourite selection and disable remove, so bars set from
            // code do not undo a favourite pick. The circular picker is updated here too, which
            // keeps it in step with the bars.
            favoriteColorsGrid.setItemChecked(favoriteColorsGrid.getCheckedItemPosition(), false);
            removeColorButton.setEnabled(false);
            colorPicker.setColor(selectedColor);
        }
    }

    /**
     * Sets the RGB seek bars from the given color.
     */
    public final void setSeekBarsFromColor(int color) {
        // Integer.toHexString drops leading zeros, so the length is 8 only when alpha is at least
        // 0x10. For example, 0xFF000000 gives "ff000000" and passes, while 0x00FF0000 gives
        // "ff0000" and returns early.
        if (null == Integer.toHexString(color) || Integer.toHexString(color).length() != 8) {
            return;
        }

        redSeekBar.setIntValue(Color.red(color));
        greenSeekBar.setIntValue(Color.green(color));
        blueSeekBar.setIntValue(Color.blue(color));
    }

    /**
     * Listener of a screen that picks colours and material settings: the colour chosen, a material
     * width, a layer name, and the dialog closed.
     */
    public interface ColorPickerListener {
        void onColorSelected(int color);

        void onMaterialWidthSelected(int type, int materialWidth);

        void onDismissed();

        void onLayerNameSelected(int index, String layerName);
    }
}
