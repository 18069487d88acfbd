/*
 * Holds a version-check result: a download URL, a version code and name, a checksum string, a
 * size, two update flags and update text. The version code and the size are Strings, so any
 * numeric comparison needs parsing elsewhere.
 */
package com.taldelia.shihuatong.model;

public class VersionModel {

    private String curVerUrl;
    private String curVerCode;
    private String curVer;
    /**
     * Stored as given; this class does no hashing or checking.
     */
    private String fileMD5;
    private String fileSize;
    /**
     * Separate from forceUpdate, and nothing here keeps the two consistent. Both read false when
     * unset.
     */
    private boolean update;
    private boolean forceUpdate;// 是否强制更新
    private String updateInfo;

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getCurVerUrl() {
        return curVerUrl;
    }

    public void setCurVerUrl(String curVerUrl) {
        this.curVerUrl = curVerUrl;
    }

    public String getCurVerCode() {
        return curVerCode;
    }

    public void setCurVerCode(String curVerCode) {
        this.curVerCode = curVerCode;
    }

    public String getCurVer() {
        return curVer;
    }

    public void setCurVer(String curVer) {
        this.curVer = curVer;
    }

    public String getFileMD5() {
        return fileMD5;
    }

    public void setFileMD5(String fileMD5) {
        this.fileMD5 = fileMD5;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }
}
