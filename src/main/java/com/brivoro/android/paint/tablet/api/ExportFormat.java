/*
 * Export targets: images go to the picture gallery, MDP and PSD files to Downloads.
 */
package com.brivoro.android.paint.tablet.api;

public enum ExportFormat
{
    PNG, PNG_TRANSPARENT,
    JPEG,
    MDP,
    PSD
}
