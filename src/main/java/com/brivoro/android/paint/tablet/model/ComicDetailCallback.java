/*
 * Builds a blank canvas for a comic page, cover or spine that has no saved version yet, using the
 * comic's default settings from the comic detail request. onSuccess first writes tmp.mdp, then
 * works out DPI, colour mode, unit and pixel sizes; covers, spread covers and spines each get
 * their own sizes. It then starts the native engine, sets guides and background, creates the empty
 * canvas and points PaintInfo at tmp.mdp before signalling onReady. The item body handed over by
 * ComicItemDetailCallback decides which case applies, and errors only mark the file as loaded and
 * warn.
 */
package com.brivoro.android.paint.tablet.model;

import android.content.Context;
import android.graphics.Color;
import android.widget.Toast;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiRequestTask;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.util.FileUtil;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.android.paint.tablet.util.PaintUtils;
import com.brivoro.android.paint.tablet.util.SettingsApplier;
import com.brivoro.drive.api.json.comics.detail.response.ComicsDetailResponse;
import com.brivoro.drive.api.json.comics.detail.response.ComicsDetailResponseBody;
import com.brivoro.drive.api.json.comics.items.detail.response.ComicItemsDetailResponseBody;
import com.brivoro.drive.api.json.resources.enums.ColorMode;
import com.brivoro.drive.api.json.resources.enums.ComicItemType;
import com.brivoro.drive.api.json.resources.enums.DefaultColorMode;
import com.brivoro.drive.api.json.resources.enums.DefaultUnit;

import java.math.BigDecimal;

final class ComicDetailCallback implements ApiRequestTask.TypedResultCallback {

	final PaintModel model;

	/** コンテキスト */
	final Context context;

	/** コミックアイテムの詳細情報 */
	final ComicItemsDetailResponseBody itemBody;

	ComicDetailCallback(PaintModel model, Context context, ComicItemsDetailResponseBody itemBody) {
		this.model = model;
		this.context = context;
		this.itemBody = itemBody;
	}

	@Override
	public void onSuccess(Object responseObject) {
		ComicsDetailResponse response = (ComicsDetailResponse) responseObject;
		ComicsDetailResponseBody body = response.getBody();

		// tmp.mdp作成
		if (!FileUtil.saveTempMdp(context)) {
			// tmp.mdp作成失敗
			Toast.makeText(context, R.string.message_warning_cannot_save_in_device, Toast.LENGTH_LONG).show();
			// Without tmp.mdp the flow stops here: the listener is told to finish, and neither the
			// engine nor PaintInfo is touched.
			if (model.listener != null) {
				model.listener.onFinished();
			}
			return;
		}

		// Pages use the comic's default DPI, while every cover variant and the spine switch to the
		// cover DPI; this value drives the later pixel conversions and nSetDpi.
		int dpi = body.getDefaultDPI().intValue();
		if (ComicItemType.COVER_14.equals(itemBody.getComicItemType())
				|| ComicItemType.COVER_23.equals(itemBody.getComicItemType())
				|| ComicItemType.COVER.equals(itemBody.getComicItemType())
				|| ComicItemType.COVER_1.equals(itemBody.getComicItemType())
				|| ComicItemType.COVER_2.equals(itemBody.getComicItemType())
				|| ComicItemType.COVER_3.equals(itemBody.getComicItemType())
				|| ComicItemType.COVER_4.equals(itemBody.getComicItemType())
				|| ComicItemType.SPINE.equals(itemBody.getComicItemType())) {
			dpi = body.getDefaultDPICover().intValue();
		}

		model.savePreferences(context);

		//キャンバスのパラメータを取得
		boolean isSpreadCover = false ;
		// Colour mode codes match the canvas creators used at the end: 0 makes a 1-bit layer with
		// nNew1, 1 an 8-bit layer with nNew8, and 2 a full-colour layer with nNew.
		int colorMode = 2;

		
		// Only the COVER_14 and COVER_23 spread covers are laid out as two covers plus the spine.
		if (ComicItemType.COVER_14.equals(itemBody.getComicItemType())
				|| ComicItemType.COVER_23.equals(itemBody.getComicItemType())) {
			isSpreadCover = true;
		} else {
			isSpreadCover = false;
		}

		if (ComicItemType.COVER_14.equals(itemBody.getComicItemType())
				|| ComicItemType.COVER_23.equals(itemBody.getComicItemType())
				|| ComicItemType.COVER.equals(itemBody.getComicItemType())
				|| ComicItemType.COVER_1.equals(itemBody.getComicItemType())
				|| ComicItemType.COVER_2.equals(itemBody.getComicItemType())
				|| ComicItemType.COVER_3.equals(itemBody.getComicItemType())
				|| ComicItemType.COVER_4.equals(itemBody.getComicItemType())
				|| ComicItemType.SPINE.equals(itemBody.getComicItemType())) {

			// Covers read the cover colour mode and fall back to 0 when it is neither RGBA_32 nor
			// GRAYSCALE_8, while pages fall back to 2 unless MONOCHROME_1 or GRAYSCALE_8 is set.
			if (ColorMode.RGBA_32.equals(body.getDefaultColorModeCover())) {
				colorMode = 2;
			} else if (ColorMode.GRAYSCALE_8.equals(body.getDefaultColorModeCover())) {
				colorMode = 1;
			} else {
				colorMode = 0;
			}
		} else {
			if (DefaultColorMode.MONOCHROME_1.equals(body.getDefaultColorMode())) {
				colorMode = 0;
			} else if (DefaultColorMode.GRAYSCALE_8.equals(body.getDefaultColorMode())) {
				colorMode = 1;
			} else {
				colorMode = 2;
			}
		}

		//APIの数値の単位をMediBang Paint内部の単位にする
		DefaultUnit defaultUnit = body.getDefaultUnit();
		// Numeric unit code passed to PaintUtils.convertUnit and nSetComicGuide: 0 unless the unit
		// is MM (1) or MIN (2).
		int iDefaultUnit = 0;
		if (DefaultUnit.MM.equals(defaultUnit)) {
			iDefaultUnit = 1;
		}
		if (DefaultUnit.MIN.equals(defaultUnit)) {
			iDefaultUnit = 2;
		}

		// These sizes use the DPI chosen above, which is already the cover DPI for cover items.
		int width = AppUtils.toPixels(body.getDefaultWidth().doubleValue(), dpi, defaultUnit);
		int height = AppUtils.toPixels(body.getDefaultHeight().doubleValue(), dpi, defaultUnit);
		// Missing optional sizes default to 0, except the outer frame, which falls back to the
		// default width and height. These values stay in API units unless the cover branch below
		// converts them.
		double bleed = body.getDefaultBleedWidth() == null ? 0 : body.getDefaultBleedWidth().longValue();

		Long oWidth = body.getDefaultOuterFrameWidth() == null ? body.getDefaultWidth()
						: body.getDefaultOuterFrameWidth();
		Long oHeight = body.getDefaultOuterFrameHeight() == null ? body.getDefaultHeight()
						: body.getDefaultOuterFrameHeight();
		Long inWidth = body.getDefaultInnerFrameWidth() == null ? 0
						: body.getDefaultInnerFrameWidth();
		Long inHeight = body.getDefaultInnerFrameHeight() == null ? 0
						: body.getDefaultInnerFrameHeight();
		Long disposableWidth = body.getDefaultSpineWidth() == null ? 0 : body.getDefaultSpineWidth();


		if (ComicItemType.COVER_14.equals(itemBody.getComicItemType())
				|| ComicItemType.COVER_23.equals(itemBody.getComicItemType())
				|| ComicItemType.COVER.equals(itemBody.getComicItemType())
				|| ComicItemType.COVER_1.equals(itemBody.getComicItemType())
				|| ComicItemType.COVER_2.equals(itemBody.getComicItemType())
				|| ComicItemType.COVER_3.equals(itemBody.getComicItemType())
				|| ComicItemType.COVER_4.equals(itemBody.getComicItemType())
				|| ComicItemType.SPINE.equals(itemBody.getComicItemType())) {

			// 表紙のピクセルサイズをいったん通常の単位に戻し、そこから表紙のdpiと単位を使用しピクセルに直す
			double wPixel = ( PaintUtils.convertUnit(width, body.getDefaultDPI().intValue() , iDefaultUnit, 1) );
			double hPixel = ( PaintUtils.convertUnit(height, body.getDefaultDPI().intValue() , iDefaultUnit, 1) );
			double oWidthPixel = ( PaintUtils.convertUnit(oWidth.longValue(), body.getDefaultDPI().intValue() , iDefaultUnit , 1) );
			double oHeightPixel = ( PaintUtils.convertUnit(oHeight.longValue(), body.getDefaultDPI().intValue() , iDefaultUnit , 1) );
			double inWidthPixel = ( PaintUtils.convertUnit(inWidth.longValue(), body.getDefaultDPI().intValue() , iDefaultUnit , 1) );
			double inHeightPixel = ( PaintUtils.convertUnit(inHeight.longValue(), body.getDefaultDPI().intValue() , iDefaultUnit , 1) );
			double bleedPixel = ( PaintUtils.convertUnit(bleed, body.getDefaultDPI().intValue() , iDefaultUnit , 1) );
			double disposableWidthPixel = ( PaintUtils.convertUnit(disposableWidth.longValue(), body.getDefaultDPI().intValue() , iDefaultUnit , 1) );

			wPixel = PaintUtils.convertUnit(wPixel, body.getDefaultDPICover().intValue() , 1 , iDefaultUnit  );
			hPixel = PaintUtils.convertUnit(hPixel, body.getDefaultDPICover().intValue() , 1 , iDefaultUnit  );
			oWidthPixel = PaintUtils.convertUnit(oWidthPixel, body.getDefaultDPICover().intValue() , 1 , iDefaultUnit  );
			oHeightPixel = PaintUtils.convertUnit(oHeightPixel, body.getDefaultDPICover().intValue() , 1 , iDefaultUnit  );
			inWidthPixel = PaintUtils.convertUnit(inWidthPixel, body.getDefaultDPICover().intValue() , 1 , iDefaultUnit  );
			inHeightPixel = PaintUtils.convertUnit(inHeightPixel, body.getDefaultDPICover().intValue() , 1 , iDefaultUnit  );
			bleedPixel = PaintUtils.convertUnit(bleedPixel, body.getDefaultDPICover().intValue() , 1 , iDefaultUnit  );
			disposableWidthPixel = PaintUtils.convertUnit(disposableWidthPixel, body.getDefaultDPICover().intValue() , 1 , iDefaultUnit  );

			// BigDecimal.intValue and longValue drop the fraction, so a converted 1023.9 becomes
			// 1023; from here on these variables hold the converted cover values.
			width  =  new BigDecimal(wPixel).intValue() ;
			height =  new BigDecimal(hPixel).intValue() ;
			oWidth =   new BigDecimal(oWidthPixel).longValue();
			oHeight =  new BigDecimal(oHeightPixel).longValue() ;
			inWidth =  new BigDecimal(inWidthPixel).longValue();
			inHeight =  new BigDecimal(inHeightPixel).longValue() ;
			bleed =  new BigDecimal(bleedPixel).longValue();
			disposableWidth = new BigDecimal(disposableWidthPixel).longValue();
		}

		// 見開きの場合、通常の表紙の幅の2つ分+背幅+位置補正として裁ち落とし
		int disposablePixel;
		// For a spread, the width is rebuilt from its parts: an outer frame of 1000 px, a spine of
		// 50 px and a bleed of 30 px give 1000 × 2 + 50 + 30 × 2 = 2110 px. The spine pixel width
		// is kept for the guide.
		if (isSpreadCover) {
			int oWidthPixel = AppUtils.toPixels(oWidth.doubleValue(), dpi, defaultUnit);
			disposablePixel = AppUtils.toPixels(disposableWidth.doubleValue(), dpi, defaultUnit);
			int bleedPixel = AppUtils.toPixels(bleed, dpi, defaultUnit);
			width = oWidthPixel * 2 + disposablePixel + bleedPixel * 2;
		} else {
			// Items that are not spreads pass 0 as the spine width to the guide, unless the spine
			// branch below sets it.
			disposablePixel = 0;
		}
		// 背の場合、指定された幅+位置補正として裁ち落とし
		if(ComicItemType.SPINE.equals(itemBody.getComicItemType())) {
			// A spine's canvas is only the spine plus bleed on both sides, so a 50 px spine with
			// 30 px bleed becomes 110 px wide, whatever width was derived before.
			disposablePixel = AppUtils.toPixels(disposableWidth.doubleValue(), dpi, defaultUnit);
			int bleedPixel = AppUtils.toPixels(bleed, dpi, defaultUnit);
			width = disposablePixel + bleedPixel * 2;
		}

		// The engine is set up with the final size and colour mode first. Preferences, artwork
		// info, DPI, guides and background are applied after it, and the empty canvas is created
		// last.
		PaintActivity.setupEngine(width, height, colorMode);
		SettingsApplier.applyPreferences(context);

		// キャンバスの状態を設定する
		model.updateArtworkInfo();
		PaintActivity.nSetDpi(dpi);

		// Guides need all five frame and bleed values from the API; if any is missing they are
		// hidden, even though defaults were filled in above.
		if (body.getDefaultOuterFrameWidth() != null
				&& body.getDefaultOuterFrameHeight() != null
				&& body.getDefaultInnerFrameWidth() != null
				&& body.getDefaultInnerFrameHeight() != null
				&& body.getDefaultBleedWidth() != null) {
			// 裁ち落とし・外枠・内枠あり
			if(ComicItemType.SPINE.equals(itemBody.getComicItemType())) {
				// 背の場合、背幅を外枠の幅として設定する
				PaintActivity.nSetComicGuide(disposablePixel, oHeight, 0, 0, bleed,
						disposablePixel, dpi, iDefaultUnit, isSpreadCover);
			} else {
				// The frame sizes go in unchanged for pages and converted for covers, together
				// with the spine width and the spread flag.
				PaintActivity.nSetComicGuide(oWidth, oHeight, inWidth, inHeight, bleed,
						disposablePixel, dpi, iDefaultUnit, isSpreadCover);
			}
		} else {
			// ないデータ
			PaintActivity.nSetComicGuideVisible(false);
		}

		// 透明 or カラー
		if (body.getDefaultBackgroundColor() == null) {
			// 透明
			PaintActivity.nSetCheckerBG(true);
		} else {
			// 背景カラー
			PaintActivity.nSetCheckerBG(false);
			// Color.parseColor throws IllegalArgumentException for a string it cannot parse, which
			// would end onSuccess before the canvas is created.
			int color = Color.parseColor(body.getDefaultBackgroundColor());
			PaintActivity.nSetDefaultBGColor(Color.red(color), Color.green(color),
					Color.blue(color), false);
		}

		// 新しいタイプで作成する
		if (colorMode == 0) {
			PaintActivity.nNew1(width, height);
		} else if (1 == colorMode) {
			PaintActivity.nNew8(width, height);
		} else {
			PaintActivity.nNew(width, height);
		}

		// The new canvas has no cloud version yet. PaintInfo now names tmp.mdp, is marked as
		// loaded and is persisted before onReady.
		model.paintInfo.setVersion(null);
		// tmp.mdpとして保存されたファイルを指定
		model.paintInfo.setFileName("tmp.mdp");
		model.paintInfo.setIsFileLoad(true);
		model.paintInfo.setLastSaveTime(System.currentTimeMillis());
		model.savePreferences(context);

		if (model.listener != null) {
			model.listener.onReady();
		}
	}

	@Override
	public void onError(String message) {
		// Even on failure the file is marked as loaded and persisted, and the listener only
		// receives a warning.
		model.paintInfo.setIsFileLoad(true);
		model.savePreferences(context);

		if (model.listener != null) {
			model.listener.onWarning(message);
		}
	}
}
