/*
 * Collects the options for a runtime permission request and starts the permission library's
 * activity with them. A caller fills in the public fields, including a listener and the
 * permissions, and then calls launch. launch checks those two, packs every option into intent
 * extras and hands the listener to the library. After starting the activity, it records in private
 * preferences that each requested permission has been asked.
 */
package app.permission;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.gun0912.tedpermission.TedPermissionActivity;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.util.ObjectUtils;

/**
 * 권한 빌더
 */
public class PermissionBuilder {
    public final Context context;
    public PermissionListener listener;
    public String[] permissions;
    public CharSequence denyMessage;
    /**
     * Sent as the setting_button extra; it stays true unless the caller clears it.
     */
    public boolean hasSettingBtn = true;
    public CharSequence deniedCloseButtonText;
    public CharSequence rationaleConfirmText;
    /**
     * Sent as the screen_orientation extra; -1 is passed through unchanged when the caller sets
     * nothing.
     */
    public int requestedOrientation = -1;

    public PermissionBuilder(Context context) {
        this.context = context;
        // The library's own builder starts with its close and confirm texts; without a close text
        // the refusal notice has no button that answers the caller.
        this.deniedCloseButtonText = context.getString(com.gun0912.tedpermission.R.string.tedpermission_close);
        this.rationaleConfirmText = context.getString(com.gun0912.tedpermission.R.string.tedpermission_confirm);
    }

    /**
     * 런치
     * @param builder   빌더
     */
    public static void launch(PermissionBuilder builder) {
        // Both checks run before any intent is built, so a null listener, or a null or empty
        // permission array, throws IllegalArgumentException and starts nothing.
        if (builder.listener == null) {
            throw new IllegalArgumentException("You must setPermissionListener() on TedPermission");
        }
        if (ObjectUtils.isEmpty(builder.permissions)) {
            throw new IllegalArgumentException("You must setPermissions() on TedPermission");
        }

        Intent intent = new Intent(builder.context, TedPermissionActivity.class);
        intent.putExtra("permissions", builder.permissions);
        // Rationale title, rationale message, deny title and settings button text are always sent
        // as null, because the builder has no fields for them.
        intent.putExtra("rationale_title", (CharSequence) null);
        intent.putExtra("rationale_message", (CharSequence) null);
        intent.putExtra("deny_title", (CharSequence) null);
        intent.putExtra("deny_message", builder.denyMessage);
        intent.putExtra("package_name", builder.context.getPackageName());
        intent.putExtra("setting_button", builder.hasSettingBtn);
        intent.putExtra("denied_dialog_close_text", builder.deniedCloseButtonText);
        intent.putExtra("rationale_confirm_text", builder.rationaleConfirmText);
        intent.putExtra("setting_button_text", (CharSequence) null);
        intent.putExtra("screen_orientation", builder.requestedOrientation);
        // NEW_TASK lets the start succeed from a non-activity context, such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(0x00040000);

        // The library keeps the listener for the activity it starts.
        TedPermissionActivity.startActivity(builder.context, intent, builder.listener);


        // This runs after the start call returns. Each permission gets the key IS_FIRST_REQUEST_
        // plus its name, set to false; for example, IS_FIRST_REQUEST_android.permission.CAMERA.
        // Duplicate permissions just write the same key again.
        Context context1 = builder.context;
        for (String permission : builder.permissions) {
            SharedPreferences prefs = context1.getSharedPreferences("PREFS_NAME_PERMISSION", Context.MODE_PRIVATE);
            prefs.edit().putBoolean("IS_FIRST_REQUEST_" + permission, false).apply();
        }
    }

}
