/*
 * Holds a user record (id, creation time, nickname, avatar and a nested ImUser carrying a
 * username) and makes it Parcelable so Android can pass it between components. writeToParcel and
 * the protected Parcel constructor must stay in the same field order, because a Parcel is read
 * back by position. CREATOR is the entry point the framework uses to rebuild single instances and
 * arrays. ImUser follows the same pattern and travels as a nested Parcelable.
 */
package cn.priletia.auction.factory.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PromotionAchieveUser implements Parcelable {

    private int id;
    private String createTime;
    private String nickname;
    private String avatar;
    private ImUser imUser;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public ImUser getImUser() {
        return imUser;
    }

    public void setImUser(ImUser imUser) {
        this.imUser = imUser;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.createTime);
        dest.writeString(this.nickname);
        dest.writeString(this.avatar);
        // writeParcelable stores the nested object's class name ahead of its fields. A null imUser
        // is written as a null marker and comes back as null.
        dest.writeParcelable(this.imUser, flags);
    }

    public PromotionAchieveUser() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote: one int, three strings, then the nested
     * ImUser. A new field must be added at the same position in both methods.
     */
    protected PromotionAchieveUser(Parcel in) {
        this.id = in.readInt();
        this.createTime = in.readString();
        this.nickname = in.readString();
        this.avatar = in.readString();
        // The ImUser class loader lets the class name stored by writeParcelable be resolved to
        // that class's CREATOR.
        this.imUser = in.readParcelable(ImUser.class.getClassLoader());
    }

    public static final Parcelable.Creator<PromotionAchieveUser> CREATOR = new Parcelable.Creator<PromotionAchieveUser>() {
        @Override
        public PromotionAchieveUser createFromParcel(Parcel source) {
            return new PromotionAchieveUser(source);
        }

        @Override
        public PromotionAchieveUser[] newArray(int size) {
            return new PromotionAchieveUser[size];
        }
    };

    /**
     * Nested Parcelable holding only the username; its one string is written and read back in the
     * same slot.
     */
    public static class ImUser implements Parcelable {
        private String username;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.username);
        }

        public ImUser() {
        }

        protected ImUser(Parcel in) {
            this.username = in.readString();
        }

        public static final Parcelable.Creator<ImUser> CREATOR = new Parcelable.Creator<ImUser>() {
            @Override
            public ImUser createFromParcel(Parcel source) {
                return new ImUser(source);
            }

            @Override
            public ImUser[] newArray(int size) {
                return new ImUser[size];
            }
        };
    }
}
