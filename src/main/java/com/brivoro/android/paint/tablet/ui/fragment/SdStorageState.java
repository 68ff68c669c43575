package com.brivoro.android.paint.tablet.ui.fragment;

/**
 * Process-wide memory of the folder last shown by SdStorageFragment, so that a recreated fragment
 * reopens it. Written after every successful showDirectory.
 */
public final class SdStorageState {
    public static final SdStorageState INSTANCE = new SdStorageState();

    public boolean hasState;
    public String currentPath;
    public int storageType;
    public String devicePath;
    public String sdCardPath;

    private SdStorageState() {
    }
}
