package cn.priletia.auction.factory.database;

import android.content.Context;

import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.ImUser;
import cn.priletia.auction.factory.bean.User;
import cn.priletia.auction.factory.database.dao.DaoMaster;
import cn.priletia.auction.factory.database.dao.DaoSession;
import cn.priletia.auction.factory.database.greenhelper.MyOpenHelper;
import cn.priletia.auction.utils.preference.CommonPreference;

import java.util.concurrent.Callable;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 数据库管理: keeps the logged-in user (USER table) and its IM account (IM_USER table, same id)
 * in the greenDAO database. The callback variants run on an IO thread and answer on the main
 * thread.
 */
public class PrileTiaDbManager {
    private static final String DB_NAME = "priletia.db";

    private static PrileTiaDbManager mInstance;

    private DaoSession mDaoSession;

    private PrileTiaDbManager() {
    }

    public static PrileTiaDbManager getInstance() {
        if (mInstance == null) {
            synchronized (PrileTiaDbManager.class) {
                if (mInstance == null) {
                    mInstance = new PrileTiaDbManager();
                }
            }
        }
        return mInstance;
    }

    public void init(Context context) {
        MyOpenHelper helper = new MyOpenHelper(context.getApplicationContext(), DB_NAME, null);
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    /**
     * 记录用户信息: inserts the user, or replaces the stored one with the same id, and makes it the
     * current user that the next start loads.
     */
    public void recordUserData(final User user, DataDBBeanContext<User> dbContext) {
        run(new Callable<User>() {
            @Override
            public User call() {
                checkUser(user);
                saveUser(user);
                CommonPreference.getInstance().setCurrentUserID(user.getId());
                return user;
            }
        }, dbContext);
    }

    /**
     * 更新用户信息: the user must already be stored.
     */
    public void recordUpdateUserData(final User user, DataDBBeanContext<User> dbContext) {
        run(new Callable<User>() {
            @Override
            public User call() {
                checkUser(user);
                if (mDaoSession.getUserDao().load(user.getId()) == null) {
                    throw new IllegalStateException("用户信息不存在");
                }
                saveUser(user);
                return user;
            }
        }, dbContext);
    }

    public void getUserInfo(final long userId, DataDBBeanContext<User> dbContext) {
        run(new Callable<User>() {
            @Override
            public User call() {
                User user = getUserInfo(userId);
                if (user == null) {
                    throw new IllegalStateException("用户信息不存在");
                }
                return user;
            }
        }, dbContext);
    }

    /**
     * The stored user with its IM account, or null when there is none.
     */
    public User getUserInfo(long userId) {
        User user = mDaoSession.getUserDao().load(userId);
        if (user != null) {
            user.setImUser(mDaoSession.getImUserDao().load(userId));
        }
        return user;
    }

    private static void checkUser(User user) {
        if (user == null || user.getId() == null) {
            throw new IllegalArgumentException("用户信息为空");
        }
    }

    private void saveUser(final User user) {
        mDaoSession.runInTx(new Runnable() {
            @Override
            public void run() {
                mDaoSession.getUserDao().insertOrReplace(user);
                ImUser imUser = user.getImUser();
                if (imUser != null) {
                    imUser.setId(user.getId());
                    mDaoSession.getImUserDao().insertOrReplace(imUser);
                }
            }
        });
    }

    private <T> void run(Callable<T> task, final DataDBBeanContext<T> dbContext) {
        if (dbContext.disposable != null) {
            dbContext.disposable.dispose();
        }
        dbContext.disposable = Single.fromCallable(task)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dbContext::onSucc,
                        throwable -> dbContext.onError(RequestContext.RESPONSE_ERROR_DATA, "", throwable.getMessage()));
    }
}
