/*
 * Maps push messages, message groups and API log rows onto SQLite tables through the SqliteStore
 * base class, with one instance shared by the process. Messages live in TBL_MSG, keyed by
 * USER_MSG_ID for updates. Rows in TBL_MSG_GRP hold a NEW_MSG_CNT computed from TBL_MSG at write
 * time, so a group must be written after the messages it counts. Single-row reads copy the first
 * row into PushMessage or MessageGroup and close the cursor themselves, whereas selectLogs and
 * selectData return an open Cursor that the caller must close.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.TextUtils;

import app.push.notification.StringUtils;
import app.push.notification.TmsLog;
import app.storage.sqlite.SqliteStore;
import app.push.message.ApiLogEntity;
import app.push.message.MessageGroup;
import app.push.message.PushMessage;

import java.util.ArrayList;

public class MessageDatabase extends SqliteStore {
    public static MessageDatabase instance;

    public static MessageDatabase getInstance(Context context)  {
        if (instance == null) {
            instance = new MessageDatabase(context);
        }
        return instance;
    }

    public MessageDatabase(Context context) {
        super(context);
        // These are static fields of SqliteStore, set after super(context) has run, and they are
        // shared by every SqliteStore subclass.
        SqliteStore.DB_NAME = "tms_1.0.db";
        SqliteStore.DB_VERSION = 1;
    }

    @Override
    public void onError(Exception e) {
        TmsLog.error("printError:" + e.getMessage());
        e.printStackTrace();
    }

    /**
     * Unlike updateMessage, this writes MSG_ID and stores DEL_YN and MSG_GRP_CD exactly as given,
     * nulls included.
     */
    public long insertMessage(PushMessage pushMessage) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("USER_MSG_ID", pushMessage.userMsgId);
        contentValues.put("MSG_GRP_NM", pushMessage.msgGrpNm);
        contentValues.put("APP_LINK", pushMessage.appLink);
        contentValues.put("ICON_NAME", pushMessage.iconName);
        contentValues.put("MSG_ID", pushMessage.msgId);
        contentValues.put("PUSH_TITLE", pushMessage.pushTitle);
        contentValues.put("PUSH_MSG", pushMessage.pushMsg);
        contentValues.put("PUSH_IMG", pushMessage.pushImg);
        contentValues.put("MSG_TEXT", pushMessage.msgText);
        contentValues.put("MAP1", pushMessage.map1);
        contentValues.put("MAP2", pushMessage.map2);
        contentValues.put("MAP3", pushMessage.map3);
        contentValues.put("MSG_TYPE", pushMessage.msgType);
        contentValues.put("DEL_YN", pushMessage.delYn);
        contentValues.put("READ_YN", pushMessage.readYn);
        contentValues.put("EXPIRE_DATE", pushMessage.expireDate);
        contentValues.put("REG_DATE", pushMessage.regDate);
        contentValues.put("MSG_GRP_CD", pushMessage.msgGrpCd);
        return this.insert("TBL_MSG", null, contentValues);
    }

    public long updateMessage(PushMessage pushMessage) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("USER_MSG_ID", pushMessage.userMsgId);
        contentValues.put("MSG_GRP_NM", pushMessage.msgGrpNm);
        contentValues.put("APP_LINK", pushMessage.appLink);
        contentValues.put("ICON_NAME", pushMessage.iconName);
        contentValues.put("PUSH_TITLE", pushMessage.pushTitle);
        contentValues.put("PUSH_MSG", pushMessage.pushMsg);
        contentValues.put("PUSH_IMG", pushMessage.pushImg);
        contentValues.put("MSG_TEXT", pushMessage.msgText);
        contentValues.put("MAP1", pushMessage.map1);
        contentValues.put("MAP2", pushMessage.map2);
        contentValues.put("MAP3", pushMessage.map3);
        // An empty group code or "-1" leaves the stored MSG_GRP_CD untouched instead of
        // overwriting it.
        if( !TextUtils.isEmpty(pushMessage.msgGrpCd) && !"-1".equals(pushMessage.msgGrpCd) ) {
            contentValues.put("MSG_GRP_CD", pushMessage.msgGrpCd);
        }
        contentValues.put("MSG_TYPE", pushMessage.msgType);
        // An empty delYn is saved as "N", so getMessage, which filters on DEL_YN='N', still finds
        // the row.
        contentValues.put("DEL_YN", StringUtils.isEmpty(pushMessage.delYn) ? "N" : pushMessage.delYn);
        contentValues.put("READ_YN", pushMessage.readYn);
        contentValues.put("EXPIRE_DATE", pushMessage.expireDate);
        contentValues.put("REG_DATE", pushMessage.regDate);
        // MSG_ID is not in this update, so a message keeps the MSG_ID it was inserted with.
        return this.update("TBL_MSG", contentValues, "USER_MSG_ID=?", new String[]{pushMessage.userMsgId});
    }

    public long insertApiLog(ApiLogEntity apiLogEntity) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("_DATE", apiLogEntity.date);
        contentValues.put("_TIME", apiLogEntity.time);
        contentValues.put("LOG_TYPE_FLAG", apiLogEntity.logType);
        // Type "A" stores the API fields and type "P" stores an empty PRIVATELOG; any other type
        // stores only date, time and type.
        if ("A".equals(apiLogEntity.logType)) {
            contentValues.put("API", apiLogEntity.api);
            contentValues.put("PARAM", apiLogEntity.param);
            contentValues.put("RESULT", apiLogEntity.result);
        } else if ("P".equals(apiLogEntity.logType)) {
            contentValues.put("PRIVATELOG", "");
        }
        return this.insert("TBL_LOGS", null, contentValues);
    }

    public Cursor selectLogs(String logType, String dateStr) {
        // String.valueOf turns a null argument into the text null, which is then escaped and
        // compared literally; rows come back in _ID order.
        String sql = "SELECT * "
                + " FROM TBL_LOGS"
                + " WHERE " + "LOG_TYPE_FLAG" + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(logType))
                + " AND " + "_DATE" + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(dateStr))
                + " ORDER BY " + "_ID" + " ASC ";
        return query(sql, null);
    }

    public Cursor selectData(String key) {
        String sql = "SELECT * "
                + " FROM TBL_DATA"
                + " WHERE " + "KEY" + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(key));
        return query(sql, null);
    }

    /**
     * TBL_DATA is left in place.
     */
    public void deleteAll() {
        this.delete("TBL_MSG_GRP", null, null);
        this.delete("TBL_MSG", null, null);
        this.delete("TBL_LOGS", null, null);
    }

    public void insertMessageGroup(PushMessage pushMessage) {
        // msgGrpCd is bound twice, once for the column and once for the subquery. This count
        // includes read messages, while updateMessageGroup counts only READ_YN 'N'. Example: a
        // group with 3 stored messages, 1 of them unread, gets 3 here and 1 after its next update.
        ArrayList<String> where = new ArrayList<String>();
        where.add(pushMessage.userMsgId);
        where.add(pushMessage.msgGrpNm);
        where.add(pushMessage.msgText);
        where.add(pushMessage.msgGrpCd);
        where.add(pushMessage.msgId);
        where.add(pushMessage.msgType);
        where.add(pushMessage.regDate);
        where.add(pushMessage.msgGrpCd);
        String sql = "INSERT INTO TBL_MSG_GRP("
                + "USER_MSG_ID"
                + ",MSG_GRP_NM"
                + ",MSG_TEXT"
                + ",MSG_GRP_CD"
                + ",MSG_ID"
                + ",MSG_TYPE"
                + ",REG_DATE"
                + ",NEW_MSG_CNT"
                + ")  VALUES ( ?, ?, ?, ?, ?, ?, ?, (SELECT COUNT(0) FROM TBL_MSG WHERE MSG_GRP_CD = ?))";
        this.execute(sql, where);
    }

    public MessageGroup getMessageGroup(String msgGrpCd) {
        String sql = "SELECT * "
                + " FROM TBL_MSG_GRP"
                + " WHERE " + "MSG_GRP_CD" + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(msgGrpCd));
        MessageGroup messageGroup = null;
        Cursor cursor = query(sql, null);
        try {
            // Only the first matching row is used, and a row that MessageGroup fails to read
            // yields null, the same as no row.
            if (cursor.moveToFirst()) {
                messageGroup = new MessageGroup(cursor);
            }
        } catch (Exception e) {
            messageGroup = null;
        } finally {
            if (cursor != null && !cursor.isClosed()) cursor.close();
        }
        return messageGroup;
    }

    public void updateMessageGroup(PushMessage pushMessage) {
        // Nine bindings in order: the seven SET columns, then the group code for the unread-count
        // subquery and again for the WHERE clause.
        ArrayList<String> where = new ArrayList<String>();
        where.add(pushMessage.userMsgId);
        where.add(pushMessage.msgGrpNm);
        where.add(pushMessage.msgText);
        where.add(pushMessage.msgGrpCd);
        where.add(pushMessage.msgId);
        where.add(pushMessage.msgType);
        where.add(pushMessage.regDate);
        where.add(pushMessage.msgGrpCd);
        where.add(pushMessage.msgGrpCd);
        String sql = "UPDATE TBL_MSG_GRP SET USER_MSG_ID=?, MSG_GRP_NM=?, MSG_TEXT=?, MSG_GRP_CD=?, MSG_ID=?, MSG_TYPE=?, REG_DATE=?, NEW_MSG_CNT = CAST (( SELECT COUNT(0) FROM TBL_MSG WHERE READ_YN = 'N' AND MSG_GRP_CD =? ) AS INTEGER) WHERE MSG_GRP_CD=? ";
        this.execute(sql, where);
    }

    public PushMessage getMessage(String userMsgId) {
        String sql = "SELECT * "
                + " FROM TBL_MSG"
                + " WHERE " + "USER_MSG_ID" + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(userMsgId)) + " AND DEL_YN='N'";
        PushMessage pushMessage = null;
        Cursor cursor = query(sql, null);
        try {
            if (cursor.moveToFirst()) {
                pushMessage = new PushMessage(cursor);
            }
        } catch (Exception e) {
            pushMessage = null;
        } finally {
            if (cursor != null && !cursor.isClosed()) cursor.close();
        }
        return pushMessage;
    }

    /**
     * Matches on MSG_ID rather than USER_MSG_ID, so every row sharing that MSG_ID is marked read.
     */
    public long markRead(String msgId) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("READ_YN", "Y");
        return this.update("TBL_MSG", contentValues, "MSG_ID=?", new String[]{msgId});
    }
}
