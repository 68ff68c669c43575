// Stand-in for the AdMob native-templates NativeTemplateStyle (not served); holds only the colours
// the app's builder calls set.
package com.google.android.ads.nativetemplates;

import android.graphics.drawable.ColorDrawable;

/**
 * Holds only four of the library's style values; its typefaces, text sizes and call-to-action
 * colours are absent.
 */
public class NativeTemplateStyle {
    public ColorDrawable mainBackgroundColor;
    public int primaryTextTypefaceColor;
    public int secondaryTextTypefaceColor;
    public int tertiaryTextTypefaceColor;

    public static class Builder {
        private final NativeTemplateStyle styles = new NativeTemplateStyle();

        public Builder withMainBackgroundColor(ColorDrawable color) {
            styles.mainBackgroundColor = color;
            return this;
        }

        public Builder withPrimaryTextTypefaceColor(int color) {
            styles.primaryTextTypefaceColor = color;
            return this;
        }

        public Builder withSecondaryTextTypefaceColor(int color) {
            styles.secondaryTextTypefaceColor = color;
            return this;
        }

        public Builder withTertiaryTextTypefaceColor(int color) {
            styles.tertiaryTextTypefaceColor = color;
            return this;
        }

        public NativeTemplateStyle build() {
            return styles;
        }
    }
}
