package cn.priletia.auction.factory.bean;

import java.io.Serializable;

/**
 * The buyer of an order as the seller sees it; imUser is the buyer's IM account for a private chat.
 */
public class ShopOrderBuyerBean implements Serializable {

    private String avatar;
    private String nickname;
    private String phone;
    private ImUser imUser;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public ImUser getImUser() {
        return imUser;
    }
}
