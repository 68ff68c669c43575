package com.brivoro.android.paint.tablet.ui.activity;

import java.io.File;

/**
 * One recorded timelapse in the timelapse list: its folder (named by the canvas UUID), the last
 * frame as thumbnail, the first and last frame dates and the frame count, and whether it is
 * selected for merging.
 */
public final class TimelapseItem {
    public String name;
    public File directory;
    public String imagePath;
    public String firstDate;
    public String lastDate;
    public int frameCount;
    public boolean selected;
}
