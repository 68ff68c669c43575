/*
 * Shows a cancellable dialog listing colour palettes: two user palettes read from preferences,
 * followed by fixed built-in sets, all built fresh by buildPaletteList and fed to a
 * MixedListAdapter that is bound to a ListView through ButterKnife. The adapter is given a
 * reference to this fragment once it is attached to the list. selectPalette and
 * purchaseCustomPalette act through paintFragment and do nothing while it is null. onResume
 * rebuilds the list for premium users, and onDestroyView releases the binding, the list and the
 * adapter.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.adapter.MixedListAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.analytics.HitBuilders;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.BillingActivity2;
import com.brivoro.android.paint.tablet.ui.fragment.PaintFragment;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.android.paint.tablet.util.AnalyticsTracker;
import com.brivoro.android.paint.tablet.util.PreferenceUtil;

import java.util.ArrayList;

import model.ItemGroup;
import com.brivoro.android.paint.tablet.model.color.ColorPaletteInfo;

public class ColorListDialogFragment extends DialogFragment {
	/**
	 * Filled in by the binding when ButterKnife.bind runs in onCreateDialog, and set back to null
	 * by unbind.
	 */
	@BindView(R.id.list_color_palette)
	ListView mListColorPalette;

    /**
     * Created in onCreateDialog and set to null in onDestroyView; onResume uses it without a null
     * check, so it relies on onCreateDialog having run first.
     */
    public MixedListAdapter paletteAdapter = null;
	/**
	 * Never assigned in this class; the code that opens the dialog must set it, or palette
	 * selection and billing both silently do nothing.
	 */
	public PaintFragment paintFragment;
	/**
	 * Returned by ButterKnife.bind and released in onDestroyView.
	 */
	public Unbinder unbinder;

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		// Inflating with a null parent gives a detached view, which AlertDialog.Builder.setView
		// then places in the dialog.
		View view = View.inflate(getActivity(), R.layout.color_list_dialog, null);
		unbinder = ButterKnife.bind(this, view);

		FragmentActivity activity = getActivity();
		// The first list comes from buildPaletteList, so the lock on user palette 2 reflects
		// premium status at the moment the dialog is created.
		MixedListAdapter adapter = new MixedListAdapter(activity, R.layout.list_item_colorpalette, buildPaletteList());
		adapter.inflater = LayoutInflater.from(activity);
		// The back reference starts out null and is set to this fragment only after the adapter is
		// attached to the list.
		adapter.viewHolder = null;
		paletteAdapter = adapter;
		mListColorPalette.setAdapter(paletteAdapter);

		paletteAdapter.viewHolder = this;

		// Only a negative button with a null listener is added, so Cancel simply dismisses the
		// dialog; choosing a palette happens inside the list.
		return new AlertDialog.Builder(getActivity())
				.setView(view)
				.setNegativeButton(getActivity().getResources().getString(R.string.cancel), null)
				.create();
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
		if (mListColorPalette != null) {
			mListColorPalette.setAdapter(null);
			mListColorPalette.setOnClickListener(null);
			mListColorPalette = null;
		}
		// Emptying and dropping the adapter releases the palettes built for this view; the
		// dialog's next view gets a fresh adapter from onCreateDialog.
		if (paletteAdapter != null) {
			paletteAdapter.clear();
			paletteAdapter = null;
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		// パレット一覧を作り直す
		if (AppUtils.isPremium(getActivity().getApplicationContext())) {
			paletteAdapter.clear();
			paletteAdapter.addAll(buildPaletteList());
			paletteAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Returns a new list of 26 ItemGroup objects on every call. It reads preferences and string
	 * resources through getActivity(), so it must only run while the fragment is attached, because
	 * getActivity() returns null otherwise.
	 */
	public final ArrayList buildPaletteList() {
		ArrayList paletteList = new ArrayList<ItemGroup>();

		ItemGroup myPaletteList1 = new ItemGroup();
		// Both user palettes share one label plus a digit, "1" or "2". Palette 1 takes its colours
		// from a dedicated preference getter, while palette 2 uses the indexed getter with index
		// 1.
		myPaletteList1.title = getString(R.string.my_palette_list) + "1";
		myPaletteList1.items = PreferenceUtil.getFirstPaletteColors(getActivity().getApplicationContext());

		ItemGroup myPaletteList2 = new ItemGroup();
		myPaletteList2.title = getString(R.string.my_palette_list) + "2";
		myPaletteList2.items = PreferenceUtil.getPaletteColors(getActivity().getApplicationContext(), 1);

		// locked is set only for non-premium users; for premium users it keeps whatever value a
		// new ItemGroup starts with.
		if (!AppUtils.isPremium(getActivity().getApplicationContext())) {
			myPaletteList2.enabled = true;
		}

		ItemGroup basicPalette = new ItemGroup();
		basicPalette.title = getString(R.string.color_title_basic);
		ArrayList basicColors = new ArrayList<>();
		addColors("#FF0080", basicColors, "#FF8000", "#6EFF00", "#0000FF");
		addColors("#A4A4A4", basicColors, "#FF0000", "#FFFF00", "#00ABFF");
		// Each of these sets ends with a single Color.parseColor call. parseColor throws
		// IllegalArgumentException on a malformed literal, and this method runs from
		// onCreateDialog and onResume, so a typo here would break opening the dialog.
		basicColors.add(Color.parseColor("#FE00FF"));
		basicPalette.items = basicColors;

		ItemGroup lightPalette = new ItemGroup();
		lightPalette.title = getString(R.string.color_title_light);
		ArrayList lightColors = new ArrayList<>();
		addColors("#FF7FBE", lightColors, "#FFBE7F", "#66FFCC", "#8080FF");
		addColors("#FFFFFF", lightColors, "#FF7F7F", "#FFFF66", "#80D5FF");
		lightColors.add(Color.parseColor("#FE7FFF"));
		lightPalette.items = lightColors;

		ItemGroup darkPalette = new ItemGroup();
		darkPalette.title = getString(R.string.color_title_dark);
		ArrayList darkColors = new ArrayList<>();
		addColors("#800040", darkColors, "#804000", "#008000", "#000080");
		addColors("#000000", darkColors, "#800000", "#808000", "#005985");
		darkColors.add(Color.parseColor("#800080"));
		darkPalette.items = darkColors;

		ItemGroup skinPalette = new ItemGroup();
		skinPalette.title = getString(R.string.color_title_skin);
		ArrayList skinColors = new ArrayList<>();
		addColors("#3C2E28", skinColors, "#5A453C", "#785C50", "#967264");
		addColors("#B48A78", skinColors, "#D2A18C", "#F0B8A0", "#FFCEB4");
		skinColors.add(Color.parseColor("#FFE5C8"));
		skinPalette.items = skinColors;

		ItemGroup flowerPalette = new ItemGroup();
		flowerPalette.title = getString(R.string.color_title_flower);
		ArrayList flowerColors = new ArrayList<>();
		addColors("#FFE1B5", flowerColors, "#FF9800", "#FF7700", "#CE2153");
		addColors("#AAA8FF", flowerColors, "#F8BEE8", "#CE6499", "#9B3166");
		flowerColors.add(Color.parseColor("#520936"));
		flowerPalette.items = flowerColors;

		// The three vivid sets walk the same hue order starting from orange, and each later set
		// raises the low channel and the midpoint: the first entry is #ff7f00 in set 1, #ff9123 in
		// set 2 and #ffa347 in set 3.
		ItemGroup vivid1 = new ItemGroup();
		vivid1.title = getString(R.string.color_title_vivid) + "1";
		ArrayList vivid1Colors = new ArrayList<>();
		addColors("#ff7f00", vivid1Colors, "#ffff00", "#7fff00", "#00ff00");
		addColors("#00ff7f", vivid1Colors, "#00ffff", "#007fff", "#0000ff");
		addColors("#7f00ff", vivid1Colors, "#ff00ff", "#ff007f", "#ff0000");
		vivid1.items = vivid1Colors;

		ItemGroup vivid2 = new ItemGroup();
		vivid2.title = getString(R.string.color_title_vivid) + "2";
		ArrayList vivid2Colors = new ArrayList<>();
		addColors("#ff9123", vivid2Colors, "#ffff23", "#91ff23", "#23ff23");
		addColors("#23ff91", vivid2Colors, "#23ffff", "#2391ff", "#2323ff");
		addColors("#9123ff", vivid2Colors, "#ff23ff", "#ff2391", "#ff2323");
		vivid2.items = vivid2Colors;

		ItemGroup vivid3 = new ItemGroup();
		vivid3.title = getString(R.string.color_title_vivid) + "3";
		ArrayList vivid3Colors = new ArrayList<>();
		addColors("#ffa347", vivid3Colors, "#ffff47", "#a3ff47", "#47ff47");
		addColors("#47ffa3", vivid3Colors, "#47ffff", "#47a3ff", "#4747ff");
		addColors("#a347ff", vivid3Colors, "#ff47ff", "#ff47a3", "#ff4747");
		vivid3.items = vivid3Colors;

		// Runs from white #FFFFFF down through greys to #000000.
		ItemGroup blackPalette = new ItemGroup();
		blackPalette.title = getString(R.string.color_title_black);
		ArrayList blackColors = new ArrayList<>();
		addColors("#FFFFFF", blackColors, "#F3F3F3", "#DADADA", "#C3C3C3");
		addColors("#C9C9C9", blackColors, "#B0B0B0", "#878787", "#5A5A5A");
		blackColors.add(Color.parseColor("#000000"));
		blackPalette.items = blackColors;

		ItemGroup redPalette = new ItemGroup();
		redPalette.title = getString(R.string.color_title_red);
		ArrayList redColors = new ArrayList<>();
		addColors("#FFADAD", redColors, "#FF6399", "#E26161", "#E01E59");
		addColors("#F81C51", redColors, "#FF0000", "#DC003F", "#BD2D2D");
		redColors.add(Color.parseColor("#840000"));
		redPalette.items = redColors;

		ItemGroup orangePalette = new ItemGroup();
		orangePalette.title = getString(R.string.color_title_orange);
		ArrayList orangeColors = new ArrayList<>();
		addColors("#F7D286", orangeColors, "#B18C75", "#F99D37", "#F67B29");
		addColors("#FCC74B", orangeColors, "#EF9C2D", "#EB7A35", "#F25218");
		orangeColors.add(Color.parseColor("#CB561F"));
		orangePalette.items = orangeColors;

		ItemGroup yellowPalette = new ItemGroup();
		yellowPalette.title = getString(R.string.color_title_yellow);
		ArrayList yellowColors = new ArrayList<>();
		addColors("#CB561F", yellowColors, "#F8FF54", "#FFC000", "#F5A623");
		addColors("#FEF29B", yellowColors, "#FFF250", "#F8E71C", "#CEDA47");
		yellowColors.add(Color.parseColor("#DACA00"));
		yellowPalette.items = yellowColors;

		ItemGroup greenPalette = new ItemGroup();
		greenPalette.title = getString(R.string.color_title_green);
		ArrayList greenColors = new ArrayList<>();
		addColors("#C8DBB4", greenColors, "#D1ECB2", "#B4ED76", "#A5CA7F");
		addColors("#80F500", greenColors, "#63C500", "#559F00", "#457515");
		greenColors.add(Color.parseColor("#2A440C"));
		greenPalette.items = greenColors;

		ItemGroup bluePalette = new ItemGroup();
		bluePalette.title = getString(R.string.color_title_blue);
		ArrayList blueColors = new ArrayList<>();
		addColors("#BDF6FF", blueColors, "#76F2FF", "#54BCFF", "#3A91FF");
		addColors("#4A90E2", blueColors, "#11A9BD", "#008288", "#0058BE");
		blueColors.add(Color.parseColor("#0E298B"));
		bluePalette.items = blueColors;

		ItemGroup purplePalette = new ItemGroup();
		purplePalette.title = getString(R.string.color_title_purple);
		ArrayList purpleColors = new ArrayList<>();
		addColors("#FEB0FF", purpleColors, "#CD8AE3", "#B725FF", "#6B01C9");
		addColors("#F873EE", purpleColors, "#E46098", "#E11BAC", "#A80ABF");
		purpleColors.add(Color.parseColor("#9D1072"));
		purplePalette.items = purpleColors;

		ItemGroup pinkPalette = new ItemGroup();
		pinkPalette.title = getString(R.string.color_title_pink);
		ArrayList pinkColors = new ArrayList<>();
		addColors("#FFF7F3", pinkColors, "#FEE0DD", "#FDC5BF", "#FC9EB5");
		addColors("#F965A1", pinkColors, "#DF2D98", "#B0217F", "#7B1978");
		pinkColors.add(Color.parseColor("#4A126C"));
		pinkPalette.items = pinkColors;

		ItemGroup brownPalette = new ItemGroup();
		brownPalette.title = getString(R.string.color_title_brown);
		ArrayList brownColors = new ArrayList<>();
		addColors("#D0A86A", brownColors, "#B18C75", "#987252", "#865436");
		addColors("#917534", brownColors, "#683E06", "#854200", "#5D1913");
		brownColors.add(Color.parseColor("#401D09"));
		brownPalette.items = brownColors;

		ItemGroup skinPalette1 = new ItemGroup();
		skinPalette1.title = getString(R.string.color_title_skin_shadow) + "1";
		ArrayList skin1Colors = new ArrayList<>();
		addColors("#FDFFF4", skin1Colors, "#D5AEA7", "#E2ADC1", "#FFF6CF");
		addColors("#FED6B2", skin1Colors, "#F2BFA4", "#FFFFDD", "#FFDBC1");
		addColors("#FAB0A5", skin1Colors, "#FFF4DE", "#FEDDCA", "#FAB0A3");
		skinPalette1.items = skin1Colors;

		ItemGroup skinPalette2 = new ItemGroup();
		skinPalette2.title = getString(R.string.color_title_skin_shadow) + "2";
		ArrayList skin2Colors = new ArrayList<>();
		addColors("#FFECCB", skin2Colors, "#F3C2B1", "#D29C9A", "#F9EFE5");
		addColors("#D8B1AA", skin2Colors, "#C69B94", "#FEF3ED", "#FCE3DE");
		addColors("#FAABC0", skin2Colors, "#FDFAE7", "#FFDBC8", "#EBB7A2");
		skinPalette2.items = skin2Colors;

		ItemGroup skinPalette3 = new ItemGroup();
		skinPalette3.title = getString(R.string.color_title_skin_shadow) + "3";
		ArrayList skin3Colors = new ArrayList<>();
		addColors("#F6E7D0", skin3Colors, "#EACCB2", "#A3735D", "#FFECDD");
		addColors("#FCD9C3", skin3Colors, "#E0A482", "#FFFDE8", "#FDD3BD");
		addColors("#F5BAAA", skin3Colors, "#FDE4DF", "#E0B6AA", "#CE9687");
		skinPalette3.items = skin3Colors;

		ItemGroup skinPalette4 = new ItemGroup();
		skinPalette4.title = getString(R.string.color_title_skin_shadow) + "4";
		ArrayList skin4Colors = new ArrayList<>();
		addColors("#FCE6DB", skin4Colors, "#FDF2E7", "#C6978D", "#B27F51");
		addColors("#D3AF90", skin4Colors, "#794937", "#E3C4A7", "#FDF2E7");
		addColors("#B0835F", skin4Colors, "#D89D8B", "#C4847B", "#8C3D42");
		skinPalette4.items = skin4Colors;

		// The pastel sets follow the same hue order as the vivid ones but with higher floor and
		// midpoint channels: 7f/bf in set 1, a3/d1 in set 2 and c1/e0 in set 3. So #ffbf7f,
		// #ffd1a3 and #ffe0c1 start the three sets.
		ItemGroup pastel1Palette = new ItemGroup();
		pastel1Palette.title = getString(R.string.color_title_pastel) + "1";
		ArrayList pastel1Colors = new ArrayList<>();
		addColors("#ffbf7f", pastel1Colors, "#ffff7f", "#bfff7f", "#7fff7f");
		addColors("#7fffbf", pastel1Colors, "#7fffff", "#7fbfff", "#7f7fff");
		addColors("#bf7fff", pastel1Colors, "#ff7fff", "#ff7fbf", "#ff7f7f");
		pastel1Palette.items = pastel1Colors;

		ItemGroup pastel2Palette = new ItemGroup();
		pastel2Palette.title = getString(R.string.color_title_pastel) + "2";
		ArrayList pastel2Colors = new ArrayList<>();
		addColors("#ffd1a3", pastel2Colors, "#ffffa3", "#d1ffa3", "#a3ffa3");
		addColors("#a3ffd1", pastel2Colors, "#a3ffff", "#a3d1ff", "#a3a3ff");
		addColors("#d1a3ff", pastel2Colors, "#ffa3ff", "#ffa3d1", "#ffa3a3");
		pastel2Palette.items = pastel2Colors;

		ItemGroup pastel3Palette = new ItemGroup();
		pastel3Palette.title = getString(R.string.color_title_pastel) + "3";
		ArrayList pastel3Colors = new ArrayList<>();
		addColors("#ffe0c1", pastel3Colors, "#ffffc1", "#e0ffc1", "#c1ffc1");
		addColors("#c1ffe0", pastel3Colors, "#c1ffff", "#c1e0ff", "#c1c1ff");
		addColors("#e0c1ff", pastel3Colors, "#ffc1ff", "#ffc1e0", "#ffc1c1");
		pastel3Palette.items = pastel3Colors;

		// The add order is the display order and differs from the build order. The two user
		// palettes come first at indices 0 and 1. The plain skin set, built fifth, sits at index
		// 15, just before its four shadow variants. The vivid and pastel sets close the list at
		// indices 20 to 25.
		paletteList.add(myPaletteList1);
		paletteList.add(myPaletteList2);
		paletteList.add(basicPalette);
		paletteList.add(lightPalette);
		paletteList.add(darkPalette);
		paletteList.add(flowerPalette);
		paletteList.add(blackPalette);
		paletteList.add(redPalette);
		paletteList.add(orangePalette);
		paletteList.add(yellowPalette);
		paletteList.add(greenPalette);
		paletteList.add(bluePalette);
		paletteList.add(purplePalette);
		paletteList.add(pinkPalette);
		paletteList.add(brownPalette);
		paletteList.add(skinPalette);
		paletteList.add(skinPalette1);
		paletteList.add(skinPalette2);
		paletteList.add(skinPalette3);
		paletteList.add(skinPalette4);
		paletteList.add(vivid1);
		paletteList.add(vivid2);
		paletteList.add(vivid3);
		paletteList.add(pastel1Palette);
		paletteList.add(pastel2Palette);
		paletteList.add(pastel3Palette);

		return paletteList;
	}

	/**
	 * Adds the four colours to the list in argument order: first, then second, third and fourth.
	 */
	private static void addColors(String first, ArrayList colors, String second, String third, String fourth) {
		colors.add(Color.parseColor(first));
		colors.add(Color.parseColor(second));
		colors.add(Color.parseColor(third));
		colors.add(Color.parseColor(fourth));
	}

    /**
	 * カスタムパレット課金開始
	 */
	public final void purchaseCustomPalette() {
		// Records the billing source and an opened event, then launches the billing screen from
		// paintFragment with request code 912, so the result goes to that fragment's
		// onActivityResult rather than to this dialog. Without paintFragment nothing is logged or
		// launched.
		if (paintFragment != null) {
			AnalyticsTracker.trackNoAdOption(10);
			AnalyticsTracker.trackOpenBillingScreen("カスタムパレット", "");
			paintFragment.startActivityForResult(
					BillingActivity2.createIntent(paintFragment.getActivity()),
					912);
		}
	}

	/**
	 * 選択したパレットを反映する
	 */
	public final void selectPalette(int selectedBrushNumber, ItemGroup palette) {
		// Both analytics calls share one try block, so a tracking failure never stops the brush
		// update; the event label is the brush number, for example "3" for brush 3. When
		// paintFragment is null nothing happens and the dialog stays open.
		if(paintFragment != null) {
			try {
				BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
						.setCategory("PaintActivity")
						.setAction("Palette Set")
						.setLabel(String.valueOf(selectedBrushNumber))
						.build());
				AnalyticsTracker.trackEvent("PaintActivity", "Palette Set", String.valueOf(selectedBrushNumber));
			} catch (Exception e) {
				// pass
			}
			// The palette is applied first and the dialog is closed afterwards, so every
			// successful pick ends the dialog.
			ColorPaletteInfo paletteInfo = new ColorPaletteInfo();
			paletteInfo.setTitle(palette.title);
			paletteInfo.setColors(palette.items);
			paletteInfo.setLocked(palette.enabled);
			paintFragment.setPaletteColor(selectedBrushNumber, paletteInfo);
			dismiss();
		}
	}

}
