/*
 * Carries the outcome of a WeChat bind attempt between screens as a Parcelable. The outer model
 * writes bindStatus as one byte and then the nested BindWechatBean as a Parcelable. The bean in
 * turn writes its three strings and its bind time. At both levels the read order must stay equal
 * to the write order.
 */
package com.taldelia.shihuatong.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result of binding a WeChat account: bindStatus false means the WeChat is already bound to
 * another account, shown in bindWechat.
 */
public class BindWechatModel implements Parcelable {
    private boolean bindStatus;
    private BindWechatBean bindWechat;

    public BindWechatModel() {
    }

    public boolean isBindStatus() {
        return bindStatus;
    }

    public BindWechatBean getBindWechat() {
        return bindWechat;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A boolean is stored as a byte, 1 for true and 0 for false. The reader maps any non-zero
        // byte back to true.
        dest.writeByte(this.bindStatus ? (byte) 1 : (byte) 0);
        // writeParcelable records the bean's class name before its fields, and it writes a null
        // bindWechat as null, which readParcelable returns as null.
        dest.writeParcelable(this.bindWechat, flags);
    }

    protected BindWechatModel(Parcel in) {
        this.bindStatus = in.readByte() != 0;
        // The bean's class loader is passed so the class named in the parcel can be found and its
        // CREATOR used.
        this.bindWechat = in.readParcelable(BindWechatBean.class.getClassLoader());
    }

    public static final Creator<BindWechatModel> CREATOR = new Creator<BindWechatModel>() {
        @Override
        public BindWechatModel createFromParcel(Parcel source) {
            return new BindWechatModel(source);
        }

        @Override
        public BindWechatModel[] newArray(int size) {
            return new BindWechatModel[size];
        }
    };

    public static class BindWechatBean implements Parcelable {
        private String wechatName;
        private String wechatIco;
        private String phone;
        private long bindTime;

        public BindWechatBean() {
        }

        public String getWechatName() {
            return wechatName;
        }

        public String getWechatIco() {
            return wechatIco;
        }

        public String getPhone() {
            return phone;
        }

        public long getBindTime() {
            return bindTime;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same order as the Parcel constructor below: three strings, then one long.
            dest.writeString(this.wechatName);
            dest.writeString(this.wechatIco);
            dest.writeString(this.phone);
            dest.writeLong(this.bindTime);
        }

        protected BindWechatBean(Parcel in) {
            this.wechatName = in.readString();
            this.wechatIco = in.readString();
            this.phone = in.readString();
            this.bindTime = in.readLong();
        }

        /**
         * This CREATOR is what lets readParcelable in the outer model rebuild the nested bean.
         */
        public static final Creator<BindWechatBean> CREATOR = new Creator<BindWechatBean>() {
            @Override
            public BindWechatBean createFromParcel(Parcel source) {
                return new BindWechatBean(source);
            }

            @Override
            public BindWechatBean[] newArray(int size) {
                return new BindWechatBean[size];
            }
        };
    }
}
