// Stands in for MLog, a log-text helper the push library's MQTT client imports from Paho's logging
// package; Paho 1.2.5 (the client served by the registry) has no such class. It turns the text of
// an MqttException into Paho's own message for the reason code the text names.
package org.eclipse.paho.client.mqttv3.logging;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.paho.client.mqttv3.internal.MessageCatalog;

public final class MLog {

    private static final Pattern REASON_CODE = Pattern.compile("\\((\\d+)\\)");

    private MLog() {
    }

    /** "Connection lost (32109) - java.io.EOFException" gives Paho's text for 32109 with the code; other text comes back as it is. */
    public static String getMessageByResponseCode(String text) {
        if (text == null) {
            return null;
        }
        Matcher matcher = REASON_CODE.matcher(text);
        if (!matcher.find()) {
            return text;
        }
        String message = MessageCatalog.getMessage(Integer.parseInt(matcher.group(1)));
        return message == null ? text : message + " (" + matcher.group(1) + ")";
    }
}
