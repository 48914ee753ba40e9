package app.permission;

import f.h.a.k_2;

import h.c.t;
import h.c.v;

import java.util.List;

/**
 * 권한 단일
 */
public class PermissionSingle implements v<k_2> {
    public final PermissionBuilder builder;

    /** Initialises the PermissionSingle. */
    public PermissionSingle(PermissionBuilder builder) {
        this.builder = builder;
    }

    @Override public void a(final t<k_2> emitter) throws Exception {
        // Grant and denial both complete with success, carrying either null or the denied list.
        // Only a launch failure becomes an error.
        f.h.a.b_2 listener = new f.h.a.b_2() {
            @Override public void a() {
                emitter.onSuccess(new k_2(null));
            }

            @Override public void b(List<String> deniedPermissions) {
                emitter.onSuccess(new k_2(deniedPermissions));
            }
        };

        try {
            builder.a = listener;
            PermissionBuilder.launch(builder);
        } catch (Exception e) {
            emitter.onError(e);
        }
    }
}
