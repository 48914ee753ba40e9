package app.navigation;

/**
 * Same mapping as PermissionGrantMapper: it returns the permission's field a as a Boolean.
 */
public final class PermissionGrantMapperAlt extends j.s.c.i_2 implements j.s.b.l_2 {
    public static final PermissionGrantMapperAlt INSTANCE = new PermissionGrantMapperAlt();

    public PermissionGrantMapperAlt() {
        super(1, f.h.a.k_2.class, "isGranted", "isGranted()Z", 0);
    }

    @Override
    public Object i(Object o) {
        f.h.a.k_2 permission = (f.h.a.k_2) o;
        j.s.c.j_2.e(permission, "p1");
        return Boolean.valueOf(permission.a);
    }
}
