/*
 * Same mapping as PermissionGrantMapper: a function reference to TedPermissionResult.isGranted
 * whose invoke casts the argument, rejects null and returns the grant state as a boxed Boolean.
 */
package app.navigation;

public final class PermissionGrantMapperAlt extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public static final PermissionGrantMapperAlt INSTANCE = new PermissionGrantMapperAlt();

    public PermissionGrantMapperAlt() {
        super(1, com.gun0912.tedpermission.TedPermissionResult.class, "isGranted", "isGranted()Z", 0);
    }

    @Override
    public Object invoke(Object o) {
        com.gun0912.tedpermission.TedPermissionResult permission = (com.gun0912.tedpermission.TedPermissionResult) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(permission, "p1");
        return Boolean.valueOf(permission.isGranted());
    }
}
