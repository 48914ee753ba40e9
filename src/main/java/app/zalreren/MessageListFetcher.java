/*
 * Syncs the local message store with the server's "newMsg.m" list, one page at a time. start finds
 * the highest stored USER_MSG_ID, or "-1" with type "P" when there is none, and calls requestPage.
 * requestPage's callback inserts or updates each unexpired message and writes one group row per
 * group code. While pages come back full, it asks for the next page. After each "000" response,
 * expired messages and groups without messages are deleted. The listener is called only once
 * endReached is set: by an empty or short page, a non-"000" code, or an unreadable response.
 */
package app.zalreren;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api2.ApiClient;
import app.database.MessageDatabase;
import app.dialog.TmsUtils;
import app.push.message.PushMessage;
import app.push.notification.AppPrefs;
import app.push.notification.StringUtils;
import app.push.notification.TmsLog;

public class MessageListFetcher {

	public MessageDatabase db;
	public Context context;
	public ApiClient manager;
	public ApiClient.ResponseCallback listener;
	/**
	 * The listener is called only when this is true, so intermediate full pages reach no caller.
	 */
	public boolean endReached;

	/**
	 * These are the parameters of the latest request, which the callback reuses when asking for
	 * the next page.
	 */
	public String lastUserMsgId;
	public String msgType;
	public String msgGrpCd;
	public String page;
	public String rowCount;

	public MessageListFetcher(Context context) {

		manager = ApiClient.getInstance(context);
		this.context = context;
		this.db = manager.database;
		AppPrefs prefs = manager.prefs;

	}

	public void start(ApiClient.ResponseCallback listener) {

		endReached = false;

		// Deleted messages and group "999999" are left out, so the highest remaining id is where
		// fetching resumes.
		Cursor cursor = db.query("SELECT USER_MSG_ID FROM TBL_MSG WHERE DEL_YN='N' AND MSG_GRP_CD!='999999' ORDER BY USER_MSG_ID DESC LIMIT 1", null);
		String lastUserMsgId = "";
		try {

            if (cursor.moveToFirst()) {
                lastUserMsgId = cursor.getString(0);
            }
            if (TextUtils.isEmpty(lastUserMsgId)) {
                // DB에 userMsgId가 없을 경우 userMsgId = "-1" 설정
                lastUserMsgId = "-1";
			}

		} catch (Exception e) {
			// A query failure is handled like an empty store.
			lastUserMsgId = "-1";
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}

        String reqUserMsgId = lastUserMsgId;

        String type;

        // "-1" 이 맞다면 type = "P"
        // 아니라면 type = "N"
        if (reqUserMsgId.equals("-1")) type = "P";
        else type = "N";

        // The first request always asks for group "-1", page "1" and 20 rows.
        String msgGrpCd = "-1";
        String page = "1";
        String row = "20";

        this.lastUserMsgId = reqUserMsgId;
        this.msgType = type;
        this.msgGrpCd = msgGrpCd;
        this.page = page;
        this.rowCount = row;

        this.listener = listener;

		requestPage(type, reqUserMsgId, msgGrpCd, page, row, listener);
	}

	/**
	 * The body holds type, reqUserMsgId and msgGrpCd, plus a nested pageInfo with page and row;
	 * null is returned only on a JSONException.
	 */
	public JSONObject buildRequest(String type, String reqUserMsgId, String msgGrpCd, String page, String row) {
		try {
			JSONObject requestData = new JSONObject();
			requestData.put("type", type);
			requestData.put("reqUserMsgId", reqUserMsgId);
			requestData.put("msgGrpCd", msgGrpCd);

			JSONObject pageInfoData = new JSONObject();
			pageInfoData.put("page", page);
			pageInfoData.put("row", row);
			requestData.put("pageInfo", pageInfoData);

			return requestData;
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}


	/**
	 * The parameters are saved to fields before sending, so the callback reads this page's values
	 * when it builds the next request.
	 */
	public void requestPage(final String type, final String reqUserMsgId, final String msgGrpCd, final String page, final String row, final ApiClient.ResponseCallback listener) {

		endReached = false;

		this.lastUserMsgId = reqUserMsgId;
        this.msgType = type;
        this.msgGrpCd = msgGrpCd;
        this.page = page;
        this.rowCount = row;

		this.listener = listener;

		try {

			this.manager.request("newMsg.m", buildRequest(type, reqUserMsgId, msgGrpCd, page, row), new ApiClient.ResponseCallback() {

				@Override
				public void onResult(String code, JSONObject data) {

					if ("000".equals(code)) {

						try {

							// This holds one representative message per group code; H and L
							// messages never enter it.
							HashMap<String, PushMessage> msgGrpHashMap = new HashMap<>();

							// max_user_msg_id 덮어씌우기
							TmsUtils.putValue(context, "max_user_msg_id", data.getString("maxUserMsgId"));

							// 메시지 목록
							JSONArray msgList = data.getJSONArray("msgs");
							int msgListSize = msgList.length();

							TmsLog.info("msgListSize=" + msgListSize);


							if (msgListSize < 1) {
								// 서버로부터 전달된 메시지가 없는 경우
								endReached = true;

							} else {

								for (int i = 0; i < msgListSize; i++) {

									PushMessage pushMessage = new PushMessage(msgList.getJSONObject(i));

									// 메시지 만료일이 오늘날짜 이후인 메시지만 처리
									if (Long.parseLong(pushMessage.expireDate) / 1000000L >= Long.parseLong(TmsUtils.currentDateTimeSeoul()) / 1000000L) {

										// db 상 동일 userMsgId 수신된 메시지가 있는 경우 = 업데이트 처리
										if ( db.getMessage(pushMessage.userMsgId) != null ) {

											// Stored H and L messages are reset to group "-1"
											// before the update.
											if ( "H".equals(pushMessage.msgType) || "L".equals(pushMessage.msgType) ) {
												pushMessage.msgGrpCd = "-1";
											}

											db.updateMessage(pushMessage);

										} else {

											// db 상 동일 userMsgId 수신된 메시지가 없는 경우 = 인서트 처리
											pushMessage.delYn = "N";

											// H, L msgType 인서트 시 tms-sdk.js 첨부, 메시지 그룹코드 최소값 새로 설정
											if ("H".equals(pushMessage.msgType) || "L".equals(pushMessage.msgType)) {

												// The asset is read with a single read of
												// available() bytes and decoded with the platform
												// charset; on an IOException nothing is appended.
												String tmsSdkJs = null;
												try {
													// tms-sdk.js 읽기
													InputStream inputStream = context.getAssets().open("tms-sdk.js");
													int size = inputStream.available();
													byte[] buffer = new byte[size];
													inputStream.read(buffer);
													inputStream.close();
													tmsSdkJs = new String(buffer);
												} catch (IOException ex) {
													ex.printStackTrace();
													tmsSdkJs = "";
												}

												if (!StringUtils.isEmpty(tmsSdkJs)) {
													pushMessage.msgText = pushMessage.msgText + tmsSdkJs;
												}

												// 기존 최소값 msgGrpCd 조회
												Cursor cursor = db.query("SELECT IFNULL(MIN(CAST(MSG_GRP_CD AS INTEGER)), -1)  FROM TBL_MSG_GRP", null);

												// IFNULL makes an empty group table give -1, so a
												// row always exists to read.
												cursor.moveToFirst();

												int minMsgGrp = cursor.getInt(0);

												if (!cursor.isClosed()) {
													cursor.close();
												}

												// New codes are kept below zero. For example, a
												// smallest code of 7 is clamped to 0 and gives "-1",
												// an empty table gives "-2", and a smallest code of
												// -3 gives "-4".
												if (minMsgGrp > 0) minMsgGrp = 0;

												pushMessage.msgGrpCd = String.valueOf(minMsgGrp - 1);

												db.insertMessageGroup(pushMessage);

											}

											db.insertMessage(pushMessage);
										}


										// 같은 메시지그룹일 때 최신 메시지만 저장
										if ((!"H".equals(pushMessage.msgType) && !"L".equals(pushMessage.msgType)) && (!msgGrpHashMap.containsKey(pushMessage.msgGrpCd) || (msgGrpHashMap.containsKey(pushMessage.msgGrpCd) && Long.parseLong(msgGrpHashMap.get( pushMessage.msgGrpCd ).regDate) <= Long.parseLong(pushMessage.regDate) && Long.parseLong(msgGrpHashMap.get( pushMessage.msgGrpCd ).userMsgId) < Long.parseLong(pushMessage.userMsgId)))) {
											// The first message of a group is taken as is; a later
											// one replaces it only if its regDate is not older and
											// its userMsgId is larger.
											msgGrpHashMap.put(pushMessage.msgGrpCd, pushMessage);
										}

									}

								}

								// Each picked message updates its group row if one exists, and
								// otherwise inserts it.
								Iterator<String> keys = msgGrpHashMap.keySet().iterator();

								while( keys.hasNext() ) {
									String msgGrpKey = keys.next();
									PushMessage msgGrpMessage = msgGrpHashMap.get( msgGrpKey );
									if ( db.getMessageGroup( msgGrpKey ) != null ) {
										db.updateMessageGroup(msgGrpMessage);
									} else {
										db.insertMessageGroup(msgGrpMessage);
									}
								}



								// 한 페이지가 가득 찬 경우 다음 페이지 요청
								try {

									// A page holding at least rowCount messages counts as full.
									// For example, 20 of 20 requests page 2 with the same type, id
									// and group, and that page's callback decides whether to stop.
									if ( msgListSize >= Integer.parseInt(rowCount) ) {
										requestPage(msgType, lastUserMsgId, MessageListFetcher.this.msgGrpCd, "" + (Integer.parseInt(MessageListFetcher.this.page) + 1), rowCount, MessageListFetcher.this.listener);
									} else {
										endReached = true;
									}

								} catch (Exception e) {
									e.printStackTrace();
								}


							}

						} catch (Exception e) {
							e.printStackTrace();
							// A response that can't be read ends the run, so the listener still
							// gets the stored messages.
							endReached = true;
						}

						// 만료된 메시지 삭제
						db.delete("TBL_MSG", "CAST(EXPIRE_DATE AS LONG) / 100 < CAST(? AS LONG)", new String[] { "" + (Long.parseLong(TmsUtils.currentDateTimeSeoul()) / 100L) });


						// 메시지가 없는 메시지 그룹 삭제
						Cursor groupCursor = db.query("SELECT *  FROM " + "TBL_MSG_GRP" +" ORDER BY " + "REG_DATE" + " DESC, CAST(" + "USER_MSG_ID" + " AS INTEGER) DESC", null);

						// Every group row is checked, and the DELETE removes it only when no
						// TBL_MSG row carries its code.
						groupCursor.moveToFirst();

						while(!groupCursor.isAfterLast()) {
							String msgGrpCd = groupCursor.getString(groupCursor.getColumnIndexOrThrow("MSG_GRP_CD"));

							String query = "DELETE FROM " + "TBL_MSG_GRP" + " WHERE (SELECT COUNT(0) FROM " + "TBL_MSG" + " WHERE " + "MSG_GRP_CD" + " = ?) <= 0  AND " + "MSG_GRP_CD" + " = ?";

							try {
								db.open(db.context);
								db.database.execSQL(query, new Object[] { msgGrpCd, msgGrpCd });
							} catch (Exception e) {
								db.onError(e);
							}

							groupCursor.moveToNext();

						}

						if (!groupCursor.isClosed()) {
							groupCursor.close();
						}

					} else {
						// Any non-"000" code ends paging.
						endReached = true;
					}

					// The listener gets the last response's code and data, not a merged list of
					// pages.
					if (listener != null && endReached)
						listener.onResult(code, data);

				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
