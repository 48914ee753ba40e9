/*
 * Holds one row of the message-group table as public string fields, copied column by column from a
 * cursor already positioned on that row, with toString rendering every field as text. The column
 * names read here match TBL_MSG_GRP as created by SqliteStore's OpenHelper, so the schema and this
 * constructor have to change together.
 */
package app.push.message;

import android.database.Cursor;

public class MessageGroup {

    public String id = "-1";                  // ID
    public String userMsgId = "";             // 서버 콘솔의 메시지 아이디
    public String msgGrpNm = "";              // 메시지 그룹 명
    public String msgText = "";               // 메시지 텍스트
    public String msgGrpCd = "";              // 메시지 그룹 코드
    public String msgId = "";                 // 메시지 아이디
    public String msgType = "";               // 메시지 Type
    /**
     * The string defaults here are overwritten by the cursor constructor, the only constructor, so
     * they are replaced as soon as an object is built.
     */
    public String newMsgCnt = "0";            // 읽기 않은 메시지 개수
    public String regDate = "";               // 등록일시

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException when a column is missing, so the query
     * must select all nine columns, including _id. Cursor.getString turns an SQL NULL into null,
     * which replaces the default, and returns INTEGER columns as text, so NEW_MSG_CNT 3 arrives as
     * "3".
     */
    public MessageGroup(Cursor curser) {
        this.id          = curser.getString(curser.getColumnIndexOrThrow("_id"));
        this.userMsgId   = curser.getString(curser.getColumnIndexOrThrow("USER_MSG_ID"));
        this.msgGrpNm    = curser.getString(curser.getColumnIndexOrThrow("MSG_GRP_NM"));
        this.msgText     = curser.getString(curser.getColumnIndexOrThrow("MSG_TEXT"));
        this.msgGrpCd    = curser.getString(curser.getColumnIndexOrThrow("MSG_GRP_CD"));
        this.msgId       = curser.getString(curser.getColumnIndexOrThrow("MSG_ID"));
        this.msgType     = curser.getString(curser.getColumnIndexOrThrow("MSG_TYPE"));
        this.newMsgCnt   = curser.getString(curser.getColumnIndexOrThrow("NEW_MSG_CNT"));
        this.regDate     = curser.getString(curser.getColumnIndexOrThrow("REG_DATE"));
    }

    @Override
    public String toString() {
        return "MsgGrp{" +
                "id='" + id + '\'' +
                ", userMsgId='" + userMsgId + '\'' +
                ", msgGrpNm='" + msgGrpNm + '\'' +
                ", msgText='" + msgText + '\'' +
                ", msgGrpCd='" + msgGrpCd + '\'' +
                ", msgId='" + msgId + '\'' +
                ", msgType='" + msgType + '\'' +
                ", newMsgCnt='" + newMsgCnt + '\'' +
                ", regDate='" + regDate + '\'' +
                '}';
    }
}
