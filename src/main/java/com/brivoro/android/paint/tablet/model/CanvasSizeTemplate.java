/*
 * Describes a canvas size preset as a width and a height, each with its own unit code (0 for px, 1
 * for mm), plus a dpi value, and turns it into a display label in toString.
 */
package com.brivoro.android.paint.tablet.model;

/**
 * キャンバスサイズテンプレート
 *
 */
public class CanvasSizeTemplate {
    private int width;              /** 横幅 */
    private int widthUnit;          /** 横幅の単位 0: px 1: mm */
    private int height;             /** 縦幅 */
    private int heightUnit;         /** 縦幅の単位 0: px 1: mm */
    private int dpi;                /** dpi */

    /**
     * コンストラクタ
     * @param width         横幅
     * @param widthUnit     横幅の単位 0: px 1: mm
     * @param height        縦幅
     * @param heightUnit    縦幅の単位 0: px 1: mm
     * @param dpi           dpi
     */
    public CanvasSizeTemplate(int width, int widthUnit, int height, int heightUnit, int dpi) {
        this.width = width;
        this.widthUnit = widthUnit;
        this.height = height;
        this.heightUnit = heightUnit;
        this.dpi = dpi;
    }

    public int getDpi() {
        return dpi;
    }

    public int getHeight() {
        return height;
    }

    public int getHeightUnit() {
        return heightUnit;
    }

    public int getWidth() {
        return width;
    }

    public int getWidthUnit() {
        return widthUnit;
    }

    public void setDpi(int dpi) {
        this.dpi = dpi;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setHeightUnit(int heightUnit) {
        this.heightUnit = heightUnit;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setWidthUnit(int widthUnit) {
        this.widthUnit = widthUnit;
    }

    /**
     * テンプレートのキャンバスサイズのラベルを表示する
     * @return  表示文字列
     */
    @Override
    public String toString() {
        // When width, height and dpi are all zero the label is empty, whatever the unit codes
        // hold.
        if (width == 0 && height == 0 && dpi == 0) {
            return "";
        }
        String widthUnitString = "";
        String heightUnitString = "";
        // A unit code other than 0 or 1 leaves its unit string empty, so that number prints with
        // no unit.
        switch(widthUnit) {
            case 0:
                widthUnitString = "px";
                break;
            case 1:
                widthUnitString = "mm";
                break;
        }
        switch(heightUnit) {
            case 0:
                heightUnitString = "px";
                break;
            case 1:
                heightUnitString = "mm";
                break;
        }
        // Width 210 with unit 1, height 297 with unit 1 and dpi 350 give "210 mm * 297 mm (350
        // dpi)". The two unit codes are read separately, so a label can mix px and mm.
        return width + " " + widthUnitString + " * " + height + " " + heightUnitString + " (" + dpi + " dpi)";
    }
}
