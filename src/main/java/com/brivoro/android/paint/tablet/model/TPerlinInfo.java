/*
 * Serializable settings holder for a noise fill: scale denominators, octaves, persistence, radius,
 * z value, cutoff, gamma, offset, two colors and layer alpha and blend values. Two methods convert
 * the layer values into the forms the native side uses.
 */
package com.brivoro.android.paint.tablet.model;

import com.brivoro.android.paint.tablet.util.AppUtils;

import java.io.Serializable;

public class TPerlinInfo implements Serializable {
    public double denom_x=1.0, denom_y=1.0;
    public double z_value=0.0;
    public int octaves=1;
    public double persistence=1.0;
    public double cutoff = 0.0, xy_rad = 0.0, gamma = 1.0;
    public int offset = 0;
    public int color1 = 0xFF000000, color2 = 0xFFFFFFFF;
    public int layerAlpha, layerBlend;

    public TPerlinInfo(){}

    public TPerlinInfo(double denom_x_, double denom_y_,
                       int octaves_, double persistence_,
                       double xy_rad_, double z_value_,
                       double cutoff_, double gamma_, int offset_,
                       int color1_, int color2_, int layerAlpha_, int layerBlend_){
        denom_x = denom_x_;
        denom_y = denom_y_;
        octaves = octaves_;
        persistence = persistence_;
        xy_rad = xy_rad_;
        z_value = z_value_;
        cutoff = cutoff_;
        gamma = gamma_;
        offset = offset_;
        color1 = color1_;
        color2 = color2_;
        layerAlpha = layerAlpha_;
        layerBlend = layerBlend_;
    }

    //不透明度を0-100から0-255へと変換
    public int getNativeAlpha(){
        // Multiplies before dividing so that integer division does not truncate early. For
        // example, 50 gives 12750 / 100 = 127 and 100 gives 255, whereas 50 / 100 * 255 would give
        // 0.
        return layerAlpha * 255/100;
    }

    //ブレンダーのネイティブ値へと変換
    public int getNativeBlend(){
        // The mapping from the stored blend index to the native value lives entirely in
        // AppUtils.nextBlendMode.
        return AppUtils.nextBlendMode(layerBlend);
    }
}
