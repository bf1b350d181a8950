/*
 * Mutable address record made Parcelable by writing its eight String fields in a fixed order and
 * reading them back in that order through CREATOR. The no-argument constructor serves new
 * addresses, and the Parcel constructor serves unparceling.
 */
package zenvavik.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Delivery address of the user. isDefault is "1" for the default address, "0" otherwise.
 * Travels between the address screens as a Parcelable extra.
 */
public class AddressInfo implements Parcelable {
    /**
     * Has a getter but no setter. It is filled only from a Parcel or by reflection, and stays null
     * for an address built with the no-argument constructor.
     */
    private String id;
    private String userName;//收货人
    private String phone;
    private String province;
    private String city;
    private String distruct;//区
    private String userAdress;//详细地址
    /**
     * Kept as a String, so test it by comparing with "1", not as a boolean.
     */
    private String isDefault;

    /**
     * Starts with every field null. The setters then fill them in.
     */
    public AddressInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. A new field must be added at the same place
     * in both, or every later field shifts by one.
     */
    protected AddressInfo(Parcel in) {
        id = in.readString();
        userName = in.readString();
        phone = in.readString();
        province = in.readString();
        city = in.readString();
        distruct = in.readString();
        userAdress = in.readString();
        isDefault = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistruct() {
        return distruct;
    }

    public void setDistruct(String distruct) {
        this.distruct = distruct;
    }

    public String getUserAdress() {
        return userAdress;
    }

    public void setUserAdress(String userAdress) {
        this.userAdress = userAdress;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString and readString accept null, so unset fields come back as null.
        dest.writeString(id);
        dest.writeString(userName);
        dest.writeString(phone);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(distruct);
        dest.writeString(userAdress);
        dest.writeString(isDefault);
    }

    /**
     * The public static field must be named CREATOR: Android looks it up by that name to rebuild
     * instances, for example from an Intent extra.
     */
    public static final Creator<AddressInfo> CREATOR = new Creator<AddressInfo>() {
        @Override
        public AddressInfo createFromParcel(Parcel in) {
            return new AddressInfo(in);
        }

        @Override
        public AddressInfo[] newArray(int size) {
            // Only allocates the array; its elements start as null.
            return new AddressInfo[size];
        }
    };
}
