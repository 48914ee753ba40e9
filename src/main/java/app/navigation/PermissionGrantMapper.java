package app.navigation;

/**
 * Maps a permission object to its field a, boxed as a Boolean. The super call records the
 * isGranted descriptor.
 */
public final class PermissionGrantMapper extends j.s.c.i_2 implements j.s.b.l_2 {
    public static final PermissionGrantMapper INSTANCE = new PermissionGrantMapper();

    public PermissionGrantMapper() {
        super(1, f.h.a.k_2.class, "isGranted", "isGranted()Z", 0);
    }

    @Override
    public Object i(Object o) {
        f.h.a.k_2 permission = (f.h.a.k_2) o;
        j.s.c.j_2.e(permission, "p1");
        return Boolean.valueOf(permission.a);
    }
}
