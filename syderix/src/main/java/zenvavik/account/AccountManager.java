/*
 * Keeps the app's current user store behind one shared lock and persists it into the private
 * preferences file user_store. On construction it reads the saved store class name, builds that
 * class by reflection and lets it restore its own fields. setLoginUser and onUserInfoChanged write
 * it back through the inner PersistManager, which stages values on one shared editor that
 * saveUserStore then commits. getInstance returns null until init has run.
 */
package zenvavik.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

public class AccountManager<T extends UserStore> {
    /**
     * Static lock shared by every instance; it guards only reads and writes of the user field, not
     * the preference writes.
     */
    private static final Object USER_INFO_LOCKER = new Object();
    private static AccountManager<UserInfoStore> sInstance;

    public static final String ACTION_LOGIN = "cn.com.syderix.ACTION_LOGIN";

    public static final String USER_STORE_CLASS = "user_store_class";

    private T user;
    private SharedPreferences sp;
    /**
     * One editor is reused for every save, so values staged by PersistManager accumulate until
     * saveUserStore commits them.
     */
    private SharedPreferences.Editor editor;
    private PersistManager persistManager;
    private Context context;

    /**
     * sp, editor and persistManager must be set before loadUserStore, since restoring reads
     * through them; only the application context is kept, so no Activity is retained.
     */
    private AccountManager(Context context) {
        this.context = context.getApplicationContext();
        sp = context.getSharedPreferences("user_store", Context.MODE_PRIVATE);
        editor = sp.edit();
        persistManager = new PersistManager();
        loadUserStore();
    }

    public boolean isLoggedIn() {
        // Needs a store with both a non-empty token and a non-empty id, and an id other than
        // tempUser; a fresh UserInfoStore has an empty id, so it counts as logged out.
        return user != null && !TextUtils.isEmpty(user.getLoginToken()) &&
                !TextUtils.isEmpty(user.getUserId()) && !"tempUser".equals(user.getUserId());
    }

    public T getUserInfo() {
        synchronized (USER_INFO_LOCKER) {
            return user;
        }
    }

    /**
     * @return null if there is no user, the login token otherwise.
     */
    public String getAccessToken() {
        synchronized (USER_INFO_LOCKER) {
            return user != null ? user.getLoginToken() : null;
        }
    }

    /**
     * @return empty string if there is no user, user id otherwise.
     */
    public String getUserId() {
        synchronized (USER_INFO_LOCKER) {
            return user != null ? user.getUserId() : "";
        }
    }

    /**
     * Invalidate user's login status, i.e. login token.
     */
    public void invalidateUserLogin() {
        synchronized (USER_INFO_LOCKER) {
            if (user != null) {
                // For a UserInfoStore, setLoginToken calls onUserInfoChanged and so saves while
                // this lock is held; Java monitors are reentrant on the same thread, so the nested
                // lock in saveUserStore does not block.
                user.setLoginToken(null);
            }
        }
    }

    public void setLoginUser(T user) {
        // Attaching the manager first lets the store's own setters persist later changes; passing
        // null clears the whole preferences file on save.
        if (user != null) {
            user.setAccountManager(this);
        }

        synchronized (USER_INFO_LOCKER) {
            this.user = user;
        }

        saveUserStore();
    }

    /**
     * The explicit package limits the login intent to this app's own activities, and the result
     * comes back to the activity with requestCode.
     */
    public void login(Activity activity, int requestCode) {
        Intent intent = new Intent(ACTION_LOGIN);
        intent.setPackage(activity.getPackageName());
        activity.startActivityForResult(intent, requestCode);

    }

    public void login() {
        Intent intent = new Intent(ACTION_LOGIN);
        intent.setPackage(context.getPackageName());
        // Starting an activity from the application context needs NEW_TASK; CLEAR_TASK also drops
        // the activities already in that task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        context.startActivity(intent);
    }


    /**
     * This is a callback for user who concerns about user info changes.
     * Note: This method MUST be called when user info changes, so that
     * the user can be persisted.
     */
    public void onUserInfoChanged() {
        saveUserStore();
    }

    private void saveUserStore() {
        T user;

        // Only the reference is read under the lock, so the preference writes below run unlocked.
        synchronized (USER_INFO_LOCKER) {
            user = this.user;
        }

        if (user == null) {
            // Removes every key in the file on commit, including the store class name, so the next
            // start restores nothing.
            editor.clear();
        } else {
            // The class name is written first so loadUserStore can rebuild the same store type;
            // keys the store does not write keep their old values, since nothing is cleared on
            // this branch.
            persistManager.save(USER_STORE_CLASS, user.getClass().getName());
            user.onSave(persistManager);
        }

        // commit writes synchronously on the calling thread.
        editor.commit();
    }

    /**
     * Needs a public no-argument constructor. Any failure, such as a missing class or one not
     * implementing UserStore, is printed and leaves user null, after which init installs a fresh
     * UserInfoStore.
     */
    private void loadUserStore() {
        String clazzName = persistManager.loadAsString(USER_STORE_CLASS);

        if (!TextUtils.isEmpty(clazzName)) {
            try {
                Class clazz = Class.forName(clazzName);
                T userStore = (T) clazz.newInstance();
                userStore.setAccountManager(this);
                userStore.onLoad(persistManager);
                synchronized (USER_INFO_LOCKER) {
                    user = userStore;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adapts the preferences to the load and save interfaces. Loads read committed values, falling
     * back to null, 0, 0 and false; saves only stage values on the shared editor until
     * saveUserStore commits them.
     */
    private class PersistManager implements UserStore.ILoad, UserStore.ISave {

        @Override
        public String loadAsString(String key) {
            return sp.getString(key, null);
        }

        @Override
        public int loadAsInt(String key) {
            return sp.getInt(key, 0);
        }

        @Override
        public long loadAsLong(String key) {
            return sp.getLong(key, 0l);
        }

        @Override
        public Boolean loadAsBoolean(String key) {
            return sp.getBoolean(key, false);
        }

        /**
         * Returns null when the key is missing or cannot be read back; the cast is unchecked, so
         * element types are not verified here.
         */
        @Override
        public <E extends Serializable> List<E> loadAsList(String key) {
            try {
                return (List<E>) get(key);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public void save(String key, String value) {
            editor.putString(key, value);
        }

        @Override
        public void save(String key, int value) {
            editor.putInt(key, value);
        }

        @Override
        public void save(String key, long value) {
            editor.putLong(key, value);
        }

        @Override
        public void save(String key, boolean value) {
            editor.putBoolean(key, value);
        }

        @Override
        public void save(String key, List<? extends Serializable> list) {
            try {
                put(key, list);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /** 写入对象 */
        private void put(String key, Object object) throws IOException {
            // A null object writes nothing, so any previous value under key stays; otherwise the
            // Java-serialized bytes are stored as a Base64 string.
            if (object != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                ObjectOutputStream oos = new ObjectOutputStream(baos);
                oos.writeObject(object);
                String objectVal = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
                baos.close();
                oos.close();
                save(key, objectVal);
            }
        }
        
        // 取出对象
        private Object get(String key) throws IOException, ClassNotFoundException {
            // An absent or empty entry yields null instead of a decode error.
            String wordBase64 = loadAsString(key);
            if (TextUtils.isEmpty(wordBase64)) {
                return null;
            }
            byte[] objBytes = Base64.decode(wordBase64.getBytes(), Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(objBytes);
            ObjectInputStream ois = new ObjectInputStream(bais);
            Object obj = ois.readObject();
            bais.close();
            ois.close();
            return obj;
        }
    }

    /**
     * Only the first call builds the instance. If nothing was restored, an empty UserInfoStore is
     * installed and saved, so later starts restore a store with an empty id.
     */
    public synchronized static void init(Context context) {
        if (sInstance == null) {
            sInstance = new AccountManager<UserInfoStore>(context);
            if (sInstance.getUserInfo() == null) {
                sInstance.setLoginUser(new UserInfoStore());
            }
        }
    }

    public synchronized static AccountManager<UserInfoStore> getInstance() {
        return sInstance;
    }
}
