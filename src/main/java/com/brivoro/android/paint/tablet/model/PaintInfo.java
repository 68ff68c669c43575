/*
 * Carries the settings for a painting session and is changed through setters, with nothing checked
 * between them. The state covers the source of the artwork (server artwork, page and version ids,
 * a file name, image URI, external directory or source URL), the canvas size and dpi, and the
 * session flags. It also holds the requester's permission, which hasPermission compares against a
 * five-level ranking. A new instance starts in local mode with OWNER permission and a 1000 × 1414
 * canvas at 350 dpi. toString writes the fields out as one line of text for logging.
 */
package com.brivoro.android.paint.tablet.model;

import com.brivoro.drive.api.json.resources.enums.Permission;
import com.brivoro.drive.api.json.resources.enums.Type;

/**
 * This class hold painting arguments.
 */
public class PaintInfo
{
    /**
     * Set to true by the constructor, so sessions are local until setLocalMode(false) is called.
     */
    private boolean mLocalMode;
    /**
     * The artwork, page and version ids stay null until set, which is also how a session with no
     * server artwork looks.
     */
    private Long mArtworkId = null;
    private Long mPageId = null;
    private Long mVersion = null;
    private String mFileName = "";
    private Type mContentsType = null;
    private String mImageUri = null;
    private boolean isFileLoad = false;
    /**
     * Starts as OWNER, so a new instance passes every hasPermission check until a lower permission
     * is set. It must not be null, because hasPermission calls equals on it.
     */
    private Permission mRequesterPermission = Permission.OWNER;
    /**
     * Default canvas is 1000 × 1414 pixels at 350 dpi; setWidth, setHeight and setDpi replace
     * these values without checks.
     */
    private int mWidth = 1000;
    private int mHeight = 1414;
    private int mDpi = 350;
    private boolean mIsRestart = false;
    /**
     * Boxed and null until setLastSaveTime is called, so callers must check for null before
     * unboxing.
     */
    private Long lastSaveTime;
    /**
     * Together with mExternalDirectory, describes a file opened from outside the app's own
     * storage.
     */
    private boolean mIsExternalFile = false;
    private String mExternalDirectory = null;
    private String mSrcUrl = null;

    public PaintInfo()
    {
        super();
        mLocalMode = true;
    }

    public Long getArtworkId()
    {
        return mArtworkId;
    }

    public Type getContentsType()
    {
        return mContentsType;
    }

    public int getDpi()
    {
        return mDpi;
    }

    public String getExternalDirectory()
    {
        return mExternalDirectory;
    }

    public void setExternalDirectory(String mExternalDirectory)
    {
        this.mExternalDirectory = mExternalDirectory;
    }

    public String getFileName()
    {
        return mFileName;
    }

    public int getHeight()
    {
        return mHeight;
    }

    public String getImageUri()
    {
        return mImageUri;
    }

    public Long getLastSaveTime() { return lastSaveTime; }

    public void setLastSaveTime(Long time)
    {
        lastSaveTime = time;
    }

    public Long getPageId()
    {
        return mPageId;
    }

    public Permission getRequesterPermission()
    {
        return mRequesterPermission;
    }

    public String getSrcUrl() {
        return mSrcUrl;
    }

    public Long getVersion()
    {
        return mVersion;
    }

    public int getWidth()
    {
        return mWidth;
    }

    public boolean isExternalFile()
    {
        return mIsExternalFile;
    }

    public void setExternalFile(boolean mIsExternalFile)
    {
        this.mIsExternalFile = mIsExternalFile;
    }

    public boolean isFileLoad()
    {
        return isFileLoad;
    }

    public boolean isLocalMode()
    {
        return mLocalMode;
    }

    public void setLocalMode(boolean mLocalMode)
    {
        this.mLocalMode = mLocalMode;
    }

    /**
     * Ranks OWNER > ADMIN > MODERATOR > WRITER > READER and returns true when the requester is at
     * or above the requested level. Example: with MODERATOR held, WRITER returns true and ADMIN
     * returns false. Any requested value besides the first four, null included, takes the READER
     * branch, and a held value outside the five always yields false.
     */
    public boolean hasPermission(Permission permission)
    {
        if (permission == Permission.OWNER) {
            return mRequesterPermission.equals(Permission.OWNER);
        } else if (permission == Permission.ADMIN) {
            return mRequesterPermission.equals(Permission.OWNER)
                    || mRequesterPermission.equals(Permission.ADMIN);
        } else if (permission == Permission.MODERATOR) {
            return mRequesterPermission.equals(Permission.OWNER)
                    || mRequesterPermission.equals(Permission.ADMIN)
                    || mRequesterPermission.equals(Permission.MODERATOR);
        } else if (permission == Permission.WRITER) {
            return mRequesterPermission.equals(Permission.OWNER)
                    || mRequesterPermission.equals(Permission.ADMIN)
                    || mRequesterPermission.equals(Permission.MODERATOR)
                    || mRequesterPermission.equals(Permission.WRITER);
        } else {
            // Permission.READER
            return mRequesterPermission.equals(Permission.OWNER)
                    || mRequesterPermission.equals(Permission.ADMIN)
                    || mRequesterPermission.equals(Permission.MODERATOR)
                    || mRequesterPermission.equals(Permission.WRITER)
                    || mRequesterPermission.equals(Permission.READER);
        }
    }

    public boolean isRestart()
    {
        return mIsRestart;
    }

    public void setArtworkId(Long mArtworkId)
    {
        this.mArtworkId = mArtworkId;
    }

    public void setContentsType(Type mContentsType)
    {
        this.mContentsType = mContentsType;
    }

    public void setDpi(int mDpi)
    {
        this.mDpi = mDpi;
    }

    public void setFileName(String mFileName)
    {
        this.mFileName = mFileName;
    }

    public void setHeight(int mHeight)
    {
        this.mHeight = mHeight;
    }

    public void setImageUri(String mImageUri)
    {
        this.mImageUri = mImageUri;
    }

    public void setIsFileLoad(boolean isFileLoad)
    {
        this.isFileLoad = isFileLoad;
    }

    public void setIsRestart(boolean mIsRestart)
    {
        this.mIsRestart = mIsRestart;
    }

    public void setPageId(Long mPageId)
    {
        this.mPageId = mPageId;
    }

    public void setRequesterPermission(Permission mRequesterPermission)
    {
        this.mRequesterPermission = mRequesterPermission;
    }

    public void setSrcUrl(String srcUrl) {
        mSrcUrl = srcUrl;
    }

    public void setVersion(Long mVersion)
    {
        this.mVersion = mVersion;
    }

    public void setWidth(int mWidth)
    {
        this.mWidth = mWidth;
    }

    /**
     * Lists every field except mSrcUrl, quoting the file name and image URI so that empty strings
     * remain visible.
     */
    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder("PaintInfo{");
        sb.append("mLocalMode=").append(mLocalMode);
        sb.append(", mArtworkId=").append(mArtworkId);
        sb.append(", mPageId=").append(mPageId);
        sb.append(", mVersion=").append(mVersion);
        sb.append(", mFileName='").append(mFileName).append('\'');
        sb.append(", mContentsType=").append(mContentsType);
        sb.append(", mImageUri='").append(mImageUri).append('\'');
        sb.append(", isFileLoad=").append(isFileLoad);
        sb.append(", mRequesterPermission=").append(mRequesterPermission);
        sb.append(", mWidth=").append(mWidth);
        sb.append(", mHeight=").append(mHeight);
        sb.append(", mDpi=").append(mDpi);
        sb.append(", mIsRestart=").append(mIsRestart);
        sb.append(", lastSaveTime=").append(lastSaveTime);
        sb.append(", mIsExternalFile=").append(mIsExternalFile);
        sb.append(", mExternalDirectory=").append(mExternalDirectory);
        sb.append('}');
        return sb.toString();
    }
}
