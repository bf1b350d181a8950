/*
 * Serializable record of one member within a live auction: role flags, registration type, identity
 * strings and mute state, all read and written through plain accessors with no logic.
 */
package cn.priletia.auction.factory.bean;

import java.io.Serializable;

public class MemberInLiveAuctionBean implements Serializable {

    /**
     * Role flags default to false. The accessors drop the 'is' prefix, so the bean properties are
     * anchor, manager and bidder while the fields keep the prefix.
     */
    private boolean isAnchor, isManager, isBidder;
    private RegisterType regType;
    /**
     * A boxed Long, unlike the primitive ids in the other beans, so it can be null. Unboxing a
     * null result of getId into a long throws NullPointerException.
     */
    private Long id;
    /**
     * Stored as plain strings; lastEnterTime is not parsed or checked here.
     */
    private String nickname, bidName, avatar, lastEnterTime, code;
    /**
     * isMute and canMute are independent flags, and nothing here keeps them consistent with each
     * other or with the role flags.
     */
    private boolean isMute, canMute;

    public boolean isAnchor() {
        return isAnchor;
    }

    public void setAnchor(boolean anchor) {
        isAnchor = anchor;
    }

    public boolean isManager() {
        return isManager;
    }

    public void setManager(boolean manager) {
        isManager = manager;
    }

    public RegisterType getRegType() {
        return regType;
    }

    public void setRegType(RegisterType regType) {
        this.regType = regType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getBidName() {
        return bidName;
    }

    public void setBidName(String bidName) {
        this.bidName = bidName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLastEnterTime() {
        return lastEnterTime;
    }

    public void setLastEnterTime(String lastEnterTime) {
        this.lastEnterTime = lastEnterTime;
    }

    public boolean isMute() {
        return isMute;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }

    public boolean isBidder() {
        return isBidder;
    }

    public void setBidder(boolean bidder) {
        isBidder = bidder;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isCanMute() {
        return canMute;
    }

    public void setCanMute(boolean canMute) {
        this.canMute = canMute;
    }

}
