package annotation;

import com.brivoro.drive.api.json.resources.enums.Permission;
import com.brivoro.drive.api.json.resources.enums.Type;

/**
 * Mutable state of the painting being edited; fields are public and set directly.
 */
public final class PaintInfo {

	public boolean mLocalMode;
	public Long mArtworkId;
	public Long mPageId;
	public Long mVersion;
	public String mFileName;
	public Type mContentsType;
	public String mImageUri;
	public boolean mRestart;
	public Long lastSaveTime;
	public String mIsCreateTutorial;
	public boolean mIsExternalFile;
	public String mExternalDirectory;

	public boolean mIsFileLoad;

	public Permission mRequesterPermission;

	public int mWidth;
	public int mHeight;
	public int mDpi;

	/**
	 * Ranks run OWNER > ADMIN > MODERATOR > WRITER > READER; true when the requester holds p or a
	 * higher rank, e.g. ADMIN passes WRITER but not OWNER.
	 */
	public final boolean hasPermission(Permission p) {
		if (p == Permission.OWNER) {
			// mRequesterPermission must be set before calling, since equals on null throws.
			return mRequesterPermission.equals(Permission.OWNER);
		} else if (p == Permission.ADMIN) {
			return mRequesterPermission.equals(Permission.OWNER)
					|| mRequesterPermission.equals(Permission.ADMIN);
		} else if (p == Permission.MODERATOR) {
			return mRequesterPermission.equals(Permission.OWNER)
					|| mRequesterPermission.equals(Permission.ADMIN)
					|| mRequesterPermission.equals(Permission.MODERATOR);
		} else if (p == Permission.WRITER) {
			return mRequesterPermission.equals(Permission.OWNER)
					|| mRequesterPermission.equals(Permission.ADMIN)
					|| mRequesterPermission.equals(Permission.MODERATOR)
					|| mRequesterPermission.equals(Permission.WRITER);
		}
		// Any other p, READER included, accepts every listed rank; an unlisted requester value
		// fails.
		return mRequesterPermission.equals(Permission.OWNER)
				|| mRequesterPermission.equals(Permission.ADMIN)
				|| mRequesterPermission.equals(Permission.MODERATOR)
				|| mRequesterPermission.equals(Permission.WRITER)
				|| mRequesterPermission.equals(Permission.READER);
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder("PaintInfo{mLocalMode=");
		sb.append(mLocalMode);
		sb.append(", mArtworkId=");
		sb.append(mArtworkId);
		sb.append(", mPageId=");
		sb.append(mPageId);
		sb.append(", mVersion=");
		sb.append(mVersion);
		sb.append(", mFileName='");
		sb.append(mFileName);
		sb.append("'");
		sb.append(", mContentsType=");
		sb.append(mContentsType);
		sb.append(", mImageUri='");
		sb.append(mImageUri);
		sb.append("'");
		sb.append(", isFileLoad=");
		sb.append(mIsFileLoad);
		sb.append(", mRequesterPermission=");
		sb.append(mRequesterPermission);
		sb.append(", mWidth=");
		sb.append(mWidth);
		sb.append(", mHeight=");
		sb.append(mHeight);
		sb.append(", mDpi=");
		sb.append(mDpi);
		sb.append(", mIsRestart=");
		sb.append(mRestart);
		sb.append(", lastSaveTime=");
		sb.append(lastSaveTime);
		sb.append(", mIsExternalFile=");
		sb.append(mIsExternalFile);
		sb.append(", mExternalDirectory=");
		sb.append(mExternalDirectory);
		sb.append('}');
		return sb.toString();
	}
}
