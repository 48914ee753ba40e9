/*
 * Converts notification hours between a space-separated string form and a list of integers, and
 * formats a single hour as a 12-hour value with localized AM or PM text. The two list conversions
 * are inverses for valid input. Hour labels come from string resources that take the 12-hour
 * number as a format argument.
 */
package com.zenvitec.buzzad.benefit.presentation.notification

import android.content.Context
import com.zenvitec.buzzad.benefit.notification.R
import com.zenvitec.lib.BuzzLog
import java.util.StringTokenizer

class PushHourParser (
        val context: Context
) {
    private val logTag = PushHourParser::class.java.simpleName
    private val AM_STRING_RES = R.string.bz_notiplus_settings_am
    private val PM_STRING_RES = R.string.bz_notiplus_settings_pm

    fun convertFormattedStringToHours(formatedString: String): List<Int> {
        val list = ArrayList<Int>()
        // StringTokenizer splits on whitespace, so "9 x 21" yields [9, 21], the bad token is
        // logged and skipped, and an empty string gives an empty list.
        val tokenizer = StringTokenizer(formatedString)
        while (tokenizer.hasMoreTokens()) {
            try {
                val hour = Integer.parseInt(tokenizer.nextToken())
                list.add(hour)
            } catch (e: NumberFormatException) {
                BuzzLog.e(logTag, e)
            }

        }
        return list
    }

    fun convertHoursToFormattedString(hours: List<Int>): String {
        var string = ""
        for (hour in hours) {
            string += hour
            string += " "
        }
        // Trimming drops the trailing space, so [9, 21] becomes "9 21" and an empty list becomes
        // "".
        string = string.trim()
        return string
    }

    fun convertHourToString(hour: Int): String {
        // Wraps the hour into a day first, so 24 becomes 0 and is shown as 12 AM, and 13 becomes 1
        // PM.
        val calculatedHour = hour % 24
        val amPmStringRes = if (calculatedHour < 12) AM_STRING_RES else PM_STRING_RES
        var calculatedHour12h = calculatedHour % 12
        if (calculatedHour12h == 0) {
            calculatedHour12h = 12
        }
        return context.getString(amPmStringRes, calculatedHour12h)
    }
}
