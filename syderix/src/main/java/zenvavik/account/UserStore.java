/*
 * Contract for a user record that AccountManager can persist and restore, with ISave and ILoad as
 * the typed key-value views it passes in.
 */
package zenvavik.account;

import java.io.Serializable;
import java.util.List;

public interface UserStore {

    void onSave(ISave persistManager);

    void onLoad(ILoad persistManager);

    String getUserId();

    String getLoginToken();

    boolean isSavedUserId(String userId);

    void setLoginToken(String loginToken);

    /**
     * Lets the store call back the manager when its state changes, so the change is saved.
     */
    void setAccountManager(AccountManager accountInfoManager);

    interface ISave {

        void save(String key, String value);

        void save(String key, int value);

        void save(String key, long value);

        void save(String key, boolean value);

        void save(String key, List<? extends Serializable> list);
    }

    interface ILoad {
        String loadAsString(String key);

        int loadAsInt(String key);

        long loadAsLong(String key);

        Boolean loadAsBoolean(String key);

        <E extends Serializable> List<E> loadAsList(String key);
    }
}
