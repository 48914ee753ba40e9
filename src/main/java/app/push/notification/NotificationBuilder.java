/*
 * Turns a push payload Bundle into an unposted NotificationCompat.Builder in one of four styles:
 * custom collapsed with a big picture, full image, big text, and thumbnail with a big picture.
 * Each style starts from createBaseBuilder, which sets the channel, sound, vibration, small icon,
 * grouping and the badge broadcast intents, and then adds its own RemoteViews. The payload
 * supplies notiTitle, notiMsg, notificationId and the colorize flag. Colors, icons, sounds and
 * channel settings come from stored settings read through TmsUtils.getValue, from
 * NotificationHelper, or from manifest metadata. When colorize is "Y" and the Palette library is
 * present, colors are taken from an image through BitmapColorExtractor. When the regular channel
 * no longer matches the app settings, ensureNotificationChannel deletes it and moves to a new
 * numbered channel id, which it saves.
 */
package app.push.notification;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.alroro.app.R;
import com.tms.sdk.push.PushReceiver;

import app.dialog.TmsUtils;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Holds no state besides the shared instance. The builder methods read settings, icons and colors
 * on every call, so a changed setting applies to the next notification built.
 */
public class NotificationBuilder {

    /**
     * Filled lazily by getInstance. Some builders call getInstance().formatHtml or
     * getInstance().isSamsungDevice; these behave the same as calling the methods on this object,
     * because the class keeps no other state.
     */
    public static NotificationBuilder instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static NotificationBuilder getInstance() {
        if (instance == null) {
            instance = new NotificationBuilder();
        }
        return instance;
    }

    /**
     *
     * @return the background color of notification
     *
     */
    public int getBackgroundColor(Context context) {
        // Zero is the "no color configured" result, and callers test for 0 to skip all tinting. A
        // configured black still parses to 0xFF000000, which is non-zero, so it is applied.
        int result = 0;
        String color = "";
        try {
            // The stored setting takes precedence over the TMS_NOTI_BACK manifest metadata and
            // holds a decimal color int. Example: 16711680 masks to 0xFF0000 and formats as
            // #FF0000, which Color.parseColor turns into opaque red 0xFFFF0000.
            String colorResId = TmsUtils.getValue(context, "TMS_NOTI_BACK");
            if (!TextUtils.isEmpty(colorResId)) {
                // The mask drops the alpha byte, and %06X pads the value to six hex digits. A
                // negative ARGB value such as -16777216 therefore also yields a valid string,
                // #000000.
                color = String.format("#%06X", 0xFFFFFF & Integer.parseInt(colorResId));
            } else {
                ApplicationInfo applicationInfo = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                // The manifest value is read as a String and passed to Color.parseColor as given,
                // so it must be written in a form that method accepts, such as #RRGGBB.
                String colorToInt = (String) applicationInfo.metaData.get("TMS_NOTI_BACK");
                if (!TextUtils.isEmpty(colorToInt)){
                    color = colorToInt;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // When neither source gives a value, color stays empty and the method returns 0.
        if (!TextUtils.isEmpty(color)) {
            result = Color.parseColor(color);
        }
        return result;
    }

    /**
     * Picks the large icon in three steps. First comes a bitmap saved as image/largeIcon.png in
     * the cache directory. Otherwise the resource id from NotificationHelper.getLargeIconSetting
     * is decoded. Last, bigIcon replaces either result when thumbnails are enabled and bigIcon is
     * non-null. Returns null when none of these applies.
     */
    public Bitmap getLargeIcon(Context context, Bitmap bigIcon) {
        Bitmap largeIcon = null;
        Bitmap savedLargeIcon = null;
        File imageDir = new File(context.getCacheDir(), "image");
        File largeIconFile = new File(context.getCacheDir(), "image/largeIcon.png");

        // Any failure while reading the cached file is swallowed, so a missing or unreadable file
        // falls through to the resource setting. BitmapFactory.decodeFile also returns null for
        // data it cannot decode, which leads to the same fallback.
        try {
            if (imageDir.exists() && imageDir.isDirectory()) {
                if (largeIconFile.exists()) {
                    savedLargeIcon = BitmapFactory.decodeFile(largeIconFile.getPath());
                }
            }
        } catch (Exception e) {
        }

        if (savedLargeIcon == null) {
            int largeIconResId = NotificationHelper.getLargeIconSetting(context);
            // A value of 0 or less means no large icon resource is configured. largeIcon then
            // stays null unless bigIcon replaces it below.
            if (largeIconResId > 0) {
                largeIcon = BitmapFactory.decodeResource(context.getResources(), largeIconResId);
            }
        } else {
            largeIcon = savedLargeIcon;
        }

        // This override runs last, so with thumbnails enabled a non-null bigIcon wins even over
        // the cached file.
        if (NotificationHelper.isShowThumbnail(context) && bigIcon != null) {
            largeIcon = bigIcon;
        }

        return largeIcon;
    }

    /**
     * Passing null skips the thumbnail override, leaving only the cached file or the configured
     * resource.
     */
    public Bitmap getDefaultLargeIcon(Context context) {
        return getLargeIcon(context, null);
    }

    /**
     * Builds a notification with a collapsed custom view and a big picture expanded view.
     * @param context
     * @param bundle
     * @param bigIcon
     * @param useImageThumbnail
     * @return the notification builder
     */
    public NotificationCompat.Builder buildCollapsedNotification(Context context,
                                                Bundle bundle,
                                                Bitmap bigIcon,
                                                boolean useImageThumbnail) {
        String title = "";
        String description = "";
        String notiTitle = "";
        String largeIconUrl = "";
        int notificationId = 0;

        String thumbnailUrl = "";
        String isColorize = "";

        // For a null bundle these stay empty strings. A present bundle with a missing key gives
        // null instead, and formatHtml passes null through unchanged.
        if (bundle != null) {
            title = bundle.getString("i");
            notiTitle = bundle.getString("notiTitle");
            description = bundle.getString("notiMsg");
            largeIconUrl = bundle.getString("notiImg");
            largeIconUrl = bundle.getString("message");
            String soundUrl = bundle.getString("sound");
            String sendTime = bundle.getString("t");
            String deviceType = bundle.getString("d");
            String category = bundle.getString("category");
            String style = bundle.getString("style");
            String collapseKey = bundle.getString("c");
            String timeToLive = bundle.getString("ft");
            // getInt returns 0 when the key is absent, the same value as the null-bundle default.
            notificationId = bundle.getInt("notificationId");
            thumbnailUrl = bundle.getString("thumbnail");
            isColorize = bundle.getString("colorize");
        }

        // The base builder already carries the channel, sound, small icon, priority, group and
        // badge intents; this method only adds custom views and text. This style is never muted,
        // so the regular channel from ensureNotificationChannel is used on API 26 and later.
        NotificationCompat.Builder builder = createBaseBuilder(context, bundle, false);

        Bitmap displayIcon;
        if (useImageThumbnail) {
            // With useImageThumbnail, the collapsed large icon comes from
            // NotificationHelper.loadThumbnail instead of the getLargeIcon chain.
            displayIcon = NotificationHelper.loadThumbnail(context);
        } else {
            displayIcon = getLargeIcon(context, bigIcon);
        }

        int backgroundColor;
        int textColor;
        // The value -1 is only a starting value. appColor, textColor and secondaryTextColor are
        // applied to views only inside the colorized branches, where the extractor has already
        // replaced them.
        int appColor = -1;
        int secondaryTextColor;

        // Colorizing needs the payload flag to be exactly "Y" and the Palette class to be present.
        // The colors are extracted from bigIcon, the picture, not from displayIcon. The primary
        // color becomes both the tint and the title color, and the extracted backgroundColor fills
        // the container.
        if (!TextUtils.isEmpty(isColorize) && "Y".equals(isColorize) && isPaletteAvailable()) {
            BitmapColorExtractor bitmapColorExtractor = new BitmapColorExtractor(context, bigIcon);
            backgroundColor = bitmapColorExtractor.primaryColor;
            secondaryTextColor = bitmapColorExtractor.secondaryColor;
            appColor = bitmapColorExtractor.backgroundColor;
            textColor = backgroundColor;
        } else {
            // Without colorizing, the tint is the configured app color, and 0 there means no tint
            // at all.
            backgroundColor = getBackgroundColor(context);
            textColor = -1;
            secondaryTextColor = -1;
        }

        // the configured content text replaces the message in the collapsed view
        String displayDescription = description;
        // The expanded view and setContentText below still use the payload message, so the
        // collapsed and expanded views can show different texts.
        if (!StringUtils.isEmpty(NotificationHelper.getNotiContent(context))) {
            displayDescription = NotificationHelper.getNotiContent(context);
        }

        RemoteViews collapsedContentView;
        // Devices matched by isSamsungDevice get a separate layout. Every setter below addresses
        // the same view ids whichever layout was chosen.
        if (isSamsungDevice()) {
            collapsedContentView = new RemoteViews(context.getPackageName(), R.layout.notification_collapsed_samsung);
        } else {
            collapsedContentView = new RemoteViews(context.getPackageName(), R.layout.notification_collapsed);
        }
        boolean colorize = false;
        // Recomputes the flag tested above. Combined with isPaletteAvailable, it is true exactly
        // when the extractor branch ran, so appColor and the text colors used here are always
        // extractor values.
        if (!TextUtils.isEmpty(isColorize) && "Y".equals(isColorize)) {
            colorize = true;
        }
        if (colorize && isPaletteAvailable()) {
            // The collapsed layouts name their container notification_linearlayout_container, and
            // the container background is set by reflection through setInt.
            collapsedContentView.setInt(R.id.notification_linearlayout_container, "setBackgroundColor", appColor);
            collapsedContentView.setTextColor(R.id.notification_textview_title, textColor);
            collapsedContentView.setTextColor(R.id.notification_textview_description, secondaryTextColor);
            collapsedContentView.setTextColor(R.id.notification_textview_time, secondaryTextColor);
            collapsedContentView.setTextColor(R.id.notification_textview_dot, secondaryTextColor);
        }

        // Tints the app name and both icons with the extractor's primary color or the configured
        // color, and skips all three when that color is 0. It touches different views from the
        // colorized block above, so the order of the two blocks does not change the result.
        if (backgroundColor != 0) {
            collapsedContentView.setTextColor(R.id.notification_textview_appName, backgroundColor);
            collapsedContentView.setInt(R.id.notification_imageview_smallIcon, "setColorFilter", backgroundColor);
            collapsedContentView.setInt(R.id.notification_imageview_expand, "setColorFilter", backgroundColor);
        }

        // formatHtml turns markup into styled text so that tags are not shown literally; plain
        // text is kept as it is.
        collapsedContentView.setTextViewText(R.id.notification_textview_title, formatHtml(notiTitle));
        collapsedContentView.setTextViewText(R.id.notification_textview_description, formatHtml(displayDescription));
        // The time shown is the moment the view is built, from TmsUtils.currentAmPmTime, not the
        // payload send time.
        collapsedContentView.setTextViewText(R.id.notification_textview_time, TmsUtils.currentAmPmTime());
        collapsedContentView.setTextViewText(R.id.notification_textview_appName, NotificationHelper.getAppLabel(context));
        // getSmallIcon never returns 0, so the small icon view always receives a resource.
        collapsedContentView.setImageViewResource(R.id.notification_imageview_smallIcon, getSmallIcon(context));

        // Both the wrapper layout and the image are toggled together, so no empty frame is left
        // when there is no icon.
        if (displayIcon != null) {
            collapsedContentView.setViewVisibility(R.id.notification_relativeLayout_largeIcon, View.VISIBLE);
            collapsedContentView.setViewVisibility(R.id.notification_imageview_largeIcon, View.VISIBLE);
            collapsedContentView.setImageViewBitmap(R.id.notification_imageview_largeIcon, displayIcon);
        } else {
            collapsedContentView.setViewVisibility(R.id.notification_relativeLayout_largeIcon, View.GONE);
            collapsedContentView.setViewVisibility(R.id.notification_imageview_largeIcon, View.GONE);
        }

        builder.setCustomContentView(collapsedContentView);
        // The same collapsed view also serves as the heads-up view, so the pop-up shows the same
        // content as the entry in the shade.
        builder.setCustomHeadsUpContentView(collapsedContentView);

        RemoteViews expandedContentView;
        // The expanded view uses the same device test, so the collapsed and expanded layouts
        // always come from the same family.
        if (getInstance().isSamsungDevice()) {
            expandedContentView = new RemoteViews(context.getPackageName(), R.layout.notification_bigpicture_expanded_samsung);
        } else {
            expandedContentView = new RemoteViews(context.getPackageName(), R.layout.notification_bigpicture_expanded);
        }

        // The big picture layouts name their container notification_relativelayout_container,
        // unlike the collapsed layouts.
        if (colorize && isPaletteAvailable()) {
            expandedContentView.setInt(R.id.notification_relativelayout_container, "setBackgroundColor", appColor);
            expandedContentView.setTextColor(R.id.notification_textview_title, textColor);
            expandedContentView.setTextColor(R.id.notification_textview_description, secondaryTextColor);
            expandedContentView.setTextColor(R.id.notification_textview_time, secondaryTextColor);
            expandedContentView.setTextColor(R.id.notification_textview_dot, secondaryTextColor);
        }
        expandedContentView.setImageViewResource(R.id.notification_imageview_expand, R.drawable.ic_sdk_navigate_up_fill);
        expandedContentView.setTextViewText(R.id.notification_textview_title, getInstance().formatHtml(notiTitle));
        // The expanded description is the payload message, not the configured content text shown
        // in the collapsed view.
        expandedContentView.setTextViewText(R.id.notification_textview_description, getInstance().formatHtml(description));
        expandedContentView.setTextViewText(R.id.notification_textview_time, TmsUtils.currentAmPmTime());
        expandedContentView.setTextViewText(R.id.notification_textview_appName, NotificationHelper.getAppLabel(context));
        expandedContentView.setImageViewResource(R.id.notification_imageview_smallIcon, getSmallIcon(context));
        // bigIcon is the expanded picture even when useImageThumbnail replaced the collapsed icon
        // with the stored thumbnail.
        expandedContentView.setImageViewBitmap(R.id.notification_imageview, bigIcon);
        if (backgroundColor != 0) {
            expandedContentView.setTextColor(R.id.notification_textview_appName, backgroundColor);
            expandedContentView.setInt(R.id.notification_imageview_smallIcon, "setColorFilter", backgroundColor);
            expandedContentView.setInt(R.id.notification_imageview_expand, "setColorFilter", backgroundColor);
        }

        // The large icon in the expanded view stays hidden unless it is enabled. With thumbnails
        // enabled, it follows the same choice as the collapsed icon. Otherwise
        // getLargeIcon(context, null) gives the cached or configured default icon, never the
        // picture.
        if (NotificationHelper.isShowLargeIconWhenExpanded(context)) {
            Bitmap expandedLargeIcon = null;
            if (NotificationHelper.isShowThumbnail(context)) {
                if (useImageThumbnail) {
                    expandedLargeIcon = NotificationHelper.loadThumbnail(context);
                } else {
                    expandedLargeIcon = getLargeIcon(context, bigIcon);
                }
            } else {
                expandedLargeIcon = getLargeIcon(context, null);
            }

            if (expandedLargeIcon != null) {
                expandedContentView.setViewVisibility(R.id.notification_relativeLayout_largeIcon, View.VISIBLE);
                expandedContentView.setViewVisibility(R.id.notification_imageview_largeIcon, View.VISIBLE);
                expandedContentView.setImageViewBitmap(R.id.notification_imageview_largeIcon, expandedLargeIcon);
            } else {
                expandedContentView.setViewVisibility(R.id.notification_relativeLayout_largeIcon, View.GONE);
                expandedContentView.setViewVisibility(R.id.notification_imageview_largeIcon, View.GONE);
            }
        } else {
            expandedContentView.setViewVisibility(R.id.notification_relativeLayout_largeIcon, View.GONE);
            expandedContentView.setViewVisibility(R.id.notification_imageview_largeIcon, View.GONE);
        }
        // Without this call the notification has only the collapsed view.
        builder.setCustomBigContentView(expandedContentView);
        // Also sets the standard title and text fields. The text here is the payload message, not
        // the configured content text.
        builder.setContentTitle(formatHtml(notiTitle));
        builder.setContentText(formatHtml(description));
        return builder;
    }

    /**
     * Builds a notification showing a full-width image, with a big picture expanded view
     * unless the notification is muted.
     * @param context
     * @param bundle
     * @param message
     * @param isMutedNoti
     * @param useImageThumbnail
     * @return the notification builder
     */
    public NotificationCompat.Builder buildFullImageNotification(Context context,
                                                Bundle bundle,
                                                Bitmap message,
                                                boolean isMutedNoti,
                                                boolean useImageThumbnail) {
        String title = "";
        String description = "";
        String notiTitle = "";
        String largeIconUrl = "";
        String soundUrl = "";
        String category = "";
        String style = "";
        String collapseKey = "";
        int notificationId = 0;

        String thumbnailUrl = "";
        String timeToLive = "";
        String isColorize = "";

        if (bundle != null) {
            title = bundle.getString("i");
            notiTitle = bundle.getString("notiTitle");
            description = bundle.getString("notiMsg");
            largeIconUrl = bundle.getString("notiImg");
            largeIconUrl = bundle.getString("message");
            soundUrl = bundle.getString("sound");
            String sendTime = bundle.getString("t");
            String deviceType = bundle.getString("d");
            category = bundle.getString("category");
            style = bundle.getString("style");
            collapseKey = bundle.getString("c");
            timeToLive = bundle.getString("ft");
            notificationId = bundle.getInt("notificationId");
            thumbnailUrl = bundle.getString("thumbnail");
            isColorize = bundle.getString("colorize");
        }


        // isMutedNoti is passed through, so a muted call uses the silent channel from
        // createMutedChannel on API 26 and later. It also gets no sound, no lights and an empty
        // vibration pattern from the base builder.
        NotificationCompat.Builder builder = createBaseBuilder(context, bundle, isMutedNoti);

        // The collapsed image is the payload picture unless useImageThumbnail swaps in the stored
        // thumbnail. The expanded view below always uses message itself.
        Bitmap mBigImageThumnail = message;
        if (useImageThumbnail) {
            mBigImageThumnail = NotificationHelper.loadThumbnail(context);
        }

        // A single layout is used on all devices here; the device test applies only to the
        // expanded view.
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification_full_image);

        // With no image, the layout keeps its default content and colors, and the title and text
        // are still set on the builder below.
        if (mBigImageThumnail != null) {
            boolean colorize = false;
            if (!TextUtils.isEmpty(isColorize) && "Y".equals(isColorize)) {
                colorize = true;
            }

            // Only the container background is colorized, from the extracted backgroundColor of
            // the shown image; this layout receives no text colors.
            if (colorize && isPaletteAvailable()) {
                BitmapColorExtractor extractor = new BitmapColorExtractor(context, mBigImageThumnail);
                contentView.setInt(R.id.notification_linearlayout_container, "setBackgroundColor", extractor.backgroundColor);
            }

            contentView.setImageViewBitmap(R.id.notification_imageview, mBigImageThumnail);
        }

        // The full image layout sets no text views, so the builder's title and text fields are the
        // only place these strings appear in the collapsed state.
        builder.setContentTitle(formatHtml(notiTitle));
        builder.setContentText(formatHtml(description));

        // The heads-up view is the same full image view.
        builder.setCustomContentView(contentView);
        builder.setCustomHeadsUpContentView(contentView);

        // muted notifications get no expanded view
        if (!isMutedNoti) {
            // message, not the thumbnail, decides whether an expanded view exists. A thumbnail
            // without a picture therefore gives a notification with only the collapsed view.
            if (message != null) {

                Bitmap displayIcon = getLargeIcon(context, message);

                int backgroundColor;
                int textColor;
                int secondaryTextColor;
                int appColor = -1;
                RemoteViews expandedContentView;

                // Applies the same color rules as buildCollapsedNotification, but extracts the
                // colors from message. A new extractor runs even when the collapsed block already
                // used the same bitmap.
                if (!TextUtils.isEmpty(isColorize) && "Y".equals(isColorize) && isPaletteAvailable()) {

                    BitmapColorExtractor bitmapColorExtractor = new BitmapColorExtractor(context, message);
                    backgroundColor = bitmapColorExtractor.primaryColor;
                    secondaryTextColor = bitmapColorExtractor.secondaryColor;
                    appColor = bitmapColorExtractor.backgroundColor;
                    textColor = backgroundColor;
                } else {
                    backgroundColor = getBackgroundColor(context);
                    textColor = -1;
                    secondaryTextColor = -1;
                }

                // The expanded layout family depends on the device test, while the collapsed full
                // image layout does not.
                if (getInstance().isSamsungDevice()) {
                    expandedContentView = new RemoteViews(context.getPackageName(), R.layout.notification_bigpicture_expanded_samsung);
                } else {
                    expandedContentView = new RemoteViews(context.getPackageName(), R.layout.notification_bigpicture_expanded);
                }

                boolean colorize = false;
                if (!TextUtils.isEmpty(isColorize) && "Y".equals(isColorize)) {
                    colorize = true;
                }
                if (colorize && isPaletteAvailable()) {
                    expandedContentView.setInt(R.id.notification_relativelayout_container, "setBackgroundColor", appColor);
                    expandedContentView.setTextColor(R.id.notification_textview_title, textColor);
                    expandedContentView.setTextColor(R.id.notification_textview_description, secondaryTextColor);
                    expandedContentView.setTextColor(R.id.notification_textview_time, secondaryTextColor);
                    expandedContentView.setTextColor(R.id.notification_textview_dot, secondaryTextColor);
                }
                expandedContentView.setImageViewResource(R.id.notification_imageview_expand, R.drawable.ic_sdk_navigate_up_fill);
                expandedContentView.setTextViewText(R.id.notification_textview_title, getInstance().formatHtml(notiTitle));
                expandedContentView.setTextViewText(R.id.notification_textview_description, getInstance().formatHtml(description));
                expandedContentView.setTextViewText(R.id.notification_textview_time, TmsUtils.currentAmPmTime());
                expandedContentView.setTextViewText(R.id.notification_textview_appName, NotificationHelper.getAppLabel(context));
                expandedContentView.setImageViewResource(R.id.notification_imageview_smallIcon, getSmallIcon(context));
                // The expanded picture is message itself, even when the collapsed view showed the
                // stored thumbnail.
                expandedContentView.setImageViewBitmap(R.id.notification_imageview, message);

                // Zero means no configured color in the non-colorized case, and the app name and
                // icons then keep the layout's colors.
                if (backgroundColor != 0) {
                    expandedContentView.setTextColor(R.id.notification_textview_appName, backgroundColor);
                    expandedContentView.setInt(R.id.notification_imageview_smallIcon, "setColorFilter", backgroundColor);
                    expandedContentView.setInt(R.id.notification_imageview_expand, "setColorFilter", backgroundColor);
                }

                // Uses the same large icon choice as buildCollapsedNotification, with message as
                // the candidate picture.
                if (NotificationHelper.isShowLargeIconWhenExpanded(context)) {
                    Bitmap expandedLargeIcon = null;
                    if (NotificationHelper.isShowThumbnail(context)) {
                        if (useImageThumbnail) {
                            expandedLargeIcon = NotificationHelper.loadThumbnail(context);
                        } else {
                            expandedLargeIcon = getLargeIcon(context, message);
                        }
                    } else {
                        expandedLargeIcon = getLargeIcon(context, null);
                    }
                    if (expandedLargeIcon != null) {
                        expandedContentView.setViewVisibility(R.id.notification_relativeLayout_largeIcon, View.VISIBLE);
                        expandedContentView.setViewVisibility(R.id.notification_imageview_largeIcon, View.VISIBLE);
                        expandedContentView.setImageViewBitmap(R.id.notification_imageview_largeIcon, expandedLargeIcon);
                    } else {
                        expandedContentView.setViewVisibility(R.id.notification_imageview_largeIcon, View.GONE);
                        expandedContentView.setViewVisibility(R.id.notification_relativeLayout_largeIcon, View.GONE);
                    }
                } else {
                    expandedContentView.setViewVisibility(R.id.notification_imageview_largeIcon, View.GONE);
                    expandedContentView.setViewVisibility(R.id.notification_relativeLayout_largeIcon, View.GONE);
                }
                // Without this call the notification shows only the full image view and cannot
                // expand.
                builder.setCustomBigContentView(expandedContentView);
            }
        }

        return builder;
    }

    /**
     * Creates the builder shared by all notification styles: channel, sound, small icon, color,
     * priority, lights, vibration, grouping and the badge intents.
     * @param context
     * @param bundle
     * @param isMuted
     */
    public NotificationCompat.Builder createBaseBuilder(Context context, Bundle bundle, boolean isMuted) {
        // Stays 0 for a null bundle or a missing key. The value feeds the group key when
        // notifications are not stackable, and it is the base of the badge request codes.
        int notificationId = 0;
        if (bundle != null) {
            String trackingString = bundle.getString("i");
            String title = bundle.getString("notiTitle");
            String description = bundle.getString("notiMsg");
            String largeIcon = bundle.getString("notiImg");
            largeIcon = bundle.getString("message");

            String soundUrl = bundle.getString("sound");
            String sendTime = bundle.getString("t");
            String deviceType = bundle.getString("d");
            String category = bundle.getString("category");
            String style = bundle.getString("style");
            String collapseKey = bundle.getString("c");
            String timeToLive = bundle.getString("ft");
            notificationId = bundle.getInt("notificationId");
            String thumbnailUrl = bundle.getString("thumbnail");
            String isColorize = bundle.getString("colorize");
        }

        // When nothing has been saved, the stored channel id defaults to "0".
        // ensureNotificationChannel may replace it with the next number and save that number under
        // the same key.
        final String SERVER_CHANNEL_ID = TmsUtils.getValue(context, "noti_channel_id");
        String notificationChannelId = SERVER_CHANNEL_ID;
        if (StringUtils.isEmpty(notificationChannelId)) {
            notificationChannelId = "0";
        }

        NotificationCompat.Builder builder;
        // Channels exist from API 26. There the muted path always uses the fixed silent channel
        // and the regular path the maintained numbered one, and setNumber(1) counts this
        // notification as a single item. Below API 26 no channel id is passed.
        if (Build.VERSION.SDK_INT >= 26) {
            if (isMuted) {
                notificationChannelId = createMutedChannel(context);
            } else {
                notificationChannelId = ensureNotificationChannel(context, notificationChannelId);
            }
            builder = new NotificationCompat.Builder(context, notificationChannelId);
            builder.setNumber(1);
        } else {
            builder = new NotificationCompat.Builder(context, (String) null);
        }
        // Auto-cancel removes the notification when the user taps it.
        builder.setAutoCancel(true);

        // sound is only set when the ringer is in normal mode
        if (!isMuted) {
            // On API 26 and later, the channel's own sound decides what plays. The builder sound
            // set here matters on older versions, and it is skipped entirely in silent or vibrate
            // ringer mode.
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                // An empty ring_flag counts as enabled here, whereas ensureNotificationChannel
                // enables the channel sound only when the flag is exactly "Y".
                if ("Y".equals(TmsUtils.getValue(context, "ring_flag"))
                        || StringUtils.isEmpty(TmsUtils.getValue(context, "ring_flag"))) {
                    try {
                        int notiSound = NotificationHelper.getNotiSoundSetting(context);
                        TmsLog.debug("notiSound : " + notiSound);

                        Uri soundUri;
                        if (notiSound > 0) {
                            soundUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + notiSound);
                        } else {
                            soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                        }
                        builder.setSound(soundUri);

                    } catch (Exception exception) {
                        TmsLog.error(exception.getMessage());
                    }
                } else {
                    TmsLog.debug("ring flag N");
                }
            }
        }

        // getSmallIcon falls back to a warning drawable when no icon is found, so setSmallIcon
        // always receives a non-zero resource.
        int smallIconResId = getSmallIcon(context);
        builder.setSmallIcon(smallIconResId);

        // The accent color is set only when one is configured.
        int color = getBackgroundColor(context);
        if (color != 0) {
            builder.setColor(color);
        }

        // priority: max
        builder.setPriority(2);

        if (!isMuted) {
            // Light color value 1, on for 1000 ms and off for 2000 ms. On API 26 and later the
            // channel's light settings apply instead.
            builder.setLights(1, 1000, 2000);
        }

        if (isMuted) {
            // An empty pattern means no vibration for muted notifications on older versions; on
            // newer versions the silent channel disables vibration.
            long[] vibrationPattern = new long[0];
            builder.setVibrate(vibrationPattern);
        } else {
            // An empty vibe_flag counts as enabled, as with ring_flag above. setDefaults replaces
            // the default flags with vibration only, so sound and lights stay as they were set
            // explicitly.
            if ("Y".equals(TmsUtils.getValue(context,"vibe_flag"))
                    || StringUtils.isEmpty(TmsUtils.getValue(context,"vibe_flag"))) {
                int mVibrationType = Notification.DEFAULT_VIBRATE;
                builder.setDefaults(mVibrationType);
            }
        }

        // stackable notifications share one group, otherwise each notification id is its own group
        if (NotificationHelper.isStackable(context)) {
            // Every stackable notification shares this fixed group key, so the system can bundle
            // them.
            builder.setGroup("com.tms.sdk.notification_type");
            // Value 1 is the summary-only alert behavior: within the shared group only a summary
            // alerts, and the children stay quiet.
            builder.setGroupAlertBehavior(1);
        } else {
            // Each notification id forms its own group, so notifications with different ids never
            // bundle together.
            builder.setGroup(String.valueOf(notificationId));
        }

        // Reposting with the same id alerts only the first time; later updates change the content
        // silently.
        builder.setOnlyAlertOnce(true);

        // The request code is twice notificationId plus actionId. This keeps the type 2 intent and
        // the type 1 intent stored as x.deleteIntent apart, also across consecutive ids; for id 100
        // they use 202 and 201.
        PendingIntent badgePendingIntent = createBadgeIntent(context, bundle, 2, notificationId * 2);
        // Tapping sends the type 2 broadcast and dismissing sends the type 1 broadcast, both to
        // PushReceiver with the whole payload attached.
        builder.setContentIntent(badgePendingIntent);
        PendingIntent badgeDeletePendingIntent = createBadgeIntent(context, bundle, 1, notificationId * 2);
        builder.setDeleteIntent(badgeDeletePendingIntent);
        return builder;
    }

    /**
     * Returns the text as HTML when it contains HTML tags, otherwise unchanged.
     * @param html
     * @return
     */
    public CharSequence formatHtml(String html) {
        Pattern pattern = StringUtils.htmlPattern;
        // Returns a null text unchanged, and likewise any text without a match for
        // StringUtils.htmlPattern. Example: if the pattern matches "<b>Sale</b> today", the result
        // is styled text with Sale in bold; text with no match comes back as the same String.
        if (html != null && StringUtils.htmlPattern.matcher(html).find()) {
            // API levels above 24 use the two-argument form with legacy mode, and level 24 and
            // below use the single-argument form.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) { // N : Nougat, API level 24
                return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
            } else {
                return Html.fromHtml(html);
            }
        } else {
            return html;
        }
    }

    /**
     * Creates or updates the notification channel. When users may not modify channels and the
     * existing channel no longer matches the app settings, all channels are deleted and a channel
     * with the next id is created and stored.
     * @param context
     * @param currentChannel
     * @return the channel id to use
     */
    @TargetApi(Build.VERSION_CODES.O)
    public String ensureNotificationChannel(final Context context, final String currentChannel) {
        // Looks up the channel stored under currentChannel. Null means it was never created or has
        // since been deleted.
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel notificationChannel = mNotificationManager.getNotificationChannel(currentChannel);
        // The desired channel settings come from the app. The badge setting comes from
        // NotificationHelper, and sound and vibration are enabled only when their flags are
        // exactly "Y", so an empty flag gives a silent channel without vibration.
        boolean isShowBadge = NotificationHelper.isBadgeEnabled(context);
        boolean isPlaySound = false;
        boolean isEnableVibe = false;
        if ("Y".equals(TmsUtils.getValue(context, "ring_flag"))) {
            isPlaySound = true;
        }
        if ("Y".equals(TmsUtils.getValue(context, "vibe_flag"))) {
            isEnableVibe = true;
        }

        // A stored importance must be an integer, such as 3 for default or 4 for high. A
        // non-numeric value is ignored and IMPORTANCE_HIGH (4) stays.
        String importanceString = TmsUtils.getValue(context, "notification_importance");
        int notificationImportance = NotificationManager.IMPORTANCE_HIGH;
        try {
            if (!TextUtils.isEmpty(importanceString)) {
                notificationImportance = Integer.parseInt(importanceString);
            }
        } catch(Exception e) {
        }
        TmsLog.debug("AppSetting isShowBadge " + isShowBadge + " isPlaySound " + isPlaySound + " isEnableVibe " + isEnableVibe + " importance " + notificationImportance);
        // First use of this id: the channel is created with the current settings, and the same id
        // is returned.
        if (notificationChannel == null) {
            TmsLog.debug("notification channel initialized");
            NotificationChannel channel = new NotificationChannel(currentChannel, NotificationHelper.getChannelName(context), notificationImportance);
            channel.setShowBadge(isShowBadge);
            channel.setDescription(NotificationHelper.getChannelDescription(context));
            channel.enableVibration(isEnableVibe);
            // Lights are always enabled with color value 1. The vibration pattern 1000, 1000 is
            // set only when vibration is enabled.
            channel.enableLights(true);
            channel.setLightColor(1);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            if (isEnableVibe) {
                channel.setVibrationPattern(new long[]{1000, 1000});
            }


            if (isPlaySound) {
                Uri soundUri;
                try {
                    // The thrown exception routes a setting of 0 or less into the catch block.
                    // That block picks the default notification sound, which also covers any error
                    // while reading the setting, and logs the message.
                    int notiSound = NotificationHelper.getNotiSoundSetting(context);
                    if (notiSound > 0) {
                        soundUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + notiSound);
                        TmsLog.debug("notiSound " + notiSound + " uri " + soundUri.toString());
                    } else {
                        throw new Exception("default ringtone is set");
                    }
                } catch (Exception exception) {
                    soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    TmsLog.error(exception.getMessage());
                }
                // Channel sounds take audio attributes; USAGE_NOTIFICATION plays the sound as a
                // notification.
                channel.setSound(soundUri, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
                TmsLog.debug("setChannelSound ring with initialize notichannel");
            } else {
                // A null sound makes the channel silent.
                channel.setSound(null, null);
                TmsLog.debug("setChannelSound muted with initialize notichannel");
            }

            // Once the channel exists, the app can still change its name and description, but
            // sound, vibration, lights and badge stay as created.
            mNotificationManager.createNotificationChannel(channel);
            return currentChannel;
        } else {
            TmsLog.debug("notification channel is exist");
            // Name and description can be refreshed on an existing channel; re-registering it
            // through createNotificationChannel below applies them.
            notificationChannel.setName(NotificationHelper.getChannelName(context));
            notificationChannel.setDescription(NotificationHelper.getChannelDescription(context));

            boolean canUserModifyChannels = false;
            // When the setting is absent or anything other than "Y", the channel is checked
            // against the app settings and replaced when they differ.
            String userCanModificationChannlels = TmsUtils.getValue(context, "can_modify_notification_channel_by_user");
            if (!TextUtils.isEmpty(userCanModificationChannlels)) {
                canUserModifyChannels = userCanModificationChannlels.equals("Y") ? true : false;
            }

            if (canUserModifyChannels) {
                // Users may change the channel themselves, so its current sound, vibration and
                // badge are kept, and only the name and description are refreshed.
                mNotificationManager.createNotificationChannel(notificationChannel);
            } else {
                notificationChannel.getImportance();
                // Compares the channel as it stands now, which may include user changes, with the
                // app settings.
                boolean channelShowBadge = notificationChannel.canShowBadge();

                boolean pushSoundChanged;
                boolean channelPlaySound;

                // compare the channel's sound with the configured one
                if (notificationChannel.getSound() != null) {
                    Uri soundUri;
                    int notiSound = NotificationHelper.getNotiSoundSetting(context);
                    if (notiSound > 0) {
                        soundUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + notiSound);
                    } else {
                        soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    }
                    TmsLog.debug("channel : " + notificationChannel.getSound().toString() + " set : " + soundUri.toString());
                    // The sounds are compared as URI strings. Example: a channel holding the
                    // default sound while the setting now names raw resource 5 gives
                    // pushSoundChanged true. A channel without any sound counts as not playing and
                    // never as changed.
                    pushSoundChanged = !notificationChannel.getSound().toString().equals(soundUri.toString());
                    channelPlaySound = true;
                } else {
                    pushSoundChanged = false;
                    channelPlaySound = false;
                }

                boolean pushVibrateCurrent = notificationChannel.shouldVibrate();

                TmsLog.debug("ChannelSetting isShowBadge " + (channelShowBadge ? "Y" : "N") + " isPlaySound " + (channelPlaySound ? "Y" : "N") + " isEnableVibe " + (pushVibrateCurrent ? "Y" : "N"));

                // All four checks must match to keep the channel. Any single mismatch triggers
                // replacement, for example sound enabled in the app while the channel is silent.
                if (isShowBadge == channelShowBadge &&
                        isPlaySound == channelPlaySound &&
                        isEnableVibe == pushVibrateCurrent && !pushSoundChanged) {
                    // The settings match, so only the refreshed name and description are applied.
                    mNotificationManager.createNotificationChannel(notificationChannel);
                } else {

                    TmsLog.debug("notification channel setting is not matched");
                    // The app cannot change a channel's sound, vibration or badge after creation,
                    // and recreating a deleted id restores its old settings, so every channel and
                    // group is deleted and a new id is used. This also removes the silent channel;
                    // createMutedChannel recreates it on its next call, because it checks for
                    // absence.
                    List<NotificationChannel> channelList = mNotificationManager.getNotificationChannels();
                    Iterator iterator = channelList.iterator();
                    NotificationChannel channel;
                    while (iterator.hasNext()) {
                        channel = (NotificationChannel) iterator.next();
                        mNotificationManager.deleteNotificationChannel(channel.getId());
                    }
                    int index = 0;
                    List<NotificationChannelGroup> channelGroupList = mNotificationManager.getNotificationChannelGroups();
                    Iterator groupIterator = channelGroupList.iterator();
                    NotificationChannelGroup group;
                    while (groupIterator.hasNext()) {
                        group = (NotificationChannelGroup) groupIterator.next();
                        mNotificationManager.deleteNotificationChannelGroup(group.getId());
                    }
                    try {
                        // Channel ids are expected to be numbers. For example, "3" becomes "4"; a
                        // non-numeric id leaves index 0, so the new id is "1".
                        index = Integer.parseInt(currentChannel);
                    } catch (Exception e) {
                        TmsLog.debug("currentChannel parsing " + e.getMessage());
                    }
                    String newchannelString = "" + (index + 1);
                    TmsLog.debug("newchannelString : " + newchannelString);
                    // The new channel gets the same settings as a first-time channel, built from
                    // the app values read above.
                    NotificationChannel newchannel = new NotificationChannel(newchannelString, NotificationHelper.getChannelName(context), notificationImportance);
                    newchannel.enableLights(true);
                    newchannel.setDescription(NotificationHelper.getChannelDescription(context));
                    newchannel.setShowBadge(isShowBadge);

                    newchannel.enableVibration(isEnableVibe);
                    newchannel.setLightColor(1);
                    newchannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                    if (isEnableVibe) {
                        newchannel.setVibrationPattern(new long[]{1000, 1000});
                    }
                    // Sound selection follows the same fallback as the first-time channel: a
                    // configured raw resource, otherwise the default notification sound.
                    if (isPlaySound) {
                        Uri soundUri;
                        try {
                            int notiSound = NotificationHelper.getNotiSoundSetting(context);
                            if (notiSound > 0) {
                                soundUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + notiSound);
                                TmsLog.debug("notiSound " + notiSound + " uri " + soundUri.toString());
                            } else {
                                throw new Exception("default ringtone is set");
                            }
                        } catch (Exception exception) {
                            soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                            TmsLog.error(exception.getMessage());
                        }
                        newchannel.setSound(soundUri, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build());

                        TmsLog.debug("setChannelSound ring with initialize notichannel");
                    } else {
                        newchannel.setSound(null, null);
                        TmsLog.debug("setChannelSound muted with initialize notichannel");
                    }

                    // The new id is saved before the channel is created, so the next
                    // createBaseBuilder call starts from it and finds a matching channel.
                    TmsUtils.putValue(context, "noti_channel_id", newchannelString);
                    mNotificationManager.createNotificationChannel(newchannel);
                    return newchannelString;
                }
            }
            // Returned for both paths that keep the id: user-modifiable channels and channels that
            // still match.
            return currentChannel;
        }
    }

    /**
     * Build big text style.
     * This style can display longer texts than the default template.
     * @param context
     * @param bundle
     * @param isUseThumbnail
     * @return the notification builder
     */
    public NotificationCompat.Builder buildBigTextNotification(Context context,
                                              Bundle bundle,
                                              boolean isUseThumbnail) {
        String title = "";
        String description = "";
        String notiTitle = "";
        String largeIconUrl = "";
        String soundUrl = "";
        String sendTime = "";
        String deviceType = "";
        String category = "";
        String style = "";
        String collapseKey = "";
        String timeToLive = "";
        int notificationId = 0;

        String thumbnailUrl = "";
        String isColorize = "";
        if (bundle != null) {
            title = bundle.getString("i");
            notiTitle = bundle.getString("notiTitle");
            description = bundle.getString("notiMsg");
            largeIconUrl = bundle.getString("notiImg");
            largeIconUrl = bundle.getString("message");
            soundUrl = bundle.getString("sound");
            sendTime = bundle.getString("t");
            deviceType = bundle.getString("d");
            category = bundle.getString("category");
            style = bundle.getString("style");
            collapseKey = bundle.getString("c");
            timeToLive = bundle.getString("ft");
            notificationId = bundle.getInt("notificationId");
            thumbnailUrl = bundle.getString("thumbnail");
            isColorize = bundle.getString("colorize");
        }

        // This style is never muted.
        NotificationCompat.Builder builder = createBaseBuilder(context, bundle, false);

        // The configured app color drives the tint and, below, the colorized palette. Without a
        // configured color there is no colorizing in this style.
        int backgroundColor = getBackgroundColor(context);

        Bitmap displayIcon;
        if (isUseThumbnail) {
            displayIcon = NotificationHelper.loadThumbnail(context);
        } else {
            // Without useImageThumbnail, the icon is the default large icon, because this style
            // has no picture to pass to getLargeIcon.
            displayIcon = getLargeIcon(context, null);
        }

        int textColor;
        int secondaryTextColor;
        int appColor = -1;
        // Besides the payload flag and Palette, colorizing needs a non-zero configured color,
        // since there is no image to extract from.
        if (!TextUtils.isEmpty(isColorize) && "Y".equals(isColorize) && isPaletteAvailable() && backgroundColor != 0) {
            // derive the colors from a small bitmap filled with the configured color
            Bitmap tempBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
            Canvas tempCanvas = new Canvas();
            tempCanvas.setBitmap(tempBitmap);
            tempCanvas.drawColor(backgroundColor);
            tempCanvas.drawBitmap(tempBitmap, 0, 0, null);

            // Every pixel of the 10 by 10 bitmap has the configured color, for example #3366CC in
            // all 100 pixels, so the extractor sees a single color. Its primary color then
            // replaces backgroundColor for tinting.
            BitmapColorExtractor extractor = new BitmapColorExtractor(context, tempBitmap);
            textColor = extractor.primaryColor;
            secondaryTextColor = extractor.secondaryColor;
            appColor = extractor.backgroundColor;
            backgroundColor = textColor;
        } else {
            textColor = -1;
            secondaryTextColor = -1;
        }
        RemoteViews collapsedContentView;
        if (isSamsungDevice()) {
            collapsedContentView = new RemoteViews(context.getPackageName(), R.layout.notification_collapsed_samsung);
        } else {
            collapsedContentView = new RemoteViews(context.getPackageName(), R.layout.notification_collapsed);
        }

        // Both tinting and colorizing sit inside this check. A backgroundColor of 0, whether
        // unconfigured or an extracted primary color of 0, therefore skips both together.
        if (backgroundColor != 0) {
            collapsedContentView.setTextColor(R.id.notification_textview_appName, backgroundColor);
            collapsedContentView.setInt(R.id.notification_imageview_smallIcon, "setColorFilter", backgroundColor);
            collapsedContentView.setInt(R.id.notification_imageview_expand, "setColorFilter", backgroundColor);

            boolean colorize = false;
            if (!TextUtils.isEmpty(isColorize) && "Y".equals(isColorize)) {
                colorize = true;
            }
            if (colorize && isPaletteAvailable()) {
                collapsedContentView.setInt(R.id.notification_linearlayout_container, "setBackgroundColor", appColor);
                collapsedContentView.setTextColor(R.id.notification_textview_title, textColor);
                collapsedContentView.setTextColor(R.id.notification_textview_description, secondaryTextColor);
                collapsedContentView.setTextColor(R.id.notification_textview_time, secondaryTextColor);
                collapsedContentView.setTextColor(R.id.notification_textview_dot, secondaryTextColor);
            }
        }

        // The description set here is the payload message; in big text mode it is overwritten
        // below with the configured content text, if any.
        collapsedContentView.setTextViewText(R.id.notification_textview_title, formatHtml(notiTitle));
        collapsedContentView.setTextViewText(R.id.notification_textview_description, formatHtml(description));
        collapsedContentView.setTextViewText(R.id.notification_textview_time, TmsUtils.currentAmPmTime());
        collapsedContentView.setTextViewText(R.id.notification_textview_appName, NotificationHelper.getAppLabel(context));
        collapsedContentView.setImageViewResource(R.id.notification_imageview_smallIcon, getSmallIcon(context));

        if (displayIcon != null) {
            collapsedContentView.setViewVisibility(R.id.notification_relativeLayout_largeIcon, View.VISIBLE);
            collapsedContentView.setViewVisibility(R.id.notification_imageview_largeIcon, View.VISIBLE);
            collapsedContentView.setImageViewBitmap(R.id.notification_imageview_largeIcon, displayIcon);
        } else {
            collapsedContentView.setViewVisibility(R.id.notification_relativeLayout_largeIcon, View.GONE);
            collapsedContentView.setViewVisibility(R.id.notification_imageview_largeIcon, View.GONE);
        }

        // In big text mode, the collapsed view shows the configured content text when one exists,
        // and the expanded view shows the full payload message. Otherwise the expand icon is
        // hidden and no expanded view is set, so the notification cannot expand.
        if (NotificationHelper.isBigTextMode(context)) {
            String displayDescription = description;
            String displayMessage = description;
            if (!StringUtils.isEmpty(NotificationHelper.getNotiContent(context))) {
                displayDescription = NotificationHelper.getNotiContent(context);
            }

            collapsedContentView.setTextViewText(R.id.notification_textview_description, formatHtml(displayDescription));

            RemoteViews expandedContentView;
            if (isSamsungDevice()) {
                // Big text layouts are chosen by the same device test as the collapsed view.
                expandedContentView = new RemoteViews(context.getPackageName(), R.layout.notification_bigtext_expanded_samsung);
            } else {
                expandedContentView = new RemoteViews(context.getPackageName(), R.layout.notification_bigtext_expanded);
            }

            if (backgroundColor != 0) {
                expandedContentView.setTextColor(R.id.notification_textview_appName, backgroundColor);
                expandedContentView.setInt(R.id.notification_imageview_smallIcon, "setColorFilter", backgroundColor);
                expandedContentView.setInt(R.id.notification_imageview_expand, "setColorFilter", backgroundColor);

                boolean colorize = false;
                if (!TextUtils.isEmpty(isColorize) && "Y".equals(isColorize)) {
                    colorize = true;
                }
                if (colorize && isPaletteAvailable()) {
                    // The big text layouts name their container with the linearlayout id, unlike
                    // the big picture layouts.
                    expandedContentView.setInt(R.id.notification_linearlayout_container, "setBackgroundColor", appColor);
                    expandedContentView.setTextColor(R.id.notification_textview_title, textColor);
                    expandedContentView.setTextColor(R.id.notification_textview_description, secondaryTextColor);
                    expandedContentView.setTextColor(R.id.notification_textview_time, secondaryTextColor);
                    expandedContentView.setTextColor(R.id.notification_textview_dot, secondaryTextColor);
                }
            }

            expandedContentView.setTextViewText(R.id.notification_textview_title, formatHtml(notiTitle));
            expandedContentView.setTextViewText(R.id.notification_textview_description, formatHtml(displayMessage));
            expandedContentView.setTextViewText(R.id.notification_textview_time, TmsUtils.currentAmPmTime());
            expandedContentView.setTextViewText(R.id.notification_textview_appName, NotificationHelper.getAppLabel(context));
            expandedContentView.setImageViewResource(R.id.notification_imageview_smallIcon, getSmallIcon(context));
            expandedContentView.setImageViewResource(R.id.notification_imageview_expand, R.drawable.ic_sdk_navigate_up_fill);

            // The expanded view shows the same icon as the collapsed one; this style has no
            // separate setting for the expanded large icon.
            if (displayIcon != null) {
                expandedContentView.setViewVisibility(R.id.notification_relativeLayout_largeIcon, View.VISIBLE);
                expandedContentView.setViewVisibility(R.id.notification_imageview_largeIcon, View.VISIBLE);
                expandedContentView.setImageViewBitmap(R.id.notification_imageview_largeIcon, displayIcon);
            } else {
                expandedContentView.setViewVisibility(R.id.notification_relativeLayout_largeIcon, View.GONE);
                expandedContentView.setViewVisibility(R.id.notification_imageview_largeIcon, View.GONE);
            }
            builder.setCustomBigContentView(expandedContentView);
        } else {
            collapsedContentView.setViewVisibility(R.id.notification_imageview_expand, View.GONE);
        }

        // The heads-up view is the same collapsed view.
        builder.setCustomContentView(collapsedContentView);
        builder.setCustomHeadsUpContentView(collapsedContentView);

        // The standard text field keeps the payload message even when the custom views show the
        // configured content text.
        builder.setContentTitle(formatHtml(notiTitle));
        builder.setContentText(formatHtml(description));

        return builder;
    }


    // broadcast to PushReceiver carrying the push extras and the badge action type
    public final PendingIntent createBadgeIntent(final Context context,
                                                 Bundle bundle,
                                                 int actionId,
                                                 int requestCode) {
        // An explicit intent to PushReceiver. The type extra carries actionId, which
        // createBaseBuilder passes as 2 for the content intent and 1 for the delete intent.
        Intent actionIntent = new Intent(context, PushReceiver.class);
        actionIntent.setAction("pushreceiver.badge.action");
        // All payload extras are copied, so the broadcast carries the same keys the builders read.
        actionIntent.putExtras(bundle);
        actionIntent.putExtra("pushreceiver.badge.type", actionId);
        // Intents that differ only in their extras match the same PendingIntent, so the request
        // code keeps each pair apart. FLAG_UPDATE_CURRENT replaces the extras of a matching one,
        // and FLAG_IMMUTABLE meets the mutability flag required from API 31.
        PendingIntent result = PendingIntent.getBroadcast(context,
                requestCode + actionId,
                actionIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return result;
    }


    // the Palette library is optional; colorized styles need it on the classpath
    public boolean isPaletteAvailable() {
        // Checked by class lookup on every call. A missing class throws ClassNotFoundException,
        // which is caught here and logs an info line each time.
        boolean result = true;
        try {
            Class.forName("androidx.palette.graphics.Palette");
        } catch (Exception e) {
            TmsLog.info("If you want to use colorized style, you must import Palette library");
            result = false;
        }
        return result;
    }

    public int getSmallIcon(Context context) {
        // Lookup order: the TMS_SET_ICON manifest metadata, then the stored TMS_SET_ICON setting,
        // then the icon of the app's launcher package, then the warning drawable.
        int iconResourceId = 0;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // The metadata must hold an integer such as a drawable reference. A missing metadata
            // bundle or a value of another type throws inside the try block, and the exception is
            // swallowed so the lookup moves on.
            Object smallIcon = info.metaData.get("TMS_SET_ICON");
            if (smallIcon != null) {
                iconResourceId = (int) smallIcon;
            }
        } catch (Exception e) {
        }

        // Consulted only when the manifest gave nothing; the stored setting holds a decimal
        // resource id.
        if (iconResourceId == 0) {
            String result = TmsUtils.getValue(context, "TMS_SET_ICON");
            if (!TextUtils.isEmpty(result)) {
                iconResourceId = Integer.parseInt(result);
            }
        }

        if (iconResourceId > 0) {
            TmsLog.info("small icon(userset) :" + iconResourceId);
            return iconResourceId;
        } else {
            // The package is taken from the launch intent's component, and its application icon
            // becomes the small icon.
            String packageName = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent().getPackageName();
            PackageManager packageManager = context.getPackageManager();
            try {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                packageManager.getResourcesForApplication(applicationInfo);
                iconResourceId = applicationInfo.icon;
            }
            catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            if (iconResourceId > 0) {
                TmsLog.info("small icon(auto) :" + iconResourceId);
                return iconResourceId;
            } else {
                TmsLog.error("You must set the small icon");
                return R.drawable.ic_sdk_warning;
            }
        }
    }

    /**
     * Builds a notification with a thumbnail layout and, when a picture is given and the
     * notification is not muted, a big picture expanded view.
     * @param context
     * @param bundle
     * @param bigPicture
     * @param isMutedNoti
     * @param useImageThumbnail
     * @return the notification builder
     */
    public NotificationCompat.Builder buildYoutubeNotification(Context context,
                                              Bundle bundle,
                                              Bitmap bigPicture,
                                              boolean isMutedNoti,
                                              boolean useImageThumbnail) {
        String title = "";
        String description = "";
        String notiTitle = "";
        String largeIconUrl = "";
        int notificationId = 0;

        String thumbnailUrl = "";
        String isColorize = "";

        if (bundle != null) {
            title = bundle.getString("i");
            notiTitle = bundle.getString("notiTitle");
            description = bundle.getString("notiMsg");
            largeIconUrl = bundle.getString("notiImg");
            largeIconUrl = bundle.getString("message");
            String soundUrl = bundle.getString("sound");
            String sendTime = bundle.getString("t");
            String deviceType = bundle.getString("d");
            String category = bundle.getString("category");
            String style = bundle.getString("style");
            String collapseKey = bundle.getString("c");
            String timeToLive = bundle.getString("ft");
            notificationId = bundle.getInt("notificationId");
            thumbnailUrl = bundle.getString("thumbnail");
            isColorize = bundle.getString("colorize");
        }

        // Muted calls use the silent channel and get no expanded view below.
        NotificationCompat.Builder builder = createBaseBuilder(context, bundle, isMutedNoti);

        // The collapsed thumbnail is the payload picture unless useImageThumbnail swaps in the
        // stored thumbnail. It drives the collapsed colors, while bigPicture drives the expanded
        // view.
        Bitmap thumbnail = bigPicture;
        if (useImageThumbnail) {
            thumbnail = NotificationHelper.loadThumbnail(context);
        }

        RemoteViews contentView;
        if (isSamsungDevice()) {
            contentView = new RemoteViews(context.getPackageName(), R.layout.notification_youtube_samsung);
        } else {
            contentView = new RemoteViews(context.getPackageName(), R.layout.notification_youtube);
        }

        int backgroundColor;
        int appColor;
        int secondaryTextColor;
        int textColor;
        // Colorizing the collapsed view also needs a non-null thumbnail, since the colors are
        // extracted from it.
        if (!TextUtils.isEmpty(isColorize) && "Y".equals(isColorize) && isPaletteAvailable() && thumbnail != null) {
            BitmapColorExtractor extractor = new BitmapColorExtractor(context, thumbnail);
            backgroundColor = extractor.primaryColor;
            secondaryTextColor = extractor.secondaryColor;
            appColor = extractor.backgroundColor;
            textColor = backgroundColor;
        } else {
            backgroundColor = getBackgroundColor(context);
            textColor = -1;
            secondaryTextColor = -1;
            // Unlike the other styles, appColor is given a value in both branches here.
            appColor = -1;
        }

        // The tint goes first here. It touches different views from the colorized block below, so
        // the order does not change the result.
        if (backgroundColor != 0) {
            contentView.setTextColor(R.id.notification_textview_appName, backgroundColor);
            contentView.setInt(R.id.notification_imageview_smallIcon, "setColorFilter", backgroundColor);
            contentView.setInt(R.id.notification_imageview_expand, "setColorFilter", backgroundColor);
        }

        boolean colorize = false;
        if (!TextUtils.isEmpty(isColorize) && "Y".equals(isColorize)) {
            colorize = true;
        }
        if (colorize && isPaletteAvailable() && thumbnail != null) {
            contentView.setInt(R.id.notification_linearlayout_container, "setBackgroundColor", appColor);
            contentView.setTextColor(R.id.notification_textview_title, textColor);
            contentView.setTextColor(R.id.notification_textview_description, secondaryTextColor);
            contentView.setTextColor(R.id.notification_textview_time, secondaryTextColor);
            contentView.setTextColor(R.id.notification_textview_dot, secondaryTextColor);
        }

        contentView.setTextViewText(R.id.notification_textview_title, formatHtml(notiTitle));
        contentView.setTextViewText(R.id.notification_textview_description, formatHtml(description));
        // Without a thumbnail, the image view keeps the layout's default content.
        if (thumbnail != null) {
            contentView.setImageViewBitmap(R.id.notification_imageview_thumbnail, thumbnail);
        }
        contentView.setTextViewText(R.id.notification_textview_time, TmsUtils.currentAmPmTime());
        contentView.setTextViewText(R.id.notification_textview_appName, NotificationHelper.getAppLabel(context));
        contentView.setImageViewResource(R.id.notification_imageview_smallIcon, getSmallIcon(context));

        // muted notifications get no expanded view
        if (!isMutedNoti) {
            // Without a picture the expand icon is hidden, because no expanded view will be set.
            if (bigPicture == null) {
                contentView.setViewVisibility(R.id.notification_imageview_expand, View.GONE);
            }
            if (bigPicture != null) {
                int expandedAppColor;
                // For the expanded view the colors are extracted again, from bigPicture, and
                // overwrite the collapsed ones. expandedAppColor then tints the app name and icons
                // in place of backgroundColor.
                if (colorize && isPaletteAvailable()) {
                    BitmapColorExtractor extractor = new BitmapColorExtractor(context, bigPicture);
                    textColor = extractor.primaryColor;
                    secondaryTextColor = extractor.secondaryColor;
                    appColor = extractor.backgroundColor;
                    expandedAppColor = textColor;
                } else {
                    expandedAppColor = getBackgroundColor(context);
                }

                RemoteViews expandedContentView;
                if (getInstance().isSamsungDevice()) {
                    expandedContentView = new RemoteViews(context.getPackageName(), R.layout.notification_bigpicture_expanded_samsung);
                } else {
                    expandedContentView = new RemoteViews(context.getPackageName(), R.layout.notification_bigpicture_expanded);
                }
                if (colorize && isPaletteAvailable()) {
                    expandedContentView.setInt(R.id.notification_relativelayout_container, "setBackgroundColor", appColor);
                    expandedContentView.setTextColor(R.id.notification_textview_title, textColor);
                    expandedContentView.setTextColor(R.id.notification_textview_description, secondaryTextColor);
                    expandedContentView.setTextColor(R.id.notification_textview_time, secondaryTextColor);
                    expandedContentView.setTextColor(R.id.notification_textview_dot, secondaryTextColor);
                }
                expandedContentView.setImageViewResource(R.id.notification_imageview_expand, R.drawable.ic_sdk_navigate_up_fill);
                expandedContentView.setTextViewText(R.id.notification_textview_title, getInstance().formatHtml(notiTitle));
                expandedContentView.setTextViewText(R.id.notification_textview_description, getInstance().formatHtml(description));
                expandedContentView.setTextViewText(R.id.notification_textview_time, TmsUtils.currentAmPmTime());
                expandedContentView.setTextViewText(R.id.notification_textview_appName, NotificationHelper.getAppLabel(context));
                expandedContentView.setImageViewResource(R.id.notification_imageview_smallIcon, getSmallIcon(context));
                // The expanded picture is bigPicture itself, even when the collapsed view showed
                // the stored thumbnail.
                expandedContentView.setImageViewBitmap(R.id.notification_imageview, bigPicture);
                if (expandedAppColor != 0) {
                    expandedContentView.setTextColor(R.id.notification_textview_appName, expandedAppColor);
                    expandedContentView.setInt(R.id.notification_imageview_smallIcon, "setColorFilter", expandedAppColor);
                    expandedContentView.setInt(R.id.notification_imageview_expand, "setColorFilter", expandedAppColor);
                }

                // Uses the same large icon choice as the other big picture styles, with bigPicture
                // as the candidate.
                if (NotificationHelper.isShowLargeIconWhenExpanded(context)) {
                    Bitmap expandedLargeIcon;
                    if (NotificationHelper.isShowThumbnail(context)) {
                        if (useImageThumbnail) {
                            expandedLargeIcon = NotificationHelper.loadThumbnail(context);
                        } else {
                            expandedLargeIcon = getLargeIcon(context, bigPicture);
                        }
                    } else {
                        expandedLargeIcon = getLargeIcon(context, null);
                    }
                    if (expandedLargeIcon != null) {
                        expandedContentView.setViewVisibility(R.id.notification_relativeLayout_largeIcon, View.VISIBLE);
                        expandedContentView.setViewVisibility(R.id.notification_imageview_largeIcon, View.VISIBLE);
                        expandedContentView.setImageViewBitmap(R.id.notification_imageview_largeIcon, expandedLargeIcon);
                    } else {
                        expandedContentView.setViewVisibility(R.id.notification_relativeLayout_largeIcon, View.GONE);
                        expandedContentView.setViewVisibility(R.id.notification_imageview_largeIcon, View.GONE);
                    }
                } else {
                    expandedContentView.setViewVisibility(R.id.notification_relativeLayout_largeIcon, View.GONE);
                    expandedContentView.setViewVisibility(R.id.notification_imageview_largeIcon, View.GONE);
                }
                builder.setCustomBigContentView(expandedContentView);
            }
        }

        // The collapsed view, which also serves as the heads-up view, is attached last, after the
        // expand icon may have been hidden.
        builder.setCustomContentView(contentView);
        builder.setCustomHeadsUpContentView(contentView);
        builder.setContentTitle(formatHtml(notiTitle));
        builder.setContentText(formatHtml(description));
        return builder;
    }

    /**
     * Returns true only when the first two characters of Build.MODEL are "SM" and the API level is
     * 26 or higher. For example, a model string starting "SM-" gives true on API 26 and false on
     * API 25.
     */
    public boolean isSamsungDevice() {
        String model = Build.MODEL;
        String modelSubstring = model.substring(0, 2);
        if (modelSubstring.contains("SM") && Build.VERSION.SDK_INT >= 26) {
            return true;
        }
        return false;
    }

    /**
     * Before API 28 this permission does not exist, so it counts as granted. From API 28 the app
     * must hold FOREGROUND_SERVICE, which is granted when it is declared in the manifest.
     */
    public boolean hasForegroundServicePermission(Context context) {
        int selfPermission = PackageManager.PERMISSION_GRANTED;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            selfPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.FOREGROUND_SERVICE);
        }
        return selfPermission == PackageManager.PERMISSION_GRANTED;
    }


    public String createMutedChannel(Context context) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The silent channel always uses the fixed id NotificationRich.ID, separate from the
        // numbered regular channels.
        NotificationChannel notificationChannel = mNotificationManager.getNotificationChannel("NotificationRich.ID");
        if (notificationChannel == null) {
            boolean isShowBadge = NotificationHelper.isBadgeEnabled(context);
            String channelNameString = TmsUtils.getValue(context, "notification_channel_muted_name");
            // Without a stored name, a fixed default name is used.
            if (TextUtils.isEmpty(channelNameString)) {
                channelNameString = "\ubb34\uc74c \uc54c\ub9bc";
            }
            // High importance is combined with lights, vibration and sound all turned off, so
            // notifications on this channel appear without any alert.
            NotificationChannel channel = new NotificationChannel("NotificationRich.ID", channelNameString, NotificationManager.IMPORTANCE_HIGH);
            String channelDesc = TmsUtils.getValue(context, "notification_channel_muted_description");
            channel.setDescription(channelDesc);
            channel.setShowBadge(isShowBadge);
            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setSound(null, null);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            mNotificationManager.createNotificationChannel(channel);
        } else {
            String channelNameString = TmsUtils.getValue(context, "notification_channel_muted_name");
            if (TextUtils.isEmpty(channelNameString)) {
                channelNameString = "\ubb34\uc74c \uc54c\ub9bc";
            }
            // An existing channel only gets its name and description refreshed; its silence and
            // badge setting stay as they were created.
            notificationChannel.setName(channelNameString);
            String channelDesc = TmsUtils.getValue(context, "notification_channel_muted_description");
            notificationChannel.setDescription(channelDesc);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        // Both paths return the fixed id, which createBaseBuilder then uses as the builder's
        // channel.
        return "NotificationRich.ID";
    }
}
