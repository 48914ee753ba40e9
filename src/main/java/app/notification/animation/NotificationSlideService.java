/*
 * Runs a started Android service that shows one push payload as a notification whose expanded view
 * slides through a list of images, with back, next and close buttons that send ACTION_PREV,
 * ACTION_NEXT and ACTION_STOP intents back to this service. Each command stores the intent's
 * extras in lastExtras and rebuilds imageUrls from the payload's "c" JSON. It then moves
 * currentIndex and calls showNotification with a bitmap taken from the static bitmapCache or
 * fetched through Volley on the shared request queue. ACTION_START puts the service in the
 * foreground and prefetches more images through SlideImageCallback. A command without images, a
 * stop or an unknown action ends in stopSelf, and onDestroy clears the shared static state.
 */
package app.notification.animation;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.alroro.app.R;
import com.tms.sdk.push.PushReceiver;

import androidx.core.app.NotificationCompat;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import app.dialog.TmsUtils;
import app.api2.HttpQueue;
import app.push.notification.BitmapColorExtractor;
import app.push.notification.NotificationBuilder;
import app.push.notification.NotificationHelper;
import app.push.notification.StringUtils;
import app.push.notification.TmsLog;
import app.image.cache.BitmapLruCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationSlideService extends Service {

    /**
     * Action strings that onStartCommand dispatches on; showNotification puts PREV, NEXT and STOP
     * on the button intents of the expanded view, so each tap comes back here as a new command.
     */
    public static final String ACTION_START = "NotificationSlideService.ACTION_START";
    public static final String ACTION_STOP = "NotificationSlideService.ACTION_STOP";
    public static final String ACTION_NEXT = "NotificationSlideService.ACTION_NEXT";
    public static final String ACTION_PREV = "NotificationSlideService.ACTION_PREV";

    /**
     * Extras of the latest command intent, the payload every notification is built from. It is
     * static so the Volley listeners and onDestroy can reach it; the button intents carry the same
     * extras, so a tap keeps the payload in place. onDestroy clears it and sets it to null.
     */
    public static Bundle lastExtras;

    /**
     * Index of the image on screen. It lives on the instance and is not reset by ACTION_START
     * unless it is past the end of the new list, so prev/next keep their place while the service
     * stays alive.
     */
    public int currentIndex;
    /**
     * Decoded slide images keyed by URL, shared with SlideImageCallback. It outlives single
     * commands so prev/next can show an image at once; it is created lazily and set to null in
     * onDestroy.
     */
    public static HashMap<String, Bitmap> bitmapCache; // url, bitmap
    /**
     * URLs of the slides in payload order, rebuilt from the extras on every command; null when the
     * payload has no usable image list.
     */
    public static List<String> imageUrls;

    /**
     * Set by each start intent: true when its EXTRA_KEY_HAS_THUMBNAIL is "Y", false otherwise.
     */
    public boolean hasThumbnail = false;
    /**
     * Creates the shared statics if a first start or an earlier onDestroy left them null, then
     * broadcasts badge action type 5 to PushReceiver; onDestroy sends type 1 with the payload, so
     * the two broadcasts bracket the service's lifetime.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        if(bitmapCache == null) {
            bitmapCache = new HashMap<String, Bitmap>();
        }

        if(imageUrls == null) {
            imageUrls = new ArrayList<String>();
        }

        Intent i = new Intent(getApplicationContext(), PushReceiver.class);
        i.setAction("pushreceiver.badge.action");
        i.putExtra("pushreceiver.badge.type", 5);
        sendBroadcast(i);
    }

    /**
     * Returns null, so the service can only be started, not bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Handles one command from the push code or a notification button. The list is rebuilt from
     * each intent's extras, so every command must carry the full payload; currentIndex is the only
     * slide state kept between commands. Every path returns START_NOT_STICKY, so a killed service
     * is not restarted by the system.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if(bitmapCache == null) {
            bitmapCache = new HashMap<String, Bitmap>();
        }

        if(imageUrls == null) {
            imageUrls = new ArrayList<String>();
        }

        if( intent != null){
            String action = intent.getAction();
            TmsLog.debug("NotificationSlideService startId : "+startId+" action : "+action);
            // Overwritten on each command; the Volley listeners below read this static field when
            // their image arrives, so they use the extras of whatever command is latest by then.
            lastExtras = intent.getExtras();

            String hasThumb = intent.getStringExtra("EXTRA_KEY_HAS_THUMBNAIL");
            hasThumbnail = "Y".equals(hasThumb);

            String i = "";
            String title = "";
            String content = "";
            String img = "";
            String message = "";
            String sound = "";
            String t = "";
            String d = "";
            String category = "";
            String style = "";
            String c = "";
            String ft = "";
            int notificationId = 0;
            String thumbnail = "";
            String colorize = "";

            String imageUrl = "";

            // Only "c" feeds the later steps here; showNotification reads the other keys again
            // from the extras it is given.
            if(lastExtras != null) {
                i = lastExtras.getString("i");
                title = lastExtras.getString("notiTitle");
                content = lastExtras.getString("notiMsg");
                img = lastExtras.getString("notiImg");
                message = lastExtras.getString("message");
                sound = lastExtras.getString("sound");
                t = lastExtras.getString("t");
                d = lastExtras.getString("d");
                category = lastExtras.getString("category");
                style = lastExtras.getString("style");
                c = lastExtras.getString("c");
                ft = lastExtras.getString("ft");
                notificationId = lastExtras.getInt("notificationId");
                thumbnail = lastExtras.getString("thumbnail");
                colorize = lastExtras.getString("colorize");

                imageUrl = c;
            }
            if(imageUrls == null) {
                imageUrls = new ArrayList<String>();
            }
            // The list object is cleared in place before parsing, so no URL from an earlier
            // command survives.
            imageUrls.clear();

            // "c" is a JSON object whose "img" entry is a JSON array of image URLs;
            // without images the list is dropped (set to null)
            List<String> parsedUrls = null;
            try {
                if (!TextUtils.isEmpty(imageUrl)) {
                    JSONObject jObjects = new JSONObject(imageUrl);
                    // getString on an array entry returns its JSON text, which is parsed again
                    // below; a missing "img" key or malformed JSON throws JSONException and leaves
                    // parsedUrls null.
                    String images = jObjects.getString("img");
                    if (!TextUtils.isEmpty(images)) {
                        JSONArray images_array = new JSONArray(images);
                        for (int j = 0; j < images_array.length(); j++) {
                            imageUrls.add(images_array.getString(j));
                        }
                        // Set only after the whole array is read, so an exception partway through
                        // discards the partly filled list. Example: {"img":["u0","u1","u2"]} gives
                        // a list of three URLs.
                        parsedUrls = imageUrls;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // From here imageUrls is either the fully parsed list or null.
            imageUrls = parsedUrls;

            // Without a non-empty list no action is handled and control falls through to stopSelf,
            // so even ACTION_START then posts no notification.
            if(imageUrls != null && imageUrls.size() > 0) {
                if (ACTION_START.equals(action)) {
                    // Starts background loads into bitmapCache for each uncached, non-empty URL
                    // from index 2 on, each with its own ImageLoader on the shared queue.
                    // SlideImageCallback only fills the cache and never redraws, so these images
                    // appear only when prev/next reach them; the slide at currentIndex is loaded
                    // separately below.
                    for(int k = 2 ; k < imageUrls.size() ; k++) {
                        String url = imageUrls.get(k);
                        if (!TextUtils.isEmpty(url) && !bitmapCache.containsKey(url)) {
                            RequestQueue queue = HttpQueue.HttpQueueHolder.instance.requestQueue;
                            ImageLoader mImageLoader = new ImageLoader(queue, new BitmapLruCache());
                            mImageLoader.get(url, new SlideImageCallback(this, url, k));
                        } else {
                            TmsLog.info("imageUrl is not loaded / "+currentIndex);
                        }
                    }

                    // A kept index past the end of a shorter new list starts over at 0.
                    if (currentIndex >= imageUrls.size()) {
                        currentIndex = 0;
                    }
                    // With an empty URL at this index, the notification is shown without an
                    // image.
                    String url = imageUrls.get(currentIndex);

                    if (TextUtils.isEmpty(url)) {
                        TmsLog.info("imageUrl is not loaded / " + currentIndex);
                        // true makes the service foreground with this notification, which keeps it
                        // running for later button taps.
                        showNotification(null, true, lastExtras);
                        return START_NOT_STICKY;
                    }

                    // Cache hit: show the image at once and go foreground. On a miss, first go
                    // foreground without an image, then fetch the URL at this index and replace the
                    // notification when it arrives.
                    if (bitmapCache != null && bitmapCache.containsKey(url)) {
                        Bitmap bitmap = bitmapCache.get(url);
                        showNotification(bitmap, true, lastExtras);
                    }else {
                        showNotification(null, true, lastExtras);
                        String url2 = imageUrls.get(currentIndex);
                        if (TextUtils.isEmpty(url2)) {
                            TmsLog.info("imageUrl is not loaded / " + currentIndex);
                            return START_NOT_STICKY;
                        }

                        RequestQueue queue = HttpQueue.HttpQueueHolder.instance.requestQueue;
                        ImageLoader mImageLoader = new ImageLoader(queue, new BitmapLruCache());
                        final String cachedUrl = url2;

                        // Volley calls onResponse right away with a null bitmap when the image is
                        // not already in its memory cache, so a null bitmap is ignored and the
                        // later call with the decoded image does the work.
                        ImageLoader.ImageListener listener = new ImageLoader.ImageListener() {
                            @Override
                            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {

                                Bitmap bitmap = response.getBitmap();

                                if (bitmap == null) {
                                    return;
                                }
                                if(cachedUrl != null) {
                                    TmsLog.debug("getImageListByAsync() image 0 is cashed " + cachedUrl);
                                    if (bitmapCache != null) {
                                        // Caching here lets a later prev/next to this slide skip
                                        // the network.
                                        bitmapCache.put(cachedUrl, bitmap);
                                    }
                                }
                                // false because the service is already foreground from the call
                                // above; this only replaces the notification under the same id.
                                showNotification(bitmap, false, lastExtras);
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // On failure the notification stays as posted, without an image.
                                TmsLog.error("onErrorResponse:" + error.getMessage());
                            }
                        };
                        mImageLoader.get(url2, listener);
                    }
                    return START_NOT_STICKY;
                } else if (ACTION_PREV.equals(action)) {
                    // Steps back with wrap-around: with three URLs, index 0 becomes -1 and then 2.
                    currentIndex--;
                    if(currentIndex < 0) {
                        currentIndex = imageUrls.size() - 1;
                    }

                    String url = imageUrls.get(currentIndex);
                    TmsLog.info("notifyNotificationWithImage "+url+"("+currentIndex+")");

                    // currentIndex has already moved, so the notification keeps the old slide
                    // while the next tap counts from this empty one.
                    if(TextUtils.isEmpty(url)) {
                        TmsLog.info("imageUrl is not loaded / "+currentIndex);
                        return START_NOT_STICKY;
                    }

                    // false: prev/next only update the notification that ACTION_START put in the
                    // foreground.
                    if(bitmapCache != null && bitmapCache.containsKey(url)) {
                        Bitmap bitmap = bitmapCache.get(url);
                        showNotification(bitmap, false, lastExtras);
                    }else{
                        // On a miss the slide is fetched and replaces the notification when it
                        // arrives; until then the previous slide stays on screen.
                        RequestQueue queue = HttpQueue.HttpQueueHolder.instance.requestQueue;
                        ImageLoader mImageLoader = new ImageLoader(queue, new BitmapLruCache());
                        final String cachedUrl = url;

                        ImageLoader.ImageListener listener = new ImageLoader.ImageListener() {
                            @Override
                            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {

                                Bitmap bitmap = response.getBitmap();

                                if (bitmap == null) {
                                    return;
                                }

                                if(cachedUrl != null) {
                                    TmsLog.debug("getImageListByAsync() image "+currentIndex+" is cashed "+cachedUrl);
                                    if (bitmapCache != null) {
                                        bitmapCache.put(cachedUrl, bitmap);
                                    }
                                }
                                showNotification(bitmap, false, lastExtras);
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                TmsLog.error("onErrorResponse:" + error.getMessage());

                                // imageUrls is static and may have been rebuilt by a later command
                                // or set to null by onDestroy before this error arrives.
                                if(imageUrls == null || imageUrls.isEmpty()) {
                                    return;
                                }
                                // Steps one further back from the failed slide and shows that one
                                // only if it is already cached; otherwise nothing is redrawn.
                                // Example: with three URLs, a failed load at index 0 moves
                                // currentIndex to 2.
                                currentIndex--;
                                if(currentIndex < 0) {
                                    currentIndex = imageUrls.size() - 1;
                                }
                                String nUrl = imageUrls.get(currentIndex);
                                if(bitmapCache != null && bitmapCache.containsKey(nUrl)) {
                                    Bitmap bitmap = bitmapCache.get(nUrl);
                                    showNotification(bitmap, false, lastExtras);
                                }
                            }
                        };

                        mImageLoader.get(url, listener);
                    }
                    return START_NOT_STICKY;
                } else if (ACTION_NEXT.equals(action)) {
                    // Steps forward with wrap-around: with three URLs, index 2 becomes 3 and then
                    // 0.
                    currentIndex++;
                    if(currentIndex >= imageUrls.size()) {
                        currentIndex = 0;
                    }
                    String url = imageUrls.get(currentIndex);
                    TmsLog.info("notifyNotificationWithImage "+url+"("+currentIndex+")");

                    if(TextUtils.isEmpty(url)) {
                        TmsLog.info("imageUrl is not loaded / "+currentIndex);
                        return START_NOT_STICKY;
                    }

                    if(bitmapCache != null && bitmapCache.containsKey(url)) {
                        Bitmap bitmap = bitmapCache.get(url);
                        showNotification(bitmap, false, lastExtras);
                    }else{
                        // As with prev, a miss fetches the slide and redraws only when it arrives.
                        RequestQueue queue = HttpQueue.HttpQueueHolder.instance.requestQueue;
                        // Clears the whole response cache of the shared request queue, which every
                        // ImageLoader in this class uses, before this fetch.
                        queue.getCache().clear();
                        ImageLoader mImageLoader = new ImageLoader(queue, new BitmapLruCache());
                        final String cachedUrl = url;

                        ImageLoader.ImageListener listener = new ImageLoader.ImageListener() {
                            @Override
                            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                                Bitmap bitmap = response.getBitmap();

                                if (bitmap == null) {
                                    return;
                                }

                                if(cachedUrl != null) {
                                    TmsLog.debug("getImageListByAsync() image "+currentIndex+" is cashed"+cachedUrl);
                                    if (bitmapCache != null) {
                                        bitmapCache.put(cachedUrl, bitmap);
                                    }
                                }
                                showNotification(bitmap, false, lastExtras);
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                TmsLog.error("onErrorResponse:" + error.getMessage());
                                if(imageUrls == null || imageUrls.isEmpty()) {
                                    return;
                                }
                                // Moves one further forward from the failed slide, wrapping to 0
                                // past the end, and shows that slide only if it is cached.
                                currentIndex++;
                                if(currentIndex >= imageUrls.size()) {
                                    currentIndex = 0;
                                }
                                String nUrl = imageUrls.get(currentIndex);
                                if(bitmapCache != null && bitmapCache.containsKey(nUrl)) {
                                    Bitmap bitmap = bitmapCache.get(nUrl);
                                    showNotification(bitmap, false, lastExtras);
                                }
                            }
                        };

                        mImageLoader.get(url, listener);
                    }
                    return START_NOT_STICKY;
                } else if (ACTION_STOP.equals(action)) {
                    // the service is stopped below
                }
            }
        }else{
            // A null intent carries no payload, so the service stops below.
            TmsLog.info("intent is null");
        }

        // Reached for ACTION_STOP, an unknown action, a null intent or a payload without images;
        // stopSelf leads to onDestroy, which removes the notification.
        stopSelf();
        return START_NOT_STICKY;
    }

    /**
     * Broadcasts badge type 1 with the last payload to PushReceiver, then clears and nulls the
     * three statics so the next start begins with an empty cache and list. The extras are attached
     * to the broadcast before lastExtras is cleared below, and a new instance starts with
     * currentIndex 0.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        TmsLog.debug("NotificationSlideService onDestroy()");
        Intent i = new Intent(getApplicationContext(), PushReceiver.class);
        i.setAction("pushreceiver.badge.action");
        i.putExtra("pushreceiver.badge.type", 1);
        if(lastExtras != null) {
            i.putExtras(lastExtras);
        }
        sendBroadcast(i);

        if(imageUrls != null) {
            imageUrls.clear();
            imageUrls = null;
        }

        if(bitmapCache != null) {
            bitmapCache.clear();
            bitmapCache = null;
        }

        if(lastExtras != null) {
            lastExtras.clear();
            lastExtras = null;
        }

        // true also removes the notification posted under the foreground id 235.
        stopForeground(true);
        stopSelf();
    }

    /**
     * Builds and posts the notification for the current slide from a payload bundle; bitmap is the
     * slide image or null. The collapsed view comes from the builder for styles F and Y and from a
     * custom layout otherwise, while the expanded view is always the slide layout with back, next
     * and close buttons. It posts under id 235, and with isStartForeground also makes the service
     * foreground under that id. Null extras stop the service instead.
     */
    public final void showNotification(Bitmap bitmap, boolean isStartForeground, Bundle extras) {
        if(extras != null) {
            String i = extras.getString("i");
            String title = extras.getString("notiTitle");
            String content = extras.getString("notiMsg");
            String img = extras.getString("notiImg");
            String message = extras.getString("message");
            String sound = extras.getString("sound");
            String t = extras.getString("t");
            String d = extras.getString("d");
            String category = extras.getString("category");
            String style = extras.getString("style");
            String c = extras.getString("c");
            String ft = extras.getString("ft");
            int notificationId = extras.getInt("notificationId");
            String thumbnail = extras.getString("thumbnail");
            String colorize = extras.getString("colorize");

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder builder = null;
            boolean isCollapsed = false;

            // The F and Y builders get the bitmap; any other or empty style uses the big-text
            // builder and gets the custom collapsed layout below.
            if (!TextUtils.isEmpty(style)) {
                if ("F".equals(style)) {
                    builder = NotificationBuilder.getInstance().buildFullImageNotification(getApplicationContext(), extras, bitmap,
                            true, hasThumbnail);
                } else if ("Y".equals(style)) {
                    builder = NotificationBuilder.getInstance().buildYoutubeNotification(getApplicationContext(), extras, bitmap,
                            true, hasThumbnail);
                }else{
                    isCollapsed = true;
                    builder = NotificationBuilder.getInstance().buildBigTextNotification(getApplicationContext(), extras, hasThumbnail);
                }
            }else{
                isCollapsed = true;
                builder = NotificationBuilder.getInstance().buildBigTextNotification(getApplicationContext(), extras, hasThumbnail);
            }

            // A non-empty content text from NotificationHelper replaces the payload's notiMsg in
            // the collapsed view; the expanded view below uses notiMsg as is.
            String _content = StringUtils.isEmpty(NotificationHelper.getNotiContent(getApplicationContext())) ? content
                    : NotificationHelper.getNotiContent(getApplicationContext());

            String _appName = NotificationHelper.getAppLabel(getApplicationContext());

            int smallIcon = NotificationBuilder.getInstance().getSmallIcon(getApplicationContext());

            String curTime = TmsUtils.currentAmPmTime();

            // With a thumbnail the large icon comes from NotificationHelper.loadThumbnail;
            // otherwise the builder derives it from the slide bitmap, which may be null.
            Bitmap largeIcon;
            if(hasThumbnail) {
                largeIcon = NotificationHelper.loadThumbnail(getApplicationContext());
            } else {
                largeIcon = NotificationBuilder.getInstance().getLargeIcon(getApplicationContext(), bitmap);
            }


            boolean mColorize = false;
            int backgroundColor = 0;
            int iconColor = 0;

            int primaryColor = 0;
            int secondaryColor = 0;
            // Colors come from the slide image only when colorize is "Y", the palette is available
            // and a bitmap is present; else iconColor comes from the builder's getBackgroundColor
            // and the other colors stay 0.
            if(!TextUtils.isEmpty(colorize) && "Y".equals(colorize)) mColorize = true;

            if(mColorize && NotificationBuilder.getInstance().isPaletteAvailable() && bitmap != null) {
                BitmapColorExtractor extractor = new BitmapColorExtractor(getApplicationContext(), bitmap);
                iconColor = extractor.primaryColor;
                secondaryColor = extractor.secondaryColor;
                backgroundColor = extractor.backgroundColor;
                primaryColor = iconColor;
            }else{
                iconColor = NotificationBuilder.getInstance().getBackgroundColor(getApplicationContext());
            }


            // The custom collapsed layout serves as both the collapsed and the heads-up view; a
            // device check picks the Samsung variant.
            if(isCollapsed) {
                RemoteViews remoteViews = null;
                if (NotificationBuilder.getInstance().isSamsungDevice()) {
                    remoteViews = new RemoteViews(getPackageName(), R.layout.notification_collapsed_samsung);
                } else {
                    remoteViews = new RemoteViews(getPackageName(), R.layout.notification_collapsed);
                }

                if(mColorize && NotificationBuilder.getInstance().isPaletteAvailable() && bitmap != null) {
                    remoteViews.setInt(R.id.notification_relativelayout_container, "setBackgroundColor", backgroundColor);
                    remoteViews.setTextColor(R.id.notification_textview_title, primaryColor);
                    remoteViews.setTextColor(R.id.notification_textview_description, secondaryColor);
                    remoteViews.setTextColor(R.id.notification_textview_time, secondaryColor);
                    remoteViews.setTextColor(R.id.notification_textview_dot, secondaryColor);
                }

                remoteViews.setTextViewText(R.id.notification_textview_title, NotificationBuilder.getInstance().formatHtml(title));
                remoteViews.setTextViewText(R.id.notification_textview_description, NotificationBuilder.getInstance().formatHtml(_content));
                remoteViews.setTextViewText(R.id.notification_textview_appName, _appName);

                remoteViews.setTextViewText(R.id.notification_textview_time, curTime);
                remoteViews.setImageViewResource(R.id.notification_imageview_smallIcon, smallIcon);

                // A color of 0 leaves the layout's own tint on the app name and icons.
                if(iconColor != 0) {
                    remoteViews.setTextColor(R.id.notification_textview_appName, iconColor);
                    remoteViews.setInt(R.id.notification_imageview_smallIcon, "setColorFilter", iconColor);
                    remoteViews.setInt(R.id.notification_imageview_expand, "setColorFilter", iconColor);
                }

                // The large-icon container and its image are shown or hidden together, depending
                // on whether an icon exists.
                if(largeIcon != null) {
                    remoteViews.setViewVisibility(R.id.notification_relativeLayout_largeIcon, View.VISIBLE);
                    remoteViews.setViewVisibility(R.id.notification_imageview_largeIcon, View.VISIBLE);

                    remoteViews.setImageViewBitmap(R.id.notification_imageview_largeIcon, largeIcon);

                }else{
                    remoteViews.setViewVisibility(R.id.notification_relativeLayout_largeIcon, View.GONE);
                    remoteViews.setViewVisibility(R.id.notification_imageview_largeIcon, View.GONE);
                }
                builder.setCustomContentView(remoteViews);
                builder.setCustomHeadsUpContentView(remoteViews);
            }

            RemoteViews remoteViews = null;
            if (NotificationBuilder.getInstance().isSamsungDevice()) {
                remoteViews = new RemoteViews(getPackageName(), R.layout.notification_slide_expanded_samsung);
            } else {
                remoteViews = new RemoteViews(getPackageName(), R.layout.notification_slide_expanded);
            }

            if(mColorize && NotificationBuilder.getInstance().isPaletteAvailable() && bitmap != null) {
                remoteViews.setInt(R.id.notification_relativelayout_container, "setBackgroundColor", backgroundColor);
                remoteViews.setTextColor(R.id.notification_textview_title, primaryColor);
                remoteViews.setTextColor(R.id.notification_textview_description, secondaryColor);
                remoteViews.setTextColor(R.id.notification_textview_time, secondaryColor);
                remoteViews.setTextColor(R.id.notification_textview_dot, secondaryColor);
            }

            remoteViews.setImageViewResource(R.id.notification_imageview_expand, R.drawable.ic_sdk_navigate_up_fill);

            remoteViews.setTextViewText(R.id.notification_textview_title, NotificationBuilder.getInstance().formatHtml(title));
            remoteViews.setTextViewText(R.id.notification_textview_description, NotificationBuilder.getInstance().formatHtml(content));
            remoteViews.setTextViewText(R.id.notification_textview_appName, _appName);

            remoteViews.setTextViewText(R.id.notification_textview_time, curTime);
            remoteViews.setImageViewResource(R.id.notification_imageview_smallIcon, smallIcon);

            if(iconColor != 0) {
                remoteViews.setTextColor(R.id.notification_textview_appName, iconColor);
                remoteViews.setInt(R.id.notification_imageview_smallIcon, "setColorFilter", iconColor);
                remoteViews.setInt(R.id.notification_imageview_expand, "setColorFilter", iconColor);
            }

            // The expanded view shows a large icon only if NotificationHelper allows it; when
            // thumbnails are off, the default large icon replaces the one chosen above.
            if(NotificationHelper.isShowLargeIconWhenExpanded(getApplicationContext())) {
                if(!NotificationHelper.isShowThumbnail(getApplicationContext())) {
                    largeIcon = NotificationBuilder.getInstance().getDefaultLargeIcon(getApplicationContext());
                }
                if(largeIcon != null) {
                    remoteViews.setViewVisibility(R.id.notification_relativeLayout_largeIcon, View.VISIBLE);
                    remoteViews.setViewVisibility(R.id.notification_imageview_largeIcon, View.VISIBLE);

                    remoteViews.setImageViewBitmap(R.id.notification_imageview_largeIcon, largeIcon);
                } else {
                    remoteViews.setViewVisibility(R.id.notification_relativeLayout_largeIcon, View.GONE);
                    remoteViews.setViewVisibility(R.id.notification_imageview_largeIcon, View.GONE);
                }
            } else {
                remoteViews.setViewVisibility(R.id.notification_relativeLayout_largeIcon, View.GONE);
                remoteViews.setViewVisibility(R.id.notification_imageview_largeIcon, View.GONE);
            }

            // Each button intent targets this service with the full payload, so its command can
            // rebuild the list. The request codes 1, 2 and 3 keep three separate PendingIntents,
            // FLAG_UPDATE_CURRENT refreshes their extras on each post, and recent Android versions
            // require a mutability flag such as FLAG_IMMUTABLE.
            Intent intent1 = new Intent(getApplicationContext(), NotificationSlideService.class);
            intent1.setAction(ACTION_PREV);
            intent1.putExtras(extras);
            PendingIntent pendingIntent1 = PendingIntent.getService(getApplicationContext(), 1, intent1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            remoteViews.setOnClickPendingIntent(R.id.notification_relativelayout_back, pendingIntent1);

            Intent intent2 = new Intent(getApplicationContext(), NotificationSlideService.class);
            intent2.setAction(ACTION_NEXT);
            intent2.putExtras(extras);
            PendingIntent pendingIntent2 = PendingIntent.getService(getApplicationContext(), 2, intent2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            remoteViews.setOnClickPendingIntent(R.id.notification_imageview_next, pendingIntent2);

            Intent intent3 = new Intent(getApplicationContext(), NotificationSlideService.class);
            intent3.setAction(ACTION_STOP);
            intent3.putExtras(extras);
            PendingIntent pendingIntent3 = PendingIntent.getService(getApplicationContext(), 3, intent3, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            remoteViews.setOnClickPendingIntent(R.id.notification_relativelayout_close, pendingIntent3);

            // Without a bitmap the slide image view keeps whatever the layout defines.
            if(bitmap != null) {
                remoteViews.setImageViewBitmap(R.id.notification_imageview, bitmap);
            }
            builder.setCustomBigContentView(remoteViews);

            if(isStartForeground) {
                startForeground(235, builder.build());
            }

            // Set after the foreground post, so the notify below, which replaces the notification
            // under the same id 235, does not sound or vibrate again while the notification is
            // showing.
            builder.setOnlyAlertOnce(true);

            notificationManager.notify(235, builder.build());
        }else{
            // Without a payload nothing can be built, so the service stops itself.
            TmsLog.info("payload is null");
            stopSelf();
        }
    }

}
