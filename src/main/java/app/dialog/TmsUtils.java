/*
 * Static helpers used across the push code. getValue and putValue treat TBL_DATA in
 * MessageDatabase as a string key/value store, keyed by the KEY column. Other helpers check
 * arguments, decrypt and gunzip payloads, and build a TLS socket factory that trusts one supplied
 * CA. Date and time helpers work on yyyyMMdd and HHmmss strings, some in the Asia/Seoul zone. The
 * file also derives a device UUID and tests whether a time falls inside a do-not-disturb window
 * that may cross midnight.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import app.database.MessageDatabase;
import app.push.notification.TmsLog;
import app.util.Base64Util;
import app.util.CryptoUtil;

public final class TmsUtils {

    /**
     * Returns "" when the context is null, when the key has no row, or when reading the row
     * throws. Callers therefore cannot tell a missing key from a stored empty string.
     */
    public static String getValue(Context context, String id) {

        if(context == null) {
            TmsLog.error("[DataKeyUtil] context cannot be null");
            return "";
        }

        MessageDatabase messageDatabase = MessageDatabase.getInstance(context);

        Cursor c = messageDatabase.selectData(id);

        String value = "";

        try {

            if(c.moveToFirst()) {
                String key = c.getString(c.getColumnIndexOrThrow("KEY"));
                value = c.getString(c.getColumnIndexOrThrow("VALUE"));
            }
        } catch (Exception e) {

        } finally {
            if(c != null && !c.isClosed()) {
                c.close();
            }
        }

        return value;
    }

    /**
     * Null context or null contents are logged and ignored. Otherwise an existing key is updated
     * only when its value differs, and a new key is inserted.
     */
    public static void putValue(Context context, String id, String contents) {
        if(context == null ) {
            TmsLog.error("[DataKeyUtil] context cannot be null");
            return;
        }

        if(contents == null) {
            TmsLog.error("[DataKeyUtil] value cannot be null");
            return;
        }

        MessageDatabase messageDatabase = MessageDatabase.getInstance(context);

        boolean exists = false;

        // quotes in the key are doubled so the key stays a single SQL literal
        Cursor c = messageDatabase.query("SELECT COUNT(0) FROM TBL_DATA WHERE KEY='" + String.valueOf(id).replace("'", "''") + "'", null);

        // A key is present only when the count is above 0; if reading fails, the exception is
        // swallowed and the code falls through to the insert path.
        try {
            if(c.moveToFirst()) {
                exists = c.getInt(0) > 0;
            }
        } catch (Exception e) {

        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }

        if(exists) {
            Cursor cursor = messageDatabase.selectData(id);

            // The count above showed at least one row for this key, which is why the first row is
            // read without checking moveToFirst.
            cursor.moveToFirst();

            String key = cursor.getString(cursor.getColumnIndexOrThrow("KEY"));
            String value = cursor.getString(cursor.getColumnIndexOrThrow("VALUE"));

            //포맷에 변경이 있을 경우
            if (!contents.equals(value)) {
                ContentValues values = new ContentValues();
                values.put("VALUE", contents);
                // The key is passed as a bound argument here, so it needs no quote escaping; for
                // example, a key it's matches as-is.
                messageDatabase.update("TBL_DATA", values, "KEY=?", new String[]{id});
            }

            if(!cursor.isClosed()) {
                cursor.close();
            }

        } else {

            //new entry
            ContentValues values = new ContentValues();
            values.put("KEY", id);
            values.put("VALUE", contents);
            messageDatabase.insert("TBL_DATA", null, values);

        }


    }

    /**
     * Throws IllegalStateException with a message such as "java.lang.String must be set" when
     * reference is null.
     */
    public static <T> void requireSet(T reference, Class<T> tClass) {
        if(reference == null) {
            throw new IllegalStateException(tClass.getCanonicalName() + " must be set");
        }
    }

    /**
     * The template is checked only when reference is null, and it must hold exactly one "%s". For
     * example, "%s is required" with String.class throws NullPointerException("java.lang.String is
     * required"), while "%s and %s" throws IllegalArgumentException.
     */
    public static <T> T requireNotNull(T reference, String template, Object templateParameter) {
        if(reference == null) {
            if(!template.contains("%s")) {
                throw new IllegalArgumentException("errorMessageTemplate has no format specifiers");
            }
            else if(template.indexOf("%s") != template.lastIndexOf("%s")) {
                throw new IllegalArgumentException("errorMessageTemplate has more than one format specifier");
            } else {
                String parameterValue;
                // A Class parameter is shown by its canonical name; any other value goes through
                // String.valueOf, so null becomes "null".
                if(templateParameter instanceof Class) {
                    parameterValue = ((Class)templateParameter).getCanonicalName();
                } else {
                    parameterValue = String.valueOf(templateParameter);
                }

                throw new NullPointerException(template.replace("%s", parameterValue));
            }
        } else {
            return reference;
        }
    }

    /**
     * Despite the parameter names, key is the encrypted text and value the key: key is
     * Base64-decoded, decrypted under the raw bytes of value, then gunzipped (the inverse of
     * CryptoUtils.encrypt(text, value)). Returns null when either argument is null, the Base64
     * text is shorter than 33 characters, or any step throws.
     */
    public static String decryptAndDecompress(String key, String value) {
        String result = null;

        if(key != null && value != null && key.length() >= 33) {

            try {

                result = gunzip(CryptoUtil.decrypt(Base64Util.decode(key), value.getBytes()));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Reads the whole gzip stream into memory and decodes the bytes with the platform default
     * charset. Input that is not gzip makes GZIPInputStream throw, and that exception, like an
     * OutOfMemoryError, is logged here and yields null instead of propagating.
     */
    public static String gunzip(byte[] str) throws IOException {

        String decompressed = null;

        try {
            ByteArrayInputStream in = new ByteArrayInputStream(str);
            GZIPInputStream gunzip = new GZIPInputStream(in);;
            BufferedInputStream bin = new BufferedInputStream(gunzip);

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer     = new byte[100];
            int    bufferLen  = -1;

            // read returns -1 at end of stream, which ends the loop; each pass copies up to 100
            // bytes.
            while((bufferLen = bin.read(buffer)) > 0) {
                outputStream.write(buffer, 0, bufferLen);
            }

            bin.close();
            gunzip.close();
            in.close();
            outputStream.close();

            decompressed = outputStream.toString();


        } catch (OutOfMemoryError | IOException e) {
            TmsLog.error(e.toString());
        }

        return decompressed;
    }

    /**
     * Parses one X.509 certificate from caInput and stores it under its subject name in a fresh,
     * empty key store. It returns a TLS socket factory whose trust managers accept only chains
     * that lead to that certificate.
     */
    public static SSLSocketFactory createSslSocketFactory(ByteArrayInputStream caInput) throws
            CertificateException, KeyStoreException, NoSuchAlgorithmException, IOException, KeyManagementException

    {
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        X509Certificate ca2;
        ca2 = (X509Certificate) cf.generateCertificate(caInput);
        String alias = ca2.getSubjectX500Principal().getName();

        KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with null arguments creates an empty key store, which must happen before an
        // entry can be added.
        trustStore.load(null, null);
        trustStore.setCertificateEntry(alias, ca2);

        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance("X509");
        trustManagerFactory.init(trustStore);

        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Null key managers mean no client certificate is offered, and a null random source means
        // the default is used.
        sslContext.init(null, trustManagerFactory.getTrustManagers(), null);

        return sslContext.getSocketFactory();
    }

    /**
     * Sizes a hash table so that expectedSize entries fit under the 0.75 load factor. For example,
     * 2 gives 3, 12 gives (int)(12 / 0.75 + 1) = 17, and anything at or above 2^30 gives
     * Integer.MAX_VALUE.
     */
    public static int hashCapacity(int expectedSize) {
        if(expectedSize < 3) {
            return expectedSize + 1;
        } else {
            return expectedSize < 1073741824 ? (int) ((float) expectedSize / 0.75F + 1.0F) : Integer.MAX_VALUE;
        }
    }

    /**
     * Parses both yyyyMMdd dates in the default time zone and divides the millisecond difference
     * by one day, truncating toward zero. For example, 20200101 to 20200103 gives 2, and reversed
     * gives -2. An unparsable date is printed and gives 0.
     */
    @SuppressLint("SimpleDateFormat")
    public static long daysBetween(String fromDateString, String toDateString) {
        long days = 0;

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            Date fromDate = sdf.parse(fromDateString);
            Date toDate = sdf.parse(toDateString);
            days = (toDate.getTime() - fromDate.getTime())/ (24 * 60 * 60 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return days;
    }

    /**
     * A leading "00" hour is rewritten as "24", which the lenient parser rolls into the next day.
     * For example, on 20200101, from "230000" to "003000" becomes 23:00 to 00:30 of 20200102,
     * giving 5400 seconds. Parse failures give 0.
     */
    @SuppressLint("SimpleDateFormat")
    public static long secondsBetween(String fromTimeString, String toTimeString, String dateString) {
        long seconds = 0;

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            String str1 = replaceLeadingHour(fromTimeString, "00", "24");
            String str2 = replaceLeadingHour(toTimeString, "00", "24");

            Date fromDate = sdf.parse(dateString + str1);
            Date toDate = sdf.parse(dateString + str2);

            long diff = toDate.getTime() - fromDate.getTime();
            seconds = diff / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return seconds;
    }

    /**
     * Uses the default locale and zone, giving text such as "PM 3:05" in an English locale.
     */
    public static String currentAmPmTime()
    {
        SimpleDateFormat currentTimeFormat = new SimpleDateFormat();
        currentTimeFormat.applyPattern("a h:mm");

        Date date = new Date();
        long currentTime = date.getTime();

        return currentTimeFormat.format(currentTime);
    }

    /**
     * Formats the current instant in Asia/Seoul whatever the device zone is, as yyyyMMddHHmmss;
     * the two helpers below give just the date or just the time.
     */
    @SuppressLint("SimpleDateFormat")
    public static String  currentDateTimeSeoul()
    {
        SimpleDateFormat currentTimeFormat = new SimpleDateFormat();
        currentTimeFormat.applyPattern("yyyyMMddHHmmss");
        currentTimeFormat.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));

        Date date = new Date();
        long currentTime = date.getTime();

        return currentTimeFormat.format(currentTime);
    }

    @SuppressLint("SimpleDateFormat")
    public static String currentDateSeoul()
    {
        SimpleDateFormat currentTimeFormat = new SimpleDateFormat();
        currentTimeFormat.applyPattern("yyyyMMdd");
        currentTimeFormat.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));

        Date date = new Date();
        long currentTime = date.getTime();

        return currentTimeFormat.format(currentTime);
    }

    @SuppressLint("SimpleDateFormat")
    public static String currentTimeSeoul()
    {
        SimpleDateFormat currentTimeFormat = new SimpleDateFormat();
        currentTimeFormat.applyPattern("HHmmss");
        currentTimeFormat.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));

        Date date = new Date();
        long currentTime = date.getTime();

        return TmsUtils.replaceLeadingHour(currentTimeFormat.format(currentTime), "24", "00");
    }

    /**
     * Replaces only a prefix: "001500" with "00" and "24" becomes "241500", but "100015" is left
     * unchanged although it contains "00". The replaced prefix is assumed to be two characters,
     * since substring(2) is kept.
     */
    public static String replaceLeadingHour(String source, String sourceHours, String targetHours) {
        String result = source;
        int index = source.indexOf(sourceHours);
        if(index != -1 && index == 0) {
            result = targetHours + source.substring(2);
        }

        return result;
    }

    /**
     * Adds 24 hours in the default zone, so "20201231" gives "20210101". If parsing fails, the
     * exception is only printed and currentDate stays null, so getTime then throws
     * NullPointerException.
     */
    @SuppressLint("SimpleDateFormat")
    public static String nextDay(String date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");

        Date currentDate = null;
        try {
            currentDate = formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        long curTime = currentDate.getTime();
        long nextTime = curTime + (1000 * 60 * 60 * 24);

        return formatter.format(new Date(nextTime));
    }


    /**
     * Needs API 24 for Configuration.getLocales. Returns the first configured locale that matches
     * one of the locales the app's assets provide.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public static Locale getLocale(Context context)
    {
        return context.getResources().getConfiguration().getLocales().getFirstMatch(context.getResources().getAssets().getLocales());
    }

    public static String getDeviceUuid(Context context){

        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        // Concatenating with "" turns a null device id or SIM serial into the text "null" instead
        // of failing.
        String tmDevice = "" + telephonyManager.getDeviceId();
        String tmSerialNumber = "" + telephonyManager.getSimSerialNumber();

        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        // The high 64 bits come from the Android id's hash. The low 64 bits put the device id's
        // hash in the upper half and OR the serial's hash into them.
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | tmSerialNumber.hashCode());
        String deviceId = deviceUuid.toString();

        int padding = 36 - deviceId.length();

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(deviceId);

        for(int i = 0; i < padding; i++) {
            stringBuilder.append("0");
        }

        return stringBuilder.toString();
    }

    /**
     * Returns true only when the second date is strictly later, so equal dates give false. Any
     * parse failure is rethrown as a plain Exception whose message starts with "error ".
     */
    @SuppressLint("SimpleDateFormat")
    public static boolean isAfterDate(String fromDateString, String toDateString) throws Exception {
        boolean afterFlag = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMdd");
        try {
            Date fromDate = sdf.parse(fromDateString);
            Date toDate = sdf2.parse(toDateString);
            afterFlag = toDate.after(fromDate);
        } catch (Exception e) {
            throw new Exception("error " + e);
        }
        if (afterFlag) {
            return true;
        }
        return false;
    }

    /**
     * Changes the Date objects passed in, so callers see shifted days afterwards. For a window of
     * 23:00 to 01:00 with current time 00:30, the end moves to the next day. The current time,
     * being before the start, moves too, so 00:30 falls inside and the result is true.
     */
    public static boolean isInDoNotDisturb(Date startTime, Date endTime, Date currentTime)
    {
        boolean result = false;

        //the end time less than the start time is the next day
        if(endTime.before(startTime)) {
            endTime.setDate(endTime.getDate() + 1);
        }

        //the current time if less than the start time is the next day
        if(currentTime.before(startTime)) {
            if(endTime.getDate() != startTime.getDate()) { // 23:00(start time) ~ 01:00(current time)
                currentTime.setDate(currentTime.getDate() + 1);
            }
        }

        // Both bounds are exclusive: a current time exactly equal to the start or the end gives
        // false.
        if(currentTime.after(startTime) && currentTime.before(endTime)) {
            result = true;
        }

        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd HH:mm");

        TmsLog.info("DoNotDisturbTime -> " + result + " / " + formatter.format(startTime) + " ~ " + formatter.format(endTime) + " currentTime " + formatter.format(currentTime));

        return result;

    }

}
