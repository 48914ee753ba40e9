/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the look of the
 * notification's register and unregister dialogs. Only the members the library's code calls.
 */
package com.zenvitec.buzzad.benefit.presentation.notification;

public class PushDialogConfig {
    /** No logo of the app's own: the dialog shows the theme's reward icon. */
    public static final int EMPTY_IMAGE_RESOURCE = 0;

    private final int imageRegisterLogo;
    private final int imageUnregisterLogo;
    private final Integer colorConfirm;
    private final Integer colorCancel;

    /** Colours are colour resource ids; null takes the theme's primary colour. */
    public PushDialogConfig(int imageRegisterLogo, int imageUnregisterLogo, Integer colorConfirm, Integer colorCancel) {
        this.imageRegisterLogo = imageRegisterLogo;
        this.imageUnregisterLogo = imageUnregisterLogo;
        this.colorConfirm = colorConfirm;
        this.colorCancel = colorCancel;
    }

    public int getImageRegisterLogo() { return imageRegisterLogo; }
    public int getImageUnregisterLogo() { return imageUnregisterLogo; }
    public Integer getColorConfirm() { return colorConfirm; }
    public Integer getColorCancel() { return colorCancel; }
}
