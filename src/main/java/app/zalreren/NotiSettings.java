/*
 * Builds the request body for notification settings, with each flag defaulting to "Y" and the
 * stored "logined_state" value added as loginState; this class only obtains the client.
 */
package app.zalreren;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

import app.api2.ApiClient;
import app.dialog.TmsUtils;

public class NotiSettings {
	public ApiClient manager;

	public Context context;

	public NotiSettings(Context context) {
		manager = ApiClient.getInstance(context);

		this.context = context;
	}

	public JSONObject buildNotiBody(String notiFlag, String mktFlag) {

		try {

			JSONObject requestData = new JSONObject();
			// For example, ("", "N") gives notiFlag "Y" and mktFlag "N", and null is treated like
			// empty.
			requestData.put("notiFlag", TextUtils.isEmpty(notiFlag) ? "Y" : notiFlag);
			requestData.put("mktFlag", TextUtils.isEmpty(mktFlag) ? "Y" : mktFlag);

			requestData.put("loginState", TmsUtils.getValue(context, "logined_state"));

			return requestData;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;

	}
}
