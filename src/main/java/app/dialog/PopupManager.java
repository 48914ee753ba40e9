/*
 * Builds a PopupSettings configuration for a popup with a title bar, two text buttons and one rich
 * button, then saves it. InitSetting gives the new settings the supplied context and the shared
 * package name. It fills the popup keys of config.values only when the static flag mPopupState is
 * true. Otherwise the settings carry just the context and package name and are not saved.
 */
package app.dialog;

import android.app.NotificationManager;
import android.content.Context;

import java.io.Serializable;

import app.push.notification.PopupSettings;
import app.push.notification.StringUtils;

@Deprecated
public class PopupManager implements Serializable
{
    private static PopupManager instance = null;
    private static final long serialVersionUID = 1L;
    public PopupSettings config;
    /**
     * Static, so every PopupManager shares this flag, the package name and the title below;
     * InitSetting reads all three.
     */
    private static Boolean mPopupState = false;
    private static String mstrPackName = "";
    private static String mstrTitleName = "";
    /**
     * Click handlers placed, by index, into the button listener arrays that InitSetting stores in
     * config.values.
     */
    private PopupSettings.StateMarker btnEvent;
    private PopupSettings.StateMarker btnEvent1;
    private PopupSettings.ConfigMarker touchEvent;

    private void InitSetting(Context context)
    {
        this.config = new PopupSettings();
        this.config.setContext(context);
        this.config.setPackageName(mstrPackName);

        if (mPopupState.booleanValue())
        {
            // Inside this branch the flag is true, so the stored xml_and_default_flag is always
            // false.
            Boolean bTempChk = Boolean.valueOf(!mPopupState.booleanValue());
            this.config.values.put("xml_and_default_flag", bTempChk);

            // The color is "#" followed by StringUtils.toHex of 200, then 0x80 (128) three times;
            // its exact text depends on what toHex returns.
            String strPopupbackground = "#" + StringUtils.toHex(200) + StringUtils.toHex(0x80) + StringUtils.toHex(0x80) + StringUtils.toHex(0x80);
            this.config.values.put("popup_background_color", strPopupbackground);

            Boolean topLayoutFlag = Boolean.valueOf(true);

            this.config.values.put("top_layout_flag", topLayoutFlag);

            this.config.values.put("top_title_type", "text");

            String topTextColor = "#" + StringUtils.toHex(255) + StringUtils.toHex(255) + StringUtils.toHex(255);

            this.config.values.put("top_text_color", topTextColor);

            this.config.values.put("top_title_text_data", mstrTitleName);

            String contentTextColor = "#" + StringUtils.toHex(255) + StringUtils.toHex(255) + StringUtils.toHex(255);

            this.config.values.put("content_text_color", contentTextColor);

            this.config.values.put("bottom_text_btn_count", Integer.valueOf(2));
            this.config.values.put("bottom_rich_btn_count", Integer.valueOf(1));

            Boolean bottomBtnTextState = Boolean.valueOf(false);
            this.config.values.put("bottom_btn_text_state", bottomBtnTextState);
            // The two labels read "Close" and "View details", which matches bottom_text_btn_count
            // of 2; each label pairs by index with the listener in the array below.
            String[] bottomBtnTextName = { "닫기", "자세히 보기" };
            this.config.values.put("bottom_btn_text_name", bottomBtnTextName);

            PopupSettings.StateMarker[] bottomBtnTextClickListener = { this.btnEvent, this.btnEvent1 };
            this.config.values.put("bottom_btn_text_clickListener", bottomBtnTextClickListener);
            // A single entry, matching bottom_rich_btn_count of 1, reusing the first text button's
            // handler.
            PopupSettings.StateMarker[] bottomBtnRichClickListener = { this.btnEvent };

            this.config.values.put("bottom_btn_rich_clickListener", bottomBtnRichClickListener);

            PopupSettings.ConfigMarker webLinkRichTouchListener = this.touchEvent;
            this.config.values.put("web_link_rich_touchListener", webLinkRichTouchListener);
            // Runs only after every key has been put, so save sees the full set of values.
            this.config.save();
        }
    }

    private void hideNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
