package com.brivoro.android.paint.tablet.model.cloud;

import java.util.Date;

/**
 * Cloudストレージ上のファイルを表現するクラス
 *
 */
public class CloudFile {

		private String mPath;
		private String mName;
		private Date mLastModified;
		private boolean mIsDirectory;
		
		/**
		 * path must not be null. The name is the text after the last slash, e.g. "dir/a.mdp" gives
		 * "a.mdp". A slash only at index 0 is kept, so "/a" stays "/a".
		 */
		public CloudFile(String path, Date lastModified, boolean isDirectory) {
			this.mPath = path;
			int po = path.lastIndexOf("/");
			mName = path;
			if (po > 0) {
				mName = path.substring(po + 1);
			}
			this.mLastModified = lastModified;
			this.mIsDirectory = isDirectory;
		}

		public Date getLastModified() {
			return mLastModified;
		}

		/**
		 * Gets the name of this file without path.
		 * 
		 * @return the name
		 */
		public String getName() {
			return mName;
		}

		/**
		 * Gets the file path on this cloud storage.
		 * 
		 * @return the path on the storage
		 */
		public String getPath() {
			return mPath;
		}

		public boolean isDirectory() {
			return mIsDirectory;
		}

	}
