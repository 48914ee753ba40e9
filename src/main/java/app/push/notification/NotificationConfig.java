package app.push.notification;

/**
 * Options of the status-bar notification, stored by TmsManager.applyNotificationConfig. Each flag
 * or icon is written only when its matching "Set" field is true.
 */
public class NotificationConfig {
    public boolean bigTextMode;
    public boolean bigTextModeSet;
    public boolean notiGroup;
    public boolean notiGroupSet;
    public boolean stackable;
    public boolean stackableSet;
    public boolean vibe;
    public boolean vibeSet;
    public boolean ring;
    public boolean ringSet;
    public boolean screenWakeup;
    public boolean screenWakeupSet;
    public int icon;
    public boolean iconSet;
    public int largeIcon;
    public boolean largeIconSet;
    public int backIcon;
    public boolean backIconSet;
    public String notiContent;
    public String receiverAction;
    public Class receiverClass;
    public String pushReceiverAction;
    public Class pushReceiverClass;
}
