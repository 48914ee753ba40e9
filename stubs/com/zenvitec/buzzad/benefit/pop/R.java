/*
 * Stand-in for the reward-ad library's generated resource class of its pop module (com.zenvitec),
 * which no registry serves: the opt-in sheet's resources live in the app's res/.
 */
package com.zenvitec.buzzad.benefit.pop;

public final class R {
    public static final class layout {
        public static final int bz_fragment_opt_in_and_show_pop = com.alroro.app.R.layout.bz_fragment_opt_in_and_show_pop;
    }
    public static final class id {
        public static final int confirmButton = com.alroro.app.R.id.confirmButton;
        public static final int cancelButton = com.alroro.app.R.id.cancelButton;
        public static final int popIconImage = com.alroro.app.R.id.popIconImage;
        public static final int popIconLayout = com.alroro.app.R.id.popIconLayout;
        public static final int permissionSwitch = com.alroro.app.R.id.permissionSwitch;
        public static final int permissionLayout = com.alroro.app.R.id.permissionLayout;
        public static final int permissionLayoutDescription = com.alroro.app.R.id.permissionLayoutDescription;
    }
    public static final class string {
        public static final int bz_pop_opt_in_pop_permission_layout_description = com.alroro.app.R.string.bz_pop_opt_in_pop_permission_layout_description;
    }
}
