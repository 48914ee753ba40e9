/*
 * Wraps a permission request as an RxJava Single. On subscribe it puts its own listener on the
 * builder and launches the request, and that listener completes the Single with a
 * TedPermissionResult. Granting gives a result built from null and denial one built from the
 * denied list, so a denial arrives as success, not as an error.
 */
package app.permission;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermissionResult;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.List;

/**
 * 권한 단일
 */
public class PermissionSingle implements SingleOnSubscribe<TedPermissionResult> {
    public final PermissionBuilder builder;

    /** Initialises the PermissionSingle. */
    public PermissionSingle(PermissionBuilder builder) {
        this.builder = builder;
    }

    @Override public void subscribe(final SingleEmitter<TedPermissionResult> emitter) throws Exception {
        PermissionListener listener = new PermissionListener() {
            @Override public void onPermissionGranted() {
                emitter.onSuccess(new TedPermissionResult(null));
            }

            @Override public void onPermissionDenied(List<String> deniedPermissions) {
                emitter.onSuccess(new TedPermissionResult(deniedPermissions));
            }
        };

        try {
            // This replaces any listener already on the builder. Exceptions from launch, such as
            // its validation errors, reach the subscriber through onError.
            builder.listener = listener;
            PermissionBuilder.launch(builder);
        } catch (Exception e) {
            emitter.onError(e);
        }
    }
}
