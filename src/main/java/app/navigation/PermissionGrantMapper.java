/*
 * Function reference to TedPermissionResult.isGranted, used as a Kotlin function that maps a
 * permission result to a boxed Boolean. The constructor records the target class, method name and
 * signature for reflection. invoke only casts its argument, checks it is non-null and calls
 * isGranted.
 */
package app.navigation;

public final class PermissionGrantMapper extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public static final PermissionGrantMapper INSTANCE = new PermissionGrantMapper();

    public PermissionGrantMapper() {
        super(1, com.gun0912.tedpermission.TedPermissionResult.class, "isGranted", "isGranted()Z", 0);
    }

    @Override
    public Object invoke(Object o) {
        com.gun0912.tedpermission.TedPermissionResult permission = (com.gun0912.tedpermission.TedPermissionResult) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(permission, "p1");
        return Boolean.valueOf(permission.isGranted());
    }
}
