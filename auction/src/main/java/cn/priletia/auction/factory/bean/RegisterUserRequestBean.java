/*
 * Carries the register data between the three screens as a Parcelable. writeToParcel writes the
 * five strings, and the Parcel constructor reads them back in the same order.
 */
package cn.priletia.auction.factory.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the three register steps collect, handed from step to step under "register_info": phone and
 * sms code (step one), password (step two), nickname and avatar (step three).
 */
public class RegisterUserRequestBean implements Parcelable {

    private String phone;
    private String smsCode;
    private String password;
    private String nickname;
    private String avatar;

    /**
     * Empty bean for step one; later steps fill the rest through the setters.
     */
    public RegisterUserRequestBean() {
    }

    protected RegisterUserRequestBean(Parcel in) {
        // The reads must follow the exact order of writeToParcel, because a Parcel holds values by
        // position, not by name. Swapping two reads would, for example, put the phone into
        // smsCode.
        phone = in.readString();
        smsCode = in.readString();
        password = in.readString();
        nickname = in.readString();
        avatar = in.readString();
    }

    public static final Creator<RegisterUserRequestBean> CREATOR = new Creator<RegisterUserRequestBean>() {
        @Override
        public RegisterUserRequestBean createFromParcel(Parcel in) {
            return new RegisterUserRequestBean(in);
        }

        @Override
        public RegisterUserRequestBean[] newArray(int size) {
            // Returns an array of the given size for Android to fill.
            return new RegisterUserRequestBean[size];
        }
    };

    /**
     * No file descriptors are written, so the result is zero.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be written here and read in the Parcel constructor at the same
        // position.
        dest.writeString(phone);
        dest.writeString(smsCode);
        dest.writeString(password);
        dest.writeString(nickname);
        dest.writeString(avatar);
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
