package cn.priletia.auction.factory.database.greenhelper;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the rows of the given tables across a schema upgrade: each existing table is renamed to a
 * temporary table, the table is created again from its DAO, the columns both versions share are
 * copied back and the temporary table is dropped. Columns that are new start as NULL, columns
 * that were removed are lost.
 */
public class MigrationHelper {

    private static final String TAG = "MigrationHelper";
    private static final String TEMP_SUFFIX = "_TEMP";

    private static MigrationHelper instance;

    public static MigrationHelper getInstance() {
        if (instance == null) {
            instance = new MigrationHelper();
        }
        return instance;
    }

    @SafeVarargs
    public final void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<DaoConfig> configs = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            configs.add(new DaoConfig(db, daoClass));
        }
        db.beginTransaction();
        try {
            for (DaoConfig config : configs) {
                if (tableExists(db, config.tablename)) {
                    db.execSQL("DROP TABLE IF EXISTS \"" + config.tablename + TEMP_SUFFIX + "\"");
                    db.execSQL("ALTER TABLE \"" + config.tablename + "\" RENAME TO \"" + config.tablename + TEMP_SUFFIX + "\"");
                }
            }
            for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
                daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, true);
            }
            for (DaoConfig config : configs) {
                String temp = config.tablename + TEMP_SUFFIX;
                if (!tableExists(db, temp)) {
                    continue;
                }
                List<String> kept = new ArrayList<>(Arrays.asList(config.allColumns));
                kept.retainAll(columnsOf(db, temp));
                if (!kept.isEmpty()) {
                    String columns = "\"" + TextUtils.join("\",\"", kept) + "\"";
                    db.execSQL("INSERT INTO \"" + config.tablename + "\" (" + columns + ") SELECT " + columns
                            + " FROM \"" + temp + "\"");
                }
                db.execSQL("DROP TABLE \"" + temp + "\"");
            }
            db.setTransactionSuccessful();
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            Log.e(TAG, "migrate failed", e);
        } finally {
            db.endTransaction();
        }
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static List<String> columnsOf(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null);
        try {
            return Arrays.asList(cursor.getColumnNames());
        } finally {
            cursor.close();
        }
    }
}
