/*
 * Orders file names in one directory by their files' last-modified time, newest first, for any
 * sort that takes a Comparator. The directory path and a kind number are fixed at construction.
 */
package com.brivoro.android.paint.tablet.util;

import java.io.File;
import java.util.Comparator;

public final class SortingComparator implements Comparator {

	public final Object mObj;

	public final int mKind;

	/**
	 * object must be a String directory path; compare casts it and each item to String, so other
	 * types throw ClassCastException.
	 */
	public SortingComparator(Object object, int kind) {
		mKind = kind;
		mObj = object;
	}

	@Override
	public final int compare(Object o1, Object o2) {
		// In every kind, mObj is a directory path and the items are file names. All three put
		// the newest-modified file first.
		switch (mKind) {
			case 0:
				// A name whose file does not exist has lastModified 0, so it sorts after every
				// existing file.
				final File file1 = new File(((String) mObj) + "/" + (String) o1);
				final File file2 = new File(((String) mObj) + "/" + (String) o2);
				// signum reduces the long difference to -1, 0 or 1. For example, o2 modified at
				// 2000 ms and o1 at 1000 ms gives 1, placing o1 after o2.
				return (int) Math.signum(file2.lastModified() - file1.lastModified());
			case 1:
				final File file3 = new File(((String) mObj) + "/" + (String) o1);
				final File file4 = new File(((String) mObj) + "/" + (String) o2);
				return (int) Math.signum(file4.lastModified() - file3.lastModified());
			case 2:
			default:
				final File file5 = new File(((String) mObj) + "/" + (String) o1);
				final File file6 = new File(((String) mObj) + "/" + (String) o2);
				return (int) Math.signum(file6.lastModified() - file5.lastModified());
		}
	}

}
