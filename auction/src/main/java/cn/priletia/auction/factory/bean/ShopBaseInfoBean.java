/*
 * Shop profile shared by the edit screen and the shop page. Only id, name, logo, desc and address
 * have setters; the phone, the ratings, the review result and the counts have getters only.
 */
package cn.priletia.auction.factory.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Shop profile as /self/shop/editInit and /pmall/shop/calcInfo_230 return it; ShopDetailInfoBean adds the
 * seller-centre counts. Passed between screens as a Serializable extra.
 */
public class ShopBaseInfoBean implements Serializable {

    private long id;
    private String name;
    private String logo;
    private String desc;
    private String address;
    /**
     * phone has only a getter, so an edit made through this bean cannot change it.
     */
    private String phone;
    private String imUsername;
    /**
     * level and star are plain ints, so they are zero by default.
     */
    private int level;
    private int star;
    /**
     * Review state of the shop's certification, one of the AuthResult values.
     */
    private AuthResult authResult;
    /**
     * Amounts are BigDecimal so sums stay exact. Compare them with compareTo, not equals, which
     * also checks scale.
     */
    private BigDecimal provisionAmount;
    private BigDecimal totalOrderAmount;
    private int totalOrderCount;
    private int totalCommentCount;
    /**
     * totalEditCount and editRemainCount are stored separately; this class does not derive either
     * from the other.
     */
    private int totalEditCount;
    private int editRemainCount;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public String getImUsername() {
        return imUsername;
    }

    public int getLevel() {
        return level;
    }

    public int getStar() {
        return star;
    }

    public AuthResult getAuthResult() {
        return authResult;
    }

    public BigDecimal getProvisionAmount() {
        return provisionAmount;
    }

    public BigDecimal getTotalOrderAmount() {
        return totalOrderAmount;
    }

    public int getTotalOrderCount() {
        return totalOrderCount;
    }

    public int getTotalCommentCount() {
        return totalCommentCount;
    }

    public int getTotalEditCount() {
        return totalEditCount;
    }

    public int getEditRemainCount() {
        return editRemainCount;
    }
}
