/*
 * Holds the text tool's settings as a mutable set of flags and integers, and lets Android pass
 * that set between components as a Parcelable. Every setter stores its argument unchanged, with no
 * range checks, so each getter returns exactly what was last set, or the zero or false the
 * no-argument constructor assigned. writeToParcel and the Parcel constructor write and read all
 * fourteen fields in one fixed order, and CREATOR connects that constructor to the framework.
 */
package com.brivoro.android.paint.tablet.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * テキストツール設定
 */
public class TextToolInfo implements Parcelable {

    /** 縦書き/横書き変換 */
    private boolean mVertical;

    /** アンチエイリアス */
    private boolean mAntialias;

    /** フォント */
    private int mFont;

    /** フォントスタイル */
    private boolean mFontstyle;

    /** フォントウエイト */
    private boolean mFontweight;

    /**
     * Font size, kept exactly as passed to setFontsize.
     */
    private int mFontsize;

    /**
     * Space between letters, stored as given.
     */
    private int mLetterspacing;

    /**
     * Space between lines, stored as given.
     */
    private int mLinespacing;

    /**
     * Line alignment as an integer code; the codes are not interpreted in this class.
     */
    private int mLinealign;

    /**
     * Text color number.
     */
    private int mColor;

    /**
     * Edge (outline) color number.
     */
    private int mEdgecolor;

    /**
     * Rotation angle, stored as given with no normalisation.
     */
    private int mRotate;

    /**
     * Width of the edge around the text.
     */
    private int mEdgeWidth;

    /**
     * Whether the edge is drawn rounded.
     */
    private boolean mEdgeRound;

    /**
     * コンストラクタです。
     */
    public TextToolInfo() {
        // Each field starts at zero or false, the same as Java's defaults, so a new instance and
        // one rebuilt from its Parcel hold identical values.
        mVertical = false;
        mAntialias = false;
        mFont = 0;
        mFontstyle = false;
        mFontweight = false;
        mFontsize = 0;
        mLetterspacing = 0;
        mLinespacing = 0;
        mLinealign = 0;
        mColor = 0;
        mEdgecolor = 0;
        mRotate = 0;
        mEdgeWidth = 0;
        mEdgeRound = false;
    }

    /**
     * 色番号を取得します。
     * @return
     */
    public int getColor() {
        return mColor;
    }

    /**
     * 縁取りの幅を取得します。
     * @return
     */
    public int getEdgeWidth() {
        return mEdgeWidth;
    }

    /**
     * 縁取りの色番号を取得します。
     * @return
     */
    public int getEdgecolor() {
        return mEdgecolor;
    }

    /**
     * フォントの種類を取得します。
     * @return
     */
    public int getFont() {
        return mFont;
    }

    /**
     * フォントのサイズを取得します。
     * @return
     */
    public int getFontsize() {
        return mFontsize;
    }

    /**
     * 文字間の空白を取得します。
     * @return
     */
    public int getLetterspacing() {
        return mLetterspacing;
    }

    /**
     * 行揃えの種類を取得します。
     * @return
     */
    public int getLinealign() {
        return mLinealign;
    }

    /**
     * 行間の空白を取得します。
     * @return
     */
    public int getLinespacing() {
        return mLinespacing;
    }

    /**
     * 回転角度を取得します。
     * @return
     */
    public int getRotate() {
        return mRotate;
    }

    /**
     * アンチエイリアス判断フラグを取得します。
     * @return
     */
    public boolean isAntialias() {
        return mAntialias;
    }

    /**
     * 縁取りの丸めを取得します。
     * @return
     */
    public boolean isEdgeRound() {
        return mEdgeRound;
    }

    /**
     * フォントのスタイルを取得します。
     * @return
     */
    public boolean isFontstyle() {
        return mFontstyle;
    }

    /**
     * フォントのウエイトを取得します。
     * @return
     */
    public boolean isFontweight() {
        return mFontweight;
    }

    /**
     * 縦書き判断フラグを取得します。
     * @return
     */
    public boolean isVertical() {
        return mVertical;
    }

    /**
     * アンチエイリアスを設定します。
     * @param mAntialias アンチエイリアス有無
     */
    public void setAntialias(boolean mAntialias) {
        this.mAntialias = mAntialias;
    }

    /**
     * カラーを設定します。
     * @param mColor 色
     */
    public void setColor(int mColor) {
        this.mColor = mColor;
    }

    /**
     * 縁取りの丸めを設定します。
     * @param mEdgeRound
     */
    public void setEdgeRound(boolean mEdgeRound) {
        this.mEdgeRound = mEdgeRound;
    }

    /**
     * 縁取りの幅を設定します。
     * @param mEdgeWidth 縁取りの幅
     */
    public void setEdgeWidth(int mEdgeWidth) {
        this.mEdgeWidth = mEdgeWidth;
    }

    /**
     * 縁取りの色を設定します。
     * @param mEdgecolor
     */
    public void setEdgecolor(int mEdgecolor) {
        this.mEdgecolor = mEdgecolor;
    }

    /**
     * フォントの種類を設定します。
     * @param mFont フォントの種類
     */
    public void setFont(int mFont) {
        this.mFont = mFont;
    }

    /**
     * フォントのサイズを設定します。
     * @param mFontsize フォントのサイズ
     */
    public void setFontsize(int mFontsize) {
        this.mFontsize = mFontsize;
    }

    /**
     * フォントのスタイルを設定します。
     * @param mFontstyle フォントのスタイル
     */
    public void setFontstyle(boolean mFontstyle) {
        this.mFontstyle = mFontstyle;
    }

    /**
     * フォントのウエイトを設定します。
     * @param mFontweight フォントのウエイト
     */
    public void setFontweight(boolean mFontweight) {
        this.mFontweight = mFontweight;
    }

    /**
     * 文字間の空白
     * @param mLetterspacing
     */
    public void setLetterspacing(int mLetterspacing) {
        this.mLetterspacing = mLetterspacing;
    }

    /**
     * 行揃えの種類
     * @param mLinealign 行揃えの種類
     */
    public void setLinealign(int mLinealign) {
        this.mLinealign = mLinealign;
    }

    /**
     * 行間の空白
     * @param mLinespacing
     */
    public void setLinespacing(int mLinespacing) {
        this.mLinespacing = mLinespacing;
    }

    /**
     * 回転角度を設定します。
     * @param mRotate
     */
    public void setRotate(int mRotate) {
        this.mRotate = mRotate;
    }

    /**
     * 縦書き判断を設定します。
     * @param mVertical
     */
    public void setVertical(boolean mVertical) {
        this.mVertical = mVertical;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, so the Parcel needs no special content
        // flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence of writes here is the Parcel layout and must match the Parcel constructor
        // step for step. For example, adding a field means inserting its write and its read at the
        // same position in both methods. Each boolean is written as one byte, 1 for true and 0 for
        // false. The flags argument is not used.
        dest.writeByte(this.mVertical ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mAntialias ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mFont);
        dest.writeByte(this.mFontstyle ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mFontweight ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mFontsize);
        dest.writeInt(this.mLetterspacing);
        dest.writeInt(this.mLinespacing);
        dest.writeInt(this.mLinealign);
        dest.writeInt(this.mColor);
        dest.writeInt(this.mEdgecolor);
        dest.writeInt(this.mRotate);
        dest.writeInt(this.mEdgeWidth);
        dest.writeByte(this.mEdgeRound ? (byte) 1 : (byte) 0);
    }

    /**
     * コンストラクタです。
     * @param in
     */
    public TextToolInfo(Parcel in) {
        // Reads the fields back in exactly the order writeToParcel wrote them. Any nonzero byte
        // becomes true. If one read were swapped or skipped, every later value would land in the
        // wrong field, for example the color number in mLinealign.
        this.mVertical = in.readByte() != 0;
        this.mAntialias = in.readByte() != 0;
        this.mFont = in.readInt();
        this.mFontstyle = in.readByte() != 0;
        this.mFontweight = in.readByte() != 0;
        this.mFontsize = in.readInt();
        this.mLetterspacing = in.readInt();
        this.mLinespacing = in.readInt();
        this.mLinealign = in.readInt();
        this.mColor = in.readInt();
        this.mEdgecolor = in.readInt();
        this.mRotate = in.readInt();
        this.mEdgeWidth = in.readInt();
        this.mEdgeRound = in.readByte() != 0;
    }

    /** Parcel化します。 */
    public static final Parcelable.Creator<TextToolInfo> CREATOR = new Parcelable.Creator<TextToolInfo>() {
        // The framework calls this to rebuild an instance; it delegates to the Parcel constructor.
        @Override
        public TextToolInfo createFromParcel(Parcel source) {
            return new TextToolInfo(source);
        }

        @Override
        public TextToolInfo[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new TextToolInfo[size];
        }
    };
}
