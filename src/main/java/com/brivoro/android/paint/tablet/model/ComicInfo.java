/*
 * Holds the page setup for a comic canvas as a mutable set of values: overall, outer and inner
 * sizes, dpi, bleed, frame width, book cover width, background color, the mInitLayer value and
 * several on/off options. Each getter and setter reads or writes exactly one field, with no
 * validation and no link between fields. A caller that changes the width must change the outer and
 * inner sizes itself if it wants them to match. A new instance already carries usable defaults, so
 * callers only override what differs.
 */
package com.brivoro.android.paint.tablet.model;

public class ComicInfo {
	/**
	 * Width, outer width and inner width all start at 1000, and the three heights all start at
	 * 1414, so each default pair is identical until a setter changes one of them.
	 */
	private int mWidth = 1000;
	private int mHeight = 1414;
	private int mDpi = 350;
	private int mOutSideWidth = 1000;
	private int mOutSideHeight = 1414;
	private int mInSideWidth = 1000;
	private int mInSideHeight = 1414;
	/**
	 * Bleed and book cover width start at 0, and their setters accept any int, including negative
	 * values, without clamping.
	 */
	private int mBleed = 0;
	private int mFrameWidth = 10;
	private int mBookCoverWidth = 0;
	private boolean mSpread = false;
	private boolean mDefaultKoma = false;
	private int mKoma = 0;
	private boolean mKomaRasterrize = false;
	private boolean mTombo = false;
	private boolean mBgClear = false;
	/**
	 * Stored as a packed Android ARGB color int; the default sets all four channels to 0xFF, which
	 * is opaque white.
	 */
	private int mColor = 0xFFFFFFFF;
	private int mInitLayer = 32;

	public int getBleed() {
		return mBleed;
	}

	public int getBookCoverWidth() {
		return mBookCoverWidth;
	}

	public int getColor() {
		return mColor;
	}

	public int getDpi() {
		return mDpi;
	}

	public int getFrameWidth() {
		return mFrameWidth;
	}

	public int getHeight() {
		return mHeight;
	}

	public int getInSideHeight() {
		return mInSideHeight;
	}

	public int getInSideWidth() {
		return mInSideWidth;
	}

	public int getInitLayer() {
		return mInitLayer;
	}

	public int getKoma() {
		return mKoma;
	}

	public int getOutSideHeight() {
		return mOutSideHeight;
	}

	public int getOutSideWidth() {
		return mOutSideWidth;
	}

	public int getWidth() {
		return mWidth;
	}

	public boolean isBgClear() {
		return mBgClear;
	}

	public boolean isDefaultKoma() {
		return mDefaultKoma;
	}

	public boolean isKomaRasterrize() {
		return mKomaRasterrize;
	}

	public boolean isSpread() {
		return mSpread;
	}

	public boolean isTombo() {
		return mTombo;
	}

	/**
	 * Setters only assign; none of them recompute a dependent size, so the order in which they are
	 * called does not matter.
	 */
	public void setBgClear(boolean bgClear) {
		this.mBgClear = bgClear;
	}

	public void setBleed(int bleed) {
		this.mBleed = bleed;
	}

	public void setBookCoverWidth(int bookCoverWidth) {
		this.mBookCoverWidth = bookCoverWidth;
	}

	public void setColor(int color) {
		this.mColor = color;
	}

	public void setDefaultKoma(boolean defaultKoma) {
		this.mDefaultKoma = defaultKoma;
	}

	public void setDpi(int dpi) {
		this.mDpi = dpi;
	}

	public void setFrameWidth(int frameWidth) {
		this.mFrameWidth = frameWidth;
	}

	public void setHeight(int height) {
		this.mHeight = height;
	}

	public void setInSideHeight(int inSideHeight) {
		this.mInSideHeight = inSideHeight;
	}

	public void setInSideWidth(int inSideWidth) {
		this.mInSideWidth = inSideWidth;
	}

	public void setInitLayer(int initLayer) {
		this.mInitLayer = initLayer;
	}

	public void setKoma(int koma) {
		this.mKoma = koma;
	}

	public void setKomaRasterrize(boolean komaRasterrize) {
		this.mKomaRasterrize = komaRasterrize;
	}

	public void setOutSideHeight(int outSideHeight) {
		this.mOutSideHeight = outSideHeight;
	}

	public void setOutSideWidth(int outSideWidth) {
		this.mOutSideWidth = outSideWidth;
	}

	public void setSpread(boolean spread) {
		this.mSpread = spread;
	}

	public void setTombo(boolean tombo) {
		this.mTombo = tombo;
	}

	public void setWidth(int width) {
		this.mWidth = width;
	}

	/**
	 * Lists all eighteen fields in declaration order for logging; nothing in this class parses the
	 * text back.
	 */
	@Override
	public String toString() {
		return "ComicInfo{" +
				"mWidth=" + mWidth +
				", mHeight=" + mHeight +
				", mDpi=" + mDpi +
				", mOutSideWidth=" + mOutSideWidth +
				", mOutSideHeight=" + mOutSideHeight +
				", mInSideWidth=" + mInSideWidth +
				", mInSideHeight=" + mInSideHeight +
				", mBleed='" + mBleed + '\'' +
				", mFrameWidth=" + mFrameWidth +
				", mBookCoverWidth='" + mBookCoverWidth + '\'' +
				", mSpread=" + mSpread +
				", mDefaultKoma=" + mDefaultKoma +
				", mKoma=" + mKoma +
				", mKomaRasterrize=" + mKomaRasterrize +
				", mTombo=" + mTombo +
				", mBgClear=" + mBgClear +
				", mColor=" + mColor +
				", mInitLayer=" + mInitLayer +
				'}';
	}
}
