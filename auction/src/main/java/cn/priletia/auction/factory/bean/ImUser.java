package cn.priletia.auction.factory.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The member's NetEase IM account: username is the account, password its token. Stored in the
 * IM_USER table under the id of the User it belongs to (the server's JSON has no id; the DB
 * manager sets it).
 */
@Entity
public class ImUser {

    @Id
    private Long id;
    private String username;
    private String password;

    public ImUser(Long id, String username, String password) {
        this.id = id;
        this.username = username;
        this.password = password;
    }

    public ImUser() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
