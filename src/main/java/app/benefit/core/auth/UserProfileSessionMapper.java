/*
 * Maps a new Session to an updated UserProfile. It copies the held profile with the session id and
 * device id, installs the copy on the auth manager, persists it under user-profile, marks the
 * profile updated for this version, and emits it.
 */
package app.benefit.core.auth;

import com.zenvitec.buzzad.benefit.core.auth.AuthManager;
import com.zenvitec.buzzad.benefit.core.models.UserProfile;
import com.zenvitec.lib.session.domain.model.Session;

import io.reactivex.Single;
import io.reactivex.functions.Function;

public class UserProfileSessionMapper implements Function {
    public final AuthManager authManager;
    public final UserProfile profile;

    public UserProfileSessionMapper(AuthManager authManager, UserProfile profile) {
        this.authManager = authManager;
        this.profile = profile;
    }

    @Override
    public Object apply(Object o) throws Exception {
        Session session = (Session)o;
        // The device id is parsed as an int, so a non-numeric id such as abc throws
        // NumberFormatException before any manager state changes.
        UserProfile updatedProfile = (new UserProfile.Builder(this.profile)).sessionKey(session.getSessionId()).userDeviceId(Integer.parseInt(session.getDeviceId())).build();
        AuthManager manager = this.authManager;
        manager.userProfile = updatedProfile;
        manager.dataStore.set("user-profile", updatedProfile);
        this.authManager.versionStore.markProfileUpdatedForThisVersion();
        return Single.just(updatedProfile);
    }
}
