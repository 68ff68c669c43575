/*
 * Immutable orientation setting held as an int code plus a flag for whether orientation may
 * change; the no-argument constructor gives code 3 with change allowed.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.orientation;

import app.image.ContentTypeList;

public final class OrientationSettings {
    public final int orientation;
    public final boolean allowOrientationChange;

    public OrientationSettings() {
        this(3, true);
    }

    public OrientationSettings(int i, boolean z) {
        this.orientation = i;
        this.allowOrientationChange = z;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("OrientationSettings(orientation=");
        // Codes map 1 to Portrait, 2 to Landscape and 3 to None; any other code prints the word
        // null, so code 0 gives orientation=null.
        sb.append(this.orientation != 1 ? this.orientation != 2 ? this.orientation != 3 ? "null" : "None" : "Landscape" : "Portrait");
        sb.append(", allowOrientationChange=");
        return android.support.v4.media.a_2.q(sb, this.allowOrientationChange, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OrientationSettings)) {
            return false;
        }
        OrientationSettings orientationSettings = (OrientationSettings) obj;
        return this.orientation == orientationSettings.orientation && this.allowOrientationChange == orientationSettings.allowOrientationChange;
    }

    @Override
    public final int hashCode() {
        // Example: (2, false) hashes to ContentTypeList.hashOf(2) * 31 + 0, while (2, true) adds
        // 1.
        int hashOf = ContentTypeList.hashOf(this.orientation) * 31;
        int i = this.allowOrientationChange ? 1 : 0;
        return hashOf + i;
    }
}
