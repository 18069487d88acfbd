/*
 * Carries the settings for one app update prompt and download: version text, APK location and
 * checksum, dialog texts, string and color resource ids, and a display mode. Instances are made
 * through the nested Builder, which supplies defaults for the download directory, download URL,
 * resource ids and colors; the private constructor then copies the values field by field. The
 * class is Parcelable so it can be placed in an Intent or Bundle, and writeToParcel and the Parcel
 * constructor must handle the same fields in the same order.
 */
package com.taldelia.baselib.download;

import android.os.Parcel;
import android.os.Parcelable;

import com.taldelia.baselib.R;

public class AppUpdate  implements Parcelable {

    private String versionName;
    private String description;
    private boolean forceUpdate;
    /**
     * Address of the APK file itself; null unless the builder set it.
     */
    private String apkUrl;
    /**
     * Expected checksum of the downloaded file, kept as given; nothing in this class checks it.
     */
    private String md5;
    private String downloadDir;

    private String title;
    private String message;
    private String downloadUrl;
    private String fileSize;
    /**
     * String resource ids for the dialog texts, not the texts themselves.
     */
    private int titleResId;
    private int cancelResId;
    private int forceResId;
    /**
     * Color fields hold whatever int the builder was given; the builder defaults are R.color
     * resource ids, not ARGB values, so they must be resolved through resources before drawing.
     */
    private int titleColor;
    private int cancelColor;
    private int confirmColor;
    private int progressColor;
    /**
     * 0 matches TYPE_DEFAULT and 1 is TYPE_FORCE; mode is set apart from forceUpdate, and nothing
     * here keeps the two in step.
     */
    private int mode = 0;

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on one side without the other shifts every later value.
     */
    protected AppUpdate(Parcel in) {
        versionName = in.readString();
        description = in.readString();
        // The boolean travels as one byte; any non-zero byte reads back as true.
        forceUpdate = in.readByte() != 0;
        apkUrl = in.readString();
        md5 = in.readString();
        downloadDir = in.readString();
        title = in.readString();
        message = in.readString();
        downloadUrl = in.readString();
        fileSize = in.readString();
        titleResId = in.readInt();
        cancelResId = in.readInt();
        forceResId = in.readInt();
        titleColor = in.readInt();
        cancelColor = in.readInt();
        confirmColor = in.readInt();
        progressColor = in.readInt();
        mode = in.readInt();
    }




    /**
     * Required by the Parcelable contract; Android uses it to rebuild single instances and arrays
     * when unparceling.
     */
    public static final Creator<AppUpdate> CREATOR = new Creator<AppUpdate>() {
        @Override
        public AppUpdate createFromParcel(Parcel in) {
            return new AppUpdate(in);
        }

        @Override
        public AppUpdate[] newArray(int size) {
            return new AppUpdate[size];
        }
    };

    public String getVersionName() {
        return versionName;
    }

    public String getDescription() {
        return description;
    }

    public boolean getForceUpdate() {
        return forceUpdate;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public String getMd5() {
        return md5;
    }

    public String getDownloadDir() {
        return downloadDir;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * Display size of the APK, e.g. "7.80M".
     */
    public String getFileSize() {
        return fileSize;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public int getCancelResId() {
        return cancelResId;
    }

    public int getForceResId() {
        return forceResId;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getCancelColor() {
        return cancelColor;
    }

    public int getConfirmColor() {
        return confirmColor;
    }

    public int getProgressColor() {
        return progressColor;
    }

    public int getMode() {
        return mode;
    }

    /**
     * The only setter on the built object, so mode can change after build while every other field
     * stays as built.
     */
    public void setMode(int type) {
        this.mode = type;
    }

    /**
     * Values for mode.
     */
    public static final int TYPE_DEFAULT = 0;

    public static final int TYPE_FORCE = 1;


    public static class Builder {
        private String versionName;
        private String description;
        private boolean forceUpdate = false;
        private String apkUrl;
        private String md5;
        /**
         * Defaults for fields the caller does not set; versionName, description, apkUrl, md5,
         * title, message and fileSize start as null.
         */
        private String downloadDir = "/download/";

        private String title;
        private String message;
        /**
         * Non-null default, so downloadUrl is filled even when setDownloadUrl is never called.
         */
        private String downloadUrl = "https://sj.qq.com/myapp/detail.htm?apkName=cn.dh.resourclogin";
        private String fileSize;
        private int titleResId = R.string.update_text;
        private int cancelResId = R.string.update_cacel;
        private int forceResId = R.string.update_force;
        private int titleColor = R.color.color_blue;
        private int cancelColor = R.color.color_blue;
        private int confirmColor = R.color.color_blue;
        private int progressColor = R.color.color_blue;
        private int extraFlags = 0;
        private int mode = 0;

        public AppUpdate.Builder setVersionName(String versionName) {
            this.versionName = versionName;
            return this;
        }

        public AppUpdate.Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public AppUpdate.Builder setForceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
            return this;
        }

        public AppUpdate.Builder setApkUrl(String apkUrl) {
            this.apkUrl = apkUrl;
            return this;
        }

        public AppUpdate.Builder setMd5(String md5) {
            this.md5 = md5;
            return this;
        }

        public AppUpdate.Builder setDownloadDir(String downloadDir) {
            this.downloadDir = downloadDir;
            return this;
        }

        public AppUpdate.Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public AppUpdate.Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public AppUpdate.Builder setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
            return this;
        }

        public AppUpdate.Builder setFileSize(String fileSize) {
            this.fileSize = fileSize;
            return this;
        }

        public AppUpdate.Builder setTitleResId(int titleResId) {
            this.titleResId = titleResId;
            return this;
        }

        public AppUpdate.Builder setCancelResId(int cancelResId) {
            this.cancelResId = cancelResId;
            return this;
        }

        public AppUpdate.Builder setForceResId(int forceResId) {
            this.forceResId = forceResId;
            return this;
        }

        public AppUpdate.Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public AppUpdate.Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public AppUpdate.Builder setConfirmColor(int confirmColor) {
            this.confirmColor = confirmColor;
            return this;
        }

        public AppUpdate.Builder setProgressColor(int progressColor) {
            this.progressColor = progressColor;
            return this;
        }

        public AppUpdate.Builder setExtraFlags(int extraFlags) {
            this.extraFlags = extraFlags;
            return this;
        }

        public AppUpdate.Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        /**
         * Each call makes a new AppUpdate from the builder's current values, so one builder can
         * produce several instances.
         */
        public AppUpdate build() {
            return new AppUpdate(this);
        }

    }

    /**
     * Copies builder fields one to one; a field added to both classes must also be added here, in
     * the Parcel constructor and in writeToParcel.
     */
    private AppUpdate(AppUpdate.Builder builder) {
        versionName = builder.versionName;
        description = builder.description;
        forceUpdate = builder.forceUpdate;
        apkUrl = builder.apkUrl;
        md5 = builder.md5;
        downloadDir = builder.downloadDir;
        title = builder.title;
        message = builder.message;
        downloadUrl = builder.downloadUrl;
        fileSize = builder.fileSize;
        titleResId = builder.titleResId;
        cancelResId = builder.cancelResId;
        forceResId = builder.forceResId;
        titleColor = builder.titleColor;
        cancelColor = builder.cancelColor;
        confirmColor = builder.confirmColor;
        progressColor = builder.progressColor;
        mode = builder.mode;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(versionName);
        dest.writeString(description);
        dest.writeByte((byte) (forceUpdate ? 1 : 0));
        dest.writeString(apkUrl);
        dest.writeString(md5);
        dest.writeString(downloadDir);
        dest.writeString(title);
        dest.writeString(message);
        dest.writeString(downloadUrl);
        dest.writeString(fileSize);
        dest.writeInt(titleResId);
        dest.writeInt(cancelResId);
        dest.writeInt(forceResId);
        dest.writeInt(titleColor);
        dest.writeInt(cancelColor);
        dest.writeInt(confirmColor);
        dest.writeInt(progressColor);
        // mode is written last, so any new field appended after it must also be read last in the
        // Parcel constructor.
        dest.writeInt(mode);
    }
}
