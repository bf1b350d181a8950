/*
 * Holds a user's profile, identity and account fields, and can cross Android component boundaries
 * as a Parcelable. The Parcel constructor reads fields in exactly the order writeToParcel writes
 * them, and CREATOR builds instances through that constructor. Public constants supply a string
 * key for each field and string codes for a certification status. Equality and hashing use only
 * id, so two objects with the same id match in sets and maps even when their other fields differ.
 */
package zenvavik.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户身份信息bean
 */
public class UserDetailInfo implements Parcelable {
    /**
     * These gender codes match the literals 1 and 2 that getGenderDis tests. Any other stored
     * value, including the default 0, is shown as unknown.
     */
    public static final int GENDER_UNKNOWN = 0;//未知
    public static final int GENDER_MALE    = 1;//男
    public static final int GENDER_FEMALE  = 2;//女

    private String  id;
    private String  token;
    private String  phone;
    private String  userName;
    private String  realName;
    private int     gender;
    private String  email;
    private String  createTime;
    private String  status;
    private String  lastLoginTime;
    private String  lastLoginIp;
    private String  signature;
    private int     idType;
    private String  idNo;
    private String  image;
    /**
     * Four counters are long and level is int. The Parcel read and write calls must use the same
     * type for each field or the stream falls out of step.
     */
    private long    loginErrorTime; // 用户登录错误次数
    private long    followerCount;// 粉丝数
    private long    followCount;// 关注数
    private long    intergration;// 积分
    private int     level;// 等级
    private String  idPass;
    private String  idRightSide;
    private String  idReverseSide;
    private String  payPassword;
    private String  regId;

    /**
     * One key string exists for each of the 25 instance fields, all sharing the same prefix. REGID
     * ends in lowercase regid while the other keys keep the field name's casing, so its value does
     * not follow the field name exactly.
     */
    public static final String ID                 = "cn.com.syderix.id";
    public static final String PHONE              = "cn.com.syderix.phone";
    public static final String USER_NAME          = "cn.com.syderix.userName";
    public static final String REAL_NAME          = "cn.com.syderix.realName";
    public static final String EMAIL              = "cn.com.syderix.email";
    public static final String CREATE_TIME        = "cn.com.syderix.createTime";
    public static final String LAST_LOGIN_TIME    = "cn.com.syderix.lastLoginTime";
    public static final String LAST_LOGIN_IP      = "cn.com.syderix.lastLoginIp";
    public static final String SIGNATURE          = "cn.com.syderix.signature";
    public static final String REGID              = "cn.com.syderix.regid";

    public static final String ID_PASS            = "cn.com.syderix.idPass";
    public static final String ID_RIGHT_SIDE      = "cn.com.syderix.idRightSide";
    public static final String ID_REVERSE_SID     = "cn.com.syderix.idReverseSide";

    public static final String IMAGE              = "cn.com.syderix.image";

    public static final String FOLLOWER_COUNT     = "cn.com.syderix.followerCount";
    public static final String FOLLOW_COUNT       = "cn.com.syderix.followCount";
    public static final String INTERGRATION       = "cn.com.syderix.intergration";
    public static final String LEVEL              = "cn.com.syderix.level";

    public static final String GENDER              = "cn.com.syderix.gender";
    public static final String STATUS              = "cn.com.syderix.status";
    public static final String ID_TYPE             = "cn.com.syderix.idType";

    public static final String ID_NO               = "cn.com.syderix.idNo";
    public static final String LOGIN_ERROR_TIME    = "cn.com.syderix.loginErrorTime";
    public static final String PAY_PASSWORD        = "cn.com.syderix.payPassword";
    public static final String TOKEN               = "cn.com.syderix.token";


    /**
     * The status codes are Strings, so they must be compared with equals, not ==.
     */
    public static final String CER_NO_PASS              = "0";//未认证
    public static final String CER_PASS                 = "1";//已认证
    public static final String CER_CHECKING             = "2";//待认证
    public static final String CER_CHECK_FAIL           = "3";



    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getGender() {
        return gender;
    }

    public String getGenderDis(){
        // Picks a label by the numeric code: gender 1 gives 男, gender 2 gives 女, and any other
        // value, such as 0 or 7, gives 未知.
        return 1 == gender?"男":2==gender?"女":"未知";
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public String getLastLoginIp() {
        return lastLoginIp;
    }

    public void setLastLoginIp(String lastLoginIp) {
        this.lastLoginIp = lastLoginIp;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getIdType() {
        return idType;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public long getLoginErrorTime() {
        return loginErrorTime;
    }

    public void setLoginErrorTime(long loginErrorTime) {
        this.loginErrorTime = loginErrorTime;
    }

    public long getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(long followerCount) {
        this.followerCount = followerCount;
    }

    public long getFollowCount() {
        return followCount;
    }

    public void setFollowCount(long followCount) {
        this.followCount = followCount;
    }

    public long getIntergration() {
        return intergration;
    }

    public void setIntergration(long intergration) {
        this.intergration = intergration;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getIdPass() {
        return idPass;
    }

    public void setIdPass(String idPass) {
        this.idPass = idPass;
    }

    public String getIdRightSide() {
        return idRightSide;
    }

    public void setIdRightSide(String idRightSide) {
        this.idRightSide = idRightSide;
    }

    public String getIdReverseSide() {
        return idReverseSide;
    }

    public void setIdReverseSide(String idReverseSide) {
        this.idReverseSide = idReverseSide;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public String getRegId() {
        return regId;
    }

    public void setRegId(String regId) {
        this.regId = regId;
    }

    /**
     * The output is labeled UserIdentityInfo rather than the class name, so searches for it in
     * logs should use that label. It lists every field except regId.
     */
    @Override
    public String toString() {
        return "UserIdentityInfo{" +
                "id=" + id +
                ", token='" + token + '\'' +
                ", phone='" + phone + '\'' +
                ", userName='" + userName + '\'' +
                ", realName='" + realName + '\'' +
                ", gender='" + gender + '\'' +
                ", email='" + email + '\'' +
                ", createTime=" + createTime +
                ", status='" + status + '\'' +
                ", lastLoginTime=" + lastLoginTime +
                ", lastLoginIp='" + lastLoginIp + '\'' +
                ", signature='" + signature + '\'' +
                ", idType='" + idType + '\'' +
                ", idNo='" + idNo + '\'' +
                ", image='" + image + '\'' +
                ", loginErrorTime=" + loginErrorTime +
                ", followerCount=" + followerCount +
                ", followCount=" + followCount +
                ", intergration=" + intergration +
                ", level=" + level +
                ", idPass='" + idPass + '\'' +
                ", idRightSide='" + idRightSide + '\'' +
                ", idReverseSide='" + idReverseSide + '\'' +
                ", payPassword='" + payPassword + '\'' +
                '}';
    }

    /**
     * The no-argument constructor leaves every field at its default, with strings null and numbers
     * 0.
     */
    public UserDetailInfo() {

    }

    /**
     * Sets only id. That is enough for equals and hashCode, so such an object can serve as a
     * lookup key against fully filled instances.
     */
    public UserDetailInfo(String id) {
        this.id = id;
    }

    /**
     * Parcel values carry no names, so each read must match writeToParcel in both position and
     * type. Adding a field means inserting the same type of read and write at the same position in
     * both methods.
     */
    protected UserDetailInfo(Parcel in) {
        id = in.readString();
        token = in.readString();
        phone = in.readString();
        userName = in.readString();
        realName = in.readString();
        gender = in.readInt();
        email = in.readString();
        createTime = in.readString();
        status = in.readString();
        lastLoginTime = in.readString();
        lastLoginIp = in.readString();
        signature = in.readString();
        idType = in.readInt();
        idNo = in.readString();
        image = in.readString();
        // The four long reads sit between the image string and the level int, matching the writes
        // at the same point in writeToParcel.
        loginErrorTime=in.readLong();
        followerCount =in.readLong();
        followCount=in.readLong();
        intergration=in.readLong();
        level=in.readInt();
        idPass = in.readString();
        idRightSide = in.readString();
        idReverseSide = in.readString();
        payPassword = in.readString();
        regId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(token);
        dest.writeString(phone);
        dest.writeString(userName);
        dest.writeString(realName);
        dest.writeInt(gender);
        dest.writeString(email);
        dest.writeString(createTime);
        dest.writeString(status);
        dest.writeString(lastLoginTime);
        dest.writeString(lastLoginIp);
        dest.writeString(signature);
        dest.writeInt(idType);
        dest.writeString(idNo);
        dest.writeString(image);
        dest.writeLong(loginErrorTime);
        dest.writeLong(followerCount);
        dest.writeLong(followCount);
        dest.writeLong(intergration);
        dest.writeInt(level);
        dest.writeString(idPass);
        dest.writeString(idRightSide);
        dest.writeString(idReverseSide);
        dest.writeString(payPassword);
        dest.writeString(regId);
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parceled contents include no file descriptors.
        return 0;
    }

    /**
     * Android finds this static CREATOR field by name to rebuild objects from a Parcel.
     * createFromParcel passes the Parcel to the protected constructor.
     */
    public static final Creator<UserDetailInfo> CREATOR = new Creator<UserDetailInfo>() {
        @Override
        public UserDetailInfo createFromParcel(Parcel in) {
            return new UserDetailInfo(in);
        }

        @Override
        public UserDetailInfo[] newArray(int size) {
            // Creates an array of the requested size with every element null.
            return new UserDetailInfo[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        // The same reference always counts as equal, even when its id is null, because this check
        // runs before the id comparison.
        if(this == obj){
            return true;
        }
        // Comparing with getClass rather than instanceof means a subclass instance is never equal
        // to a plain UserDetailInfo.
        if(obj == null || getClass() != obj.getClass()){
            return false;
        }

        UserDetailInfo other = (UserDetailInfo) obj;
        // Equality depends only on id. If this instance's id is null the result is false.
        // If only the other id is null the result is false.
        return this.id != null && this.id.equals(other.id);
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0. Equal ids give equal hashes, which keeps hashing consistent with
        // equals.
        return id == null ? 0 : id.hashCode();
    }
}
