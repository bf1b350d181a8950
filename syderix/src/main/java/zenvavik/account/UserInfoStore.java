/*
 * Wraps one UserDetailInfo as the app's UserStore and maps each of its fields to a fixed
 * preference key. AccountManager calls onSave and onLoad to write and restore it.
 * setUserDetailInfo and setLoginToken call back onUserInfoChanged so that changes are persisted,
 * but only after setAccountManager has attached a manager. An empty id stands for no logged-in
 * user in both directions: onSave then writes only an empty id, and onLoad turns that into a null
 * detail object.
 */
package zenvavik.account;

import android.text.TextUtils;

import zenvavik.bean.UserDetailInfo;

public class UserInfoStore implements UserStore {


    private UserDetailInfo userDetailInfo;
    /**
     * Raw type. It is null until AccountManager attaches itself, and while it is null the setters
     * change state without saving.
     */
    private AccountManager accountManager;

    public UserInfoStore() {
        userDetailInfo = new UserDetailInfo();
        userDetailInfo.setId("");//临时用户默认用户id为"",之类判断未登陆
    }

    /**
     * Null is accepted; the next save then writes only an empty id, and getUserId and
     * getLoginToken fall back to empty strings.
     */
    public void setUserDetailInfo(UserDetailInfo userDetailInfo) {
        this.userDetailInfo = userDetailInfo;

        if (accountManager != null) {
            accountManager.onUserInfoChanged();
        }
    }

    @Override
    public boolean isSavedUserId(String userId) {
        // False when there is no detail object; otherwise compares the stored id with the argument
        // using equals.
        return userDetailInfo != null && userDetailInfo.getId().equals(userId);
    }

    @Override
    public String getUserId() {
        // An empty result makes AccountManager.isLoggedIn report false.
        return userDetailInfo == null ? "" : userDetailInfo.getId();
    }

    @Override
    public String getLoginToken() {
        return userDetailInfo == null ? "" : userDetailInfo.getToken();
    }

    @Override
    public void setLoginToken(String loginToken) {
        // Changes the token on the shared detail object in place; the save below runs even when
        // there is no detail object, and in that case it writes only an empty id.
        if (userDetailInfo != null) {
            userDetailInfo.setToken(loginToken);
        }

        if (accountManager != null) {
            accountManager.onUserInfoChanged();
        }
    }

    public UserDetailInfo getUserDetailInfo() {
        return userDetailInfo;
    }

    @Override
    public void onSave(ISave persistManager) {

        // A full record is written only for a non-empty id. Otherwise only KEY_ID is set to empty,
        // and other keys from an earlier save keep their values but are ignored by onLoad.
        if (userDetailInfo != null && !TextUtils.isEmpty(userDetailInfo.getId())) {
            persistManager.save(KEY_ID, userDetailInfo.getId());
            persistManager.save(KEY_TOKEN, userDetailInfo.getToken());
            persistManager.save(KEY_PHONE, userDetailInfo.getPhone());
            // Each numeric field is saved through whichever save overload its getter's type
            // selects. onLoad must read it with the matching loadAs method, since the preferences
            // throw ClassCastException when a key holds another type.
            persistManager.save(KEY_GENDER, userDetailInfo.getGender());
            persistManager.save(KEY_USERNAME, userDetailInfo.getUserName());
            persistManager.save(KEY_REALNAME, userDetailInfo.getRealName());
            persistManager.save(KEY_EMAIL, userDetailInfo.getEmail());
            persistManager.save(KEY_CREATETIME, userDetailInfo.getCreateTime());
            persistManager.save(KEY_STATUS, userDetailInfo.getStatus());
            persistManager.save(KEY_LASTLOGINTIME, userDetailInfo.getLastLoginTime());
            persistManager.save(KEY_LASTLOGINIP,userDetailInfo.getLastLoginIp());
            persistManager.save(KEY_SIGNATURE, userDetailInfo.getSignature());
            persistManager.save(KEY_IDTYPE, userDetailInfo.getIdType());
            persistManager.save(KEY_IDNO, userDetailInfo.getIdNo());
            persistManager.save(KEY_IDPASS, userDetailInfo.getIdPass());
            persistManager.save(KEY_IMAGE, userDetailInfo.getImage());
            persistManager.save(KEY_LOGINERRORTIME, userDetailInfo.getLoginErrorTime());
            persistManager.save(KEY_FOLLOWERCOUNT, userDetailInfo.getFollowerCount());
            persistManager.save(KEY_FOLLOWCOUNT, userDetailInfo.getFollowCount());
            persistManager.save(KEY_INTERGRATION, userDetailInfo.getIntergration());
            persistManager.save(KEY_LEVEL, userDetailInfo.getLevel());
            persistManager.save(KEY_IDRIGHTSIDE, userDetailInfo.getIdRightSide());
            persistManager.save(KEY_IDREVERSESIDE, userDetailInfo.getIdReverseSide());
            persistManager.save(KEY_PAYPASSWORD, userDetailInfo.getPayPassword());
            persistManager.save(KEY_REGISTID,userDetailInfo.getRegId());
        } else {
            persistManager.save(KEY_ID, "");
        }
    }

    @Override
    public void onLoad(ILoad persistManager) {
        // Missing keys come back as the PersistManager defaults, null for strings and 0 for
        // numbers.
        String id = persistManager.loadAsString(KEY_ID);
        if (!TextUtils.isEmpty(id)) {
            userDetailInfo = new UserDetailInfo();
            userDetailInfo.setId(id);
            userDetailInfo.setToken(persistManager.loadAsString(KEY_TOKEN));
            userDetailInfo.setPhone(persistManager.loadAsString(KEY_PHONE));
            userDetailInfo.setGender(persistManager.loadAsInt(KEY_GENDER));
            userDetailInfo.setUserName(persistManager.loadAsString(KEY_USERNAME));
            userDetailInfo.setRealName(persistManager.loadAsString(KEY_REALNAME));
            userDetailInfo.setEmail(persistManager.loadAsString(KEY_EMAIL));
            userDetailInfo.setCreateTime(persistManager.loadAsString(KEY_CREATETIME));
            userDetailInfo.setStatus(persistManager.loadAsString(KEY_STATUS));
            userDetailInfo.setLastLoginTime(persistManager.loadAsString(KEY_LASTLOGINTIME));
            userDetailInfo.setLastLoginIp(persistManager.loadAsString(KEY_LASTLOGINIP));
            userDetailInfo.setSignature(persistManager.loadAsString(KEY_SIGNATURE));
            userDetailInfo.setIdType(persistManager.loadAsInt(KEY_IDTYPE));
            userDetailInfo.setIdNo(persistManager.loadAsString(KEY_IDNO));
            userDetailInfo.setIdPass(persistManager.loadAsString(KEY_IDPASS));
            userDetailInfo.setImage(persistManager.loadAsString(KEY_IMAGE));
            userDetailInfo.setLoginErrorTime(persistManager.loadAsLong(KEY_LOGINERRORTIME));
            userDetailInfo.setFollowerCount(persistManager.loadAsLong(KEY_FOLLOWERCOUNT));
            userDetailInfo.setFollowCount(persistManager.loadAsLong(KEY_FOLLOWCOUNT));
            userDetailInfo.setIntergration(persistManager.loadAsLong(KEY_INTERGRATION));
            userDetailInfo.setLevel(persistManager.loadAsInt(KEY_LEVEL));
            userDetailInfo.setIdRightSide(persistManager.loadAsString(KEY_IDRIGHTSIDE));
            userDetailInfo.setIdReverseSide(persistManager.loadAsString(KEY_IDREVERSESIDE));
            userDetailInfo.setPayPassword(persistManager.loadAsString(KEY_PAYPASSWORD));
            userDetailInfo.setRegId(persistManager.loadAsString(KEY_REGISTID));
        } else {
            // AccountManager keeps this store installed, so after restoring an empty id
            // getUserDetailInfo returns null instead of the fresh object the constructor would
            // give.
            userDetailInfo = null;
        }
    }

    @Override
    public void setAccountManager(AccountManager accountManager) {
        // AccountManager calls this in setLoginUser and just before onLoad, so setters called from
        // then on persist.
        this.accountManager = accountManager;
    }

    /**
     * These keys are shared by onSave and onLoad, and renaming one makes earlier saved values
     * unreachable; they live in the same file as the manager's store class key.
     */
    private static final String KEY_ID = "cn.com.syderix.id";

    private static final String KEY_TOKEN = "cn.com.syderix.token";

    private static final String KEY_PHONE = "cn.com.syderix.phone";

    private static final String KEY_GENDER = "cn.com.syderix.gender";

    private static final String KEY_USERNAME = "cn.com.syderix.userName";

    private static final String KEY_REALNAME = "cn.com.syderix.realName";

    private static final String KEY_EMAIL = "cn.com.syderix.email";

    private static final String KEY_CREATETIME = "cn.com.syderix.createTime";

    private static final String KEY_STATUS = "cn.com.syderix.status";

    private static final String KEY_LASTLOGINTIME = "cn.com.syderix.lastLoginTime";

    private static final String KEY_LASTLOGINIP = "cn.com.syderix.lastLoginIp";

    private static final String KEY_SIGNATURE = "cn.com.syderix.signature";

    private static final String KEY_IDTYPE = "cn.com.syderix.idType";

    private static final String KEY_IDNO = "cn.com.syderix.idNo";

    private static final String KEY_IDPASS = "cn.com.syderix.idPass";

    private static final String KEY_IMAGE = "cn.com.syderix.image";

    private static final String KEY_LOGINERRORTIME = "cn.com.syderix.loginErrorTime";

    private static final String KEY_FOLLOWERCOUNT = "cn.com.syderix.followerCount";

    private static final String KEY_FOLLOWCOUNT = "cn.com.syderix.followCount";

    private static final String KEY_INTERGRATION = "cn.com.syderix.intergration";

    private static final String KEY_LEVEL = "cn.com.syderix.level";

    private static final String KEY_IDRIGHTSIDE = "cn.com.syderix.idRightSide";

    private static final String KEY_IDREVERSESIDE = "cn.com.syderix.idReverseSide";

    private static final String KEY_PAYPASSWORD = "cn.com.syderix.payPassword";

    private static final String KEY_REGISTID = "cn.com.syderix.regid";
}
