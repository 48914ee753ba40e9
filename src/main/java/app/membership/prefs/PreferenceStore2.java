/*
 * Loads the app's settings and session values from the default SharedPreferences through
 * RxSharedPreferences. Each value is wrapped in a PreferenceProperty keyed by its preference name.
 * The constructor reads every value once, with false or an empty string as the default, and also
 * builds a random fallback id for one more key without keeping it. Getters and setters reach the
 * wrapped values through getValue and setValue, passing the KProperty at a fixed index in the
 * static properties table, so that table's order and those indexes must stay in step. Only
 * autoLogin, authToken, refreshToken and mberNo have accessors here.
 */
package app.membership.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.ranges.CharRange;
import kotlin.reflect.KProperty;
import kotlin.sequences.SequencesKt;
import kotlin.streams.jdk8.StreamsKt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.IntStream;

public final class PreferenceStore2 {
    /**
     * Each wrapper is built once in the constructor and starts from the value read at that moment.
     */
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
    /**
     * One RxSharedPreferences over the default preferences, shared by every wrapper.
     */
    public final RxSharedPreferences rxPreferences;

    /**
     * Twelve references in a fixed order: index 0 is login, 1 autoLogin, 5 authToken, 6
     * refreshToken, 7 mberNo, 8 customUuid, which has no field, and 9 to 11 are the popup flags.
     * The accessors below depend on these indexes, so inserting an entry shifts all of them.
     */
    public static final KProperty[] properties = new KProperty[]{ (KProperty) (new MutablePropertyReference1Impl(PreferenceStore2.class, "login", "getLogin()Z", 0)),  (KProperty) (new MutablePropertyReference1Impl(PreferenceStore2.class, "autoLogin", "getAutoLogin()Z", 0)),  (KProperty) (new MutablePropertyReference1Impl(PreferenceStore2.class, "appLock", "getAppLock()Z", 0)),  (KProperty) (new MutablePropertyReference1Impl(PreferenceStore2.class, "biometricAuthentication", "getBiometricAuthentication()Z", 0)),  (KProperty) (new MutablePropertyReference1Impl(PreferenceStore2.class, "password", "getPassword()Ljava/lang/String;", 0)),  (KProperty) (new MutablePropertyReference1Impl(PreferenceStore2.class, "authToken", "getAuthToken()Ljava/lang/String;", 0)),  (KProperty) (new MutablePropertyReference1Impl(PreferenceStore2.class, "refreshToken", "getRefreshToken()Ljava/lang/String;", 0)),  (KProperty) (new MutablePropertyReference1Impl(PreferenceStore2.class, "mberNo", "getMberNo()Ljava/lang/String;", 0)),  (KProperty) (new MutablePropertyReference1Impl(PreferenceStore2.class, "customUuid", "getCustomUuid()Ljava/lang/String;", 0)),  (KProperty) (new MutablePropertyReference1Impl(PreferenceStore2.class, "buzzPopShow", "getBuzzPopShow()Z", 0)),  (KProperty) (new MutablePropertyReference1Impl(PreferenceStore2.class, "permissionPopShown", "getPermissionPopShown()Z", 0)),  (KProperty) (new MutablePropertyReference1Impl(PreferenceStore2.class, "useGuidePopShown", "getUseGuidePopShown()Z", 0))};

    public PreferenceStore2(final Context context2) {
        Intrinsics.checkNotNullParameter(context2, "context");
        // Values come from the default preference file for this context.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context2);

        Float defaultFloat = 0f;
        // Fails fast with a clear message before the Rx wrapper is created.
        Objects.requireNonNull(sharedPreferences, "preferences == null");
        RxSharedPreferences global = RxSharedPreferences.create(sharedPreferences);
        Intrinsics.checkNotNullExpressionValue(global, "RxSharedPreferences.crea\u2026aredPreferences(context))");

        rxPreferences = global;

        // Shared Preference로 부터 value를 조회 하고 null일 경우 false이다.
        Boolean defaultValue = Boolean.FALSE;
        // get() returns the stored value, or the given default when the key is absent; the result
        // is handed to the wrapper as its starting value.
        Object value = ((Preference) rxPreferences.getBoolean("settings.login", defaultValue)).get();
        Intrinsics.checkNotNullExpressionValue(value, "rxPreferences.getBoolean(KEY_LOGIN).get()");

        login = new PreferenceProperty<>(value, "settings.login", rxPreferences);

        value = ((Preference) rxPreferences.getBoolean("autoLogin", defaultValue)).get();
        Intrinsics.checkNotNullExpressionValue(value, "rxPreferences.getBoolean(KEY_AUTO_LOGIN).get()");

        autoLogin = new PreferenceProperty<>(value, "autoLogin", rxPreferences);

        value = ((Preference) rxPreferences.getBoolean("settings.appLock", defaultValue)).get();
        Intrinsics.checkNotNullExpressionValue(value, "rxPreferences.getBoolean(KEY_APP_LOCK).get()");

        appLock = new PreferenceProperty<>(value, "settings.appLock", rxPreferences);

        value = ((Preference) rxPreferences.getBoolean("settings.biometricAuthentication", defaultValue)).get();
        Intrinsics.checkNotNullExpressionValue(value, "rxPreferences.getBoolean\u2026RIC_AUTHENTICATION).get()");

        biometricAuthentication = new PreferenceProperty<>(value, "settings.biometricAuthentication", rxPreferences);

        // String entries default to an empty string, never to null.
        value = ((Preference) rxPreferences.getString("settings.password", "")).get();
        Intrinsics.checkNotNullExpressionValue(value, "rxPreferences.getString(KEY_PASS_WORD, \"\").get()");

        password = new PreferenceProperty<>(value, "settings.password", rxPreferences);

        value = ((Preference) rxPreferences.getString("personal.authToken", "")).get();
        Intrinsics.checkNotNullExpressionValue(value, "rxPreferences.getString(KEY_AUTH_TOKEN, \"\").get()");

        authToken = new PreferenceProperty<>(value, "personal.authToken", rxPreferences);

        value = ((Preference) rxPreferences.getString("personal.refreshToken", "")).get();
        Intrinsics.checkNotNullExpressionValue(value, "rxPreferences.getString(\u2026_REFRESH_TOKEN, \"\").get()");

        refreshToken = new PreferenceProperty<>(value, "personal.refreshToken", rxPreferences);

        value = ((Preference) rxPreferences.getString("personal.mberNo", "")).get();
        Intrinsics.checkNotNullExpressionValue(value, "rxPreferences.getString(KEY_MBER_NO, \"\").get()");

        mberNo = new PreferenceProperty<>(value, "personal.mberNo", rxPreferences);

        // Make Random id
        String uuidKey = "personal.customUuid";
        // Builds the character pool for the random id: the two letter ranges here, and digits
        // added below.
        final CharRange lowerAtoZ = new CharRange('a', 'z');
        final CharRange upperAtoZ = new CharRange('A', 'Z');
        Intrinsics.checkNotNullParameter(lowerAtoZ, "$this$plus");
        Intrinsics.checkNotNullParameter(upperAtoZ, "elements");

        List AlphList;
        // Either branch yields a to z followed by A to Z, 52 letters in that order.
        if ((Object) lowerAtoZ instanceof Collection) {
            AlphList = CollectionsKt.plus((Collection) (Object) lowerAtoZ, upperAtoZ);
        } else {
            ArrayList letters = new ArrayList<>();
            CollectionsKt.addAll(letters, lowerAtoZ);
            CollectionsKt.addAll(letters, upperAtoZ);
            AlphList = letters;
        }

        // With digits added the pool holds 62 characters: index 0 is 'a', 26 is 'A', 52 is '0' and
        // 61 is '9'.
        AlphList = CollectionsKt.plus(AlphList, new CharRange('0', '9'));

        // Timestamp followed by 14 random characters from the pool
        final Date date = new Date(System.currentTimeMillis());
        // SS is the millisecond field padded to at least two digits, so 5 ms prints as 05 and 123
        // ms as 123; the timestamp is therefore 16 or 17 characters long.
        final String format = new SimpleDateFormat("yyyyMMddHHmmssSS").format(date);
        // Draws fourteen indexes, each from 0 up to but excluding the pool size of 62. A fresh id
        // is built on every construction, even when the key already holds a value, because it
        // serves only as get()'s default.
        final IntStream stream = ThreadLocalRandom.current().ints(14, 0, AlphList.size());
        Intrinsics.checkNotNullExpressionValue(stream, "ThreadLocalRandom.curren\u2026Long(), 0, charPool.size)");
        Intrinsics.checkNotNullParameter(stream, "$this$asSequence");
        // Maps each index to its pool character and joins them with no separator, prefix or
        // suffix; a limit of -1 means no truncation. Example: a 17-character timestamp plus 14
        // characters gives a 31-character id.
        String str = format + SequencesKt.joinToString(SequencesKt.map(StreamsKt.asSequence(stream), new CharAtFunction(AlphList)), "", "", "", -1, "...", null);
        Intrinsics.checkNotNullExpressionValue(str, "sb.toString()");

        // The stored id is read (and created on first use) but not kept in a field
        value = ((Preference) rxPreferences.getString(uuidKey, str)).get();
        Intrinsics.checkNotNullExpressionValue(value, "rxPreferences.getString(\u2026, randomIdString()).get()");

        Intrinsics.checkNotNullParameter(value, "propertyValue");
        Intrinsics.checkNotNullParameter(uuidKey, "key");
        Intrinsics.checkNotNullParameter(rxPreferences, "preference");

        value = ((Preference) rxPreferences.getBoolean("settings.buzzAd.popShow", defaultValue)).get();
        Intrinsics.checkNotNullExpressionValue(value, "rxPreferences.getBoolean(KEY_BUZZ_POP_SHOW).get()");
        buzzPopShow = new PreferenceProperty<>(value, "settings.buzzAd.popShow", rxPreferences);

        value = ((Preference) rxPreferences.getBoolean("settings.permission.popShown", defaultValue)).get();
        Intrinsics.checkNotNullExpressionValue(value, "rxPreferences.getBoolean\u2026RMISSION_POP_SHOWN).get()");
        permissionPopShown = new PreferenceProperty<>(value, "settings.permission.popShown", rxPreferences);

        value = ((Preference) rxPreferences.getBoolean("settings.useguide.popShown", defaultValue)).get();
        Intrinsics.checkNotNullExpressionValue(value, "rxPreferences.getBoolean\u2026SE_GUIDE_POP_SHOWN).get()");
        useGuidePopShown = new PreferenceProperty<>(value, "settings.useguide.popShown", rxPreferences);
    }

    public final boolean getAutoLogin2() {
        // Casts the wrapped value back to Boolean; index 1 selects the autoLogin reference.
        return (Boolean) autoLogin.getValue(this, PreferenceStore2.properties[1]);
    }

    public final void setAutoLogin(boolean var1) {
        autoLogin.setValue(this, PreferenceStore2.properties[1], var1);
    }

    public final String getAuthToken2() {
        return (String) authToken.getValue(this, properties[5]);
    }

    /**
     * Rejects null; index 5 must stay the authToken entry.
     */
    public final void setAuthToken(String token) {
        Intrinsics.checkNotNullParameter(token, "<set-?>");
        authToken.setValue(this, properties[5], token);
    }

    public final String getRefreshToken2() {
        // Index 6 is the refreshToken entry, and setRefreshToken below uses the same index.
        return (String) refreshToken.getValue(this, PreferenceStore2.properties[6]);
    }

    public final String getMberNo() {
        return (String) mberNo.getValue(this, PreferenceStore2.properties[7]);
    }

    /**
     * Rejects null before writing through index 7, the mberNo entry.
     */
    public final void setMberNo(String number) {
        Intrinsics.checkNotNullParameter(number, "<set-?>");
        mberNo.setValue(this, PreferenceStore2.properties[7], number);
    }

    public final void setRefreshToken(String token) {
        Intrinsics.checkNotNullParameter(token, "<set-?>");
        refreshToken.setValue(this, PreferenceStore2.properties[6], token);
    }
}
