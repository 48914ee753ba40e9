package app.push.notification;

/**
 * Options of the push popup dialog, stored by TmsManager.applyDialogConfig. Each flag is written
 * only when its matching "Set" field is true.
 */
public class DialogConfig {
    public boolean cancellable;
    public boolean cancellableSet;
    public boolean shadow;
    public boolean shadowSet;
    public boolean dimOnOutside;
    public boolean dimOnOutsideSet;
    public boolean transition;
    public boolean transitionSet;
    public boolean showOnLockScreen;
    public boolean lockScreenSet;
    public int backgroundColor;
    public boolean backgroundColorSet;
    public String leftButtonText;
    public String rightButtonText;
    public String leftButtonClickListenerAction;
    public Class leftButtonClickListenerReceiver;
    public String rightButtonClickListenerAction;
    public Class rightButtonClickListenerReceiver;
}
