/*
 * Holds popup options in the values map and persists them as a JSON string. save passes that
 * string through Java object serialization, Base64-encodes it with flag 0, the default mode, and
 * commits it to pref_tms under pref_popup_setting. writeExternal and readExternal use the same
 * JSON string form for Externalizable serialization. setContext must run before save or
 * setPackageName, because those methods use the Context or the popupUI preferences it sets up;
 * only values survives serialization, so a restored instance needs setContext again.
 */
package app.push.notification;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import java.io.ByteArrayOutputStream;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("JavaDoc")
@Deprecated
public class PopupSettings implements Externalizable {

	private static final long serialVersionUID = 1L;
	
	public HashMap<String, Object> values = new HashMap<>();

	private Context mContext = null;
	private transient SharedPreferences mPref = null;
	
	private String mStrPackageName = "";

	public void save() {
		
		ObjectOutputStream objectOutput = null;
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			objectOutput = new ObjectOutputStream(bos);

			// 맵을 JSON 문자열 형태로 전환
			objectOutput.writeObject(StringUtils.toJsonString(this.values));

			// The Base64 text wraps serialization-stream bytes rather than plain JSON, so a reader
			// must decode it and then read one object back with ObjectInputStream.
			String tempPopup = new String(Base64.encodeToString(bos.toByteArray(), 0));
			
			SharedPreferences.Editor edit = this.mContext.getSharedPreferences("pref_tms", Context.MODE_MULTI_PROCESS).edit();
			
			try {
				edit.putString("pref_popup_setting", tempPopup);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			edit.commit();

		} catch (JSONException e) {
			TmsLog.error(e.getMessage());
		} catch (IOException e) {
			TmsLog.error(e.getMessage());
		} finally {
			if (objectOutput != null) {
				try {
					objectOutput.close();
				} catch (IOException ex) {
					// ignore close exception
				}
			}
		}
	}

	/**
	 * A parse failure is logged and leaves the existing values map untouched; values keep the
	 * types opt returns, so nested data stays as JSONObject or JSONArray, not maps or lists.
	 */
	@Override
	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		String strJson = (String) in.readObject();
		try {
			JSONObject json = new JSONObject(strJson);
			Pattern pattern = StringUtils.htmlPattern;
			HashMap<String, Object> map = new HashMap<>();
			Iterator<String> keys = json.keys();
			while (keys.hasNext()) {
				String key = keys.next().toString();
				map.put(key, json.opt(key));
			}
			this.values = map;
		} catch (JSONException e) {
			TmsLog.error(e.getMessage());

		}
	}
	
	/**
	 * Breadth-first walk returning the root first and then every descendant level by level;
	 * removing from index 0 of an ArrayList makes each step linear in the queue length.
	 */
	private List<View> getAllChildrenBFS(View v) {
        List<View> visited = new ArrayList<>();
        List<View> unvisited = new ArrayList<>();
        unvisited.add(v);

        while (!unvisited.isEmpty()) {
            View child = unvisited.remove(0);
            visited.add(child);
            if (!(child instanceof ViewGroup)) continue;
            ViewGroup group = (ViewGroup) child;
            final int childCount = group.getChildCount();
            for (int i=0; i<childCount; i++) unvisited.add(group.getChildAt(i));
        }

        return visited;
    }
	
	/**
	 * Matches only when the view has a tag whose toString equals selectString exactly; a null tag
	 * gives FALSE.
	 */
	private Boolean getMatchString(View v, String selectString) {
		
		Boolean result = Boolean.FALSE;

		if (v.getTag() != null && v.getTag().toString().equals(selectString)) {
			result = Boolean.TRUE;
		}

		return result;
	}
	
	/**
	 * The name is stored in the popupUI preferences, which are separate from pref_tms used by
	 * save.
	 */
	public void setPackageName(String packagename) {

		SharedPreferences.Editor edit = this.mPref.edit();
		
		this.mStrPackageName = packagename;
		edit.putString("packagename", this.mStrPackageName);
		edit.commit();
	}

	public void setContext(Context context) {
		this.mContext = context;
		mPref = context.getSharedPreferences("popupUI",
				Context.MODE_PRIVATE);
	}

	/**
	 * Writes the JSON string that readExternal parses; a conversion failure is rethrown as
	 * IOException, so serialization stops instead of writing nothing.
	 */
	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		try {
			out.writeObject(StringUtils.toJsonString(this.values));
		} catch (JSONException e) {
			TmsLog.error(e.getMessage());
			throw new IOException(e.getMessage(), e);
		}
	}
	
	public interface StateMarker extends Serializable {
	}

	public interface ConfigMarker extends Serializable {
	}
}
