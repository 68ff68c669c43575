/*
 * Holds one painting brush's settings: a mode number, size, opacity and pressure flags, per-mode
 * option values, localized display names, and a mirrored set of default values. setNative pushes
 * the current settings to the native drawing side through PaintActivity's static calls. It first
 * clears the options, then sends the common values, and last sends the option slots for the
 * brush's mode; bitmap-based modes also pass the brush image or its file path. convertBrush
 * upgrades version-0 option values in place and runs before those options are sent or copied.
 * getProperty copies a source brush's settings into this one, and the Parcel constructor and
 * writeToParcel move a brush between components in one fixed field order.
 */
package com.brivoro.android.paint.tablet.model;

import app.ads.ModelCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.util.MaterialUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;


/**
 * ブラシ
 */
public class Brush implements Parcelable {

	/**
	 * ブラシモード一覧
	 */
	public static final int PEN = 0;
	/**
	 * Mode numbers stored in mType and passed unchanged to nSetBrushMode; setNative and
	 * getProperty branch on them with separate if blocks, so each value selects at most one block
	 * of options.
	 */
	public static final int WC = 1;
	public static final int AIR = 2;
	public static final int BITMAP = 3;
	public static final int SCATTER = 4;
	public static final int ERASER = 5;
	public static final int SCATTER_WC = 6;
	public static final int BLUR = 7;
	public static final int FINGER = 8;
	public static final int SCRIPT = 9;			// スクリプト
	public static final int EDGE = 10;			// エッジ
	public static final int BITMAP_WC = 11;		// 水彩ブラシ
	public static final int BITMAP_PATTERN = 12;	// パターンブラシ
	private static final String TAG = "Brush";


	/**
	 * IDのUUID
	 */
	public String mId;

	/**
	 * ブラシの種類
	 * @see #PEN ...
	 */
	public int mType = 0;

	/**
	 * ブラシの名称
	 */
	public String mName = null;

	/**
	 * 筆圧でサイズを変えるか
	 */
	public boolean mPressWidth = true;

	/**
	 * 筆圧で不透明度を変えるか
	 */
	public boolean mPressTrans = true;

	/**
	 * 半径
	 */
	public float mR = 5.0F;

	/**
	 * 最小半径
	 */
	public float mMinR = 0.0F;

	/**
	 * 不透明度
	 */
	public float mOpaque = 1.0F;

	/**
	 * ぼかし効果を付けるか
	 */
	public boolean mSoftEdge = true;

	/**
	 * 入り抜きを付けるか
	 */
	public boolean mIriNuki = false;

	/**
	 * ブラシ画像
	 */
	public transient Bitmap mBitmap = null;

	/**
	 * 画像のファイル名
	 */
	public String mBitmapName = null;

	/**
	 * ブラシデータのバージョン
	 */
	public int mBrushVersion = 0;

	/**
	 * Watercolor mix and load; a WC brush sends them as option slots 0 and 1, a BITMAP_WC brush as
	 * slots 4 and 5.
	 */
	public int mOptionWcMix = 70;

	public int mOptionWcLoad = 30;

	/**
	 * Shared by BITMAP and BITMAP_WC brushes, which both send this as option slot 0.
	 */
	public int mOptionBmp0_Interval = 50;

	/**
	 * Option slot 1 for BITMAP and BITMAP_WC; it travels through the parcel in the first block of
	 * option ints.
	 */
	public int mOptionBmp1_Rotate = 0;

	/**
	 * Option slot 2 for bitmap modes; convertBrush forces it to 50 on version-0 data, and the
	 * parcel carries it only in the later block after mBrushVersion.
	 */
	public int mOptionBmp1_Angle = 50;

	/**
	 * convertBrush reduces this to 0 or 100 for version-0 BITMAP and BITMAP_WC brushes; setNative
	 * sends it as slot 3.
	 */
	public int mOptionBmp2_Random = 100;

	public int mOptionBmp3_Apply = 1;

	public int mOptionBmp4_CJ = 0;

	public int mOptionBmp5_HJ = 0;

	/**
	 * SCATTER options; setNative sends the nine Scat values as slots 0 to 8, with Along, Angle and
	 * Rotate in slots 3, 4 and 5, so the slot order differs from the field numbering.
	 */
	public int mOptionScat0_Strong = 10;

	public int mOptionScat1_Size = 30;

	public int mOptionScat2_Random = 40;

	/**
	 * Normalized to 0 or 100 by convertBrush for version-0 SCATTER brushes, and sent as slot 5.
	 */
	public int mOptionScat3_Rotate = 100;

	/**
	 * Together with mOptionScat3_Angle this is set to 0 and 50 by convertBrush on version-0
	 * scatter data, and it is parceled only in the later block.
	 */
	public int mOptionScat3_Along = 0;

	public int mOptionScat3_Angle = 50;

	public int mOptionScat4_Apply = 1;

	public int mOptionScat5_CJ = 30;

	public int mOptionScat6_HJ = 0;

	/**
	 * SCATTER_WC options, sent as slots 0 to 7 with Along, Angle and Rotate in slots 3, 4 and 5 as
	 * for SCATTER.
	 */
	public int mOptionScatWc0_Strong = 20;

	public int mOptionScatWc1_Size = 70;

	public int mOptionScatWc2_Random = 20;

	/**
	 * convertBrush reduces this to 0 or 100 for version-0 SCATTER_WC brushes.
	 */
	public int mOptionScatWc3_Rotate = 100;

	public int mOptionScatWc3_Along = 0;

	public int mOptionScatWc3_Angle = 50;

	public int mOptionScatWc4_Mix = 70;

	public int mOptionScatWc5_Load = 30;

	/**
	 * BITMAP_PATTERN options, sent as slots 0 to 3 in the order Apply, Random, Direction_fix,
	 * Direction; the parcel uses yet another order (Apply, Direction_fix, Random, Direction).
	 */
	public int mOptionPtn_Apply = 0;

	public int mOptionPtn_Random = 0;

	public int mOptionPtn_Direction = 0;

	public int mOptionPtn_Direction_fix = 0;

	/**
	 * Only option for BLUR brushes, sent as slot 0.
	 */
	public int mOptionBlur_Strong = 40;

	/**
	 * Nullable, so the parcel writes it with writeValue, which also records null, instead of
	 * writeLong.
	 */
	public Long mArtworkId = null;

	/**
	 * Path relative to the data directory; setNative appends it to dataDir and sends a SCRIPT
	 * brush's options only when this is not null.
	 */
	public String mScriptPath = null;

	/**
	 * Per-slot values for SCRIPT brushes: entry i goes to option slot i. getProperty may make two
	 * brushes share one list object.
	 */
	public List<Long> mOptions = new ArrayList<>();

	/**
	 * Only option for EDGE brushes, sent as slot 0.
	 */
	public int mEdgeWidth = 25;

	/**
	 * Chooses how setBitmapToNative hands over the image: false passes the in-memory Bitmap, true
	 * passes a file path. setNative recomputes it from the file extension whenever mBitmapName is
	 * set, and the parcel does not carry it.
	 */
	public boolean mIsMulti = false;

	public boolean mIsPremium = false;

	/**
	 * Carried through the parcel and compared in equals, but not read by any drawing step in this
	 * class.
	 */
	public long mGroupId = 0L;

	public long mServerUpdatedAt = 0L;

	/**
	 * Localized names used by getName when mName is blank. Of these, only mNameEn travels through
	 * the parcel; the others keep their null initial values in a parceled copy.
	 */
	public String mNameJa = null;

	public String mNameEn = null;

	public String mNameEs = null;

	public String mNameKo = null;

	public String mNameZhCN = null;

	public String mNameZhTW = null;

	public String mNameRu = null;

	/**
	 * Default counterparts of the current settings. In this class they are only compared in equals
	 * and hashCode and printed beside the current values by toFullString.
	 */
	public int mDefaultType = 0;

	public boolean mDefaultPressWidth = true;

	public boolean mDefaultPressTrans = true;

	public float mDefaultR = 5.0F;

	public float mDefaultMinR = 0.0F;

	public float mDefaultOpaque = 1.0F;

	public boolean mDefaultSoftEdge = true;

	public boolean mDefaultIriNuki = false;

	public int mDefaultOptionWcMix = 70;

	public int mDefaultOptionWcLoad = 30;

	public int mDefaultOptionBmp0_Interval = 50;

	public int mDefaultOptionBmp1_Rotate = 0;

	public int mDefaultOptionBmp1_Angle = 50;

	public int mDefaultOptionBmp2_Random = 100;

	public int mDefaultOptionBmp3_Apply = 1;

	public int mDefaultOptionBmp4_CJ = 0;

	public int mDefaultOptionBmp5_HJ = 0;

	public int mDefaultOptionScat0_Strong = 10;

	public int mDefaultOptionScat1_Size = 30;

	public int mDefaultOptionScat2_Random = 40;

	public int mDefaultOptionScat3_Rotate = 100;

	public int mDefaultOptionScat3_Along = 0;

	public int mDefaultOptionScat3_Angle = 50;

	public int mDefaultOptionScat4_Apply = 1;

	public int mDefaultOptionScat5_CJ = 30;

	public int mDefaultOptionScat6_HJ = 0;

	public int mDefaultOptionScatWc0_Strong = 20;

	public int mDefaultOptionScatWc1_Size = 70;

	public int mDefaultOptionScatWc2_Random = 20;

	public int mDefaultOptionScatWc3_Rotate = 100;

	public int mDefaultOptionScatWc3_Along = 0;

	public int mDefaultOptionScatWc3_Angle = 50;

	public int mDefaultOptionScatWc4_Mix = 70;

	public int mDefaultOptionScatWc5_Load = 30;

	public int mDefaultOptionPtn_Apply = 0;

	public int mDefaultOptionPtn_Random = 0;

	public int mDefaultOptionPtn_Direction = 0;

	public int mDefaultOptionPtn_Direction_fix = 0;

	public int mDefaultOptionBlur_Strong = 40;

	/**
	 * Default list for the SCRIPT option slots. It takes part in equals and hashCode but not in
	 * the parcel.
	 */
	public List<Long> mDefaultOptions = new ArrayList<>();

	public int mDefaultEdgeWidth = 25;


	/**
	 * Builds a PEN brush (mode 0) with no name, so getName falls back to the localized names or
	 * "Noname".
	 */
	public Brush() {
		this(0, null);
	}

	/**
	 * Fills the pressure flags with true, soft edge with false, radius 5, minimum radius 0 and
	 * opacity 1. A brush built this way therefore has soft edge off, even though the field
	 * initializer says true.
	 */
	public Brush(int type, String name) {
		this(type, true, true, false, 5, 0, 1, name);
	}

	/**
	 * Gives every new brush a fresh random UUID, so two brushes built with identical arguments are
	 * still unequal under equals, which compares mId.
	 */
	public Brush(int type, boolean pressWidth, boolean pressTrans, boolean softEdge, float r, float minR, float opaque, String name) {
		mId = UUID.randomUUID().toString();
		mType = type;
		mName = name;
		mPressWidth = pressWidth;
		mPressTrans = pressTrans;
		mSoftEdge = softEdge;
		mR = r;
		mMinR = minR;
		mOpaque = opaque;
	}

	/**
	 * This constructor is used when parcelable
	 *
	 * @param in parcel
	 */
	@SuppressWarnings("unchecked")
	public Brush(Parcel in) {
		// Field initializers have already run here, so any field the parcel does not carry
		// (localized names other than English, defaults, mIsMulti, mBitmap) keeps its initial
		// value. Each read must stay in exactly the order writeToParcel writes, or every later
		// value lands in the wrong field.
		super();
		this.mType							= in.readInt();
		this.mName							= in.readString();
		// Booleans travel as one byte each, written as 1 or 0; any non-zero byte reads as true.
		this.mPressWidth					= in.readByte() != 0;
		this.mPressTrans					= in.readByte() != 0;
		this.mR								= in.readFloat();
		this.mMinR							= in.readFloat();
		this.mOpaque						= in.readFloat();
		this.mSoftEdge						= in.readByte() != 0;
		this.mIriNuki						= in.readByte() != 0;
		this.mBitmapName					= in.readString();
		this.mOptionWcMix					= in.readInt();
		this.mOptionWcLoad					= in.readInt();
		this.mOptionBmp0_Interval			= in.readInt();
		this.mOptionBmp1_Rotate				= in.readInt();
		this.mOptionBmp2_Random				= in.readInt();
		this.mOptionBmp3_Apply				= in.readInt();
		this.mOptionBmp4_CJ					= in.readInt();
		this.mOptionBmp5_HJ					= in.readInt();
		this.mOptionScat0_Strong			= in.readInt();
		this.mOptionScat1_Size				= in.readInt();
		this.mOptionScat2_Random			= in.readInt();
		this.mOptionScat3_Rotate			= in.readInt();
		this.mOptionScat4_Apply				= in.readInt();
		this.mOptionScat5_CJ				= in.readInt();
		this.mOptionScat6_HJ				= in.readInt();
		this.mOptionScatWc0_Strong			= in.readInt();
		this.mOptionScatWc1_Size			= in.readInt();
		this.mOptionScatWc2_Random			= in.readInt();
		this.mOptionScatWc3_Rotate			= in.readInt();
		this.mOptionScatWc4_Mix				= in.readInt();
		this.mOptionScatWc5_Load			= in.readInt();
		this.mOptionBlur_Strong				= in.readInt();
		// Pairs with writeValue, which stores a type tag, so a null artwork id round-trips as
		// null.
		this.mArtworkId						= (Long) in.readValue(Long.class.getClassLoader());
		this.mScriptPath					= in.readString();
		// readList appends into the empty list created by the field initializer rather than
		// replacing it.
		in.readList(this.mOptions, List.class.getClassLoader());
		this.mEdgeWidth						= in.readInt();
		this.mOptionPtn_Apply				= in.readInt();
		this.mOptionPtn_Direction_fix		= in.readInt();
		this.mOptionPtn_Random				= in.readInt();
		this.mOptionPtn_Direction			= in.readInt();
		this.mBrushVersion 					= in.readInt();

		// These five angle and along values follow mBrushVersion as a separate block, matching
		// their position at the end of writeToParcel.
		this.mOptionBmp1_Angle				= in.readInt();
		this.mOptionScat3_Along 			= in.readInt();
		this.mOptionScat3_Angle 			= in.readInt();
		this.mOptionScatWc3_Along 			= in.readInt();
		this.mOptionScatWc3_Angle 			= in.readInt();
		// Only an exact byte 1 counts as true here; with writeToParcel writing 1 or 0, the result
		// is the same as the != 0 test used above.
		this.mIsPremium						= in.readByte() == 1;
		this.mGroupId						= in.readLong();

		// A parcel without an id (null string) gets a fresh random UUID, so mId is never left null
		// after this constructor.
		String id							= in.readString();
		if (id == null) {
			this.mId = UUID.randomUUID().toString();
		} else {
			this.mId						= id;
		}
		this.mNameEn						= in.readString();
		this.mServerUpdatedAt 				= in.readLong();

	}

	/**
	 * ブラシの描画種類
	 */
	public static final int BRUSH_DRAW_COLOR			= 0;
	/**
	 * Draw-kind constants next to BRUSH_DRAW_COLOR; nothing in this class reads them.
	 */
	public static final int BRUSH_DRAW_TRANSPARENT		= 1;
	public static final int BRUSH_DRAW_TRANSPARENT_TMP	= 2;

	/**
	 * Sends the brush image for bitmap-based modes. setNative sets mIsMulti from the file
	 * extension before calling this.
	 */
	private void setBitmapToNative(@NonNull String dataDir) {
		// Single-image mode passes the already loaded Bitmap; if mBitmap is null nothing is sent,
		// and the native side keeps whatever image it had.
		if (!mIsMulti) {
			getName();
			if (mBitmap != null) {
				PaintActivity.nSetBrushBitmap(mBitmap);
			}

		} else {
			getName();
			// Multi mode passes the data directory and the full file path, formed by direct
			// concatenation. dataDir must therefore end with a separator, as the Context overload
			// of setNative ensures with its trailing slash.
			if (mBitmapName != null) {
				PaintActivity.nSetBrushMdp(dataDir, dataDir + mBitmapName);
			} else {
				getName();
			}
		}
	}

	/**
	 * 旧データのブラシレベルの変換用関数
	 */
	public void convertBrush() {
		// Runs once per brush: mBrushVersion is set to 1 at the end for every mode, even ones with
		// no changes, so later calls change nothing. For example, a version-0 BITMAP brush with
		// Random 37 ends with Random 100, Angle 50 and version 1.
		if (mBrushVersion == 0) {
			if (mType == BITMAP) {
				mOptionBmp1_Angle = 50;
				// Collapses the old value to two states: 0 stays 0 and any other value, negatives
				// included, becomes 100.
				switch (mOptionBmp2_Random) {
					case 0:
						mOptionBmp2_Random = 0;
						break;
					default:
						mOptionBmp2_Random = 100;
						break;
				}
			}

			if (mType == BITMAP_WC) {
				mOptionBmp1_Angle = 50;
				switch (mOptionBmp2_Random) {
					case 0:
						mOptionBmp2_Random = 0;
						break;
					default:
						mOptionBmp2_Random = 100;
						break;
				}
			}

			// Scatter brushes get along 0 and angle 50 and their rotate reduced to 0 or 100; for
			// example, rotate 25 becomes 100.
			if (mType == SCATTER) {
				mOptionScat3_Along = 0;
				mOptionScat3_Angle = 50;
				switch (mOptionScat3_Rotate) {
					case 0:
						mOptionScat3_Rotate = 0;
						break;
					default:
						mOptionScat3_Rotate = 100;
						break;
				}
			}

			if (mType == SCATTER_WC) {
				mOptionScatWc3_Along = 0;
				mOptionScatWc3_Angle = 50;
				switch (mOptionScatWc3_Rotate) {
					case 0:
						mOptionScatWc3_Rotate = 0;
						break;
					default:
						mOptionScatWc3_Rotate = 100;
						break;
				}
			}
			// Marks the data as converted so repeated calls from setNative and getProperty do not
			// reset angles a user has since changed.
			mBrushVersion = 1;
		}
	}

	/**
	 * brush configureにおいて、既定の部分を表示に多言語化して使う用
	 * @return ブラシの名前
	 */
	@NonNull
	public String getName() {
		// An explicit name wins. StringUtils.isBlank treats null, empty and whitespace-only
		// strings alike, so a name of "  " falls through to the localized names.
		if (!StringUtils.isBlank(mName)) {
			return mName;
		}

		// 多言語化
		String language = Locale.getDefault().getLanguage();

		// Each language check uses startsWith on the default locale's language code. A blank
		// localized name falls through to the later checks and finally to English.
		if (language.startsWith("ja")) {
			if (!StringUtils.isBlank(mNameJa)) {
				return mNameJa;
			}
		}

		if (language.startsWith("es")) {
			if (!StringUtils.isBlank(mNameEs)) {
				return mNameEs;
			}
		}

		if (language.startsWith("ko")) {
			if (!StringUtils.isBlank(mNameKo)) {
				return mNameKo;
			}
		}

		// Chinese chooses by country: only locale country "CN" tries mNameZhCN first. Every other
		// Chinese locale, and CN when mNameZhCN is blank, uses mNameZhTW; for example, zh with
		// country TW returns mNameZhTW.
		if (language.startsWith("zh")) {
			// getLanguage() は国コードを含まないため、簡体字は国で判定する
			if ("CN".equals(Locale.getDefault().getCountry())) {
				if (!StringUtils.isBlank(mNameZhCN)) {
					return mNameZhCN;
				}
			}
			if (!StringUtils.isBlank(mNameZhTW)) {
				return mNameZhTW;
			}
		}

		if (language.startsWith("ru")) {
			if (!StringUtils.isBlank(mNameRu)) {
				return mNameRu;
			}
		}

		// 最後は英語
		if (!StringUtils.isBlank(mNameEn)) {
			// English is the fallback for every language. A Japanese locale with a blank mNameJa
			// but mNameEn "Soft" returns "Soft".
			return mNameEn;
		}

		// それでもダメならNoname
		return "Noname";
	}

	/**
	 * ブラシオプションの取得用
	 * @param source ソースブラシ
	 */
	public void getProperty(Brush source) {
		// mType is copied first, so the mode branches below test the source's mode, not this
		// brush's old one. Fields are copied directly, so object fields such as the Bitmap end up
		// shared with the source.
		this.mType = source.mType;
		this.mName = source.mName;
		this.mPressWidth = source.mPressWidth;
		this.mPressTrans = source.mPressTrans;
		this.mR = source.mR;
		this.mMinR = source.mMinR;
		this.mOpaque = source.mOpaque;
		this.mSoftEdge = source.mSoftEdge;
		this.mIriNuki = source.mIriNuki;
		this.mBrushVersion = source.mBrushVersion;

		// mIsMulti must be copied before the bitmap branches, because they read it to decide
		// whether the Bitmap object is copied as well as the file name.
		this.mIsMulti = source.mIsMulti;
		this.mArtworkId = source.mArtworkId;
		this.mIsPremium = source.mIsPremium;
		this.mGroupId = source.mGroupId;
		this.mNameJa = source.mNameJa;
		this.mNameEn = source.mNameEn;
		this.mNameEs = source.mNameEs;
		this.mNameKo = source.mNameKo;
		this.mNameZhCN = source.mNameZhCN;
		this.mNameZhTW = source.mNameZhTW;
		this.mNameRu = source.mNameRu;

		// Only the option group of the copied mode is taken from the source; option fields of
		// other modes keep this brush's previous values. mId, mServerUpdatedAt and the default
		// fields are never copied.
		if (mType == WC) {
			this.mOptionWcMix = source.mOptionWcMix;
			this.mOptionWcLoad = source.mOptionWcLoad;
		}
		if (mType == BITMAP) {
			// In single-image mode the Bitmap object and its name are copied; in multi mode only
			// the name is, and the image is reloaded from file by setBitmapToNative.
			if (!mIsMulti) {
				this.mBitmap = source.mBitmap;
				this.mBitmapName = source.mBitmapName;
			} else {
				this.mBitmapName = source.mBitmapName;
			}

			// Converts the source in place before its options are read, so a version-0 source is
			// itself left at version 1. The copied options are the upgraded values, while this
			// brush's mBrushVersion keeps the value copied above.
			source.convertBrush();

			this.mOptionBmp0_Interval = source.mOptionBmp0_Interval;
			this.mOptionBmp1_Rotate = source.mOptionBmp1_Rotate;
			this.mOptionBmp1_Angle = source.mOptionBmp1_Angle;
			this.mOptionBmp2_Random = source.mOptionBmp2_Random;
			this.mOptionBmp3_Apply = source.mOptionBmp3_Apply;
			this.mOptionBmp4_CJ = source.mOptionBmp4_CJ;
			this.mOptionBmp5_HJ = source.mOptionBmp5_HJ;
		}
		if (mType == SCATTER) {
			if (!mIsMulti) {
				this.mBitmap = source.mBitmap;
				this.mBitmapName = source.mBitmapName;
			} else {
				this.mBitmapName = source.mBitmapName;
			}

			source.convertBrush();

			this.mOptionScat0_Strong = source.mOptionScat0_Strong;
			this.mOptionScat1_Size = source.mOptionScat1_Size;
			this.mOptionScat2_Random = source.mOptionScat2_Random;
			this.mOptionScat3_Rotate = source.mOptionScat3_Rotate;
			this.mOptionScat3_Along = source.mOptionScat3_Along;
			this.mOptionScat3_Angle = source.mOptionScat3_Angle;
			this.mOptionScat4_Apply = source.mOptionScat4_Apply;
			this.mOptionScat5_CJ = source.mOptionScat5_CJ;
			this.mOptionScat6_HJ = source.mOptionScat6_HJ;

		}
		if (mType == SCATTER_WC) {
			if (!mIsMulti) {
				this.mBitmap = source.mBitmap;
				this.mBitmapName = source.mBitmapName;
			} else {
				this.mBitmapName = source.mBitmapName;
			}

			source.convertBrush();

			this.mOptionScatWc0_Strong = source.mOptionScatWc0_Strong;
			this.mOptionScatWc1_Size = source.mOptionScatWc1_Size;
			this.mOptionScatWc2_Random = source.mOptionScatWc2_Random;
			this.mOptionScatWc3_Along = source.mOptionScatWc3_Along;
			this.mOptionScatWc3_Angle = source.mOptionScatWc3_Angle;
			this.mOptionScatWc3_Rotate = source.mOptionScatWc3_Rotate;
			this.mOptionScatWc4_Mix = source.mOptionScatWc4_Mix;
			this.mOptionScatWc5_Load = source.mOptionScatWc5_Load;

		}
		if (mType == BLUR) {
			this.mOptionBlur_Strong = source.mOptionBlur_Strong;
		}
		if (mType == SCRIPT) {
			this.mArtworkId = source.mArtworkId;
			this.mScriptPath = source.mScriptPath;
			// Assigns the same list object, so later changes made through either brush's mOptions
			// are seen by both.
			this.mOptions = source.mOptions;
		}
		if (mType == EDGE) {
			this.mEdgeWidth = source.mEdgeWidth;
		}
		if (mType == BITMAP_WC) {
			if (!mIsMulti) {
				this.mBitmap = source.mBitmap;
				this.mBitmapName = source.mBitmapName;
			} else {
				this.mBitmapName = source.mBitmapName;
			}

			source.convertBrush();

			this.mOptionBmp0_Interval	= source.mOptionBmp0_Interval;
			this.mOptionBmp1_Rotate		= source.mOptionBmp1_Rotate;
			this.mOptionBmp1_Angle		= source.mOptionBmp1_Angle;
			this.mOptionBmp2_Random		= source.mOptionBmp2_Random;
			this.mOptionWcMix			= source.mOptionWcMix;
			this.mOptionWcLoad			= source.mOptionWcLoad;
		}
		// Pattern brushes copy their options without calling convertBrush, which has no
		// pattern-specific rule.
		if (mType == BITMAP_PATTERN) {
			if (!mIsMulti) {
				this.mBitmap = source.mBitmap;
				this.mBitmapName = source.mBitmapName;
			} else {
				this.mBitmapName = source.mBitmapName;
			}

			this.mOptionPtn_Apply = source.mOptionPtn_Apply;
			this.mOptionPtn_Direction_fix = source.mOptionPtn_Direction_fix;
			this.mOptionPtn_Random = source.mOptionPtn_Random;
			this.mOptionPtn_Direction = source.mOptionPtn_Direction;
		}

	}

	/**
	 * This replaces the whole list with a new one. Entries keep the order of the source, and each
	 * value becomes one option value. For example, values 72 and 350 give [72, 350].
	 */
	public void setOptions(List<BrushOption> source) {
		// The mapped list replaces mOptions instead of filling it, so a list shared with another
		// brush through getProperty is left untouched. An empty source gives an empty list.
		mOptions = source.stream()
				.map(option -> (long) option.getValue())
				.collect(Collectors.toList());
	}

	/**
	 * Compares almost every field, including mId and the defaults, but not mBitmap, mBitmapName or
	 * mScriptPath. Two brushes that differ only in their image file therefore compare equal when
	 * their ids match.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o != null && getClass() == o.getClass()) {
			Brush mBrush = (Brush) o;
			if (this.mType != mBrush.mType) {
				return false;
			} else if (this.mPressWidth != mBrush.mPressWidth) {
				return false;
			} else if (this.mPressTrans != mBrush.mPressTrans) {
				return false;
			} else if (Float.compare(this.mR, mBrush.mR) != 0) {
				return false;
			} else if (Float.compare(this.mMinR, mBrush.mMinR) != 0) {
				return false;
			} else if (Float.compare(this.mOpaque, mBrush.mOpaque) != 0) {
				return false;
			} else if (this.mSoftEdge != mBrush.mSoftEdge) {
				return false;
			} else if (this.mIriNuki != mBrush.mIriNuki) {
				return false;
			} else if (this.mBrushVersion != mBrush.mBrushVersion) {
				return false;
			} else if (this.mOptionWcMix != mBrush.mOptionWcMix) {
				return false;
			} else if (this.mOptionWcLoad != mBrush.mOptionWcLoad) {
				return false;
			} else if (this.mOptionBmp0_Interval != mBrush.mOptionBmp0_Interval) {
				return false;
			} else if (this.mOptionBmp1_Rotate != mBrush.mOptionBmp1_Rotate) {
				return false;
			} else if (this.mOptionBmp1_Angle != mBrush.mOptionBmp1_Angle) {
				return false;
			} else if (this.mOptionBmp2_Random != mBrush.mOptionBmp2_Random) {
				return false;
			} else if (this.mOptionBmp3_Apply != mBrush.mOptionBmp3_Apply) {
				return false;
			} else if (this.mOptionBmp4_CJ != mBrush.mOptionBmp4_CJ) {
				return false;
			} else if (this.mOptionBmp5_HJ != mBrush.mOptionBmp5_HJ) {
				return false;
			} else if (this.mOptionScat0_Strong != mBrush.mOptionScat0_Strong) {
				return false;
			} else if (this.mOptionScat1_Size != mBrush.mOptionScat1_Size) {
				return false;
			} else if (this.mOptionScat2_Random != mBrush.mOptionScat2_Random) {
				return false;
			} else if (this.mOptionScat3_Rotate != mBrush.mOptionScat3_Rotate) {
				return false;
			} else if (this.mOptionScat3_Along != mBrush.mOptionScat3_Along) {
				return false;
			} else if (this.mOptionScat3_Angle != mBrush.mOptionScat3_Angle) {
				return false;
			} else if (this.mOptionScat4_Apply != mBrush.mOptionScat4_Apply) {
				return false;
			} else if (this.mOptionScat5_CJ != mBrush.mOptionScat5_CJ) {
				return false;
			} else if (this.mOptionScat6_HJ != mBrush.mOptionScat6_HJ) {
				return false;
			} else if (this.mOptionScatWc0_Strong != mBrush.mOptionScatWc0_Strong) {
				return false;
			} else if (this.mOptionScatWc1_Size != mBrush.mOptionScatWc1_Size) {
				return false;
			} else if (this.mOptionScatWc2_Random != mBrush.mOptionScatWc2_Random) {
				return false;
			} else if (this.mOptionScatWc3_Rotate != mBrush.mOptionScatWc3_Rotate) {
				return false;
			} else if (this.mOptionScatWc3_Along != mBrush.mOptionScatWc3_Along) {
				return false;
			} else if (this.mOptionScatWc3_Angle != mBrush.mOptionScatWc3_Angle) {
				return false;
			} else if (this.mOptionScatWc4_Mix != mBrush.mOptionScatWc4_Mix) {
				return false;
			} else if (this.mOptionScatWc5_Load != mBrush.mOptionScatWc5_Load) {
				return false;
			} else if (this.mOptionPtn_Apply != mBrush.mOptionPtn_Apply) {
				return false;
			} else if (this.mOptionPtn_Random != mBrush.mOptionPtn_Random) {
				return false;
			} else if (this.mOptionPtn_Direction != mBrush.mOptionPtn_Direction) {
				return false;
			} else if (this.mOptionPtn_Direction_fix != mBrush.mOptionPtn_Direction_fix) {
				return false;
			} else if (this.mOptionBlur_Strong != mBrush.mOptionBlur_Strong) {
				return false;
			} else if (this.mEdgeWidth != mBrush.mEdgeWidth) {
				return false;
			} else if (this.mIsMulti != mBrush.mIsMulti) {
				return false;
			} else if (this.mIsPremium != mBrush.mIsPremium) {
				return false;
			} else if (this.mGroupId != mBrush.mGroupId) {
				return false;
			} else if (this.mServerUpdatedAt != mBrush.mServerUpdatedAt) {
				return false;
			} else if (this.mDefaultType != mBrush.mDefaultType) {
				return false;
			} else if (this.mDefaultPressWidth != mBrush.mDefaultPressWidth) {
				return false;
			} else if (this.mDefaultPressTrans != mBrush.mDefaultPressTrans) {
				return false;
			} else if (Float.compare(this.mDefaultR, mBrush.mDefaultR) != 0) {
				return false;
			} else if (Float.compare(this.mDefaultMinR, mBrush.mDefaultMinR) != 0) {
				return false;
			} else if (Float.compare(this.mDefaultOpaque, mBrush.mDefaultOpaque) != 0) {
				return false;
			} else if (this.mDefaultSoftEdge != mBrush.mDefaultSoftEdge) {
				return false;
			} else if (this.mDefaultIriNuki != mBrush.mDefaultIriNuki) {
				return false;
			} else if (this.mDefaultOptionWcMix != mBrush.mDefaultOptionWcMix) {
				return false;
			} else if (this.mDefaultOptionWcLoad != mBrush.mDefaultOptionWcLoad) {
				return false;
			} else if (this.mDefaultOptionBmp0_Interval != mBrush.mDefaultOptionBmp0_Interval) {
				return false;
			} else if (this.mDefaultOptionBmp1_Rotate != mBrush.mDefaultOptionBmp1_Rotate) {
				return false;
			} else if (this.mDefaultOptionBmp1_Angle != mBrush.mDefaultOptionBmp1_Angle) {
				return false;
			} else if (this.mDefaultOptionBmp2_Random != mBrush.mDefaultOptionBmp2_Random) {
				return false;
			} else if (this.mDefaultOptionBmp3_Apply != mBrush.mDefaultOptionBmp3_Apply) {
				return false;
			} else if (this.mDefaultOptionBmp4_CJ != mBrush.mDefaultOptionBmp4_CJ) {
				return false;
			} else if (this.mDefaultOptionBmp5_HJ != mBrush.mDefaultOptionBmp5_HJ) {
				return false;
			} else if (this.mDefaultOptionScat0_Strong != mBrush.mDefaultOptionScat0_Strong) {
				return false;
			} else if (this.mDefaultOptionScat1_Size != mBrush.mDefaultOptionScat1_Size) {
				return false;
			} else if (this.mDefaultOptionScat2_Random != mBrush.mDefaultOptionScat2_Random) {
				return false;
			} else if (this.mDefaultOptionScat3_Rotate != mBrush.mDefaultOptionScat3_Rotate) {
				return false;
			} else if (this.mDefaultOptionScat3_Along != mBrush.mDefaultOptionScat3_Along) {
				return false;
			} else if (this.mDefaultOptionScat3_Angle != mBrush.mDefaultOptionScat3_Angle) {
				return false;
			} else if (this.mDefaultOptionScat4_Apply != mBrush.mDefaultOptionScat4_Apply) {
				return false;
			} else if (this.mDefaultOptionScat5_CJ != mBrush.mDefaultOptionScat5_CJ) {
				return false;
			} else if (this.mDefaultOptionScat6_HJ != mBrush.mDefaultOptionScat6_HJ) {
				return false;
			} else if (this.mDefaultOptionScatWc0_Strong != mBrush.mDefaultOptionScatWc0_Strong) {
				return false;
			} else if (this.mDefaultOptionScatWc1_Size != mBrush.mDefaultOptionScatWc1_Size) {
				return false;
			} else if (this.mDefaultOptionScatWc2_Random != mBrush.mDefaultOptionScatWc2_Random) {
				return false;
			} else if (this.mDefaultOptionScatWc3_Rotate != mBrush.mDefaultOptionScatWc3_Rotate) {
				return false;
			} else if (this.mDefaultOptionScatWc3_Along != mBrush.mDefaultOptionScatWc3_Along) {
				return false;
			} else if (this.mDefaultOptionScatWc3_Angle != mBrush.mDefaultOptionScatWc3_Angle) {
				return false;
			} else if (this.mDefaultOptionScatWc4_Mix != mBrush.mDefaultOptionScatWc4_Mix) {
				return false;
			} else if (this.mDefaultOptionScatWc5_Load != mBrush.mDefaultOptionScatWc5_Load) {
				return false;
			} else if (this.mDefaultOptionPtn_Apply != mBrush.mDefaultOptionPtn_Apply) {
				return false;
			} else if (this.mDefaultOptionPtn_Random != mBrush.mDefaultOptionPtn_Random) {
				return false;
			} else if (this.mDefaultOptionPtn_Direction != mBrush.mDefaultOptionPtn_Direction) {
				return false;
			} else if (this.mDefaultOptionPtn_Direction_fix != mBrush.mDefaultOptionPtn_Direction_fix) {
				return false;
			} else if (this.mDefaultOptionBlur_Strong != mBrush.mDefaultOptionBlur_Strong) {
				return false;
			} else if (this.mDefaultEdgeWidth != mBrush.mDefaultEdgeWidth) {
				// Object fields use Objects.equals, so two nulls count as equal and lists compare
				// element by element in order.
				return false;
			} else if (!Objects.equals(this.mId, mBrush.mId)) {
				return false;
			} else if (!Objects.equals(this.mName, mBrush.mName)) {
				return false;
			} else if (!Objects.equals(this.mArtworkId, mBrush.mArtworkId)) {
				return false;
			} else if (!Objects.equals(this.mOptions, mBrush.mOptions)) {
				return false;
			} else if (!Objects.equals(this.mNameJa, mBrush.mNameJa)) {
				return false;
			} else if (!Objects.equals(this.mNameEn, mBrush.mNameEn)) {
				return false;
			} else if (!Objects.equals(this.mNameEs, mBrush.mNameEs)) {
				return false;
			} else if (!Objects.equals(this.mNameKo, mBrush.mNameKo)) {
				return false;
			} else if (!Objects.equals(this.mNameZhCN, mBrush.mNameZhCN)) {
				return false;
			} else if (!Objects.equals(this.mNameZhTW, mBrush.mNameZhTW)) {
				return false;
			} else if (!Objects.equals(this.mNameRu, mBrush.mNameRu)) {
				return false;
			} else {
				return Objects.equals(this.mDefaultOptions, mBrush.mDefaultOptions);
			}
		} else {
			return false;
		}
	}

	/**
	 * Hashes the same fields that equals compares, leaving out mBitmap, mBitmapName and
	 * mScriptPath in the same way, so equal brushes always get equal hashes.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(new Object[]{this.mId, this.mType, this.mName, this.mPressWidth, this.mPressTrans, this.mR, this.mMinR, this.mOpaque, this.mSoftEdge, this.mIriNuki, this.mBrushVersion, this.mOptionWcMix, this.mOptionWcLoad, this.mOptionBmp0_Interval, this.mOptionBmp1_Rotate, this.mOptionBmp1_Angle, this.mOptionBmp2_Random, this.mOptionBmp3_Apply, this.mOptionBmp4_CJ, this.mOptionBmp5_HJ, this.mOptionScat0_Strong, this.mOptionScat1_Size, this.mOptionScat2_Random, this.mOptionScat3_Rotate, this.mOptionScat3_Along, this.mOptionScat3_Angle, this.mOptionScat4_Apply, this.mOptionScat5_CJ, this.mOptionScat6_HJ, this.mOptionScatWc0_Strong, this.mOptionScatWc1_Size, this.mOptionScatWc2_Random, this.mOptionScatWc3_Rotate, this.mOptionScatWc3_Along, this.mOptionScatWc3_Angle, this.mOptionScatWc4_Mix, this.mOptionScatWc5_Load, this.mOptionPtn_Apply, this.mOptionPtn_Random, this.mOptionPtn_Direction, this.mOptionPtn_Direction_fix, this.mOptionBlur_Strong, this.mArtworkId, this.mOptions, this.mEdgeWidth, this.mIsMulti, this.mIsPremium, this.mGroupId, this.mServerUpdatedAt, this.mNameJa, this.mNameEn, this.mNameEs, this.mNameKo, this.mNameZhCN, this.mNameZhTW, this.mNameRu, this.mDefaultType, this.mDefaultPressWidth, this.mDefaultPressTrans, this.mDefaultR, this.mDefaultMinR, this.mDefaultOpaque, this.mDefaultSoftEdge, this.mDefaultIriNuki, this.mDefaultOptionWcMix, this.mDefaultOptionWcLoad, this.mDefaultOptionBmp0_Interval, this.mDefaultOptionBmp1_Rotate, this.mDefaultOptionBmp1_Angle, this.mDefaultOptionBmp2_Random, this.mDefaultOptionBmp3_Apply, this.mDefaultOptionBmp4_CJ, this.mDefaultOptionBmp5_HJ, this.mDefaultOptionScat0_Strong, this.mDefaultOptionScat1_Size, this.mDefaultOptionScat2_Random, this.mDefaultOptionScat3_Rotate, this.mDefaultOptionScat3_Along, this.mDefaultOptionScat3_Angle, this.mDefaultOptionScat4_Apply, this.mDefaultOptionScat5_CJ, this.mDefaultOptionScat6_HJ, this.mDefaultOptionScatWc0_Strong, this.mDefaultOptionScatWc1_Size, this.mDefaultOptionScatWc2_Random, this.mDefaultOptionScatWc3_Rotate, this.mDefaultOptionScatWc3_Along, this.mDefaultOptionScatWc3_Angle, this.mDefaultOptionScatWc4_Mix, this.mDefaultOptionScatWc5_Load, this.mDefaultOptionPtn_Apply, this.mDefaultOptionPtn_Random, this.mDefaultOptionPtn_Direction, this.mDefaultOptionPtn_Direction_fix, this.mDefaultOptionBlur_Strong, this.mDefaultOptions, this.mDefaultEdgeWidth});
	}

	/**
	 * ブラシ設定をネイティブ側に渡す
	 */
	public void setNative(@NonNull Context context) {
		// Builds the brush data directory under the app's files directory. The trailing slash
		// matters because file and script names are appended to it with no separator.
		setNative(context.getFilesDir().toString() + "/mdp_brush/");
	}

	public void setNative(@NonNull String dataDir) {
		// Option slots are cleared first, so slots set by a previously sent brush of another mode
		// do not remain for this one.
		PaintActivity.nClearBrushOption();
		PaintActivity.nSetBrushMode(mType);
		PaintActivity.nSetBrushPressWidth(mPressWidth);
		PaintActivity.nSetBrushPressTrans(mPressTrans);
		PaintActivity.nSetBrushSize(mR);
		PaintActivity.nSetBrushMinR(mMinR);
		PaintActivity.nSetBrushOpaque(mOpaque);
		PaintActivity.nScriptMarkPoint(-1, -1);
		// The brush is in multi mode exactly when its file extension, as returned by
		// MaterialUtils.getFileExtension, equals ".mdp". With no file name the previous mIsMulti
		// value is kept.
		if (mBitmapName != null) {
			if (".mdp".equals(MaterialUtils.getFileExtension(mBitmapName))) {
				mIsMulti = true;
			} else {
				mIsMulti = false;
			}
		}
		PaintActivity.nSetBrushSoftEdge(mSoftEdge);
		// Iri-nuki is switched off for every mode and then switched back on only for PEN, using
		// its own flag.
		PaintActivity.nSetBrushIriNuki(false);
		if (mType == PEN) {
			PaintActivity.nSetBrushIriNuki(mIriNuki);
		}
		if (mType == WC) {
			PaintActivity.nSetBrushOption(0, mOptionWcMix);
			PaintActivity.nSetBrushOption(1, mOptionWcLoad);
		}

		// The image is sent before convertBrush, and convertBrush runs before the option slots, so
		// version-0 data is normalized before any option value reaches the native side.
		if (mType == BITMAP) {
			setBitmapToNative(dataDir);
			convertBrush();

			PaintActivity.nSetBrushOption(0, mOptionBmp0_Interval);
			PaintActivity.nSetBrushOption(1, mOptionBmp1_Rotate);
			PaintActivity.nSetBrushOption(2, mOptionBmp1_Angle);
			PaintActivity.nSetBrushOption(3, mOptionBmp2_Random);
			PaintActivity.nSetBrushOption(4, mOptionBmp3_Apply);
			PaintActivity.nSetBrushOption(5, mOptionBmp4_CJ);
			PaintActivity.nSetBrushOption(6, mOptionBmp5_HJ);
		}

		if (mType == SCATTER) {
			setBitmapToNative(dataDir);
			convertBrush();

			// SCATTER slot layout: 0 strength, 1 size, 2 random, 3 along, 4 angle, 5 rotate, 6
			// apply, 7 and 8 the CJ and HJ values.
			PaintActivity.nSetBrushOption(0, mOptionScat0_Strong);
			PaintActivity.nSetBrushOption(1, mOptionScat1_Size);
			PaintActivity.nSetBrushOption(2, mOptionScat2_Random);
			PaintActivity.nSetBrushOption(3, mOptionScat3_Along);
			PaintActivity.nSetBrushOption(4, mOptionScat3_Angle);
			PaintActivity.nSetBrushOption(5, mOptionScat3_Rotate);
			PaintActivity.nSetBrushOption(6, mOptionScat4_Apply);
			PaintActivity.nSetBrushOption(7, mOptionScat5_CJ);
			PaintActivity.nSetBrushOption(8, mOptionScat6_HJ);
		}
		if (mType == SCATTER_WC) {
			setBitmapToNative(dataDir);
			convertBrush();

			PaintActivity.nSetBrushOption(0, mOptionScatWc0_Strong);
			PaintActivity.nSetBrushOption(1, mOptionScatWc1_Size);
			PaintActivity.nSetBrushOption(2, mOptionScatWc2_Random);
			PaintActivity.nSetBrushOption(3, mOptionScatWc3_Along);
			PaintActivity.nSetBrushOption(4, mOptionScatWc3_Angle);
			PaintActivity.nSetBrushOption(5, mOptionScatWc3_Rotate);
			PaintActivity.nSetBrushOption(6, mOptionScatWc4_Mix);
			PaintActivity.nSetBrushOption(7, mOptionScatWc5_Load);
		}
		if (mType == BLUR) {
			PaintActivity.nSetBrushOption(0, mOptionBlur_Strong);
		}
		// Script options are sent only when a script path exists. Each Long is narrowed with
		// intValue, so a value outside the int range arrives truncated; for example, 4294967298L
		// arrives as 2.
		if (mType == SCRIPT) {
			if (mScriptPath != null) {
				PaintActivity.nSetBrushScript(dataDir + mScriptPath);
				if (mOptions != null) {
					for (int i = 0; i < mOptions.size(); i++) {
						PaintActivity.nSetBrushOption(i, mOptions.get(i).intValue());
					}
				}
			}
		}
		if (mType == EDGE) {
			PaintActivity.nSetBrushOption(0, mEdgeWidth);
		}
		if (mType == BITMAP_WC) {
			setBitmapToNative(dataDir);
			convertBrush();
			// BITMAP_WC reuses the bitmap slots 0 to 3 and puts the watercolor mix and load in
			// slots 4 and 5.
			PaintActivity.nSetBrushOption(0, mOptionBmp0_Interval);
			PaintActivity.nSetBrushOption(1, mOptionBmp1_Rotate);
			PaintActivity.nSetBrushOption(2, mOptionBmp1_Angle);
			PaintActivity.nSetBrushOption(3, mOptionBmp2_Random);
			PaintActivity.nSetBrushOption(4, mOptionWcMix);
			PaintActivity.nSetBrushOption(5, mOptionWcLoad);
		}
		if (mType == BITMAP_PATTERN) {
			setBitmapToNative(dataDir);
			PaintActivity.nSetBrushSoftEdge(mSoftEdge);
			// Pattern slot order is Apply, Random, Direction_fix, Direction, which differs from
			// the parcel order.
			PaintActivity.nSetBrushOption(0, mOptionPtn_Apply);
			PaintActivity.nSetBrushOption(1, mOptionPtn_Random);
			PaintActivity.nSetBrushOption(2, mOptionPtn_Direction_fix);
			PaintActivity.nSetBrushOption(3, mOptionPtn_Direction);

		}
	}

	@NonNull
	@Override
	public String toString() {
		// Short form for logs. The name shown comes from getName, so a brush with a blank mName
		// prints its localized or fallback name.
		return "Brush{" +
				"mId='" + mId + '\'' +
				", mType=" + mType +
				", mName='" + getName() + '\'' +
				", mArtworkId=" + mArtworkId +
				", mIsMulti=" + mIsMulti +
				", mIsPremium=" + mIsPremium +
				", mGroupId=" + mGroupId +
				'}';
	}

	/**
	 * Long debug form, one field per line. Each setting with a default counterpart prints as
	 * current value then default in parentheses; for example, radius 8 with default 5 prints
	 * "r=8.0 (5.0)".
	 */
	public String toFullString() {
		StringBuilder b = new StringBuilder();
		b.append("Brush{");
		b.append("\nid=").append(mId);
		b.append("\nartworkId=").append(mArtworkId);
		b.append("\nname=").append(getName());
		b.append("\nmIsMulti=").append(mIsMulti);
		b.append("\nmIsPremium=").append(mIsPremium);
		b.append("\nmGroupId=").append(mGroupId);
		b.append("\nmServerUpdatedAt=").append(mServerUpdatedAt);
		b.append("\ntype=").append(mType).append(" (").append(mDefaultType).append(")");
		b.append("\npressWidth=").append(mPressWidth).append(" (").append(mDefaultPressWidth).append(")");
		b.append("\npressTrans=").append(mPressTrans).append(" (").append(mDefaultPressTrans).append(")");
		b.append("\nr=").append(mR).append(" (").append(mDefaultR).append(")");
		b.append("\nminR=").append(mMinR).append(" (").append(mDefaultMinR).append(")");
		b.append("\nopaque=").append(mOpaque).append(" (").append(mDefaultOpaque).append(")");
		b.append("\nsoftEdge=").append(mSoftEdge).append(" (").append(mDefaultSoftEdge).append(")");
		b.append("\niriNuki=").append(mIriNuki).append(" (").append(mDefaultIriNuki).append(")");
		b.append("\nbitmapName=").append(mBitmapName);
		b.append("\noptionWcMix=").append(mOptionWcMix).append(" (").append(mDefaultOptionWcMix).append(")");
		b.append("\noptionWcLoad=").append(mOptionWcLoad).append(" (").append(mDefaultOptionWcLoad).append(")");
		b.append("\noptionBmp0_Interval=").append(mOptionBmp0_Interval).append(" (").append(mDefaultOptionBmp0_Interval).append(")");
		b.append("\noptionBmp1_Rotate=").append(mOptionBmp1_Rotate).append(" (").append(mDefaultOptionBmp1_Rotate).append(")");
		b.append("\noptionBmp1_Angle=").append(mOptionBmp1_Angle).append(" (").append(mDefaultOptionBmp1_Angle).append(")");
		b.append("\noptionBmp2_Random=").append(mOptionBmp2_Random).append(" (").append(mDefaultOptionBmp2_Random).append(")");
		b.append("\noptionBmp3_Apply=").append(mOptionBmp3_Apply).append(" (").append(mDefaultOptionBmp3_Apply).append(")");
		b.append("\noptionBmp4_CJ=").append(mOptionBmp4_CJ).append(" (").append(mDefaultOptionBmp4_CJ).append(")");
		b.append("\noptionBmp5_HJ=").append(mOptionBmp5_HJ).append(" (").append(mDefaultOptionBmp5_HJ).append(")");
		b.append("\noptionScat0_Strong=").append(mOptionScat0_Strong).append(" (").append(mDefaultOptionScat0_Strong).append(")");
		b.append("\noptionScat1_Size=").append(mOptionScat1_Size).append(" (").append(mDefaultOptionScat1_Size).append(")");
		b.append("\noptionScat2_Random=").append(mOptionScat2_Random).append(" (").append(mDefaultOptionScat2_Random).append(")");
		b.append("\noptionScat3_Rotate=").append(mOptionScat3_Rotate).append(" (").append(mDefaultOptionScat3_Rotate).append(")");
		b.append("\noptionScat3_Along=").append(mOptionScat3_Along).append(" (").append(mDefaultOptionScat3_Along).append(")");
		b.append("\noptionScat3_Angle=").append(mOptionScat3_Angle).append(" (").append(mDefaultOptionScat3_Angle).append(")");
		b.append("\noptionScat4_Apply=").append(mOptionScat4_Apply).append(" (").append(mDefaultOptionScat4_Apply).append(")");
		b.append("\noptionScat5_CJ=").append(mOptionScat5_CJ).append(" (").append(mDefaultOptionScat5_CJ).append(")");
		b.append("\noptionScat6_HJ=").append(mOptionScat6_HJ).append(" (").append(mDefaultOptionScat6_HJ).append(")");
		b.append("\noptionScatWc0_Strong=").append(mOptionScatWc0_Strong).append(" (").append(mDefaultOptionScatWc0_Strong).append(")");
		b.append("\noptionScatWc1_Size=").append(mOptionScatWc1_Size).append(" (").append(mDefaultOptionScatWc1_Size).append(")");
		b.append("\noptionScatWc2_Random=").append(mOptionScatWc2_Random).append(" (").append(mDefaultOptionScatWc2_Random).append(")");
		b.append("\noptionScatWc3_Rotate=").append(mOptionScatWc3_Rotate).append(" (").append(mDefaultOptionScatWc3_Rotate).append(")");
		b.append("\noptionScatWc3_Along=").append(mOptionScatWc3_Along).append(" (").append(mDefaultOptionScatWc3_Along).append(")");
		b.append("\noptionScatWc3_Angle=").append(mOptionScatWc3_Angle).append(" (").append(mDefaultOptionScatWc3_Angle).append(")");
		b.append("\noptionScatWc4_Mix=").append(mOptionScatWc4_Mix).append(" (").append(mDefaultOptionScatWc4_Mix).append(")");
		b.append("\noptionScatWc5_Load=").append(mOptionScatWc5_Load).append(" (").append(mDefaultOptionScatWc5_Load).append(")");
		b.append("\noptionPtn_Apply=").append(mOptionPtn_Apply).append(" (").append(mDefaultOptionPtn_Apply).append(")");
		b.append("\noptionPtn_Random=").append(mOptionPtn_Random).append(" (").append(mDefaultOptionPtn_Random).append(")");
		b.append("\noptionPtn_Direction=").append(mOptionPtn_Direction).append(" (").append(mDefaultOptionPtn_Direction).append(")");
		b.append("\noptions=").append(mOptions).append(" (").append(mDefaultOptions).append(")");
		b.append("\nedgeWidth=").append(mEdgeWidth).append(" (").append(mDefaultEdgeWidth).append(")");
		b.append("\n}");
		return b.toString();
	}

	@Override
	public int describeContents() {
		// Returns 0 because the parcel carries only plain values and no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order here is the read order of Brush(Parcel); any new field must be added at
		// the same position in both places.
		dest.writeInt(mType);
		dest.writeString(mName);
		dest.writeByte((byte) (mPressWidth ? 1 : 0));
		dest.writeByte((byte) (mPressTrans ? 1 : 0));
		dest.writeFloat(mR);
		dest.writeFloat(mMinR);
		dest.writeFloat(mOpaque);
		dest.writeByte((byte) (mSoftEdge ? 1 : 0));
		dest.writeByte((byte) (mIriNuki ? 1 : 0));
		dest.writeString(mBitmapName);
		dest.writeInt(mOptionWcMix);
		dest.writeInt(mOptionWcLoad);
		dest.writeInt(mOptionBmp0_Interval);
		dest.writeInt(mOptionBmp1_Rotate);
		dest.writeInt(mOptionBmp2_Random);
		dest.writeInt(mOptionBmp3_Apply);
		dest.writeInt(mOptionBmp4_CJ);
		dest.writeInt(mOptionBmp5_HJ);
		dest.writeInt(mOptionScat0_Strong);
		dest.writeInt(mOptionScat1_Size);
		dest.writeInt(mOptionScat2_Random);
		dest.writeInt(mOptionScat3_Rotate);
		dest.writeInt(mOptionScat4_Apply);
		dest.writeInt(mOptionScat5_CJ);
		dest.writeInt(mOptionScat6_HJ);
		dest.writeInt(mOptionScatWc0_Strong);
		dest.writeInt(mOptionScatWc1_Size);
		dest.writeInt(mOptionScatWc2_Random);
		dest.writeInt(mOptionScatWc3_Rotate);
		dest.writeInt(mOptionScatWc4_Mix);
		dest.writeInt(mOptionScatWc5_Load);
		dest.writeInt(mOptionBlur_Strong);
		// writeValue records a type tag, so a null artwork id can be written and read back as
		// null.
		dest.writeValue(mArtworkId);
		dest.writeString(mScriptPath);
		dest.writeList(mOptions);
		dest.writeInt(mEdgeWidth);
		dest.writeInt(mOptionPtn_Apply);
		dest.writeInt(mOptionPtn_Direction_fix);
		dest.writeInt(mOptionPtn_Random);
		dest.writeInt(mOptionPtn_Direction);
		dest.writeInt(mBrushVersion);

		// This block follows mBrushVersion, in the same order the constructor reads it.
		dest.writeInt(mOptionBmp1_Angle);
		dest.writeInt(mOptionScat3_Along);
		dest.writeInt(mOptionScat3_Angle);
		dest.writeInt(mOptionScatWc3_Along);
		dest.writeInt(mOptionScatWc3_Angle);

		// mBitmap, mIsMulti, the defaults and the non-English names are not written; a receiver
		// gets their initial values, and a single-image brush arrives without its Bitmap.
		dest.writeByte((byte) (mIsPremium ? 1 : 0));
		dest.writeLong(mGroupId);
		// May be null only if mId was set to null from outside; the reading constructor then
		// creates a new UUID.
		dest.writeString(mId);

		dest.writeString(mNameEn);
		dest.writeLong(mServerUpdatedAt);
	}

	/**
	 * Parcelable requires a public static CREATOR field, which the framework uses to rebuild Brush
	 * objects from a parcel.
	 */
	public static final Creator<Brush> CREATOR = new ModelCreator(1);
}
