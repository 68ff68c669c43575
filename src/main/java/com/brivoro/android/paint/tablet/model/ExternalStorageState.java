package com.brivoro.android.paint.tablet.model;

/**
 * 外部ストレージの情報を保持するシングルトン
 * メインスレッドとバックグランドスレッドで情報を共有するために使用
 */
public class ExternalStorageState {

    /**
     * This class is a Singleton. You can access to ExternalStorageState instance via getInstance() method.
     */
    private static ExternalStorageState ourInstance = new ExternalStorageState();

    // true wake save task
    private boolean isSaveData = false;
    /**
     * Plain fields with no synchronization. Values shared across threads depend on the callers'
     * own ordering.
     */
    private String mExternalDirectory;
    private int mDirectorySelectState;
    //OS supplies directory Home Internal
    private String mDirectoryHomeInternal;
    //OS supplies directory Home External
    private String mDirectoryHomeExternal;

    /**
     * This class is a Singleton. You can access to ExternalStorageState instance through this method.
     */
    public static ExternalStorageState getInstance() {
        // The instance is created eagerly when the class loads, and every call returns that same
        // object.
        return ourInstance;
    }

    /**
     * This clear all state
     */
    public void clear() {
        // clear() sets the strings to "", but before the first clear they are null. Callers must
        // handle both values.
        isSaveData = false;
        mExternalDirectory = "";
        // Zero is also the field's initial value, so a cleared state matches a fresh one here.
        mDirectorySelectState = 0;
        mDirectoryHomeInternal = "";
        mDirectoryHomeExternal = "";
    }

    /**
     * Getter of mDirectoryHomeExternal
     *
     * @return mDirectoryHomeExternal
     */
    public String getDirectoryHomeExternal() {
        return mDirectoryHomeExternal;
    }

    /**
     * Setter of mDirectoryHomeExternal
     *
     * @param mDirectoryHomeExternal mDirectoryHomeExternal
     */
    public void setDirectoryHomeExternal(String mDirectoryHomeExternal) {
        this.mDirectoryHomeExternal = mDirectoryHomeExternal;
    }

    /**
     * Getter of mDirectoryHomeInternal
     *
     * @return mDirectoryHomeInternal
     */
    public String getDirectoryHomeInternal() {
        return mDirectoryHomeInternal;
    }

    /**
     * Setter of mDirectoryHomeInternal
     *
     * @param mDirectoryHomeInternal mDirectoryHomeInternal
     */
    public void setDirectoryHomeInternal(String mDirectoryHomeInternal) {
        this.mDirectoryHomeInternal = mDirectoryHomeInternal;
    }

    /**
     * Getter of mDirectorySelectState
     *
     * @return mDirectorySelectState
     */
    public int getDirectorySelectState() {
        return mDirectorySelectState;
    }

    /**
     * Setter of mDirectorySelectState
     *
     * @param mDirectorySelectState mDirectorySelectState
     */
    public void setDirectorySelectState(int mDirectorySelectState) {
        this.mDirectorySelectState = mDirectorySelectState;
    }

    /**
     * Getter of mExternalDirectory
     *
     * @return mExternalDirectory
     */
    public String getExternalDirectory() {
        return mExternalDirectory;
    }

    /**
     * Setter of mExternalDirectory
     *
     * @param mExternalDirectory mExternalDirectory
     */
    public void setExternalDirectory(String mExternalDirectory) {
        this.mExternalDirectory = mExternalDirectory;
    }

    /**
     * データの保存をした時だけ true が戻る
     *
     * @return boolean
     */
    public boolean isSaveData() {
        // True only after setSaveData(true). clear() resets it to false, and nothing in this class
        // sets it on its own.
        return isSaveData;
    }

    /**
     * Setter of isSaveData
     */
    public void setSaveData(boolean saveData) {
        isSaveData = saveData;
    }
}
