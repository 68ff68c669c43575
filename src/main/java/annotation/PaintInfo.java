/*
 * Mutable record of the page being opened for painting: its ids and version, file and image
 * locations, content type, size, flags and the requester's permission. hasPermission compares that
 * permission against a required level, and toString lists most of the fields for logging.
 */
package annotation;

import com.brivoro.drive.api.json.resources.enums.Permission;
import com.brivoro.drive.api.json.resources.enums.Type;

public final class PaintInfo {

	public boolean localMode;
	public Long artworkId;
	public Long pageId;
	public Long version;
	public String fileName;
	public Type contentsType;
	public String imageUri;
	public boolean restart;
	public Long lastSaveTime;
	public String isCreateTutorial;
	public boolean externalFile;
	public String externalDirectory;

	public boolean fileLoad;

	/**
	 * Must be set before hasPermission is called.
	 */
	public Permission requesterPermission;

	/**
	 * Plain ints that stay 0 until assigned.
	 */
	public int width;
	public int height;
	public int dpi;
	/** Source URL of the cloud version being opened. */
	public String versionSrcUrl;

	/**
	 * Levels rank OWNER, ADMIN, MODERATOR, WRITER, READER; the result is true when the requester
	 * is at the required level or above. Example: a WRITER gets true for WRITER and false for
	 * ADMIN.
	 */
	public final boolean hasPermission(Permission p) {
		if (p == Permission.OWNER) {
			// requesterPermission must be set before calling, since equals on null throws.
			return requesterPermission.equals(Permission.OWNER);
		} else if (p == Permission.ADMIN) {
			return requesterPermission.equals(Permission.OWNER)
					|| requesterPermission.equals(Permission.ADMIN);
		} else if (p == Permission.MODERATOR) {
			return requesterPermission.equals(Permission.OWNER)
					|| requesterPermission.equals(Permission.ADMIN)
					|| requesterPermission.equals(Permission.MODERATOR);
		} else if (p == Permission.WRITER) {
			return requesterPermission.equals(Permission.OWNER)
					|| requesterPermission.equals(Permission.ADMIN)
					|| requesterPermission.equals(Permission.MODERATOR)
					|| requesterPermission.equals(Permission.WRITER);
		}
		// Reached for READER or any other required value, including null; true for any of the five
		// levels.
		return requesterPermission.equals(Permission.OWNER)
				|| requesterPermission.equals(Permission.ADMIN)
				|| requesterPermission.equals(Permission.MODERATOR)
				|| requesterPermission.equals(Permission.WRITER)
				|| requesterPermission.equals(Permission.READER);
	}

	@Override
	public final String toString() {
		// The labels isFileLoad and mIsRestart print fileLoad and restart; isCreateTutorial and
		// versionSrcUrl are left out.
		StringBuilder sb = new StringBuilder("PaintInfo{localMode=");
		sb.append(localMode);
		sb.append(", artworkId=");
		sb.append(artworkId);
		sb.append(", pageId=");
		sb.append(pageId);
		sb.append(", version=");
		sb.append(version);
		sb.append(", fileName='");
		sb.append(fileName);
		sb.append("'");
		sb.append(", contentsType=");
		sb.append(contentsType);
		sb.append(", imageUri='");
		sb.append(imageUri);
		sb.append("'");
		sb.append(", isFileLoad=");
		sb.append(fileLoad);
		sb.append(", requesterPermission=");
		sb.append(requesterPermission);
		sb.append(", width=");
		sb.append(width);
		sb.append(", height=");
		sb.append(height);
		sb.append(", dpi=");
		sb.append(dpi);
		sb.append(", mIsRestart=");
		sb.append(restart);
		sb.append(", lastSaveTime=");
		sb.append(lastSaveTime);
		sb.append(", externalFile=");
		sb.append(externalFile);
		sb.append(", externalDirectory=");
		sb.append(externalDirectory);
		sb.append('}');
		return sb.toString();
	}
}
