/*
 * Represents one stored push message, built from either a TBL_MSG cursor row or a JSON object,
 * with a no-argument form that keeps every default. The cursor path demands every column and fails
 * on a missing one. The JSON path copies only the keys that are present and swallows errors.
 * toString lists all nineteen fields.
 */
package app.push.message;

import android.database.Cursor;

import org.json.JSONObject;

public class PushMessage {

    /**
     * Only the cursor constructor sets id, so objects built from JSON or with no arguments keep
     * "-1" here.
     */
    public String id = "-1";                  // ID
    public String userMsgId = "";             // 서버 콘솔의 메시지 아이디
    public String msgGrpNm = "";              // 메시지 그룹 명
    public String appLink = "";               // 앱 링크
    public String iconName = "";              // 아이콘 명
    public String msgId = "";                 // 메시지 아이디
    public String pushTitle = "";             // 푸시 타이틀
    public String pushMsg = "";               // 푸시 메시지
    public String pushImg = "";               // 푸시 이미지
    public String msgText = "";               // 메시지 텍스트
    public String map1 = "";                  // Map 1
    public String map2 = "";                  // Map 2
    public String map3 = "";                  // Map 3
    public String msgType = "";               // 메시지 Type
    public String readYn = "";                // 읽음 유무
    /**
     * The JSON constructor has no delYn key, so a JSON-built message always keeps "" here.
     */
    public String delYn = "";                 // 삭제 유무
    public String expireDate = "";            // 만료일
    public String regDate = "";               // 등록일시
    public String msgGrpCd = "";              // 메시지 그룹 코드

    /**
     * Leaves every field at its default, with id "-1" and all other fields "".
     */
    public PushMessage() {}
    /**
     * Reads all nineteen TBL_MSG columns by name, so a query that omits any of them makes
     * getColumnIndexOrThrow throw IllegalArgumentException. SQL NULLs become null fields, and
     * INTEGER columns such as USER_MSG_ID and MSG_ID come back as their decimal text.
     */
    public PushMessage(Cursor curser) {
        this.id          = curser.getString(curser.getColumnIndexOrThrow("_id"));
        this.userMsgId   = curser.getString(curser.getColumnIndexOrThrow("USER_MSG_ID"));
        this.msgGrpNm    = curser.getString(curser.getColumnIndexOrThrow("MSG_GRP_NM"));
        this.appLink     = curser.getString(curser.getColumnIndexOrThrow("APP_LINK"));
        this.iconName    = curser.getString(curser.getColumnIndexOrThrow("ICON_NAME"));
        this.msgId       = curser.getString(curser.getColumnIndexOrThrow("MSG_ID"));
        this.pushTitle   = curser.getString(curser.getColumnIndexOrThrow("PUSH_TITLE"));
        this.pushMsg     = curser.getString(curser.getColumnIndexOrThrow("PUSH_MSG"));
        this.pushImg     = curser.getString(curser.getColumnIndexOrThrow("PUSH_IMG"));
        this.msgText     = curser.getString(curser.getColumnIndexOrThrow("MSG_TEXT"));
        this.msgType     = curser.getString(curser.getColumnIndexOrThrow("MSG_TYPE"));
        this.map1        = curser.getString(curser.getColumnIndexOrThrow("MAP1"));
        this.map2        = curser.getString(curser.getColumnIndexOrThrow("MAP2"));
        this.map3        = curser.getString(curser.getColumnIndexOrThrow("MAP3"));
        this.readYn      = curser.getString(curser.getColumnIndexOrThrow("READ_YN"));
        this.delYn       = curser.getString(curser.getColumnIndexOrThrow("DEL_YN"));
        this.expireDate  = curser.getString(curser.getColumnIndexOrThrow("EXPIRE_DATE"));
        this.regDate     = curser.getString(curser.getColumnIndexOrThrow("REG_DATE"));
        this.msgGrpCd    = curser.getString(curser.getColumnIndexOrThrow("MSG_GRP_CD"));
    }
    /**
     * Copies each camelCase key only when has() reports it, so absent keys leave their defaults in
     * place. For example, {"msgId":7} sets msgId to "7", because org.json's getString converts
     * non-string values to text, and every other field keeps its default.
     */
    public PushMessage(JSONObject curser) {
        // A single try covers every key, so an exception on one key skips all the keys after it.
        // The fields set before the failure keep their copied values.
        try {
            if (curser.has("userMsgId")) this.userMsgId = curser.getString("userMsgId");
            if (curser.has("msgGrpNm")) this.msgGrpNm = curser.getString("msgGrpNm");
            if (curser.has("appLink")) this.appLink = curser.getString("appLink");
            if (curser.has("iconName")) this.iconName = curser.getString("iconName");
            if (curser.has("msgId")) this.msgId = curser.getString("msgId");
            if (curser.has("pushTitle")) this.pushTitle = curser.getString("pushTitle");
            if (curser.has("pushMsg")) this.pushMsg = curser.getString("pushMsg");
            if (curser.has("pushImg")) this.pushImg = curser.getString("pushImg");
            if (curser.has("msgText")) this.msgText = curser.getString("msgText");
            if (curser.has("msgType")) this.msgType = curser.getString("msgType");
            if (curser.has("map1")) this.map1 = curser.getString("map1");
            if (curser.has("map2")) this.map2 = curser.getString("map2");
            if (curser.has("map3")) this.map3 = curser.getString("map3");
            if (curser.has("readYn")) this.readYn = curser.getString("readYn");
            if (curser.has("expireDate")) this.expireDate = curser.getString("expireDate");
            if (curser.has("regDate")) this.regDate = curser.getString("regDate");
            if (curser.has("msgGrpCd")) this.msgGrpCd = curser.getString("msgGrpCd");
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Prints every field, including id and delYn, which the JSON path never sets.
     */
    @Override
    public String toString() {
        return "Msg{" +
                "id='" + id + '\'' +
                ", userMsgId='" + userMsgId + '\'' +
                ", msgGrpNm='" + msgGrpNm + '\'' +
                ", appLink='" + appLink + '\'' +
                ", iconName='" + iconName + '\'' +
                ", msgId='" + msgId + '\'' +
                ", pushTitle='" + pushTitle + '\'' +
                ", pushMsg='" + pushMsg + '\'' +
                ", pushImg='" + pushImg + '\'' +
                ", msgText='" + msgText + '\'' +
                ", map1='" + map1 + '\'' +
                ", map2='" + map2 + '\'' +
                ", map3='" + map3 + '\'' +
                ", msgType='" + msgType + '\'' +
                ", readYn='" + readYn + '\'' +
                ", delYn='" + delYn + '\'' +
                ", expireDate='" + expireDate + '\'' +
                ", regDate='" + regDate + '\'' +
                ", msgGrpCd='" + msgGrpCd + '\'' +
                '}';
    }
}
