/*
 * Each run rewrites the main activity's time, marker and date text views from the current system
 * time. The preference SET_TIME_FORMATE chooses the layout. A value of 0 gives a 12-hour hh:mm
 * time with the locale's AM/PM marker. Any other value, 1 by default, gives a zero-padded 24-hour
 * time with the current seconds in the marker view. Any exception is swallowed, so a failed update
 * never reaches the caller.
 */
package com.prinemex.liverpool;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class ClockUpdateRunnable
        implements Runnable {
    ClockUpdateRunnable(MainActivity mainActivity) {
        activity = mainActivity;
    }

    public void run() {
        try {
            Date currentTime = new Date();
            int currentHour = currentTime.getHours();
            int currentMins = currentTime.getMinutes();
            String minuteVarve;
            String hourVarve;
            // Pads to two digits: 7 minutes becomes "07" and 42 stays "42". Hours are padded the
            // same way, so 9:05 shows as "09:05".
            if (currentMins < 10)
                minuteVarve = (new StringBuilder("0")).append(currentMins).toString();
            else
                minuteVarve = (new StringBuilder()).append(currentMins).toString();
            if (currentHour < 10)
                hourVarve = (new StringBuilder("0")).append(currentHour).toString();
            else
                hourVarve = (new StringBuilder()).append(currentHour).toString();
            // Seconds are not padded, so five seconds shows as " 5" in the marker view.
            int seconds = currentTime.getSeconds();
            if (activity.prefs.getInt("SET_TIME_FORMATE", 1) == 0) {
                SimpleDateFormat sdf = new SimpleDateFormat("hh:mm");
                String dateString = sdf.format(Calendar.getInstance().getTime());
                // The marker is formatted separately and given a leading space so that it sits
                // apart from the time.
                String ampm = (new SimpleDateFormat("a")).format(Calendar.getInstance().getTime());
                activity.timeText.setText(dateString);
                activity.amPmText.setText((new StringBuilder(" ")).append(ampm).toString());
            } else {
                String currentTime_12 = (new StringBuilder(String.valueOf(hourVarve))).append(":").append(minuteVarve).toString();
                activity.timeText.setText(currentTime_12);
                activity.amPmText.setText((new StringBuilder(" ")).append(seconds).toString());
            }
            // Pattern EEEE, MMM d gives the full weekday, the abbreviated month and an unpadded
            // day in the default locale.
            SimpleDateFormat fd = new SimpleDateFormat("EEEE, MMM d");
            String formatedDate = fd.format(Calendar.getInstance().getTime());
            activity.dateText.setText(formatedDate);
        } catch (Exception exception) { }
    }

    final MainActivity activity;
}
