/*
 * Contract between background services and the host screen. It covers dialogs, the loading
 * indicator, navigation, the app lock and biometric checks, permission requests, push handling,
 * and result delivery for web commands. Listener setters take Kotlin function types, and the
 * dialog methods return RxJava streams of DialogEvent.
 */
package app.service;

import app.membership.state.AuthResult;
import app.membership.state.BiometricResult;
import app.membership.state.LockEvent;

import app.activityresult.ActivityResult;
import app.dialog.rx.DialogEvent;
import app.push.message.PushMessage;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Map;

import javax.crypto.NoSuchPaddingException;

public interface ScreenController {
    /**
     * Emits a single ActivityResult for the given lock event.
     */
    Single<ActivityResult> requestLock(LockEvent lockEvent);

    void setLoading(boolean loading);

    void setOnTabChangedListener(Function1<? super Integer, Unit> listener);

    void reload();

    void goBack();

    boolean isForeground();

    void close();

    void saveValue(String key, String value);

    void setOnMessageListener(Function2<? super String, ? super String, Unit> listener);

    void release();

    /**
     * Delivers a reply keyed by a callback id and command, the same pair that JsBridge.postMessage
     * receives.
     */
    void sendResult(String callbackId, String command, String result);

    void requestPermissions(int requestCode, String[] permissions);

    void restart();

    void showLoading();

    /**
     * onComplete is a callback with no arguments.
     */
    void checkAppLock(boolean force, Function0<Unit> onComplete);

    void runOnMain(Function0<Unit> action);

    void setOnLoginListener(Function3<? super Boolean, ? super String, ? super String, Unit> listener);

    /**
     * The title and button ids are boxed Integer, so they may be null. The message id is a
     * required int.
     */
    Observable<DialogEvent> showAlertDialog(Integer titleId, int messageId, Integer positiveId, Integer negativeId);

    void hideLoading();

    void openSettings();

    void sendEvent(Map<String, String> params);

    /**
     * Declares the full set of keystore and cipher exceptions, so every caller must catch or
     * declare them.
     */
    void authenticate(Consumer<AuthResult> callback) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException,
            KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException,
            CertificateException, NoSuchPaddingException;

    void logout();

    Observable<DialogEvent> showConfirmDialog(Integer titleId, int messageId, Integer positiveId, Integer negativeId);

    void setOnBadgeChangedListener(Function1<? super Integer, Unit> listener);

    void openUrl(String url);

    void setPushEnabled(boolean enabled);

    BiometricResult getBiometricResult();

    void handlePushMessage(PushMessage message);

    void clearCache();

    void setFullScreen(boolean fullScreen);

    void refresh();

    Single<ActivityResult> startForResult(String target);

    /**
     * Same shape as showAlertDialog, but the title and message are given as text rather than
     * resource ids.
     */
    Observable<DialogEvent> showMessageDialog(String title, String message, Integer positiveId, Integer negativeId);
}
