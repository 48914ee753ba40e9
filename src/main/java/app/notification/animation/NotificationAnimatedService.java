package app.notification.animation;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.alroro.app.R;
import com.tms.sdk.push.PushReceiver;

import androidx.core.app.NotificationCompat;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import app.api2.HttpQueue;
import app.dialog.TmsUtils;
import app.image.cache.BitmapLruCache;
import app.push.notification.BitmapColorExtractor;
import app.push.notification.NotificationBuilder;
import app.push.notification.NotificationHelper;
import app.push.notification.StringUtils;
import app.push.notification.TmsLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Notification 애니메이션 형태 **/
public class NotificationAnimatedService extends Service {

    /** 화면 깜빡임 딜레이 시간 **/
    public long frameDelay;
    /** 받는값 클래스 벼수 **/
    public static Bundle extras;
    /** 애니메이션 재생 여부 **/
    public boolean animating;
    /** 현재 인덱스 **/
    public int currentIndex;
    /** 애니메이션 스레드 **/
    public AnimateThread animateThread;
    /** 핸들러 **/
    public static AnimateHandler handler;
    /** 이미지 캐쉬 **/
    public static HashMap<String, Bitmap> bitmapCache;
    /** 이미지 링크 **/
    public static List<String> imageUrls;
    /** 일시정지 아이콘 표시 여부 **/
    public boolean pauseIconShown;
    /**
     * Set by each start intent: true when its EXTRA_KEY_HAS_THUMBNAIL is "Y", false otherwise.
     */
    public boolean hasThumbnail = false;

    /** 서비스 생성 **/
    @Override
    public void onCreate() {

        //[1] 슈퍼 클래스(Super class)를 생성한다.
        super.onCreate();

        // [2] 리스트가 null 일경우 새롭게 생성한다.
        if (bitmapCache == null)
            bitmapCache = new HashMap<>();
        // bitmapCache, imageUrls, handler and extras are static. They are shared by every instance
        // and by ImageLoadListener, and onDestroy sets them to null, so these checks rebuild them
        // for a new instance.
        if (imageUrls == null)
            imageUrls = new ArrayList<String>();
        if (handler == null)
            handler = new AnimateHandler(this);
        // The thread is created here but not started. Only an ACTION_PAUSE received while not
        // animating starts it, so the first start shows a still frame.
        if (animateThread == null)
            animateThread = new AnimateThread(handler);


        // [3] 변수 초기화
        animating = false;
        pauseIconShown = false;
        currentIndex = 0;

        // [4] 뱃지 타입 5 브로드캐스트
        Intent intent = new Intent(getApplicationContext(), PushReceiver.class);
        // PushReceiver tells these broadcasts apart by the type extra. Creation sends 5 and
        // onDestroy sends 1.
        intent.setAction("pushreceiver.badge.action");
        intent.putExtra("pushreceiver.badge.type", 5);
        sendBroadcast(intent);
    }

    /** 클래스 호출 시 onCreate() 먼저 호출 후  onStartCommand 호출 **/
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // [1] onStartCommand 리턴값 START_NOT_STICKY
        int START_MODE = Service.START_NOT_STICKY;

        // [2] 인텐트가 없으면 종료한다.
        if (intent == null) {
            // A null intent, a payload with no images or an unrecognised action all fall through
            // to stopSelf at the end.
            TmsLog.info("intent is null");
        } else {

            // [3] 이미지 캐쉬가 없으면 새롭게 생성한다.
            if (bitmapCache == null)
                bitmapCache = new HashMap<String, Bitmap>();

            // [4] 이미지가 없으면 새롭게 생성한다.
            if (imageUrls == null)
                imageUrls = new ArrayList<String>();

            // [5] 애니메이션 핸들러 없으면 새롭게 생성한다.
            if (handler == null)
                handler = new AnimateHandler(this);

            // [6] 애니메이션 쓰레드 없으면 새롭게 생성한다.
            if (animateThread == null)
                animateThread = new AnimateThread(handler);

            // [7] 엑션 키 값
            String action = intent.getAction();
            TmsLog.debug("NotificationAnimatedService startId : " + startId + " action : " + action);

            // [8] 인텐트 엑스트라 값 가져오기
            extras = intent.getExtras();

            // Each start sets the flag from this extra, so only "Y" turns it on.
            String hasThumbnailStr = intent.getStringExtra("EXTRA_KEY_HAS_THUMBNAIL");
            hasThumbnail = "Y".equals(hasThumbnailStr);

            String notiTitle = "";
            String msg = "";
            String notiImagePath = "";
            String sound = "";
            String time = "";
            String distinctId = "";
            String category = "";
            String style = "";
            String powerContents = "";
            String frameTime = "";
            int notificationId = 0;
            if (extras != null) {
                notiTitle = extras.getString("i");
                // The second read wins: "notiTitle" replaces "i", and below, "message" replaces
                // "notiMsg".
                notiTitle = extras.getString("notiTitle");
                msg = extras.getString("notiMsg");
                notiImagePath = extras.getString("notiImg");
                msg = extras.getString("message");
                sound = extras.getString("sound");
                time = extras.getString("t");
                distinctId = extras.getString("d");
                category = extras.getString("category");
                style = extras.getString("style");
                powerContents = extras.getString("c");
                frameTime = extras.getString("ft");
                notificationId = extras.getInt("notificationId");

                String thumbnail = extras.getString("thumbnail");
                String colorize = extras.getString("colorize");
            }

            // [9] 프레임 시간
            long frameTimeValue = 1000;
            // "ft" is milliseconds per frame, with a default of 1000 and a floor of 250. "100"
            // gives 250 and "1500" gives 1500. isDigitsOnly rejects signs and decimals, and a
            // number too long for a long makes parseLong throw, so both cases keep 1000.
            if (TextUtils.isEmpty(frameTime) == false && TextUtils.isDigitsOnly(frameTime)) {
                try {
                    frameTimeValue = Long.parseLong(frameTime);
                    if (frameTimeValue < 250)
                        frameTimeValue = 250;

                    TmsLog.info("getFrameDelayTime : " + frameTimeValue);
                } catch (Exception ignore) {
                }
            }
            frameDelay = frameTimeValue;

            // [10] 이미지 파싱하기
            // Parsing fills a new list, so the animating thread keeps the one it holds. A failed
            // parse below replaces the reference with null.

            // [11] 이미지 목록 파싱 (첫번째 이미지를 맨 앞에 한 번 더 넣는다.)
            List<String> parsedUrls = null;
            try {
                if (TextUtils.isEmpty(powerContents) == false) {
                    // Expected shape: "c" is a JSON object whose "img" holds a JSON array written
                    // as a string. A missing "img", malformed JSON or an empty array throws
                    // JSONException, which makes imageUrls null and stops the service.
                    JSONObject obj = new JSONObject(powerContents);
                    String imageUrlString = obj.getString("img");
                    if (TextUtils.isEmpty(imageUrlString) == false) {
                        // [19] 값이 있을경우
                        JSONArray jsonArray = new JSONArray(imageUrlString);
                        // The first URL is added twice, so ["a","b","c"] becomes [a, a, b, c].
                        // Frame 0 is shown at start, so the thread's first step, to index 1, shows
                        // the same picture again.
                        parsedUrls = new ArrayList<String>();
                        parsedUrls.add(jsonArray.getString(0));
                        for (int i = 0; i < jsonArray.length(); i++) {
                            parsedUrls.add(jsonArray.getString(i));
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                parsedUrls = null;
            }
            imageUrls = parsedUrls;

            // [21] 이미지 파싱이 끝난 후 사이즈가 0 아이면 종료한다.
            if (imageUrls != null && imageUrls.size() > 0) {

                // [22] Notification 화면 최초 노티. 화면 노티
                if ("NotificationAnimatedService.ACTION_START".equals(action)) {

                    // [23] 세번째 이미지부터 나머지 이미지를 미리 로드.
                    for (int i = 2; i < imageUrls.size(); i++) {
                        // Preloading starts at index 2 because indices 0 and 1 hold the same URL,
                        // and index 0 is loaded separately below. Results reach bitmapCache
                        // through ImageLoadListener.
                        String imgUrl = imageUrls.get(i);
                        if (TextUtils.isEmpty(imgUrl) == false && bitmapCache.containsKey(imgUrl) == false) {

                            // [31] 이미지 로드
                            RequestQueue requestQueue = HttpQueue.HttpQueueHolder.instance.requestQueue;
                            requestQueue.getCache().clear();
                            new ImageLoader(requestQueue, new BitmapLruCache()).get(imgUrl, new ImageLoadListener(this, i, imgUrl));
                        } else {
                            // [32] 이미지 주소가 없거나 이미 캐쉬된 경우.
                            TmsLog.info("imageUrl is not loaded / " + currentIndex);
                        }
                    }

                    // [51] 첫번째 이미지 노티 만들기
                    currentIndex = 0;
                    // Reset so that the handler and the thread both start from frame 0.
                    String firstImageUrl = imageUrls.get(currentIndex);

                    // [52] 이미지 로드가 가능할 경우
                    if (bitmapCache != null && bitmapCache.containsKey(firstImageUrl)) {
                        Bitmap bitmap = bitmapCache.get(firstImageUrl);
                        // first = true makes showNotification call startForeground. This runs
                        // whether or not frame 0 is cached, so the service is in the foreground
                        // before any network result arrives.
                        showNotification(bitmap, true, extras);
                    } else {
                        // [53] 이미지 로드가 안될경우.
                        showNotification(null, true, extras);

                        // [54] 이미지 주소가 있으면 백그라운드 이미지 로드
                        if (TextUtils.isEmpty(firstImageUrl) == false) {

                            // [55] 이미지 로드
                            RequestQueue requestQueue = HttpQueue.HttpQueueHolder.instance.requestQueue;
                            // When frame 0 is not cached, a notification without an image is
                            // posted first and is replaced in place once the bitmap arrives. The
                            // callback passes false, so startForeground is not called a second
                            // time.
                            new ImageLoader(requestQueue, new BitmapLruCache()).get(firstImageUrl, new ImageLoader.ImageListener() {

                                @Override
                                public void onResponse(ImageLoader.ImageContainer response, boolean arg1) {
                                    Bitmap bitmap = response.getBitmap();
                                    if (bitmap != null) {
                                        if (firstImageUrl != null) {
                                            TmsLog.debug("getImageListByAsync() image 0 is cashed " + firstImageUrl);
                                            if (bitmapCache != null) {
                                                bitmapCache.put(firstImageUrl, bitmap);
                                            }
                                        }
                                        // [56] 노티 보여주기
                                        showNotification(bitmap, false, extras);
                                    }
                                }
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // [70] 디버깅
                                    TmsLog.error("onErrorResponse:" + error.getMessage());
                                }
                            });
                        } else {
                            TmsLog.info("imageUrl is not loaded / " + currentIndex);
                        }
                    }

                    // [91] 스타트 서비스시 서비스는 유지한다.
                    return START_MODE;
                }
                // [80] 일시정지, 플레이 엑션 시
                else if ("NotificationAnimatedService.ACTION_PAUSE".equals(action)) {

                    // [81] 애니메이션 중 일시정지 일 경우
                    if (animating) {

                        // [82] 애니메이션 정지 상태로 변경
                        animating = false;

                        // [83] 쓰레드 중지
                        if (animateThread != null) {
                            // A started Thread cannot be started again, so the stopped one is
                            // dropped here. A new one is built when playback resumes.
                            animateThread.interrupt();
                            animateThread = null;
                        }

                        // [84] 이미지 버튼 플레이를 의미하는 플레이 버튼
                        if (pauseIconShown == false) {
                            // Message 1 redraws the current frame. showNotification then sees
                            // animating as false and shows the pause overlay with its tap target.
                            Message message = handler.obtainMessage();
                            message.what = 1;
                            handler.sendMessage(message);
                        }
                    }

                    // [85] 정지 중일 경우 애니메이션 재생
                    else {

                        // [86] 애니메이션 재생 상태로 변경
                        animating = true;

                        // [89] 쓰레드 다시 실행
                        if (handler == null)
                            handler = new AnimateHandler(this);

                        // [90] 쓰레드 깨지면 새롭게 생성
                        if (animateThread == null)
                            animateThread = new AnimateThread(handler);
                        // Playback continues from currentIndex. After a full pass the thread wraps
                        // to 0 and stops, so each resume plays through the list once.
                        animateThread.start();
                        TmsLog.info("animateThread is started");
                    }

                    // [88] 이미지 버튼 로드
                    Message message = handler.obtainMessage();
                    // Sent on both pause and resume, so the notification is rebuilt with an
                    // overlay that matches the new animating value.
                    message.what = 2;
                    handler.sendMessage(message);

                    // [89] 일시 정지 일 경우 종료하지 않는다.
                    return START_MODE;
                }
                // [96] 액션이 종료일 경우 종료(Notification 은 그대로 놔둠)
                else if ("NotificationAnimatedService.ACTION_STOP".equals(action)) {
                    // [98] 종료 처리
                    START_MODE = Service.START_NOT_STICKY;
                }
            }
        }

        // [99] 기본 : 알림관리창을 종료한다.
        if (START_MODE == Service.START_NOT_STICKY) {
            // Reached for STOP, a null intent, an empty image list or an unknown action. START and
            // PAUSE returned above and keep the service running.
            stopSelf();
        }

        return START_MODE;
    }

    /** 애니메이션 쓰레드 **/
    public class AnimateThread extends Thread {

        /** 핸들러 **/
        public AnimateHandler handler;

        /** 생성자 **/
        public AnimateThread(final AnimateHandler animateHandler) {
            handler = animateHandler;
        }

        /** 쓰레드 함수 **/
        @Override
        public void run() {

            // [0] 슈퍼 호출
            super.run();

            // [1] 쓰레드가 인터럽트 되지 않았을 때.
            try {
                // The condition reads the outer animateThread field, not this thread. Setting the
                // field to null ends the loop, and an interrupt only counts when it lands on the
                // thread the field holds.
                while (animateThread != null && animateThread.isInterrupted() == false) {
                    // The main thread replaces these fields on a new start and at onDestroy; each
                    // step reads the list and cache it took here.
                    List<String> urls = imageUrls;
                    HashMap<String, Bitmap> cache = bitmapCache;

                    // [2] 이미지가 없을 경우 종료
                    if (urls == null || urls.size() <= 0 || handler == null) {
                        // While the field still holds this thread, interrupting itself makes the
                        // next loop check fail. A missing or empty list therefore ends the thread.
                        interrupt();
                        continue;
                    }

                    // [3] 애니메이션 시작 일 경우 // 애니메이션 된다.
                    if (animating) {

                        // [4] 핸들러 메세지
                        Message msg;

                        // [5] 애니메이션 중지 버튼 활성화
                        if (pauseIconShown) {
                            // pauseIconShown being true while animating means the last posted view
                            // still shows the overlay. Message 3 redraws it without advancing the
                            // frame, and showNotification then clears the flag.
                            msg = handler.obtainMessage();
                            msg.what = 3;
                        }
                        // [6] 애니메이션 수행
                        else {

                            // [7] 애니메이션 다음 단계
                            int nextIndex = currentIndex + 1;
                            // Example with [a, a, b, c]: the index goes 1, 2, 3. The step after 3
                            // wraps to 0 and clears animating, so playback stops on the first
                            // frame after one pass.
                            if (nextIndex >= urls.size()) {
                                nextIndex = 0;
                                animating = false;
                            }
                            currentIndex = nextIndex;

                            // [17] 캐쉬되지 않은 이미지는 건너뛴다.
                            if (cache != null && cache.containsKey(urls.get(currentIndex)) == false) {
                                // Only one uncached frame is skipped per tick. The frame after it
                                // is shown even if it is also uncached, in which case the handler
                                // fetches it.
                                nextIndex = currentIndex + 1;
                                if (nextIndex >= urls.size()) {
                                    nextIndex = 0;
                                    animating = false;
                                }
                                currentIndex = nextIndex;
                            }

                            // [18] 메시지 생성
                            msg = handler.obtainMessage();
                            msg.what = 1;
                        }

                        handler.sendMessage(msg);

                        // [19] 쓰레드 정지
                        Thread.sleep(frameDelay);
                    }
                    // [8] 정지 일 경우.,
                    else {
                        // [9] 버튼 포함 날리기. 버튼 정지 상태 일경우
                        if (pauseIconShown == false) {

                            // [10] 핸들러 메세지
                            Message msg = handler.obtainMessage();
                            // After playback stops, message 3 posts a final frame. The handler
                            // then sees animating false with pauseIconShown true, and interrupts
                            // and drops this thread.
                            msg.what = 3;
                            handler.sendMessage(msg);

                            // [11] 정지 버튼 활성화
                            pauseIconShown = true;
                        }
                    }
                }
            } catch (InterruptedException e) {
                TmsLog.info("animateThread is stoppped");
            }
        }
    }

    /** 핸들러 담당 **/
    public class AnimateHandler extends Handler {

        /**
         * Messages are ignored once this reference has been cleared.
         */
        public final WeakReference<NotificationAnimatedService> serviceWeakReference;

        /**
         * No Looper is passed, so messages run on the thread that constructs the handler. onCreate
         * and onStartCommand run on the main thread.
         */
        public AnimateHandler(final NotificationAnimatedService service) {
            // [1] 서비스에 대한 약한 참조를 보관한다.
            serviceWeakReference = new WeakReference<NotificationAnimatedService>(service);
        }

        @Override
        public void handleMessage(Message msg) {

            // [2] 슈퍼 클래스 호출
            super.handleMessage(msg);

            // [3] 서비스클래스를 핸들링한다.
            final NotificationAnimatedService service = serviceWeakReference.get();

            // [4] 서비스 클래스를 가져줄수 없을 경우
            if (service == null) {
                return;
            }

            // [5] 애니메이션 명령 명령
            int command = msg.what;

            // [6] 이미지 체크
            if (imageUrls != null && imageUrls.size() > 0) {
                // [7] 로딩 페이지 설정
                String imageUrl = imageUrls.get(currentIndex);

                // [8] 비트맵 생성 하기
                switch (command) {

                    // [18] 이미지 표시 및 일시정지(정지버튼)
                    case 1:
                    // Codes 1, 2 and 3 are handled the same way: each reposts the frame at
                    // currentIndex. They differ only in where they are sent from.
                    case 2:
                    case 3:
                    {

                        if (TextUtils.isEmpty(imageUrl) == false) {
                            // A missing frame is fetched and posted when it arrives. By then
                            // currentIndex may have moved on, and the image posted is the one that
                            // was requested.
                            if (bitmapCache == null
                                    || bitmapCache.containsKey(imageUrl) == false) {
                                // [11] 디버깅
                                TmsLog.debug("BitmapHandler " + currentIndex + " command : " + command + " url : " + imageUrl + " (Async)");

                                // [12] 비동기 생성
                                RequestQueue requestQueue = HttpQueue.HttpQueueHolder.instance.requestQueue;
                                requestQueue.getCache().clear();
                                new ImageLoader(requestQueue, new BitmapLruCache()).get(imageUrl, new ImageLoader.ImageListener() {

                                    @Override
                                    public void onResponse(ImageLoader.ImageContainer response, boolean arg1) {
                                        Bitmap bitmap = response.getBitmap();
                                        if (bitmap != null) {
                                            if (imageUrl != null) {
                                                if (bitmapCache != null) {
                                                    bitmapCache.put(imageUrl, bitmap);
                                                }
                                            }

                                            // [13] 노티 보여주기
                                            showNotification(bitmap, false, extras);
                                        }
                                    }

                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        // [70] 디버깅
                                        TmsLog.error("onErrorResponse:" + error.getMessage());
                                    }
                                });

                            } else {
                                // [21] 디버깅
                                TmsLog.debug("BitmapHandler " + currentIndex + " command : " + command + " url : " + imageUrl + " (Cashed)");

                                // [22] 캐쉬 확인 후 노티 보여주기.
                                Bitmap bitmap = bitmapCache.get(imageUrl);
                                showNotification(bitmap, false, extras);
                            }
                        } else {
                            TmsLog.info("imageUrl is not loaded / " + currentIndex);
                        }


                        // [31] 정지상태 일시 종류
                        if (animating == false && pauseIconShown) {
                            // [32] 쓰레드 중지
                            if (animateThread != null) {
                                animateThread.interrupt();
                                animateThread = null;
                            }
                        }
                    }
                    break;

                    // [41] 핸들러 메시지 제거
                    case 237: {
                        // 237 is the code onDestroy sends. Handling it only removes further
                        // pending 237 messages.
                        removeMessages(237);
                    }
                    break;
                    default:
                        break;
                }
            }
        }

    }

    @Override
    public IBinder onBind(Intent arg0) {
        // This is a start-only service and does not support binding.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TmsLog.debug("NotificationAnimatedService onDestroy()");

        // [1] 뱃지 타입 1 브로드캐스트
        Intent intent = new Intent(getApplicationContext(), PushReceiver.class);
        // The type 1 broadcast carries the payload, so it has to go out before extras is cleared
        // further down.
        intent.setAction("pushreceiver.badge.action");
        intent.putExtra("pushreceiver.badge.type", 1);
        if (extras != null) {
            intent.putExtras(extras);
        }
        sendBroadcast(intent);

        // [4] 쓰레드 정지
        if (animateThread != null) {
            // Interrupting ends the sleep, and setting the field to null fails the loop check,
            // whichever the thread reaches first.
            if (animateThread.isInterrupted() == false ) {
                animateThread.interrupt();
            }
            animateThread = null;
        }

        // [3] 핸들러 정지
        if (handler != null) {
            handler.sendEmptyMessage(237);
            handler = null;
        }

        // [2] 리스트가 없으면 종료한다.
        if (imageUrls != null) {
            // Static state is dropped so the next instance starts with no images and an empty
            // cache; the list itself is left whole for a thread still reading it. Load callbacks
            // still in flight check for null or recreate the map.
            imageUrls = null;
        }

        // [3] 이미지가 없으면 종료 시킨다.
        if (bitmapCache != null) {
            bitmapCache.clear();
            bitmapCache = null;
        }

        // [5] 기타값
        if (extras != null) {
            extras.clear();
            extras = null;
        }

        // [6] 애니메이션 종료
        animating = false;
        pauseIconShown = false;

        // [8] 포그라운드 종료 시킨다.
        stopForeground(true);

        // [9] 종료 시킨다.
        stopSelf();
    }

    /**
     * method 명 : showNotification
     * method 설명 : Notification Layout(collapsed / expanded)을 생성하고
     * 생성된 레이아웃과 함께, Notification 을 화면에 표출해 주도록 한다.
     */
    @SuppressWarnings("deprecation")
    public final void showNotification(final Bitmap image, boolean first, Bundle payload)
    {
        // [1] 외부에서 넘어온 Notification Data를 담은 payload 가 null 이 아닐 경우 처리로직 수행
        if (payload != null)
        {
            // first is true only for the first start, which puts the service in the foreground.
            // Every call posts under id 236, so later frames replace the same notification.
            String notiTitle = payload.getString("i");
            // The second read wins: "notiTitle" replaces "i".
            notiTitle = payload.getString("notiTitle");
            String notiSubText = payload.getString("notiMsg");
            String notiImagePath = payload.getString("notiImg");

            String message = payload.getString("message");

            String sound = payload.getString("sound");
            String time = payload.getString("t");
            String distinctId = payload.getString("d");
            String category = payload.getString("category");
            String style = payload.getString("style");
            String powerContents = payload.getString("c");
            String frameTime = payload.getString("ft");
            int notificationId = payload.getInt("notificationId");

            String thumbnail = payload.getString("thumbnail");
            String colorize = payload.getString("colorize");

            NotificationManager notifManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            boolean isCollapsedAvailable = false;

            NotificationBuilder notiBuilder = NotificationBuilder.getInstance();

            NotificationCompat.Builder builder = null;

            // Styles "F" and "Y" use their own builders with the image. Any other style, including
            // a missing one, gets the big-text builder, and only that path gets the custom
            // collapsed view below.
            if (TextUtils.isEmpty(style) == false) {
                if ("F".equals(style)) {
                    builder = notiBuilder.buildFullImageNotification(getApplicationContext(), payload, image, true, hasThumbnail);
                } else if ("Y".equals(style)) {
                    builder = notiBuilder.buildYoutubeNotification(getApplicationContext(), payload, image, true, hasThumbnail);
                } else {
                    builder = notiBuilder.buildBigTextNotification(getApplicationContext(), payload, hasThumbnail);
                    isCollapsedAvailable = true;
                }
            } else {
                builder = notiBuilder.buildBigTextNotification(getApplicationContext(), payload, hasThumbnail);
                isCollapsedAvailable = true;
            }

            String msg = notiSubText;
            // When stored notification content is set, it replaces "notiMsg" in the collapsed view
            // only. The expanded view always shows "notiMsg".
            if (StringUtils.isEmpty(NotificationHelper.getNotiContent(getApplicationContext()))) {
                msg = notiSubText;
            } else {
                msg = NotificationHelper.getNotiContent(getApplicationContext());
            }
            String appName = NotificationHelper.getAppLabel(getApplicationContext());

            int smallIcon = notiBuilder.getSmallIcon(getApplicationContext());
            String time2 = TmsUtils.currentAmPmTime();

            Bitmap largeIcon = null;
            // With a thumbnail, the large icon comes from the stored thumbnail instead of the
            // frame image.
            if (hasThumbnail) {
                largeIcon = NotificationHelper.loadThumbnail(getApplicationContext());
            } else {
                largeIcon = notiBuilder.getLargeIcon(getApplicationContext(), image);
            }
            // 앱 이름, 아이콘 색상
            int accentColor;
            // 레이아웃 배경 색상
            int backgroundColor;
            int title;
            int text;

            // Palette colours need colorize "Y", palette support and a frame image. A null image,
            // as in the placeholder posted before frame 0 loads, falls back to the builder colour
            // and leaves the layout's text and background colours.
            boolean needPalette = (TextUtils.isEmpty(colorize) == false && "Y".equals(colorize));
            if (needPalette && notiBuilder.isPaletteAvailable() && image != null) {
                BitmapColorExtractor extractor = new BitmapColorExtractor(getApplicationContext(), image);
                accentColor = extractor.primaryColor;
                text = extractor.secondaryColor;
                backgroundColor = extractor.backgroundColor;
                // The title takes the accent colour, so the title, app name and icons share one
                // tint.
                title = accentColor;
            } else {
                accentColor = notiBuilder.getBackgroundColor(getApplicationContext());
                text = 0;
                title = 0;
                backgroundColor = 0;
            }
            //collapsed Notification Layout 이 지원되면 해당 뷰를 리턴 받아 옮.
            if(isCollapsedAvailable)
            {
                RemoteViews collapsedView;
                boolean isSamsungDevice = notiBuilder.isSamsungDevice();
                if (isSamsungDevice) {
                    collapsedView = new RemoteViews(getPackageName(), R.layout.notification_collapsed_samsung);
                } else {
                    collapsedView = new RemoteViews(getPackageName(), R.layout.notification_collapsed);
                }

                needPalette = (TextUtils.isEmpty(colorize) == false && "Y".equals(colorize));
                if (needPalette && notiBuilder.isPaletteAvailable() && image != null) {
                    collapsedView.setInt(R.id.notification_relativelayout_container, "setBackgroundColor", backgroundColor);
                    collapsedView.setTextColor(R.id.notification_textview_title, title);
                    collapsedView.setTextColor(R.id.notification_textview_description, text);
                    collapsedView.setTextColor(R.id.notification_textview_time, text);
                    collapsedView.setTextColor(R.id.notification_textview_dot, text);
                }

                /**
                 This is collapsed view layout
                 **/
                // push notification Title
                collapsedView.setTextViewText(R.id.notification_textview_title, notiBuilder.formatHtml(notiTitle));

                // app notification 팝업 디스크립션.
                collapsedView.setTextViewText(R.id.notification_textview_description, notiBuilder.formatHtml(msg));

                // app name
                collapsedView.setTextViewText(R.id.notification_textview_appName, appName);
                collapsedView.setTextViewText(R.id.notification_textview_time, time2);

                // smallIcon
                collapsedView.setImageViewResource(R.id.notification_imageview_smallIcon, smallIcon);

                // 0 means no tint, and the layout's own colours stay.
                if (accentColor != 0) {
                    // setting app name color
                    collapsedView.setTextColor(R.id.notification_textview_appName, accentColor);
                    collapsedView.setInt(R.id.notification_imageview_smallIcon, "setColorFilter", accentColor);
                    collapsedView.setInt(R.id.notification_imageview_expand, "setColorFilter", accentColor);
                }

                // large icon 이 있을 경우
                if (largeIcon != null) {
                    // no icon 영역 setting
                    collapsedView.setViewVisibility(R.id.notification_relativeLayout_largeIcon, View.VISIBLE);
                    collapsedView.setViewVisibility(R.id.notification_imageview_largeIcon, View.VISIBLE);
                    collapsedView.setImageViewBitmap(R.id.notification_imageview_largeIcon, largeIcon);

                } else {
                    // no icon 영역 setting
                    collapsedView.setViewVisibility(R.id.notification_relativeLayout_largeIcon, View.GONE);
                    collapsedView.setViewVisibility(R.id.notification_imageview_largeIcon, View.GONE);
                }

                // [1]
                builder.setCustomContentView(collapsedView);
                builder.setCustomHeadsUpContentView(collapsedView);
            } // end if

            /**
             This is expanded view layout
             **/
            RemoteViews expandedView;
            boolean isSamsungDevice = notiBuilder.isSamsungDevice();
            if (isSamsungDevice) {
                expandedView = new RemoteViews(getPackageName(), R.layout.notification_animated_expanded_samsung);
            } else {
                expandedView = new RemoteViews(getPackageName(), R.layout.notification_animated_expanded);
            }

            needPalette = (TextUtils.isEmpty(colorize) == false && "Y".equals(colorize));
            if (needPalette && notiBuilder.isPaletteAvailable() && image != null) {
                expandedView.setInt(R.id.notification_relativelayout_container, "setBackgroundColor", backgroundColor);
                expandedView.setTextColor(R.id.notification_textview_title, title);
                expandedView.setTextColor(R.id.notification_textview_description, text);
                expandedView.setTextColor(R.id.notification_textview_time, text);
                expandedView.setTextColor(R.id.notification_textview_dot, text);
            }

            // arrow bitmap
            expandedView.setImageViewResource(R.id.notification_imageview_expand, R.drawable.ic_sdk_navigate_up_fill);

            //Title
            expandedView.setTextViewText(R.id.notification_textview_title, notiBuilder.formatHtml(notiTitle));
            expandedView.setTextViewText(R.id.notification_textview_description, notiBuilder.formatHtml(notiSubText));
            expandedView.setTextViewText(R.id.notification_textview_appName, appName);
            expandedView.setTextViewText(R.id.notification_textview_time, time2);

            // smallIcon
            expandedView.setImageViewResource(R.id.notification_imageview_smallIcon, smallIcon);

            if (accentColor != 0) {
                // setting app name color
                expandedView.setTextColor(R.id.notification_textview_appName, accentColor);
                expandedView.setInt(R.id.notification_imageview_smallIcon, "setColorFilter", accentColor);
                expandedView.setInt(R.id.notification_imageview_expand, "setColorFilter", accentColor);
            }

            // When expanded large icons are enabled but thumbnails are not, the default large icon
            // replaces the one chosen above. When expanded large icons are disabled, the icon area
            // is hidden.
            if (NotificationHelper.isShowLargeIconWhenExpanded(getApplicationContext())) {
                // 2.2 Thumbnail
                if (NotificationHelper.isShowThumbnail(getApplicationContext()) == false) {
                    largeIcon = notiBuilder.getDefaultLargeIcon(getApplicationContext());
                }

                // large icon 이 있을 경우
                if (largeIcon != null) {
                    // no icon 영역 setting
                    expandedView.setViewVisibility(R.id.notification_relativeLayout_largeIcon, View.VISIBLE);
                    expandedView.setViewVisibility(R.id.notification_imageview_largeIcon, View.VISIBLE);
                    expandedView.setImageViewBitmap(R.id.notification_imageview_largeIcon, largeIcon);

                } else {
                    // no icon 영역 setting
                    expandedView.setViewVisibility(R.id.notification_relativeLayout_largeIcon, View.GONE);
                    expandedView.setViewVisibility(R.id.notification_imageview_largeIcon, View.GONE);
                }
            } else {
                // no icon 영역 setting
                expandedView.setViewVisibility(R.id.notification_relativeLayout_largeIcon, View.GONE);
                expandedView.setViewVisibility(R.id.notification_imageview_largeIcon, View.GONE);
            }

            // Start animation
            if (animating) {

                // 애니메이션 중일경우
                pauseIconShown = false;
                // pauseIconShown mirrors this choice. The thread and the handler read it to tell
                // whether the posted view still shows the overlay.
                expandedView.setViewVisibility(R.id.notification_imageview_pause, View.GONE);
            } else {

                // 애니메이션 정지 중일경우
                pauseIconShown = true;
                expandedView.setViewVisibility(R.id.notification_imageview_pause, View.VISIBLE);

                //[STEP1]. Pause button 이 눌려졌을 경우에 대한 PendingIntent 처리로직
                Intent pauseIntent = new Intent(getApplicationContext(), NotificationAnimatedService.class);
                // The payload is copied into the intent because the next onStartCommand rebuilds
                // imageUrls and the frame time from these extras.
                pauseIntent.putExtras(payload);
                pauseIntent.setAction("NotificationAnimatedService.ACTION_PAUSE");

                // Pause and close use different request codes (3 and 2), so their PendingIntents
                // stay separate. FLAG_UPDATE_CURRENT refreshes the extras each time the
                // notification is posted.
                final int requestCode = 3;

                // Pending Intent : Notification 에서 쏴줄 Intent Action 정의
                PendingIntent pauseclosePending = PendingIntent.getService(getApplicationContext(), requestCode, pauseIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                // [STEP4]. Pause 영역이 눌려졌을 때 수신할 Pending Intent 리스너를 등록해 준다.
                expandedView.setOnClickPendingIntent(R.id.notification_relativelayout_pause, pauseclosePending);
            }

            // [1] 이미지가 있을 경우 배경 이미지 변경해주기
            if (image != null) {
                // Without an image, the layout's default picture stays in place.
                expandedView.setImageViewBitmap(R.id.notification_imageview, image);
            }

            //[STEP1]. Notification 내부 View 중 Close 버튼(ImageView)가 눌려졌을 경우에 대한 PendingIntent 처리로직
            Intent closeIntent = new Intent(getApplicationContext(), NotificationAnimatedService.class);
            closeIntent.putExtras(payload);

            // ACTION_STOP leads to stopSelf, and onDestroy then stops the thread, clears the cache
            // and leaves the foreground state.
            closeIntent.setAction("NotificationAnimatedService.ACTION_STOP");

            final int requestCode = 2;

            // Pending Intent : Notification 에서 쏴줄 Intent Action 정의
            PendingIntent closePending = PendingIntent.getService(getApplicationContext(), requestCode, closeIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            // [STEP4]. Close 영역이 눌려졌을 때 수신할 Pending Intent 리스너를 등록해 준다.
            expandedView.setOnClickPendingIntent(R.id.notification_relativelayout_close, closePending);
            builder.setCustomBigContentView(expandedView);
            builder.setOnlyAlertOnce(true);

            //[STEP7]. Notification Manager Notification 을 화면에 Notify 한다.
            // Foreground : 상태바에 표시
            if (first) {
                // startForeground and notify use the same id, 236, so the first call shows one
                // notification, not two.
                startForeground(236, builder.build());
            }
            notifManager.notify(236, builder.build());
        } // end if
        //Notification Data를 담은 payload 가 존재하지 않을 때
        else
        {
            TmsLog.info("payload is null");
            // Without a payload nothing can be drawn, so the service stops.
            stopSelf();
        }
    }
}
