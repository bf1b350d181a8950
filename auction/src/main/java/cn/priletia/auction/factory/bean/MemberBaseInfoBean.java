/*
 * Read-only profile for the personal info screen. Unlike most beans here it does not implement
 * Serializable, so it cannot be put in an Intent as a Serializable extra.
 */
package cn.priletia.auction.factory.bean;

/**
 * The member's profile as shown on the personal info screen (/self/profile/baseInfo).
 */
public class MemberBaseInfoBean {

    private String avatar;
    private String nickname;
    private String phone;
    private Gender gender;
    private boolean isWeixinBind;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public Gender getGender() {
        return gender;
    }

    public boolean isWeixinBind() {
        return isWeixinBind;
    }
}
