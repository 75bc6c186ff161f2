// Stand-in for the chat UI kit core (com.tencent.qcloud.tuicore, not served): message times as a
// chat list shows them: the time today, "昨天" and the time yesterday, the date this year, else
// the full date.
package com.tencent.qcloud.tuicore.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtil {
    public static String getTimeFormatText(Date date) {
        if (date == null) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            return new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(date);
        }
        int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        if (days == 0) {
            return time;
        }
        if (days == 1) {
            return "昨天 " + time;
        }
        return new SimpleDateFormat("MM/dd", Locale.getDefault()).format(date);
    }
}
