package app.membership.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import f.e.a.a.f_2;

import j.o.e_2;
import j.s.c.j_2;
import j.s.c.m_2;
import j.u.c_2;
import j.v.g_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.IntStream;

public final class PreferenceStore2 {
    public final PreferenceProperty login;
    public final PreferenceProperty autoLogin;
    public final PreferenceProperty appLock;
    public final PreferenceProperty biometricAuthentication;
    public final PreferenceProperty password;
    public final PreferenceProperty authToken;
    public final PreferenceProperty refreshToken;
    public final PreferenceProperty mberNo;
    public final PreferenceProperty buzzPopShow;
    public final PreferenceProperty permissionPopShown;
    public final PreferenceProperty useGuidePopShown;
    public final f.e.a.a.g_2 rxPreferences;

    /**
     * Order is load-bearing: the accessors below read index 1 autoLogin, 5 authToken, 6
     * refreshToken, 7 mberNo; index 8 customUuid has no field, so buzzPopShow starts at 9.
     */
    public static final g_2[] properties = new g_2[]{ (g_2) (new m_2(PreferenceStore2.class, "login", "getLogin()Z", 0)),  (g_2) (new m_2(PreferenceStore2.class, "autoLogin", "getAutoLogin()Z", 0)),  (g_2)(new m_2(PreferenceStore2.class, "appLock", "getAppLock()Z", 0)),  (g_2) (new m_2(PreferenceStore2.class, "biometricAuthentication", "getBiometricAuthentication()Z", 0)),  (g_2) (new m_2(PreferenceStore2.class, "password", "getPassword()Ljava/lang/String;", 0)),  (g_2) (new m_2(PreferenceStore2.class, "authToken", "getAuthToken()Ljava/lang/String;", 0)),  (g_2) (new m_2(PreferenceStore2.class, "refreshToken", "getRefreshToken()Ljava/lang/String;", 0)),  (g_2) (new m_2(PreferenceStore2.class, "mberNo", "getMberNo()Ljava/lang/String;", 0)),  (g_2) (new m_2(PreferenceStore2.class, "customUuid", "getCustomUuid()Ljava/lang/String;", 0)),  (g_2) (new m_2(PreferenceStore2.class, "buzzPopShow", "getBuzzPopShow()Z", 0)),  (g_2) (new m_2(PreferenceStore2.class, "permissionPopShown", "getPermissionPopShown()Z", 0)),  (g_2) (new m_2(PreferenceStore2.class, "useGuidePopShown", "getUseGuidePopShown()Z", 0))};

    public PreferenceStore2(final Context context2) {
        j_2.e(context2, "context");
        SharedPreferences sharedPreferences = e.u.a.a(context2);

        Float defaultFloat = f.e.a.a.g_2.a_4;
        // Fails with this message if no default preferences were returned.
        Objects.requireNonNull(sharedPreferences, "preferences == null");
        f.e.a.a.g_2 global = new f.e.a.a.g_2(sharedPreferences);
        j_2.d(global, "RxSharedPreferences.crea\u2026aredPreferences(context))");

        rxPreferences = global;

        // Shared Preference로 부터 value를 조회 하고 null일 경우 false이다.
        Boolean defaultValue = Boolean.FALSE;
        // Keys are the stored names; renaming one loses values already saved under the old key.
        Object value = ((f_2) rxPreferences.b("settings.login", defaultValue)).a();
        j_2.d(value, "rxPreferences.getBoolean(KEY_LOGIN).get()");

        login = new PreferenceProperty<>(value, "settings.login", rxPreferences);

        value = ((f_2) rxPreferences.b("autoLogin", defaultValue)).a();
        j_2.d(value, "rxPreferences.getBoolean(KEY_AUTO_LOGIN).get()");

        autoLogin = new PreferenceProperty<>(value, "autoLogin", rxPreferences);

        value = ((f_2) rxPreferences.b("settings.appLock", defaultValue)).a();
        j_2.d(value, "rxPreferences.getBoolean(KEY_APP_LOCK).get()");

        appLock = new PreferenceProperty<>(value, "settings.appLock", rxPreferences);

        value = ((f_2) rxPreferences.b("settings.biometricAuthentication", defaultValue)).a();
        j_2.d(value, "rxPreferences.getBoolean\u2026RIC_AUTHENTICATION).get()");

        biometricAuthentication = new PreferenceProperty<>(value, "settings.biometricAuthentication", rxPreferences);

        value = ((f_2) rxPreferences.f("settings.password", "")).a();
        j_2.d(value, "rxPreferences.getString(KEY_PASS_WORD, \"\").get()");

        password = new PreferenceProperty<>(value, "settings.password", rxPreferences);

        value = ((f_2) rxPreferences.f("personal.authToken", "")).a();
        j_2.d(value, "rxPreferences.getString(KEY_AUTH_TOKEN, \"\").get()");

        authToken = new PreferenceProperty<>(value, "personal.authToken", rxPreferences);

        value = ((f_2) rxPreferences.f("personal.refreshToken", "")).a();
        j_2.d(value, "rxPreferences.getString(\u2026_REFRESH_TOKEN, \"\").get()");

        refreshToken = new PreferenceProperty<>(value, "personal.refreshToken", rxPreferences);

        value = ((f_2) rxPreferences.f("personal.mberNo", "")).a();
        j_2.d(value, "rxPreferences.getString(KEY_MBER_NO, \"\").get()");

        mberNo = new PreferenceProperty<>(value, "personal.mberNo", rxPreferences);

        // Make Random id
        String uuidKey = "personal.customUuid";
        final c_2 lowerAtoZ = new c_2('a', 'z');
        final c_2 upperAtoZ = new c_2('A', 'Z');
        j_2.e(lowerAtoZ, "$this$plus");
        j_2.e(upperAtoZ, "elements");

        List AlphList;
        // Both paths build the pool from the a–z and A–Z ranges; digits are appended next.
        if ((Object) lowerAtoZ instanceof Collection) {
            AlphList = e_2.q((Collection) (Object) lowerAtoZ, upperAtoZ);
        } else {
            ArrayList letters = new ArrayList<>();
            h.c.e0.a.c(letters, lowerAtoZ);
            h.c.e0.a.c(letters, upperAtoZ);
            AlphList = letters;
        }

        AlphList = e_2.q(AlphList, new c_2('0', '9'));

        // Timestamp followed by 14 random characters from the pool
        final Date date = new Date(System.currentTimeMillis());
        // SS prints full milliseconds padded to two digits: 5 ms gives "05", 123 ms gives "123",
        // so the prefix is 16 or 17 characters.
        final String format = new SimpleDateFormat("yyyyMMddHHmmssSS").format(date);
        // 14 indexes drawn from [0, pool size), each mapped to a pool character by CharAtFunction.
        final IntStream stream = ThreadLocalRandom.current().ints(14, 0, AlphList.size());
        j_2.d(stream, "ThreadLocalRandom.curren\u2026Long(), 0, charPool.size)");
        j_2.e(stream, "$this$asSequence");
        // Characters are joined with no separator, giving a 30- or 31-character id in the default
        // time zone.
        String str = format + h.c.e0.a.O(h.c.e0.a.S(new j.x.a.a(stream), new CharAtFunction(AlphList)), "", null, null, 0, null, null, 62);
        j_2.d(str, "sb.toString()");

        // The stored id is read (and created on first use) but not kept in a field
        value = ((f_2) rxPreferences.f(uuidKey, str)).a();
        j_2.d(value, "rxPreferences.getString(\u2026, randomIdString()).get()");

        j_2.e(value, "propertyValue");
        j_2.e(uuidKey, "key");
        j_2.e(rxPreferences, "preference");

        value = ((f_2) rxPreferences.b("settings.buzzAd.popShow", defaultValue)).a();
        j_2.d(value, "rxPreferences.getBoolean(KEY_BUZZ_POP_SHOW).get()");
        buzzPopShow = new PreferenceProperty<>(value, "settings.buzzAd.popShow", rxPreferences);

        value = ((f_2) rxPreferences.b("settings.permission.popShown", defaultValue)).a();
        j_2.d(value, "rxPreferences.getBoolean\u2026RMISSION_POP_SHOWN).get()");
        permissionPopShown = new PreferenceProperty<>(value, "settings.permission.popShown", rxPreferences);

        value = ((f_2) rxPreferences.b("settings.useguide.popShown", defaultValue)).a();
        j_2.d(value, "rxPreferences.getBoolean\u2026SE_GUIDE_POP_SHOWN).get()");
        useGuidePopShown = new PreferenceProperty<>(value, "settings.useguide.popShown", rxPreferences);
    }

    /**
     * The properties indices used in these accessors must track that array's order.
     */
    public final boolean getAutoLogin2() {
        return (Boolean) autoLogin.getValue(this, PreferenceStore2.properties[1]);
    }

    public final void setAutoLogin(boolean var1) {
        autoLogin.setValue(this, PreferenceStore2.properties[1], var1);
    }

    public final String getAuthToken2() {
        return (String) authToken.getValue(this, properties[5]);
    }

    public final void setAuthToken(String token) {
        j_2.e(token, "<set-?>");
        authToken.setValue(this, properties[5], token);
    }

    public final String getRefreshToken2() {
        return (String) refreshToken.getValue(this, PreferenceStore2.properties[6]);
    }

    public final String getMberNo() {
        return (String) mberNo.getValue(this, PreferenceStore2.properties[7]);
    }

    public final void setMberNo(String number) {
        j_2.e(number, "<set-?>");
        mberNo.setValue(this, PreferenceStore2.properties[7], number);
    }

    public final void setRefreshToken(String token) {
        j_2.e(token, "<set-?>");
        refreshToken.setValue(this, PreferenceStore2.properties[6], token);
    }
}
