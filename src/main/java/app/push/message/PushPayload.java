/*
 * Unpacks a push notification's extras Bundle into public fields, reading some values under
 * single-letter keys ("i", "t", "d", "c") and others under full names. toString formats all
 * fifteen fields on one line.
 */
package app.push.message;

import android.os.Bundle;

public class PushPayload {
    public String msgId = "";
    public String notiTitle = "";
    public String notiMsg = "";
    public String notiImg = "";
    public String message = "";
    public String sound = "";
    public String msgType = "";
    public String data = "";
    public String category = "";
    public String contents = "";
    public String ft = "";
    public String style = "";
    public String thumbnail = "";
    public String colorize = "";
    /**
     * Unlike the string fields, this one has no initializer, so it is 0 until the constructor
     * reads it.
     */
    public int notificationId;

    public PushPayload(Bundle bePayload) {
        // A null bundle skips every read, leaving the strings at "" and notificationId at 0.
        if (bePayload != null) {
            // Bundle.getString returns null for an absent key, so a non-null bundle without "i"
            // replaces the "" default with null. The same holds for every string read below.
            this.msgId = bePayload.getString("i");
            this.notiTitle = bePayload.getString("notiTitle");
            this.notiMsg = bePayload.getString("notiMsg");
            this.notiImg = bePayload.getString("notiImg");
            this.message = bePayload.getString("message");
            this.sound = bePayload.getString("sound");
            this.msgType = bePayload.getString("t");
            this.data = bePayload.getString("d");
            this.category = bePayload.getString("category");
            this.style = bePayload.getString("style");
            this.contents = bePayload.getString("c");
            this.ft = bePayload.getString("ft");
            // Bundle.getInt yields 0 when the key is absent or holds a non-int value.
            this.notificationId = bePayload.getInt("notificationId");
            this.thumbnail = bePayload.getString("thumbnail");
            this.colorize = bePayload.getString("colorize");
        }
    }

    @Override
    public String toString() {
        // Null fields print as "null" through %s, and notificationId, an int, prints as its
        // decimal value.
        return String.format("[PushMsg] msgId=%s, notiTitle=%s, notiMsg=%s, notiImg=%s, " +
                "message=%s, sound=%s, msgType=%s, data=%s category=%s style=%s contents=%s ft=%s" +
                " thumbnail=%s colorize=%s notificationId=%s", this.msgId, this.notiTitle, this.notiMsg, this.notiImg,
                this.message, this.sound, this.msgType, this.data, this.category, this.style, this.contents, this.ft, this.thumbnail, this.colorize, this.notificationId);
    }

}
