/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the keeper of the
 * member's ad session. It runs the app's steps of app/benefit/core/auth on the member's profile;
 * no ad server is rebuilt, so it issues the session itself.
 */
package com.zenvitec.buzzad.benefit.core.auth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.benefit.core.auth.AuthErrorLogger;
import app.benefit.core.auth.EmptyProfileFallback;
import app.benefit.core.auth.RemoteConfigInitializer;
import app.benefit.core.auth.SessionBroadcastHandler;
import app.benefit.core.auth.UserProfileSessionMapper;

import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.core.models.UserProfile;
import com.zenvitec.buzzad.benefit.core.network.RetrofitFactory;
import com.zenvitec.lib.session.domain.model.Session;

import java.util.Random;
import java.util.UUID;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

public class AuthManager {
    public static final String SESSION_READY = "com.zenvitec.buzzad.benefit.core.auth.SESSION_READY_INTENT_FILTER";
    static final String REMOTE_CONFIG_URL = RetrofitFactory.BASE_URL + "remote-config";

    public final Context context;
    public final String appId;
    public final DataStore dataStore;
    public final VersionStore versionStore = new VersionStore();
    /** The member's profile; once the session has started it holds the session's key. */
    public volatile UserProfile userProfile;
    private Disposable session;
    private RemoteConfigCallback remoteConfig;

    public AuthManager(Context context, String appId) {
        this.context = context;
        this.appId = appId;
        this.dataStore = new DataStore(context);
    }

    /**
     * Starts a session for the member's profile, or ends the session when there is none. A profile
     * that does not name the member gets no session: its key stays empty (EmptyProfileFallback).
     * The session-ready broadcast goes out when the request is over, either way.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public synchronized void setUserProfile(UserProfile profile) {
        if (session != null) session.dispose();
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(context);
        if (remoteConfig != null) broadcasts.unregisterReceiver(remoteConfig);
        if (profile == null) {
            userProfile = null;
            dataStore.remove("user-profile");
            return;
        }
        UserProfile member = new UserProfile.Builder(profile).adId(installId("ad-id", UUID.randomUUID().toString())).build();
        userProfile = member;
        remoteConfig = new RemoteConfigCallback();
        broadcasts.registerReceiver(remoteConfig, new IntentFilter(SESSION_READY));
        Single sessionKey = requestSession(member)
                .flatMap(new UserProfileSessionMapper(this, member))
                .map(updated -> ((UserProfile) updated).sessionKey)
                .onErrorResumeNext(new EmptyProfileFallback());
        session = sessionKey.subscribe(new SessionBroadcastHandler(this), AuthErrorLogger.instance);
    }

    private Single<Session> requestSession(UserProfile profile) {
        return Single.fromCallable(() -> {
            if (profile.userId == null || profile.userId.isEmpty()) throw new IllegalArgumentException("The profile names no member");
            String device = installId("device-id", String.valueOf(new Random().nextInt(Integer.MAX_VALUE)));
            return new Session(UUID.randomUUID().toString(), device);
        });
    }

    /** An id kept for this install: the stored one, else the fresh one, stored. */
    private String installId(String key, String fresh) {
        String id = dataStore.get(key, String.class);
        if (id != null) return id;
        dataStore.set(key, fresh);
        return fresh;
    }

    /** Remembers which app version last wrote the stored profile. */
    public final class VersionStore {
        public void markProfileUpdatedForThisVersion() throws PackageManager.NameNotFoundException {
            long version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
            dataStore.set("profile-updated-version", String.valueOf(version));
        }
    }

    /** Waits for one login's session-ready broadcast, then sets up the tracker's remote config. */
    public final class RemoteConfigCallback extends BroadcastReceiver {
        public final AuthManager outer = AuthManager.this;

        @Override
        public void onReceive(Context received, Intent intent) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
            Single.just(REMOTE_CONFIG_URL).subscribe(new RemoteConfigInitializer(this), AuthErrorLogger.instance);
        }
    }
}
