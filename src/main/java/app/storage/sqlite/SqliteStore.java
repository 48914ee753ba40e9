/*
 * Base class for SQLite access that keeps one SQLiteDatabase per instance and opens it lazily.
 * Each synchronized data method first calls open, which builds an OpenHelper and a writable
 * database when none is open. It then forwards to SQLiteDatabase, hands any exception to the
 * subclass's onError, and returns a sentinel of -1 or null. On first creation the helper builds
 * four tables: message groups, messages, logs and key/value data.
 */
package app.storage.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import app.push.notification.TmsLog;

import java.util.ArrayList;

public abstract class SqliteStore {

    public final Context context;
    public SQLiteDatabase database;
    public OpenHelper openHelper;

    /**
     * These are static and non-final, so they are shared by every instance. open reads them
     * whenever it builds a helper, so a change only affects databases opened afterwards.
     */
    public static String DB_NAME = "default.db";
    public static int DB_VERSION = 1;

    public SqliteStore(Context context) {
        this.context = context;
    }


    /**
     * Receives every exception caught by the data methods. After it returns, the method gives back
     * its failure value.
     */
    public abstract void onError(Exception e);

    /**
     * Returns the new row id, or -1 when an exception was routed to onError. SQLiteDatabase.insert
     * also returns -1 on its own failure.
     */
    public synchronized long insert(String table, String sql, ContentValues values) {
        long res = -1L;
        try {
            open(this.context);
            res = this.database.insert(table, null, values);
        } catch (Exception e) {
            this.onError(e);
        }
        return res;
    }

    /**
     * Returns the number of deleted rows, or -1 if an exception occurred.
     */
    public synchronized long delete(String table, String whereClause, String[] whereArgs) {
        long affectRow = -1L;
        try {
            open(this.context);
            affectRow = (long)this.database.delete(table, whereClause, whereArgs);
        } catch (Exception e) {
            this.onError(e);
        }
        return affectRow;
    }

    public synchronized long update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        long affectRow = -1L;
        try {
            open(this.context);
            affectRow = (long)this.database.update(table, values, whereClause, whereArgs);
        } catch (Exception e) {
            this.onError(e);
        }
        return affectRow;
    }

    /**
     * Returns null after an error. On success the caller owns the returned cursor and must close
     * it.
     */
    public synchronized Cursor query(String sql, String[] args) {
        Cursor rs = null;
        try {
            open(this.context);
            rs = this.database.rawQuery(sql, args);
        } catch (Exception e) {
            this.onError(e);
        }
        return rs;
    }

    /**
     * Binds every argument as a string at 1-based positions, so ["a","b"] fills ?1 with "a" and ?2
     * with "b". A null list throws inside the try and goes to onError.
     */
    public synchronized void execute(String sql, ArrayList<String> args) {
        try {
            open(this.context);
            SQLiteStatement st = this.database.compileStatement(sql);
            try {
                int i = 0;
                while(i < args.size()) {
                    st.bindString(i + 1, args.get(i));
                    i++;
                }
                st.execute();
            } finally {
                st.close();
            }
        } catch (Exception e) {
            this.onError(e);
        }
    }

    /**
     * Unsynchronized itself, but every data method calls it while holding the instance lock. Each
     * reopen constructs a fresh OpenHelper.
     */
    public void open(Context context) {
        if ((this.database == null) || !this.database.isOpen()) {
            this.openHelper = new OpenHelper(context, DB_NAME, DB_VERSION);
            this.database = this.openHelper.getWritableDatabase();
        }
    }

    /**
     * Non-static inner class, so each helper is tied to the SqliteStore instance that created it.
     */
    public class OpenHelper extends SQLiteOpenHelper {
        public OpenHelper(Context context, String name, int version) {
            super(context, name, null, version);
        }

        /**
         * DB Table 생성
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            TmsLog.debug("onDBCreate");
            // onCreate runs only when no database file with DB_NAME exists yet, so these
            // statements do not alter an existing file.
            db.execSQL("CREATE TABLE TBL_MSG_GRP( _id INTEGER PRIMARY KEY AUTOINCREMENT, USER_MSG_ID INTEGER, MSG_GRP_NM TEXT, MSG_TEXT TEXT, MSG_GRP_CD TEXT, MSG_ID INTEGER, MSG_TYPE TEXT, NEW_MSG_CNT INTEGER DEFAULT 0, REG_DATE TEXT );");
            db.execSQL("CREATE TABLE TBL_MSG( _id INTEGER PRIMARY KEY AUTOINCREMENT, USER_MSG_ID INTEGER, MSG_GRP_NM TEXT, APP_LINK TEXT, ICON_NAME TEXT, MSG_ID INTEGER, PUSH_TITLE TEXT, PUSH_MSG TEXT, PUSH_IMG TEXT, MSG_TEXT TEXT, MAP1 TEXT, MAP2 TEXT, MAP3 TEXT, MSG_TYPE TEXT, READ_YN TEXT, DEL_YN TEXT, EXPIRE_DATE TEXT, REG_DATE TEXT, MSG_GRP_CD TEXT );");
            db.execSQL("CREATE TABLE TBL_LOGS(_ID INTEGER PRIMARY KEY AUTOINCREMENT, _DATE TEXT, _TIME TEXT, LOG_TYPE_FLAG TEXT, API TEXT, PARAM TEXT, RESULT TEXT, PRIVATELOG TEXT );");
            // The table has no key constraint, so a repeated KEY value is stored as a separate
            // row.
            db.execSQL("CREATE TABLE TBL_DATA( KEY TEXT, VALUE TEXT );");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Only logs the upgrade, so raising DB_VERSION leaves the existing tables unchanged.
            TmsLog.debug("onUpgrade:Upgrading database from version " + oldVersion + " to " + newVersion);
        }
    }
}
