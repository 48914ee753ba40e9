package app.permission;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.gun0912.tedpermission.TedPermissionActivity;

import f.g.e.x.a.h_2;

import java.util.ArrayDeque;

/**
 * 권한 빌더
 */
public class PermissionBuilder extends f.h.a.a<PermissionBuilder> {

    public PermissionBuilder(Context context) {
        super(context);
    }

    /**
     * 런치
     * @param builder   빌더
     */
    public static void launch(PermissionBuilder builder) {
        // Validation comes first, so a failing call starts nothing and leaves the preferences and
        // the listener stack untouched.
        if (builder.a == null) {
            throw new IllegalArgumentException("You must setPermissionListener() on TedPermission");
        }
        if (h_2.i(builder.b)) {
            throw new IllegalArgumentException("You must setPermissions() on TedPermission");
        }

        Intent intent = new Intent(builder.h, TedPermissionActivity.class);
        intent.putExtra("permissions", builder.b);
        intent.putExtra("rationale_title", (CharSequence) null);
        intent.putExtra("rationale_message", (CharSequence) null);
        intent.putExtra("deny_title", (CharSequence) null);
        intent.putExtra("deny_message", builder.c);
        intent.putExtra("package_name", builder.h.getPackageName());
        intent.putExtra("setting_button", builder.d);
        intent.putExtra("denied_dialog_close_text", builder.e);
        intent.putExtra("rationale_confirm_text", builder.f_4);
        intent.putExtra("setting_button_text", (CharSequence) null);
        intent.putExtra("screen_orientation", builder.g);
        // NEW_TASK allows launching from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(0x00040000);

        Context context = builder.h;
        f.h.a.b_2 listener = builder.a;
        // The stack is created lazily and shared across launches. Each launch pushes its listener
        // before the activity starts.
        if (TedPermissionActivity.t == null) {
            TedPermissionActivity.t = new ArrayDeque<>();
        }
        TedPermissionActivity.t.push(listener);

        context.startActivity(intent);

        Context context1 = builder.h;
        // Each permission's first-request flag is cleared after the start call, in private
        // preferences.
        for (String permission : builder.b) {
            SharedPreferences prefs = context1.getSharedPreferences("PREFS_NAME_PERMISSION", Context.MODE_PRIVATE);
            prefs.edit().putBoolean("IS_FIRST_REQUEST_" + permission, false).apply();
        }
    }

}
