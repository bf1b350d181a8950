/*
 * Holds only one liking user's avatar, with a setter, and is Serializable so lists of these can go
 * into extras.
 */
package cn.priletia.auction.factory.bean;

import java.io.Serializable;

/**
 * 给拍品点赞的一个用户（LotFixedDetailBean.VoteInfo.rows 的一项），列表里只显示头像。
 */
public class FavourLotBean implements Serializable {

    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
