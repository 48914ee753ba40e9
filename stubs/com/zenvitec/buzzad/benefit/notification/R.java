/*
 * Stand-in for the reward-ad library's generated resource class (com.zenvitec), which no registry
 * serves: the notification's resources live in the app's res/ and these fields point at them.
 */
package com.zenvitec.buzzad.benefit.notification;

public final class R {
    public static final class layout {
        public static final int benefit_notiplus_view_settings_dialog = com.alroro.app.R.layout.benefit_notiplus_view_settings_dialog;
        public static final int benefit_notiplus_view_settings_dialog_register_step_2 = com.alroro.app.R.layout.benefit_notiplus_view_settings_dialog_register_step_2;
        public static final int benefit_notiplus_view_settings_dialog_register_step_2_checkbox = com.alroro.app.R.layout.benefit_notiplus_view_settings_dialog_register_step_2_checkbox;
    }
    public static final class id {
        public static final int checkboxNotiPlusAll = com.alroro.app.R.id.checkboxNotiPlusAll;
        public static final int imageViewLogo = com.alroro.app.R.id.imageViewLogo;
        public static final int layoutNotiPlusCheckbox = com.alroro.app.R.id.layoutNotiPlusCheckbox;
        public static final int negativeButton = com.alroro.app.R.id.negativeButton;
        public static final int notificationLayout = com.alroro.app.R.id.notificationLayout;
        public static final int positiveButton = com.alroro.app.R.id.positiveButton;
        public static final int rewardIcon = com.alroro.app.R.id.rewardIcon;
        public static final int textViewMessage = com.alroro.app.R.id.textViewMessage;
        public static final int textViewTitle = com.alroro.app.R.id.textViewTitle;
    }
    public static final class string {
        public static final int bz_notiplus_register_complete = com.alroro.app.R.string.bz_notiplus_register_complete;
        public static final int bz_notiplus_settings_am = com.alroro.app.R.string.bz_notiplus_settings_am;
        public static final int bz_notiplus_settings_pm = com.alroro.app.R.string.bz_notiplus_settings_pm;
        public static final int bz_notiplus_settings_dialog_register_step_1_message = com.alroro.app.R.string.bz_notiplus_settings_dialog_register_step_1_message;
        public static final int bz_notiplus_settings_dialog_register_step_1_title = com.alroro.app.R.string.bz_notiplus_settings_dialog_register_step_1_title;
        public static final int bz_notiplus_settings_dialog_unregister_cancel = com.alroro.app.R.string.bz_notiplus_settings_dialog_unregister_cancel;
        public static final int bz_notiplus_settings_dialog_unregister_confrim = com.alroro.app.R.string.bz_notiplus_settings_dialog_unregister_confrim;
        public static final int bz_notiplus_settings_dialog_unregister_message = com.alroro.app.R.string.bz_notiplus_settings_dialog_unregister_message;
        public static final int bz_notiplus_settings_dialog_unregister_title = com.alroro.app.R.string.bz_notiplus_settings_dialog_unregister_title;
    }
    public static final class color {
        public static final int bz_text_disabled = com.alroro.app.R.color.bz_text_disabled;
    }
    public static final class style {
        public static final int Theme_Zenvitec_PushAlertDialog = com.alroro.app.R.style.Theme_Zenvitec_PushAlertDialog;
    }
}
