/*
 * Formats the gap between two dates as the single largest whole time unit, or as the today text
 * when no unit fits. Unit names are loaded from the given context's resources on every call.
 */
package app.ui;

import android.content.Context;

import cg.ongsala.sala.R;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class RelativeTimeFormatter {
    /**
     * Cleared and filled on every call, so only the current locale's names stay.
     */
    public static final LinkedHashMap<String, Long> unitMillis = new LinkedHashMap<>();

    public static String formatRelative(Context c, Date startTime, Date endTime) {
        long duration = endTime.getTime() - startTime.getTime();
        // milliseconds es neccesary units to calculate
        unitMillis.clear();
        unitMillis.put(c.getString(R.string.year), TimeUnit.DAYS.toMillis(365));
        unitMillis.put(c.getString(R.string.month), TimeUnit.DAYS.toMillis(30));
        unitMillis.put(c.getString(R.string.week), TimeUnit.DAYS.toMillis(7));
        unitMillis.put(c.getString(R.string.day), TimeUnit.DAYS.toMillis(1));
        unitMillis.put(c.getString(R.string.hour), TimeUnit.HOURS.toMillis(1));
        unitMillis.put(c.getString(R.string.minute), TimeUnit.MINUTES.toMillis(1));
        unitMillis.put(c.getString(R.string.second), TimeUnit.SECONDS.toMillis(1));

        StringBuilder res = new StringBuilder();
        // calculate values and create string
        int occurrency = 0;
        // Units are tried largest first, and the loop breaks after the first nonzero count.
        // Example: 3 hours 20 minutes gives 0 for year through day, then 3 for hour, so the text
        // is " Dans 3 " followed by the hour name and "s".
        for (Map.Entry<String, Long> entry : unitMillis.entrySet()) {
            long temp = duration / entry.getValue();
            if (temp > 0) {
                res.append(temp)
                        .append(" ")
                        .append(entry.getKey())
                        .append(temp > 1 ? "s" : "")
                        .append(", ");
                duration -= entry.getValue() * temp;
                occurrency++;
            }

            if (occurrency == 1) {
                break;
            }
        }

        String result;
        // The builder is empty when the gap is under one second or negative.
        if ("".equals(res.toString())) {
            result = c.getString(R.string.today);
        } else {
            // Drops the trailing separator left after the unit name.
            res.setLength(res.length() - 2);
            result = res.insert(0, " Dans ").toString();
        }

        return result;
    }
}
