/*
 * Text tool dialog: it collects the text and its style, asks a server render endpoint for the text
 * image, and shows a font spinner whose entries come from a shared loader. onCreateDialog builds
 * and fills the form, either from defaults for new text or from the native text state, and lets a
 * "textinfo" argument override those values. renderText builds the request URL and starts an
 * ApiTask, and FontPreviewCallback receives both font lists and results. premiumActive and
 * canUsePremiumFont decide whether premium fonts may be used, and they are refreshed on creation,
 * on resume and whenever the premium inducement dialog returns a result.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.fragment.app.DialogFragment;

import app.adapter.AvatarTarget;
import app.adapter.FontListAdapter;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.api.ApiTask;
import com.brivoro.android.paint.tablet.model.Font;
import com.brivoro.android.paint.tablet.model.FontPreviewImage;
import com.brivoro.android.paint.tablet.model.TextToolInfo;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.fragment.PaintFragment;
import com.brivoro.android.paint.tablet.ui.widget.BrivoroSeekBar;
import com.brivoro.android.paint.tablet.util.AdsHelper;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.squareup.picasso.Picasso;
import app.paint.AdFeature;
import annotation.FontAndIllustrationLoader;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.lang.StringUtils;

/**
 * Text entry dialog
 */
public class EditTextDialogFragment extends DialogFragment implements ItemActionListener {
    public static final int FLAG_NONE = 0;

    public View textColorView;
    public View edgeColorView;
    public View loadingView;
    public EditText textEdit;
    public EditText rotateEdit;
    public ToggleButton verticalToggle;
    public CheckBox aaCheckBox;
    public RadioGroup textAlignGroup;
    public ToggleButton italicToggle;
    public ToggleButton boldToggle;
    public BrivoroSeekBar textSizeSeekBar;
    public BrivoroSeekBar letterSpacingSeekBar;
    public BrivoroSeekBar lineSpacingSeekBar;
    public BrivoroSeekBar edgeWidthSeekBar;
    public Spinner fontSpinner;
    public ImageButton rotate90Button;
    public ImageButton rotate180Button;
    public ImageButton rotate270Button;
    public ImageButton resetRotateButton;
    public CheckBox checkEdgeRound;
    public String fontName;
    public ApiTask fontTask;
    public FontListAdapter fontAdapter;
    public int textColor = Color.BLACK;
    public int edgeColor = Color.BLACK;
    public boolean editingText = true;
    public int checkedAlignId = -1;
    public int selectedFontIndex = -1;
    public TextToolInfo textInfo;
    /**
     * Cleared in onDetach so the loader stops holding a callback into this fragment after it
     * detaches.
     */
    public final AtomicBoolean fetchInProgress = new AtomicBoolean(false);
    /**
     * Set only by refreshPremiumExpiry; it keeps its last value when no expiry time is stored.
     */
    public boolean premiumActive = false;

    public EditTextDialogFragment() {
        // Empty constructor required for DialogFragment
    }

    @SuppressLint("InflateParams")
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_edit_text, null);
        // Runs before the font adapter exists so canUsePremiumFont already has a current value
        // when the font list is applied.
        refreshPremiumExpiry();

        if(getArguments() != null) {
            textInfo = getArguments().getParcelable("textinfo");
        }

        loadingView = view.findViewById(R.id.linearLayout_loading_text);
        textEdit = (EditText) view.findViewById(R.id.edittext_text);
        textColorView = view.findViewById(R.id.view_text_color);
        textAlignGroup = (RadioGroup) view.findViewById(R.id.radio_text_align);
        boldToggle = (ToggleButton) view.findViewById(R.id.toggle_bold);
        italicToggle = (ToggleButton) view.findViewById(R.id.toggle_italic);
        verticalToggle = (ToggleButton) view.findViewById(R.id.toggle_orientation_vertical);
        aaCheckBox = (CheckBox) view.findViewById(R.id.checkBox_aa);
        textSizeSeekBar = (BrivoroSeekBar) view.findViewById(R.id.seekbar_text_size);
        letterSpacingSeekBar = (BrivoroSeekBar) view.findViewById(R.id.seekbar_letter_spacing);
        lineSpacingSeekBar = (BrivoroSeekBar) view.findViewById(R.id.seekbar_line_spacing);
        fontSpinner = (Spinner) view.findViewById(R.id.spinner_fontfamily);
        edgeColorView = view.findViewById(R.id.view_text_edge_color);
        edgeWidthSeekBar = (BrivoroSeekBar) view.findViewById(R.id.seekbar_edge_width);
        rotateEdit = (EditText) view.findViewById(R.id.edittext_text_rotate);
        resetRotateButton = (ImageButton) view.findViewById(R.id.button_text_rotate_reset);
        rotate90Button = (ImageButton) view.findViewById(R.id.button_text_rotate_90);
        rotate180Button = (ImageButton) view.findViewById(R.id.button_text_rotate_180);
        rotate270Button = (ImageButton) view.findViewById(R.id.button_text_rotate_270);
        checkEdgeRound = (CheckBox) view.findViewById(R.id.check_edge_round);

        textColorView.setOnClickListener(new OptionClickListener(this, 3));
        edgeColorView.setOnClickListener(new OptionClickListener(this, 4));

        textEdit.setOnFocusChangeListener(new HideKeyboardFocusListener(this, 0));
        rotateEdit.setOnFocusChangeListener(new HideKeyboardFocusListener(this, 1));
        resetRotateButton.setOnClickListener(new OptionClickListener(this, 5));
        rotate90Button.setOnClickListener(new OptionClickListener(this, 6));
        rotate180Button.setOnClickListener(new OptionClickListener(this, 7));
        rotate270Button.setOnClickListener(new OptionClickListener(this, 8));

        view.findViewById(R.id.button_hide_keyboard).setOnClickListener(new OptionClickListener(this, 0));
        view.findViewById(R.id.button_voice_input).setOnClickListener(new OptionClickListener(this, 1));

        // Checked after the views are bound but before any argument is read for form values;
        // getBoolean and getString below depend on it.
        if (getArguments() == null) {
            // must not happen
            throw new IllegalStateException("EditTextDialogFragment must not null arguments");
        }

        // New text starts left-aligned, with antialias on unless the "pref_invalid_aa" preference
        // is set, rotation 0 and round edges.
        if (getArguments().getBoolean("isCreate", false)) {
            // Initialize settings for new text creation

            ((RadioButton) textAlignGroup.findViewById(R.id.radio_text_align_left)).setChecked(true);
            boolean invalidAa = AppUtils.getBooleanPref(getActivity().getApplicationContext(), "pref_invalid_aa", false);
            aaCheckBox.setChecked(!invalidAa);
            rotateEdit.setText("0");
            checkEdgeRound.setChecked(true);

        } else {
            // Editing existing text: the values are read back from the native text state so the
            // form shows what is currently drawn.
            fontName = getArguments().getString("fontName");
            // Initialize settings
            textEdit.setText(PaintActivity.nGetTextString());
            textColor = PaintActivity.nGetTextColor();
            textColorView.setBackgroundColor(textColor);

            // Native align 1 maps to center, 2 to right, and any other value stays left.
            int resId = R.id.radio_text_align_left;
            switch (PaintActivity.nGetTextAlign()) {
                case 1:
                    resId = R.id.radio_text_align_center;
                    break;
                case 2:
                    resId = R.id.radio_text_align_right;
                    break;
            }
            ((RadioButton) textAlignGroup.findViewById(resId)).setChecked(true);

            boldToggle.setChecked(PaintActivity.nGetTextBold());
            italicToggle.setChecked(PaintActivity.nGetTextItalic());
            verticalToggle.setChecked(PaintActivity.nGetTextColumn());
            aaCheckBox.setChecked(PaintActivity.nGetTextAA());
            textSizeSeekBar.setIntValue((int) PaintActivity.nGetTextCharSize());
            letterSpacingSeekBar.setIntValue((int) PaintActivity.nGetTextCharMargin());
            lineSpacingSeekBar.setIntValue((int) PaintActivity.nGetTextLineMargin());
            // Radians to degrees
            double rotateValue = PaintActivity.nGetTextRotate() * 57.29577951308232;
            // The cast truncates, e.g. 1.5708 rad becomes 90.0002 degrees and then the text "90".
            rotateEdit.setText(String.valueOf((int) rotateValue));
            edgeColor = PaintActivity.nGetTextEdgeColor();
            edgeColorView.setBackgroundColor(edgeColor);
            edgeWidthSeekBar.setIntValue((int) PaintActivity.nGetTextEdgeWidth());
            checkEdgeRound.setChecked(PaintActivity.nGetTextEdgeRound());
        }

        // Puts the cursor after the last character so typing continues the existing text.
        textEdit.setSelection(textEdit.getText().length());

        // load fonts preview
        List<Font> list = new ArrayList<Font>();
        String key = getString(R.string.defult_font_name);
        String keyJp = getString(R.string.defult_font_label);
        // Seeds the spinner with a single default font so it is not empty before the loader
        // delivers the full list.
        list.add(new Font(key, keyJp, true));

        fontAdapter = new FontListAdapter(
                getActivity().getApplicationContext(),
                R.layout.layout_simple_spinner_item,
                list);
        fontAdapter.premiumLocked = false;
        fontAdapter.selectedIndex = -1;
        fontAdapter.owner = new AvatarTarget(fontAdapter);

        fontSpinner.setAdapter(fontAdapter);

        FontAndIllustrationLoader loader = FontAndIllustrationLoader.INSTANCE;
        FontPreviewImage fontImage = (FontPreviewImage) loader.previewImage;
        ArrayList fonts = (ArrayList) loader.fontList;
        // The loader keeps its last preview image and font list, so a recreated dialog reuses them
        // instead of loading again.
        if (fontImage != null && fonts != null) {
            // When screen rotated
            applyFontList(fontImage, fonts);
        } else {
            loader.caller = new FontPreviewCallback(EditTextDialogFragment.this);
            loader.loadFontList(EditTextDialogFragment.this.getActivity().getApplicationContext());
        }

        // Stored text settings override both the defaults and the native state. The align value is
        // passed straight to RadioGroup.check, so it must be a radio button id.
        if (textInfo != null) {
            verticalToggle.setChecked(textInfo.isVertical());
            aaCheckBox.setChecked(textInfo.isAntialias());
            int fontIndex = textInfo.getFont();
            // The font index is applied to the spinner now; applyFontList later sets the selection
            // again when the list arrives.
            fontSpinner.setSelection(fontIndex);
            italicToggle.setChecked(textInfo.isFontstyle());
            boldToggle.setChecked(textInfo.isFontweight());
            textSizeSeekBar.setIntValue(textInfo.getFontsize());
            letterSpacingSeekBar.setIntValue(textInfo.getLetterspacing());
            lineSpacingSeekBar.setIntValue(textInfo.getLinespacing());
            textAlignGroup.check(textInfo.getLinealign());
            textColor = textInfo.getColor();
            edgeColor = textInfo.getEdgecolor();
            rotateEdit.setText(String.valueOf(textInfo.getRotate()));
            edgeWidthSeekBar.setIntValue( textInfo.getEdgeWidth());
            textColorView.setBackgroundColor( textColor);
            edgeColorView.setBackgroundColor( edgeColor);
            checkEdgeRound.setChecked(textInfo.isEdgeRound());
        }

        fontSpinner.setOnItemSelectedListener(new FilterSpinnerListener(this, 1));

        final Dialog dialog = new AlertDialog.Builder(getActivity())
                .setView(view)
                .setPositiveButton(R.string.fix, null)
                .setNegativeButton(R.string.cancel, null)
                .create();

        // Set a listener to the dialog
        dialog.setOnShowListener(new DialogShowListener(this, 6));

        return dialog;
    }

    @Override
    public final void onCancel() {
        // Do nothing
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only handles a successful result for request code 272 that carries data.
        if (requestCode == 272 && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> texts = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (texts != null && textEdit != null)  {
                // Inserts the first entry of EXTRA_RESULTS at the cursor start instead of
                // replacing the existing text.
                String subject = texts.get(0).toString();
                int startIndex = textEdit.getSelectionStart();
                textEdit.getText().insert(startIndex, subject);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onItemRemoved(int color) {
        // editingText picks which color a picked value replaces: the text color when true, the
        // edge color otherwise; the swatch and the field are updated together.
        if (editingText) {
            textColorView.setBackgroundColor(color);
            textColor = color;
        } else {
            edgeColorView.setBackgroundColor(color);
            edgeColor = color;
        }
    }

    @Override
    public final void onItemRenamed(int id, String name) {
         // Do nothing
    }

    @Override
    public final void onItemMoved(int fromPosition, int toPosition) {
         // Do nothing
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered on the child fragment manager, which is where renderText shows the premium
        // inducement dialog, so that dialog's result comes back here.
        getChildFragmentManager().setFragmentResultListener("PremiumInducementDialogFragmentRequest", this,
                (requestKey, result) -> {
                    EditTextDialogFragment.this.refreshPremiumExpiry();
                    EditTextDialogFragment.this.fontAdapter.premiumLocked = canUsePremiumFont();
                    EditTextDialogFragment.this.fontAdapter.notifyDataSetChanged();
                    // Code 3 is what the inducement dialog's second button sends; the render is
                    // retried at once, now that the premium state has been refreshed.
                    if (result.getInt("PremiumInducementDialogFragmentResultCode") == 3) {
                        EditTextDialogFragment.this.renderText();
                    }
                });
    }

    @Override
    public final void onDetach() {
        super.onDetach();

        // Cancels any render request in progress, so a late result finds no task to report into.
        if (fontTask != null) {
            fontTask.cancel(true);
            fontTask = null;
        }

        FontAndIllustrationLoader loader = FontAndIllustrationLoader.INSTANCE;
        loader.caller = null;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (fontTask != null && fontTask.getStatus() == AsyncTask.Status.RUNNING)
        {
            fontTask.cancel(true);
        }

        if (getDialog() != null) {
            // After a dismiss while the dialog exists, the target paint fragment is told its layer
            // changed.
            ColorDialogCallback callback = (ColorDialogCallback)getTargetFragment();
            ((PaintFragment) callback).onLayerChanged();
        }

        super.onDismiss(dialogInterface);
    }

    @Override
    public final void onResume() {
        super.onResume();
        refreshPremiumExpiry();
        if (fontAdapter != null) {
            // Re-reads the premium state on each resume, since the ad or premium status may have
            // changed while paused.
            fontAdapter.premiumLocked = canUsePremiumFont();
            fontAdapter.notifyDataSetChanged();
        }
    }

    public final boolean canUsePremiumFont() {
        // True when ads are not to be shown, or when a stored premium expiry time has not yet
        // passed.
        return !AdsHelper.shouldShowAd(getContext(), false) || premiumActive;
    }

    public final void refreshPremiumExpiry() {
        Context context = getActivity().getApplicationContext();
        long expiredAt = AppUtils.getLongPref(context, "pref_font_token_expired_at");
        long nowAt = System.currentTimeMillis();
        // A stored value of 0 or less means no expiry is recorded, and premiumActive is left as it
        // was. Example: expiry 1000 and now 999 gives true; now 1001 gives false.
        if (expiredAt > 0) {
            premiumActive = nowAt <= expiredAt;
        }
    }

    public final void renderText() {
        String text = textEdit.getText().toString();
        // Empty text only shows a prompt and sends no request.
        if (TextUtils.isEmpty(textEdit.getText())) {
            Toast.makeText(EditTextDialogFragment.this.getActivity(), R.string.message_confirm_input, Toast.LENGTH_SHORT).show();
            textEdit.setSelection(textEdit.getText().length());

        } else {
            if (textSizeSeekBar.getIntValue() == 0) {
                // A font size of 0 is raised to 1 before it goes into the request, so the server
                // never gets size 0.
                textSizeSeekBar.setIntValue(1);
            }

            // Premium fonts need permission or an active premium state
            Font font = (Font) fontSpinner.getSelectedItem();
            // A locked font opens the premium inducement dialog and stops here; a result code of 3
            // from that dialog calls renderText again through the listener set up in onCreate.
            if (!font.getHasPermission() && !canUsePremiumFont()) {
                PremiumInducementDialogFragment.newInstance(AdFeature.PREMIUM_FONT, R.string.premium_inducement_title_font)
                        .show(getChildFragmentManager(), "PremiumInducementDialogFragment");
                return;
            }

            // Only one render request runs at a time; clicks during a running request are ignored.
            if (fontTask != null && fontTask.getStatus() == AsyncTask.Status.RUNNING)
            {
                return;
            }

            font = (Font) fontSpinner.getSelectedItem();
            // Spaces in the font name become '+' and '&' becomes %26, e.g. "A & B" is sent as
            // "A+%26+B", so the name stays a single query value.
            String fontName = font.getName().replaceAll(" ", "+");
            String encodedStr;
            try {
                encodedStr = URLEncoder.encode(text, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // May not happen.
                Toast.makeText(getActivity(), R.string.message_cannot_text_string, Toast.LENGTH_LONG).show();
                loadingView.setVisibility(View.VISIBLE);
                return;
            }
            String fontNameEscaped = fontName.replace("&", "%26");
            String encodedStrEscaped = encodedStr.replace("\n", "%0D%0A").replace(" ", "+").replace("\u3000", "%E3%80%80");
            StringBuilder builder = new StringBuilder();
            builder.append(ApiRequestFactory.getApiUrl(getActivity()).concat("/text-api/v1/render/?"))
                    .append("vertical=").append(verticalToggle.isChecked())
                    .append("&antialias=").append(aaCheckBox.isChecked() ? "true" : "false")
                    .append("&justify=true")
                    .append("&usefonthints=true")
                    .append("&font=").append(fontNameEscaped)
                    .append("&fontstyle=").append(italicToggle.isChecked() ? "italic" : "normal")
                    .append("&fontweight=").append(boldToggle.isChecked() ? "bold" : "normal")
                    .append("&fontsize=").append(textSizeSeekBar.getIntValue())
                    .append("&dpi=").append(PaintActivity.nGetDpi())
                    .append("&letterspacing=").append(letterSpacingSeekBar.getIntValue())
                    .append("&linespacing=").append(lineSpacingSeekBar.getIntValue())
                    .append("&linealign=");
            int checkedRadioButtonId = textAlignGroup.getCheckedRadioButtonId();
            String linealign = "left";
            if (checkedRadioButtonId == R.id.radio_text_align_left) {
                linealign = "left";
            } else if (checkedRadioButtonId == R.id.radio_text_align_center) {
                linealign = "center";
            } else if (checkedRadioButtonId == R.id.radio_text_align_right) {
                linealign = "right";
            }

            // margin is half the font size with integer division, e.g. size 25 gives 12.
            builder.append(linealign)
                    .append("&margin=").append(textSizeSeekBar.getIntValue() / 2)
                    .append("&fgcolor=%23").append(Integer.toHexString(textColor).substring(2))
                    .append("&fgalpha=100")
                    .append("&bgcolor=%23ffffff")
                    .append("&bgalpha=0")
                    .append("&text=").append(encodedStrEscaped)
                    .append(canUsePremiumFont() ? "&force_use=1" : "");

            String uri = builder.toString();

            // The same callback type that receives the font list also receives this render result;
            // the loading view is shown until it arrives.
            FontPreviewCallback callback = new FontPreviewCallback(EditTextDialogFragment.this);
            fontTask = new ApiTask(1);
            fontTask.callback = callback;
            fontTask.execute(getActivity().getApplicationContext(), uri);

            loadingView.setVisibility(View.VISIBLE);
        }
    }

    public final void applyFontList(FontPreviewImage jsonObject, ArrayList<Font> data) {
        // Render images
        if (jsonObject != null) {
            // The preview image is fetched into the adapter's AvatarTarget, which was created
            // around the same adapter in onCreateDialog.
            Picasso.get().load(jsonObject.getUrl()).into(fontAdapter.owner);
        }

        // Added to list
        fontAdapter.premiumLocked = canUsePremiumFont();
        // Replaces the whole list, including the default entry seeded in onCreateDialog.
        fontAdapter.clear();
        fontAdapter.addAll(data);

        // Refresh elements
        fontAdapter.notifyDataSetChanged();

        // With no saved font name, the first font that has permission is selected, or the first
        // font of all when premium can be used. Example: [A without permission, B with permission]
        // and no premium selects index 1. If no font qualifies, the selection is not changed.
        if (StringUtils.isEmpty(fontName)) {
            // Initialize to first display font
            int index = 0;
            for (Font f : data) {
                if (f.getHasPermission() || canUsePremiumFont()) {
                    String name = f.getName();
                    fontSpinner.setSelection(index);
                    break;
                }
                index++;
            }
        } else {
            // Specify font
            for (int i = 0; i < fontAdapter.getCount(); i++) {
                Font font = (Font) fontAdapter.getItem(i);
                if (fontName.equals(font.getName())) {
                    String name = font.getName();
                    fontSpinner.setSelection(i);
                    break;
                }
            }
        }
    }
}
