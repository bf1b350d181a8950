/*
 * Read-only version record exposed through getters and made Parcelable. It has no public
 * constructor, so instances come only from a Parcel or from reflective creation.
 */
package zenvavik.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Latest app version from systemApi/appVersion. The update must be forced when forceUpadate is set
 * or when lastForceCode is above the installed version code.
 */
public class ApkVersion implements Parcelable {
    private int versionCode;
    private String versionName;
    private String downLoadUrl;
    private String remark;//更新说明
    private boolean forceUpadate;//是否强制更新
    private int lastForceCode;//最近一次强制更新的版本号

    /**
     * Field order must match writeToParcel: an int, three Strings, a byte and an int.
     */
    protected ApkVersion(Parcel in) {
        versionCode = in.readInt();
        versionName = in.readString();
        downLoadUrl = in.readString();
        remark = in.readString();
        // The boolean travels as a byte, 1 for true and 0 for false. Any non-zero byte reads back
        // as true.
        forceUpadate = in.readByte() != 0;
        lastForceCode = in.readInt();
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isForceUpadate() {
        return forceUpadate;
    }

    public int getLastForceCode() {
        // Compare with the installed version code. Example: lastForceCode 12 with version 10
        // installed means a forced update, even when forceUpadate is false.
        return lastForceCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(versionCode);
        dest.writeString(versionName);
        dest.writeString(downLoadUrl);
        dest.writeString(remark);
        dest.writeByte((byte) (forceUpadate ? 1 : 0));
        dest.writeInt(lastForceCode);
    }

    /**
     * Android finds CREATOR by name when unparceling. newArray returns an array of nulls.
     */
    public static final Creator<ApkVersion> CREATOR = new Creator<ApkVersion>() {
        @Override
        public ApkVersion createFromParcel(Parcel in) {
            return new ApkVersion(in);
        }

        @Override
        public ApkVersion[] newArray(int size) {
            return new ApkVersion[size];
        }
    };
}
