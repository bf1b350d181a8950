/*
 * Handles greenDAO schema upgrades. When the stored database version is older than the new one,
 * onUpgrade logs both numbers and passes the UserDao and ImUserDao classes to MigrationHelper's
 * shared instance to migrate.
 */
package cn.priletia.auction.factory.database.greenhelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.priletia.auction.factory.database.dao.DaoMaster;
import cn.priletia.auction.factory.database.dao.ImUserDao;
import cn.priletia.auction.factory.database.dao.UserDao;

import org.greenrobot.greendao.database.Database;

public class MyOpenHelper extends DaoMaster.OpenHelper {

    public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.i("version", oldVersion + "---先前和更新之后的版本---" + newVersion);
        // An equal or lower old version skips migration. Only these two DAO classes are handed to
        // migrate.
        if (oldVersion < newVersion) {
            Log.i("version", oldVersion + "---先前和更新之后的版本---" + newVersion);
            MigrationHelper.getInstance().migrate(db, UserDao.class, ImUserDao.class);
        }
    }
}
