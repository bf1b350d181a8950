package cn.priletia.auction.factory.bean;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * The logged-in member, as login/register answer it (Gson) and as it is kept in the USER table.
 * token goes into the Authorization header; uid names uploaded files. The IM account is kept in
 * its own IM_USER table (same id), so it is transient here; the phone and customer-service
 * accounts are kept as JSON columns.
 */
@Entity
public class User {

    @Id
    private Long id;
    private String uid;
    private String token;
    private String phone;
    private String nickname;
    private String avatar;
    @Convert(converter = PhUser.Converter.class, columnType = String.class)
    private PhUser phUser;
    @Convert(converter = CsUser.Converter.class, columnType = String.class)
    private CsUser csUser;
    @Transient
    private ImUser imUser;

    public User(Long id, String uid, String token, String phone, String nickname, String avatar,
                PhUser phUser, CsUser csUser) {
        this.id = id;
        this.uid = uid;
        this.token = token;
        this.phone = phone;
        this.nickname = nickname;
        this.avatar = avatar;
        this.phUser = phUser;
        this.csUser = csUser;
    }

    public User() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public PhUser getPhUser() {
        return phUser;
    }

    public void setPhUser(PhUser phUser) {
        this.phUser = phUser;
    }

    public CsUser getCsUser() {
        return csUser;
    }

    public void setCsUser(CsUser csUser) {
        this.csUser = csUser;
    }

    public ImUser getImUser() {
        return imUser;
    }

    public void setImUser(ImUser imUser) {
        this.imUser = imUser;
    }
}
