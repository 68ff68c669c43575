/*
 * Plain mutable holder for post text, a storage path and file, a flag and a mode, with no
 * behavior.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import java.io.File;

/**
 * Holds information about artwork post.
 */
public final class ArtworkPostInfo {
	public String description;
	public String storagePath;
	public File file;
	public boolean flag;
	public int mode;
	public String tagText;
	public String title;
}
