package zenvavik.bean.websocket;

/**
 * The user of a socket message. name is the name shown in the room; userName the account name,
 * shown instead when nick is false. manager marks system lines and the host.
 */
public class WebsocketUserInfo implements Cloneable {
    private String id;
    private String name;
    private String userName;
    private String image;
    private String level;
    private long followCount;//关注数
    private long followerCount;//粉丝数
    private boolean manager;
    private boolean nick;

    public WebsocketUserInfo(String name) {
        this.name = name;
    }

    public WebsocketUserInfo(String name, String level, String id) {
        this.name = name;
        this.level = level;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserName() {
        return userName;
    }

    public String getImage() {
        return image;
    }

    public String getLevel() {
        return level;
    }

    public long getFollowCount() {
        return followCount;
    }

    public long getFollowerCount() {
        return followerCount;
    }

    public boolean isManager() {
        return manager;
    }

    public void setManager(boolean manager) {
        this.manager = manager;
    }

    public boolean isNick() {
        return nick;
    }

    @Override
    public WebsocketUserInfo clone() throws CloneNotSupportedException {
        return (WebsocketUserInfo) super.clone();
    }
}
