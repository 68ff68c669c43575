/*
 * Turns stored integer codes back into MediationType constants for a protobuf list view, so a
 * repeated enum field reads as enum values.
 */
package com.moloco.sdk;

import com.google.protobuf.Internal;

public final class EnumValueConverter implements Internal.ListAdapter.Converter {
    @Override
    public final Object convert(Object obj) {
        // The element must be a non-null Integer; anything else fails the cast or unboxing with an
        // exception.
        int intValue = ((Integer) obj).intValue();
        MediationType mediationType = null;
        if (intValue == 0) {
            mediationType = MediationType.UNKNOWN;
        } else if (intValue == 1) {
            mediationType = MediationType.MAX;
        } else if (intValue == 2) {
            mediationType = MediationType.LEVEL_PLAY;
        }
        // Codes outside 0 to 2, such as 5, leave mediationType null and come back as UNRECOGNIZED
        // rather than null.
        return mediationType == null ? MediationType.UNRECOGNIZED : mediationType;
    }
}
